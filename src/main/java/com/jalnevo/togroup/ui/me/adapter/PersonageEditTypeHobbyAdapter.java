/*
 * Renders each hobby category as a row holding its title and a nested grid of sub-types, and turns
 * taps in that grid into edits of the hosting HobbyTypeActivity's tagsList. The adapter must be
 * built with a HobbyTypeActivity, because the click handler casts the stored activity to it. Each
 * sub-grid gets a PersonageSearchEventTypeAdapter, whose items carry the chosen flag that the
 * handler changes and the sub-adapter draws. At most 10 names can be selected.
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

public class PersonageEditTypeHobbyAdapter extends CommonAdapter<EventTypeEntity> {

    private Activity activity;

    public PersonageEditTypeHobbyAdapter(Activity activity,List<EventTypeEntity> datas) {
        super(activity,datas, R.layout.search_type_main_item);
        this.activity = activity;
    }

    /**
     * Left empty because getView is overridden and builds every row itself.
     */
    @Override
    public void convert(ViewHolder holder, EventTypeEntity itemEntity) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so the ViewHolder.get
        // lookups below cache children on this new view only.
        View mConvertView = LayoutInflater.from(mContext).inflate(R.layout.search_type_main_item, null);

        EventTypeEntity itemEntity = getItem(position);

        TextView mainTypeTextView = ViewHolder.get(mConvertView,R.id.mainTypeTextView);
        mainTypeTextView.setText(itemEntity.getName());

        GridViewForInner subGrid = ViewHolder.get(mConvertView,R.id.subGrid);

        subGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //判断是否为null
                if (parent != null && parent.getAdapter() instanceof PersonageSearchEventTypeAdapter) {
                    PersonageSearchEventTypeAdapter adapter = (PersonageSearchEventTypeAdapter)parent.getAdapter();
                    String name = adapter.getItem(position).getName();
                    adapter.getItem(position).setChoose();
                    HobbyTypeActivity act = (HobbyTypeActivity) activity;
                    // Toggle by name: a name already in tagsList is removed, only its first match
                    // because of the break; otherwise it is added if room remains.
                    boolean isAdd = true;
                    for (int i = 0; i < act.tagsList.size(); i++) {
                        if (StringUtil.isEquals(act.tagsList.get(i), name)) {
                            act.tagsList.remove(i);
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) {
                        // Example: with 10 names held, tapping an unselected type reaches the else
                        // branch, shows the toast, calls setChoose again to pair with the call
                        // above, and returns before notifyDataSetChanged, so the grid is not
                        // redrawn.
                        if ( act.tagsList.size() < 10) {
                            act.tagsList.add(name);
                        }else{
                            ToastUtil.toast("最多选择10个");
                            adapter.getItem(position).setChoose();
                            return;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // With no sub-types the grid is hidden; since each row is newly inflated, no later call
        // has to make it visible again.
        if (itemEntity.getSub() == null || itemEntity.getSub().size() == 0) {
            subGrid.setVisibility(View.GONE);

        } else {
            subGrid.setAdapter(new PersonageSearchEventTypeAdapter(mContext, itemEntity.getSub()));
        }
        return mConvertView;
    }
}
