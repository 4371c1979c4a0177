package com.jalnevo.togroup.biz.welcome;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.CityBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.biz.welcome.resb.ResCityInfo;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.welcome.imvpview.WelcomeIMvpView;
import com.jalnevo.togroup.util.SharedPreferencesUtil;

/**
 * 启动页：判断是否第一次打开，按定位查询并保存当前城市
 */
public class WelcomePresenter extends BasePresenter<WelcomeIMvpView> {

    /**
     * 引导页错误码：第一次打开时以 onError("4001", ...) 通知界面去引导页
     */
    private static final String FIRST_OPEN_CODE = "4001";

    /**
     * 第一次打开（引导页还没看完，first_open 缺省为 true）回调 onError("4001")，
     * 否则回调 onSuccess
     */
    public void isFirstOpen() {
        boolean firstOpen = SharedPreferencesUtil.getBoolean(ToGroupApplication.context,
                SharedPreferencesUtil.FIRST_OPEN, true);
        if (firstOpen) {
            mvpView.onError(FIRST_OPEN_CODE, "第一次打开");
        } else {
            mvpView.onSuccess("isFirstOpen", new BaseBean());
        }
    }

    /**
     * 按坐标查询城市并保存为当前城市，结束后（无论成败）回调 onCityInfoEnd。
     * (0, 0) 视为没有定位，不发请求，直接结束。
     */
    public void requestCityByLocation(final double lat, final double lon) {
        if (lat == 0 && lon == 0) {
            mvpView.onCityInfoEnd();
            return;
        }
        StringBuilder url = new StringBuilder();
        url.append("?lon=");
        url.append(lon);
        url.append("&lat=");
        url.append(lat);
        new VolleyController(UrlConstant.URL_PLATFORM_CITYINFO, url, new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String message, String data) {
                ResCityInfo resBean = ParsePlatform.getInstance().cityInfoParse(data);
                CityBean cityBean = UserManager.getCity();
                cityBean.name = resBean.name;
                cityBean.code = resBean.cityId;
                cityBean.lon = "" + lon;
                cityBean.lat = "" + lat;
                UserManager.saveCity(cityBean);
                super.onSuccess(code, message, data);
            }

            @Override
            public void onEnd(String code, String msg) {
                if (mvpView != null) {
                    mvpView.onCityInfoEnd();
                }
            }
        }).execute();
    }
}
