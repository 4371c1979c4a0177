/*
 * Shows the user recharge agreement, a fixed web page, in a WebView under the activity's toolbar.
 * onCreate calls super.onCreate first, because the WebView field is assigned in initViews and both
 * setLoadUrl and settingWebView dereference it. The Back key steps back through the page history
 * before leaving the screen. onDestroy clears the cache, history and form data, detaches the
 * WebView and destroys it.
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

/**
 * desc: 用户充值协议
 */

public class RechargeAgreementActivity extends BaseActivity {
  private ToolbarView toolbarView;
  private WebView userAgreementWebView;

  /**
   * Passes no extras; the page address is fixed in setLoadUrl.
   */
  public static void intentMe(Context context) {

    context.startActivity(new Intent(context, RechargeAgreementActivity.class));
  }

  //设置标题
  @Override
  protected void initToolbar() {
    super.initToolbar();
    toolbarView.setTitle(TitleConstans.ME_USER_AGREEMENT);
    toolbarView.setBackImageView(getActivity());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The page load starts before settingWebView applies its settings.
    setLoadUrl();
    settingWebView();
  }

  //系统回退键点击事件
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is consumed only while the WebView has earlier pages; on the first page it falls
    // through to the default handling, which leaves the screen.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && userAgreementWebView.canGoBack()) {
      userAgreementWebView.goBack(); // goBack()表示返回WebView的上一页面
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void initViews() {
    super.initViews();
    userAgreementWebView = (WebView) findViewById(R.id.userAgreementWebView);
    toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
  }

  @Override public int getLayoutResID() {
    return R.layout.activity_user_agreement;
  }

  private void setLoadUrl() {
    //Url
    String userRechangeUrl = "https://agreement.example/userRechangeForAndroid.html";
    userAgreementWebView.loadUrl(userRechangeUrl);
  }

  private void settingWebView() {
    //设置WebView属性，能够执行Javascript脚本
    WebSettings settings = userAgreementWebView.getSettings();
    // 启用javascript
    settings.setJavaScriptEnabled(true);
    // 将图片调整到适合webview的大小
    settings.setUseWideViewPort(true);
    // 缩放至屏幕的大小
    settings.setLoadWithOverviewMode(true);
    // 设置支持缩放
    settings.setSupportZoom(true);
    // 设置内置的缩放控件
    settings.setBuiltInZoomControls(true);
    // 隐藏原生的缩放控件
    settings.setDisplayZoomControls(false);
    // 缓存 控制
    settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    //设置 可以访问文件
    settings.setAllowFileAccess(true);
    // JavaScript可以自动打开windows
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    // 图片自动加载 打开
    settings.setLoadsImagesAutomatically(true);

    // Used to decode pages that do not declare their own charset.
    settings.setDefaultTextEncodingName("utf-8");
  }

  private void setCacheMode() {
    WebSettings webSettings = userAgreementWebView.getSettings();
    webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    //释放资源
    userAgreementWebView.clearCache(true);//同时清除网页缓存
    userAgreementWebView.clearHistory();
    userAgreementWebView.clearFormData();
    // Removes the WebView from its parent so it is out of the view hierarchy before destroy() is
    // called.
    if (userAgreementWebView.getParent() instanceof ViewGroup) {
      ((ViewGroup) userAgreementWebView.getParent()).removeView(userAgreementWebView);
    }
    userAgreementWebView.destroy();
  }
}
