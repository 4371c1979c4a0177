package com.jalnevo.togroup.view.city.widget;

import android.app.Activity;
import android.content.Intent;

import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.me.PersonageChooseCityActivity;

/**
 * 个人资料里选择所在城市。列表和保存与 PersonageChooseCityActivity 相同（选中后保存到个人资料），
 * 关闭时以启动时给的 code 作为结果码，返回资料里的城市名，键为 RESULT_CITY。
 */
public class SelectCityActivity extends PersonageChooseCityActivity {

    public static final String RESULT_CITY = SelectCityActivity.class.getName() + ".RESULT_CITY";
    private static final String EXTRA_CODE = "code";

    public static void intentMe(Activity activity, int code) {
        Intent intent = new Intent(activity, SelectCityActivity.class);
        intent.putExtra(EXTRA_CODE, code);
        activity.startActivityForResult(intent, code);
    }

    /**
     * The tapped city is written into the profile before the save request, so the profile city is
     * the answer; leaving without a tap answers with the city already there.
     */
    @Override
    public void finish() {
        int code = getIntent().getIntExtra(EXTRA_CODE, RESULT_OK);
        setResult(code, new Intent().putExtra(RESULT_CITY, ToGroupApplication.userProfileBean.city));
        super.finish();
    }
}
