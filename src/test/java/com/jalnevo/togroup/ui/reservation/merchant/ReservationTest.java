package com.jalnevo.togroup.ui.reservation.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.backend.BackendServer;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.me.Api;
import com.jalnevo.togroup.ui.me.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

@RunWith(AppTestRunner.class)
public class ReservationTest {

    /** The weekday rows of the opening-hours screen, by java.util.Calendar.DAY_OF_WEEK - 1 (0 Sunday). */
    private static final int[] DAYS = {R.id.id_sunday_button, R.id.id_monday_button, R.id.id_tuesday_button,
            R.id.id_wednesday_button, R.id.id_thursday_button, R.id.id_friday_button, R.id.id_saturday_button};

    @Before
    public void setUp() {
        Device.bindServices();
    }

    @Test
    public void merchantSetsUpTheShopAndTakesABooking() throws Exception {
        String phone = Accounts.create(Accounts.newPhone());
        BackendServer.shared().merchant(phone);
        Accounts.signIn(phone);
        Activity home = Device.follow(5000);
        home.findViewById(R.id.meLayout).performClick();
        Device.idleUntil(() -> home.findViewById(R.id.ll_merchant).isShown(), 5000);
        home.findViewById(R.id.ll_merchant).performClick();
        Activity merchant = Device.follow(2000);
        assertEquals(MerchantActivity.class, merchant.getClass());

        // the shop's info: saving is refused until name, address, phone and place are all given
        merchant.findViewById(R.id.id_merchant_info_button).performClick();
        Activity info = Device.follow(2000);
        Device.idle(1000);
        info.findViewById(R.id.rightTextView).performClick();
        assertEquals("请完善基本商家信息后再保存", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.id_merchant_name_edit)).setText("星光球馆");
        ((EditText) info.findViewById(R.id.id_merchant_address_edit)).setText("科技园南路8号");
        ((EditText) info.findViewById(R.id.id_merchant_number_edit)).setText("075512345678");
        shadowOf(Device.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        info.findViewById(R.id.id_merchant_location_button).performClick();
        Intent map = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("poi", place("星光球馆"))
                .putExtra("fromLp", new LatLonPoint(22.54, 113.95)));
        info.findViewById(R.id.rightTextView).performClick();
        Device.idle(2000);
        JsonObject shop = Api.call(UserManager.getUserToken().token, "/shop/profile", "");
        assertEquals("星光球馆", shop.get("name").getAsString());
        assertEquals("075512345678", shop.get("tel").getAsString());
        // a photo from the camera is uploaded from the file the camera saved
        shadowOf(Device.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        info.findViewById(R.id.id_merchant_pic_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_open_camera).performClick();
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("shop", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        shadowOf(info).receiveResult(camera, 101, new Intent().putExtra("path", photo.getPath()));
        RecyclerView pictures = info.findViewById(R.id.id_pic_list);
        Device.idleUntil(() -> pictures.getAdapter().getItemCount() == 2, 5000);
        assertEquals("the photo and the add cell", 2, pictures.getAdapter().getItemCount());
        // a cleared name is refused, not saved as the old one
        ShadowToast.reset();
        ((EditText) info.findViewById(R.id.id_merchant_name_edit)).setText("");
        info.findViewById(R.id.rightTextView).performClick();
        assertEquals("请完善基本商家信息后再保存", ShadowToast.getTextOfLatestToast());

        // opening hours for today: 00:00 to 23:00
        info.findViewById(R.id.id_merchant_open_button).performClick();
        Activity hours = Device.follow(2000);
        Device.idle(1000);
        hours.findViewById(DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]).performClick();
        Dialog wheels = ShadowDialog.getLatestDialog();
        View endHour = wheels.findViewById(R.id.id_end_hour_sel);
        endHour.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        endHour.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 5, -100000, 0));
        wheels.findViewById(R.id.tv_sure).performClick();
        Device.idle(2000);
        // tomorrow confirmed without moving the wheels keeps the 00:00 they show
        hours.findViewById(DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7]).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Device.idle(2000);
        int late = 0;
        for (JsonElement open : Api.call(UserManager.getUserToken().token, "/shopBusiness/list", "").getAsJsonArray("list")) {
            late += open.getAsJsonObject().get("endMin").getAsInt() == 23 * 60 ? 1 : 0;
        }
        assertEquals("only today closes at 23:00", 1, late);

        // a place, then a booking on it at 09:00 today
        merchant.findViewById(R.id.id_site_button).performClick();
        Activity sites = Device.follow(2000);
        Views.tap((ViewGroup) sites.getWindow().getDecorView(), sites.findViewById(R.id.rightImageView));
        Device.idle(300);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_type)).setText("1号场");
        add.findViewById(R.id.tv_makesure).performClick();
        Device.idleUntil(() -> Views.text(sites, "1号场") != null, 5000);
        ((View) Views.text(sites, "1号场").getParent()).findViewById(R.id.id_site_card).performClick();
        Activity bookings = Device.follow(2000);
        assertEquals(PlaceActivity.class, bookings.getClass());
        RecyclerView day = bookings.findViewById(R.id.recyclerView);
        Device.idleUntil(() -> day.getAdapter().getItemCount() == 23, 5000);
        day.scrollToPosition(9);
        Device.idle(500);
        day.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.id_place_layout).performClick();
        Dialog order = ShadowDialog.getLatestDialog();
        assertEquals("时间段:09:00-10:00", ((TextView) order.findViewById(R.id.tv_time)).getText().toString());
        ((EditText) order.findViewById(R.id.et_type)).setText("王先生");
        order.findViewById(R.id.tv_makesure).performClick();
        Device.idleUntil(() -> "已预定".contentEquals(((TextView) day.findViewHolderForAdapterPosition(9).itemView
                .findViewById(R.id.id_place_status)).getText()), 5000);
        assertEquals("预定成功", ShadowToast.getTextOfLatestToast());

        // the same hour a week ahead, with the same opening hours, is booked on that day
        Calendar week = Calendar.getInstance();
        week.add(Calendar.DAY_OF_MONTH, 7);
        View month = bookings.findViewById(R.id.calendarView);
        if (week.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            Views.clickText(month, ">");
        }
        Views.clickText(month, String.valueOf(week.get(Calendar.DAY_OF_MONTH)));
        Device.idleUntil(() -> !"已预定".contentEquals(((TextView) day.findViewHolderForAdapterPosition(9).itemView
                .findViewById(R.id.id_place_status)).getText()), 5000);
        day.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.id_place_layout).performClick();
        Dialog later = ShadowDialog.getLatestDialog();
        ((EditText) later.findViewById(R.id.et_type)).setText("李女士");
        later.findViewById(R.id.tv_makesure).performClick();
        Device.idleUntil(() -> "已预定".contentEquals(((TextView) day.findViewHolderForAdapterPosition(9).itemView
                .findViewById(R.id.id_place_status)).getText()), 5000);
        assertEquals("已预定", ((TextView) day.findViewHolderForAdapterPosition(9).itemView
                .findViewById(R.id.id_place_status)).getText().toString());

        // a price: 25 for Mondays 09:00 to 10:00
        merchant.findViewById(R.id.id_price_button).performClick();
        Activity prices = Device.follow(2000);
        ListView table = prices.findViewById(R.id.id_lv_content);
        Device.idle(1000);
        cell(table, 9).findViewById(R.id.id_tv_01).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.et_type)).setText("25");
        price.findViewById(R.id.tv_makesure).performClick();
        Device.idle(2000);
        assertEquals("25", ((TextView) cell(table, 9).findViewById(R.id.id_tv_01)).getText().toString());
    }

    /** A place as the map picker returns it. */
    private static PoiItem place(String title) {
        Parcel p = Parcel.obtain();
        p.writeString(title);
        p.writeString("");
        p.writeParcelable(new LatLonPoint(22.54, 113.95), 0);
        p.setDataPosition(0);
        return PoiItem.CREATOR.createFromParcel(p);
    }

    /** The shown row of the price table for hour. */
    private static View cell(ListView table, int hour) {
        table.setSelection(hour);
        Device.idle(200);
        View row = table.getChildAt(hour - table.getFirstVisiblePosition());
        assertNotNull("row " + hour, row);
        return row;
    }
}
