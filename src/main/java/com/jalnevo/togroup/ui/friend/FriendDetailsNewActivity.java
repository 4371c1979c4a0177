/*
 * Shows another user's profile page: a picture banner, name, avatar, gender, age, auth state,
 * rating and signature, with two tabbed fragments below. The friend ID comes in through the intent
 * and goes to FriendDetailsPresenter. The result of searchFriendDetailsParse arrives in onSuccess,
 * which fills every view and hands the ID to both tab fragments. Report, blacklist, add and delete
 * actions go through the same presenter. After an add or delete succeeds the details are fetched
 * again, so the button label follows the new isFriend value. The click handlers read the
 * friendDetailsBean field, so they depend on at least one load having completed.
 */
package com.jalnevo.togroup.ui.friend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.FriendDetailsBean;
import com.jalnevo.togroup.biz.friend.FriendDetailsPresenter;
import com.jalnevo.togroup.biz.friend.resb.ResFriendList;
import com.jalnevo.togroup.biz.friend.resb.ResUserSearch;
import com.jalnevo.togroup.chatmodule.bean.BeanPerson;
import com.jalnevo.togroup.chatmodule.ui.ChatActivity;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.adapter.FriendDetailsAdapter;
import com.jalnevo.togroup.ui.friend.fragment.FriendDetailsOneFragment;
import com.jalnevo.togroup.ui.friend.fragment.FriendDetailsTwoFragment;
import com.jalnevo.togroup.ui.me.adapter.MyViewPagerAdapter;
import com.jalnevo.togroup.ui.moment.ImagePreviewActivity;
import com.jalnevo.togroup.ui.moment.ReportActivity;
import com.jalnevo.togroup.util.RestrictUserUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.RatingBar;
import com.jalnevo.togroup.view.banner.CenterCropRoundCornerTransform;
import com.jalnevo.togroup.view.dialog.CommonDialog;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.img.HeadImgView;
import com.jalnevo.togroup.view.list.CustomScrollView;
import com.jalnevo.togroup.view.list.NoScrollViewPager;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.erwa.sourceset.view.banner.BannerView;
import me.erwa.sourceset.view.banner.IBannerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 修改好友详情主页
 */
public class FriendDetailsNewActivity extends BaseActivity implements IFriendDetailsView{

    private ToolbarView toolbarView;
    private RecyclerView recyclerView;
    private LinearLayout greetButton;
    private TextView addfriend;
    /**
     * Row holding the profile action buttons. onSuccess hides it when the loaded profile is the
     * signed-in user's own and shows it for anyone else.
     */
    private LinearLayout id_button_layout;
    private LinearLayout addOrDeleteButton;
    private TextView friendName;
    private HeadImgView headPhoto;
    private BannerView id_banner_view;
    private SlidingTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private ImageView authImg;
    private TextView authText;
    private LinearLayout sexBg;
    private ImageView sexImg;
    private TextView ageText;
    private RatingBar rating_bar;
    private TextView signatureText;

    private CustomScrollView id_friend_details_scroll;

    private FriendDetailsAdapter adapter;

    /**
     * Tab fragments created in initData. onSuccess passes them the loaded ID, and the scroll
     * listener set in initViews calls isScroll on the first one, so that listener needs initData
     * to have run first.
     */
    private FriendDetailsOneFragment mFriendDateilsOne;
    private FriendDetailsTwoFragment mFriendDateilsTwo;

    FriendDetailsPresenter friendDetailsPresenter;

    /**
     * Starts this page for friendId with request code 6. If RestrictUserUtil's visitor check
     * returns true, nothing is started.
     */
    public static void intentMe(Activity c, long friendId) {
        if (RestrictUserUtil.isVisitorCheck(c, "FriendDetailsActivity")) return;
        Intent intent = new Intent(c, FriendDetailsNewActivity.class);
        intent.putExtra("friendId", friendId);
        c.startActivityForResult(intent, 6);
    }

    private SwipeRefreshLayout refreshLayout;

    long friendId;//传递过来的好友ID

