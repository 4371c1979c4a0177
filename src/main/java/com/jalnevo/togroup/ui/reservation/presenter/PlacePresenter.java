/*
 * Drives a booking screen for an IPlaceView. It reads one place's bookings over a time range, adds
 * a session, deletes a booking, handles a booking or its cancellation, and reads the shop's
 * opening times. Each method turns its arguments into string POST parameters, shows loading, and
 * forwards the outcome to a view method of the same name. The two list reads parse strBackJson
 * with Gson, addPlace pulls a bookId out of the response, and the rest pass strJson. getPlace and
 * getOpenInfo also hide loading in onEnd, while the other four methods hide it only in onSuccess.
 */
package com.jalnevo.togroup.ui.reservation.presenter;

import com.android.volley.Request;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.reservation.merchant.IPlaceView;
import com.jalnevo.togroup.ui.reservation.model.MerchantOpenInfo;
import com.jalnevo.togroup.ui.reservation.model.Place;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlacePresenter extends BasePresenter<IPlaceView> {


    /**
     * 获取场地预定列表
     * placeId	number	场地ID
     * beginTime	number	开始时间戳
     * endTime	number	结束时间戳
     */

    public void getPlace(long placeId, long beginTime, long endTime) {
        // All three longs become decimal text. For example, placeId 7, beginTime 1000 and endTime
        // 5000 become "7", "1000" and "5000". The range is sent as given, with no check that the
        // start comes before the end.
        Map<String, String> map = new HashMap<>();
        map.put("placeId", placeId + "");
        map.put("beginTime", beginTime + "");
        map.put("endTime", endTime + "");
        mvpView.showLoading();
        new VolleyController(Request.Method.POST, UrlConstant.URL_SHOP_BOOK_LIST, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String t, String strJson, String strBackJson) {
                Gson gson = new Gson();
                // strBackJson is read into Place, and the result is handed to the view's getPlace.
                Place place = gson.fromJson(strBackJson, Place.class);
                mvpView.getPlace(place);
                // onEnd below also hides loading, so a failed request clears it too.
                mvpView.hideLoading();
            }

            @Override
            public void onError(String code, String msg) {
                mvpView.onError(code, msg);
            }

            @Override
            public void onEnd(String code, String msg) {
                super.onEnd(code, msg);
                mvpView.hideLoading();
            }
        }).execute();
    }

    /**
     * 添加场次
     * price	number	价格
     * time	number	时间戳
     * placeId	number	场地id
     */

    public void addPlace(long price, long time, long placeId) {
        Map<String, String> map = new HashMap<>();
        // Every field is a long turned into text, so price 3000 becomes "3000".
        map.put("price", price + "");
        map.put("time", time + "");
        map.put("placeId", placeId + "");
        mvpView.showLoading();
        new VolleyController(Request.Method.POST, UrlConstant.URL_SHOP_BOOK_HAND_ADD, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String t, String strJson, String strBackJson) {

                // Starts as null so that a parse failure drops through to the default bookId below
                // instead of ending the callback.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(strBackJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // bookId stays 0 when strBackJson is not a JSON object, when it has no bookId key,
                // or when that value cannot be read as a long. optLong returns the given default
                // of 0 in each of those cases.
                long bookId = 0;
                if (jsonObject != null) {
                    bookId = jsonObject.optLong("bookId", 0L);
                }
                // The view gets both the raw strJson and the id extracted from strBackJson.
                mvpView.addPlace(strJson, bookId);
                mvpView.hideLoading();
            }

            @Override
            public void onError(String code, String msg) {
                mvpView.onError(code, msg);
            }

            @Override
            public void onEnd(String code, String msg) {
                super.onEnd(code, msg);
            }
        }).execute();
    }

    /**
     * 删除场次
     * bookId	number	预定id
     */

    public void delPlace(int id) {
        Map<String, String> map = new HashMap<>();
        // This method takes an int id, while handPlace and handCancelPlace take a long. Either way
        // the id goes out as its decimal text.
        map.put("bookId", id + "");
        mvpView.showLoading();
        new VolleyController(Request.Method.POST, UrlConstant.URL_SHOP_BOOK_DELE, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String t, String strJson, String strBackJson) {

                // Success alone hides loading, the same as for the add and handle calls.
                mvpView.delPlace(strJson);
                mvpView.hideLoading();
            }

            @Override
            public void onError(String code, String msg) {
                mvpView.onError(code, msg);
            }

            @Override
            public void onEnd(String code, String msg) {
                super.onEnd(code, msg);
            }
        }).execute();

    }

    /**
     * 处理预定
     * bookId	number	预定id
     * msg	string
     */

    public void handPlace(long bookId, String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("bookId", bookId + "");
        // msg + "" turns a null msg into the text "null" instead of a null map value.
        map.put("msg", msg + "");
        mvpView.showLoading();
        new VolleyController(Request.Method.POST, UrlConstant.URL_SHOP_BOOK_HAND_BOOK, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String t, String strJson, String strBackJson) {

                mvpView.handPlace(strJson);
                mvpView.hideLoading();
            }

            @Override
            public void onError(String code, String msg) {
                // This msg is the onError parameter, the listener's error text, which shadows the
                // handling message passed to handPlace.
                mvpView.onError(code, msg);
            }

            @Override
            public void onEnd(String code, String msg) {
                super.onEnd(code, msg);
            }
        }).execute();

    }

    /**
     * 处理取消预定
     * bookId	number	预定id
     */

    public void handCancelPlace(long bookId) {
        Map<String, String> map = new HashMap<>();
        // Only bookId is sent, and the outcome goes back through handCancelPlace as raw strJson.
        map.put("bookId", bookId + "");
        mvpView.showLoading();
        new VolleyController(Request.Method.POST, UrlConstant.URL_SHOP_BOOK_HAND_CANNEL_BOOK, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String t, String strJson, String strBackJson) {

                mvpView.handCancelPlace(strJson);
                mvpView.hideLoading();
            }

            @Override
            public void onError(String code, String msg) {
                mvpView.onError(code, msg);
            }

            @Override
            public void onEnd(String code, String msg) {
                super.onEnd(code, msg);
            }
        }).execute();

    }

    /**
     * Reads the same business-hours list as MerchantOpenInfoPresenter and delivers it through
     * getOpenInfo. Like the booking list call, onEnd here also hides loading.
     */
    public void getOpenInfo() {
        mvpView.showLoading();

        new VolleyController(Request.Method.POST, UrlConstant.URL_SHOP_BUSINESS_LIST, null, new BaseHttpListener() {
            @Override
            public void onSuccess(String t, String strJson, String strBackJson) {

                Gson gson = new Gson();
                MerchantOpenInfo info = gson.fromJson(strBackJson, MerchantOpenInfo.class);
                mvpView.getOpenInfo(info);
                mvpView.hideLoading();
            }

            @Override
            public void onError(String code, String msg) {
                mvpView.onError(code, msg);
            }

            @Override
            public void onEnd(String code, String msg) {
                super.onEnd(code, msg);
                mvpView.hideLoading();
            }
        }).execute();

    }

}
