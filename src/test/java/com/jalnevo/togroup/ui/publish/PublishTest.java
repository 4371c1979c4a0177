package com.jalnevo.togroup.ui.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.me.Views;
import com.jalnevo.togroup.ReadOnlyProvider;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.explore.Events;
import com.jalnevo.togroup.ui.MyExploreDetailsActivity;
import com.jalnevo.togroup.ui.explore.ExploreDetailNewActivity;
import com.jalnevo.togroup.view.toolbarview.ToolbarChooseView;
import com.jalnevo.togroup.view.wheelview.WheelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

/** Publishing an event from the home screen's add button, then finding and sharing it. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PublishTest {

    private static final String PLACES = "togroup.places";

    @Before
    public void setUp() {
        Device.bindServices();
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the phone's clock shows today
        shadowOf(Device.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty(PLACES, "海岸城,深圳市南山区文心五路,22.517,113.936;欢乐海岸,深圳市南山区白石路,22.524,113.985");
    }

    @After
    public void tearDown() {
        System.clearProperty(PLACES);
    }

    @Test
    public void publishesAnEventThatShowsInTheListAndSharesIt() throws Exception {
        Gallery.pictures = new String[]{picture("beach.jpg"), picture("court.jpg")};
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        String title = "三人篮球" + System.nanoTime() % 100000;
        Accounts.signInNew();
        Activity home = Device.follow(5000);

        // + then 发布活动, then the type 篮球 under 运动
        home.findViewById(R.id.addEventImageView).performClick();
        click(shadowOf(Device.app()).getLatestPopupWindow().getContentView(), "发布活动");
        Activity types = Device.next();
        assertTrue(types instanceof PublishChooseTypeActivity);
        Device.idleUntil(() -> Device.screen(types).contains("篮球"), 5000);
        click(types.getWindow().getDecorView(), "篮球");
        Activity redact = Device.next();
        assertTrue(redact instanceof PublishRedactNewActivity);

        ((EditText) redact.findViewById(R.id.et_title)).setText(title);
        ((EditText) redact.findViewById(R.id.et_content)).setText("周六下午打球，新手也欢迎");
        ((EditText) redact.findViewById(R.id.tv_peopleTotal)).setText("6");

        // two pictures from the gallery, uploaded to the stand-in
        RecyclerView grid = redact.findViewById(R.id.recyclerView);
        grid.getChildAt(0).findViewById(R.id.headerImageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_img).performClick();
        Activity gallery = Device.next();
        assertTrue(gallery instanceof ResourceActivity);
        Device.idle(500);
        GridView photos = (GridView) ((ViewGroup) gallery.findViewById(R.id.viewpager)).getChildAt(0);
        photos.getChildAt(0).findViewById(R.id.id_item_image).performClick();
        photos.getChildAt(1).findViewById(R.id.id_item_image).performClick();
        gallery.findViewById(R.id.rightTextView).performClick();
        shadowOf(redact).receiveResult(new Intent(redact, ResourceActivity.class), shadowOf(gallery).getResultCode(),
                shadowOf(gallery).getResultIntent());
        Dialog uploading = ShadowDialog.getLatestDialog();
        assertTrue(Device.idleUntil(() -> !uploading.isShowing(), 10000));

        // the place, found on the map's search
        redact.findViewById(R.id.tv_location).performClick();
        Activity map = Device.next();
        assertTrue(map instanceof ChooseMapActivity);
        map.findViewById(R.id.rl_choosemap).performClick();
        Activity search = Device.next();
        assertTrue(search instanceof MapSearchActivity);
        ((ToolbarChooseView) search.findViewById(R.id.toolbarChooseView)).getSearchEdittextView().setText("海岸城");
        search.findViewById(R.id.rightTextView).performClick();
        RecyclerView places = search.findViewById(R.id.dataList);
        Device.idleUntil(() -> places.getChildCount() > 0, 2000);
        Views.tap(places, places.getChildAt(0));
        Device.idle(200);
        shadowOf(map).receiveResult(new Intent(map, MapSearchActivity.class), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(map.isFinishing());
        shadowOf(redact).receiveResult(new Intent(redact, ChooseMapActivity.class), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("海岸城", ((TextView) redact.findViewById(R.id.tv_location)).getText().toString());

        // tomorrow 10:00 to 12:00; publishing without a sign-up deadline is refused
        pickTomorrow(redact, R.id.tv_beginTime, 9);
        pickTomorrow(redact, R.id.tv_endTime, 11);
        redact.findViewById(R.id.allCommonTextView).performClick();
        assertEquals("请选择最新时间", ShadowToast.getTextOfLatestToast());
        pickTomorrow(redact, R.id.tv_joinendTime, 0);
        Thread.sleep(1100); // the button ignores a second tap within a second
        // with the head count left empty, publishing is refused
        EditText people = redact.findViewById(R.id.tv_peopleTotal);
        people.setText("");
        redact.findViewById(R.id.allCommonTextView).performClick();
        assertEquals("请输入人数", ShadowToast.getTextOfLatestToast());
        people.setText("6");
        Thread.sleep(1100);
        redact.findViewById(R.id.allCommonTextView).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "暂不认证");
        Activity preview = Device.next();
        assertTrue(preview instanceof PublishPreviewNewActivity);
        Device.idle(500);
        assertTrue(Device.screen(preview).contains("\"" + title + "\""));
        preview.findViewById(R.id.allCommonTextView).performClick();
        Device.idleUntil(() -> preview.isFinishing(), 5000);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(redact.isFinishing());
        assertTrue(types.isFinishing());
        Activity share = Device.next();
        assertTrue(share instanceof ShareEventActivity);
        GridView platforms = share.findViewById(R.id.gview);
        platforms.performItemClick(platforms.getChildAt(1), 1, 1);
        Device.idle(500);
        assertEquals("分享失败 :未安装该应用", ShadowToast.getTextOfLatestToast());

        JsonObject event = mine(title);
        assertEquals("海岸城", event.get("location").getAsString());
        assertEquals(6, event.get("limitNum").getAsInt());
        assertEquals("the picked place", 22.517, event.get("lat").getAsDouble(), 1e-6);
        assertEquals("its city, 深圳", 200, event.get("cityId").getAsInt());
        String[] uploaded = event.get("pictures").getAsString().split(",");
        assertEquals(2, uploaded.length);
        assertEquals(200, ((HttpURLConnection) new URL(uploaded[0]).openConnection()).getResponseCode());

        // it shows at the top of the explore list after a pull to refresh, and shares from its details
        SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        Device.idleUntil(() -> Device.screen(home).contains("\"" + title + "\""), 5000);
        ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.ll_event).performClick();
        Activity details = Device.next();
        assertTrue(details instanceof ExploreDetailNewActivity);
        Device.idleUntil(() -> Device.screen(details).contains("\"海岸城\""), 5000);
        details.findViewById(R.id.rightTextView).performClick();
        GridView sharing = ShadowDialog.getLatestDialog().findViewById(R.id.gv_share_activity);
        int toasts = ShadowToast.shownToastCount();
        Thread.sleep(2100); // the app shows the same toast again only after two seconds
        sharing.performItemClick(sharing.getChildAt(0), 0, 0);
        Device.idle(500);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("分享失败 :未安装该应用", ShadowToast.getTextOfLatestToast());

        // and among the publisher's own events
        home.findViewById(R.id.meLayout).performClick();
        Device.idle(500);
        home.findViewById(R.id.ll_act).performClick();
        Activity mine = Device.next();
        Device.idleUntil(() -> Device.screen(mine).contains(title), 5000);
        assertTrue(Device.screen(mine).contains("\"" + title + "\""));
        mine.findViewById(R.id.ll_event).performClick();
        Activity own = Device.next();
        assertTrue(own instanceof MyExploreDetailsActivity);
        Device.idleUntil(() -> Device.screen(own).contains(title), 5000);
        assertTrue(Device.screen(own).contains("\"" + title + "\""));
    }

    /** The signed-in user's own published event with that title, as the stand-in lists it. */
    private static JsonObject mine(String title) throws IOException {
        for (JsonElement e : Events.call(UserManager.getUserToken().token, "/order/allPublish", "").getAsJsonObject("data").getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("title").getAsString().equals(title)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("not published: " + title);
    }

    /** Opens the time field's picker, turns it to tomorrow at the hour at index hour, and confirms. */
    private static void pickTomorrow(Activity redact, int field, int hour) {
        redact.findViewById(field).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance(), tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        if (tomorrow.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
            turn(picker.findViewById(R.id.wv_day), 1);
        } else {
            turn(picker.findViewById(R.id.wv_month), 1);
            turn(picker.findViewById(R.id.wv_day), 1);
            turn(picker.findViewById(R.id.wv_day), -1);
        }
        turn(picker.findViewById(R.id.wv_hh), hour);
        picker.findViewById(R.id.tv_sure).performClick();
        assertTrue(!picker.isShowing());
    }

    /** A slow finger drag of steps rows up (negative: down) on a wheel. */
    private static void turn(WheelView wheel, int steps) {
        if (steps == 0) {
            return;
        }
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, wheel.getResources().getDisplayMetrics());
        long t = SystemClock.uptimeMillis();
        float y = 500;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= Math.abs(steps); i++) {
            y -= Math.signum(steps) * row;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 500, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + Math.abs(steps) * 500 + 500, MotionEvent.ACTION_UP, 10, y, 0));
    }

    private static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** A photo in the phone's storage. */
    private static String picture(String name) throws IOException {
        File dir = new File(Device.app().getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return file.getAbsolutePath();
    }

    /** The phone's media store: the pictures it holds. */
    public static class Gallery extends ReadOnlyProvider {
        public static String[] pictures = new String[0];

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (String picture : pictures) {
                    cursor.addRow(new Object[]{picture});
                }
            }
            return cursor;
        }
    }
}
