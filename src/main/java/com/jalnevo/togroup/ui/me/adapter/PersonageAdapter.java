/*
 * Builds the profile screen as a fixed list of rows: album, avatar, account, nickname, gender,
 * signature, birthday, region, industry, interests and comments. Each row is a bean from
 * PersonageAdapterViewBean, and its view type picks the holder. The album row carries the global
 * user profile, while the others carry a label bean built with a row code. One shared click
 * listener, created in the constructor before any holder exists, maps a clicked row's view type to
 * the screen that edits or shows that field. Each holder is created on first request, stored in a
 * field and returned again afterwards.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserProfileBean;
import com.jalnevo.togroup.bean.adapter.MePersonageAdapterViewBean;
import com.jalnevo.togroup.bean.adapter.PersonageAdapterViewBean;
import com.jalnevo.togroup.listener.OnItemClickListener;
import com.jalnevo.togroup.listener.OnShowAddImg;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapter;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.me.HobbyTypeActivity;
import com.jalnevo.togroup.ui.me.PersonageEditActivity;
import com.jalnevo.togroup.ui.me.PersonageEditJobActivity;
import com.jalnevo.togroup.ui.me.PersonageEditNameActivity;
import com.jalnevo.togroup.ui.me.view.MePersonagePictureAdapterView;
import com.jalnevo.togroup.ui.voucher.VoucherCommentsActivity;
import com.jalnevo.togroup.view.adapter.MePersonageAdapterView;
import com.jalnevo.togroup.view.adapter.MePersonageAvaterAdapterView;
import com.jalnevo.togroup.view.adapter.MePersonageExplainAdapterView;
import com.jalnevo.togroup.view.city.CityActivity;

public class PersonageAdapter extends BaseAdapter {
    private Activity activity;
    private FragmentManager supportFragmentManager;
    private MePersonagePictureAdapterView pictureView;//相册
    private MePersonageAdapterView commentView;//评论
    private MePersonageExplainAdapterView interestView;//兴趣
    private MePersonageExplainAdapterView industryView;//行业
    private MePersonageExplainAdapterView cityView;//城市
    private MePersonageExplainAdapterView birthday;//生日
    private MePersonageExplainAdapterView explainView;//签名
    private MePersonageAdapterView genderView;//性别
    private MePersonageAdapterView nicknameView;//昵称
    private MePersonageAdapterView account;//账号
    private MePersonageAvaterAdapterView avaterView;
    private OnShowAddImg onShowAddImg;

    public PersonageAdapter(Activity activity, FragmentManager supportFragmentManager) {
        super(activity);
        this.activity = activity;
        this.supportFragmentManager = supportFragmentManager;
        UserProfileBean userBean = ToGroupApplication.userProfileBean;
        // The order of these adds is the row order, because the click listener looks rows up by
        // their position in beans.
        beans.add(PersonageAdapterViewBean.getBeanPicture().setData(userBean));
        beans.add(PersonageAdapterViewBean.getBeanAvater().setData(MePersonageAdapterViewBean.createBean("头像", MePersonageAdapterViewBean.PERSONAGE_AVATER)));
        if (ToGroupApplication.userProfileBean.userId == userBean.userId) {
            beans.add(PersonageAdapterViewBean.getBeanAccount().setData(MePersonageAdapterViewBean.createBean("账号", MePersonageAdapterViewBean.PERSONAGE_ACCOUNT)));
        }
        beans.add(PersonageAdapterViewBean.getBeanNickname().setData(MePersonageAdapterViewBean.createBean("昵称", MePersonageAdapterViewBean.PERSONAGE_NICKNAME)));
        beans.add(PersonageAdapterViewBean.getBeanGender().setData(MePersonageAdapterViewBean.createBean("性别", MePersonageAdapterViewBean.PERSONAGE_GENDER)));
        beans.add(PersonageAdapterViewBean.getBeanExplain().setData(MePersonageAdapterViewBean.createBean("个性签名", MePersonageAdapterViewBean.PERSONAGE_EXPLAIN)));
        beans.add(PersonageAdapterViewBean.getBeanBirthday().setData(MePersonageAdapterViewBean.createBean("出生日期", MePersonageAdapterViewBean.PERSONAGE_BIRTHDAY)));
        beans.add(PersonageAdapterViewBean.getBeanCity().setData(MePersonageAdapterViewBean.createBean("所在地区", MePersonageAdapterViewBean.PERSONAGE_CITY)));
        beans.add(PersonageAdapterViewBean.getBeanIndustry().setData(MePersonageAdapterViewBean.createBean("行业", MePersonageAdapterViewBean.PERSONAGE_INDUSTRY)));
        beans.add(PersonageAdapterViewBean.getBeanInterest().setData(MePersonageAdapterViewBean.createBean("兴趣", MePersonageAdapterViewBean.PERSONAGE_INTEREST)));
        // The comment row is the only one given preset content text. Its click opens a comment
        // list rather than an editor.
        beans.add(PersonageAdapterViewBean.getBeanComment().setData(MePersonageAdapterViewBean.createBean("评论", MePersonageAdapterViewBean.PERSONAGE_COMMENT).setContent("点击查看个人评论")));
        // This must run before any holder is created, since each holder is handed the current
        // value of the inherited onItemClickListener field when it is built.
        initListener();

    }

    /**
     * The album row takes this when it is built, so set it before the list is shown.
     */
    public void setOnShowAddImg(OnShowAddImg onShowAddImg) {
        this.onShowAddImg = onShowAddImg;
    }

    @Override
    public BaseAdapterView onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each view type is added to beans once, so one cached holder per type covers the list. A
        // later request for the same type returns the same holder object. Account, nickname,
        // gender and comment share the common layout but get separate holders.
        switch (viewType) {
            case PersonageAdapterViewBean.PERSONAGE_ACCOUNT:
                if (account == null) {
                    account = new MePersonageAdapterView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_personage_common, viewGroup, false));
                    account.setOnItemClickListener(onItemClickListener);
                }
                return account;
            case PersonageAdapterViewBean.PERSONAGE_AVATER:
                if (avaterView == null) {
                    avaterView = new MePersonageAvaterAdapterView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_personage_avater, viewGroup, false));
                    avaterView.setOnItemClickListener(onItemClickListener);
                }
                return avaterView;
            case PersonageAdapterViewBean.PERSONAGE_NICKNAME:
                if (nicknameView == null) {
                    nicknameView = new MePersonageAdapterView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_personage_common, viewGroup, false));
                    nicknameView.setOnItemClickListener(onItemClickListener);
                }
                return nicknameView;
            case PersonageAdapterViewBean.PERSONAGE_GENDER:
                if (genderView == null) {
                    genderView = new MePersonageAdapterView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_personage_common, viewGroup, false));
                    genderView.setOnItemClickListener(onItemClickListener);
                }
                return genderView;
            case PersonageAdapterViewBean.PERSONAGE_EXPLAIN:
                if (explainView == null) {
                    explainView = new MePersonageExplainAdapterView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_personage_commonssss, viewGroup, false));
                    explainView.setOnItemClickListener(onItemClickListener);
                }
                return explainView;
            case PersonageAdapterViewBean.PERSONAGE_BIRTHDAY:
                if (birthday == null) {
                    birthday = new MePersonageExplainAdapterView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_personage_commonssss, viewGroup, false));
                    birthday.setOnItemClickListener(onItemClickListener);
                }
                return birthday;
            case PersonageAdapterViewBean.PERSONAGE_CITY:
                if (cityView == null) {
                    cityView = new MePersonageExplainAdapterView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_personage_commonssss, viewGroup, false));
                    cityView.setOnItemClickListener(onItemClickListener);
                }
                return cityView;
            case PersonageAdapterViewBean.PERSONAGE_INDUSTRY:
                if (industryView == null) {
                    industryView = new MePersonageExplainAdapterView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_personage_commonssss, viewGroup, false));
                    industryView.setOnItemClickListener(onItemClickListener);
                }
                return industryView;
            case PersonageAdapterViewBean.PERSONAGE_INTEREST:
                if (interestView == null) {
                    interestView = new MePersonageExplainAdapterView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_personage_commonssss, viewGroup, false));
                    interestView.setOnItemClickListener(onItemClickListener);
                }
                return interestView;
            case PersonageAdapterViewBean.PERSONAGE_COMMENT:
                if (commentView == null) {
                    commentView = new MePersonageAdapterView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_personage_common, viewGroup, false));
                    commentView.setOnItemClickListener(onItemClickListener);
                }
                return commentView;

            // The album holder is given no item click listener. It receives the activity and
            // onShowAddImg when it is created instead.
            case PersonageAdapterViewBean.PERSONAGE_PICTURE:
                if (pictureView == null) {
                    pictureView = new MePersonagePictureAdapterView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_add_picture_grid, viewGroup, false), activity, onShowAddImg);
                }
                return pictureView;
        }
        // Any view type without a case yields null.
        return null;
    }

    /**
     * The codes passed to PersonageEditActivity (1 avatar, 5 signature, 6 birthday) are the same
     * type codes PersonageEditAdapter switches on to pick its single row.
     */
    private void initListener() {
        onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position must index beans, and the bean's view type, not the position, picks
                // the target. Account, gender and album rows have no case, so taps on them do
                // nothing here.
                switch (PersonageAdapter.this.beans.get(position).getTypeView()) {
                    case PersonageAdapterViewBean.PERSONAGE_AVATER:
                        PersonageEditActivity.intentMe(activity, 1);
                        break;
                    case PersonageAdapterViewBean.PERSONAGE_NICKNAME:
                        PersonageEditNameActivity.intentMe(activity);
                        break;
                    case PersonageAdapterViewBean.PERSONAGE_EXPLAIN:
                        PersonageEditActivity.intentMe(activity, 5);
                        break;
                    case PersonageAdapterViewBean.PERSONAGE_BIRTHDAY:
                        PersonageEditActivity.intentMe(activity, 6);
                        break;
                    case PersonageAdapterViewBean.PERSONAGE_CITY:
                        CityActivity.intentMe(activity);
                        break;
                    case PersonageAdapterViewBean.PERSONAGE_INDUSTRY:
                        PersonageEditJobActivity.intentMe(activity);
                        break;
                    case PersonageAdapterViewBean.PERSONAGE_INTEREST:
                        HobbyTypeActivity.intentMe(activity);
                        break;
                    case PersonageAdapterViewBean.PERSONAGE_COMMENT:
                        // Uses the inherited context and the global profile's userId, so it opens
                        // the comments of the user held in that global profile.
                        VoucherCommentsActivity.intentMe(context, ToGroupApplication.userProfileBean.userId);

                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        };
    }

}
