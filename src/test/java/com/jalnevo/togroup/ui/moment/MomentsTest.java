package com.jalnevo.togroup.ui.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.backend.BackendServer;
import com.jalnevo.togroup.bean.MomentsBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.home.fragment.childfragment.DynamicOneFragment;
import com.jalnevo.togroup.ui.home.fragment.childfragment.DynamicThreeFragment;
import com.jalnevo.togroup.ui.home.fragment.childfragment.DynamicTwoFragment;
import com.jalnevo.togroup.ui.me.Api;
import com.jalnevo.togroup.ui.publish.PublishTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The moments tab of the home screen and the screens it opens, against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class MomentsTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    @Test
    public void feedPagesAllAndFriendsPostsAndOpensPictures() throws Exception {
        JsonObject friend = member();
        JsonObject stranger = member();
        call(stranger, "/moments/create", "content=stranger");
        for (int i = 1; i <= 12; i++) {
            call(friend, "/moments/create", "content=post" + i + (i == 12 ? "&pictures=p1.jpg,p2.jpg" : ""));
        }
        HomeActivity home = signedInHome();
        befriend(friend);

        // 附近动态: everyone's posts, newest first, ten a page
        Fragment all = momentsTab(home, DynamicOneFragment.class);
        assertTrue(Device.idleUntil(() -> contents(all).size() == 10 && contents(all).get(0).equals("post12"), 5000));
        assertTrue("the page loads twice on opening (initData and onStart)", Device.settle(5000));
        refresh(all).autoLoadMore();
        assertTrue(Device.idleUntil(() -> contents(all).size() > 10, 5000));
        assertEquals("post2", contents(all).get(10));
        refresh(all).autoRefresh();
        assertTrue(Device.idleUntil(() -> contents(all).size() == 10, 5000));

        // 好友动态: my friends' posts only; past the last page the list stays and stops loading
        Fragment friends = page(home, DynamicTwoFragment.class);
        assertTrue(Device.idleUntil(() -> contents(friends).size() == 10, 5000));
        assertTrue(Device.settle(5000));
        refresh(friends).autoLoadMore();
        assertTrue(Device.idleUntil(() -> contents(friends).size() == 12, 5000));
        assertFalse(contents(friends).contains("stranger"));
        refresh(friends).autoLoadMore();
        Device.idle(2000);
        assertEquals(12, contents(friends).size());
        assertFalse("no more pages to load", refresh(friends).autoLoadMore());

        // a post's pictures open full screen
        ViewGroup grid = list(all).getChildAt(0).findViewById(R.id.layout_nine_grid);
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(1).performClick();
        Activity preview = Device.next();
        assertEquals(ImagePreviewActivity.class, preview.getClass());
        assertEquals(BackendServer.shared().getHttpBase() + "/file/p2.jpg",
                preview.getIntent().getStringArrayListExtra("imageList").get(1));
        ViewPager pager = (ViewPager) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void postWithTextPicturesTopicAndPositionLeadsTheFeed() throws Exception {
        List<File> photos = photos(9);
        System.setProperty("togroup.location.lat", "22.54");
        System.setProperty("togroup.location.lng", "114.06");
        try {
            HomeActivity home = signedInHome();
            Fragment all = momentsTab(home, DynamicOneFragment.class);
            home.friendsFragment.getView().findViewById(R.id.rightImageView).performClick();
            AddMonmentActivity add = (AddMonmentActivity) Device.next();

            add.findViewById(R.id.rl_container_topic).performClick();
            Activity topics = Device.next();
            assertTrue(Device.idleUntil(() -> row(topics.getWindow().getDecorView(), "美食打卡") != null, 5000));
            row(topics.getWindow().getDecorView(), "美食打卡").findViewById(R.id.cbSelect).performClick();
            assertEquals("美食打卡", ((TextView) add.findViewById(R.id.tv_topic)).getText().toString());
            ((EditText) add.findViewById(R.id.addEventDinnerTitle)).append(" 今天的早茶");

            ((RecyclerView) add.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.headerImageView).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_img).performClick();
            Activity picker = Device.next();
            Device.idle(500);
            GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
            for (int i = 0; i < 9; i++) {
                grid.getAdapter().getView(i, null, grid).findViewById(R.id.id_item_image).performClick();
            }
            assertEquals("the picker takes eight at most", "最多选择8张", ShadowToast.getTextOfLatestToast());
            for (int i = 2; i < 8; i++) {
                grid.getAdapter().getView(i, null, grid).findViewById(R.id.id_item_image).performClick();
            }
            picker.findViewById(R.id.rightTextView).performClick();
            shadowOf(add).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

            add.findViewById(R.id.rightImageView).performClick();
            assertTrue(Device.idleUntil(add::isFinishing, 20000));
            JsonObject mine = call(me(), "/moments/allList", "type=1").getAsJsonArray("list").get(0).getAsJsonObject();
            assertEquals("#美食打卡 今天的早茶", mine.get("content").getAsString());
            assertEquals(114.06, mine.get("lon").getAsDouble(), 1e-9);
            assertEquals(22.54, mine.get("lat").getAsDouble(), 1e-9);
            String[] pictures = mine.get("pictures").getAsString().split(",");
            assertEquals(2, pictures.length);
            assertTrue(Arrays.equals(Files.readAllBytes(photos.get(0).toPath()), fetch(pictures[0]))
                    || Arrays.equals(Files.readAllBytes(photos.get(1).toPath()), fetch(pictures[0])));
            JsonObject topic = call(me(), "/moments/topicPostList", "topicId=" + mine.get("topicId").getAsLong())
                    .getAsJsonArray("list").get(0).getAsJsonObject();
            assertEquals(mine.get("momentId"), topic.get("momentId"));

            refresh(all).autoRefresh();
            assertTrue(Device.idleUntil(() -> contents(all).indexOf("#美食打卡 今天的早茶") == 0, 5000));
            assertEquals("the owner's menu shows", View.VISIBLE,
                    list(all).getChildAt(0).findViewById(R.id.friend_group_menu).getVisibility());
        } finally {
            System.clearProperty("togroup.location.lat");
            System.clearProperty("togroup.location.lng");
        }
    }

    @Test
    public void detailsLikeUnlikeCommentReplyAndDeleteOwnComment() throws Exception {
        JsonObject friend = member();
        FriendsDetailActivity detail = friendsPostDetails(friend, "晚霞");
        String moment = "momentId=" + detail.momentsBean.momentId;
        View bottom = row(detail.getWindow().getDecorView(), R.id.friend_item_zan);
        TextView likes = bottom.findViewById(R.id.like_num);
        bottom.findViewById(R.id.friend_item_zan).performClick();
        assertTrue(Device.idleUntil(() -> likes.getText().toString().equals("赞(1)"), 5000));
        JsonArray likeList = call(friend, "/moments/commentList", moment).getAsJsonArray("likeList");
        assertEquals(UserManager.getUserToken().userId, likeList.get(0).getAsJsonObject().get("userId").getAsLong());
        secondLater();
        bottom.findViewById(R.id.friend_item_zan).performClick();
        assertTrue(Device.idleUntil(() -> likes.getText().toString().equals("赞(0)"), 5000));
        assertEquals(0, call(friend, "/moments/commentList", moment).getAsJsonArray("likeList").size());

        call(friend, "/moments/comment", moment + "&content=来看日落");
        bottom.findViewById(R.id.friend_item_pinglun).performClick();
        Activity comments = Device.next();
        View screen = comments.getWindow().getDecorView();
        assertTrue(Device.idleUntil(() -> row(screen, "来看日落") != null, 5000));
        EditText input = comments.findViewById(R.id.commentEditText);
        input.setText("   ");
        comments.findViewById(R.id.comment_send).performClick();
        input.setText("好美");
        comments.findViewById(R.id.comment_send).performClick();
        assertTrue(Device.idleUntil(() -> row(screen, "好美") != null, 5000));
        assertEquals("a blank comment is not sent", 2, call(friend, "/moments/commentList", moment).getAsJsonArray("list").size());

        row(screen, "来看日落").findViewById(R.id.commonMessagesLinearLayout).performClick();
        input.setText("一起去");
        comments.findViewById(R.id.comment_send).performClick();
        assertTrue(Device.idleUntil(() -> Device.screen(comments).contains("：一起去"), 5000));

        row(screen, "好美").findViewById(R.id.commonMessagesLinearLayout).performLongClick();
        MomentsTest.<View>find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(Device.idleUntil(() -> row(screen, "好美") == null, 5000));
        JsonArray left = call(friend, "/moments/commentList", moment).getAsJsonArray("list");
        assertEquals(1, left.size());
        assertEquals("一起去", left.get(0).getAsJsonObject().getAsJsonArray("reply").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void topicTakesAndListsPostsAndAFriendsPageListsTheirs() throws Exception {
        JsonObject friend = member();
        call(friend, "/moments/create", "content=晨跑5公里");
        HomeActivity home = signedInHome();
        befriend(friend);
        View topics = momentsTab(home, DynamicThreeFragment.class).getView();
        assertTrue(Device.idleUntil(() -> row(topics, "运动达人") != null, 5000));
        row(topics, "运动达人").findViewById(R.id.ly_item).performClick();
        Activity topic = Device.next();
        assertTrue("a topic with no posts says so", Device.idleUntil(() -> find(topic.getWindow().getDecorView(), "暂无数据") != null, 5000));

        tap(topic.findViewById(R.id.rl_edit));
        Activity edit = Device.next();
        assertEquals("运动达人", ((TextView) edit.findViewById(R.id.tv_topic)).getText().toString());
        ((EditText) edit.findViewById(R.id.addEventDinnerTitle)).setText("夜骑");
        edit.findViewById(R.id.rightImageView).performClick();
        assertTrue(Device.idleUntil(edit::isFinishing, 5000));
        ((TabLayout) topic.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertTrue(Device.idleUntil(() -> row(topic.findViewById(R.id.swipeRecyclerView), "夜骑") != null, 5000));

        Fragment all = page(home, DynamicOneFragment.class);
        assertTrue(Device.idleUntil(() -> row(all.getView(), "晨跑5公里") != null, 5000));
        row(all.getView(), "晨跑5公里").findViewById(R.id.headerImageView).performClick();
        Activity friendsPage = Device.next();
        RecyclerView theirs = find(friendsPage.findViewById(R.id.vp_info), RecyclerView.class);
        assertTrue(Device.idleUntil(() -> contents(theirs).contains("晨跑5公里"), 5000));
    }

    @Test
    public void reportAPostWithAReason() throws Exception {
        FriendsDetailActivity detail = friendsPostDetails(member(), "代购加微信");
        detail.findViewById(R.id.rightImageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Activity report = Device.next();
        report.findViewById(R.id.reportButton).performClick();
        assertEquals("请至少勾选一个原因", ShadowToast.getTextOfLatestToast());

        report.findViewById(R.id.cb_three).performClick();
        ((EditText) report.findViewById(R.id.et_reson)).setText("刷广告");
        secondLater();
        report.findViewById(R.id.reportButton).performClick();
        assertTrue(Device.idleUntil(report::isFinishing, 5000));
        JsonArray inbox = JsonParser.parseString(BackendServer.shared().reports()).getAsJsonArray();
        JsonObject filed = inbox.get(inbox.size() - 1).getAsJsonObject();
        assertEquals(detail.momentsBean.momentId, filed.get("m_id").getAsLong());
        assertEquals("广告", filed.get("typeC").getAsString());
        assertEquals("刷广告", filed.get("content").getAsString());
    }

    // ---- the app's side

    private static HomeActivity signedInHome() throws IOException {
        Accounts.signInNew();
        return (HomeActivity) Device.follow(5000);
    }

    /** The moments tab of the home screen, and its page of the given kind. */
    private static Fragment momentsTab(HomeActivity home, Class<? extends Fragment> type) {
        home.findViewById(R.id.friendLayout).performClick();
        Device.idleUntil(home.friendsFragment::isResumed, 1000);
        return page(home, type);
    }

    /** A friend's new post, opened from the moments feed of a new signed-in user. */
    private static FriendsDetailActivity friendsPostDetails(JsonObject friend, String content) throws IOException {
        call(friend, "/moments/create", "content=" + content);
        HomeActivity home = signedInHome();
        befriend(friend);
        Fragment all = momentsTab(home, DynamicOneFragment.class);
        assertTrue(Device.idleUntil(() -> row(all.getView(), content) != null, 5000));
        row(all.getView(), content).findViewById(R.id.ly_item).performClick();
        return (FriendsDetailActivity) Device.next();
    }

    /** The app takes a second tap on the same button only a second (of wall-clock time) after the first. */
    private static void secondLater() throws InterruptedException {
        Thread.sleep(1001);
    }

    /** A finger's tap: down and up on the same spot. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static Fragment page(HomeActivity home, Class<? extends Fragment> type) {
        for (Fragment f : home.friendsFragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recyclerView);
    }

    private static SmartRefreshLayout refresh(Fragment page) {
        return page.getView().findViewById(R.id.refreshLayout);
    }

    private static List<String> contents(Fragment page) {
        return contents(list(page));
    }

    /** The texts of the posts a list holds. */
    @SuppressWarnings("unchecked")
    private static List<String> contents(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (MomentsBean m : ((BaseQuickAdapter<MomentsBean, ?>) list.getAdapter()).getData()) {
            out.add(m.content);
        }
        return out;
    }

    /** Pictures on the phone, as its media store lists them. */
    private static List<File> photos(int n) throws IOException {
        File dir = new File(Device.app().getCacheDir(), "DCIM");
        dir.mkdirs();
        List<File> files = new ArrayList<>();
        String[] paths = new String[n];
        for (int i = 0; i < n; i++) {
            File f = new File(dir, "IMG_" + i + ".jpg");
            Files.write(f.toPath(), ("photo " + i + " " + System.nanoTime()).getBytes(StandardCharsets.UTF_8));
            files.add(f);
            paths[i] = f.getPath();
        }
        PublishTest.Gallery.pictures = paths;
        Robolectric.setupContentProvider(PublishTest.Gallery.class, MediaStore.AUTHORITY);
        shadowOf(Device.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return files;
    }

    /** The row of the first list under root that shows a text (or holds a view id), scrolled into view; or null. */
    private static View row(View root, Object text) {
        RecyclerView list = find(root, RecyclerView.class);
        list.scrollBy(0, -100000);
        for (int tries = 0; tries < 50; tries++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), text) != null) {
                    return list.getChildAt(i);
                }
            }
            if (!list.canScrollVertically(1)) {
                return null;
            }
            list.scrollBy(0, list.getHeight() / 2 + 1);
        }
        return null;
    }

    /** The first view of a type (or with an id, or a TextView showing a text) under root, or null. */
    @SuppressWarnings("unchecked")
    private static <T> T find(View root, Object what) {
        if (what instanceof Class ? ((Class<?>) what).isInstance(root) : what instanceof Integer ? root.getId() == (Integer) what
                : root instanceof TextView && ((TextView) root).getText().toString().equals(what)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- other members, whose own apps reach the stand-in over HTTP

    /** A new member, signed in at the stand-in: the login reply (userId, token, nickname). */
    private static JsonObject member() throws IOException {
        String phone = Accounts.create(Accounts.newPhone());
        return call(null, "/users/login", "account=" + phone + "&password=" + Accounts.PASSWORD);
    }

    /** The member asks the signed-in user for friendship and the user agrees. */
    private static void befriend(JsonObject member) throws IOException {
        call(member, "/friend/add", "friendId=" + UserManager.getUserToken().userId);
        call(me(), "/friend/agree", "friendId=" + member.get("userId").getAsLong());
    }

    /** The signed-in user, as the stand-in knows them. */
    private static JsonObject me() {
        JsonObject me = new JsonObject();
        me.addProperty("token", UserManager.getUserToken().token);
        return me;
    }

    private static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Posts a form as the member; returns the reply's data. */
    private static JsonObject call(JsonObject member, String path, String form) throws IOException {
        String token = member == null ? null : member.get("token").getAsString();
        JsonObject reply = JsonParser.parseString(Api.post(token, "/api" + path, form)).getAsJsonObject();
        assertEquals(path + ": " + reply, 0, reply.get("code").getAsInt());
        return reply.get("data").getAsJsonObject();
    }
}
