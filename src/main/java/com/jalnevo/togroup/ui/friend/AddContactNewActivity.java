/*
 * Lets the user look up another user by phone number and then view that user or send a friend
 * request. initViews binds the widgets and limits input to an 11-character phone field, and
 * initData's text watcher enables the search button only while the field is non-empty. searchFri
 * posts the number, fills the result card from the first match and stores it in friendBean.
 * autoAdd later reads that friendBean to send the request. A sticky EventBus subscriber shows or
 * hides the pending-request badge.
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

public class AddContactNewActivity extends BaseActivity {
    private EditText editText;
    private TextView searchFriend;
    private RelativeLayout rl_contact_friends;
    private ToolbarView toolbarView;
    private RelativeLayout searchedUserLayout;
    private TextView nameText;
    private ImageView avatar;
    private LinearLayout rl_background;
    private ImageView iv_sex;
    private RelativeLayout ll_user;
    private TextView isFriend;
    private RelativeLayout useridExist;
    private Button indicator;
    /**
     * Set only by a search that returned at least one user; autoAdd reads its friendId, so a
     * request can be sent only after such a search.
     */
    private FriendBean friendBean;
    private ImageView imageViewBadge;
    private int phoneList;
    /**
     * Layout-defined label of isFriend, kept so it can be put back after a search overwrote the
     * label with the pending-request text.
     */
    private CharSequence isFriendText;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_add_contact_new;
    }

    public static void intentMe(Activity activity) {
        activity.startActivity(new Intent(activity, AddContactNewActivity.class));
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        //标题
        toolbarView.setTitle(getResources().getString(R.string.add_friend));
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void initViews() {
        super.initViews();
        setPhoneList(GGLApplication.EVENT_MSG_PHONELISTS);
        ll_user = (RelativeLayout) findViewById(R.id.ll_user);
        editText = (EditText) findViewById(R.id.searchEdittext);
        editText.setHint("搜索手机号");
        searchedUserLayout = (RelativeLayout) findViewById(R.id.ll_user);
        nameText = (TextView) findViewById(R.id.name);
        avatar = (ImageView) findViewById(R.id.avatar);
        rl_background = (LinearLayout) findViewById(R.id.id_sex_bg);
        iv_sex = (ImageView) findViewById(R.id.id_sex_img);
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        isFriend = (TextView) findViewById(R.id.isFriend);
        // Read before any search runs, so it holds the text from the layout.
        isFriendText = isFriend.getText();
        indicator = (Button) findViewById(R.id.indicator);
        useridExist = (RelativeLayout) findViewById(R.id.useridExist);
        searchFriend = (TextView) findViewById(R.id.searchFriend);
        rl_contact_friends = (RelativeLayout) findViewById(R.id.rl_contact_friends);
        imageViewBadge = (ImageView) findViewById(R.id.applyHintImageView);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The later setInputType call replaces the number type, so the field ends up with the
        // phone input type.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        // Caps input at 11 characters: typing a twelfth digit into "13800000000" is rejected.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        showSoftKeyboard(editText);
    }

    public int getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(int phoneList) {
        this.phoneList = phoneList;
    }

    @Override
    protected void initData() {
        super.initData();
        phoneList = getPhoneList();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "1" gives length 1, so the button turns blue and becomes
                // clickable; deleting back to "" turns it gray and disables it, so searchFri is
                // only reached by click with text present.
                if (editText.getText().length() > 0) {
                    searchFriend.setTextColor(getResources().getColor(R.color.blue_0077e6));
                    searchFriend.setEnabled(true);
                } else {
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
                searchFri();
            }
        });
        rl_contact_friends.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                PhoneListAddressActivity.intentMe(AddContactNewActivity.this);
            }
        });
    }

    /**
     * 根据手机号搜索好友
     */
    private void searchFri() {
        // The empty check also guards the case where the button was triggered while the field was
        // empty.
        String keyword = editText.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The loading dialog opened here is closed in onEnd of the listener below.
        dialogStartLoad("AddContactActivity");
        String url = UrlConstant.URL_FRIEND_SEARCHFRI;
        Map<String, String> map = new HashMap<>();
        map.put("account", keyword);
        VolleyController volleyController = new VolleyController(getTag(), Request.Method.POST, url, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String msg, String json) {
                super.onSuccess(code, msg, json);
                ResFriendSearch resFriendSearch = FriendParse.getInstance().friendSearchParse(json);
                // An empty result list shows the "not found" view and hides the user card;
                // friendBean keeps the value of any earlier search.
                if (resFriendSearch.friendBeen.size() == 0) {
                    useridExist.setVisibility(View.VISIBLE);
                    ll_user.setVisibility(View.GONE);
                } else {
                    useridExist.setVisibility(View.GONE);
                    ll_user.setVisibility(View.VISIBLE);
                    // searchedUserLayout and ll_user are both found by R.id.ll_user, so they are
                    // the same view.
                    searchedUserLayout.setVisibility(View.VISIBLE);
                    // Only the first match is shown, even if the server returned several.
                    friendBean = resFriendSearch.friendBeen.get(0);
                    nameText.setText(friendBean.nickname);
                    ImageGlideUtil.loadingCircleImage(friendBean.avatar, avatar);
                    // A fresh click listener replaces the previous one on each search, and it
                    // opens details for the user found by this search.
                    ll_user.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FriendDetailsNewActivity.intentMe(getActivity(), friendBean.friendId);
                        }
                    });
                    if (friendBean.isFriend == 1) {
                        isFriend.setVisibility(View.VISIBLE);
                        // Restores the layout label, since an earlier result with status 1 may
                        // have replaced it.
                        isFriend.setText(isFriendText);
                        indicator.setVisibility(View.GONE);
                    } else {
                        isFriend.setVisibility(View.GONE);
                        indicator.setVisibility(View.VISIBLE);
                    }
                    //status为1正在申请好友
                    if (friendBean.status == 1) {
                        isFriend.setVisibility(View.VISIBLE);
                        indicator.setVisibility(View.GONE);
                        isFriend.setText("正在申请好友");
                    }
                    //设置性别信息
                    if (friendBean.gender == 1) {
                        ImageGlideUtil.loadingImage(R.mipmap.man, iv_sex);
                        rl_background.setBackgroundResource(R.drawable.rect_rounded_fill);
                    } else if (friendBean.gender == 2) {
                        ImageGlideUtil.loadingImage(R.mipmap.evidence_women, iv_sex);
                        rl_background.setBackgroundResource(R.drawable.rect_rounded);
                    } else {
                        iv_sex.setImageDrawable(null);
                        rl_background.setBackgroundResource(0);
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                // A failed search is shown the same way as a search with no match.
                useridExist.setVisibility(View.VISIBLE);
                ll_user.setVisibility(View.GONE);
            }

            @Override
            public void onEnd(String code, String msg) {
                super.onEnd(code, msg);
                dialogEndLoad();
            }
        });
        volleyController.execute();
    }

    private void autoAdd() {
        // Sends a friend request for the user from the last successful search; a success shows a
        // fixed toast and an error shows the server's message.
        String url = UrlConstant.URL_FRIEND_INITFRI;
        HashMap<String, String> map = new HashMap<>();
        map.put("friendId", friendBean.friendId + "");
        VolleyController volleyController = new VolleyController(getTag(), Request.Method.POST, url, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String msg, String json) {
                super.onSuccess(code, msg, json);
                ToastUtil.toast("申请已提交");
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                ToastUtil.toast(msg);
            }
        });
        volleyController.execute();
    }

    /**
     * Takes a View it does not use and just starts the request.
     */
    public void addContact(View v) {
        autoAdd();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 100)
    public void userEventBus(MessageEventBus message) {
        // 27: 好友申请数变化
        if (message.getType() == 27) {
            // A count of zero hides the badge; any other number, negative included, shows it.
            if (message.getNumber() == 0) {
                imageViewBadge.setVisibility(View.GONE);
            } else {
                imageViewBadge.setVisibility(View.VISIBLE);
            }
        }
    }
}
