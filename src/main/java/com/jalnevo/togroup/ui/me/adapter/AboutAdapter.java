/*
 * Builds the rows of an about screen on top of BaseAdapter. The constructor fills beans with a
 * logo row and four cells (clear cache, privacy terms, user agreement, FAQ), then installs one
 * click listener that the clickable cells share. onCreateViewHolder inflates a holder for a view
 * type the first time that type is requested and returns the same instance afterwards. When a cell
 * is tapped, the listener reads the view type of the bean at that position and either opens the
 * matching screen or clears the cache.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AboutAdapterViewBean;
import com.jalnevo.togroup.bean.adapter.CommonCellBean;
import com.jalnevo.togroup.listener.OnItemClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapter;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.login.UserAgreementActivity;
import com.jalnevo.togroup.ui.me.PrivacyPolicyActivity;
import com.jalnevo.togroup.ui.me.setting.FAQActivity;
import com.jalnevo.togroup.ui.me.setting.FeedbackActivity;
import com.jalnevo.togroup.ui.me.setting.WithdrawalNoticeActivity;
import com.jalnevo.togroup.ui.me.view.AboutLogoAdapterView;
import com.jalnevo.togroup.util.CleanMessageUtil;
import com.jalnevo.togroup.view.adapter.CommonCellView;

public class AboutAdapter extends BaseAdapter {

    /**
     * Holders are kept in public fields, one per view type; each is created lazily in
     * onCreateViewHolder and reused for every later request of that type.
     */
    public AboutLogoAdapterView aboutLogoAdapterView;
    public CommonCellView EventComplainView;
    public CommonCellView FeedbackView;
    public CommonCellView ClearView;
    public CommonCellView CheckUPView;
    public CommonCellView UserAgreementView;
    public CommonCellView FAQView;
    public CommonCellView WithdrawalView;
    /**
     * Kept for the click listener, which starts activities with it.
     */
    private Context context;

    public AboutAdapter(Context context) {
        super(context);
        this.context=context;
        // Rows appear in insertion order, so the logo is position 0 and the click listener maps a
        // tapped position back to one of these beans.
        beans.add(AboutAdapterViewBean.getBeanLogo());
        beans.add(AboutAdapterViewBean.getBeanClear().setData(CommonCellBean.createBean("清除缓存", true)));
        // The feedback-platform bean carries the privacy-terms label, and a tap on it opens
        // PrivacyPolicyActivity rather than a feedback screen.
        beans.add(AboutAdapterViewBean.getBeanFeedback().setData(CommonCellBean.createBean("隐私条款", true)));
        beans.add(AboutAdapterViewBean.getBeanUserAgreement().setData(CommonCellBean.createBean("用户协议", true)));
        beans.add(AboutAdapterViewBean.getBeanFAQ().setData(CommonCellBean.createBean("常见问题", true)));
        // Must run before any holder is built: each cell holder receives the onItemClickListener
        // reference current at its creation, so a null listener at that point would leave those
        // cells without click handling.
        initListener();
    }

    @Override
    public BaseAdapterView onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every branch returns a cached instance, so a type requested twice yields the same holder
        // object; an unknown type returns null.
        switch (viewType) {
            case AboutAdapterViewBean.ABOUT_LOGO: // logo
                // The logo holder gets no click listener, so taps on it never reach onItemClick.
                if (aboutLogoAdapterView == null) {
                    aboutLogoAdapterView = new AboutLogoAdapterView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_layout_about_logo, viewGroup, false));
                }
                return aboutLogoAdapterView;

            case AboutAdapterViewBean.ABOUT_EVENTCOMPLAIN: // event complain
                if (EventComplainView == null) {
                    EventComplainView = new CommonCellView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_layout_common_cell, viewGroup, false));
                    EventComplainView.setOnItemClickListener(onItemClickListener);
                }
                return EventComplainView;

            case AboutAdapterViewBean.ABOUT_FEEDBACPLATFORM: // feedback / privacy policy
                if (FeedbackView == null) {
                    FeedbackView = new CommonCellView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_layout_common_cell, viewGroup, false));
                    FeedbackView.setOnItemClickListener(onItemClickListener);
                }
                return FeedbackView;

            case AboutAdapterViewBean.ABOUT_CLEARCACHEPIC: // clear cache
                if (ClearView == null) {
                    ClearView = new CommonCellView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_layout_common_cell, viewGroup, false));
                    ClearView.setOnItemClickListener(onItemClickListener);
                }
                return ClearView;

            case AboutAdapterViewBean.ABOUT_USERAGREEMENT: // user agreement
                if (UserAgreementView == null) {
                    UserAgreementView = new CommonCellView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_layout_common_cell, viewGroup, false));
                    UserAgreementView.setOnItemClickListener(onItemClickListener);
                }
                return UserAgreementView;
            case AboutAdapterViewBean.ABOUT_FAQ: // FAQ
                if (FAQView == null) {
                    FAQView = new CommonCellView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_layout_common_cell, viewGroup, false));
                    FAQView.setOnItemClickListener(onItemClickListener);
                }
                return FAQView;
            case AboutAdapterViewBean.ABOUT_WITHDRAWAL: // withdrawal notice
                if (WithdrawalView == null) {
                    WithdrawalView = new CommonCellView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_layout_common_cell, viewGroup, false));
                    WithdrawalView.setOnItemClickListener(onItemClickListener);
                }
                return WithdrawalView;
            default:
                return null;
        }
    }

    /**
     * Builds the shared listener; the position passed to onItemClick indexes beans directly, so it
     * must be a valid row index.
     */
    private void initListener() {
        onItemClickListener = new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Dispatch is by the bean's view type, not by position, so reordering the rows in
                // the constructor keeps each tap routed to the same action; types without a case,
                // such as the logo, do nothing.
                switch (beans.get(position).getTypeView()) {
                    case AboutAdapterViewBean.ABOUT_WITHDRAWAL:
                        WithdrawalNoticeActivity.intentMe(context);
                        break;
                    case AboutAdapterViewBean.ABOUT_EVENTCOMPLAIN:
                        // Event-complain taps open the feedback screen with true as the second
                        // argument.
                        FeedbackActivity.intentMe(context, true);
                        break;
                    case AboutAdapterViewBean.ABOUT_FEEDBACPLATFORM:
                        PrivacyPolicyActivity.intentMe(context);
                        break;
                    case AboutAdapterViewBean.ABOUT_CLEARCACHEPIC:
                        // Cleans the cache in place instead of opening a screen.
                        CleanMessageUtil.clearning();
                        break;
                    case AboutAdapterViewBean.ABOUT_FAQ:
                        FAQActivity.intentMe(context);
                        break;
                    case AboutAdapterViewBean.ABOUT_USERAGREEMENT:
                        UserAgreementActivity.intentMe(context);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        };
    }

}
