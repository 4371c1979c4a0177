package com.jalnevo.togroup.ui.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.GroupchatCheckBean;
import com.jalnevo.togroup.biz.capture.CapturePresenter;
import com.jalnevo.togroup.chatmodule.adapter.AdapterConversation;
import com.jalnevo.togroup.chatmodule.bean.BeanPerson;
import com.jalnevo.togroup.chatmodule.ui.ChatActivity;
import com.jalnevo.togroup.chatmodule.view.LeftSwipeMenuRecyclerView;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.BaseApplication;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.friend.AddContactNewActivity;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.ui.friend.NewFriendsMsgActivity;
import com.jalnevo.togroup.ui.friend.SystemMsgActivity;
import com.jalnevo.togroup.ui.group.GroupAddConfirmActivity;
import com.jalnevo.togroup.ui.group.GroupDetalMsgNewActivity;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.me.CommentNewActivity;
import com.jalnevo.togroup.ui.me.capture.ICaptureView;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ShareUtil;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarFriendView;
import com.zy.sio.AlertListener;
import com.zy.sio.conn.ZActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * @Description: 会话
 */
public class FriendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ICaptureView {

    private SwipeRefreshLayout srl;
    private LeftSwipeMenuRecyclerView rv;
    private ImageView right_image;
    private QBadgeView addFriend;
    public ImageView addBadge;
    private ToolbarFriendView toolbarFriendView;
    private RelativeLayout saoyisao, add_contact,inviteFriends, addGroupChat;
    private CapturePresenter capturePresenter;
    private PopupWindow popupWindow;
    private View contentView;
    private AdapterConversation adapter;
    private RelativeLayout ll_systemmsg, application_item, contlistGroupList;
    private TextView tv_system, tv_comment, tv_friend;
    private QBadgeView commentBadge, apples, systemBadge;
    private int systems, apply, commentss, phoneList;
    private long sysCread, applyCread, commentCread;
    private Space system, friend, comment;
    private QBadgeView phoneListss;

    /**
     * what 0 reloads the list and ends the pull-to-refresh spinner, and what 1 redraws the toolbar
     * dot. The Handler uses the looper of the thread that creates the fragment, so messages run
     * there.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    adapter.update();
                    srl.setRefreshing(false);
                    break;
                case 1:
                    flishRightRed();
                    break;
            }
        }
    };

    @Override
    protected void init() {
        super.init();
        capturePresenter = new CapturePresenter();
        capturePresenter.attachView(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.ease_fragment_conversation_list;
    }

    @Override
    public void initViews(View rootView) {
        right_image = rootView.findViewById(R.id.right_image);
        ll_systemmsg = rootView.findViewById(R.id.ll_systemmsg);
        application_item = rootView.findViewById(R.id.application_item);
        contlistGroupList = rootView.findViewById(R.id.contlistGroupList);
        tv_system = rootView.findViewById(R.id.tv_system);
        tv_comment = rootView.findViewById(R.id.tv_comment);
        tv_friend = rootView.findViewById(R.id.tv_friend);
        system = rootView.findViewById(R.id.system);
        friend = rootView.findViewById(R.id.friend);
        comment = rootView.findViewById(R.id.comment);
        apples = new QBadgeView(getActivity());
        commentBadge = new QBadgeView(getActivity());
        systemBadge = new QBadgeView(getActivity());
        phoneListss = new QBadgeView(getActivity());
        addFriend = new QBadgeView(getActivity());


        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.ppw_add, null);
        // The popup is focusable, so a touch outside it or the back key closes it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        saoyisao = contentView.findViewById(R.id.saoyisao);
        add_contact = contentView.findViewById(R.id.add_contact);
        addGroupChat = contentView.findViewById(R.id.addGroupChat);
        inviteFriends = contentView.findViewById(R.id.invite_friends);
        addBadge = contentView.findViewById(R.id.applyHintImageView);
        // The cast requires HomeActivity as host, and any other activity makes it throw
        // ClassCastException. These fields seed the badges before the first onResume.
        systems = ((HomeActivity) getActivity()).getSystem();
        sysCread = ((HomeActivity) getActivity()).getSysCread();
        apply = ((HomeActivity) getActivity()).getApple();
        applyCread = ((HomeActivity) getActivity()).getAppleCread();
        commentss = ((HomeActivity) getActivity()).getComments();
        commentCread = ((HomeActivity) getActivity()).getCommentCread();
        phoneList = ((HomeActivity) getActivity()).getPhoneList();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        right_image.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showPopupWindow(v);
            }
        });

        ll_systemmsg.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SystemMsgActivity.intentMe(getActivity());
            }
        });

        application_item.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                NewFriendsMsgActivity.intentMe(getActivity());
            }
        });

        contlistGroupList.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CommentNewActivity.intentMe(getActivity());
            }
        });
    }

    @Override
    protected void zinit(View rootView) {
        super.zinit(rootView);
        findViews(rootView);
        initRecyclerView();
    }

    private void findViews(View rootView) {
        srl = rootView.findViewById(R.id.srl);
        rv = rootView.findViewById(R.id.rv);
    }

    private void initRecyclerView() {
        srl.setOnRefreshListener(this);// 下拉刷新的监听
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter's alert callback asks HomeActivity to refresh its message UI.
        rv.setAdapter(adapter = new AdapterConversation((ZActivity) getActivity(), rv, new AlertListener() {
            @Override
            public void alert() {
                ((HomeActivity) getActivity()).refreshUIWithMessage();
            }
        }));
    }

    @Override
    public void onRefresh() {
        // Goes through the handler, so the reload runs on a later pass of the message loop rather
        // than inside the refresh callback.
        mHandler.sendEmptyMessage(0);
    }

    /**
     * Reloads the list and the activity's message counters. Called at the end of onResume and
     * whenever the fragment is shown again.
     */
    public void inThis() {
        onRefresh();
        ((HomeActivity) getActivity()).refreshUIWithMessage();
    }

