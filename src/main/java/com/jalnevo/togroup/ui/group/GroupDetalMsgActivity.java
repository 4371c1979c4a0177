/*
 * Screen that lists people for a group action chosen by the integer "type" extra: adding friends
 * not yet in a group, removing members, creating a group from friends, or transferring ownership.
 * initViews finds the views, initToolbar reads the type and groupId extras and wires the toolbar's
 * right button, and initData builds one of two list controllers and sets the button's state. The
 * selected people are gathered into the comma-separated memberStringId, which each request method
 * sends to the server and which rightChange uses to disable or enable the button. The search box
 * filters the active controller's full list into its shown list on each keystroke.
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
import com.jalnevo.togroup.ui.group.controller.GroupDetalMsgController;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.HttpParameterHashMapUtil;
import com.jalnevo.togroup.util.HttpParameterUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.dialog.CommonDialog;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.HashMap;

/**
 * 类描述：群成员列表
 */

public class GroupDetalMsgActivity extends BaseActivity {
    /**
     * 类型
     * 1.邀请新成员，添加至群成员
     * 2.删除群成员（群主身份）
     * 3.创建群
     * 4.转让群
     */
    public int type;
    /**
     * 创建群、踢人，增加群员传递参数
     */
    private String memberStringId;
    /**
     * Group the screen acts on, read from the "groupId" extra; 0 when the extra is absent.
     */
    private long groupId;

