package com.jalnevo.togroup.ui.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.me.Api;
import com.jalnevo.togroup.ui.me.Views;
import com.jalnevo.togroup.ui.moment.CommentActivity;
import com.jalnevo.togroup.ui.moment.ImagePreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** An event's details from the explore list: pictures, organiser, attendees, comments, collect. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ExploreDetailTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    @Test
    public void showsTheEventAndTakesCommentsAndCollects() throws Exception {
        String organiser = Api.newUser(), attendee = Api.newUser();
        String title = "夜跑" + System.nanoTime() % 100000;
        long actId = Events.create(organiser, title, "运动", "足球", 114.06, 22.54, 0, 1,
                Events.picture(title + "1.jpg") + "," + Events.picture(title + "2.jpg"));
        long applyId = Events.call(attendee, "/activity/apply", "actId=" + actId + "&num=1")
                .getAsJsonObject("data").get("applyId").getAsLong();
        Events.call(organiser, "/activity/agree", "applyId=" + applyId);
        long commentId = comment(attendee, actId, "几点集合？");
        Events.call(organiser, "/activity/reply", "commentId=" + commentId + "&content=" + "八点门口");
        String attendeeName = profile(attendee).get("nickname").getAsString();
        String organiserName = profile(organiser).get("nickname").getAsString();

        Accounts.signInNew();
        Activity home = Device.follow(5000);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        Device.idleUntil(() -> Device.screen(home).contains(title), 5000);
        list.getChildAt(0).findViewById(R.id.ll_event).performClick();
        Activity details = Device.next();
        assertTrue(details instanceof ExploreDetailNewActivity);
        Device.idleUntil(() -> Device.screen(details).contains(title), 5000);
        String screen = Device.screen(details);
        assertTrue(screen, screen.contains("\"" + title + "\""));
        assertTrue(screen.contains("\"" + organiserName + "\""));
        assertTrue(screen.contains("\"" + title + "的地点\""));

        // a finger on the toolbar's share picture opens the share dialog
        Views.tap((ViewGroup) details.getWindow().getDecorView(), details.findViewById(R.id.rightImageView));
        Device.idle(300);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.gv_share_activity).isShown());
        ShadowDialog.getLatestDialog().dismiss();

        // two pictures: a tap opens them in the preview
        RecyclerView rows = details.findViewById(R.id.recyclerViewCommon);
        row(rows, 0).findViewById(R.id.image).performClick();
        Activity preview = Device.next();
        assertTrue(preview instanceof ImagePreviewActivity);
        assertEquals(2, preview.getIntent().getStringArrayListExtra("imageList").size());

        // one attendee, listed on the attendee screen; then the comment with its reply
        View attendees = row(rows, 2);
        assertEquals("已参加(1/10)", ((TextView) attendees.findViewById(R.id.peopleNumberTextView)).getText().toString());
        attendees.findViewById(R.id.peopleNumberTextView).performClick();
        Activity attendeeList = Device.next();
        assertTrue(attendeeList instanceof ExploreDetailAttendeeListActivity);
        Device.idle(500);
        assertTrue(Device.screen(attendeeList).contains(attendeeName));
        String comments = Device.screen(details) + text(row(rows, 3));
        assertTrue(comments, comments.contains("几点集合？"));
        assertTrue(comments.contains(organiserName + " 回复 " + attendeeName + "：八点门口"));

        // collect, then uncollect
        TextView collect = details.findViewById(R.id.tvCollects);
        details.findViewById(R.id.tvCollect).performClick();
        Device.idleUntil(() -> collect.getText().toString().equals("已收藏"), 3000);
        assertEquals("已收藏", collect.getText().toString());
        assertEquals(1, collected().size());
        Thread.sleep(1100); // the button ignores a second tap within a second
        details.findViewById(R.id.tvCollect).performClick();
        Device.idleUntil(() -> collect.getText().toString().equals("收藏"), 3000);
        assertEquals("收藏", collect.getText().toString());
        assertEquals(0, collected().size());

        // the comment board: a blank comment is not sent; a comment, a reply, and deleting the comment
        details.findViewById(R.id.tvComment).performClick();
        Activity board = Device.next();
        assertTrue(board instanceof CommentActivity);
        Device.idleUntil(() -> Device.screen(board).contains("几点集合？"), 5000);
        EditText input = board.findViewById(R.id.commentEditText);
        input.setText("   ");
        board.findViewById(R.id.comment_send).performClick();
        Device.idle(1000);
        assertEquals(1, comments(actId).size());
        RecyclerView boardList = board.findViewById(R.id.recyclerView);
        input.setText("我也来");
        board.findViewById(R.id.comment_send).performClick();
        assertTrue(Device.idleUntil(() -> text(boardList).contains("我也来"), 5000));
        assertEquals(2, comments(actId).size());
        View attendeeRow = rowWith(boardList, "几点集合？");
        attendeeRow.findViewById(R.id.commonMessagesLinearLayout).performClick();
        assertEquals("@" + attendeeName, input.getHint().toString());
        input.setText("带伞吗");
        board.findViewById(R.id.comment_send).performClick();
        String reply = UserManager.getProfile().nickname + " 回复 " + attendeeName + "：带伞吗";
        assertTrue(Device.idleUntil(() -> text(boardList).contains(reply), 5000));
        assertFalse(rowWith(boardList, "几点集合？").findViewById(R.id.commonMessagesLinearLayout).isLongClickable());
        rowWith(boardList, "我也来").findViewById(R.id.commonMessagesLinearLayout).performLongClick();
        click(ShadowDialog.getLatestDialog(), "确定");
        assertTrue(Device.idleUntil(() -> !text(boardList).contains("我也来"), 5000));
        assertEquals(1, comments(actId).size());
    }

    /** Row pos of a list, scrolled into view. */
    private static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        Device.idle(300);
        return list.getLayoutManager().findViewByPosition(pos);
    }

    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** The texts a row shows. */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static void click(Dialog dialog, String button) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static com.google.gson.JsonArray collected() throws Exception {
        return Events.call(UserManager.getUserToken().token, "/activity/myCollect", "").getAsJsonObject("data").getAsJsonArray("list");
    }

    private static com.google.gson.JsonArray comments(long actId) throws Exception {
        return Events.call(null, "/activity/commentList", "actId=" + actId).getAsJsonObject("data").getAsJsonArray("list");
    }

    private static long comment(String token, long actId, String text) throws Exception {
        Events.call(token, "/activity/comment", "actId=" + actId + "&content=" + text);
        return Events.call(token, "/activity/commentList", "actId=" + actId).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("comId").getAsLong();
    }

    private static JsonObject profile(String token) throws Exception {
        return Events.call(token, "/users/profile", "").getAsJsonObject("data");
    }
}
