/*
 * Gives fragments a one-call way to request a single runtime permission and run a callback once it
 * is granted. Both request methods go through MPermissionUtils with request code 1, and
 * onRequestPermissionsResult hands the results back to it, so subclasses that override that method
 * must keep calling super. accessThrough answers a denial with a dialog that points to the app's
 * settings, while accessThroughMust asks the system again. newInstance builds a fragment
 * reflectively with arguments, which onCreate then caches in args.
 */
package com.jalnevo.togroup.ui.base.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.base.controller.BaseImFragment;
import com.jalnevo.togroup.util.MPermissionUtils;
import com.jalnevo.togroup.view.dialog.CommonDialog;

public abstract class BaseEmotionFragment extends BaseImFragment {
    /**
     * Arguments copied from getArguments() in onCreate; null before onCreate runs or when no
     * bundle was set.
     */
    protected Bundle args;



    /**
     * @param permission 权限
     */
    public void accessThrough(String permission, final OnAccessThrough onAccessThrough) {
        // Request code 1 is shared with accessThroughMust; pass() runs only from the grant
        // callback.
        MPermissionUtils.requestPermissionsResult(this, 1, new String[]{permission}

                , new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        onAccessThrough.pass();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        // On denial the dialog asks the user to enable the permission in system
                        // settings; only the confirm button opens them, and any other close does
                        // nothing.
                        new CommonDialog(getActivity(), R.style.commonDialog,
                                "设置-应用-谷谷乐-权限中开启相关权限", new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    Intent localIntent = new Intent();
                                    // NEW_TASK lets the settings screen start in its own task.
                                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // On API 9 and later this opens the system's app details
                                    // screen for this package; the other branch targets the older
                                    // settings component by class name.
                                    if (Build.VERSION.SDK_INT >= 9) {
                                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                                    } else if (Build.VERSION.SDK_INT <= 8) {
                                        localIntent.setAction(Intent.ACTION_VIEW);
                                        localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                        localIntent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
                                    }
                                    startActivity(localIntent);
                                }
                            }
                        }).setTitle("权限申请").setPositiveButton("去设置").show();
                    }
                });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding first lets MPermissionUtils match the result to its pending listener before
        // the framework handling runs.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void accessThroughMust(String permission, final OnAccessThrough onAccessThrough) {
        MPermissionUtils.requestPermissionsResult(this, 1, new String[]{permission}
                , new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        onAccessThrough.pass();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        // Denied permissions are requested again through the activity with request
                        // code 1, so the result is delivered to the activity rather than to this
                        // fragment's onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(getActivity(), deniedPermissions, 1);

                    }
                });
    }


    /**
     * Creates clazz through its no-argument constructor and attaches bundle as arguments; the cast
     * to T is unchecked, so the caller must pass a class compatible with T.
     */
    public static   <T extends Fragment> T newInstance(Class clazz, Bundle bundle) {
        Fragment fragment = null;
        try {
            fragment = (Fragment) clazz.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        fragment.setArguments(bundle);
        return (T) fragment;

    }
@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached after super.onCreate so subclasses can read args from their own setup code.
        args = getArguments();
    }
}
