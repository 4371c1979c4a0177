/*
 * Builds the feedback form as a fixed list of rows: title, content, picture upload, a row from
 * getBeanActLine, and contact details. The constructor queues five row beans in that order.
 * onCreateViewHolder creates each row view once and keeps it in a field, so later calls return the
 * same instance. The click listener opens RelevanceActivity when the activity-selection row is
 * tapped. The image lists and the OnShowAddImg callback are passed on unchanged to the picture
 * row.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.FeedbackAdapterViewBean;
import com.jalnevo.togroup.bean.adapter.FeedbackContentCellBean;
import com.jalnevo.togroup.bean.adapter.FeedbackTitleCellBean;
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

public class FeedbackAdapter extends BaseAdapter {
    /**
     * The host activity, used as the picture row's context argument and to launch
     * RelevanceActivity.
     */
    public Activity activity;
    /**
     * Handed to FeedbackPicAdapterView together with imgs when the picture row is first created.
     */
    public ArrayList<String> imageList;
    public List<String> imgs;
    /**
     * Each view field stays null until its view type is first requested, then holds the single
     * instance for that row.
     */
    public FeedbackTitleAdapterView titleView;
    public FeedbackContentAdapterView contentView;
    // 联系方式编辑框 view
    public FeedbackContactAdapterView contactView;
    // 相关活动选择框 view
    public CommonCellView actView;
    // 相关活动选择后的 线条设置
    private CommonLineView lineView;
    //上传图片
    public FeedbackPicAdapterView picView;
    //传递添加图片
    public OnShowAddImg onShowAddImg;


    /**
     * isTab only feeds the title and content beans; the other three rows are added without data.
     */
    public FeedbackAdapter(Activity activity, boolean isTab, ArrayList<String> imageList, List<String> imgs,OnShowAddImg onShowAddImg) {
        super(activity);
        this.activity = activity;
        this.imageList = imageList;
        this.imgs = imgs;
        this.onShowAddImg = onShowAddImg;
        // The order of these adds sets the on-screen order and the positions that the click
        // listener looks up in beans.
        beans.add(FeedbackAdapterViewBean.getBeanTitle()
                .setData(FeedbackTitleCellBean.createBean(isTab)));
        beans.add(FeedbackAdapterViewBean.getBeanContent()
                .setData(FeedbackContentCellBean.createBean(isTab)));
        beans.add(FeedbackAdapterViewBean.getBeanPIC());
        beans.add(FeedbackAdapterViewBean.getBeanActLine());
        beans.add(FeedbackAdapterViewBean.getBeanContact());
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
        // Each case builds its view only on the first request and returns the cached instance
        // after that.
        switch (viewType) {
            case FeedbackAdapterViewBean.FEEDBACK_TITLE:
                if (titleView == null) {
                    titleView = new FeedbackTitleAdapterView(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.view_feedback_title, parent, false));
                }
                return titleView;
            case FeedbackAdapterViewBean.FEEDBACK_CONTENT:
                if (contentView == null) {
                    contentView = new FeedbackContentAdapterView(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.view_feedback_content, parent, false));
                }
                return contentView;
            case FeedbackAdapterViewBean.FEEDBACK_PIC:
                if (picView == null) {
                    picView = new FeedbackPicAdapterView(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.view_feedback_pic, parent, false), activity, imageList, imgs,onShowAddImg);
                }
                return picView;
            case FeedbackAdapterViewBean.FEEDBACK_ACT:
                if (actView == null) {
                    actView = new CommonCellView(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.view_feedback_relevance, parent, false));
                    // Only this row is given the click listener.
                    actView.setOnItemClickListener(onItemClickListener);
                }
                return actView;
            case FeedbackAdapterViewBean.FEEDBACK_CONTACT_INFORMATION:
                if (contactView == null) {
                    contactView = new FeedbackContactAdapterView(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.view_feedback_contact, parent, false));
                }
                return contactView;
            case FeedbackAdapterViewBean.FEEDBACK_ACT_LINE:
                if (lineView == null) {
                    lineView = new CommonLineView(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.view_adapter_common_line_height_five, parent, false));
                }
                return lineView;
        }

        // An unknown viewType yields null.
        return null;
    }

    // 初始化 监听
    private void initListener() {
        // Built in the constructor before any row view exists, because the FEEDBACK_ACT case reads
        // onItemClickListener when it creates actView.
        onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes beans; only a row whose bean reports FEEDBACK_ACT starts
                // RelevanceActivity.
                if (beans.get(position).getTypeView() == FeedbackAdapterViewBean.FEEDBACK_ACT) {
                    // 相关活动
                    RelevanceActivity.intentMe(activity);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        };
    }

}
