package com.jalnevo.togroup.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.bean.UserProfileBean;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.publish.vediolist.imageloader.ImageAdapter;
import com.jalnevo.togroup.view.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Profile: PersonageActivity from the me tab and the edit screens it opens. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ProfileTest {

    @Before
    public void setUp() {
        Device.bindServices();
        shadowOf(Device.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        return Device.follow(3000);
    }

    static void save(Activity edit) {
        edit.findViewById(R.id.rightTextView).performClick();
        assertTrue(Device.screen(edit), Device.idleUntil(edit::isFinishing, 5000));
    }

    /** The gallery (the picker's shared selection, then its result) hands back one picture file. */
    static void pickPicture(Activity from) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_img).performClick();
        Intent pick = shadowOf(Device.app()).getNextStartedActivity();
        File picture = File.createTempFile("pic", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        ImageAdapter.mSelectedImage.add(picture.getPath());
        shadowOf(from).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_photo", chosen));
    }

    /** A finger tap on a row of a list that listens to touches. */
    static void tap(ViewGroup list, View child) {
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The first view of a type under root. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    @Test
    public void editsShowOnTheMeTab() throws Exception {
        Accounts.signInNew();
        Activity home = Device.follow(5000);
        home.findViewById(R.id.meLayout).performClick();
        Device.idle(1000);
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
        find(picker, WheelView.class).setCurrentIndex(95);
        clickText(picker, "确定");
        save(birthday);

        Activity city = open(personage, R.id.rl_address);
        RecyclerView cities = city.findViewById(R.id.recyclerView);
        assertTrue(Device.idleUntil(() -> cities.getChildCount() > 0, 5000));
        tap(cities, cities.getChildAt(0));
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
        pickPicture(avatar);
        assertTrue(Device.idleUntil(avatar::isFinishing, 10000));

        RecyclerView pictures = personage.findViewById(R.id.recyclerViewCommon);
        pictures.getChildAt(0).findViewById(R.id.headerImageView).performClick();
        pickPicture(personage);
        save(personage);

        UserProfileBean me = UserManager.getProfile();
        assertEquals("周末爱爬山|教师|1995-01-01|北京", me.signature + "|" + me.industry + "|" + me.birthday + "|" + me.city);
        assertEquals(10, me.interest.split(",").length);
        assertTrue(me.avatar, me.avatar.contains("/file/"));
        assertTrue(me.pictures, me.pictures.contains("/file/"));

        Activity again = Device.launch(HomeActivity.class);
        again.findViewById(R.id.meLayout).performClick();
        Device.idle(1000);
        assertEquals("小明", ((TextView) again.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1995),
                ((TextView) again.findViewById(R.id.id_age_text)).getText().toString());
    }
}
