package com.jalnevo.togroup.view.city;

import android.app.Activity;
import android.content.Intent;

import com.jalnevo.togroup.ui.map.ChooseCityActivity;

/**
 * 首页切换城市。列表和选择与 ChooseCityActivity 相同（选中的城市保存到 UserManager，以 RESULT_OK 关闭），
 * 以请求码 2 打开，HomeActivity.onActivityResult 据此调用 ExploreFragments.updateCityBean。
 */
public class HomeCityActivity extends ChooseCityActivity {

    public static void intentMe(Activity activity) {
        activity.startActivityForResult(new Intent(activity, HomeCityActivity.class), 2);
    }
}
