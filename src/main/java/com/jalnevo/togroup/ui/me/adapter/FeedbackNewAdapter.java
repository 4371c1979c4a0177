/*
 * Feeds a RecyclerView built on the project's BaseAdapter with typed rows taken from the inherited
 * beans list. The constructor seeds that list with a single picture row and installs the click
 * listener. onCreateViewHolder maps a view type to a row view, building the picture view from the
 * activity, both image lists and the add-image callback it received. The click listener looks up
 * the bean at the tapped position and opens RelevanceActivity when that bean's type is
 * FEEDBACK_ACT.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.FeedbackAdapterViewBean;
import com.jalnevo.togroup.listener.OnItemClickListener;
import com.jalnevo.togroup.listener.OnShowAddImg;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapter;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.view.adapter.CommonCellView;
import com.jalnevo.togroup.view.adapter.CommonLineView;
import com.jalnevo.togroup.view.adapter.FeedbackContactAdapterView;
import com.jalnevo.togroup.view.adapter.FeedbackContentAdapterView;
import com.jalnevo.togroup.view.adapter.FeedbackPicAdapterView;
import com.jalnevo.togroup.view.adapter.FeedbackTitleAdapterView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackNewAdapter extends BaseAdapter {
    private CommonLineView lineView;
    public FeedbackTitleAdapterView titleView;
    public FeedbackContentAdapterView contentView;
    public FeedbackPicAdapterView picView;
    public FeedbackContactAdapterView contactView;
    public CommonCellView actView;
    public Activity activity;
    public ArrayList<String> imageList;
    public List<String> imgs;
    public OnShowAddImg onShowAddImg;

    /**
     * The two lists and the callback are stored by reference here and later handed to the picture
     * row view when it is first created.
     */
    public FeedbackNewAdapter(Activity activity, boolean showAct, ArrayList<String> imageList, List<String> imgs, OnShowAddImg onShowAddImg) {
        super(activity);
        this.activity = activity;
        this.imageList = imageList;
        this.imgs = imgs;
        this.onShowAddImg = onShowAddImg;
        // Only the picture bean is added here, so the adapter starts with exactly one row.
        beans.add(FeedbackAdapterViewBean.getBeanPIC());
        // Assigns the inherited onItemClickListener field; its handler reads beans at click time,
        // not when it is installed.
        initListener();
    }

    @Override
    public BaseAdapterView onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case FeedbackAdapterViewBean.FEEDBACK_PIC:
                // The picture view is built on the first request for this type, and that same
                // instance is returned on every later request.
                if (picView == null) {
                    picView = new FeedbackPicAdapterView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_feedback_pic, parent, false), activity, imageList, imgs, onShowAddImg);
                }
                return picView;
            case FeedbackAdapterViewBean.FEEDBACK_ACT_LINE:
                if (lineView == null) {
                    lineView = new CommonLineView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_common_line_height_five, parent, false));
                }
                return lineView;
            // Any view type other than these two gives null.
            default:
                return null;
        }
    }

    private void initListener() {
        onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes beans directly, so it must be a valid index into that list.
                switch (beans.get(position).getTypeView()) {
                    case FeedbackAdapterViewBean.FEEDBACK_ACT:
                        RelevanceActivity.intentMe(activity);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        };
    }

}
