/*
 * Shows a searchable list of people for a group and runs the toolbar action chosen by the "type"
 * intent extra: add members (1), remove members (2), create a group chat (3) or transfer
 * management (4). Types 1 and 3 build a MyGroupMsgController over GroupUsersBean rows keyed by
 * friendId. Types 2 and 4 build a GroupDetalMsgAddController over MembersBean rows keyed by
 * memberId, loaded from the group chat info URL. changeRightTitleTextColor turns the current
 * selection into the comma-separated memberStringId and updates the right button; the button's
 * click then posts that string to the matching endpoint. initToolbar reads type and groupId and
 * uses toolbarView, so it relies on initViews having run first, and inceptionData relies on type
 * already being set.
 */
package com.jalnevo.togroup.ui.group;

import android.app.Activity;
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

/**群详情成员
 */
public class GroupDetalMsgNewActivity extends BaseActivity{

    /**
     * Search box; every text change re-filters the visible list by nickname.
     */
    private EditText editText;
    private ToolbarView toolbarView;
    private SwipeRecyclerView recyclerView;
    /**选择的人的ID，逗号分隔*/
    private String memberStringId;
    private View emptyView;
    private GroupDetalMsgAddController groupDetalMsgAddController;
    private MyGroupMsgController groupDetalMsgController;
    /**
     * Read from the intent with a default of 0, and sent as the "groupId" parameter by the type 1
     * load, remove, join and transfer requests.
     */
    private long groupId;
    /**1:添加群聊 2:删除成员 3:发起群聊 4:管理转让*/
    public int type;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setLeftTitle("群成员");
        toolbarView.setBackImageView(getActivity());
        // A missing extra falls back to 1, the add-to-group mode.
        type=getIntent().getIntExtra("type",1);
        groupId=getIntent().getLongExtra("groupId",0);
        // Runs after type is read, because both the title and the click action depend on it.
        allocationType();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_group_detail_msg_new;
    }

    @Override
    public void initViews() {
        super.initViews();
        editText=(EditText)findViewById(R.id.searchEdittext);
        toolbarView =(ToolbarView )findViewById(R.id.toolbarView);
        recyclerView=(SwipeRecyclerView)findViewById(R.id.swipeRecyclerView);

        editText.setHint(getResources().getString(R.string.user_name));
        // Only onTextChanged does work, so filtering happens on every keystroke.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyword is trimmed, so leading and trailing spaces do not change the result.
                getMyCircle(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        } );

    }

    @Override
    protected void initData() {
        super.initData();
        // The controller must exist before changeRightTitleTextColor, because it reads that
        // controller's list.
        inceptionData();
        changeRightTitleTextColor();
    }
    /**
     * Rebuilds listShow from the full list, keeping rows whose nickname is non-empty and contains
     * the keyword, then redraws the adapter; rows with an empty nickname never appear while
     * filtering.
     */
    private void getMyCircle(String keyWord) {
        boolean groupDetalAdd;//群详情成员
        switch (type) {
            // Same type-to-controller mapping as inceptionData, so the filter always acts on the
            // controller that was created; the other field stays null.
            case 1:groupDetalAdd = true;break; case 3:groupDetalAdd = true;break; case 2:groupDetalAdd = false;break; case 4:groupDetalAdd = false;break;
            default:groupDetalAdd=true;break;
        }
        if (groupDetalAdd) {
            groupDetalMsgController.listShow.clear();
            for (int i = 0; i < groupDetalMsgController.list.size(); i++) {
                LogUtils.e("" + getListName(i));
                LogUtils.e("" + keyWord);
                // getListName indexes the full list of the same controller this loop walks, so
                // position i matches.
                if (!StringUtil.isEmpty(getListName(i))) {
                    if (StringUtil.contains(getListName(i), keyWord)) {
                        groupDetalMsgController.listShow.add(groupDetalMsgController.list.get(i));
                    }
                }
            }
            groupDetalMsgController.adapter.notifyDataSetChanged();
        }else {
            groupDetalMsgAddController.listShow.clear();
            for (int i = 0; i < groupDetalMsgAddController.list.size(); i++) {
                LogUtils.e("" + getListName(i));
                LogUtils.e("" + keyWord);
                if (!StringUtil.isEmpty(getListName(i))) {
                    if (StringUtil.contains(getListName(i), keyWord)) {
                        groupDetalMsgAddController.listShow.add(groupDetalMsgAddController.list.get(i));
                    }
                }
            }
            groupDetalMsgAddController.adapter.notifyDataSetChanged();
        }

    }

    /**
     *对类型分配不同操作
     */
    private void allocationType(){
        // The label comes from allocationTitle, which also sets the centre title as a side effect.
        toolbarView.setRightOnClickListener(getResources().getString(allocationTitle()), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type){
                    case 1:
                        searchAddGroup(groupId);
                        break;

                    case 2:
                        delmember();
                        break;

                    case 3:
                        searchCreateGroup();
                        break;

                    case 4:
                        // Type 4 needs nothing here; its button is hidden, and the transfer is
                        // started from setId(true) instead.
                        break;
                }
            }
        });
        if(type==4){
            toolbarView.setRightVisibility(View.GONE);
        }
    }

    /**
     * 数据列表初始化
     */
    protected void inceptionData(){
        boolean groupDetalAdd;//群详情成员
        switch (type){
            case 1:groupDetalAdd=true;break;
            case 3:groupDetalAdd=true;break;
            case 2:groupDetalAdd=false;break;
            case 4:groupDetalAdd=false;break;
            default:groupDetalAdd=true;break;
        }
        if(groupDetalAdd){
            groupDetalMsgController =new MyGroupMsgController(getActivity(),recyclerView,true) {
                @Override
                public HashMap<String, String> getHashMap() {
                    return inceptionHashMap();
                }
            };
            // allocationURL calls choiceVolley on groupDetalMsgController, so this call must come
            // after the assignment above.
            groupDetalMsgController.setUrl(allocationURL());
        }else {
            groupDetalMsgAddController =new GroupDetalMsgAddController(getActivity(),recyclerView,true) {
                @Override
                public HashMap<String, String> getHashMap() {
                    // Types 2 and 4 load the group's info using only groupId.
                    return new HttpParameterHashMapUtil().putHashMap("groupId",groupId+"");
                }
            };
            groupDetalMsgAddController.setUrl(UrlConstant.URL_GROUPCHAT_INFO);
        }
    }

    /**Toolbar displays titles and Title*/
    private int allocationTitle(){
        switch (type){
            case 1:toolbarView.setTitle("添加群聊");return R.string.button_add;
            case 2:toolbarView.setTitle("删除成员");return R.string.delete;
            case 3:toolbarView.setTitle("发起群聊");return R.string.The_new_group_chats;
            case 4:toolbarView.setTitle("管理转让");toolbarView.setRightVisibility(View.GONE);return R.string.transfer;
            default:return R.string.button_add;
        }
    }

    /**Data url*/
    private String allocationURL(){
        // Type 1 calls choiceVolley(1) and uses URL_GROUPCHAT_NOTJOIN; every other type uses
        // URL_FRIEND_ALLFRI.
        switch (type){
            case 1:    groupDetalMsgController.choiceVolley(1);return UrlConstant.URL_GROUPCHAT_NOTJOIN;
            default:return UrlConstant.URL_FRIEND_ALLFRI;
        }
    }

    /**Data parameters*/
    protected HashMap<String, String> inceptionHashMap(){
        switch (type){
            case 1:   return new HttpParameterHashMapUtil().putHashMap("groupId",groupId+"");
            // Non-type-1 lists are paged 30 rows at a time, starting from the controller's current
            // page.
            default:return new HttpParameterUtil(groupDetalMsgController.curPage, 30).refresh();
        }
    }
    /**删除成员*/
    private void delmember() {
        // With nothing selected the click does nothing, matching the disabled state set by
        // rightChange.
        if (StringUtil.isEmpty(memberStringId)) {
            return;
        }
        // Removal keeps this screen open, so the result is set up front; the caller then receives
        // RESULT_OK whenever the user later leaves.
        setResult(Activity.RESULT_OK, getIntent());
        dialogStartLoad("");
        HashMap<String, String> map = new HashMap();
        map.put("groupId", groupId + "");
        map.put("memberIds", memberStringId);
        String url = UrlConstant.URL_GROUPCHAT_REMOVE;
        new VolleyController(getTag(), Request.Method.POST, url, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String livetag, String message, String data) {
                super.onSuccess(livetag, message, data);
                // The count comes from splitting the id string; for example, "12,15" reports 2
                // users. It must be read before memberStringId is cleared below.
                ToastUtil.toast("成功踢出" + ConvertUtil.stringToList(memberStringId).size() + "个用户");

                // Reloads whichever controller exists; for type 2 that is the add controller.
                if (groupDetalMsgController != null) {
                    groupDetalMsgController.onRefreshList();
                } else if(groupDetalMsgAddController!=null){
                    groupDetalMsgAddController.onRefreshList();
                }
                // Clearing the ids and calling rightChange greys out and disables the button until
                // a new selection is made.
                memberStringId = "";
                rightChange();
            }

            @Override
            public void onError(String livetag, String message) {
                super.onError(livetag, message);
                ToastUtil.toast(message);
            }

            @Override
            public void onEnd(String livetag, String message) {
                super.onEnd(livetag, message);
                // Closes the loading dialog opened by dialogStartLoad.
                dialogEndLoad();
            }
        }).execute();
    }

    /**被添加群*/
    private void searchAddGroup(long groupId) {
        if (StringUtil.isEmpty(memberStringId)) {
            return;
        }
        dialogStartLoad("");
        HashMap<String, String> map = new HashMap();
        map.put("groupId",groupId+"");
        map.put("memberIds", memberStringId);

        String url = UrlConstant.URL_GROUPCHAT_JOIN;
        new VolleyController(getTag(), Request.Method.POST, url, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String livetag, String message, String data) {
                super.onSuccess(livetag, message, data);
                ToastUtil.toast("添加成功");
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onError(String livetag, String message) {
                super.onError(livetag, message);
                ToastUtil.toast(message);
            }

            @Override
            public void onEnd(String livetag, String message) {
                super.onEnd(livetag, message);
                dialogEndLoad();
            }
        }).execute();
    }

    /**创建新群*/
    private void searchCreateGroup() {
        if (StringUtil.isEmpty(memberStringId)) {
            return;
        }
        dialogStartLoad("");
        if (StringUtil.isEmpty(memberStringId)) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("memberIds", memberStringId);

        String url = UrlConstant.URL_GROUPCHAT_CREATE;
        new VolleyController(getTag(), Request.Method.POST, url, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String livetag, String message, String data) {
                super.onSuccess(livetag, message, data);
                ToastUtil.toast("成功创建群");
                GroupInfoBean group = GroupParse.getInstance().createParse(data).getGroupInfoBean();
                // ChatActivity.intentMe receives the new groupId, with the name and image left
                // empty.
                BeanPerson person = new BeanPerson();
                person.type = 2;
                person.groupId = group.groupId;
                person.name = "";
                person.imageUrl = "";
                // Finishing before starting the chat means Back from the chat does not return to
                // this picker.
                finish();
                ChatActivity.intentMe(GroupDetalMsgNewActivity.this, person);
            }

            @Override
            public void onError(String livetag, String message) {
                super.onError(livetag, message);
                ToastUtil.toast(message);
            }

            @Override
            public void onEnd(String livetag, String message) {
                super.onEnd(livetag, message);
                dialogEndLoad();
            }
        }).execute();
    }

    /**管理转让 groupId 群组Id memberId, 成员Id*/
    private void searchTransferGroup(long groupId) {
        if (StringUtil.isEmpty(memberStringId)) {
            return;
        }

        dialogStartLoad("");

        String url = UrlConstant.URL_GROUPCHAT_TRANSFER;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("groupId", groupId + "");
        map.put("memberId", memberStringId);

        if (StringUtil.isEmpty(memberStringId)) {
            return;
        }
        dialogStartLoad("");
        new VolleyController(getTag(), Request.Method.POST, url, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String livetag, String message, String data) {
                super.onSuccess(livetag, message, data);
                ToastUtil.toast("转让成功");

                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onError(String livetag, String message) {
                super.onError(livetag, message);
                ToastUtil.toast(message);
            }

            @Override
            public void onEnd(String livetag, String message) {
                super.onEnd(livetag, message);
                dialogEndLoad();
            }
        }).execute();
    }
    //***************************************辅助Metho******************************************************
    //********************************************************************************************************
    /**按当前选择更新右上方按钮*/
    public void changeRightTitleTextColor() {
        switch (type) {
            case 2:setId(false);break;
            case 4:setId(true);break;
            default:setFriendId();break;
        }
    }

    /**选择人员 id*/
    public void setFriendId(){
        memberStringId = "";
        for (GroupUsersBean groupUsersBean : groupDetalMsgController.list) {
            if (groupUsersBean.getSelectOK()) {
                // The reset to "" above makes the first selected row start the string without a
                // leading comma.
                if (memberStringId == "") {
                    if(type == 1){
                        memberStringId = groupUsersBean.friendId + "";
                    }else{
                        memberStringId = groupUsersBean.friendId + "";
                    }
                } else {
                    if(type == 1){
                        memberStringId = memberStringId + "," + groupUsersBean.friendId;
                    }else{
                        memberStringId = memberStringId + "," + groupUsersBean.friendId;
                    }
                }
            }
        }
        LogUtils.e(""+memberStringId);
        rightChange();
    }

    /**
     * 获取群内对应排序名称
     * @param position
     * @return
     */
    private String getListName(int position){
        switch (type){
            case 2:return groupDetalMsgAddController.list.get(position).nickname;
            case 4:return groupDetalMsgAddController.list.get(position).nickname;
            default:return groupDetalMsgController.list.get(position).nickname;
        }
    }

    /**
     * Joins the memberId of each selected MembersBean. When key is true, it opens a transfer
     * confirmation instead of updating the button.
     */
    public void setId(boolean key) {
        memberStringId = "";
        for (MembersBean groupUsersBean : groupDetalMsgAddController.list) {
            if (groupUsersBean.getSelectOK()) {
                if (memberStringId == "") {
                    memberStringId = groupUsersBean.memberId + "";
                } else {
                    memberStringId = memberStringId + "," + groupUsersBean.memberId;
                }
            }
        }
        LogUtils.e(""+memberStringId);
        if(key) {
            // With no member selected, no dialog is shown.
            if (StringUtil.isEmpty(memberStringId)) {
                return;
            }
            new CommonDialog(this, R.style.commonDialog, "确认将群组管理权转让？", new CommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        // The transfer request is sent only when the user confirms.
                        searchTransferGroup(groupId);
                    }
                }
            }).setTitle("提示").show();
        }else {
            rightChange();
        }
    }

    /**右上方的确定是否可以点*/
    public void rightChange() {
        toolbarView.setRightTextColor(getResources().getColor(StringUtil.isEmpty(
                memberStringId) ? R.color.gray_a2a2a2 : R.color.black));
        toolbarView.setRightEnabled(!StringUtil.isEmpty(
                memberStringId));
    }




}
