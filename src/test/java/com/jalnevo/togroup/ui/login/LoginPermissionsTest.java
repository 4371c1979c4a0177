package com.jalnevo.togroup.ui.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.util.SharedPreferencesUtil;
import com.jalnevo.togroup.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** MPermissionUtils as the password login screen uses it: location starts once everything is granted. */
@RunWith(AppTestRunner.class)
public class LoginPermissionsTest {

    @Before
    public void setUp() {
        Device.bindServices();
        SharedPreferencesUtil.putBoolean(Device.app(), "first_open", false);
    }

    @Test
    public void deniedPermissionIsAskedAgainAndItsGrantStartsLocation() {
        SpUtils.putString("lon", "");
        PhoneLoginActivity login = Device.launch(PhoneLoginActivity.class);
        String[] asked = shadowOf(login).getLastRequestedPermission().requestedPermissions;
        assertEquals(6, asked.length);

        int[] answers = new int[6];
        answers[3] = PackageManager.PERMISSION_DENIED;
        shadowOf(Device.app()).grantPermissions(asked[0], asked[1], asked[2], asked[4], asked[5]);
        answer(login, asked, answers);
        assertArrayEquals("only the refused one is asked again", new String[]{Manifest.permission.CAMERA},
                shadowOf(login).getLastRequestedPermission().requestedPermissions);
        Device.idle(500);
        assertEquals("no location before everything is granted", "", SpUtils.getString("lon"));

        shadowOf(Device.app()).grantPermissions(Manifest.permission.CAMERA);
        answer(login, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Device.idle(500);
        assertEquals("the stand-in location gives no fix", "0.0", SpUtils.getString("lon"));

        PhoneLoginActivity again = Device.launch(PhoneLoginActivity.class);
        assertNull("all granted: nothing is asked", shadowOf(again).getLastRequestedPermission());
    }

    /** The person's answer to the system's permission dialog, delivered as Android delivers it. */
    private static void answer(Activity activity, String[] permissions, int[] results) {
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 1, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }
}
