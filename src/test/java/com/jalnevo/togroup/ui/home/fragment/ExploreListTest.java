package com.jalnevo.togroup.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.me.Views;
import com.jalnevo.togroup.bean.ExploreEventBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.explore.Events;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.me.Api;
import com.jalnevo.togroup.view.city.HomeCityActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The explore tab of the home screen: events by type tab and by city, paging and refresh. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ExploreListTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    @Test
    public void listsEventsByTypeAndCityPagesAndRefreshes() throws Exception {
        String organiser = Api.newUser();
        for (int i = 0; i < 11; i++) {
            Events.create(organiser, "津门聚餐" + i, "吃喝", "聚餐", 117.20, 39.13, 0, 1);
        }
        Events.create(organiser, "鹏城郊游", "旅行", "郊游", 114.06, 22.54, 0, 1);
        Accounts.signInNew();
        ActivityController<HomeActivity> home = followHome();
        Device.idleUntil(() -> titles(home.get(), 3).contains("鹏城郊游"), 5000);

        // 深圳, the default city: its trip shows under 全部 and 旅行, Tianjin's dinners nowhere
        assertTrue(titles(home.get(), 0).contains("鹏城郊游"));
        assertFalse(titles(home.get(), 0).contains("津门聚餐0"));
        tab(home.get(), "旅行");
        assertTrue(titles(home.get(), 3).contains("鹏城郊游"));
        assertFalse(titles(home.get(), 1).contains("鹏城郊游"));

        // choose 天津: a city that isn't there lists nothing; its pinyin, initials and "天" find it
        home.get().findViewById(R.id.ll_City).performClick();
        Activity city = Device.next();
        assertTrue(city instanceof HomeCityActivity);
        home.pause().stop();
        RecyclerView cities = city.findViewById(R.id.recyclerView);
        Device.idleUntil(() -> cities.getAdapter().getItemCount() > 0, 5000);
        EditText search = city.findViewById(R.id.chooseEditCity);
        search.setText("伦敦");
        assertEquals(0, cities.getAdapter().getItemCount());
        search.setText("tianjin");
        assertEquals(1, cities.getAdapter().getItemCount());
        search.setText("tj");
        assertEquals(1, cities.getAdapter().getItemCount());
        search.setText("天");
        Device.idle(500);
        assertEquals(1, cities.getAdapter().getItemCount());
        Views.tap(cities, cities.getChildAt(0));
        Device.idle(200);
        assertTrue(city.isFinishing());
        assertEquals("天津", UserManager.getCity().name);
        shadowOf(home.get()).receiveResult(new Intent(home.get(), HomeCityActivity.class),
                shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("天津", ((TextView) home.get().findViewById(R.id.tv_City)).getText().toString());
        home.restart().start().resume();
        Device.idleUntil(() -> titles(home.get(), 1).contains("津门聚餐10"), 5000);

        // 吃喝 in 天津: ten a page, newest first; a pull to refresh brings a new one to the top and
        // the next page the rest
        tab(home.get(), "吃喝");
        List<String> dinners = titles(home.get(), 1);
        assertEquals(10, dinners.size());
        assertEquals("津门聚餐10", dinners.get(0));
        assertFalse(dinners.contains("津门聚餐0"));
        Events.create(organiser, "津门聚餐新", "吃喝", "聚餐", 117.20, 39.13, 0, 1);
        SmartRefreshLayout refresh = page(home.get(), 1).findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoRefresh());
        Device.idleUntil(() -> titles(home.get(), 1).get(0).equals("津门聚餐新"), 5000);
        assertEquals(10, titles(home.get(), 1).size());
        assertTrue(Device.settle(5000));
        assertTrue(refresh.autoLoadMore());
        Device.idleUntil(() -> titles(home.get(), 1).size() > 10, 5000);
        assertEquals("津门聚餐0", titles(home.get(), 1).get(11));
    }

    /** The HomeActivity that sign-in opens, kept with its controller to run its lifecycle. */
    private static ActivityController<HomeActivity> followHome() {
        Device.idleUntil(() -> next() != null, 5000);
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(Device.app()).getNextStartedActivity()).setup();
    }

    private static Intent next() {
        Intent intent = shadowOf(Device.app()).peekNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            shadowOf(Device.app()).getNextStartedActivity();
            intent = shadowOf(Device.app()).peekNextStartedActivity();
        }
        return intent;
    }

    private static void tab(Activity home, String title) {
        ArrayList<View> found = new ArrayList<>();
        ((ViewGroup) home.findViewById(R.id.tablayout)).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        Device.idle(1000);
    }

    private static View page(Activity home, int index) {
        ViewPager pager = home.findViewById(R.id.vp_main);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The titles the list of one type tab holds, in order. */
    @SuppressWarnings("unchecked")
    private static List<String> titles(Activity home, int index) {
        RecyclerView list = page(home, index).findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        for (ExploreEventBean e : (List<ExploreEventBean>) ((BaseQuickAdapter) list.getAdapter()).getData()) {
            titles.add(e.title);
        }
        return titles;
    }
}
