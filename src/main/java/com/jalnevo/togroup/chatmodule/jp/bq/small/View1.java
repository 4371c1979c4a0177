/*
 * Builds a grid of classic emotions from the keys of EmotionUtils.EMOTION_CLASSIC_MAP. When a cell
 * is tapped, it passes that emotion's key string to the listener. The constructor inflates the
 * layout, wires the adapter and click handling, and fills the adapter once. setItemClickListener
 * must be called before the first tap, since onItemClick reads the listener directly.
 */
package com.jalnevo.togroup.chatmodule.jp.bq.small;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.chatmodule.jp.bq.EmotionUtils;
import com.jalnevo.togroup.chatmodule.jp.bq.MyGridView;
import com.zy.sio.database.AlertStringListener;

import java.util.Map;
import java.util.Vector;

public class View1 implements AdapterView.OnItemClickListener {
    private Context ctx;
    private View v;
    private MyGridView gv;
    private GridAdapter1 adapter;
    private Vector<String> beans;
    private AlertStringListener listener;
    public View getView(){
        return v;
    }
    public View1(Context context){
        ctx=context;
        v= LayoutInflater.from(ctx).inflate(R.layout.fragment_smallpic,null);
        gv=(MyGridView) v.findViewById(R.id.gv);
        // A transparent selector keeps the grid from drawing a highlight on the pressed cell.
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter=new GridAdapter1(ctx);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(this);
        beans=new Vector<>();
        // Keys are added in the map's iteration order, and that order decides which cell maps to
        // which key.
        for (Map.Entry<String, Integer> string : EmotionUtils.EMOTION_CLASSIC_MAP.entrySet()) {
            beans.add(string.getKey());
        }
        adapter.update(beans);

    }

    public void setItemClickListener(AlertStringListener listeners) {
        listener=listeners;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, cast to int, is used as the index into beans, so it picks the right key only
        // when the adapter's ids equal positions in beans.
        listener.alert(beans.get((int)id));
    }
}
