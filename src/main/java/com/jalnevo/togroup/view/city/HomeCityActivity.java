package com.jalnevo.togroup.view.city;

import android.app.Activity;
import android.content.Intent;

import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.map.ChooseCityActivity;

/**
 * 首页切换城市。列表和选择与 ChooseCityActivity 相同（选中的城市保存到 UserManager），
 * 关闭时以 RESULT_CODE 返回当前城市名，键为 "cityName"。
 */
public class HomeCityActivity extends ChooseCityActivity {

    public static final int REQUEST_CODE = 101;
    public static final int RESULT_CODE = 100;

    public static void intentMe(Activity activity) {
        activity.startActivityForResult(new Intent(activity, HomeCityActivity.class), REQUEST_CODE);
    }

    /**
     * A tapped city has been saved before the screen finishes, so the stored city is the answer;
     * leaving without a tap answers with the city already in use.
     */
    @Override
    public void finish() {
        setResult(RESULT_CODE, new Intent().putExtra("cityName", UserManager.getCity().name));
        super.finish();
    }
}
