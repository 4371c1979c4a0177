/*
 * Screen for finding a user by phone number and sending a friend request. Typing enables the
 * search action. searchFri posts the number, then shows either a not-found panel or the first
 * matching user with gender, avatar and friendship state, and stores that user in fl. autoAdd,
 * reached through addContact, posts a request using fl.friendId, so a search that returns a user
 * must come first. A second entry opens PhoneListAddressActivity, and a sticky event bus
 * subscription shows or hides the badge on the apply entry.
 */
package com.jalnevo.togroup.ui.friend;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.FriendBean;
import com.jalnevo.togroup.biz.friend.FriendParse;
import com.jalnevo.togroup.biz.friend.resb.ResFriendSearch;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.application.GGLApplication;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.util.ImageGlideUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 加好友
 */

public class AddContactActivity extends BaseActivity{

    private ToolbarView toolbarView;
    private ImageView avatar ;//用户的头像
    private ImageView iv_sex ;//用户的性别图标
    private ImageView imageViewBadge;// 申请红点的小红点
    private EditText editText; //手机号
    private TextView searchFriend ; // 搜索
    private RelativeLayout rl_contact_friends ; // 通讯录
    private Button indicator ;// 添加用户未通过情况下的按钮
    private TextView nameText ,isFriend;
    private LinearLayout rl_background;
    private RelativeLayout useridExist ,ll_user ,searchedUserLayout ;
    /**
     * Last user returned by a search; the row click listener and autoAdd both read it when they
     * run, so it must be set before either is used.
     */
    private FriendBean fl ;
    /**
     * Set from GGLApplication.EVENT_MSG_PHONELISTS in initViews and read back unchanged in
     * initData.
     */
    private int phoneList;
    /**
     * The isFriend label's layout text, captured in initViews so it can be restored after a search
     * has replaced it with the pending-request text.
     */
    private CharSequence isFriendText;

    public static void intentMe(Activity a) {
        Intent intent = new Intent(a, AddContactActivity.class);
        a.startActivity(intent);
    }

