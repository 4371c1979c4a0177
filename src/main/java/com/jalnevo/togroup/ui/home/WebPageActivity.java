/*
 * Displays a web page whose title and URL arrive as the "title" and "url" extras from intentMe.
 * The toolbar gets the title and a back action but is hidden. onCreate loads the URL, or shows a
 * toast and finishes when the URL is null or empty, and then applies the WebView settings. Those
 * settings enable JavaScript, a wide viewport with pinch zoom but no zoom buttons, and
 * cache-before-network loading. The back key walks WebView history before leaving, and onDestroy
 * clears the view's data, detaches it and destroys it.
 */
package com.jalnevo.togroup.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

public class WebPageActivity extends BaseActivity {


    /**
     * These start empty, but init replaces them with getStringExtra results, which are null when
     * an extra is missing. TextUtils.isEmpty in setLoadUrl covers both null and empty.
     */
    private String title = "";
    private String url = "";
    private ToolbarView toolbarView;
    private WebView userAgreementWebView;

    public static void intentMe(Context context,String title,String newUrl) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",newUrl);
        context.startActivity(intent);
    }




    @Override
    protected void init() {
        super.init();
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The toolbar is hidden, yet it still receives the title and back action.
        toolbarView.setVisibility(View.GONE);
        toolbarView.setTitle(title);
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setLoadUrl may call finish and return early, but settingWebView still runs afterwards on
        // the same view.
        super.onCreate(savedInstanceState);

        //加载网络路径
        setLoadUrl();
        //设置一系列webview配置
        settingWebView();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK && userAgreementWebView.canGoBack()) {
            // 设置WebView可返回
            userAgreementWebView.goBack();
            return true;
        } else {
            // 让Activity执行默认动作
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void initViews() {
        super.initViews();

        userAgreementWebView = (WebView) findViewById(R.id.userAgreementWebView);
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
    }

    private void setLoadUrl(){
        if(TextUtils.isEmpty(url)){
            ToastUtil.toast("网络路径异常");
            // finish only schedules the close, so the return is what keeps loadUrl from running
            // with an empty URL.
            this.finish();
            return;
        }
        userAgreementWebView.loadUrl(url);
    }

    private void settingWebView() {
        WebSettings webSettings = userAgreementWebView.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        // Together with LoadWithOverviewMode, this lays the page out at its own viewport width and
        // then zooms out so the page fits the screen width.
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置出现缩放工具
        webSettings.setDisplayZoomControls(false);//隐藏webview缩放按钮
        //缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");

    }

    /**
     * 设置缓存模式
     */
    private void setCacheMode() {
        userAgreementWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //LOAD_CACHE_ELSE_NETWORK 只要本地有，就不去网络加载，这样节约用户流量。
    }


    @Override
    public void onDestroy() {
        // Here super.onDestroy runs before the view cleanup. The field still holds the view, so
        // the calls below reach it.
        super.onDestroy();
        //清除缓存
        userAgreementWebView.clearCache(true);
        userAgreementWebView.clearHistory();
        userAgreementWebView.clearFormData();
        // instanceof is false for a null parent, so a view that has no parent is skipped here and
        // only destroyed.
        if (userAgreementWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) userAgreementWebView.getParent()).removeView(userAgreementWebView);
        }
        userAgreementWebView.destroy();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_user_agreement;
    }
}