    /**
     * allocationType uses this field, so it must be assigned before initToolbar runs.
     */
    private ToolbarView toolbarView;
    private SwipeRecyclerView recyclerView;
    private EditText editText;
    /**
     * Created only for types other than 2 and 4. It holds GroupUsersBean entries whose friendId is
     * collected; it stays null otherwise.
     */
    private GroupDetalMsgController groupDetalMsgController;
    /**
     * Created only for types 2 and 4. It holds group members (MembersBean with memberId) fetched
     * by groupId; it stays null otherwise.
     */
    private GroupDetalMsgAddController groupDetalMsgAddController;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setLeftTitle("群成员");
        toolbarView.setBackImageView(getActivity());
        // A missing extra defaults to 1, so it behaves as adding members.
        type = getIntent().getIntExtra("type", 1);
        groupId = getIntent().getLongExtra("groupId", 0);
        // type must be set before this call, because the button title and click action depend on
        // it.
        allocationType();
    }

    public int getLayoutResID() {
        return R.layout.activity_group_detail_msg;
    }

    public void initViews() {
        super.initViews();
        editText = findViewById(R.id.searchEdittext);
        toolbarView = findViewById(R.id.toolbarView);
        recyclerView = findViewById(R.id.swipeRecyclerView);
        editText.setHint(getResources().getString(R.string.user_name));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filtering runs on every keystroke with the trimmed text. It relies on initData
                // having already created the controller for the current type.
                getMyCircle(charSequence.toString().trim());
            }

            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        inceptionData();
        changeRightTitleTextColor();
    }

    /**
     * 搜索
     */
    private void getMyCircle(String name) {
        boolean istype;
        //判断是否是原数据
        switch (type) {
            case 1:
            case 3:
                istype = true;
                break;
            case 2:
            case 4:
                istype = false;
                break;
            default:
                istype = true;
                break;
        }
        if (istype) {
            // listShow is rebuilt from scratch out of the unfiltered list, so filtering never
            // loses data and clearing the search can restore entries.
            groupDetalMsgController.listShow.clear();
            for (int i = 0; i < groupDetalMsgController.list.size(); i++) {
                LogUtils.e("" + getListName(i));
                LogUtils.e("" + name);
                //判断名称是否包含搜索内容
                if (!StringUtil.isEmpty(getListName(i)) && StringUtil.contains(getListName(i), name)) {
                    groupDetalMsgController.listShow.add(groupDetalMsgController.list.get(i));
                }
            }
            groupDetalMsgController.adapter.notifyDataSetChanged();
        } else {
            groupDetalMsgAddController.listShow.clear();
            for (int i = 0; i < groupDetalMsgAddController.list.size(); i++) {
                LogUtils.e("" + getListName(i));
                LogUtils.e("" + name);
                //判断名称是否包含搜索内容
                if (!StringUtil.isEmpty(getListName(i)) && StringUtil.contains(getListName(i), name)) {
                    groupDetalMsgAddController.listShow.add(groupDetalMsgAddController.list.get(i));
                }
            }
            groupDetalMsgAddController.adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取用户名称
     */
    private String getListName(int i) {
        //判断是否是原数据
        switch (type) {
            // Reads from the same controller that getMyCircle iterates for each type. Type 3 falls
            // through to the final return, which uses the friend controller.
            case 1:
                return groupDetalMsgController.list.get(i).nickname;
            case 2:
            case 4:
                return groupDetalMsgAddController.list.get(i).nickname;
        }
        return groupDetalMsgController.list.get(i).nickname;
    }

    private void allocationType() {
        // The button text comes from allocationTitle and its click dispatches on type. Type 4 does
        // nothing here, because transfer is started from the confirmation dialog in setId instead.
        toolbarView.setRightOnClickListener(getResources().getString(allocationTitle()), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 1:
                        //添加成员
                        searchAddGroup(groupId);
                        break;
                    case 2:
                        //删除成员
                        delmember();
                        break;
                    case 3:
                        //创建群
                        searchCreateGroup();
                        break;
                    case 4:
                        break;
                }
            }
        });
        // Type 4 hides the button; allocationTitle also hides it for that case.
        if (type == 4) {
            toolbarView.setRightVisibility(View.GONE);
        }
    }

    /**
     * 网络请求数据的封装
     */
    protected void inceptionData() {
        // Only one of the two controllers is created. Code that touches the other must check it
        // for null or dispatch on type.
        boolean istype;
        switch (type) {
            case 1:
            case 3:
                istype = true;
                break;
            case 2:
            case 4:
                istype = false;
                break;
            default:
                istype = true;
        }
        if (istype) {
            // getHashMap is overridden so that each request takes its parameters from
            // inceptionHashMap, which depends on type.
            groupDetalMsgController = new GroupDetalMsgController(getActivity(), recyclerView, true) {
                @Override
                public HashMap<String, String> getHashMap() {
                    return inceptionHashMap();
                }
            };
            // allocationURL may call choiceVolley on this controller, so the assignment above must
            // happen first.
            groupDetalMsgController.setUrl(allocationURL());
        } else {
            //依据群ID获取群成员
            groupDetalMsgAddController = new GroupDetalMsgAddController(getActivity(), recyclerView, true) {
                public HashMap<String, String> getHashMap() {
                    // Members are looked up by groupId alone, with no paging parameters.
                    return new HttpParameterHashMapUtil().putHashMap("groupId", "" + groupId);
                }
            };
            groupDetalMsgAddController.setUrl(UrlConstant.URL_GROUPCHAT_INFO);
        }
    }

    private int allocationTitle() {
        switch (type) {
            case 1:
                return R.string.button_add;
            case 2:
                return R.string.delete;
            case 3:
                return R.string.The_new_group_chat;
            case 4:
                toolbarView.setRightVisibility(View.GONE);
                return R.string.transfer;
            default:
                return R.string.button_add;
        }
    }

    private String allocationURL() {
        switch (type) {
            case 1:
                //列出可添加的好友（不在群聊的好友）
                groupDetalMsgController.choiceVolley(1);
                return UrlConstant.URL_GROUPCHAT_NOTJOIN;
            default:
                // Type 3 and any other value that reaches here list all friends; types 2 and 4
                // never call this method.
                return UrlConstant.URL_FRIEND_ALLFRI;
        }
    }

    protected HashMap<String, String> inceptionHashMap() {
        switch (type) {
            case 1:
                return new HttpParameterHashMapUtil().putHashMap("groupId", groupId + "");
        }
        // Non-add types request paged data: the controller's current page, with 30 entries per
        // page.
        return new HttpParameterUtil(groupDetalMsgController.curPage, 30).refresh();
    }

    /**
     * 删除成员
     */
    private void delmember() {
        // Nothing is sent when no member is selected; rightChange keeps the button disabled in
        // that state too.
        if (StringUtil.isEmpty(memberStringId)) {
            return;
        }
        // RESULT_OK is set before the request is sent, so the caller receives it whatever the
        // outcome.
        setResult(RESULT_OK, getIntent());
        dialogStartLoad("");
        HashMap<String, String> map = new HashMap<>();
        map.put("groupId", groupId + "");
        map.put("memberIds", memberStringId);
        String url = UrlConstant.URL_GROUPCHAT_REMOVE;
        new VolleyController(getTag(), Request.Method.POST, url, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String tag, String code, String msg) {
                super.onSuccess(tag, code, msg);
                // The count is the number of ids in memberStringId; for example, "7,12" reports 2.
                ToastUtil.toast("成功踢出" + ConvertUtil.stringToList(memberStringId).size() + "个用户");
                if (groupDetalMsgController != null) {
                    groupDetalMsgController.onRefreshList();
                } else if (groupDetalMsgAddController != null) {
                    groupDetalMsgAddController.onRefreshList();
                }
                // Clearing the selection and calling rightChange disables the button until a new
                // selection is made.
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
                // Closes the loading dialog that was opened before the request.
                dialogEndLoad();
            }
        }).execute();
    }

    /**
     * 添加成员
     *
     * @param id 群id
     */
    private void searchAddGroup(long id) {
        if (StringUtil.isEmpty(memberStringId)) {
            return;
        }
        dialogStartLoad("");
        //存放网络请求参数
        HashMap<String, String> map = new HashMap<>();
        map.put("groupId", id + "");
        map.put("memberIds", memberStringId);
        String url = UrlConstant.URL_GROUPCHAT_JOIN;
        new VolleyController(getTag(), Request.Method.POST, url, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String tag, String code, String msg) {
                super.onSuccess(tag, code, msg);
                ToastUtil.toast("添加成功");
                // The caller is told of success and the screen closes.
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
     * 取出选中的群成员 id
     * @param isdialog 是否弹出转让群主确认框
     */
    public void setId(boolean isdialog) {
        // Rebuilds the id list from scratch, from every selected member in list order and joined
        // by commas; for example, selected ids 7 and 12 give "7,12".
        memberStringId = "";
        for (MembersBean recyclerlist : groupDetalMsgAddController.list) {
            if (recyclerlist.getSelectOK()) {
                if (memberStringId == "") {
                    memberStringId = recyclerlist.memberId + "";
                } else {
                    memberStringId += "," + recyclerlist.memberId;
                }
            }
        }
        LogUtils.e("" + memberStringId);
        // For type 4, a non-empty selection asks for confirmation instead of updating the button,
        // and the transfer runs only if the user confirms.
        if (isdialog) {
            if (StringUtil.isEmpty(memberStringId)) {
                return;
            }
            new CommonDialog(this, R.style.commonDialog, "确认转让群主？", new CommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean isType) {
                    if (isType) {
                        searchTransferGroup(groupId);
                    }
                }
            }).setTitle("提示").show();

            return;
        }
        // In all other cases only the button state is refreshed.
        rightChange();

    }

    /**
     * 创建群
     */
    private void searchCreateGroup() {
        if (StringUtil.isEmpty(memberStringId)) {
            return;
        }
        dialogStartLoad("");
        if (StringUtil.isEmpty(memberStringId)) {
            return;
        }
        //存放网络请求参数
        HashMap<String, String> map = new HashMap<>();
        map.put("memberIds", memberStringId);
        String url = UrlConstant.URL_GROUPCHAT_CREATE;
        new VolleyController(getTag(), Request.Method.POST, url, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String tag, String code, String msg) {
                super.onSuccess(tag, code, msg);
                ToastUtil.toast("成功创建群");
                // The response body is parsed for the new group's id. That id opens a group chat
                // (person.type 2) after this screen closes.
                GroupInfoBean groupInfoBean = GroupParse.getInstance().createParse(msg).getGroupInfoBean();
                BeanPerson person = new BeanPerson();
                person.type = 2;
                person.groupId = groupInfoBean.groupId;
                person.name = "";
                person.imageUrl = "";
                finish();
                ChatActivity.intentMe(GroupDetalMsgActivity.this, person);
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
     * 转让群
     *
     * @param id 群id
     */
    private void searchTransferGroup(long id) {
        if (StringUtil.isEmpty(memberStringId)) {
            return;
        }
        dialogStartLoad("");
        String url = UrlConstant.URL_GROUPCHAT_TRANSFER;
        //存放网络请求参数
        HashMap<String, String> map = new HashMap<>();
        map.put("groupId", id + "");
        // The transfer sends the selection under the single key "memberId", unlike the plural
        // "memberIds" used for join, remove and create.
        map.put("memberId", memberStringId);
        if (StringUtil.isEmpty(memberStringId)) {
            return;
        }
        dialogStartLoad("");
        new VolleyController(getTag(), Request.Method.POST, url, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String tag, String code, String msg) {
                super.onSuccess(tag, code, msg);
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
     * 设置是否可以点击
     */
    public void changeRightTitleTextColor() {
        //根据类型选择取出群成员或好友
        boolean isdialog;
        switch (type) {
            case 2:
            case 4:
                isdialog = true;
                break;
            default:
                isdialog = false;
                break;
        }
        if (isdialog) {
            // Types 2 and 4 read their selection from the member controller, with the confirmation
            // dialog only for transfer. Every other type reads friend selections.
            setId(type == 4);
            return;
        }
        setFriendId();
    }

    /**
     * 取出请求参数 好友
     */
    public void setFriendId() {
        // Only friendId is taken. Both branches of each switch append the same value, so type does
        // not change the result.
        memberStringId = "";
        for (GroupUsersBean recyclerlist : groupDetalMsgController.list) {
            if (recyclerlist.getSelectOK()) {
                if (memberStringId == "") {
                    switch (type) {
                        case 1:
                            //如果是添加成员,所得到的好友数据需要取出 friendId
                            memberStringId = recyclerlist.friendId + "";
                            break;
                        default:
                            memberStringId = recyclerlist.friendId + "";
                            break;
                    }
                } else {
                    switch (type) {
                        case 1:
                            memberStringId += "," + recyclerlist.friendId;
                            break;
                        default:
                            memberStringId += "," + recyclerlist.friendId;
                    }
                }

            }
        }
        LogUtils.e("" + memberStringId);
        rightChange();
    }

    /**
     * 启用/禁用
     */
    public void rightChange() {
        // An empty selection gives grey text and a disabled button; any selection gives white text
        // and an enabled button.
        toolbarView.setRightTextColor(getResources().getColor(StringUtil.isEmpty(memberStringId) ? R.color.gray_a2a2a2 : R.color.white));
        toolbarView.setRightEnabled(!StringUtil.isEmpty(memberStringId));
    }

}
