/*
 * Shows the user's contacts as a paged list (40 per page) loaded by EaseContactListController. It
 * also shows a badge with the number of pending friend requests and a popup menu to add contacts,
 * start a group chat or invite friends. The badge count comes from
 * ToGroupApplication.notifyNumBean and is re-read whenever a "notify" socket message carries an
 * action-3 entry, through the main-thread mHandler. As an ICaptureView attached to
 * CapturePresenter, check either opens the group chat or the group join confirmation. The activity
 * is opened for result with code 6, and onStart and onStop set RESULT_OK so the caller always
 * receives a result.
 */
package com.jalnevo.togroup.ui.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.GroupchatCheckBean;
import com.jalnevo.togroup.bean.NotifyBean;
import com.jalnevo.togroup.biz.capture.CapturePresenter;
import com.jalnevo.togroup.biz.home.NotifyParse;
import com.jalnevo.togroup.chatmodule.bean.BeanPerson;
import com.jalnevo.togroup.chatmodule.ui.ChatActivity;
import com.jalnevo.togroup.chatmodule.ui.emotion.utils.LogUtils;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.controller.EaseContactListController;
import com.jalnevo.togroup.ui.group.GroupAddConfirmActivity;
import com.jalnevo.togroup.ui.group.GroupDetalMsgNewActivity;
import com.jalnevo.togroup.ui.group.GroupListActivity;
import com.jalnevo.togroup.ui.me.capture.ICaptureView;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.HttpParameterUtil;
import com.jalnevo.togroup.util.ShareUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;
import com.zy.sio.GGData;

import java.util.HashMap;

/**
 * 联系人
 */
