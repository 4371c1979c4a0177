package com.jalnevo.togroup.ui.map;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.CityBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class ChooseCityActivityTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    /** The search box matches a city by its name, its full pinyin or its pinyin initials. */
    @Test
    public void searchFindsCitiesByPinyin() {
        ChooseCityActivity screen = Device.launch(ChooseCityActivity.class);
        CityHeaderAdapter adapter = (CityHeaderAdapter) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
        Device.idleUntil(() -> adapter.getItemCount() > 0, 5000);
        EditText search = screen.findViewById(R.id.chooseEditCity);

        search.setText("shenzhen");
        assertEquals("[深圳]", names(adapter));
        search.setText("sz");
        assertEquals("[深圳]", names(adapter));
        search.setText("chongqing");
        assertEquals("[重庆]", names(adapter));
        search.setText("cq");
        assertEquals("[重庆]", names(adapter));
        search.setText("广");
        assertEquals("[广州]", names(adapter));
    }

    private static String names(CityHeaderAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (CityBean city : adapter.getList()) {
            names.add(city.name);
        }
        return names.toString();
    }
}
