/*
 * Shows the user's invitation promotion: the invite code, invited count, earned amount and a
 * per-date expandable detail list. initData and pull-to-refresh ask MyInvitePresenter for the
 * promotion info. onPromotionInfo fills the views, URL-encodes the nickname in the share URL and
 * sends one detail request per date. onPromationDetails collects those replies into the adapter.
 * The share button builds a dialog from randomly picked titles and texts, and the copy text puts
 * the shown code on the clipboard.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.PromotionDetailList;
import com.jalnevo.togroup.bean.PromotionInfo;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.me.MyInvitePresenter;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.me.adapter.InviteExpandAdapter;
import com.jalnevo.togroup.util.ShareUtil;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.list.NoScrollExpandableListView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 邀请赚钱
 */
public class MyInviteActivity extends BaseActivity implements View.OnClickListener, IMyInviteView {

    private ToolbarView toolbarView;
    private TextView id_invite_code_text, id_invite_copy_text;
    private TextView id_invite_null_text;
    private TextView id_invite_money_text;
    private TextView id_invite_num_text;
    private TextView id_invite_rule_text;//邀请码下面的文字
    private LinearLayout id_invite_exist_layout;
    private NoScrollExpandableListView id_invite_expand_list;
    private Button id_share_button;
    private SwipeRefreshLayout id_refresh_layout;
    private MyInvitePresenter myInvitePresenter;
    /**
     * Filled from the promotion info; each date gets its own detail request.
     */
    private List<String> inviteDateList = new ArrayList<>();
    /**
     * Details are added in the order their replies arrive, which need not match the date order.
     */
    private List<PromotionDetailList> inviteDetailList = new ArrayList<>();

    private InviteExpandAdapter inviteExpandAdapter;
    private PromotionInfo promotionInfo;
    private TextView tipsTextView;
    private AlertDialog alertDialog;
    private static final String TAG = "loner_MyInviteActivity";

    public static void intentMe(Activity activity) {
        activity.startActivity(new Intent(activity, MyInviteActivity.class));
    }

    @Override
    protected void init() {
        super.init();
        myInvitePresenter = new MyInvitePresenter();
        myInvitePresenter.attachView(this);
        presenter = myInvitePresenter;
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        id_invite_code_text = findViewById(R.id.id_invite_code_text);
        id_share_button = findViewById(R.id.id_share_button);
        id_invite_null_text = findViewById(R.id.id_invite_null_text);
        id_invite_money_text = findViewById(R.id.id_invite_money_text);
        id_invite_num_text = findViewById(R.id.id_invite_num_text);
        id_invite_exist_layout = findViewById(R.id.id_invite_exist_layout);
        id_invite_expand_list = findViewById(R.id.id_invite_expand_list);
        id_invite_copy_text = findViewById(R.id.id_invite_copy_text);
        id_invite_rule_text = findViewById(R.id.id_invite_rule_text);
        id_refresh_layout = findViewById(R.id.id_refresh_layout);
        inviteExpandAdapter = new InviteExpandAdapter(MyInviteActivity.this);
        id_invite_expand_list.setAdapter(inviteExpandAdapter);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("邀请赚乐币");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_invate;
    }

