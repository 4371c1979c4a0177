/*
 * Lists interest categories, each shown as a title over a nested grid of its subcategories.
 * Tapping a subcategory toggles its chosen flag and adds or removes its name in the hosting
 * HobbyTypeActivity's shared tagsList. That list is capped at 10 names. The activity passed in
 * must be a HobbyTypeActivity, because the click handler casts it.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.EventTypeEntity;
import com.jalnevo.togroup.ui.me.GridViewForInner;
import com.jalnevo.togroup.ui.me.HobbyTypeActivity;
import com.jalnevo.togroup.ui.publish.vediolist.utils.CommonAdapter;
import com.jalnevo.togroup.ui.publish.vediolist.utils.ViewHolder;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;

import java.util.List;

/**
 * 主页>添加兴趣
 */
public class PersonageEditTypeAdapter extends CommonAdapter<EventTypeEntity> {


    private Activity activity;


    public PersonageEditTypeAdapter(Activity activity, List<EventTypeEntity> datum) {
        super(activity, datum, R.layout.search_type_main_item);
        this.activity = activity;
    }


    /**
     * getView builds each row itself and does not call convert, so this body stays empty.
     */
    @Override
    public void convert(ViewHolder holder, EventTypeEntity item) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not reused. The null parent
        // means the layout root's layout parameters are not applied.
        View view =  LayoutInflater.from(mContext).inflate(R.layout.search_type_main_item,null);


        final EventTypeEntity typeEntity = getItem(position);


        TextView mainTypeTextView = (TextView) ViewHolder.get(view, R.id.mainTypeTextView);
        mainTypeTextView.setText(typeEntity.getName());

        GridViewForInner subGrid = (GridViewForInner) ViewHolder.get(view, R.id.subGrid);
        subGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Acts only when the sub-grid's adapter is a PersonageSearchEventTypeAdapter,
                // which is set below only for categories with subcategories.
                if (parent != null && parent.getAdapter() instanceof PersonageSearchEventTypeAdapter) {
                    PersonageSearchEventTypeAdapter typeAdapter = (PersonageSearchEventTypeAdapter) parent.getAdapter();
                    String item = typeAdapter.getItem(position).getName();
                    // The flag is flipped before the list is checked. If the cap then blocks an
                    // add, the flag is flipped back so it still matches tagsList.
                    typeAdapter.getItem(position).setChoose();
                    HobbyTypeActivity hobbyTypeActivity =(HobbyTypeActivity)activity;
                    boolean isAdd = true;
                    // Matching by name removes the first equal entry, which deselects it. If no
                    // entry matches, the name is added instead.
                    for(int i=0;i<hobbyTypeActivity.tagsList.size();i++){
                        if(StringUtil.isEquals(hobbyTypeActivity.tagsList.get(i),item)){
                            hobbyTypeActivity.tagsList.remove(i);
                            isAdd = false;
                            break;
                        }
                    }
                    if(isAdd){
                        // Example: with 10 names already chosen, tapping an unchosen eleventh
                        // shows a toast, restores its flag and returns without redrawing. Tapping
                        // an already chosen one still removes it, because removal is tried first.
                        if(hobbyTypeActivity.tagsList.size()>=10){
                            ToastUtil.toast("最多选择10个");
                            typeAdapter.getItem(position).setChoose();
                            return;
                        }
                        hobbyTypeActivity.tagsList.add(item);
                    }
                    // Redraws this sub-grid so its cells show the updated chosen flags.
                    typeAdapter.notifyDataSetChanged();
                }
            }
        });
        // A null or empty sub list hides the grid, so that category shows only its title.
        if (typeEntity.getSub() != null && typeEntity.getSub().size() != 0) {
            subGrid.setAdapter(new PersonageSearchEventTypeAdapter(mContext, typeEntity.getSub()));
        } else {
            subGrid.setVisibility(View.GONE);
        }

        return view;
    }

}