public class EaseContactListActivity extends BaseActivity implements ICaptureView {
    private TextView msg_number;
    private LinearLayout applicationItem;
    private SwipeRecyclerView recyclerView;
    private EaseContactListController easeContactListController;
    private LinearLayout contlistGroupList;
    private ImageView left_image;
    private ImageView search_contact;
    private ImageView right_image;
    private ImageView applyHintImageView;
    /**
     * Created and given this view in init; it calls check and confirmOnSuccess back.
     */
    private CapturePresenter capturePresenter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_friend_contlist;
    }

    public static void intentMe(Activity activity) {
        // Request code 6 is the same value onActivityResult tests for its refresh.
        activity.startActivityForResult(new Intent(activity, EaseContactListActivity.class), 6);
    }

    @Override
    protected void init() {
        super.init();
        capturePresenter = new CapturePresenter();
        capturePresenter.attachView(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        msg_number = (TextView) findViewById(R.id.msg_number);
        applicationItem = (LinearLayout) findViewById(R.id.application_item);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        contlistGroupList = (LinearLayout) findViewById(R.id.contlistGroupList);
        left_image = (ImageView) findViewById(R.id.left_image);
        search_contact = (ImageView) findViewById(R.id.search_contact);
        right_image = (ImageView) findViewById(R.id.right_image);
        applyHintImageView = (ImageView) findViewById(R.id.applyHintImageView);
    }

    @Override
    protected void initData() {
        super.initData();
        inceptionData();
        getauditNum();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        left_image.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();

            }
        });
        search_contact.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SearchContactActivity.intentMe(getActivity());
            }
        });
        right_image.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showPopupWindow(v);
            }
        });
        applicationItem.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                NewFriendsMsgActivity.intentMe(getActivity());
            }
        });
        contlistGroupList.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                GroupListActivity.intentMe(getActivity());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the list and badge only for code 6 with RESULT_OK and a non-null intent; other
        // results are ignored.
        if (resultCode == RESULT_OK && requestCode == 6 && data != null) {
            easeContactListController.onRefreshList();
            getauditNum();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //定义回调，保存数据
        setResult(RESULT_OK, getIntent());
    }

    /**
     * Opens the details screen for the given user and closes this list.
     */
    private void searchFriByUserId(Long userId) {
        FriendDetailsNewActivity.intentMe(this, userId);
        getActivity().finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set the result before any finish call can deliver it.
        setResult(RESULT_OK, getIntent());
        // Depends on initData having already built the controller in inceptionData; the list is
        // reloaded every time the screen becomes visible again.
        easeContactListController.onRefreshList();
    }

    private void showPopupWindow(View view) {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.ppw_add, null);
        // The true argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout saoyisao = (LinearLayout) popView.findViewById(R.id.saoyisao);
        LinearLayout addContact = (LinearLayout) popView.findViewById(R.id.add_contact);
        LinearLayout addGroupChat = (LinearLayout) popView.findViewById(R.id.addGroupChat);
        LinearLayout inviteFriends = (LinearLayout) popView.findViewById(R.id.invite_friends);
        saoyisao.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                popupWindow.dismiss();
            }
        });
        addContact.setOnClickListener(new OnNoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                AddContactActivity.intentMe(getActivity());
                popupWindow.dismiss();
            }
        });
        inviteFriends.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //邀请好友
                popupWindow.dismiss();
                // The share picture is derived from the current user's avatar, read from
                // ToGroupApplication.userProfileBean.
                ShareUtil.getShareNewDialog(getActivity(), "我发现一个好玩的活动社交平台，一起来玩啊！", "点击直接下载谷谷乐App", ShareUtil.shareURLApp(), ShareUtil.getPic(ConvertUtil.stringToList(ToGroupApplication.userProfileBean.avatar), ToGroupApplication.userProfileBean.avatar));
            }
        });
        addGroupChat.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Passes extra "type" = 3 to the group screen.
                getActivity().startActivity(new Intent(getActivity(), GroupDetalMsgNewActivity.class).putExtra("type", 3));
                popupWindow.dismiss();
            }
        });
        popupWindow.setTouchable(true);
        // Returning false lets every touch go on to the popup's own handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override

            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        popupWindow.showAsDropDown(view);
    }

    protected void inceptionData() {
        // setHashMap reads easeContactListController.curPage through the field, which is assigned
        // by the time start or a refresh asks for parameters.
        easeContactListController = new EaseContactListController(getActivity(), recyclerView) {
            @Override
            public String setUrl() {
                return UrlConstant.URL_FRIEND_ALLFRI;
            }

            @Override
            public HashMap<String, String> setHashMap() {
                // Each request asks for page curPage with 40 entries.
                HashMap<String, String> parameterUtil = new HttpParameterUtil(easeContactListController.curPage, 40).refresh();
                return parameterUtil;
            }
        };
        easeContactListController.start();
    }

    /**
     * Created with no Looper, so it runs on the thread that builds the activity, the main thread;
     * resIO posts what = 1 here so the badge views are updated there.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                getauditNum();
            }
        }
    };

    private void getauditNum() {
        // Example: 3 sets the text to "3" and shows the count and hint icon; 0 hides both.
        int num = ToGroupApplication.notifyNumBean.getNotifyFriendApply();
        if (num == 0) {
            msg_number.setVisibility(View.GONE);
            applyHintImageView.setVisibility(View.GONE);
        } else {
            msg_number.setText("" + num);
            msg_number.setVisibility(View.VISIBLE);
            applyHintImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resIO(GGData data) {
        super.resIO(data);
        // Only messages tagged "notify" are parsed; every action-3 entry posts one message, so a
        // batch with two such entries re-reads the same count twice.
        if (data.getTag().equals("notify")) {
            LogUtils.e(data.getData());
            for (NotifyBean notifyBean : NotifyParse.getInstance().notifyListParse(data.getData()).list) {
                // 只有 action 3 需要刷新好友申请数
                if (notifyBean.getAction() == 3) {
                    mHandler.sendEmptyMessage(1);
                }
            }
        }
    }

    @Override
    public void check(GroupchatCheckBean groupchatCheckBean) {
        // ret 1 opens the group chat directly (type 2, group id parsed from the string); any other
        // value opens the join confirmation. Both paths close this activity.
        if (groupchatCheckBean.ret == 1) {
            //跳转到聊天界面
            BeanPerson beanPerson = new BeanPerson();
            beanPerson.type = 2;
            beanPerson.groupId = ConvertUtil.stringToLong(groupchatCheckBean.groupId);
            beanPerson.name = "";
            beanPerson.imageUrl = "";
            ChatActivity.intentMe(getActivity(), beanPerson);
            getActivity().finish();
        } else {
            GroupAddConfirmActivity.intentMe(this, groupchatCheckBean.groupId);
            getActivity().finish();
        }
    }

    @Override
    public void confirmOnSuccess(BaseBean baseBean, String message, boolean isSuccess) {

    }
}
