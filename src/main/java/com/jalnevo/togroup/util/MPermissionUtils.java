package com.jalnevo.togroup.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已全部授予时直接回调 onPermissionGranted；否则只申请未授予的权限，
 * 结果由 Activity/Fragment 的 onRequestPermissionsResult 转给 onRequestPermissionsResult 后回调。
 * 同一时间只保留最后一次申请的请求码和监听；监听一直保留，调用方对被拒绝的权限用同一请求码再次申请时，
 * 结果同样回调给它。
 */
public class MPermissionUtils {

    private static int mRequestCode = -1;
    private static OnPermissionListener mOnPermissionListener;

    public static void requestPermissionsResult(Activity activity, int requestCode,
                                                String[] permissions, OnPermissionListener callback) {
        requestPermissions(activity, requestCode, permissions, callback);
    }

    public static void requestPermissionsResult(Fragment fragment, int requestCode,
                                                String[] permissions, OnPermissionListener callback) {
        requestPermissions(fragment, requestCode, permissions, callback);
    }

    private static void requestPermissions(Object object, int requestCode,
                                           String[] permissions, OnPermissionListener callback) {
        Context context = object instanceof Activity ? (Activity) object : ((Fragment) object).getActivity();
        if (context == null) {
            return;
        }
        mRequestCode = requestCode;
        mOnPermissionListener = callback;
        List<String> denied = getDeniedPermissions(context, permissions);
        if (denied.isEmpty()) {
            callback.onPermissionGranted();
            return;
        }
        String[] deniedArray = denied.toArray(new String[0]);
        if (object instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) object, deniedArray, requestCode);
        } else {
            ((Fragment) object).requestPermissions(deniedArray, requestCode);
        }
    }

    private static List<String> getDeniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return denied;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * 由 onRequestPermissionsResult 调用；请求码与最后一次申请一致时回调监听
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mOnPermissionListener == null || requestCode != mRequestCode) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // 监听保留：调用方会用同一请求码再次申请被拒绝的权限，那次的结果也要回调给它
        if (denied.isEmpty()) {
            mOnPermissionListener.onPermissionGranted();
        } else {
            mOnPermissionListener.onPermissionDenied(denied.toArray(new String[0]));
        }
    }

    /**
     * 提示用户去系统设置里打开权限
     */
    public static void showTipsDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请到设置-应用-权限中开启相关权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }).show();
    }

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions);
    }
}
