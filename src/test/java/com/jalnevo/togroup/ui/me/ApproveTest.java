package com.jalnevo.togroup.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Real-name approval from the me tab: both sides of the ID card, then the tab says it is in review. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ApproveTest {

    @Before
    public void setUp() {
        Device.bindServices();
        shadowOf(Device.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void submitWithPictures() throws Exception {
        Accounts.signInNew();
        Activity home = Views.meTab();
        home.findViewById(R.id.tv_authentication).performClick();
        Activity approve = Device.follow(3000);
        assertEquals(ApproveNewActivity.class, approve.getClass());
        approve.findViewById(R.id.btn_approve).performClick();
        assertEquals("请选择图片后上传", ShadowToast.getTextOfLatestToast());

        // the back first, then the front, then the back once more
        approve.findViewById(R.id.fr_bg_two).performClick();
        Views.pickPicture(approve);
        approve.findViewById(R.id.fr_bg_one).performClick();
        Views.pickPicture(approve);
        approve.findViewById(R.id.fr_bg_two).performClick();
        Views.pickPicture(approve);
        Thread.sleep(700);
        approve.findViewById(R.id.btn_approve).performClick();
        assertTrue(Views.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上传中") != null);
        assertTrue(Device.idleUntil(approve::isFinishing, 10000));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        String me = Api.call(UserManager.getUserToken().token, "/users/profile", "").get("authStatus").getAsString();
        assertEquals("1", me);

        Activity again = Device.launch(com.jalnevo.togroup.ui.home.HomeActivity.class);
        again.findViewById(R.id.meLayout).performClick();
        Device.idle(1000);
        again.findViewById(R.id.tv_authentication).performClick();
        assertEquals("审核中", ShadowToast.getTextOfLatestToast());
    }
}
