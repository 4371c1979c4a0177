/*
 * Shows a read-only preview of a publish request and, on the confirm button, hands it to
 * PublishPresenter, which reports upload progress back through onUpdataRate. intentMe packs the
 * ReqCreateAct into the Intent and fills the static exploreDetailsBean. init then reads the
 * request back. initViews and admin both compute the same total, price divided by 100 times
 * limitNum, to choose between the free path and the pay path. When admin receives the create
 * response, it opens ShareEventActivity or PayFindManActivity, then posts a type-1 event that
 * userEventBus answers by finishing.
 */
package com.jalnevo.togroup.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ExploreDetailsBean;
import com.jalnevo.togroup.bean.PayBean;
import com.jalnevo.togroup.bean.ShareBean;
import com.jalnevo.togroup.biz.publish.PublishPresenter;
import com.jalnevo.togroup.biz.publish.reqb.ReqCreateAct;
import com.jalnevo.togroup.biz.publish.resb.ResCreateAct;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.pay.PayFindManActivity;
import com.jalnevo.togroup.ui.publish.adapter.PublishPreviewAdapter;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.util.qn.ImageUploadController;
import com.jalnevo.togroup.view.CommonRecyclerView;
import com.jalnevo.togroup.view.progressbar.RateTextCircularProgressBar;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布预览页
 */
public class PublishPreviewActivity extends BaseActivity implements IPublishPreviewView {

    private RecyclerView   recyclerView;
    private ToolbarView    toolbarView;
    private TextView       allCommonTextView;
    private PublishPresenter publishPresenter;

    private  ReqCreateAct reqCreateAct;
    private static final String JOIN = "join";

    private RelativeLayout   progressbarLayout;


    private TextView progressbarTextView;//进度条


    /*发布架传递过来的数据*/
    public static void intentMe(Activity mActivity, ReqCreateAct reqCreateAct) {
        // The request travels as a Serializable extra under the key "PUBLISH", the same key init
        // reads; renaming one side leaves reqCreateAct null.
        Bundle bundle = new Bundle();
        bundle.putSerializable("PUBLISH", reqCreateAct);
        // exploreDetailsBean is static, so it is filled here before the screen starts and read
        // later in admin. Opening this screen any other way leaves it null, or
        // holding the values of the previous publish.
        exploreDetailsBean=new ExploreDetailsBean();
        exploreDetailsBean.whoPay=reqCreateAct.whoPay;//谁付的值也传过去了
        exploreDetailsBean.limitNum=reqCreateAct.limitNum;//人数也传过去了
        // The price is turned into a String and parsed back to int, so a value outside int range
        // makes parseInt throw before the screen starts.
        exploreDetailsBean.price=Integer.parseInt(reqCreateAct.price+"");
        // Request code 2 identifies this screen in the caller's onActivityResult.
        mActivity.startActivityForResult(new Intent(mActivity, PublishPreviewActivity.class).putExtras(bundle), 2);
    }


    private static ExploreDetailsBean exploreDetailsBean;



    @Override
    protected void init() {
        super.init();
        // This relies on intentMe having set extras; started without them, getExtras() returns
        // null and this line throws.
        reqCreateAct = (ReqCreateAct) getIntent().getExtras().getSerializable("PUBLISH");//从发布架里传过来的

        // The presenter is kept both in the inherited presenter field and as the typed
        // publishPresenter; attachView registers this screen as the IPublishPreviewView it reports
        // to.
        presenter=publishPresenter=new PublishPresenter();
        publishPresenter.attachView(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("预览");
        toolbarView.setBackImageView(getActivity());

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_publish_preview;
    }


    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewCommon);

        allCommonTextView = (TextView) findViewById(R.id.allCommonTextView);//发布按钮

        progressbarLayout = (RelativeLayout) findViewById(R.id.progressbarLayout);//选中动框背景

        progressbarTextView =  (TextView) findViewById(R.id.progressbarTextView);//进度文字

        mRateTextCircularProgressBar = (RateTextCircularProgressBar) findViewById(R.id.rate_progress_bar);

            // Integer division comes first: price 250 with limitNum 4 gives 250/100=2, then 2*4=8.
            // Any price below 100 gives 0, so the button reads 发布.
            long totalPrice = reqCreateAct.price/100 * reqCreateAct.limitNum;




