/*
 * Backs the city list with one text row per city and a sticky header for each initial, for use
 * with StickyRecyclerHeadersDecoration. A row's header id and header text both come from the
 * upper-case pinyin initial of the city name, built with pinyin4j. getPositionForSection reuses
 * that initial to find where a letter's group starts. addAll replaces the whole content and
 * notifies the view.
 */
package com.jalnevo.togroup.ui.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.CityBean;
import com.jalnevo.togroup.util.ListUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;

public class CityHeaderAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>{
    private List<CityBean> list = new ArrayList<>();

    public CityHeaderAdapter() {
        // Stable ids let RecyclerView keep row views across notifyDataSetChanged; the ids come
        // from getItemId.
        setHasStableIds(true);
    }

    public void addAll(List<CityBean> list) {
        // Copies instead of keeping the caller's list, so the caller may clear or reuse its own
        // list afterwards.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<CityBean> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_common_city_content, parent, false);
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position).name);
    }

    /**
     * 分组头的id：城市名拼音首字母
     */
    @Override
    public long getHeaderId(int position) {
        // The name must be non-empty or charAt(0) throws. The char widens to its code, so "北京"
        // gives "BJ" and header id 66 for 'B'.
        char pinYinHeadChar = getPinYinHeadChar(list.get(position).name).charAt(0);
        return pinYinHeadChar;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_common_city_header, parent, false);
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        char pinYinHeadChar = getPinYinHeadChar(list.get(position).name).charAt(0);
        ((TextView) holder.itemView).setText(String.valueOf(pinYinHeadChar));
    }

    @Override
    public int getItemCount() {
        return ListUtil.getSize(list);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from CityBean.hashCode, so two beans with equal hash codes get the same id.
        return list.get(position).hashCode();
    }

    public int getPositionForSection(char section) {
        // Linear scan from the top that stops at the first row with a matching initial. With
        // section 'S' and rows starting A, B, S, it returns 2.
        for (int i = 0; i < getItemCount(); i++) {
            String current = list.get(i).name;
            char first = getPinYinHeadChar(current).charAt(0);
            if (first == section) {
                return i;
            }
        }
        return -1;
    }
    /**
     * 汉字转拼音首字母（大写），非汉字原样保留
     */
    private static String getPinYinHeadChar(String str) {
        String convert = "";
        for (int j = 0; j < str.length(); j++) {
            char word = str.charAt(j);
            // A null result means the char has no Chinese reading, such as a letter or digit. A
            // char with several readings yields several entries, and only the first is used.
            String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
            if (pinyinArray != null) {
                convert += pinyinArray[0].charAt(0);
            } else {
                convert += word;
            }
        }
        // Upper-casing turns mixed input such as "a1" into "A1", so initials compare as capitals.
        return convert.toUpperCase();
    }
}
