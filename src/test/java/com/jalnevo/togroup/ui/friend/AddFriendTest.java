package com.jalnevo.togroup.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ReadOnlyProvider;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.chatmodule.Peer;
import com.jalnevo.togroup.chatmodule.Screens;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.me.Api;
import com.jalnevo.togroup.ui.me.Views;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bertsir.zbar.QrManager;

@RunWith(AppTestRunner.class)
public class AddFriendTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    /** Search a phone number, ask; the other account accepts among its new-friend messages. */
    @Test
    public void searchAskAndAccept() throws Exception {
        String other = Accounts.create(Accounts.newPhone());
        String me = Accounts.signInNew();
        String myToken = UserManager.getUserToken().token;
        HomeActivity home = (HomeActivity) Device.follow(5000);
        home.findViewById(R.id.chatRadioLayout).performClick();
        Device.idle(1000);
        home.findViewById(R.id.right_image).performClick();
        shadowOf(Device.app()).getLatestPopupWindow().getContentView().findViewById(R.id.add_contact).performClick();

        AddContactNewActivity add = (AddContactNewActivity) Device.follow(1000);
        EditText search = add.findViewById(R.id.searchEdittext);
        search.setText("13000000000");
        add.findViewById(R.id.searchFriend).performClick();
        assertTrue("no such user", Device.idleUntil(() -> add.findViewById(R.id.ll_user).getVisibility() == View.GONE, 30000));
        search.setText(other);
        Views.later();
        add.findViewById(R.id.searchFriend).performClick();
        TextView name = add.findViewById(R.id.name);
        assertTrue(Device.idleUntil(() -> name.getText().toString().equals("用户" + other.substring(7)), 30000));
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_user).getVisibility());
        add.findViewById(R.id.indicator).performClick();
        assertTrue(Device.idleUntil(() -> ShadowToast.showedToast("申请已提交"), 30000));
        home.findViewById(R.id.meLayout).performClick();
        Device.idle(1000);
        home.findViewById(R.id.ll_code).performClick();
        Bitmap code = ((BitmapDrawable) ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.mQrImageView)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String myCode = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();

        Screens.signOut();
        Accounts.signIn(other);
        HomeActivity otherHome = (HomeActivity) Device.follow(5000);
        otherHome.findViewById(R.id.chatRadioLayout).performClick();
        Device.idle(1000);
        otherHome.findViewById(R.id.application_item).performClick();
        NewFriendsMsgActivity requests = (NewFriendsMsgActivity) Device.follow(1000);
        RecyclerView list = requests.findViewById(R.id.recyclerView);
        assertTrue(Device.idleUntil(() -> Screens.rows(list, R.id.tongyi) == 1, 30000));
        assertEquals("用户" + me.substring(7), ((TextView) list.getChildAt(0).findViewById(R.id.friend_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tongyi).performClick();
        Device.idle(2000);
        assertEquals("已添加", ((TextView) list.getChildAt(0).findViewById(R.id.friend_state)).getText().toString());
        Views.later();
        otherHome.findViewById(R.id.application_item).performClick();
        RecyclerView again = Device.follow(1000).findViewById(R.id.recyclerView);
        Device.settle(30000);
        assertEquals("an answered request is not offered again", 0, Screens.rows(again, R.id.tongyi));

        // my code from my QR screen, scanned: my details
        otherHome.findViewById(R.id.right_image).performClick();
        shadowOf(Device.app()).getLatestPopupWindow().getContentView().findViewById(R.id.saoyisao).performClick();
        QrManager.getInstance().getResultCallback().onScanSuccess(myCode);
        TextView title = Device.follow(1000).findViewById(R.id.tv_names);
        assertTrue(Device.idleUntil(() -> title.getText().toString().equals("用户" + me.substring(7)), 30000));

        JSONArray mine = Peer.callAs(myToken, "/friend/list").getJSONArray("list");
        JSONArray theirs = Peer.callAs(UserManager.getUserToken().token, "/friend/list").getJSONArray("list");
        assertEquals(other, mine.getJSONObject(0).getString("account"));
        assertEquals(me, theirs.getJSONObject(0).getString("account"));
    }

    /** Back in front, the app uploads the phone book; the registered contact is offered, the other found to invite. */
    @Test
    public void phoneBookMatch() throws Exception {
        String other = Accounts.create(Accounts.newPhone());
        Book.rows = new String[12][];
        Book.rows[0] = new String[]{"老王", other};
        Book.rows[1] = new String[]{"小李", "139 0000 1111"};
        for (int i = 2; i < 12; i++) {
            Book.rows[i] = new String[]{"友" + i, "1390000" + (2000 + i)};
        }
        Robolectric.setupContentProvider(Book.class, ContactsContract.AUTHORITY);
        shadowOf(Device.app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Settings.Secure.putString(Device.app().getContentResolver(), Settings.Secure.ANDROID_ID, "5d41402abc4b2a76");
        Accounts.signInNew();
        HomeActivity home = (HomeActivity) Device.follow(5000);
        home.findViewById(R.id.chatRadioLayout).performClick();
        Screens.online();
        Device.leaveAndReturn(home); // the book goes up in pages of ten
        String token = UserManager.getUserToken().token;
        assertTrue(Device.idleUntil(() -> invited(token) > 0, 30000));
        Device.leaveAndReturn(home); // back before the second page: the app reads the whole book again
        assertTrue(Device.idleUntil(() -> invited(token) >= 11, 30000));
        Device.idle(1500);
        assertEquals("one entry per number", 11, invited(token));
        home.findViewById(R.id.right_image).performClick();
        View menu = shadowOf(Device.app()).getLatestPopupWindow().getContentView();
        assertTrue(Device.idleUntil(() -> menu.findViewById(R.id.applyHintImageView).getVisibility() == View.VISIBLE, 30000));
        menu.findViewById(R.id.add_contact).performClick();
        Device.follow(1000).findViewById(R.id.rl_contact_friends).performClick();

        PhoneListAddressActivity book = (PhoneListAddressActivity) Device.follow(1000);
        RecyclerView rows = book.findViewById(R.id.rv);
        assertTrue(Device.idleUntil(() -> Views.text(rows, "用户" + other.substring(7)) != null && Views.text(rows, "小李") != null, 30000));
        book.findViewById(R.id.rightImageView).performClick();
        PholistSerchActivity search = (PholistSerchActivity) Device.follow(1000);
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Views.find(box, EditText.class).setText("小李");
        Screens.click(box, "搜索");
        RecyclerView found = search.findViewById(R.id.rv);
        assertTrue(Device.idleUntil(() -> Views.text(found, "小李") != null, 30000));
    }

    /** How many of the uploaded contacts the server offers to invite. */
    private static int invited(String token) {
        try {
            return Api.call(token, "/friend/getPhonelist_inviteFriend", "").get("totalNum").getAsInt();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The phone's contacts (name, number), as its contacts provider answers. */
    public static class Book extends ReadOnlyProvider {
        static String[][] rows = {};

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }
    }
}
