package com.jalnevo.togroup.chatmodule.jp.bq.small;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnevo.togroup.chatmodule.Utils;
import com.jalnevo.togroup.chatmodule.jp.bq.EmotionUtils;

import java.util.Vector;

/**
 * Grid items of View1: the image of each classic emotion key. The item view is built in code;
 * item ids are positions, as View1 expects.
 */
public class GridAdapter1 extends BaseAdapter {
    private Context ctx;
    private Vector<String> beans = new Vector<>();

    public GridAdapter1(Context context) {
        ctx = context;
    }

    public void update(Vector<String> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv;
        if (convertView instanceof ImageView) {
            iv = (ImageView) convertView;
        } else {
            iv = new ImageView(ctx);
            int size = Utils.dip2px(ctx, 40);
            int padding = Utils.dip2px(ctx, 6);
            iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            iv.setPadding(padding, padding, padding, padding);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        Integer rid = EmotionUtils.EMOTION_CLASSIC_MAP.get(beans.get(position));
        if (rid != null) {
            iv.setImageResource(rid);
        } else {
            iv.setImageDrawable(null);
        }
        return iv;
    }
}
