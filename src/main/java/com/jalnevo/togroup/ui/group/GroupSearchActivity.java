/*
 * Shows a searchable, selectable list of people for one of four group actions chosen by the "type"
 * intent extra: 1 adds to an existing group, 2 removes members, 3 creates a new group, 4 transfers
 * group management. Types 1 and 3 load through a MyGroupMsgController of GroupUsersBean keyed by
 * friendId. Types 2 and 4 load through a GroupDetalMsgAddController of MembersBean keyed by
 * memberId, and only one of the two controllers is ever created. Typing filters the loaded list by
 * nickname, the selection is collected into the comma-joined memberStringId, and the toolbar's
 * right button sends that string to the endpoint for the current type. initToolbar must run before
 * initData, since type and groupId are read there and drive every later switch.
 */
package com.jalnevo.togroup.ui.group;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import com.android.volley.Request;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.GroupInfoBean;
import com.jalnevo.togroup.bean.GroupUsersBean;
import com.jalnevo.togroup.bean.MembersBean;
import com.jalnevo.togroup.biz.group.GroupParse;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.chatmodule.bean.BeanPerson;
import com.jalnevo.togroup.chatmodule.ui.ChatActivity;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.group.controller.GroupDetalMsgAddController;
import com.jalnevo.togroup.ui.group.controller.MyGroupMsgController;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.HttpParameterHashMapUtil;
import com.jalnevo.togroup.util.HttpParameterUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.dialog.CommonDialog;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.HashMap;

public class GroupSearchActivity extends BaseActivity {
    private EditText editText;

