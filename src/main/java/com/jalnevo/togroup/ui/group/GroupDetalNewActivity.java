/*
 * Shows one group chat's details: its name and member count, a grid of member avatars, and a group
 * QR code. It also offers actions to clear the chat history, toggle saving the group, transfer
 * ownership, rename, and leave or dissolve. The group passed through intentMe is drawn first.
 * getGroupSelectInfo then posts the group id and replaces groupBean with the server copy, refills
 * the avatar grid through getEmchat and groupearl_zengjia, reapplies setData, and only then
 * installs the owner-dependent click handlers in setListener. isOwner compares the current
 * groupBean.owner with the logged-in user id, so every owner-only control follows whichever copy
 * is loaded. The rename and transfer screens return with request code 6, which triggers a reload;
 * leaving or dissolving finishes with RESULT_OK for the caller.
 */
package com.jalnevo.togroup.ui.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.jalnevo.togroup.biz.group.IGroupView;
import com.jalnevo.togroup.biz.group.MyGrouptPresenter;
import com.jalnevo.togroup.biz.group.resb.ResList;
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
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.EaseSwitchButton;
import com.jalnevo.togroup.view.SelfHighDialog;
import com.jalnevo.togroup.view.SelfHighGroupDialog;
import com.jalnevo.togroup.view.dialog.CommonBottomDialog;
import com.jalnevo.togroup.view.dialog.CommonDialog;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 群详情
 */
public class GroupDetalNewActivity extends BaseActivity implements IGroupView {

    private ToolbarView toolbarView;
    private RecyclerView recyclerView;
    //全部群成员
    private TextView allGroupDetails;
    //修改群名称
    private RelativeLayout groupDetailsLayout;
    // 群名称
    private TextView groupDetailsName;
    //群成员图片数组
    private List<MembersBean> imageList = new ArrayList<>();
    private CommonRecyclerAdapter<MembersBean> adapter;  //主界面gridview中的图片适配器
    //保存群聊
    EaseSwitchButton switch_btn_preserve;
    //切换群主
    LinearLayout groupDetalChangeGroupOwner;
    //解散群聊
    Button allCommonTextView;

    private ImageView groupDetailsQRCodeView;
    private RelativeLayout groupDetailsClearRecords;
    private LinearLayout groupDetalQRCode;
    private RelativeLayout rl_switch_preserve_groupmsg;

    /**
     * Bundle key under which intentMe stores the serialized group and init reads it back.
     */
    private static final String GROUP_INFO = "GroupBean";
    private GroupInfoBean groupBean;
    /**
     * Read once when the activity object is constructed; isOwner compares it with groupBean.owner.
     */
    private long myID = UserManager.getUserToken().userId;
    private MyGrouptPresenter mGroupPresenter;

    /**
     * Filled in initData from the cached "GroupDetailMuteList" string; nothing else in this class
     * reads it.
     */
    private List<String> muteList = new ArrayList<>();
    /**
     * QR expiry stamp in seconds: the current millisecond time divided by 1000, plus three
     * getOneDayTime units. The QR dialog multiplies it by 1000 to format the month and day. It is
     * computed once per activity instance, so reopening the screen gives a new expiry.
     */
    private long time = TimeUtil.getNowTime() / 1000 + 3 * TimeUtil.getOneDayTime();

