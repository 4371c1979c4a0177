/*
 * Shows one row per whole hour between an opening and a closing time given in minutes, marks each
 * row as booked when a Place list entry falls in that hour, and reports row clicks through
 * OnItemPlaceInfo. getItemCount derives the row count from openTime and closeTime.
 * onBindViewHolder turns a row position into an hour label and looks that hour up in the list.
 * refreshData replaces the list and both times before asking RecyclerView to rebind. Click
 * listeners are attached only during binding, so the callback must be set before rows are bound.
 */
package com.jalnevo.togroup.ui.reservation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.reservation.model.Place;
import com.jalnevo.togroup.util.TimeUtil;

/**
 * 商家端日期适配器
 */
public class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.MyViewHolder> {

    private static final String TAG = "loner_PlaceAdapter";

    /**
     * Bookings for the shown day; it may be null, and then every row keeps its default, unbooked
     * texts.
     */
    private Place dataList; //日期集合

    private Context context;

    /**
     * Row count last computed by getItemCount: the whole hours from the opening hour up to, but
     * not including, the closing hour.
     */
    private int openLength; //营业时间段

    /**
     * Both times are minutes after midnight, e.g. 570 for 09:30; only their whole-hour part picks
     * the rows, through integer division by 60.
     */
    private int openTime; //开始时间 单位为分钟
    private int closeTime; //结束时间 单位为分钟

    //适配器构造函数
    public PlaceAdapter(Context context, Place dataList, int openTime, int closeTime) {
        this.dataList = dataList;
        this.context = context;
        this.openTime = openTime;
        this.closeTime = closeTime;
    }

    /**
     * Replaces the bookings and both times together, so the row count and the bound rows come from
     * the same data; notifyDataSetChanged rebinds every visible row.
     */
    public void refreshData(Place placeList, int openTime, int closeTime) {
        this.dataList = placeList;
        this.openTime = openTime;
        this.closeTime = closeTime;
        notifyDataSetChanged();
    }

    /**
     * 接口回调
     */
    public interface OnItemPlaceInfo {
        /**
         * time_position is the row start in minutes, openTime + position * 60, so it keeps
         * openTime's minutes (570, row 2 gives 690); data is the matching booking, or null when
         * the hour is free.
         */
        void placeInfo(View view, Place.PlaceInfo data, long time_position);
    }

    private OnItemPlaceInfo onItemPlaceInfo;

    //设置回调函数
    public void setOnItemPlaceInfo(OnItemPlaceInfo onItemPlaceInfo) {
        this.onItemPlaceInfo = onItemPlaceInfo;
    }

    //自定义ViewHolder抽取每个item布局里的控件
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView id_place_time;
        private TextView id_place_status;
        private TextView id_place_remark;

        private LinearLayout id_place_layout;

        /**
         * Texts read from the inflated layout once, so a recycled holder can be put back to its
         * unbooked look before it is bound again.
         */
        private CharSequence default_status;
        private CharSequence default_remark;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_place_time = itemView.findViewById(R.id.id_place_time);
            id_place_status = itemView.findViewById(R.id.id_place_status);
            id_place_remark = itemView.findViewById(R.id.id_place_remark);
            default_status = id_place_status.getText();
            default_remark = id_place_remark.getText();

            id_place_layout = itemView.findViewById(R.id.id_place_layout);
        }
    }

    //创建新的ViewHolder
    @Override
    public PlaceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_place,
                parent, false);
        return new PlaceAdapter.MyViewHolder(view);
    }

    //当前item的具体动作与实现
    @Override
    public void onBindViewHolder(final PlaceAdapter.MyViewHolder holder, final int position) {

        // Rows count up from the opening hour: with openTime 1320 (22:00), position 3 gives
        // hour_position 25, which the % 24 below shows as 01:00, zero-padded below 10.
        final int hour = openTime / 60;
        final int hour_position = hour + position; //起始时间数字

        // 设置时间
        holder.id_place_time.setText(hour_position % 24 < 10 ? ("0" + hour_position % 24) + ":00" : hour_position % 24 + ":00");

        // 根据设置当前时间是否已被预定
        holder.id_place_status.setText(holder.default_status);
        holder.id_place_remark.setText(holder.default_remark);
        // Status and remark were just reset to the layout defaults, because a recycled holder may
        // still show a booked row's text; this loop then only changes the status.
        if (dataList != null && dataList.getList().size() != 0) {
            for (int i = 0; i < dataList.getList().size(); i++) {
                // A row counts as booked when the hour (0 to 23) of any booking time equals the
                // row's hour; the first match is enough.
                if (Integer.parseInt(TimeUtil.getTime(dataList.getList().get(i).getTime(), "HH")) == hour_position) {
                    // 有预定信息
                    holder.id_place_status.setText("已预定");
                    break;
                }
            }
        }

        // Without a callback the row is only labelled and gets no click handling here. With one,
        // the bookings are scanned again, so that the click can hand over the matching booking and
        // the remark can switch to the delete prompt.
        if (onItemPlaceInfo != null) {
            // 点击时间
            // 如果时间被占用, 返回预定信息
            // 如果时间没有占用, 返回空

            if (dataList != null && dataList.getList().size() != 0) {
                // 当天时间有预定信息
                for (int index = 0; index < dataList.getList().size(); index++) {
                    if (Integer.parseInt(TimeUtil.getTime(dataList.getList().get(index).getTime(), "HH")) == hour_position) {

                        holder.id_place_status.setText("已预定");
                        holder.id_place_remark.setText("点击删除预定信息");

                        // Copy of the loop index, because the lambda can only capture an
                        // effectively final variable.
                        final int i = index;
                        holder.id_place_layout.setOnClickListener(v -> onItemPlaceInfo.placeInfo(holder.id_place_layout,
                                dataList.getList().get(i),
                                openTime + position * 60));
                        // Returning keeps the free-hour listener below from replacing the one just
                        // set; the first booking in that hour wins.
                        return;
                    }
                }
                // 该时间没有预定信息
                holder.id_place_layout.setOnClickListener(v -> onItemPlaceInfo.placeInfo(holder.id_place_layout,
                        null,
                        openTime + position * 60));
            } else {
                // 没有预定信息
                holder.id_place_layout.setOnClickListener(v -> onItemPlaceInfo.placeInfo(holder.id_place_layout,
                        null,
                        openTime + position * 60));
            }


        }

    }

    //item的个数
    @Override
    public int getItemCount() {
        // Zero for both times means no hours are set, so the list shows no rows.
        if (closeTime == 0 && openTime == 0) return 0;
        // A closing time before the opening time means closing after midnight: open 1320 (22:00)
        // and close 120 (02:00) becomes close 1560, giving 26 - 22 = 4 rows. The field is changed
        // in place, so later calls see closeTime >= openTime and do not add the day again.
        if (closeTime < openTime) closeTime += 24 * 60;
        // Only whole hours count: open 570 (09:30) and close 1290 (21:30) give 21 - 9 = 12 rows.
        openLength = closeTime / 60 - openTime / 60;
        return openLength;
    }


}
