package com.jalnevo.togroup.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.bean.UserProfileBean;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.view.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile: PersonageActivity from the me tab and the edit screens it opens. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ProfileTest {

    @Before
    public void setUp() {
        Device.bindServices();
        shadowOf(Device.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        return Device.follow(3000);
    }

    private static void save(Activity edit) {
        edit.findViewById(R.id.rightTextView).performClick();
        assertTrue(Device.screen(edit), Device.idleUntil(edit::isFinishing, 5000));
    }

    @Test
    public void editsShowOnTheMeTab() throws Exception {
        Accounts.signInNew();
        Activity home = Views.meTab();
        Activity personage = open(home, R.id.iv_edit);
        assertEquals(PersonageActivity.class, personage.getClass());

        Activity name = open(personage, R.id.rl_nickaname);
        ((EditText) name.findViewById(R.id.et_name)).setText("小明");
        save(name);
        Activity sign = open(personage, R.id.rl_sign);
        ((EditText) sign.findViewById(R.id.editPersonage)).setText("周末爱爬山");
        save(sign);
        Activity job = open(personage, R.id.rl_job);
        ((EditText) job.findViewById(R.id.editPersonage)).setText("教师");
        save(job);

        Activity birthday = open(personage, R.id.rl_birther);
        birthday.findViewById(R.id.birthDayLayout).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Views.find(picker, WheelView.class).setCurrentIndex(95);
        Views.clickText(picker, "确定");
        save(birthday);

        Activity city = open(personage, R.id.rl_address);
        RecyclerView cities = city.findViewById(R.id.recyclerView);
        assertTrue(Device.idleUntil(() -> cities.getChildCount() > 0, 5000));
        Views.tap(cities, cities.getChildAt(0));
        assertTrue(Device.idleUntil(city::isFinishing, 5000));

        // at most 10 hobbies: the 11th tap is refused
        Activity hobby = open(personage, R.id.rlInterst);
        ListView types = hobby.findViewById(R.id.eventListView);
        Device.idle(300);
        int taps = 0;
        for (int i = 0; i < types.getChildCount() && taps < 11; i++) {
            AdapterView<?> sub = types.getChildAt(i).findViewById(R.id.subGrid);
            for (int j = 0; sub.getAdapter() != null && j < sub.getAdapter().getCount() && taps < 11; j++, taps++) {
                sub.performItemClick(null, j, j);
            }
        }
        assertEquals("最多选择10个", ShadowToast.getTextOfLatestToast());
        save(hobby);

        Activity avatar = open(personage, R.id.rl);
        ((RecyclerView) avatar.findViewById(R.id.recyclerViewCommon)).getChildAt(0).performClick();
        Views.pickPicture(avatar);
        assertTrue(Device.idleUntil(avatar::isFinishing, 10000));

        RecyclerView pictures = personage.findViewById(R.id.recyclerViewCommon);
        pictures.getChildAt(0).findViewById(R.id.headerImageView).performClick();
        Views.pickPicture(personage);
        save(personage);
        // the screen closes as it sends the pictures; the reply lands after
        assertTrue(Device.idleUntil(() -> UserManager.getProfile().pictures.contains("/file/"), 5000));

        UserProfileBean me = UserManager.getProfile();
        assertEquals("周末爱爬山|教师|1995-01-01|北京", me.signature + "|" + me.industry + "|" + me.birthday + "|" + me.city);
        assertEquals(10, me.interest.split(",").length);
        assertTrue(me.avatar, me.avatar.contains("/file/"));

        Activity again = Device.launch(HomeActivity.class);
        again.findViewById(R.id.meLayout).performClick();
        Device.idle(1000);
        // the me tab (other tabs hold a tv_nickname of their own): name and age
        String tab = Device.screen(again);
        int age = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1995;
        assertTrue(tab, tab.contains("#tv_nickname \"小明\"") && tab.contains("#id_age_text \"" + age + "\""));

        // saving the pictures again without a new one keeps them
        String shown = me.pictures;
        Activity unchanged = open(again, R.id.iv_edit);
        Device.settle(5000);
        save(unchanged);
        assertTrue(Device.settle(5000));
        assertEquals(shown, UserManager.getProfile().pictures);
    }
}