    public static void intentMe(Activity activity, GroupInfoBean groupBean) {
        Intent intent = new Intent(activity, GroupDetalNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(GROUP_INFO, groupBean);
        intent.putExtras(bundle);
        // Request code 7 lets the caller's onActivityResult see the RESULT_OK that exitGroup sets
        // before finishing.
        activity.startActivityForResult(intent, 7);
    }

    @Override
    protected void init() {
        super.init();
        // Requires the extras bundle that intentMe builds; an intent without extras fails here.
        groupBean = (GroupInfoBean) getIntent().getExtras().getSerializable(GROUP_INFO);
        mGroupPresenter = new MyGrouptPresenter();
        // The same presenter is kept in the inherited presenter field and is then attached with
        // this activity as its IGroupView.
        presenter = mGroupPresenter;
        mGroupPresenter.attachView(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("聊天信息");
        toolbarView.setLeftTitle("");
        toolbarView.setBackImageView(getActivity());
        allCommonTextView.setText("删除并退出");

        overTimeForActivity = true;
    }

    @Override
    public void initViews() {
        super.initViews();
        this.toolbarView = (ToolbarView) this.findViewById(R.id.toolbarView);
        switch_btn_preserve = (EaseSwitchButton) this.findViewById(R.id.switch_btn_preserve);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        this.allCommonTextView = (Button) this.findViewById(R.id.allCommonTextView);
        this.groupDetailsQRCodeView = (ImageView) this.findViewById(R.id.groupDetailsQRCodeView);
        this.groupDetailsName = (TextView) this.findViewById(R.id.groupDetailsName);
        this.allGroupDetails = (TextView) this.findViewById(R.id.allGroupDetails);
        this.groupDetalChangeGroupOwner = (LinearLayout) this.findViewById(R.id.groupDetalChangeGroupOwner);
        groupDetailsClearRecords = findViewById(R.id.groupDetailsClearRecords);
        groupDetalQRCode = findViewById(R.id.groupDetalQRCode);
        rl_switch_preserve_groupmsg = findViewById(R.id.rl_switch_preserve_groupmsg);

        this.groupDetailsLayout = (RelativeLayout) this.findViewById(R.id.groupDetailsLayout);
    }

    @Override
    protected void initData() {
        super.initData();
        groupDetailsName.setText(groupBean.name);
        // Draws a QR at size 50 from the intent's group id and the expiry stamp before any server
        // reply arrives.
        groupDetailsQRCodeView.setImageBitmap(SelfHighDialog.getQrImg(SelfHighDialog.getGroupQRCode("" + groupBean.groupId, "" + time), 50));

        // The adapter must exist before groupearl_zengjia calls notifyDataSetChanged on it.
        initAdapterOnly();
        // A missing cache entry that converts to null simply leaves muteList empty.
        List<String> list = ConvertUtil.stringToList(lruJsonCache.getAsString("GroupDetailMuteList"));
        LogUtils.e(list);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                muteList.add(list.get(i));
            }
        }
        // Shows the intent's copy immediately; getGroupSelectInfo later overwrites it with the
        // server copy.
        setData(groupBean);
        getGroupSelectInfo(groupBean.groupId);
    }