    @Override
    protected void initListeners() {
        id_share_button.setOnClickListener(this);
        id_invite_copy_text.setOnClickListener(this);
        id_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                myInvitePresenter.getPromotionInfo();
                // The spinner stops as soon as the request is sent, not when the reply arrives.
                id_refresh_layout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.id_share_button:
                // Sharing needs a share URL, so before onPromotionInfo has run it only shows a
                // toast.
                if (promotionInfo != null && !TextUtils.isEmpty(promotionInfo.getShareUrl())) {
                    ShareUtil.getShareNewDialog(this
                            , getShareTitle(), getShareTitleCircle(), getShareContent(), getShareContentCircle(), promotionInfo.getShareUrl(), "");
                } else {
                    Toast.makeText(this, "未获取到分享信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.id_invite_copy_text:
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever the code view shows, which is empty until onPromotionInfo sets
                // it.
                clip.setText(id_invite_code_text.getText().toString());
                Toast.makeText(this, "邀请码已复制", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The new instance is not kept; getProfile is called on the class.
        new UserManager();
        UserManager.getProfile();
        myInvitePresenter.getPromotionInfo();
    }

    /**
     * Picked at random by getShareTitle; its bound of 3 matches the three entries.
     */
    private String[] shareTitle = {"这里赚钱无上限，快来呀！", "亲～帮我注册一下，一起来赚钱吧！", "我发现一个好玩又赚钱的平台，一起来玩啊！"};

    /**
     * Only entry 1 contains %s, which getShareTitleCircle fills with name.
     */
    private String[] shareTitleCircle = {"@所有人，发现一个好玩又赚钱的平台，速来！", "有钱一起赚，%s邀你一起来赚钱", "这里赚钱无上限，快来呀！", "亲～帮我注册一下，一起来赚钱吧！"};

    private String[] shareContent = {"注册邀请好友立得现金", "我正在邀请好友赚钱，你也快来啊", "邀请好友立得现金，你也快来"};

    private String[] shareContentCircle = {"注册邀请好友立得现金", "注册邀请马上拿现金", "注册邀请好友立得现金", "我正在邀请好友赚钱，你也快来啊"};

    /**
     * Empty until nameToUrl finds a nickname parameter. It then holds the nickname as read
     * from the share URL, before encoding.
     */
    private String name = "";

    @Override
    public void onSuccess(String api, BaseBean body) {
        super.onSuccess(api, body);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 获取推广信息
     */
    @Override
    public void onPromotionInfo(PromotionInfo promotionInfo) {
        Log.i(TAG, "onPromotionInfo: " + promotionInfo.toString());
        this.promotionInfo = promotionInfo;
        // With both values 0 only the empty-state message is shown, and the stats layout is
        // hidden.
        if (promotionInfo.getVisitAmount() == 0 && promotionInfo.getVisitNum() == 0) {
            id_invite_null_text.setVisibility(View.VISIBLE);
            id_invite_exist_layout.setVisibility(View.GONE);
        } else {
            id_invite_null_text.setVisibility(View.GONE);
            id_invite_exist_layout.setVisibility(View.VISIBLE);
        }
        id_invite_null_text.setText(promotionInfo.getMsg());
        id_invite_rule_text.setText(promotionInfo.getViewWord());
        id_invite_code_text.setText(promotionInfo.getCode());
        // Divided by 100 before display; with an integer type 1250 is shown as 12.
        id_invite_money_text.setText(promotionInfo.getVisitAmount() / 100 + "");
        id_invite_num_text.setText(promotionInfo.getVisitNum() + "");
        // Runs before any share, so the share button sends the encoded URL.
        nameToUrl();
        //数据存储
        if (promotionInfo.getDataList().size() != 0) {
            inviteDateList = promotionInfo.getDataList();
            // A fresh list stops a refresh from adding the same details a second time.
            inviteDetailList = new ArrayList<>();
            for (int i = 0; i < inviteDateList.size(); i++) {
                myInvitePresenter.getPromotionDetails(inviteDateList.get(i));
            }
        }
        // Status 0 disables sharing and hides the copy action; any other value enables both.
        if (promotionInfo.getStatus() == 0) {
            id_share_button.setText("活动已结束");
            id_share_button.setBackgroundColor(getResources().getColor(R.color.gray));
            id_share_button.setClickable(false);
            id_invite_copy_text.setVisibility(View.GONE);
        } else {
            id_share_button.setText("邀请好友");
            id_share_button.setBackgroundResource(R.drawable.sel_button_new_login);
            id_share_button.setClickable(true);
            id_invite_copy_text.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPromationDetails(PromotionDetailList promotionDetailList) {
        // Replies with an empty list are skipped, so there can be fewer detail groups than dates.
        if (promotionDetailList != null && promotionDetailList.getList().size() > 0) {
            inviteDetailList.add(promotionDetailList);
            inviteExpandAdapter.refreshData(inviteDateList, inviteDetailList);
        }

    }

    /**
     * 名称转为URL编码
     */
    private void nameToUrl() {
        // 分享链接为空或缺少参数时不做处理
        if (TextUtils.isEmpty(promotionInfo.getShareUrl())) {
            return;
        }
        try {
            // Takes the text after the first '?', its second '&' parameter, and splits that on
            // '='. For example, "a?code=AB&nickname=Ann Li" gives ["nickname", "Ann Li"]. A URL
            // with no '?', fewer than two parameters or no value throws
            // ArrayIndexOutOfBoundsException, which is caught and leaves the URL unchanged.
            String[] arr = promotionInfo.getShareUrl().split("\\?")[1].split("&")[1].split("=");
            if (arr[0].equals("nickname")) {
                // URLEncoder uses form encoding, so "Ann Li" becomes "Ann+Li".
                String encoded = URLEncoder.encode(arr[1], "utf-8");
                name = arr[1];
                // String.replace changes every occurrence of the raw nickname in the URL, not only
                // the parameter value.
                String url = promotionInfo.getShareUrl().replace(arr[1], encoded);
                promotionInfo.setShareUrl(url);
            }
        } catch (UnsupportedEncodingException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取分享标题
     */
    private String getShareTitle() {
        // nextInt(3) yields 0 to 2, each a valid index of shareTitle.
        int selection = new Random().nextInt(3);
        Log.i(TAG, "getShareTitle: " + selection);
        return shareTitle[selection];
    }

    /**
     * 获取分享到朋友圈标题
     */
    private String getShareTitleCircle() {
        int selection = new Random().nextInt(4);
        Log.i(TAG, "getShareTitle: " + selection);
        // While name is still empty, the %s is replaced by nothing.
        if (selection == 1) {
            return String.format(shareTitleCircle[selection], name);
        } else {
            return shareTitleCircle[selection];
        }
    }

    /**
     * 获取分享描述
     */
    private String getShareContent() {
        int selection = new Random().nextInt(3);
        Log.i(TAG, "getShareTitle: " + selection);
        return shareContent[selection];
    }

    /**
     * 获取分享到朋友圈的描述
     */
    private String getShareContentCircle() {
        int selection = new Random().nextInt(4);
        // nextInt(4) yields 0 to 3, matching the four entries of shareContentCircle.
        Log.i(TAG, "getShareTitle: " + selection);
        return shareContentCircle[selection];
    }
}
