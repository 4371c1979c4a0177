/*
 * Binds each BoxListBean.ListBean to a gift-list row in BaseQuickAdapter's convert: a type label,
 * an image, the title, a message, a validity range and a claim button whose text depends on type
 * and state. Type 1 shows 话费券 and takes its button text from rechangeStatus; type 2 shows the
 * bean's own title and uses beginTime; any other type shows a fixed label, and type 3 checks
 * beginTime, then status. Dates come from stampToDate, which formats millisecond timestamps as
 * yyyy.MM.dd.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BoxListBean;
import com.jalnevo.togroup.view.CommonShapeButton;
import com.jalnevo.togroup.view.img.HeadImgView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 我的礼包列表
 */
public class MyGiftOneAdapter extends BaseQuickAdapter<BoxListBean.ListBean, BaseViewHolder> {
    private Activity activitys;

    /**
     * data is a raw List, so it must hold ListBean items or convert fails with a cast error.
     */
    public MyGiftOneAdapter(int layoutResId, List data, Activity activity) {
        super(layoutResId, data);
        activitys = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BoxListBean.ListBean listBean) {
        if (listBean.getType() == 1) {
            helper.setText(R.id.tv_type, "话费券");
        } else if (listBean.getType() == 2) {
            helper.setText(R.id.tv_type, listBean.getTitle());
        } else {
            helper.setText(R.id.tv_type, "星巴克");
        }
        HeadImgView iv_box = helper.getView(R.id.iv_box);
        iv_box.setHeadImageView(listBean.getImg());
        TextView tv_gift_name = helper.getView(R.id.tv_gift_name);
        tv_gift_name.setText("" + listBean.getTitle());
        TextView tv_validity = helper.getView(R.id.tv_validity);
        tv_validity.setText("" + listBean.getMsg());
        TextView tv_beginTime = helper.getView(R.id.tv_beginTime);
        // The timestamp is turned into text and parsed back in stampToDate; the trailing "-" joins
        // this start date to the end date shown in tv_endTime.
        tv_beginTime.setText(stampToDate(listBean.getReceiveTime() + "") + "-");
        TextView tv_endTime = helper.getView(R.id.tv_endTime);
        tv_endTime.setText(stampToDate(listBean.getEndInvalidTime() + ""));
        CommonShapeButton tv_get = helper.getView(R.id.tv_get);
        // The text is cleared first so a recycled row shows no stale label when no branch below
        // sets one.
        tv_get.setText("");
        if (listBean.getType() == 3) {
            // For type 3, a non-zero beginTime means claimed regardless of status; with beginTime
            // 0, status 1 shows 已领取 and status 0 shows 立即领取.
            if (listBean.getBeginTime() != 0) {
                tv_get.setText("已领取");
            } else {
                if (listBean.getStatus() == 1) {
                    tv_get.setText("已领取");
                } else {
                    tv_get.setText("立即领取");
                }
            }
        } else if (listBean.getType() == 1) {
            // rechangeStatus values other than 0 and 1 leave the button text empty.
            // So does any type outside 1 to 3.
            if (listBean.getRechangeStatus() == 1) {
                tv_get.setText("已充值");
            } else if (listBean.getRechangeStatus() == 0) {
                tv_get.setText("立即领取");
            }
        }else if(listBean.getType()==2){
            // For type 2, only beginTime decides: 0 shows 立即领取, anything else 已领取.
            if (listBean.getBeginTime() != 0) {
                tv_get.setText("已领取");
            } else {
                tv_get.setText("立即领取");
            }
        }
        // Registers tv_get as a child-click target so the adapter's item-child click listener
        // receives taps on the button.
        helper.addOnClickListener(R.id.tv_get);
    }

    /**
     * 将毫秒时间戳转为 yyyy.MM.dd 格式的日期字符串
     *
     * @param timeStr 时间戳
     * @return 日期字符串
     */
    public static String stampToDate(String timeStr) {
        // A new formatter is built on each call and uses the device's default time zone and
        // locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        // The text is parsed as a decimal count of milliseconds, so non-numeric text throws
        // NumberFormatException.
        long lt = new Long(timeStr);
        Date date = new Date(lt);
        String res = simpleDateFormat.format(date);
        return res;
    }
}