    @Override
    protected void initListeners() {
        groupDetailsClearRecords.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only a confirmed dialog clears anything; the person bean with type 2 and the
                // group id identifies the group conversation passed to ChatUtils.removePersonChat.
                new CommonDialog(getActivity(), R.style.commonDialog, "提示", new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            BeanPerson p = new BeanPerson();
                            p.type = 2;
                            p.groupId = groupBean.groupId;
                            ChatUtils.removePersonChat(p);
                        }
                    }
                }).setTitle("确定清空聊天记录").setPositiveButton("确定").show();

            }
        });
        groupDetalQRCode.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SelfHighGroupDialog d = new SelfHighGroupDialog(getActivity());
                // This QR uses the expiry in milliseconds, and the notice text prints the same
                // instant as a month and day.
                d.setQrImg(SelfHighDialog.getGroupQRCode(groupBean.groupId + "", time * 1000 + ""));
                d.setNineAvatar(groupBean.avatar);
                d.setNickName(groupBean.name).setRecommend("该二维码3天内(" + TimeUtil.getTime(time * 1000, "MM月d日") + "前)有效，\n重新进入将更新").show();
            }
        });
        switch_btn_preserve.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Sends 0 to turn saving off or 1 to turn it on, then flips the switch at once
                // without waiting for a server reply.
                if (switch_btn_preserve.isSwitchOpen()) {
                    mGroupPresenter.groupState(groupBean.groupId, 0);
                    switch_btn_preserve.closeSwitch();
                } else {
                    mGroupPresenter.groupState(groupBean.groupId, 1);
                    switch_btn_preserve.openSwitch();
                }
            }
        });
    }

    //监听器
    private void setListener() {
        //转让群主
        groupDetalChangeGroupOwner.setOnClickListener(new OnNoDoubleClickListener() {
            // Transfer opens GroupDetalMsgNewActivity with type 4 and request code 6, so a
            // RESULT_OK result reloads the group.
            @Override
            protected void onNoDoubleClick(View v) {
                if (!isOwner()) {
                    ToastUtil.toast("只有群主才能转让");
                    return;
                }
                getActivity().startActivityForResult(
                        new Intent(getActivity(), GroupDetalMsgNewActivity.class).putExtra("type", 4).putExtra("groupId", groupBean.groupId), 6);
            }
        });
        //解散群聊
        allCommonTextView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Owners of activity groups cannot leave; getGroupType returns false in this
                // class, so this check does not stop them here.
                if (isOwner() && getGroupType()) {
                    ToastUtil.toast("群主不可退出活动群");
                    return;
                }
                // Members leave immediately without confirmation. Owners must confirm twice, first
                // in the bottom sheet and then in the dissolve dialog, before exitGroup runs with
                // true.
                if (!isOwner()) {
                    exitGroup(groupBean.groupId, false);
                } else {
                    new CommonBottomDialog(getActivity(), new CommonBottomDialog.OnCloseListener() {
                        @Override
                        public void onClick(boolean confirm) {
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
            }
        });
        //展示全部群聊成员
        allGroupDetails.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Started without a request code, so nothing done on that screen reloads this one.
                Intent intent = new Intent(getActivity(), GroupDetailAttendeeListActivity.class);
                intent.putExtra("groupId", groupBean.groupId);
                startActivity(intent);
            }
        });
        //改群名称
        groupDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOwner()) {
                    ToastUtil.toast("只有群主才能修改群名");
                    return;
                }
                // Request code 6 makes onActivityResult refetch the group after a successful
                // rename.
                startActivityForResult(new Intent(getActivity(), GroupModifyNameActivity.class)
                        .putExtra("groupId", groupBean.groupId)
                        .putExtra("name", groupBean.name), 6);

            }
        });
    }

    public void initAdapterOnly() {
        //设置gridview的列数
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Built over imageList, which getEmchat and groupearl_zengjia edit in place before
        // notifying this adapter.
        adapter = new GroupDetailListAdapter().getAdapter(this, imageList, false, groupBean.groupId);
        recyclerView.setAdapter(adapter);
    }

    protected boolean isOwner() {
        // Uses the current groupBean, so the answer can change after each reload replaces it.
        return groupBean.owner == myID;
    }

    /**
     * 根据群组id获取群详情
     */
    public void getGroupSelectInfo(long groupId) {
        // The loading dialog opened here is closed in onEnd, which runs after either success or
        // error.
        dialogStartLoad("");
        String url = UrlConstant.URL_GROUPCHAT_INFO;
        final HashMap<String, String> map = new HashMap<>();
        map.put("groupId", groupId + "");
        VolleyController request = new VolleyController(getTag(), Request.Method.POST, url, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String url, String message, String data) {
                super.onSuccess(url, message, data);
                // Replaces the whole group object, including owner, name, num and members, that
                // the other methods read.
                GroupInfoBean groupInfoBean = GroupParse.getInstance().infoParse(data).getGroupInfoBean();
                groupBean = groupInfoBean;
                //根据群聊对象获取对应群的群成员，显示在群详情九宫格中
                getEmchat(groupBean.members, true);
                setData(groupBean);
                // Handlers are installed only after a successful load. Until then, or after an
                // error, transfer, leave, member list and rename do nothing. Each reload installs
                // fresh handlers that replace the previous ones.
                setListener();
            }

            @Override
            public void onError(String url, String message) {
                super.onError(url, message);
                ToastUtil.toast(message);
            }

            @Override
            public void onEnd(String url, String message) {
                super.onEnd(url, message);
                dialogEndLoad();
            }
        });
        request.execute();
    }

    //统一填充数据
    public void setData(GroupInfoBean groupBean) {
        // Title reads as name followed by the member count in parentheses, for example "Team(8)".
        toolbarView.setLeftTitle(groupBean.name + "(" + groupBean.num + ")");
        groupDetailsName.setText(groupBean.name);
        // Non-owners get the transfer row hidden, a gray name and the leave label. Owners get the
        // transfer row, a black name and the dissolve label.
        if (!isOwner()) {  //不是群主
            groupDetalChangeGroupOwner.setVisibility(View.GONE);
            groupDetailsName.setTextColor(getResources().getColor(R.color.gray_a2a2a2));

            allCommonTextView.setText("删除并退出");
        } else {   //是群主
            groupDetalChangeGroupOwner.setVisibility(View.VISIBLE);

            groupDetailsName.setTextColor(getResources().getColor(R.color.black));
            allCommonTextView.setText("解散本群");
        }
        // The QR row is hidden only for activity groups; since getGroupType returns false here, it
        // is always visible.
        if (getGroupType()) {
            groupDetalQRCode.setVisibility(View.GONE);
        } else {
            groupDetalQRCode.setVisibility(View.VISIBLE);
        }
        // Redraws the inline QR, because the group id may come from the refreshed server copy.
        groupDetailsQRCodeView.setImageBitmap(SelfHighDialog.getQrImg(SelfHighDialog.getGroupQRCode("" + groupBean.groupId, "" + time), 50));
    }

    /**
     * 填充群成员头像列表，最多保留15个
     */
    public void getEmchat(List<MembersBean> list, boolean isReset) {
        // Clears first, so a null or empty member list leaves the grid empty.
        imageList.clear();
        if (!ListUtil.isEmpty(list)) {
            imageList.addAll(list);
        }
        // Keeps the first 15 members. With 20 members, index 15 is removed five times, leaving 15.
        while (15 < imageList.size()) {
            imageList.remove(15);
        }
        if (isReset) {
            groupearl_zengjia();
        }
    }

    /**
     * 在成员列表尾部追加+号（群主还追加-号），列表已满时先腾出位置；
     * 列表为空时不添加
     */
    public void groupearl_zengjia() {
        // Marker beans carry only a nickname; the adapter receives them in the same list as real
        // members.
        MembersBean showplus = new MembersBean();
        MembersBean showsubtract = new MembersBean();
        showplus.nickname = "groupearl_zengjia";//groupearl_zengjia是加号的显示
        showsubtract.nickname = "Groupearl_jianshao"; //Groupearl_jianshao是减号的显示
        // An empty list returns before notifyDataSetChanged is called.
        if (imageList.size() == 0) {
            return;
        }
        if (!getGroupType()) {
            // Makes room so the grid never exceeds 15 tiles. An owner with 14 members drops one
            // and adds plus and minus, giving 15. An owner with 15 drops two and adds two, giving
            // 15. A non-owner with 15 drops one and adds plus, giving 15. A non-owner with 14 just
            // adds plus, giving 15.
            if (imageList.size() == 14 && isOwner()) {
                imageList.remove(imageList.size() - 1);
            } else if (imageList.size() == 15) {
                if (isOwner()) {
                    imageList.remove(imageList.size() - 1);
                }
                imageList.remove(imageList.size() - 1);
            }
            if (isOwner()) {
                imageList.add(showplus);
                imageList.add(showsubtract);
            } else {
                imageList.add(showplus);
            }
        }
        // Reached for every non-empty list, including activity groups where no tiles are added.
        adapter.notifyDataSetChanged();
    }


    /**
     * 退出或者解散群聊调接口
     */
    private void exitGroup(final long groupId, final boolean result) {
        // A result of true posts to the dissolve URL; false posts to the exit URL.
        String url;
        if (result) {
            url = UrlConstant.URL_GROUPCHAT_DEL;
        } else {
            url = UrlConstant.URL_GROUPCHAT_EXIT;
        }
        final HashMap<String, String> map = new HashMap<>();
        map.put("groupId", groupId + "");
        // The loading dialog is closed in onEnd whether the call succeeds or fails.
        dialogStartLoad("正在退出群聊。。。");
        new VolleyController(getTag(), Request.Method.POST, url, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String url, String message, String data) {
                super.onSuccess(url, message, data);
                if (result) {
                    ToastUtil.toast("当前聊天室已被创建者解散");
                } else {
                    ToastUtil.toast("退出群聊");
                }
                // Passes 0 after dissolving and 1 after leaving, with the group id, so the local
                // conversation is removed.
                ChatUtils.deleteConversation2(result ? 0 : 1, groupId);
                // Returns RESULT_OK with the original intent to whoever started this screen, then
                // closes it.
                getActivity().setResult(Activity.RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onError(String url, String message) {
                super.onError(url, message);
                ToastUtil.toast(message);
            }

            @Override
            public void onEnd(String url, String message) {
                dialogEndLoad();
            }
        }).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both rename and ownership transfer use request code 6, so either one refetches the group
        // on success.
        if (resultCode == RESULT_OK && requestCode == 6) {
            getGroupSelectInfo(groupBean.groupId);
        }
    }

    /**
     * 获取群的类型，true是活动群，false是普通群
     */
    protected boolean getGroupType() {
        // Subclasses can override this to mark an activity group; here it always reports a normal
        // group.
        return false;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_group_new_details;
    }

    @Override
    public void onGroupResult(ResList groupResB) {

    }
}
