/*
 * Shows a chat group's details screen: the group name and a QR code, a five-column grid of up to
 * fifteen member cells, a mute switch kept in a local JSON cache, and actions to clear history,
 * transfer ownership, rename, list all members, and leave or dissolve the group. The group passed
 * in the launching intent fills the screen first, then a POST for fresh group info replaces
 * groupBean, rebuilds the grid and redraws the views. Owner-dependent click handlers are attached
 * only after that fetch succeeds. Transfer and rename return with request code 6, which triggers
 * another fetch. A successful leave or dissolve removes the local conversation, returns RESULT_OK
 * and finishes.
 */
package com.jalnevo.togroup.ui.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.Request;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.GroupInfoBean;
import com.jalnevo.togroup.bean.MembersBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.group.GroupParse;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.chatmodule.ChatUtils;
import com.jalnevo.togroup.chatmodule.bean.BeanPerson;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.group.adapter.GroupDetailListAdapter;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.EaseSwitchButton;
import com.jalnevo.togroup.view.SelfHighDialog;
import com.jalnevo.togroup.view.dialog.CommonBottomDialog;
import com.jalnevo.togroup.view.dialog.CommonDialog;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * @describe 群资料
 * */
public class GroupDetalActivity extends BaseActivity {
    private ToolbarView toolbarView;
    private EaseSwitchButton switch_btn;
    private RecyclerView recyclerView;
    /**
     * Backing list of the member grid; getEmchat and groupearl_zengjia change it in place and then
     * call notifyDataSetChanged.
     */
    private List<MembersBean> imageList = new ArrayList<>();// 页面成员列表
    private TextView group_num;
    private TextView allCommonTextView;
    private CommonRecyclerAdapter<MembersBean> adapter;
    private ImageView groupDetailsQRCodeView;
    private TextView groupDetailsName;
    private TextView allGroupDetails;
    private LinearLayout groupDetalChangeGroupOwner;
    private LinearLayout groupDetalQRCode;
    private GroupInfoBean groupBean;
    /**
     * Read once when the activity object is built; isOwner compares groupBean.owner against this
     * id.
     */
    private long myID = UserManager.getUserToken().userId;
    /**
     * Group ids as strings for every muted group, not just this one; the whole list is saved under
     * "GroupDetailMuteList" in lruJsonCache.
     */
    private List<String> muteList = new ArrayList<>();
    private RelativeLayout rl_switch_block_groupmsg;
    private RelativeLayout groupDetailsClearRecords;
    private RelativeLayout allGroupDetailsLayout;
    private RelativeLayout groupDetailsLayout;
    /**
     * Computed once per activity instance as getNowTime / 1000 plus three times getOneDayTime. The
     * inline QR uses it as-is, while the QR dialog passes time * 1000 and formats that value as
     * the expiry date.
     */
    private long time = TimeUtil.getNowTime() / 1000L + 3L * TimeUtil.getOneDayTime();// 二维码

    /**
     * The caller receives RESULT_OK under request code 7 once exitGroup succeeds, because the
     * success path calls setResult before finishing.
     */
    public static void intentMe(Activity activity, GroupInfoBean bean) {
        Intent intent = new Intent(activity, GroupDetalActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("GroupBean", bean);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 7);
    }

    @Override
    protected void init() {
        super.init();
        // The key must match the one intentMe writes; starting the activity without extras makes
        // getExtras return null here.
        groupBean = (GroupInfoBean) getIntent().getExtras().getSerializable("GroupBean");
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setLeftTitle("");
        toolbarView.setBackImageView(getActivity());
        // allCommonTextView must already be found by initViews, otherwise this call has no view to
        // set.
        allCommonTextView.setText("删除并退出");
        overTimeForActivity = true;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_group_details;
    }

