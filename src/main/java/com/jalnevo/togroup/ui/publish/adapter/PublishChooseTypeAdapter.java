/*
 * Builds the type chooser from the category list as a series of sections, each a title row
 * followed by a row of choices. Index 0 becomes the eating section, index 1 the exercise section,
 * and index 2, when present, the tourism section. Both rows of a section get the same
 * PublishChooseTypeCellBean. onCreateViewHolder keeps one holder per view type in fields and hands
 * back that same holder on later calls, which works because each view type occurs at most once in
 * beans. Choices made in a list row reach the caller through OnChooseTypeInterface.
 */
package com.jalnevo.togroup.ui.publish.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.AllTypeBean;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapter;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.publish.OnChooseTypeInterface;
import com.jalnevo.togroup.ui.publish.view.PublishChooseTpyeLineView;
import com.jalnevo.togroup.ui.publish.view.PublishChooseTpyeListView;
import com.jalnevo.togroup.ui.publish.view.PublishChooseTpyeTitleView;

import java.util.List;

/**
 * 发布 选择类型
 */
public class PublishChooseTypeAdapter extends BaseAdapter {
    private OnChooseTypeInterface onChooseTypeInterface;
    private Activity activity;
    public PublishChooseTypeAdapter(Activity pActivity, List<AllTypeBean> pList, OnChooseTypeInterface onChooseTypeInterface) {
        super(pActivity);
        activity = pActivity;
        this.onChooseTypeInterface = onChooseTypeInterface;
        //餐饮类型
        beans.add(PublishChoseTypeAdapterViewBean.getBeanTitleEat().setData(PublishChooseTypeCellBean.createBean(pList.get(0))));
        beans.add(PublishChoseTypeAdapterViewBean.getBeanListEat().setData(PublishChooseTypeCellBean.createBean(pList.get(0))));
        //运动类型
        beans.add(PublishChoseTypeAdapterViewBean.getBeanTitleExercise().setData(PublishChooseTypeCellBean.createBean(pList.get(1))));
        beans.add(PublishChoseTypeAdapterViewBean.getBeanListExercise().setData(PublishChooseTypeCellBean.createBean(pList.get(1))));
        //旅游类型
        if (pList.size() > 2) {
            beans.add(PublishChoseTypeAdapterViewBean.getBeanTitleTourism().setData(PublishChooseTypeCellBean.createBean(pList.get(2))));
            beans.add(PublishChoseTypeAdapterViewBean.getBeanListTourism().setData(PublishChooseTypeCellBean.createBean(pList.get(2))));
        }
    }

    /**
     * Each is created on the first onCreateViewHolder call for its view type, and they are public
     * so callers can reach the section views directly.
     */
    public PublishChooseTpyeTitleView eatTitle;
    public PublishChooseTpyeListView eatListView;
    public PublishChooseTpyeTitleView exerciseTitleView;
    public PublishChooseTpyeListView exerciseListView;
    public PublishChooseTpyeTitleView tourismTitleView;
    public PublishChooseTpyeListView tourismListView;
    private PublishChooseTpyeLineView lineView;

    @Override
    public BaseAdapterView onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAdapterView baseAdapterView = null;
        // Each case inflates its layout with attachToRoot false, leaving the RecyclerView to
        // attach the view.
        switch (viewType) {
            case PublishChoseTypeAdapterViewBean.FEEDBACK_TITLE_EAT: {
                if (null == eatTitle)
                    eatTitle = new PublishChooseTpyeTitleView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_publish_title, parent, false));
                return eatTitle;
            }

            case PublishChoseTypeAdapterViewBean.FEEDBACK_List_EAT: {
                if (null == eatListView)
                    eatListView = new PublishChooseTpyeListView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_publish_list, parent, false), activity, onChooseTypeInterface);
                return eatListView;
            }
            case PublishChoseTypeAdapterViewBean.FEEDBACK_TITLE_EXERCISE: {
                if (null == exerciseTitleView)
                    exerciseTitleView = new PublishChooseTpyeTitleView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_publish_title, parent, false));
                return exerciseTitleView;
            }

            case PublishChoseTypeAdapterViewBean.FEEDBACK_List_EXERCISE: {
                if (null == exerciseListView)
                    exerciseListView = new PublishChooseTpyeListView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_publish_list, parent, false), activity, onChooseTypeInterface);
                return exerciseListView;
            }
            // The constructor adds no line row, so this case runs only if a FEEDBACK_LINE bean is
            // added to beans elsewhere.
            case PublishChoseTypeAdapterViewBean.FEEDBACK_LINE: {
                if (null == lineView)
                    lineView = new PublishChooseTpyeLineView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_common_line, parent, false));
                return lineView;
            }
            case PublishChoseTypeAdapterViewBean.FEEDBACK_TITLE_TOURISM: {
                if (null == tourismTitleView)
                    tourismTitleView = new PublishChooseTpyeTitleView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_publish_title, parent, false));
                return tourismTitleView;
            }

            case PublishChoseTypeAdapterViewBean.FEEDBACK_List_TOURISM: {
                if (null == tourismListView)
                    tourismListView = new PublishChooseTpyeListView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_publish_list, parent, false), activity, onChooseTypeInterface);
                return tourismListView;
            }


        }
        // Reached only for a view type without a case, in which case null is returned.
        return baseAdapterView;
    }

}