    private ToolbarView toolbarView;
    /**
     * 1 add, 2 delete, 3 create, 4 transfer; any other value loads and filters like 1, but its
     * button click does nothing.
     */
    public int type;
    private SwipeRecyclerView recyclerView;
    private MyGroupMsgController groupDetalMsgController;
    private long groupId;
    private GroupDetalMsgAddController groupDetalMsgAddController;
    /**
     * Comma-joined ids of the selected rows, e.g. "5,9"; empty means nothing is selected and the
     * right button is disabled.
     */
    private String memberStringId;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setLeftTitle("群成员");
        toolbarView.setBackImageView(getActivity());
        // Missing extras fall back to type 1 and groupId 0.
        type = getIntent().getIntExtra("type", 1);
        groupId = getIntent().getLongExtra("groupId",0);
        allocationType();
    }

    @Override
    public void initViews() {
        super.initViews();
        editText = findViewById(R.id.searchEdittext);
        toolbarView = findViewById(R.id.toolbarView);
        recyclerView = findViewById(R.id.swipeRecyclerView);
        editText.setHint(getResources().getString(R.string.user_name));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke; getMyCircle reads the controllers built in initData,
                // so text events must not arrive before that.
                getMyCircle(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        inceptionData();
        // Builds memberStringId from the initial selection state so the right button starts with
        // the matching color and enabled state.
        changeRightTitleTextColor();
    }

    /**
     * Rebuilds the active controller's listShow from its full list, keeping only rows whose
     * nickname is non-empty and passes StringUtil.contains against the query, then redraws the
     * adapter. The full list itself is never changed, so deleting characters from the query brings
     * rows back.
     */
    private void getMyCircle(String str) {
        boolean isString = true;
        switch (type) {
            case 1:
            case 3:
                isString = true;
                break;
            case 2:
            case 4:
                isString = false;
                break;
            default:
                isString = true;
                break;
        }
        if (isString) {
            groupDetalMsgController.listShow.clear();
            for (int i = 0; i < groupDetalMsgController.list.size(); i++) {
                LogUtils.e(getListName(i) + "");
                LogUtils.e(str + "");
                if (!StringUtil.isEmpty(getListName(i)) && StringUtil.contains(getListName(i), str)) {
                    groupDetalMsgController.listShow.add(groupDetalMsgController.list.get(i));
                }
            }
            groupDetalMsgController.adapter.notifyDataSetChanged();
        } else {
            groupDetalMsgAddController.listShow.clear();
            for (int i = 0; i < groupDetalMsgAddController.list.size(); i++) {
                LogUtils.e(getListName(i) + "");
                LogUtils.e(str + "");
                if (!StringUtil.isEmpty(getListName(i)) && StringUtil.contains(getListName(i), str)) {
                    groupDetalMsgAddController.listShow.add(groupDetalMsgAddController.list.get(i));
                }
            }
            groupDetalMsgAddController.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks the nickname from whichever controller matches the type; the index is valid because
     * getMyCircle loops over that same controller's list.
     */
    private String getListName(int i) {
        switch (type) {
            case 1:
            case 3:
                return groupDetalMsgController.list.get(i).nickname;
            case 2:
            case 4:
                return groupDetalMsgAddController.list.get(i).nickname;
            default:
                return groupDetalMsgController.list.get(i).nickname;
        }
    }

    private void allocationType() {
        // allocationTitle also sets the toolbar title as a side effect, so both the title and the
        // button label are fixed here once.
        toolbarView.setRightOnClickListener(getResources().getString(allocationTitle()), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 1:
                        searchAddGroup(groupId);
                        break;
                    case 2:
                        delmember();
                        break;
                    case 3:
                        searchCreateGroup();
                        break;
                    // Type 4 reaches this branch; its action starts from the confirmation dialog
                    // in setId, and its button is hidden below.
                    default:
                        break;
                }
            }
        });
        if (type == 4) {
            toolbarView.setRightVisibility(View.GONE);
        }
    }

    protected void inceptionData() {
        boolean isString = true;
        switch (type) {
            case 1:
            case 3:
                isString = true;
                break;
            case 2:
            case 4:
                isString = false;
                break;
            default:
                isString = true;
                break;
        }
        if (isString) {
            // The anonymous subclass supplies request parameters through inceptionHashMap, which
            // reads type at request time.
            groupDetalMsgController = new MyGroupMsgController(getActivity(), recyclerView, true) {
                @Override
                public HashMap<String, String> getHashMap() {
                    return inceptionHashMap();
                }
            };
            // allocationURL runs only after the controller is assigned, because for type 1 it
            // calls choiceVolley(1) on that controller.
            groupDetalMsgController.setUrl(allocationURL());
        } else {
            groupDetalMsgAddController = new GroupDetalMsgAddController(getActivity(), recyclerView, true) {
                @Override
                public HashMap<String, String> getHashMap() {
                    // Types 2 and 4 load from the group info endpoint with groupId as the only
                    // parameter.
                    return new HttpParameterHashMapUtil().putHashMap("groupId", groupId + "");
                }
            };
            groupDetalMsgAddController.setUrl(UrlConstant.URL_GROUPCHAT_INFO);
        }
    }

    private int allocationTitle() {
        switch (type) {
            case 1:
                toolbarView.setTitle("添加群聊");
                return R.string.button_add;
            case 2:
                toolbarView.setTitle("删除成员");
                return R.string.delete;
            case 3:
                toolbarView.setTitle("发起群聊");
                return R.string.The_new_group_chats;
            case 4:
                toolbarView.setTitle("管理转让");
                toolbarView.setRightVisibility(View.GONE);
                return R.string.transfer;
            default:
                return R.string.button_add;
        }
    }

    private String allocationURL() {
        switch (type) {
            case 1:
                groupDetalMsgController.choiceVolley(1);
                // Only types 1, 3 and unknown values reach this method, since types 2 and 4 build
                // the other controller. Type 1 gets URL_GROUPCHAT_NOTJOIN and the rest get the
                // friend list URL.
                return UrlConstant.URL_GROUPCHAT_NOTJOIN;
            case 2:
            case 3:
            default:
                return UrlConstant.URL_FRIEND_ALLFRI;//获取好友列表
        }
    }

    protected HashMap<String, String> inceptionHashMap() {
        switch (type) {
            case 1:
                return new HttpParameterHashMapUtil().putHashMap("groupId", groupId + "");
            case 2:
            case 3:
            default:
                // Built per request from the controller's current page with 30 as the page size
                // argument.
                return new HttpParameterUtil(groupDetalMsgController.curPage, 30).refresh();
        }
    }

    /**
     * Removes the selected members and stays on the screen: after success it toasts the count,
     * reloads the list, clears memberStringId and disables the button. RESULT_OK is set before the
     * request so the caller receives it whenever this screen closes.
     */
    private void delmember() {
        if (StringUtil.isEmpty(memberStringId)) return;
        setResult(RESULT_OK, getIntent());
        dialogStartLoad("");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("groupId", groupId + "");
        hashMap.put("memberIds", memberStringId);
        String url = UrlConstant.URL_GROUPCHAT_REMOVE;
        new VolleyController(getTag(), Request.Method.POST, url, hashMap, new BaseHttpListener() {
            @Override
            public void onSuccess(String tag, String data, String url) {
                super.onSuccess(tag, data, url);
                ToastUtil.toast("成功踢出" + ConvertUtil.stringToList(memberStringId).size() + "个用户");
                // Only one controller exists; delmember runs for type 2, where
                // groupDetalMsgController is null, so the else branch does the refresh.
                if (groupDetalMsgController != null) {
                    groupDetalMsgController.onRefreshList();
                } else if (groupDetalMsgAddController != null) {
                    groupDetalMsgAddController.onRefreshList();
                }
                memberStringId = "";
                rightChange();
            }

            @Override
            public void onError(String tag, String msg) {
                super.onError(tag, msg);
                ToastUtil.toast(msg);
            }

            @Override
            public void onEnd(String tag, String msg) {
                super.onEnd(tag, msg);
                dialogEndLoad();
            }
        }).execute();
    }

    /**
     * 添加群成员
     */
    private void searchAddGroup(long groupId) {
        // Sends the selected ids with groupId, then returns RESULT_OK and closes on success.
        if (StringUtil.isEmpty(memberStringId)) return;
        dialogStartLoad("");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("groupId", groupId + "");
        hashMap.put("memberIds", memberStringId);
        String url = UrlConstant.URL_GROUPCHAT_JOIN;
        new VolleyController(getTag(), Request.Method.POST, url, hashMap, new BaseHttpListener() {
            @Override
            public void onSuccess(String tag, String data, String url) {
                super.onSuccess(tag, data, url);
                ToastUtil.toast("添加成功");
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onError(String tag, String msg) {
                super.onError(tag, msg);
                ToastUtil.toast(msg);
            }

            @Override
            public void onEnd(String tag, String msg) {
                super.onEnd(tag, msg);
                dialogEndLoad();
            }
        }).execute();
    }

    /**
     * 群创建
     */
    private void searchCreateGroup() {
        // Creates a group from the selected ids; no groupId is sent.
        if (StringUtil.isEmpty(memberStringId)) return;
        dialogStartLoad("");
        if (StringUtil.isEmpty(memberStringId)) return;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("memberIds", memberStringId);
        String url = UrlConstant.URL_GROUPCHAT_CREATE;
        new VolleyController(getTag(), Request.Method.POST, url, hashMap, new BaseHttpListener() {
            @Override
            public void onSuccess(String tag, String msg, String data) {
                super.onSuccess(tag, msg, data);
                ToastUtil.toast("成功创建群");
                // GroupParse.createParse reads the new group's id from the third callback
                // argument.
                GroupInfoBean groupMsgBean =  GroupParse.getInstance().createParse(data).getGroupInfoBean();
                BeanPerson person = new BeanPerson();
                person.type = 2;
                person.groupId = groupMsgBean.groupId;
                person.name = "";
                person.imageUrl = "";
                // finish runs before ChatActivity.intentMe, so this screen is closed and the new
                // group's chat opens with an empty name and image URL.
                finish();
                ChatActivity.intentMe(GroupSearchActivity.this,person);
            }

            @Override
            public void onError(String tag, String msg) {
                super.onError(tag, msg);
                ToastUtil.toast(msg);
            }

            @Override
            public void onEnd(String tag, String msg) {
                super.onEnd(tag, msg);
                dialogEndLoad();
            }
        }).execute();
    }

    /**
     * Reached only from the confirmation dialog in setId; sends the selection under the single key
     * memberId, then returns RESULT_OK and closes on success.
     */
    private void searchTransferGroup(long groupId) {
        if (StringUtil.isEmpty(memberStringId)) return;
        dialogStartLoad("");
        String url = UrlConstant.URL_GROUPCHAT_TRANSFER;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("groupId", groupId + "");
        hashMap.put("memberId", memberStringId);
        if (StringUtil.isEmpty(memberStringId)) return;
        dialogStartLoad("");
        new VolleyController(getTag(), Request.Method.POST, url, hashMap, new BaseHttpListener() {
            @Override
            public void onSuccess(String tag, String data, String url) {
                super.onSuccess(tag, data, url);
                ToastUtil.toast("转让成功");
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onError(String tag, String msg) {
                super.onError(tag, msg);
                ToastUtil.toast(msg);
            }

            @Override
            public void onEnd(String tag, String msg) {
                super.onEnd(tag, msg);
                dialogEndLoad();
            }
        }).execute();
    }

    /**
     * Types 1, 3 and unknown ones collect friendIds from the friend controller; types 2 and 4
     * collect memberIds, and type 4 also asks for transfer confirmation.
     */
    public void changeRightTitleTextColor() {
        boolean flag = true;
        switch (type) {
            case 1:
            case 3:
                flag = true;
                break;
            case 2:
            case 4:
                flag = false;
                break;
            default:
                flag = true;
                break;
        }
        if (flag) {
            setFriendId();
        } else {
            setId(type == 4 ? true : false);
        }
    }

    public void setFriendId() {
        memberStringId = "";
        for (GroupUsersBean bean : groupDetalMsgController.list) {
            if (bean.getSelectOK()) {
                // The first selected id starts the string and later ones follow a comma, e.g.
                // friendIds 5 then 9 give "5,9", with no trailing comma.
                if (memberStringId == "") {
                    memberStringId = type == 1 ? "" + bean.friendId : "" + bean.friendId;
                } else {
                    memberStringId = type == 1 ? memberStringId + "," + bean.friendId : memberStringId + "," + bean.friendId;
                }
            }
        }
        LogUtils.e("" + memberStringId);
        rightChange();
    }

    public void setId(boolean isTransfer) {
        memberStringId = "";
        for (MembersBean bean : groupDetalMsgAddController.list) {
            if (bean.getSelectOK()) {
                if (memberStringId == "") {
                    memberStringId = "" + bean.memberId;
                } else {
                    memberStringId = memberStringId + "," + bean.memberId;
                }
            }
        }
        LogUtils.e("" + memberStringId);
        // For transfer, a non-empty selection opens a confirmation dialog instead of updating the
        // hidden button. An empty selection shows nothing, and declining leaves the selection as
        // it was.
        if (isTransfer) {
            if (StringUtil.isEmpty(memberStringId)) return;
            new CommonDialog(this, R.style.commonDialog, "确认将群组管理权转让？", new CommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        searchTransferGroup(groupId);
                    }
                }
            }).setTitle("提示").show();
        } else {
            rightChange();
        }
    }

    public void rightChange() {
        // Gray and disabled while nothing is selected, black and enabled otherwise.
        toolbarView.setRightTextColor(getResources().getColor(StringUtil.isEmpty(memberStringId) ? R.color.gray_a2a2a2 : R.color.black));
        toolbarView.setRightEnabled(!StringUtil.isEmpty(memberStringId));
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_group_search;
    }
}
