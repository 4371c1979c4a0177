/*
 * Lets the user pick a theme for a new publication. init reads the ReqCreateAct sent by intentMe
 * and attaches the presenter, initData asks the presenter for all types, and allType builds the
 * list with an adapter that reports picks through the OnChooseTypeInterface made in initListeners.
 * A fixed pair goes straight to setType, while a custom choice first asks for a second type in a
 * dialog. Either way, both types are written into the shared ReqCreateAct, and
 * PublishRedactNewActivity is opened with it. An event of type 1 closes this screen.
 */
package com.jalnevo.togroup.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BannerListBean;
import com.jalnevo.togroup.biz.publish.PublishChoosePresenter;
import com.jalnevo.togroup.biz.publish.reqb.ReqCreateAct;
import com.jalnevo.togroup.biz.publish.resb.ResPublishChoose;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.publish.adapter.PublishChooseTypeAdapter;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.CommonRecyclerView;
import com.jalnevo.togroup.view.SpacesItemDecoration;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishChooseTypeActivity extends BaseActivity implements IPublishChooseTypeView{
    private PublishChoosePresenter publishChoosePresenter;
    private ToolbarView toolbarView;
    private RecyclerView recyclerView;//主题列表
    private AlertDialog alertDialog;//自定义主题弹窗
    private PublishChooseTypeAdapter adapter;
    private ReqCreateAct reqCreateAct;//发布集合参数封装成一个对象
    private OnChooseTypeInterface onChooseTypeInterface;//选择主题点击事件

    /**
     * Starts the screen for a result with request code 2, sending a new request whose only preset
     * field is whoPay.
     */
    public static void intentMe(Activity activity, int who){
        ReqCreateAct reqCreateAct = new ReqCreateAct();
        reqCreateAct.whoPay = who;
        Bundle bundle = new Bundle();
        bundle.putSerializable("PUBLISH", reqCreateAct);
        activity.startActivityForResult(new Intent(activity, PublishChooseTypeActivity.class)
                .putExtras(bundle),2);
    }

    @Override
    protected void init() {
        super.init();
        // This same request object is filled in by later steps and passed on to the next screen.
        reqCreateAct = (ReqCreateAct)getIntent().getExtras().getSerializable("PUBLISH");
        publishChoosePresenter = new PublishChoosePresenter();
        publishChoosePresenter.attachView(this);
        presenter = publishChoosePresenter;
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewCommon);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("选择主题");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    protected void initData() {
        super.initData();
        publishChoosePresenter.allTypeData();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        onChooseTypeInterface = new OnChooseTypeInterface() {
            @Override
            public void electType(String firstType, String secondType) {
                setType(firstType,secondType);
            }

            @Override
            public void custom(String firstType) {
                setCustomType(firstType);
            }
        };
    }

    @Override
    public void allType(ResPublishChoose resPublishChoose) {
        // The adapter receives whatever onChooseTypeInterface holds when this runs, so
        // initListeners must have created it first; the view returned by create is the one kept
        // from then on.
        recyclerView = CommonRecyclerView.create(PublishChooseTypeActivity.this, recyclerView, false,
                adapter = new PublishChooseTypeAdapter(PublishChooseTypeActivity.this,
                        resPublishChoose.allType,
                        onChooseTypeInterface));
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, 0, 0, 20));
    }

    @Override
    public void bannerList(BannerListBean bannerListBean) {

    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_publish_choosetype;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(MessageEventBus messageEventBus) {
        // Runs on the main thread; type 1 closes this screen, and other types are ignored.
        if (messageEventBus.getType() == 1){
            finish();
        }
    }

    /**
     * 自定义主题
     */
    private void setCustomType(final String firstType){
        // firstType is recorded at once, even if the dialog is later cancelled.
        reqCreateAct.firstType = firstType;
        alertDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_choosetype)
                .fullWidth()
                .show();
        alertDialog.setOnclickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setOnclickListener(R.id.tv_makesure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = (EditText) alertDialog.getView(R.id.et_type);
                // The input is trimmed, so "  hike " becomes "hike"; blank input is refused with a
                // toast and the dialog stays open.
                final String type = editText.getText().toString().trim();
                if (!type.isEmpty()){
                    reqCreateAct.secondType = type;
                    setType(firstType,type);
                    alertDialog.dismiss();
                }else {
                    ToastUtil.toast("不能为空");
                }

            }
        });
    }

    /**
     * 设置主题
     */
    private void setType(String firstType,String secondType){
        // Both types are overwritten on every call, so the last pick wins; this screen is not
        // finished here and stays under the editor.
        reqCreateAct.firstType = firstType;
        reqCreateAct.secondType = secondType;
        PublishRedactNewActivity.intentMe(this,reqCreateAct);
    }
}