    /**
     * Last profile returned by the presenter. It is null until the first onSuccess and is replaced
     * on every reload.
     */
    private FriendDetailsBean friendDetailsBean;

    @Override
    protected void init() {
        super.init();
        // A missing extra gives 0, and that 0 is then sent to the presenter as is.
        friendId = getIntent().getLongExtra("friendId", 0);
        friendDetailsPresenter = new FriendDetailsPresenter();
        // Also assigned to the inherited presenter field. attachView registers this activity as
        // the view that receives the presenter's callbacks.
        this.presenter = friendDetailsPresenter;
        friendDetailsPresenter.attachView(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_friend_details;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("个人信息");
        toolbarView.setBackImageView(getActivity());
        toolbarView.setRightImageView(R.mipmap.friend_top_nor_gengduo);
        // Captured so the inner anonymous listeners can pass the activity rather than themselves.
        FriendDetailsNewActivity activity = this;
        // The more icon opens a full-width bottom sheet with report, blacklist and cancel buttons,
        // and each button dismisses the sheet after acting.
        toolbarView.setRightImgOnClickListener(v -> {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setContentView(R.layout.dialog_view_report)
                    .formBottom(true)
                    .fullWidth()
                    .show();
            dialog.setOnclickListener(R.id.btn_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens ReportActivity for this friendId and then closes the sheet.
                    ReportActivity.intentMe(activity,false,friendId);
                    dialog.dismiss();
                }
            });
            dialog.setOnclickListener(R.id.btn_blacklist, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message that comes back is shown by pullBlackList below.
                    friendDetailsPresenter.pullBlack(friendId);
                    dialog.dismiss();
                }
            });
            dialog.setOnclickListener(R.id.btn_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewCommon);
        greetButton = (LinearLayout) findViewById(R.id.greet_button);
        addfriend = (TextView) findViewById(R.id.add_or_delete_friend_text);
        id_button_layout = (LinearLayout) findViewById(R.id.id_button_layout);
        addOrDeleteButton = (LinearLayout) findViewById(R.id.add_or_delete_button);
        friendName = (TextView) findViewById(R.id.tv_names);
        headPhoto = (HeadImgView) findViewById(R.id.headerImageViews);
        id_banner_view = (BannerView) findViewById(R.id.id_banner_view);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_info);
        id_friend_details_scroll = (CustomScrollView) findViewById(R.id.id_friend_details_scroll);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_refresh_layout);
        authImg = (ImageView) findViewById(R.id.id_auth_img);
        authText = (TextView) findViewById(R.id.id_auth_text);
        sexBg = (LinearLayout) findViewById(R.id.id_sex_bg);
        sexImg = (ImageView) findViewById(R.id.id_sex_img);
        ageText = (TextView) findViewById(R.id.id_age_text);
        rating_bar = (RatingBar) findViewById(R.id.rating_bar);
        signatureText = (TextView) findViewById(R.id.id_signature_text);

        // Reaching the top of the scroll view passes false to the first tab's isScroll, and
        // reaching the bottom passes true.
        id_friend_details_scroll.setOnScrollChangeListener(new CustomScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollToStart() {
                mFriendDateilsOne.isScroll(false);
            }

            @Override
            public void onScrollToEnd() {
                mFriendDateilsOne.isScroll(true);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the profile request; its result lands in onSuccess.
        friendDetailsPresenter.searchFriendDetailsParse(friendId);

        // Titles and fragments are matched by index: the first title goes with the first fragment
        // and the second title with the second.
        ArrayList<String> tabList = new ArrayList<>();
        tabList.add("动态");
        tabList.add("评价");
        ArrayList<Fragment> fragments = new ArrayList<>();
        mFriendDateilsOne = new FriendDetailsOneFragment();
        mFriendDateilsTwo = new FriendDetailsTwoFragment();
        fragments.add(mFriendDateilsOne);
        fragments.add(mFriendDateilsTwo);

        FragmentManager fragmentManager = getSupportFragmentManager();
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(fragmentManager, tabList, fragments);
        viewPager.setAdapter(adapter);

        // The tab layout takes its tabs from the pager's adapter, so the adapter has to be set
        // before this call.
        tabLayout.setViewPager(viewPager);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh re-sends the same request. The spinner is stopped right away
                // instead of when the response arrives.
                friendDetailsPresenter.searchFriendDetailsParse(friendId);
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Both buttons use the activity as their listener, and their clicks are handled in
        // onNoDoubleClick.
        greetButton.setOnClickListener(this);
        addOrDeleteButton.setOnClickListener(this);
    }

    @Override
    protected void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()) {
            case R.id.greet_button:
                if (RestrictUserUtil.isVisitorCheck(getActivity(), getTag())) {
                    return;
                }
                // Builds the chat partner from the loaded profile's ID, nickname and avatar, then
                // opens ChatActivity with it.
                BeanPerson beanPerson = new BeanPerson();
                beanPerson.type = 1;
                beanPerson.uid = friendDetailsBean.friendId;
                beanPerson.name = friendDetailsBean.nickname;
                beanPerson.imageUrl = friendDetailsBean.avatar;
                ChatActivity.intentMe(this, beanPerson);
                break;
            case R.id.add_or_delete_button:
                if (RestrictUserUtil.isVisitorCheck(getActivity(), getTag())) {
                    return;
                }
                // An isFriend of 0, shown as the add label, sends the add request straight away.
                // Any other value first asks for confirmation in a CommonDialog, and cancelling
                // that dialog sends nothing.
                if (friendDetailsBean.isFriend == 0) {
                    friendDetailsPresenter.autoAdd(friendDetailsBean.friendId);
                } else {
                    new CommonDialog(getActivity(), R.style.commonDialog, "是否确认删除该好友？", new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                friendDetailsPresenter.autoDelete(friendDetailsBean.friendId);
                            }
                        }
                    }).setTitle("提示").show();
                }
                break;
        }
    }

    /**
     * Required by IFriendDetailsView; this page does nothing with friend lists.
     */
    @Override
    public void friendList(ResFriendList bean) {

    }

    @Override
    public void onSuccess(String infos, BaseBean data) {
        super.onSuccess(infos, data);
        // Every success response is cast to ResUserSearch, so only details responses are expected
        // to arrive here.
        friendDetailsBean = ((ResUserSearch)data).getFriendDetailsBean();

        // Comparing with the signed-in user's ID hides the action row on one's own profile.
        if(friendDetailsBean.friendId == ToGroupApplication.userProfileBean.userId){//看自己的详情
            id_button_layout.setVisibility(View.GONE);
        }else {
            id_button_layout.setVisibility(View.VISIBLE);
        }

        if(friendDetailsBean.isFriend == 0){
            addfriend.setText("加好友");
        }else {
            addfriend.setText("删除好友");
        }

        headPhoto.setHeadImageView(friendDetailsBean.avatar);
        sexImg.setImageResource(R.mipmap.man);

        // TextUtils.isEmpty treats both null and "" as missing, so either case shows the
        // placeholder signature.
        if(!TextUtils.isEmpty(friendDetailsBean.signature)){
            signatureText.setText(friendDetailsBean.signature);
        }else {
            signatureText.setText("该用户还未填写个性签名哦~");
        }

        // Gender 1 and 2 pick the man and woman backgrounds. Any other value leaves whatever
        // background was already set.
        if(friendDetailsBean.gender == 1){
            sexBg.setBackgroundResource(R.mipmap.sex_bg_man);
        }else if(friendDetailsBean.gender == 2){
            sexBg.setBackgroundResource(R.mipmap.sex_bg_women);
        }

        // Appending "" turns the numeric age into text. Passing a plain int to setText would be
        // read as a string resource ID.
        ageText.setText(friendDetailsBean.age+"");

        // isAuth values other than 0 and 1 leave the auth icon and text as they were.
        if(friendDetailsBean.isAuth == 0){//未认证
            authImg.setImageResource(R.mipmap.mine_icon_unauthen);
            authText.setText("未认证");
        }else if(friendDetailsBean.isAuth == 1){//已认证
            authImg.setImageResource(R.mipmap.mine_icon_isauthen);
            authText.setText("已认证");
        }

        friendName.setText(friendDetailsBean.nickname);
        headPhoto.setHeadImageView(friendDetailsBean.avatar);
        // Both tabs get the ID as a string, and the first tab also gets age and gender.
        mFriendDateilsOne.getData(friendDetailsBean.friendId+"",friendDetailsBean.age,friendDetailsBean.gender);
        mFriendDateilsTwo.getData(friendDetailsBean.friendId+"");
        // The score is truncated before it sets the stars, so 4.8 shows as 4.
        rating_bar.setStar((int) friendDetailsBean.coScore);


        // pictures is a comma-separated list of URLs and must not be null. Splitting an empty
        // string gives one empty element, which is treated as no pictures. "a.jpg,b.jpg" gives two
        // entries, while "a,,b" keeps an empty middle entry.
        List<String> list =  Arrays.asList(friendDetailsBean.pictures.split(","));
        ArrayList<String> pictureList = new ArrayList<>();

        // 只有一个空串时表示没有图片
        if(list.size() == 1 && TextUtils.isEmpty(list.get(0))){

        }else{
            pictureList.addAll(list);
        }

        // Each load installs a new banner implementation that reads the pictureList built just
        // above.
        id_banner_view.setBannerViewImpl(new IBannerView() {

            @Override
            public void onPageSelected(int interval) {
                Log.d(BannerView.class.getSimpleName(), "onPageSelected interval >>>" + interval);
            }


            @Nullable
            @Override
            public View getDefaultView(@NotNull Context context) {
                View view = new View(context);
                view.setBackgroundColor(Color.BLUE);
                return view;
            }

            // With no pictures the banner still shows one page, the placeholder image.
            @Override
            public int getCount() {
                //处理时可以pictureList转成string[]直接处理
                return pictureList.size() > 0 ? pictureList.size() : 1;
            }

            @NotNull
            @Override
            public View getItemView(@NotNull Context context) {
                return new ImageView(context);
            }

            @Override
            public void onBindView(@NotNull View view, int position) {
                if (view instanceof ImageView) {
                    ImageView bannerView = (ImageView) view;
                    bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // A page with pictures loads its URL with 20 px rounded corners. Tapping it
                    // opens ImagePreviewActivity with the whole list, starting at that position.
                    if(pictureList.size() > 0){
                        Glide.with(view.getContext()).load(pictureList.get(position)).transform(new CenterCropRoundCornerTransform(20)).into(bannerView);
                        view.setOnClickListener(v -> {
                            Intent intent = new Intent(FriendDetailsNewActivity.this, ImagePreviewActivity.class);
                            intent.putStringArrayListExtra("imageList", pictureList);
                            // The same position fills both start extras.
                            intent.putExtra("start_item_position", position);
                            intent.putExtra("start_item_image_position", position);
                            startActivity(intent);
                        });
                    }else{
                        Glide.with(view.getContext()).load(R.mipmap.icon_user_not_photo).transform(new CenterCropRoundCornerTransform(20)).into(bannerView);
                        // The placeholder page loads a local image and does not react to taps.
                        view.setClickable(false);
                    }
                }
            }

            @Override
            public boolean isDefaultAutoScroll() {
                // The banner scrolls on its own by default.
                return true;
            }
        });
    }


    @Override
    public void addSuccess() {
        ToastUtil.toast("已发送申请好友请求");
        // Reloads so that isFriend and the button label reflect the request.
        friendDetailsPresenter.searchFriendDetailsParse(friendId);
    }

    @Override
    public void deleteSuccess() {
        ToastUtil.toast("删除成功");
        // Reloads so that the label switches back to add.
        friendDetailsPresenter.searchFriendDetailsParse(friendId);
    }

    /**
     * Shows the presenter's blacklist message as a short toast.
     */
    @Override
    public void pullBlackList(String msg) {
        if (msg.contains("拉黑成功")) {
            ToastUtil.showToast(this,msg,Toast.LENGTH_SHORT);
        } else {
            ToastUtil.showToast(this,msg,Toast.LENGTH_SHORT);
        }
    }
}
