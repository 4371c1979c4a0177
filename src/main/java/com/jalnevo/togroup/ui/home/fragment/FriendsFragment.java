/*
 * Shows the conversation list together with three notification rows (friend applications, received
 * comments, system messages), each with a badge count and an HH:mm time label, plus a top-right
 * image that opens a popup menu for scanning, adding contacts, creating a group chat and inviting
 * people. Counts arrive two ways: the public setters copy them into the MineMsg state and post a
 * message to `handler`, which redraws one row; sticky EventBus events only update that state, and
 * onResume or onHiddenChanged redraw every row from it. initViews must run before any setter or
 * event, because it creates the MineMsg objects they write into. A scanned QR result is routed by
 * its first character to a user page, a presenter call, or a group-chat check whose answer returns
 * through check().
 */
package com.jalnevo.togroup.ui.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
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
import com.jalnevo.togroup.chatmodule.MineMsg;
import com.jalnevo.togroup.chatmodule.adapter.AdapterConversation;
import com.jalnevo.togroup.chatmodule.bean.BeanPerson;
import com.jalnevo.togroup.chatmodule.ui.ChatActivity;
import com.jalnevo.togroup.chatmodule.view.LeftSwipeMenuRecyclerView;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.BaseApplication;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.friend.AddContactActivity;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.ui.friend.NewFriendsMsgActivity;
import com.jalnevo.togroup.ui.friend.SystemMsgActivity;
import com.jalnevo.togroup.ui.group.GroupAddConfirmActivity;
import com.jalnevo.togroup.ui.group.GroupDetalMsgNewActivity;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.me.CommentActivity;
import com.jalnevo.togroup.ui.me.capture.ICaptureView;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ShareUtil;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarFriendView;
import com.zy.sio.AlertListener;
import com.zy.sio.LLog;
import com.zy.sio.conn.ZActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class FriendsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        ICaptureView {

    /**
     * Badge views created in initViews; each is bound to its target view only when a row is drawn,
     * and bindTarget is repeated on every redraw.
     */
    private QBadgeView apples;
    private QBadgeView commentBadge;
    private QBadgeView systemBadge;
    private QBadgeView phoneListss;
    private PopupWindow popupWindow;
    private ImageView right_image, iv;
    private ToolbarFriendView toolbarFriendView;
    private CapturePresenter capturePresenter;
    private RelativeLayout saoyisao;
    private RelativeLayout add_contact;
    private RelativeLayout addGroupChat;
    private RelativeLayout inviteFriends;
    private RelativeLayout application_item, contlistGroupList, ll_systemmsg;
    private Space comment, system, friend;
    private TextView tv_friend, tv_comment, tv_system;
    /**
     * State per row: count plus the creation time in epoch milliseconds; zero count means the row
     * is cleared. `sys` is redrawn by what code 1, `msg` by 2, `comments` by 3 and `phoneList` by
     * 4.
     */
    private MineMsg sys, msg, comments, phoneList;
    /**
     * Static, so these last formatted times are shared by every instance of the fragment, not kept
     * per fragment.
     */
    private static String sysss, friedns, commentss;

    /**
     * Copies the system-message count and time into state, then posts what code 1 so the row is
     * redrawn on the looper that `handler` is bound to.
     */
    public void setSys(MineMsg obj) {
        Looper.getMainLooper();
        Looper.myLooper();
        sys.setCreated(obj.getCreated());
        sys.setNum(obj.getNum());
        Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * Only the count is stored for this row; its time is never shown.
     */
    public void setPhonelist(MineMsg obj) {

        phoneList.setNum(obj.getNum());
        Message message = handler.obtainMessage();
        message.what = 4;
        message.obj = obj;
        handler.sendMessage(message);
    }

    private SwipeRefreshLayout srl;
    private LeftSwipeMenuRecyclerView friendsRecyclerView;
    private AdapterConversation adapter;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * setters called from another thread still redraw on that looper. Each branch replaces the
     * state field with the posted object, so the state then points at the caller's MineMsg.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && msg.obj instanceof MineMsg) {
                sys = (MineMsg) msg.obj;
                // With a non-zero count but created equal to 0, neither branch changes the label
                // or badge, so the previous display stays.
                if (sys.getNum() == 0) {
                    tv_system.setText("");
                    systemBadge.bindTarget(system).setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
                } else if (sys.getNum() != 0) {
                    if (sys.getCreated() != 0) {
                        sysss = stampToDate("" + sys.getCreated());
                        tv_system.setText(sysss);
                        systemBadge.bindTarget(system).setBadgeNumber(sys.getNum()).setBadgeGravity(Gravity.CENTER);
                    }
                }
            }
            if (msg.what == 2 && msg.obj instanceof MineMsg) {
                // The parameter `msg` hides the field of the same name, so the field has to be
                // reached through FriendsFragment.this.
                FriendsFragment.this.msg = (MineMsg) msg.obj;

                if (FriendsFragment.this.msg.getNum() == 0) {
                    tv_friend.setText("");
                    apples.bindTarget(friend).setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
                } else if (FriendsFragment.this.msg.getNum() != 0) {
                    if (FriendsFragment.this.msg.getCreated() != 0) {
                        String registerDates = "" + FriendsFragment.this.msg.getCreated();
                        friedns = stampToDate(registerDates);
                        tv_friend.setText(friedns);
                        apples.bindTarget(friend).setBadgeNumber(FriendsFragment.this.msg.getNum()).setBadgeGravity(Gravity.CENTER);
                    }
                }
            }
            if (msg.what == 3 && msg.obj instanceof MineMsg) {
                comments = (MineMsg) msg.obj;
                if (comments.getNum() == 0) {
                    tv_comment.setText("");
                    commentBadge.bindTarget(comment).setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
                } else if (comments.getNum() != 0) {
                    if (comments.getCreated() != 0) {
                        commentss = stampToDate("" + comments.getCreated());
                        tv_comment.setText(commentss);
                        commentBadge.bindTarget(comment).setBadgeNumber(comments.getNum()).setBadgeGravity(Gravity.CENTER);
                    }
                }
            }
            if (msg.what == 4 && msg.obj instanceof MineMsg) {
                phoneList = (MineMsg) msg.obj;
                // Any non-zero count shows the hint image inside the popup and puts a badge with
                // -1 on the right image; QBadgeView draws a negative number as a plain dot and
                // hides the badge at 0.
                if (phoneList.getNum() != 0) {
                    iv.setVisibility(View.VISIBLE);
                    phoneListss.bindTarget(right_image).setBadgeNumber(-1).setBadgeGravity(Gravity.END | Gravity.TOP);
                } else {
                    iv.setVisibility(View.GONE);
                    phoneListss.bindTarget(right_image).setBadgeNumber(0).setBadgeGravity(Gravity.END | Gravity.TOP);
                }
            }
        }
    };

    /**
     * Parses the string as epoch milliseconds and keeps only hour and minute in the device's
     * default time zone, dropping the date. For example, "3600000" gives "01:00" when that zone is
     * UTC. A non-numeric string throws NumberFormatException.
     */
    public static String stampToDate(String s) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long lt = new Long(s);
        Date date = new Date(lt);

        return sdf.format(date);
    }

    public FriendsFragment() {
    }

    @Override
    public int getLayoutResID() {
        return R.layout.ease_fragment_conversation_list;
    }

    @Override
    protected void init() {
        super.init();
        // The presenter reports group-chat checks back through check() on this view.
        capturePresenter = new CapturePresenter();
        capturePresenter.attachView(this);
    }

    @Override
    public void initViews(View view) {
        // Every state object starts at zero, so onResume and the event handler can read them
        // before any count has arrived.
        sys = new MineMsg();
        sys.setNum(0);
        sys.setCreated(0);
        msg = new MineMsg();
        msg.setNum(0);
        msg.setCreated(0);
        comments = new MineMsg();
        comments.setNum(0);
        comments.setCreated(0);
        phoneList = new MineMsg();
        phoneList.setNum(0);
        phoneList.setCreated(0);
        right_image = (ImageView) view.findViewById(R.id.right_image);
        ll_systemmsg = (RelativeLayout) view.findViewById(R.id.ll_systemmsg);
        application_item = (RelativeLayout) view.findViewById(R.id.application_item);
        contlistGroupList = (RelativeLayout) view.findViewById(R.id.contlistGroupList);
        tv_system = (TextView) view.findViewById(R.id.tv_system);
        tv_comment = (TextView) view.findViewById(R.id.tv_comment);
        tv_friend = (TextView) view.findViewById(R.id.tv_friend);
        system = (Space) view.findViewById(R.id.system);
        friend = (Space) view.findViewById(R.id.friend);
        comment = (Space) view.findViewById(R.id.comment);
        apples = new QBadgeView(getActivity());
        commentBadge = new QBadgeView(getActivity());
        systemBadge = new QBadgeView(getActivity());
        phoneListss = new QBadgeView(getActivity());
        // The popup's content is inflated once here and reused on every show; the final true makes
        // the popup focusable.
        View preView = LayoutInflater.from(getActivity()).inflate(R.layout.ppw_add, null);
        popupWindow = new PopupWindow(preView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        saoyisao = (RelativeLayout) preView.findViewById(R.id.saoyisao);
        add_contact = (RelativeLayout) preView.findViewById(R.id.add_contact);
        addGroupChat = (RelativeLayout) preView.findViewById(R.id.addGroupChat);
        inviteFriends = (RelativeLayout) preView.findViewById(R.id.invite_friends);
        // The hint image belongs to the popup layout, not the fragment layout, so it only shows
        // while the popup is open.
        iv = (ImageView) preView.findViewById(R.id.applyHintImageView);
        // EventBus throws if the same subscriber registers twice, so the check lets initViews run
        // again without failing. Because the subscriber is sticky, the most recent MessageEventBus
        // is delivered as soon as it registers, which is why the state objects above must already
        // exist.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            LLog.e(FriendsFragment.class.getSimpleName());
        }
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        // Opens the popup menu anchored under the tapped image.
        right_image.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                showPopupWindow(view);// 显示PopupWindow
            }
        });
        // Each row opens its own list screen: system messages, new friend requests and received
        // comments.
        ll_systemmsg.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                //intent方式
                SystemMsgActivity.intentMe(getActivity());
            }
        });
        application_item.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                //intent方式
                NewFriendsMsgActivity.intentMe(getActivity());
            }
        });
        contlistGroupList.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                //intent方式
                CommentActivity.intentMe(getActivity());
            }
        });
    }

    @Override
    protected void zinit(View view) {
        super.zinit(view);
        findViews(view);
        initRecyclerView();
    }

    private void findViews(View view) {
        srl = (SwipeRefreshLayout) view.findViewById(R.id.srl);
        friendsRecyclerView = (LeftSwipeMenuRecyclerView) view.findViewById(R.id.rv);
    }

    private void initRecyclerView() {
        srl.setOnRefreshListener(this);
        friendsRecyclerView.setHasFixedSize(true);
        friendsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        // The adapter takes the host activity cast to ZActivity, and its alert callback casts the
        // same activity to HomeActivity, so hosting this fragment anywhere else throws
        // ClassCastException.
        friendsRecyclerView.setAdapter(adapter = new AdapterConversation((ZActivity) getActivity(), friendsRecyclerView, new AlertListener() {
            @Override
            public void alert() {
                ((HomeActivity) getActivity()).refreshUIWithMessage();
            }
        }));
    }

    @Override
    public void onRefresh() {
        mHandler.sendEmptyMessage(0);
    }

    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    adapter.update();
                    srl.setRefreshing(false);
                    break;
                // Code 1 can be posted by outside code to update the toolbar's red marker.
                case 1:
                    flishRightRed();
                    break;
            }
        }
    };

    public boolean zAlive = false;

    /**
     * Reloads the list and asks the host HomeActivity to refresh its message indicators; called
     * from onResume and onHiddenChanged.
     */
    public void inThis() {
        onRefresh();
        ((HomeActivity) getActivity()).refreshUIWithMessage();
    }

    /**
     * Shows the toolbar's right image only when the home-chat notify count is above zero; does
     * nothing while toolbarFriendView is null.
     */
    public void flishRightRed() {
        if (toolbarFriendView != null) {
            boolean isRed =
                    BaseApplication.notifyNumBean.getNotifyHomeChat() > 0;
            toolbarFriendView.setRightImageVisibility(isRed ? View.VISIBLE : View.GONE);
        }
    }

    private void showPopupWindow(View relative_up_lin) {
        //右部头像弹出提示框：扫一扫，添加联系人，创建/加入群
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
                AddContactActivity.intentMe(getActivity());
                popupWindow.dismiss();
            }
        });
        inviteFriends.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The popup is dismissed before the share dialog opens, and the dialog gets the
                // user's avatar through the application's stored profile.
                popupWindow.dismiss();
                ShareUtil.getShareNewDialog(getActivity(), "我发现一个好玩的活动社交平台，一起来玩啊！", "点击直接下载谷谷乐App",
                        ShareUtil.shareURLApp(), ShareUtil.getPic(ConvertUtil.stringToList(ToGroupApplication.userProfileBean.avatar),
                                ToGroupApplication.userProfileBean.avatar));
            }
        });
        addGroupChat.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Opens the group detail screen with the extra "type" set to 3.
                getActivity().startActivity(new Intent(getActivity(), GroupDetalMsgNewActivity.class).
                        putExtra("type", 3));
                popupWindow.dismiss();
            }
        });

        popupWindow.setTouchable(true);
        // Returning false leaves every touch unconsumed, so the popup handles it as usual.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.showAsDropDown(relative_up_lin);
    }

    private void searchFriByUserId(Long userId) {
        FriendDetailsNewActivity.intentMe(getActivity(), userId);
    }

    @Override
    public void check(GroupchatCheckBean result) {
        if (result.ret == 1) { //已经在群里去聊天
            BeanPerson beanPerson = new BeanPerson();
            beanPerson.type = 2;
            beanPerson.groupId = ConvertUtil.stringToLong(result.groupId);
            beanPerson.name = "";
            beanPerson.imageUrl = "";
            ChatActivity.intentMe(getActivity(), beanPerson);
        } else {//跳转到群确认信息界面
            GroupAddConfirmActivity.intentMe(getActivity(), result.groupId);
        }
    }

    private void captue() {
        QrConfig options = new QrConfig.Builder()
                .setDesText("将二维码/条码放入取景框内即可自动扫描")//扫描框下文字
                .setTitleText("扫一扫")//设置Tilte文字
                .setShowDes(true)//是否显示扫描框下面文字
                .setShowTitle(true)//显示Title
                .setShowLight(false)//显示闪光灯
                .setShowAlbum(false)//显示从相册选择
                .setCornerColor(Color.BLUE)//设置扫码框四个角的颜色
                .setLineColor(Color.BLUE)//扫描线条颜色
                .setLineSpeed(3 * 1000)//设置扫描线速度
                .setScanType(1)//设置扫码类型
                .setScanViewType(1)//设置扫描框类型（二维码还是条形码）
                .setCustombarcodeformat(25)
                .setPlaySound(true)//是否扫描成功后bi~的声音
                .setIsOnlyCenter(true)//是否只识别框中内容
                .setTitleBackgroudColor(Color.DKGRAY)//设置状态栏颜色
                .setTitleTextColor(Color.WHITE)//设置标题文字颜色
                .setBtTitleListener(view -> Log.i(TAG, "captue: ")) // 设置返回点击事件
                .create();
        // Scan results are plain strings; only their first character picks the action, and results
        // starting with anything but 1, 2 or 3 are ignored.
        QrManager.getInstance().init(options).startScan(getActivity(),
                new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(String result) {
                        if (!result.isEmpty()) {
                            try {
                            if (result.startsWith("1")) {
                                // The id is the text between the first and last underscore:
                                // "1_12345_x" gives 12345. With only one underscore the start
                                // index passes the end, and the resulting
                                // IndexOutOfBoundsException is caught below.
                                Long userId = Long.parseLong(result.substring(result.indexOf("_") + 1,
                                        result.lastIndexOf("_")));
                                searchFriByUserId(userId);//查找好友
                            } else if (result.startsWith("2")) {
                                String code = result.substring(result.indexOf("_") + 1, result.lastIndexOf("_"));
                                capturePresenter.orderConfirmPwd(code);
                            } else if (result.startsWith("3")) {
                                // Parts are split on underscores: element 1 is the code, element 2
                                // the expiry timestamp.
                                List<String> list = ConvertUtil.stringToList(result, "_");
                                String code = list.get(1);
                                // Parsing and printing back the number normalizes it (leading
                                // zeros are dropped), so the length test below checks real digits.
                                // A 10-digit value is read as seconds: 1000000000 becomes
                                // 1000000000000 ms before it is compared with
                                // TimeUtil.getNowTime().
                                String registerDates = "" + Long.parseLong(list.get(2));
                                long time = Long.parseLong(registerDates);
                                // 10 位时间戳为秒，换算为毫秒
                                if (registerDates.length() == 10) {
                                    time = time * 1000;
                                }
                                if (time > TimeUtil.getNowTime()) {
                                    capturePresenter.groupchatCheckPwd(code);
                                } else {
                                    ToastUtil.toast("该二维码已过期，请重新生成");
                                }
                            }
                            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                                Log.e(TAG, "onScanSuccess: " + result, e);
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so events stop reaching the fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 100) //在ui线程执行，
    public void userEventBus(MessageEventBus messageEventBus) {
        // Event handling only updates the state objects; the rows are redrawn later by onResume or
        // onHiddenChanged, not here. Unknown types are ignored.
        switch (messageEventBus.getType()) {
            case 24://已返回关注
                int number = messageEventBus.getNumber();
                long created = messageEventBus.getCreated();
                if (0 == number) {
                    msg.setNum(0);
                    msg.setCreated(0);
                } else if (messageEventBus.getNumber() != 0) {
                    msg.setNum(number);
                    msg.setCreated(created);
                }

                break;
            case 25://已返回收到的评论
                number = messageEventBus.getNumber();
                created = messageEventBus.getCreated();
                if (0 == number) {
                    comments.setNum(0);
                    comments.setCreated(0);
                } else {
                    comments.setNum(number);
                    comments.setCreated(created);
                }
                break;
            case 26://已返回接收到系统消息
                number = messageEventBus.getNumber();
                created = messageEventBus.getCreated();
                if (0 == number) {
                    sys.setNum(0);
                    sys.setCreated(0);
                } else {
                    LLog.e(messageEventBus.getClass().getSimpleName());
                    sys.setNum(number);
                    sys.setCreated(created);
                }
                break;
            case 27://已获取通讯啊~
                number = messageEventBus.getNumber();
                // Any non-zero number is stored as 1, since only the difference between zero and
                // non-zero affects this row.
                if (0 == number) {
                    phoneList.setNum(0);
                } else {
                    phoneList.setNum(1);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws all four rows from state. Unlike the handler, a non-zero count is drawn here
        // even when its time is 0.
        if (msg.getNum() == 0) {
            tv_friend.setText("");
            apples.bindTarget(friend).setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
        } else if (msg.getNum() != 0) {
            String registerDates = "" + msg.getCreated();
            friedns = stampToDate(registerDates);
            tv_friend.setText(friedns);
            apples.bindTarget(friend).setBadgeNumber(msg.getNum()).setBadgeGravity(Gravity.CENTER);
        }
        if (comments.getNum() == 0) {
            tv_comment.setText("");
            commentBadge.bindTarget(comment).setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
        } else if (comments.getNum() != 0) {
            // The local `comment` hides the Space field, so the badge target below uses
            // this.comment.
            String comment = "" + this.comments.getCreated();
            commentss = stampToDate(comment);
            tv_comment.setText(commentss);
            commentBadge.bindTarget(this.comment).setBadgeNumber(this.comments.getNum()).setBadgeGravity(Gravity.CENTER);
        }
        if (sys.getNum() == 0) {
            tv_system.setText("");
            systemBadge.bindTarget(system).setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
        } else if (sys.getNum() != 0) {
            String sysss = "" + sys.getCreated();
            this.sysss = stampToDate(sysss);
            tv_system.setText(this.sysss);
            systemBadge.bindTarget(system).setBadgeNumber(sys.getNum()).setBadgeGravity(Gravity.CENTER);
        }
        if (phoneList.getNum() != 0) {
            iv.setVisibility(View.VISIBLE);
            phoneListss.bindTarget(right_image).setBadgeNumber(-1).setBadgeGravity(Gravity.END | Gravity.TOP);
        } else {
            iv.setVisibility(View.GONE);
            phoneListss.bindTarget(right_image).setBadgeNumber(0).setBadgeGravity(Gravity.END | Gravity.TOP);
        }
        inThis();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rows are redrawn only when the fragment becomes visible, but the list refresh below runs
        // whether it is being hidden or shown.
        if (!hidden) {
            LLog.e(hidden + "");
            if (msg.getNum() == 0) {
                tv_friend.setText("");
                apples.bindTarget(friend).setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
            } else if (msg.getNum() != 0) {
                String registerDates = "" + msg.getCreated();
                friedns = stampToDate(registerDates);
                tv_friend.setText(friedns);
                apples.bindTarget(friend).setBadgeNumber(msg.getNum()).setBadgeGravity(Gravity.CENTER);
            }
            if (comments.getNum() == 0) {
                tv_comment.setText("");
                commentBadge.bindTarget(comment).setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
            } else if (comments.getNum() != 0) {
                String comment = "" + this.comments.getCreated();
                commentss = stampToDate(comment);
                tv_comment.setText(commentss);
                commentBadge.bindTarget(this.comment).setBadgeNumber(this.comments.getNum()).setBadgeGravity(Gravity.CENTER);
            }
            if (sys.getNum() == 0) {
                tv_system.setText("");
                systemBadge.bindTarget(system).setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
            } else if (sys.getNum() != 0) {
                String sysss = "" + sys.getCreated();
                this.sysss = stampToDate(sysss);
                tv_system.setText(this.sysss);
                systemBadge.bindTarget(system).setBadgeNumber(sys.getNum()).setBadgeGravity(Gravity.CENTER);
            }
            if (phoneList.getNum() != 0) {
                iv.setVisibility(View.VISIBLE);
                phoneListss.bindTarget(right_image).setBadgeNumber(-1).setBadgeGravity(Gravity.END | Gravity.TOP);
            } else {
                iv.setVisibility(View.GONE);
                phoneListss.bindTarget(right_image).setBadgeNumber(0).setBadgeGravity(Gravity.END | Gravity.TOP);
            }
        }
        inThis();
    }

    @Override
    public void confirmOnSuccess(BaseBean result, String msg, boolean isSuccess) {
    }

    /**
     * Stores the friend-application count and time and posts what code 2 for the redraw.
     */
    public void setApply(MineMsg obj) {

        msg.setNum(obj.getNum());
        msg.setCreated(obj.getCreated());
        Message message = handler.obtainMessage();
        message.what = 2;//请求被申请已经返回
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * Stores the comment count and time and posts what code 3 for the redraw.
     */
    public void setComments(MineMsg obj) {

        comments.setNum(obj.getNum());
        comments.setCreated(obj.getCreated());
        Message message = handler.obtainMessage();
        message.what = 3;//已返回收到的评论
        message.obj = obj;
        handler.sendMessage(message);
    }
}
