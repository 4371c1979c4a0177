/*
 * Shows the user agreement page in a WebView under a toolbar with a back arrow. onCreate loads the
 * page and then applies the WebView settings. The back key walks the page history before closing
 * the screen, and onDestroy clears and tears down the WebView.
 */
package com.jalnevo.togroup.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.constant.TitleConstans;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

public class UserAgreementActivity extends BaseActivity  {
    private ToolbarView toolbarView;
    private WebView userAgreementWebView;

    public static void intentMe(Context context)
    {
        context.startActivity(new Intent(context,UserAgreementActivity.class));
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle(TitleConstans.ME_USER_AGREEMENT);
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls use userAgreementWebView, so it must already be assigned by initViews when
        // super.onCreate returns; the URL is requested before the settings below are applied.
        setLoadUrl();
        settingWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history; on the first page the key falls
        // through and the activity closes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && userAgreementWebView.canGoBack()) {
            userAgreementWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initViews() {
        super.initViews();
        userAgreementWebView = ((WebView) findViewById(R.id.userAgreementWebView));
        toolbarView = ((ToolbarView) findViewById(R.id.toolbarView));

    }
    private void setLoadUrl() {
        String url = "https://www.agreement.example/agreement.html";

        userAgreementWebView.loadUrl(url);

    }

    private  void settingWebView(){
        WebSettings settings = userAgreementWebView.getSettings();

        settings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Cached copies are used whenever present, even if expired, and the network is used only
        // when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

    }

    /**
     * webView 优先使用本地缓存，没有缓存时从网络加载
     */
    private void setCacheMode() {
        userAgreementWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // clearCache(true) also removes the disk cache, so the next visit fetches the page from
        // the network despite the cache mode set in settingWebView.
        userAgreementWebView.clearCache(true);
        userAgreementWebView.clearHistory();
        userAgreementWebView.clearFormData();
        // destroy() is meant to be called only after the WebView has been removed from the view
        // hierarchy, so it is detached from its parent first.
        if (userAgreementWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) userAgreementWebView.getParent()).removeView(userAgreementWebView);
        }
        userAgreementWebView.destroy();
    }
}
