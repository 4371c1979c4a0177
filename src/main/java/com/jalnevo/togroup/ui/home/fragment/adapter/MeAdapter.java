/*
 * Drives the fixed list on the personal page. The constructor fills beans with one AdapterViewBean
 * per row, in display order, and picks the verification row's text and icons from authStatus; it
 * then installs the shared click listener. onCreateViewHolder builds the view for each view type
 * once and keeps it in a public field, so later calls return that same instance and the set
 * methods can update live rows, such as badge numbers from MessageEventBus or a changed
 * verification status. Clicks are routed by the clicked row's view type to the matching screen,
 * dialog or toast.
 */
package com.jalnevo.togroup.ui.home.fragment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserProfileBean;
import com.jalnevo.togroup.bean.adapter.CommonMarkCellBean;
import com.jalnevo.togroup.bean.adapter.CommonMarkFuCellBean;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.listener.OnItemClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapter;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.explore.FriendContactListsActivity;
import com.jalnevo.togroup.ui.friend.MyDynamicActivity;
import com.jalnevo.togroup.ui.home.fragment.view.MeHeaderView;
import com.jalnevo.togroup.ui.me.ApproveActivity;
import com.jalnevo.togroup.ui.me.CollectActivity;
import com.jalnevo.togroup.ui.me.MyActivitiesActivity;
import com.jalnevo.togroup.ui.me.MyBalancesActivity;
import com.jalnevo.togroup.ui.me.PersonageActivity;
import com.jalnevo.togroup.ui.me.setting.FeedbackActivity;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.CommonMarkCellFuView;
import com.jalnevo.togroup.view.MebadgesView;
import com.jalnevo.togroup.view.SelfHighDialog;
import com.jalnevo.togroup.view.adapter.CommonLineView;
import com.jalnevo.togroup.view.adapter.CommonMarkCellView;

public class MeAdapter extends BaseAdapter {
    private Activity activity;
    private int num;
    /**
     * Each of these row views is null until onCreateViewHolder first builds the row of its type,
     * and from then on holds the one instance used for that row.
     */
    public MebadgesView myBalance;
    public MebadgesView myfriend;
    public MebadgesView myvoucherLines;
    public MeHeaderView meHeaderView;
    public CommonLineView meHeaderLine;
    public CommonMarkCellView qrCode;
    public CommonMarkCellView collect;
    public CommonMarkCellView FeedbackView;
    public CommonMarkCellFuView approve;
    public CommonLineView approveLine;
    public CommonLineView voucherLine;
    public CommonMarkCellView myDynamic;
    public CommonMarkCellView coupon;
    /**
     * Kept so the click handler reads the current authStatus; setauthStatus writes into this same
     * object.
     */
    private UserProfileBean userProfileBean;
    private long created;
    /**
     * Adds 11 rows in this order: header, its line, verification, its line, then the
     * ABOUT_VOUCHERS, ABOUT_MYBALANCE, ABOUT_FRIENDS, ABOUT_DYNAMIC, ABOUT_COLLECT, ABOUT_QRCODE
     * and ABOUT_FEEDBACPLATFORM rows. Click positions index into this list.
     */
    public MeAdapter(Activity context, final UserProfileBean userProfileBean) {
        super(context);
        this.activity = context;
        this.userProfileBean = userProfileBean;
        beans.add(MeAdapterViewBean.getBeanAvater());
        beans.add(MeAdapterViewBean.getBeanAvaterLine());

        //认证状态：0 未认证，1 审核中，2 认证通过，其他 认证失败
        if (userProfileBean.authStatus==0) {
            // Example: authStatus 1 takes the second branch, giving the 审核中 title, the _sel mark
            // and icon_unauthenticated. Any value outside 0 to 2, such as -1 or 3, falls through
            // to the last branch.
            beans.add(MeAdapterViewBean.getBeanApprove().setData(CommonMarkFuCellBean.createBean("未认证",R.mipmap.img_me_shenfenzheng_nor,R.mipmap.icon_unauthenticated,true)));
        }else if (userProfileBean.authStatus==1){
            beans.add(MeAdapterViewBean.getBeanApprove().setData(CommonMarkFuCellBean.createBean("审核中",R.mipmap.img_me_shenfenzheng_sel,R.mipmap.icon_unauthenticated,true)));
        }else if (userProfileBean.authStatus==2){
            beans.add(MeAdapterViewBean.getBeanApprove().setData(CommonMarkFuCellBean.createBean("认证通过",R.mipmap.img_me_shenfenzheng_sel,R.mipmap.icon_authenticated,true)));
        }else {
            beans.add(MeAdapterViewBean.getBeanApprove().setData(CommonMarkFuCellBean.createBean("认证失败",R.mipmap.img_me_shenfenzheng_nor,R.mipmap.icon_unauthenticated,true)));
        }
        beans.add(MeAdapterViewBean.getBeanApproveLine());
        beans.add(MeAdapterViewBean.getBeanVouchers().setData(CommonMarkCellBean.createBean("我的活动",R.mipmap.me_activity,true)));
        beans.add(MeAdapterViewBean.getBeanMyBalance().setData(CommonMarkCellBean.createBean("我的钱包", R.mipmap.img_me_wodeyue, true)));
        beans.add(MeAdapterViewBean.getBeanFriends().setData(CommonMarkCellBean.createBean("我的好友",R.mipmap.me_myfriends,true)));
        beans.add(MeAdapterViewBean.getBeanDynamic().setData(CommonMarkCellBean.createBean("我的动态",R.mipmap.me_dynamic,true)));
        beans.add(MeAdapterViewBean.getBeanCoolect().setData(CommonMarkCellBean.createBean("我的收藏", R.mipmap.img_me_wodeshoucang, true)));
        beans.add(MeAdapterViewBean.getBeanQRCode().setData(CommonMarkCellBean.createBean("我的二维码", R.mipmap.img_me_wodeerweima, true)));
        beans.add(MeAdapterViewBean.getBeanFeedback().setData(CommonMarkCellBean.createBean("平台反馈", R.mipmap.img_me_fankui, true)));
        // Must run in the constructor, before any row view is created, because onCreateViewHolder
        // hands onItemClickListener to each new view only when it first builds it.
        initListener();
    }