    public void flishRightRed() {
        if (toolbarFriendView != null) {
            // The right image shows only while the home chat notification count is above zero.
            boolean foo = BaseApplication.notifyNumBean.getNotifyHomeChat() > 0 ? true : false;
            toolbarFriendView.setRightImageVisibility(foo ? View.VISIBLE : View.GONE);
        }
    }

    private void showPopupWindow(View v) {
        // The menu listeners are set again on every show, and each item closes the popup as part
        // of its action.
        saoyisao.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                captue();
                popupWindow.dismiss();
            }
        });

        add_contact.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                AddContactNewActivity.intentMe(getActivity());
                popupWindow.dismiss();
            }
        });

        inviteFriends.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                popupWindow.dismiss();
                ShareUtil.getShareNewDialog(getActivity(), "我发现一个好玩的活动社交平台，一起来玩啊！", "点击直接下载谷谷乐App", ShareUtil.shareURLApp(), ShareUtil.getPic(ConvertUtil.stringToList(ToGroupApplication.userProfileBean.avatar), ToGroupApplication.userProfileBean.avatar));
            }
        });
        addGroupChat.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), GroupDetalMsgNewActivity.class).putExtra("type", 3));
                popupWindow.dismiss();
            }
        });


        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        popupWindow.showAsDropDown(v);
    }


    private void searchFriByUserId(Long userId) {
        FriendDetailsNewActivity.intentMe(getActivity(), userId);
    }

    @Override
    public void confirmOnSuccess(BaseBean bean, String msg, boolean isSuccess) {

    }

    @Override
    public void check(GroupchatCheckBean bean) {
        // ret 1 opens the group chat directly with an empty name and image. Any other value sends
        // the user to the join confirmation with the group id.
        if (bean.ret == 1) { // 跳到聊天
            BeanPerson b = new BeanPerson();
            b.type = 2;
            b.groupId = ConvertUtil.stringToLong(bean.groupId);
            b.name = "";
            b.imageUrl = "";
            ChatActivity.intentMe(getActivity(), b);
        } else {
            GroupAddConfirmActivity.intentMe(getActivity(), bean.groupId);
        }
    }

    /**
     * Opens the QR scanner and routes the decoded text by its leading digit.
     */
    private void captue() {
        QrConfig options = new QrConfig.Builder()
                .setDesText("将二维码/条码放入取景框内,即可自动扫描")//扫描框下文字
                .setTitleText("扫一扫")
                .setShowDes(true)//是否显示扫描框下面文字
                .setShowTitle(true)//显示标题
                .setShowLight(true)//显示手电筒按钮
                .setShowAlbum(true)//显示从相册选择按钮
                .setCornerColor(Color.parseColor("#7094F3"))//设置扫描框颜色
                .setLineColor((Color.WHITE))//设置扫描线颜色
                .setLineSpeed(3000)//设置扫描线速度
                .setScanType(1)//设置扫码类型
                .setScanViewType(1)//设置扫描框类型
                .setCustombarcodeformat(25)//设置条码格式
                .setPlaySound(true)//是否扫描成功后bi~的声音
                .setIsOnlyCenter(true)//是否只识别框中内容(默认为全屏识别)
                .setTitleBackgroudColor(Color.parseColor("#00000000"))//顶部标题栏背景颜色
                .setTitleTextColor(Color.WHITE)//顶部标题栏标题颜色
                .setCornerWidth(30)//扫描框角宽度
                .create();
        QrManager.getInstance().init(options).startScan(getActivity(), new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(String result) {
                // An empty scan result is ignored, so no page opens and no toast shows.
                if (result.isEmpty())
                    return;
                // Only the leading character picks the kind: 1 user, 2 order, 3 group chat.
                // Results starting with anything else are dropped without feedback.
                if (result.startsWith("1")) { // 用户
                    // The user id is the text between the first and the last underscore. A
                    // user's shown code is "1_" + userId with "_groupearl" added
                    // (SelfHighDialog.getQrImg), so "1_123_groupearl" gives 123.
                    Long userId;
                    try {
                        userId = Long.parseLong(result.substring(result.indexOf("_") + 1, result.lastIndexOf("_")));
                    } catch (IndexOutOfBoundsException | NumberFormatException e) {
                        return;
                    }
                    searchFriByUserId(userId);
                } else if (result.startsWith("2")) {
                    // Same slicing as the user branch. The order number is whatever lies between
                    // the first and the last underscore, kept as text.
                    String oderno;
                    try {
                        oderno = result.substring(result.indexOf("_") + 1, result.lastIndexOf("_"));
                    } catch (IndexOutOfBoundsException e) {
                        return;
                    }
                    capturePresenter.orderConfirmPwd(oderno);
                } else if (result.startsWith("3")) { // 群聊
                    // Group codes split on underscores into prefix, group id and expiry time, so
                    // "3_88_t" gives group id "88". With fewer than three parts or a non-numeric
                    // time the scan is ignored.
                    List<String> stringList = ConvertUtil.stringToList(result, "_");
                    String groupId;
                    long time;
                    try {
                        groupId = stringList.get(1);
                        time = Long.parseLong(stringList.get(2));
                    } catch (IndexOutOfBoundsException | NumberFormatException e) {
                        return;
                    }
                    // 10位时间戳为秒，转为毫秒
                    if (("" + time).length() == 10) {
                        time = time * 1000;
                    }

                    // A 10-digit seconds value times 1000 becomes a 13-digit millisecond value,
                    // and any other length is taken as milliseconds as is. The code is accepted
                    // only while this time lies strictly after now, so a time equal to now already
                    // counts as expired.
                    boolean flag = time > TimeUtil.getNowTime();
                    if (flag) {
                        capturePresenter.groupchatCheckPwd(groupId);
                    } else {
                        ToastUtil.toast("该二维码已过期，请重新生成");
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration is dropped only when the fragment is destroyed, so hiding or pausing keeps
        // events coming.
        EventBus.getDefault().unregister(this);
    }

    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void userEventBus(MessageEventBus bean) {
        // Types 24 to 26 each store a count and a creation time. A count above zero shows the time
        // and a numbered badge. Zero or below clears the time and hides the badge. Type 30 only
        // reloads the conversation list.
        switch (bean.getType()) {
            case 24: //通讯录申请好友
                apply = bean.getNumber();
                applyCread = bean.getCreated();
                if (apply > 0) {
                    String time = TimeUtil.stampToDateHHMM(applyCread + "");
                    tv_friend.setText(time);
                    apples.bindTarget(friend).setBadgeNumber(apply).setBadgeGravity(Gravity.CENTER);


                } else {
                    tv_friend.setText("");
                    apples.bindTarget(friend).setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
                }
                break;
            case 25: //通知栏动态评论
                commentss = bean.getNumber();
                commentCread = bean.getCreated();
                if (commentss > 0) {
                    String time = TimeUtil.stampToDateHHMM(commentCread + "");
                    tv_comment.setText(time);
                    commentBadge.bindTarget(comment).setBadgeNumber(commentss).setBadgeGravity(Gravity.CENTER);

                } else {
                    tv_comment.setText("");
                    commentBadge.bindTarget(comment).setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
                }
                break;
            case 26: //通知栏活动通知
                systems = bean.getNumber();
                sysCread = bean.getCreated();
                if (systems > 0) {
                    systemBadge.bindTarget(system).setBadgeNumber(systems).setBadgeGravity(Gravity.CENTER);
                    String time = TimeUtil.stampToDateHHMM(sysCread + "");
                    tv_system.setText(time + "");
                } else {
                    systemBadge.bindTarget(system).setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
                    tv_system.setText("");
                }
                break;
            case 27: //通讯录
                phoneList = bean.getNumber();
                if (phoneList > 0) {
                    addBadge.setVisibility(View.VISIBLE);
                    // A negative number makes QBadgeView draw a plain dot with no count, and 0
                    // removes it. The popup's hint image is toggled in step, so the hint shows
                    // both on the toolbar icon and inside the menu.
                    phoneListss.bindTarget(right_image).setBadgeNumber(-1).setBadgeGravity(Gravity.TOP | Gravity.END);
                } else {
                    addBadge.setVisibility(View.GONE);
                    phoneListss.bindTarget(right_image).setBadgeNumber(0).setBadgeGravity(Gravity.TOP | Gravity.END);
                }
                break;
            case 30:
                adapter.update();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        addBadge = contentView.findViewById(R.id.applyHintImageView);
        // Counts and times are read again from HomeActivity on every resume, replacing whatever
        // the events stored while the fragment was paused.
        systems = ((HomeActivity) getActivity()).getSystem();
        sysCread = ((HomeActivity) getActivity()).getSysCread();
        apply = ((HomeActivity) getActivity()).getApple();
        applyCread = ((HomeActivity) getActivity()).getAppleCread();
        commentss = ((HomeActivity) getActivity()).getComments();
        commentCread = ((HomeActivity) getActivity()).getCommentCread();
        phoneList = ((HomeActivity) getActivity()).getPhoneList();

        // Posts the refreshed contact count as a type 27 event so other subscribers get
        // HomeActivity's value. The badges below are also set directly from the fields.
        MessageEventBus eventBus = new MessageEventBus(27);
        eventBus.setNumber(phoneList);
        EventBus.getDefault().post(eventBus);

        if (systems > 0) {
            systemBadge.bindTarget(system).setBadgeNumber(systems).setBadgeGravity(Gravity.CENTER);
            String time = TimeUtil.stampToDateHHMM(sysCread + "");
            tv_system.setText(time);
        } else {
            systemBadge.bindTarget(system).setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
            tv_system.setText("");
        }
        if (apply > 0) {
            String time = TimeUtil.stampToDateHHMM(applyCread + "");
            tv_friend.setText(time);
            apples.bindTarget(friend).setBadgeNumber(apply).setBadgeGravity(Gravity.CENTER);
        } else {
            tv_friend.setText("");
            apples.bindTarget(friend).setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
        }
        if (commentss > 0) {
            String time = TimeUtil.stampToDateHHMM(commentCread + "");
            tv_comment.setText(time);
            commentBadge.bindTarget(comment).setBadgeNumber(commentss).setBadgeGravity(Gravity.CENTER);
        } else {
            tv_comment.setText("");
            commentBadge.bindTarget(comment).setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
        }
        if (phoneList > 0) {
            addBadge.setVisibility(View.VISIBLE);
            phoneListss.bindTarget(right_image).setBadgeNumber(-1).setBadgeGravity(Gravity.TOP | Gravity.END);
        } else {
            addBadge.setVisibility(View.GONE);
            phoneListss.bindTarget(right_image).setBadgeNumber(0).setBadgeGravity(Gravity.TOP | Gravity.END);
        }
        inThis();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment is shown again. Unlike onResume, it redraws from the cached
        // fields and does not read HomeActivity.
        if (!hidden) {
            addBadge = contentView.findViewById(R.id.applyHintImageView);
            if (systems > 0) {
                systemBadge.bindTarget(system).setBadgeNumber(systems).setBadgeGravity(Gravity.CENTER);
                String time = TimeUtil.stampToDateHHMM(sysCread + "");
                tv_system.setText(time);
            } else {
                systemBadge.bindTarget(system).setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
                tv_system.setText("");
            }
            if (apply > 0) {
                String time = TimeUtil.stampToDateHHMM(applyCread + "");
                tv_friend.setText(time);
                apples.bindTarget(friend).setBadgeNumber(apply).setBadgeGravity(Gravity.CENTER);
            } else {
                tv_friend.setText("");
                apples.bindTarget(friend).setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
            }
            if (commentss > 0) {
                String time = TimeUtil.stampToDateHHMM(commentCread + "");
                tv_comment.setText(time);
                commentBadge.bindTarget(comment).setBadgeNumber(commentss).setBadgeGravity(Gravity.CENTER);
            } else {
                tv_comment.setText("");
                commentBadge.bindTarget(comment).setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
            }
            if (phoneList > 0) {
                addBadge.setVisibility(View.VISIBLE);
                phoneListss.bindTarget(right_image).setBadgeNumber(-1).setBadgeGravity(Gravity.TOP | Gravity.END);
            } else {
                addBadge.setVisibility(View.GONE);
                phoneListss.bindTarget(right_image).setBadgeNumber(0).setBadgeGravity(Gravity.TOP | Gravity.END);
            }
            inThis();
        }
    }
}
