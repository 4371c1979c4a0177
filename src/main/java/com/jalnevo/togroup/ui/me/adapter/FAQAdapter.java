/*
 * Lists frequently asked questions as common cells and opens the answer screen for a tapped
 * question. The constructor builds one cell bean per question in list order. onCreateViewHolder
 * creates or reuses one CommonCellView per question id. The click listener maps a position back to
 * the same list to start AnswerActivity. The base class supplies the beans list and the
 * onItemClickListener field that these steps share.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.FrequentlyAskedQuestionBean;
import com.jalnevo.togroup.bean.adapter.CommonCellBean;
import com.jalnevo.togroup.bean.adapter.MeFAQAdapterViewBean;
import com.jalnevo.togroup.listener.OnItemClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapter;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.me.setting.AnswerActivity;
import com.jalnevo.togroup.view.adapter.CommonCellView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常见问题列表用的界面
 */
public class FAQAdapter extends BaseAdapter {

    // 按问题 id 缓存已创建的 view
    private Map<String, CommonCellView> viewMap;
    /**
     * Questions in display order; an index into beans and the same index into this list refer to
     * the same question.
     */
    private List<FrequentlyAskedQuestionBean> list;
    private Context context;

    /**
     * Throws NumberFormatException if any question id is not an integer.
     */
    public FAQAdapter(Context context, FrequentlyAskedQuestionBean list) {
        super(context);
        this.context = context;
        this.list = list.list;
        viewMap = new HashMap<>();
        for (int i = 0; i < this.list.size(); i++) {
            // The label is the id minus 1000, then 、, then the name: id "1003" with name "How to
            // pay" becomes "3、How to pay".
            beans.add(MeFAQAdapterViewBean.getListView(i)
                    .setData(CommonCellBean.createBean(
                            (Integer.parseInt(this.list.get(i).id) - 1000) + "、" + this.list.get(i).name, true)));
        }
        // The listener has to exist before any view is created, because onCreateViewHolder hands
        // it to each new cell.
        initListener();
    }

    /**
     * 加载 view
     *
     * @param parent   当前 adapter 所有的 view
     * @param viewType view 的类型
     */
    @Override
    public BaseAdapterView onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is used directly as an index into list, so it must lie between 0 and
        // list.size()-1; if a cell is already cached for that question's id, it is returned as is.
        for (Map.Entry<String, CommonCellView> m : viewMap.entrySet()) {
            if (m.getKey().equals(list.get(viewType).id + ""))
                return m.getValue();
        }
        CommonCellView view = new CommonCellView(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_common_cell, parent, false));
        view.setOnItemClickListener(onItemClickListener);
        viewMap.put(list.get(viewType).id + "", view);
        return view;
    }

    /**
     * position indexes list directly, which works because beans were added in the same order as
     * list.
     */
    private void initListener() {
        onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AnswerActivity.intentMe(context, list.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        };
    }

}
