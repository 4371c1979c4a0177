/*
 * Hosts an invitation page in a WebView and turns the page's share link into a native share
 * dialog. The page URL comes from the "url" extra set by intentMe. onCreate builds the WebView in
 * code, adds it to the layout container, enables JavaScript, and loads the URL when it is not
 * empty. The WebViewClient claims every navigation, so links never load inside the view; a link
 * containing "/limitedToShare" instead opens a share dialog. That dialog's invite link uses the
 * "id" parameter of the launch URL, found with getParam. The back key steps through WebView
 * history first, and onDestroy blanks, detaches and destroys the view.
 */
package com.jalnevo.togroup.ui.home;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ShareUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.google.common.base.Splitter;

import java.util.Map;

public class WebH5Activity extends BaseActivity {

    private ToolbarView toolbarView;
    private LinearLayout mLayout;
    private WebView WebView;
    private WebSettings webSettings;
    private String url;
    Boolean mIsRedirect = false;

    public static void intentMe(Activity activity, String url) {
        Intent intent = new Intent(activity, WebH5Activity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initViews() {
        super.initViews();
        // findview绑定布局
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setBackImageView(getActivity());
        toolbarView.setTitle("邀请好友，福利双享");
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayout = (LinearLayout) findViewById(R.id.layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The view is created on the application context and added to the container in code, so
        // onDestroy has to take it off this parent itself.
        WebView = new WebView(getApplicationContext());
        // 硬件加速
        WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebView.setLayoutParams(params);
        mLayout.addView(WebView);
        webSettings = WebView.getSettings();
        //如果访问的页面中要与Javascript交互，则WebView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //设置字体编码
        webSettings.setDefaultTextEncodingName("utf-8");
        WebView.setWebViewClient(new WebViewClient() {
            // Both overloads hold the same check, so the share dialog opens whichever form the
            // platform calls.
            @TargetApi(21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // The id is read from this activity's own launch URL, not from the clicked link.
                // The clicked link only decides whether the dialog opens.
                if (request.getUrl().toString().contains("/limitedToShare")) {
                    String url = getParam(WebH5Activity.this.url, "id");
                    ShareUtil.getShareNewDialog(WebH5Activity.this, "Hi,免费送你十元话费啦！",
                            "还有10元红包等你来领", ShareUtil.shareURLInviteRegister(url),
                            ShareUtil.getPic(ConvertUtil.stringToList("http://download.example/image/jpgredpacket.jpg"),
                                    "http://download.example/image/jpgredpacket.jpg"));
                }

                // Returning true for every URL stops the WebView from loading any link itself,
                // whether or not the dialog was shown.
                return true;
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.contains("/limitedToShare")) {
                    String id = getParam(WebH5Activity.this.url, "id");
                    ShareUtil.getShareNewDialog(WebH5Activity.this, "Hi,免费送你十元话费啦！",
                            "还有10元红包等你来领", ShareUtil.shareURLInviteRegister(id),
                            ShareUtil.getPic(ConvertUtil.stringToList("http://download.example/image/jpgredpacket.jpg"),
                                    "http://download.example/image/jpgredpacket.jpg"));
                }
                return true;
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Falls through to the default, so resource requests load as usual.
                return super.shouldInterceptRequest(view, request);
            }
        });
// 加载Html页面
        if (!url.isEmpty())
            WebView.loadUrl(url);

    }

    /**
     * Parses the query of url. Everything after the first "?" is used, or the whole string if
     * there is none. Entries without "=" are skipped, and for a repeated key the first value is
     * used. Example: "a?id=7&t=x" gives {id=7, t=x}, and name "id" returns "7". An
     * absent name returns null.
     */
    public static String getParam(String url, String name) {
        String params = url.substring(url.indexOf("?") + 1, url.length());
        // Guava's Splitter keeps empty pieces, so "a?&id=1" yields "" and "id=1". The empty piece
        // has no "=" and is skipped.
        for (String entry : Splitter.on("&").split(params)) {
            int eq = entry.indexOf('=');
            // The name must match the whole key. For example, the name "id" does not match the
            // entry "uid=3".
            if (eq >= 0 && entry.substring(0, eq).equals(name)) {
                return entry.substring(eq + 1);
            }
        }
        return null;
    }


    @Override
    public void onDestroy() {

        // The order is: clear cache, history and form data; load a blank page; detach the view;
        // destroy it. The field is then set to null so the activity keeps no reference to the
        // destroyed view.
        WebView.clearCache(true);
        WebView.clearHistory();
        WebView.clearFormData();
        if (WebView != null) {
            // Loading an empty document replaces the current page before the view is destroyed.
            WebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            WebView.clearHistory();

            ((ViewGroup) WebView.getParent()).removeView(WebView);
            WebView.destroy();
            WebView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK && WebView.canGoBack()) {
            // 设置WebView可返回
            WebView.goBack();
            return true;
        } else {
            // 让Activity执行默认动作
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_web_h5;
    }
}
