/*
 * Shows the privacy policy page in a WebView under a toolbar with a back button. onCreate loads
 * the fixed policy address and then applies the WebView settings. Back presses step through the
 * page history before reaching the base handling. onDestroy clears cache, history and form data,
 * then detaches and destroys the WebView.
 */
package com.jalnevo.togroup.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

public class PrivacyPolicyActivity extends BaseActivity {

    /**
     * Named like its type. In expressions such as WebView.goBack(), Java resolves the name to this
     * field first, while the cast in initViews still means the class.
     */
    private WebView WebView;
    private ToolbarView toolbarView;

    public static void intentMe(Context context) {
        context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("隐私条款");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both calls read the WebView field, so initViews must have assigned it by the time
        // super.onCreate returns. The page load starts before the settings below are applied.
        setLoadUrl();
        settingWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through page history while any exists; only then does the base handling see
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && WebView.canGoBack()) {
            WebView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initViews() {
        super.initViews();
        WebView = (WebView) findViewById(R.id.WebView);
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
    }

    /**
     * 设置要加载的url
     */
    private void setLoadUrl() {
        WebView.loadUrl("https://www.policy-site.example/privacy.html");
    }

    private void settingWebView() {
        WebSettings Settings = WebView.getSettings();
        Settings.setJavaScriptEnabled(true);//设置支持javaScript脚本
        Settings.setUseWideViewPort(true); //设置此属性，可任意比例缩放
        Settings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        Settings.setSupportZoom(true); //支持缩放，默认为true。是setBuiltInZoomControls的前提。
        Settings.setBuiltInZoomControls(true); //设置内置的缩放控件, 缩放比例可view
        Settings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        Settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 优先使用缓存，没有缓存时从网络获取
        Settings.setAllowFileAccess(true); //设置可以访问文件
        Settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        Settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        Settings.setDefaultTextEncodingName("utf-8");//设置编码格式
    }

    /**
     * Applies the same LOAD_CACHE_ELSE_NETWORK mode that settingWebView already sets.
     */
    private void setCacheMode() {
        // 当加载的网页需要重新在浏览器执行时，采用什么方式处理：
        //     LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //     LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        //     LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //     LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        WebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cache, disk files included, plus history and form data after the base
        // teardown.
        WebView.clearCache(true);
        WebView.clearHistory();//清除历史记录
        WebView.clearFormData();//清除表单数据
        // Detached from its parent before destroy() is called.
        if (WebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) WebView.getParent()).removeView(WebView);
        }
        WebView.destroy();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_webview;
    }
}