    //设置标题
    @Override
    protected void initToolbar() {
        // toolbarView is only assigned in initViews, so this depends on initViews having run
        // first.
        super.initToolbar();
        toolbarView.setTitle(getResources().getString(R.string.add_friend));
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void initViews() {
        super.initViews();
        setPhoneList(GGLApplication.EVENT_MSG_PHONELISTS);
        ll_user = (RelativeLayout) findViewById(R.id.ll_user);
        editText = (EditText) findViewById(R.id.searchEdittext) ;
        editText.setHint("搜索手机号");
        // Looked up from the same id as ll_user, so both fields refer to the same view.
        searchedUserLayout = (RelativeLayout) findViewById(R.id.ll_user);
        nameText = (TextView) findViewById(R.id.name); //搜索后用户的名字
        rl_background = (LinearLayout) findViewById(R.id.id_sex_bg); //搜索后用户的性别背景
        iv_sex = (ImageView) findViewById(R.id.id_sex_img);   //搜索后用户的性别图标
        avatar = (ImageView) findViewById(R.id.avatar);  //搜索后用户的头像
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        isFriend = (TextView) findViewById(R.id.isFriend);//是好友警告提示
        isFriendText = isFriend.getText();
        indicator = (Button) findViewById(R.id.indicator);//添加好友按钮
        useridExist = (RelativeLayout) findViewById(R.id.useridExist);
        searchFriend = (TextView) findViewById(R.id.searchFriend);
        rl_contact_friends = (RelativeLayout) findViewById(R.id.rl_contact_friends);
        imageViewBadge = (ImageView) findViewById(R.id.applyHintImageView);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // This call replaces the one before it, leaving the phone keyboard as the input type.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        //限制输入长度为11位
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        /**
         * 弹出键盘
         **/
        showSoftKeyboard(editText);
    }

    public int getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(int phoneList) {
        this.phoneList = phoneList;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_add_contact_new;
    }

    @Override
    protected void initData() {
        super.initData();
        // Reads back the value stored in initViews, so phoneList keeps what
        // GGLApplication.EVENT_MSG_PHONELISTS held at that time.
        phoneList = getPhoneList();
        // 搜索
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the search action gray and disabled while the box is empty, and blue and
                // enabled once at least one character is present; searchFri also returns early on
                // empty text.
                if (editText.getText().length() > 0){
                    searchFriend.setTextColor(getResources().getColor(R.color.blue_0077e6));
                    searchFriend.setEnabled(true);
                }else{
                    searchFriend.setTextColor(getResources().getColor(R.color.gray_a2a2a2));
                    searchFriend.setEnabled(false);
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void initListeners() {
        super.initListeners();

        searchFriend.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                searchFri() ;
            }
        }) ;
        // 搜索通讯录好友
        rl_contact_friends.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                PhoneListAddressActivity.intentMe(AddContactActivity.this);
            }
        });
    }

    /**
     * 搜索好友
     */
    private void searchFri() {
        // The whole typed text, at most 11 characters because of the length filter, is sent as the
        // account parameter.
        final String account = editText.getText().toString() ;
        if (TextUtils.isEmpty(account))
            return;

        // The loading dialog opened here is closed in onEnd.
        dialogStartLoad("AddContactActivity") ;
        String url = UrlConstant.URL_FRIEND_SEARCHFRI ;
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", account);
        VolleyController volleyController = new VolleyController(getTag() , Request.Method.POST, url, params,
                new BaseHttpListener() {
            @Override
            public void onSuccess(String errorCode, String errorMsg, String data) {
                super.onSuccess(errorCode, errorMsg, data);
                // An empty friendBeen list shows the not-found panel; otherwise only entry 0 is
                // shown, and it is kept in fl.
                ResFriendSearch resFriendSearch = FriendParse.getInstance().friendSearchParse(data);
                if (resFriendSearch.friendBeen.size() == 0){
                    useridExist.setVisibility(View.VISIBLE);
                    ll_user.setVisibility(View.GONE);
                } else{
                    useridExist.setVisibility(View.GONE);
                    ll_user.setVisibility(View.VISIBLE);
                    searchedUserLayout.setVisibility(View.VISIBLE) ;
                    fl = resFriendSearch.friendBeen.get(0) ;
                    nameText.setText(fl.nickname);
                    // Gender 1 gets the man icon and 2 the woman icon, each with its own
                    // background; any other value clears both, so the icon from a previous result
                    // does not linger.
                    if (fl.gender == 1) {
                        ImageGlideUtil.loadingImage(R.mipmap.man, iv_sex);
                        rl_background.setBackgroundResource(R.drawable.rect_rounded_fill);
                    } else if (fl.gender == 2) {
                        ImageGlideUtil.loadingImage(R.mipmap.evidence_women, iv_sex);
                        rl_background.setBackgroundResource(R.drawable.rect_rounded);
                    } else {
                        iv_sex.setImageDrawable(null);
                        rl_background.setBackgroundResource(0);
                    }
                    ImageGlideUtil.loadingCircleImage(fl.avatar, avatar);
                    ll_user.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FriendDetailsNewActivity.intentMe(getActivity(), fl.friendId);
                        }
                    });
                    // The label text is reset from isFriendText before it is shown. For example,
                    // if one search returned status 1 and set "正在申请好友", a later search for a
                    // friend with status 0 still shows the original text.
                    if (fl.isFriend == 1){
                        isFriend.setText(isFriendText);
                        isFriend.setVisibility(View.VISIBLE);
                        indicator.setVisibility(View.GONE);
                    }else{
                        isFriend.setVisibility(View.GONE);
                        indicator.setVisibility(View.VISIBLE);
                    }
                    // Checked after isFriend, so a pending request (status 1) overrides both
                    // branches above: the label shows the pending text and the add button stays
                    // hidden.
                    if (fl.status == 1){
                        isFriend.setVisibility(View.VISIBLE);
                        indicator.setVisibility(View.GONE);
                        isFriend.setText("正在申请好友");
                    }
                }
            }
            @Override
            public void onError(String errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // A failed request shows the same not-found panel as an empty result and hides the
                // user row.
                useridExist.setVisibility(View.VISIBLE);
                ll_user.setVisibility(View.GONE) ;
            }

            @Override
            public void onEnd(String errorCode, String errorMsg) {
                super.onEnd(errorCode, errorMsg);
                // Closes the dialog that dialogStartLoad opened before the request.
                dialogEndLoad() ;
            }
        });
        volleyController.execute() ;
    }


    //添加好友
    private void autoAdd() {
        // Requires fl from a search that returned a user; its friendId is the only parameter sent.
        String url = UrlConstant.URL_FRIEND_INITFRI;
        HashMap<String, String> params = new HashMap<>();
        params.put("friendId", "" + fl.friendId);

        VolleyController volleyController = new VolleyController(getTag(), Request.Method.POST, url, params, new BaseHttpListener() {

            @Override
            public void onSuccess(String errorCode, String errorMsg, String data) {
                super.onSuccess(errorCode, errorMsg, data);
                // Only a toast is shown; the result row's label and add button are not updated
                // here.
                ToastUtil.toast("申请已提交");

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // The server's errorMsg is shown to the user as it is.
                ToastUtil.toast(errorMsg);
            }
        }) ;
        volleyController.execute() ;
    }
    // 添加好友
    public void addContact(View view){
       // Public with a single View parameter, the shape that a layout's android:onClick attribute
       // calls; it only forwards to autoAdd.
       autoAdd();
    }

    /**
     * 红点刷新事件
     * @param eventBus
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100, sticky = true)
    public void userEventBus(MessageEventBus eventBus) {
        // Sticky, so the most recent posted event is delivered when the subscriber registers, and
        // priority 100 runs it ahead of lower-priority subscribers on the main thread. Only type
        // 27 is handled: a number of 0 hides the badge and any other count shows it.
        if (eventBus.getType() == 27){
            if (eventBus.getNumber() == 0){
                imageViewBadge.setVisibility(View.GONE);
            }else{
                imageViewBadge.setVisibility(View.VISIBLE);
            }
        }

    }
}
