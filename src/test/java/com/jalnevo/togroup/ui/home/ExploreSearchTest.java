package com.jalnevo.togroup.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.explore.Events;
import com.jalnevo.togroup.ui.explore.ExploreDetailsActivity;
import com.jalnevo.togroup.ui.me.Api;
import com.jalnevo.togroup.view.toolbarview.ToolbarChooseView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Searching events by a word from the explore tab's search bar. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ExploreSearchTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    @Test
    public void findsTheEventsAWordMatchesAndNoneForAnother() throws Exception {
        String word = "蹦极" + System.nanoTime() % 100000;
        String organiser = Api.newUser();
        Events.create(organiser, word + "初体验", "运动", "足球", 114.06, 22.54, 0, 1);
        Events.create(organiser, "周末" + word, "旅行", "郊游", 114.06, 22.54, 0, 1);
        Events.create(organiser, "读书会", "学习", "讲座", 114.06, 22.54, 0, 1);
        Accounts.signInNew();
        Activity home = Device.follow(5000);

        home.findViewById(R.id.ll_searchRootViews).performClick();
        Activity search = Device.next();
        assertTrue(search instanceof ExploreSearchActivity);
        ToolbarChooseView bar = search.findViewById(R.id.toolbarChooseView);
        bar.findViewById(R.id.rightTextView).performClick();
        assertEquals("关键词不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(Device.next());

        bar.getSearchEdittextView().setText(word);
        bar.findViewById(R.id.rightTextView).performClick();
        Activity found = Device.next();
        assertTrue(found instanceof ExploreSearchDetailActivity);
        Device.idleUntil(() -> Device.screen(found).contains("周末" + word), 5000);
        String screen = Device.screen(found);
        assertTrue(screen, screen.contains(word + "初体验的介绍"));
        assertTrue(screen.contains("周末" + word + "的介绍"));
        assertFalse(screen.contains("读书会"));

        // a result opens its event
        TextView first = found.findViewById(R.id.tv_content);
        ((View) first.getParent()).findViewById(R.id.ll_event).performClick();
        Activity details = Device.next();
        assertTrue(details instanceof ExploreDetailsActivity);
        Device.idleUntil(() -> Device.screen(details).contains(first.getText()), 5000);
        assertTrue(Device.screen(details).contains(first.getText()));

        bar.getSearchEdittextView().setText("没有这种活动" + word);
        bar.findViewById(R.id.rightTextView).performClick();
        Activity none = Device.next();
        Device.idleUntil(() -> Device.screen(none).contains("暂无活动"), 5000);
        assertTrue(Device.screen(none).contains("\"暂无活动\""));
        assertFalse(Device.screen(none).contains(word));
    }
}