    //设置认证状态
    public void setauthStatus(int authStatus){
        // The bean is updated first, even when the row view does not exist yet, so the next tap on
        // the row acts on the new status. The view branches below match the constructor's choices
        // for each status.
        userProfileBean.authStatus=authStatus;
        if (approve!=null) {
            if (authStatus == 0) {
                approve.setTitle("未认证");
                approve.setMark(R.mipmap.img_me_shenfenzheng_nor);
                approve.setMarks(R.mipmap.icon_unauthenticated);
            } else if (authStatus == 1) {
                approve.setTitle("审核中");
                approve.setMark(R.mipmap.img_me_shenfenzheng_sel);
                approve.setMarks(R.mipmap.icon_unauthenticated);
            } else if (authStatus == 2) {
                approve.setTitle("认证通过");
                approve.setMark(R.mipmap.img_me_shenfenzheng_sel);
                approve.setMarks(R.mipmap.icon_authenticated);
            } else {
                approve.setTitle("认证失败");
                approve.setMark(R.mipmap.img_me_shenfenzheng_nor);
                approve.setMarks(R.mipmap.icon_unauthenticated);
            }
        }
    }
    /**
     * Routes by event type: 13 goes to the view in myvoucherLines, 12 goes to myBalance, and any
     * other type is ignored.
     */
    public void setNum(MessageEventBus eventBus) {
        if (eventBus.getType()== 13){
            myvoucherLines.setNum(eventBus);
        }else if (eventBus.getType()== 12){
            myBalance.setNum(eventBus);
        }

    }
    /**
     * Only type 11 is passed on, to the friends row view.
     */
    public void setNums(MessageEventBus eventBus) {
        if (eventBus.getType()== 11){
            myfriend.setNums(eventBus);
        }
    }
    /**
     * Counts of zero or less are clamped, so -2 sets 0 and 5 sets 5. Nothing happens before the
     * wallet row view exists.
     */
    public void setMybanlaceNum(int mybanlace_nums){
            if (myBalance!=null){
                if (mybanlace_nums > 0) {
                    myBalance.setMybanlance(mybanlace_nums);
            }else {
                    myBalance.setMybanlance(0);
                }
            }
    }
    @Override
    public BaseAdapterView onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAdapterView baseAdapterView = null;
        switch (viewType) {
            case MeAdapterViewBean.ABOUT_AVATER:
                // Created only on the first request; later requests for this type reuse the same
                // header view, so state set on it persists.
                if (meHeaderView==null) {
                    meHeaderView = new MeHeaderView(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.view_common_header, parent, false));
                    meHeaderView.setOnItemClickListener(onItemClickListener);
                }
                baseAdapterView = meHeaderView;
                break;
            // The line rows get no click listener, so taps on them are never routed.
            case MeAdapterViewBean.ABOUT_AVATER_LINE:
                if (meHeaderLine==null) {
                    meHeaderLine = new CommonLineView(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.view_adapter_common_line, parent, false));
                }
                baseAdapterView = meHeaderLine;
                break;
            // The ABOUT_VOUCHERS, ABOUT_MYBALANCE and ABOUT_FRIENDS rows use MebadgesView, which
            // also receives the Activity; these are the views the badge-count setters act on.
            case MeAdapterViewBean.ABOUT_VOUCHERS:
                if (myvoucherLines==null) {
                    myvoucherLines = new MebadgesView(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.adapter_layout_common_imgcell, parent, false),activity);
                    myvoucherLines.setOnItemClickListener(onItemClickListener);
                }
                baseAdapterView = myvoucherLines;
                break;
            case MeAdapterViewBean.ABOUT_VOUCHER_LINE:
                if (voucherLine==null) {
                    voucherLine = new CommonLineView(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.view_adapter_common_line, parent, false));
                }
                baseAdapterView = voucherLine;
                break;
            case MeAdapterViewBean.ABOUT_MYBALANCE:
                if (myBalance == null) {
                    myBalance = new MebadgesView(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.adapter_layout_common_imgcell, parent, false),activity);
                    myBalance.setOnItemClickListener(onItemClickListener);
                }
                baseAdapterView = myBalance;
                break;

            case MeAdapterViewBean.ABOUT_DYNAMIC:
                if (myDynamic == null) {
                    myDynamic = new CommonMarkCellView(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.adapter_layout_common_imgcell, parent, false));
                    myDynamic.setOnItemClickListener(onItemClickListener);
                }
                baseAdapterView = myDynamic;
                break;
            case MeAdapterViewBean.ABOUT_FRIENDS:
                if (myfriend == null) {
                    myfriend= new MebadgesView(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.adapter_layout_common_imgcell, parent, false),activity);
                    myfriend.setOnItemClickListener(onItemClickListener);
                }
                baseAdapterView = myfriend;
                break;
            case MeAdapterViewBean.ABOUT_COLLECT:
                if (collect == null){
                    collect =new CommonMarkCellView(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.adapter_layout_common_imgcell, parent, false));
                    collect.setOnItemClickListener(onItemClickListener);
                }
                baseAdapterView = collect;
                break;
            case MeAdapterViewBean.ABOUT_QRCODE:
                if (qrCode == null) {
                    qrCode = new CommonMarkCellView(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.adapter_layout_common_imgcell, parent, false));
                    qrCode.setOnItemClickListener(onItemClickListener);
                }
                baseAdapterView = qrCode;
                break;
            case MeAdapterViewBean.ABOUT_FEEDBACPLATFORM:
                if (FeedbackView == null) {
                    FeedbackView = new CommonMarkCellView(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.adapter_layout_common_imgcell, parent, false));
                    FeedbackView.setOnItemClickListener(onItemClickListener);
                }
                baseAdapterView = FeedbackView;
                break;
            // Only the verification row uses the adapter_layout_common_imgcell_id layout and a
            // CommonMarkCellFuView, which setauthStatus updates through setTitle, setMark and
            // setMarks.
            case MeAdapterViewBean.ABOUT_APPROVE:
                if (approve==null) {
                    approve = new CommonMarkCellFuView(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.adapter_layout_common_imgcell_id, parent, false));
                    approve.setOnItemClickListener(onItemClickListener);
                }
                baseAdapterView = approve;
                break;
            case MeAdapterViewBean.ABOUT_APPROVE_LINE:
                if (approveLine==null) {
                    approveLine = new CommonLineView(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.view_adapter_common_line, parent, false));
                }
                baseAdapterView = approveLine;
                break;
        }
        return baseAdapterView;
    }
    private void initListener() {
        onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes beans, so the row's stored view type, not the clicked view, picks
                // the action. Types with no case, such as the separator lines, do nothing.
                switch (beans.get(pos).getTypeView()) {
                    case MeAdapterViewBean.ABOUT_AVATER:
                        PersonageActivity.intentMe(activity);
                        break;
                    case MeAdapterViewBean.ABOUT_DYNAMIC:
                        MyDynamicActivity.intentMe(activity);
                        break;
                    case MeAdapterViewBean.ABOUT_VOUCHERS:
                        MyActivitiesActivity.intentMe(activity);
                        break;
                    case MeAdapterViewBean.ABOUT_MYBALANCE:
                        MyBalancesActivity.intentMe(activity);
                        break;
                    case MeAdapterViewBean.ABOUT_FRIENDS:
                        FriendContactListsActivity.intentMe(activity);
                        break;
                    case MeAdapterViewBean.ABOUT_COLLECT:
                        CollectActivity.intentMe(activity);
                        break;
                    case MeAdapterViewBean.ABOUT_QRCODE:
                        // The QR code opens as a dialog over the current screen instead of
                        // starting a new Activity.
                        SelfHighDialog dialogfragment = new SelfHighDialog(activity, R.style.NoTitleFullDialog);
                        dialogfragment.mySelfQrCode().show();
                        break;
                    case MeAdapterViewBean.ABOUT_FEEDBACPLATFORM:
                        FeedbackActivity.intentMe(context,false);
                        break;
                    case MeAdapterViewBean.ABOUT_APPROVE:
                        // Read at click time, so a status set through setauthStatus is honoured. 0
                        // opens ApproveActivity, 1 and 2 only show a toast, and any other value,
                        // say 3, shows a toast and then opens ApproveActivity again.
                        if (userProfileBean.authStatus == 0) {
                            ApproveActivity.intentMe(activity);
                        } else if (userProfileBean.authStatus == 1) {
                            ToastUtil.toast("审核中");
                        }else if (userProfileBean.authStatus == 2) {
                            ToastUtil.toast("通过认证");
                        } else {
                            ToastUtil.toast("认证失败,请重新认证");
                            ApproveActivity.intentMe(activity);
                        }
                        break;
                }
            }

            // Long presses are ignored.
            @Override
            public void onItemLongClick(View view, int pos) {

            }
        };
    }

}
