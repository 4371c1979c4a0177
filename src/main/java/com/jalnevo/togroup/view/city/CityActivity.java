package com.jalnevo.togroup.view.city;

import android.app.Activity;
import android.content.Intent;

import com.jalnevo.togroup.ui.map.ChooseCityActivity;

/**
 * 选择城市：就是 ChooseCityActivity（按拼音分组的城市列表，可搜索），选中的城市保存到
 * UserManager，页面以 RESULT_OK 结束，调用方从 UserManager.getCity() 读取。
 */
public class CityActivity extends ChooseCityActivity {

    private static final int REQUEST_CODE = 2;

    public static void intentMe(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CityActivity.class), REQUEST_CODE);
    }
}