    // 群状态
    protected boolean getGroupType() {
        // Always false here; subclasses can return true to mark an activity group. That hides the
        // QR row, stops the owner from leaving, and skips the +/- grid buttons.
        return false;
    }


    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        switch_btn = (EaseSwitchButton) findViewById(R.id.switch_btn);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        group_num = (TextView) findViewById(R.id.group_num);
        allCommonTextView = (TextView) findViewById(R.id.allCommonTextView);
        groupDetailsQRCodeView = (ImageView) findViewById(R.id.groupDetailsQRCodeView);
        groupDetailsName = (TextView) findViewById(R.id.groupDetailsName);
        allGroupDetails = (TextView) findViewById(R.id.allGroupDetails);
        groupDetalChangeGroupOwner = (LinearLayout) findViewById(R.id.groupDetalChangeGroupOwner);
        groupDetailsClearRecords = (RelativeLayout) findViewById(R.id.groupDetailsClearRecords);
        groupDetalQRCode = (LinearLayout) findViewById(R.id.groupDetalQRCode);
        allGroupDetailsLayout = (RelativeLayout) findViewById(R.id.allGroupDetailsLayout);
        rl_switch_block_groupmsg = (RelativeLayout) findViewById(R.id.rl_switch_block_groupmsg);
        groupDetailsLayout = (RelativeLayout) findViewById(R.id.groupDetailsLayout);
    }


    @Override
    protected void initData() {
        super.initData();

        groupDetailsName.setText(groupBean.name);
        // 获取群二维码
        groupDetailsQRCodeView.setImageBitmap(SelfHighDialog.getQrImg(SelfHighDialog.getGroupQRCode(groupBean.groupId + "", time + ""), 50));

        // 初始化数据源
        initAdapterOnly();
        // Merges cached muted ids into muteList; a null result from the cache conversion is
        // skipped, leaving the list empty.
        List<String> muteList1 = ConvertUtil.stringToList(lruJsonCache.getAsString("GroupDetailMuteList"));
        LogUtils.e(muteList1);
        if (muteList1 != null) {
            for (int i = 0; i < muteList1.size(); i++) {
                muteList.add(muteList1.get(i));
            }
        }
        // Fills the views from the intent's bean straight away. getGroupSelectInfo later
        // overwrites them, and only its success path calls setListener.
        setData(groupBean);
        getGroupSelectInfo(groupBean.groupId);
    }


    @Override
    protected void initListeners() {

        // Closing the switch removes every copy of this group's id, and i-- re-checks the element
        // that shifted into the freed index. Opening appends without a duplicate check. The full
        // list is then written back to the cache.
        rl_switch_block_groupmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switch_btn.isSwitchOpen()) {
                    switch_btn.closeSwitch();
                    for (int i = 0; i < muteList.size(); i++) {
                        if ((groupBean.groupId + "").equals(muteList.get(i))) {
                            muteList.remove(i);
                            i--;
                        }
                    }
                } else {
                    switch_btn.openSwitch();
                    // 禁言列表保存在本地缓存
                    muteList.add(groupBean.groupId + "");
                }
                LogUtils.e(groupBean.groupId + "");
                LogUtils.e(ConvertUtil.listToString(muteList));
                lruJsonCache.put("GroupDetailMuteList", ConvertUtil.listToString(muteList));
            }
        });

        // Clearing only runs after the dialog is confirmed; type 2 marks the BeanPerson as a group
        // conversation keyed by groupId.
        groupDetailsClearRecords.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                new CommonDialog(getActivity(), R.style.commonDialog, "提示", new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            final BeanPerson beanPerson = new BeanPerson();// 会话参数初始化
                            beanPerson.type = 2;// 群会话
                            beanPerson.groupId = groupBean.groupId;// 获取会话ID
                            ChatUtils.removePersonChat(beanPerson);
                        }
                    }
                }).setTitle("确定清空聊天记录").setPositiveButton("确定").show();
            }
        });

        groupDetalQRCode.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The validity text reads the same time * 1000 value that is encoded in the QR,
                // formatted as month and day.
                new SelfHighDialog(getActivity()).setQrImg(SelfHighDialog.getGroupQRCode(groupBean.groupId + "", time * 1000 + ""))
                        .setNineAvatar(groupBean.avatar).setNickName(groupBean.name)
                        .setRecommend("该二维码3天内(" + TimeUtil.getTime(time * 1000, "MM月d日") + "前)有效，\n重新进入将更新")
                        .show();
            }
        });
    }

    /*
     * 设置监听
     * */
    private void setListener() {
        // 群主 点击 转让群
        groupDetalChangeGroupOwner.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Ownership is checked at click time against the latest groupBean. Request code 6
                // makes onActivityResult fetch the group again after the transfer screen returns.
                if (!isOwner()) {
                    ToastUtil.toast("只有群主才能转让");
                    return;
                }
                getActivity().startActivityForResult(new Intent(getActivity(), GroupDetalMsgActivity.class)
                                .putExtra("type", 4)
                                .putExtra("groupId", groupBean.groupId),
                        6);
            }
        });

        // 退出群聊
        allCommonTextView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Checks run in order: an owner of an activity group is blocked, a non-owner
                // leaves at once, and an owner must confirm both the bottom sheet and the dissolve
                // dialog before exitGroup is called with delete = true.
                if (isOwner() && getGroupType()) {
                    ToastUtil.toast("群主不可退出活动群");
                    return;
                }
                if (!isOwner()) {// 非群主
                    exitGroup(groupBean.groupId, false);
                    return;
                }
                // 群主提示删除群
                new CommonBottomDialog(getActivity(), new CommonBottomDialog.OnCloseListener() {// 选择删除
                    @Override
                    public void onClick(boolean confirm) {
                        // The bottom sheet's confirm only opens a second dialog; nothing is sent
                        // until that dialog is confirmed too.
                        if (confirm) {
                            new CommonDialog(getActivity(), R.style.commonDialog, "是否解散？", new CommonDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        exitGroup(groupBean.groupId, true);
                                    }
                                }
                            }).setTitle("解散该群后所有聊天均被删除").setPositiveButton("解散").show();
                        }
                    }
                });
            }
        });

        allGroupDetailsLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Opens the full member list, because the grid shows at most fifteen cells.
                Intent intent = new Intent(getActivity(), GroupDetailAttendeeListActivity.class);
                intent.putExtra("groupId", groupBean.groupId);
                startActivity(intent);
            }
        });

        groupDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-owners only see a toast. The owner's rename screen returns with request code
                // 6, so the new name is read back from the server instead of being set locally.
                if (!isOwner()) {// 非群主
                    ToastUtil.toast("只有群主才能修改群名");
                    return;
                }
                // 修改群名页面
                startActivityForResult(
                        new Intent(getActivity(), GroupModifyNameActivity.class).putExtra("groupId", groupBean.groupId).putExtra("name", groupBean.name),
                        6);
            }
        });
    }

    public void initAdapterOnly() {
        // Five columns, so the fifteen-cell cap of getEmchat gives at most three rows.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new GroupDetailListAdapter().getAdapter(this, imageList, false, groupBean.groupId);
        recyclerView.setAdapter(adapter);


    }


    protected boolean isOwner() {
        // Plain long comparison, so it follows whichever groupBean was assigned last, including
        // the one from a refetch.
        return groupBean.owner == myID;
    }


    // 获取群聊信息
    public void getGroupSelectInfo(long groupId) {
        // The loading dialog is closed in onEnd, which runs for both success and error.
        dialogStartLoad("");
        String url = UrlConstant.URL_GROUPCHAT_INFO;
        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", groupId + "");
        // 群信息
        new VolleyController(getTag(), Request.Method.POST, url, params, new BaseHttpListener() {
            @Override
            public void onSuccess(String urlTag, String code, String response) {
                super.onSuccess(urlTag, code, response);
                // Replaces the intent's bean. Members come only from this response, so the grid
                // stays empty until the fetch succeeds.
                groupBean = GroupParse.getInstance().infoParse(response).getGroupInfoBean();
                getEmchat(groupBean.members, true);
                setData(groupBean);
                // Runs on every successful fetch; each setOnClickListener call replaces the
                // previous handler, so refetches do not stack listeners.
                setListener();
            }

            @Override
            public void onError(String urlTag, String json) {
                super.onError(urlTag, json);
                ToastUtil.toast(json);
            }

            @Override
            public void onEnd(String urlTag, String json) {
                super.onEnd(urlTag, json);
                dialogEndLoad();
            }
        }).execute();
    }

    public void setData(GroupInfoBean bean) {
        // Title shows name and count, e.g. "Team(8)", taken from bean.num rather than the size of
        // the member list.
        toolbarView.setLeftTitle(bean.name + "(" + bean.num + ")");// 群名称
        groupDetailsName.setText(bean.name);// 页面群名称
        // The owner sees the transfer row in black text with a dissolve action; everyone else has
        // the row hidden, grey text and the delete-and-leave label.
        if (!isOwner()) {// 非群主
            groupDetalChangeGroupOwner.setVisibility(View.GONE);
            groupDetailsName.setTextColor(getResources().getColor(R.color.gray_a2a2a2));
            allCommonTextView.setText("删除并退出");
        } else {// 群主
            groupDetalChangeGroupOwner.setVisibility(View.VISIBLE);
            groupDetailsName.setTextColor(getResources().getColor(R.color.black));
            allCommonTextView.setText("解散本群");
        }
        if (getGroupType()) {// 是活动群
            groupDetalQRCode.setVisibility(View.GONE);
        } else {
            groupDetalQRCode.setVisibility(View.VISIBLE);
        }
        // 群二维码
        groupDetailsQRCodeView.setImageBitmap(SelfHighDialog.getQrImg(SelfHighDialog.getGroupQRCode(bean.groupId + "", time + ""), 50));
        // The switch is closed first and reopened only if this group's id is in muteList, so the
        // display follows the cache.
        if (muteList != null) {
            switch_btn.closeSwitch();
            LogUtils.e(ConvertUtil.listToString(muteList));
            // 群禁言设置
            for (int i = 0; i < muteList.size(); i++) {
                LogUtils.e(muteList.get(i));
                if (StringUtil.isEquals(groupBean.groupId + "", muteList.get(i))) {
                    switch_btn.openSwitch();
                    break;
                }
            }
        }
    }

    public void getEmchat(List<MembersBean> members, boolean isTene) {
        // Example: 20 members shows "13/20" and the list is cut to the first 15. With 12 members
        // it shows "12". The "13" is fixed text, whatever role the user has.
        imageList.clear();
        if (!ListUtil.isEmpty(members)) {
            imageList.addAll(members);
            if (imageList.size() < 15) {
                group_num.setText(imageList.size() + "");
            } else {
                group_num.setText("13" + "/" + imageList.size());
            }
        }
        // Caps the grid at fifteen entries before any buttons are added; groupearl_zengjia then
        // frees cells for them.
        while (imageList.size() > 15) {
            imageList.remove(15);
        }
        // Only getGroupSelectInfo calls this, always with true, so the buttons are added after
        // every fetch.
        if (isTene) {
            groupearl_zengjia();
        }
    }

    /*
     * 添加 +、- 按钮
     */
    public void groupearl_zengjia() {

        MembersBean groupearl_zengjia = new MembersBean();
        MembersBean groupearl_jianshao = new MembersBean();
        // The placeholder cells carry only these nickname strings and no member id; the + cell is
        // added for everyone, the - cell only for the owner.
        groupearl_zengjia.nickname = "groupearl_zengjia";
        groupearl_jianshao.nickname = "Groupearl_jianshao";
        // With no members, no buttons are added and the method returns before
        // notifyDataSetChanged.
        if (imageList.size() == 0) {
            return;
        }

        if (!getGroupType()) {// 非活动群才显示按钮
            // With 14 entries, the owner drops one member so the two buttons still fit in 15
            // cells, e.g. 13 + 2; anyone else keeps 14 + 1.
            if (imageList.size() == 14 && isOwner()) {
                imageList.remove(imageList.size() - 1);// 为按钮腾出位置
            } else if (imageList.size() == 15) {
                if (isOwner()) {// 是群主
                    imageList.remove(imageList.size() - 1);// 为 - 按钮腾出位置
                }
                imageList.remove(imageList.size() - 1);// 为 + 按钮腾出位置
            }
            // Below 14 entries nothing is removed, e.g. 10 members become 12 cells for the owner
            // or 11 for others.
            if (isOwner()) {// 是群主
                imageList.add(groupearl_zengjia);
                imageList.add(groupearl_jianshao);
            } else {// 不是群主

                imageList.add(groupearl_zengjia);
            }

        }
        // The adapter is refreshed here, not in getEmchat, so when isTene is false the grid is not
        // notified.
        adapter.notifyDataSetChanged();
    }


    /**
     * 解散或者退出群组
     *
     * @param delete 是否解散
     */
    private void exitGroup(long groupId, boolean delete) {
        // Dissolve and leave differ only in the endpoint and the flags used afterwards; both send
        // just groupId.
        String url = delete ? UrlConstant.URL_GROUPCHAT_DEL : UrlConstant.URL_GROUPCHAT_EXIT;
        // 参数
        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", groupId + "");
        // Closed in onEnd, after success or error.
        dialogStartLoad("正在退出群聊。。。");
        // 发起请求
        new VolleyController(getTag(), Request.Method.POST, url, params, new BaseHttpListener() {
            @Override
            public void onSuccess(String urlTag, String code, String response) {
                super.onSuccess(urlTag, code, response);
                // Chooses the toast text only; the cleanup below runs for both paths.
                if (delete) {
                    ToastUtil.toast("当前聊天室已被创建者解散");
                } else {
                    ToastUtil.toast("退出群聊");
                }
                // Removes the local conversation, passing 0 for a dissolved group and 1 for a
                // group the user left.
                ChatUtils.deleteConversation2(delete ? 0 : 1, groupId);
                // Returns the launching intent unchanged with RESULT_OK, so the opener learns the
                // group is gone from this user's list.
                getActivity().setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onError(String tag, String json) {
                super.onError(tag, json);
                ToastUtil.toast(json);
            }

            @Override
            public void onEnd(String tag, String json) {
                dialogEndLoad();
            }
        }).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 6 is handled, and both the transfer and rename screens use it, so
        // either one refreshes the whole screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6:
                    getGroupSelectInfo(groupBean.groupId);
                    break;
            }
        }
    }
}
