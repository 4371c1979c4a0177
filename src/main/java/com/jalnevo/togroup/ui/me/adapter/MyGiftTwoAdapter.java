/*
 * Binds each gift or voucher record to a list row: a type label, image, title, message, validity
 * range and a status text. It also marks the row container as clickable through the adapter's
 * child-click mechanism. Dates come from millisecond timestamps that stampToDate turns into text.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BoxListBean;
import com.jalnevo.togroup.view.img.HeadImgView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyGiftTwoAdapter extends BaseQuickAdapter<BoxListBean.ListBean, BaseViewHolder> {
    private Activity activitys;
    public MyGiftTwoAdapter(int layoutResId, List<BoxListBean.ListBean> data, Activity activity) {
        super(layoutResId, data);
        this.activitys = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxListBean.ListBean item) {
        // Type 1 and every type other than 2 get fixed labels. Type 2 shows the item's own title,
        // so that title appears both here and in the name field.
        if (item.getType() == 1){
            helper.setText(R.id.tv_type, "话费券");
        }else if (item.getType() == 2){
            helper.setText(R.id.tv_type, item.getTitle());
        }else {
            helper.setText(R.id.tv_type, "星巴克");
        }

            HeadImgView ivBox = helper.getView(R.id.iv_box);
        ivBox.setHeadImageView(item.getImg());
        TextView tvGUfiftName = helper.getView(R.id.tv_gift_name);
        // Appending an empty string turns a null title into the text "null" rather than failing.
        tvGUfiftName.setText(item.getTitle()+"");
        TextView tvValidity = helper.getView(R.id.tv_validity);
        tvValidity.setText(item.getMsg()+"");
        TextView tvBeginTime = helper.getView(R.id.tv_beginTime);
        // The trailing dash joins this start date to the end date in the next text view, so the
        // two views read as one range.
        tvBeginTime.setText(stampToDate((item.getReceiveTime()+""))+"-");
        TextView tvEndTime = helper.getView(R.id.tv_endTime);
        tvEndTime.setText(stampToDate(item.getEndInvalidTime()+""));
        TextView tvGet = helper.getView(R.id.tv_get);
        // Rows are recycled, so this is cleared first. Otherwise a status text from a previously
        // bound item would stay on a row whose status matches no branch below.
        tvGet.setText("");
        // Every type maps status 2 to "expired" and status 1 to "used". Any other status shows
        // no text.
        if (item.getType() == 3){//星巴克红包
            if (item.getStatus() == 2){
                tvGet.setText("已失效");
            }else if (item.getStatus() == 1){
                tvGet.setText("已使用");

            }
        }else if (item.getType() == 1){//话费券
            if (item.getStatus() == 2){
                tvGet.setText("已失效");
            }else if (item.getStatus() == 1){
                tvGet.setText("已使用");
            }
        }else if (item.getType() == 2){//商品
            if (item.getStatus() == 2){
                tvGet.setText("已失效");
            }else if (item.getStatus() == 1){
                tvGet.setText("已使用");
            }
        }

        // Registers the row container with the library's child-click mechanism, so taps on it
        // reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.ll_item);
    }
    /**
     * Parses the string as epoch milliseconds and formats it as year.month.day in the device's
     * default time zone. For example, "86400000" gives 1970.01.02 when that zone is UTC. A
     * non-numeric string throws NumberFormatException.
     */
    public static String stampToDate(String s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

}
