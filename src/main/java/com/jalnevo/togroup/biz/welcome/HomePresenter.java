package com.jalnevo.togroup.biz.welcome;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.jalnevo.togroup.bean.SendBoxBean;
import com.jalnevo.togroup.biz.BaseCommonPresenter;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.welcome.imvpview.HomeIMvpView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页：申请存储和通讯录权限、领取注册礼盒；个人信息和推送设备号见 BaseCommonPresenter
 */
public class HomePresenter extends BaseCommonPresenter<HomeIMvpView> {

    /**
     * 首页需要的权限，结果在请求码 17 上返回
     */
    public String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS
    };

    private static final int REQUEST_CODE = 17;

    /**
     * 申请还没授予的权限；都已授予时什么也不做
     */
    public void authorizations(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * 领取注册礼盒，结果回调 sendBox
     */
    public void sendBox() {
        new VolleyController("sendBox", Request.Method.POST, UrlConstant.URL_HOME_SENDBOX,
                new HashMap<String, String>(), new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String msg, String bodyStr) {
                super.onSuccess(code, msg, bodyStr);
                if (mvpView != null) {
                    mvpView.sendBox(new SendBoxBean());
                }
            }
        }).execute();
    }
}
