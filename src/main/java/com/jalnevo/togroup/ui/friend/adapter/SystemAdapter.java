/*
 * Builds a CommonRecyclerAdapter over the item_system layout for system messages. Each SystemBean
 * row shows nickname as title, content, the creation time formatted by stampToDate, and the
 * avatar. getAdapter stores the click listener in a field and then forwards to the factory.
 */
package com.jalnevo.togroup.ui.friend.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.SystemBean;
import com.jalnevo.togroup.listener.OnTClickListener;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 系统消息
 */
public class SystemAdapter {

    private OnTClickListener<SystemBean> onTClickListener;

    public CommonRecyclerAdapter<SystemBean> getAdapter(Activity activity, ArrayList<SystemBean> list, OnTClickListener<SystemBean> onTClickListener) {
        this.onTClickListener = onTClickListener;
        return commonRecyclerAdapter(activity, list);
    }

    protected CommonRecyclerAdapter<SystemBean> commonRecyclerAdapter(final Activity activity, ArrayList<SystemBean> list) {
        return new CommonRecyclerAdapter<SystemBean>(activity, list, R.layout.item_system) {
            @Override
            public void bindData(RecyclerViewHolder vh, int index, SystemBean item) {
                TextView tv_title = vh.getView(R.id.tv_title);//标题
                // Appending "" turns a null field into the text "null" rather than passing null to
                // setText.
                tv_title.setText(item.nickname + "");
                TextView tv_content = vh.getView(R.id.tv_content);//  内容
                tv_content.setText(item.content + "");
                TextView tv_date = vh.getView(R.id.tv_date);//创建日期
                // created is turned into a String here and parsed back into a long inside
                // stampToDate.
                String createtime = stampToDate(String.valueOf(item.created));
                tv_date.setText(createtime + "");
                HeadImgView ivHeaderView = vh.getView(R.id.iv_headerimag);
                ivHeaderView.setHeadImageView(item.avatar);

            }
        };
    }

    /**
     * 时间戳转换 时间
     */
    public static String stampToDate(String s) {
        String res;
        // The value is read as milliseconds since the epoch and formatted in the device's default
        // time zone. For example, "0" gives "1970-01-01 00:00:00" when the zone is UTC. A
        // non-numeric string makes new Long throw NumberFormatException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long sThead = new Long(s);
        Date date = new Date(sThead);
        res = simpleDateFormat.format(date);
        return res;
    }
}
