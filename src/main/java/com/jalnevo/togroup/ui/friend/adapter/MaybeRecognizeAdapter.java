/*
 * Builds a "people you may know" list on the project's BaseAdapter. The constructor turns each
 * MaybeRecognizeBean into a view bean in the inherited beans list, or adds a single no-data entry
 * when the list is empty. onCreateViewHolder returns a CommonNoDataView for view type -1 and a
 * MaybeRecognizeView for any other type. Each view is cached by its type, so each type is inflated
 * once and the same instance is handed back afterwards.
 */
package com.jalnevo.togroup.ui.friend.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.MaybeRecognizeBean;
import com.jalnevo.togroup.bean.adapter.MaybeRecognizeAdapterViewBean;
import com.jalnevo.togroup.listener.OnTClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapter;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.friend.view.MaybeRecognizeView;
import com.jalnevo.togroup.view.adapter.CommonNoDataView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可能认识的
 */
public class MaybeRecognizeAdapter extends BaseAdapter {

    private CommonNoDataView commonNoDataView;
    /**
     * Keys are view types turned into strings, such as "5" for type 5.
     */
    private Map<String, MaybeRecognizeView> viewMap;
    private List<MaybeRecognizeBean> list;
    private OnTClickListener onTClickListener;
    private Activity activity;

    public MaybeRecognizeAdapter(Activity activity, List<MaybeRecognizeBean> list, OnTClickListener onTClickListener) {
        super(activity);
        this.activity = activity;
        this.list = list;
        this.onTClickListener = onTClickListener;
        viewMap = new HashMap<>();
        // The beans are built only here, from the list's contents at construction time; entries
        // added to the list later get no rows.
        if (list.size() == 0) {
            beans.add(MaybeRecognizeAdapterViewBean.getListNoDataView());
        }
        for (int i = 0; i < list.size(); i++) {
            // Each view bean is made from its index and carries its MaybeRecognizeBean through
            // setData.
            beans.add(MaybeRecognizeAdapterViewBean.getListView(i).setData(list.get(i)));
        }
    }

    @Override
    public BaseAdapterView onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 is the view type of the "no data" item
        if (viewType != -1) {
            // A linear scan over string keys, giving the same result as viewMap.get(viewType +
            // "").
            for (Map.Entry<String, MaybeRecognizeView> entry : viewMap.entrySet()) {
                if (entry.getKey().equals(viewType + "")) {
                    return entry.getValue();
                }
            }

            MaybeRecognizeView view = new MaybeRecognizeView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_item_friend_maybe_recognize, parent, false), activity, onTClickListener);
            // Cached so a later call with the same type returns this instance instead of inflating
            // again.
            viewMap.put(viewType + "", view);
            return view;

        }
        // Created on the first request for the no-data type and reused after that.
        if (commonNoDataView == null) {
            commonNoDataView = new CommonNoDataView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_common_error_layout, parent, false));
        }
        return commonNoDataView;
    }


}