        //需要支付
        if(reqCreateAct.whoPay!=2 && totalPrice!=0l){

            allCommonTextView.setText("支付并完成");
        }
        //不需要支付
        else{
            allCommonTextView.setText("发布");
        }
    }

    @Override
    protected void initData() {
        super.initData();

        /*发布*/
        adapter=new PublishPreviewAdapter(this,reqCreateAct);
        // CommonRecyclerView.create returns the RecyclerView that is kept from here on, replacing
        // the reference found in initViews.
        recyclerView = CommonRecyclerView.create(this, recyclerView, false,
                adapter);
    }

    private PublishPreviewAdapter adapter;
    @Override
    protected void initListeners() {
        super.initListeners();

        allCommonTextView.setOnClickListener(onNoDoubleClickListener);


    }

    private OnNoDoubleClickListener onNoDoubleClickListener=new OnNoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {

            if (v.getId()==R.id.allCommonTextView){//发布 按钮
                // The whole request and the progress callback go to the presenter; upload progress
                // and compression failures come back through onUpdataRate.
                publishPresenter.disposePic(reqCreateAct,onUpdataRate,getActivity());
            }
        }
    };

    boolean progressBarisFirst=true;
    private ImageUploadController.OnUpdataRate onUpdataRate = new ImageUploadController.OnUpdataRate() {
        @Override
        public void onProgress(double rate,boolean isEnd) {
            if(!isEnd){


                // Only the first progress callback swaps the loading dialog for the circular
                // progress views; the flag is reset only when compression fails.
                if(progressBarisFirst){
                    progressBarisFirst=false;
                    dialogEndLoad();//隐藏原来的黑小框;

                    mRateTextCircularProgressBar.setVisibility(View.VISIBLE);
                    progressbarLayout.setVisibility(View.VISIBLE);
                    progressbarTextView.setVisibility(View.VISIBLE);
                }

                // Rate is scaled to a message code out of 1000: rate 0.375 sends what=375 to
                // mHandler, delivered after 1000 ms, and the log prints the same value.
                mHandler.sendEmptyMessageDelayed((int) (rate * 1000), 1000);

                LogUtils.e("上传进度：" + (int)(rate * 1000) + "/1000");

            }
        }

        @Override
        public void CompressFail(String msg) {
            ToastUtil.toast(msg);
            // Resetting the flag lets the next attempt hide the dialog and show the progress views
            // again.
            progressBarisFirst=true;

            dialogEndLoad();//隐藏原来的黑小框;

            mRateTextCircularProgressBar.setVisibility(View.GONE);
            progressbarLayout.setVisibility(View.GONE);
        }
    };

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(MessageEventBus messageEventBus) {
        // Type 1 is the event admin posts, so this screen finishes once routing after a publish is
        // done.
        switch (messageEventBus.getType()) {
            case 1:
                finish();//关闭页面
                break;
            default:
                break;
        }
    }


    @Override
    public void admin(ResCreateAct resCreateAct, ReqCreateAct reqCreateAct) {

        /*不论是否支付，做个记录*/
        PayBean payBean = new PayBean();
        // needPay, orderNo and shareId are copied from the response unchanged; the branch below
        // does not read needPay but decides from whoPay and the computed total.
        payBean.needPay=resCreateAct.needPay;
        payBean.orderNo=resCreateAct.orderNo;
        payBean.shareId=resCreateAct.shareId;

        //计算总价格
        payBean.price = reqCreateAct.price/100 * reqCreateAct.limitNum;
        payBean.limitNum=reqCreateAct.limitNum;
        payBean.type=1;
        /*分享页面需要用到的数据*/
        ShareBean shareBean=new ShareBean();
        // The request content fills both the title and the body of the share data.
        shareBean.title=reqCreateAct.content;
        shareBean.content=reqCreateAct.content;
        shareBean.shareId=resCreateAct.shareId;
        shareBean.pictures=reqCreateAct.pictures;

        /*支付该干啥就干啥*/
        //不需要支付
        long totalPrice = reqCreateAct.price/100 * reqCreateAct.limitNum;
        // This is the initViews test inverted: whoPay 2 or a zero total skips payment and goes to
        // sharing. Either branch is followed by the type-1 post that closes this screen.
        if (reqCreateAct.whoPay == 2 || totalPrice == 0l) {
            ToastUtil.toast("发布成功");
            /*跳转到分享页面*/
            ShareEventActivity.intentMe(this,shareBean);
        } else { //需要支付
            // The pay path passes the order, the share data for after payment, code 2 and the
            // static exploreDetailsBean filled in intentMe.
            PayFindManActivity.intentMe(this, payBean,shareBean,2,exploreDetailsBean);
        }
        /*关闭发布界面*/
        EventBus.getDefault().post(new MessageEventBus(1));


    }
}
