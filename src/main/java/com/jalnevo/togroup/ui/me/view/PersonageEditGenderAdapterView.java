/*
 * Shows a gender choice inside a multi-type list and reports it back. Two tappable layouts mark
 * one of two icons as selected and send the choice to OnPersonageEditTouchClickListener with item
 * code 4 and the value "1" or "2". When data is bound, the icons follow the gender stored on
 * ToGroupApplication.userProfileBean, not anything read from the bean passed in. The views are
 * looked up once in the constructor, and initListener then attaches one shared no-double-click
 * listener to both layouts.
 */
package com.jalnevo.togroup.ui.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnPersonageEditTouchClickListener;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;

/**
 * 多类型列表性别编辑
 */

public class PersonageEditGenderAdapterView extends BaseAdapterView {

    /**
     * Both layouts share this listener and branch on the view id. Each branch redraws the icons
     * before it notifies the edit listener, so the row shows the new choice even if the caller
     * never stores it.
     */
    private OnNoDoubleClickListener onClickListener = new OnNoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.maleLayout:
                    clickChangeBg(1);
                    // Item code 4 tells the shared edit listener which row fired. The value string
                    // uses the same 1 and 2 codes that clickChangeBg switches on.
                    onPersonageEditTouchClickListener.onItemClick(4, "1");
                    break;
                case R.id.femaleLayout:
                    clickChangeBg(2);
                    onPersonageEditTouchClickListener.onItemClick(4, "2");
                    break;
            }
        }
    };

    //针对这个AdapterView的自定义事件
    private OnPersonageEditTouchClickListener onPersonageEditTouchClickListener;
    //默认声明的控件
    private LinearLayout sexLinearLayout;
    private RelativeLayout maleLayout,femaleLayout;
    private ImageView maleImageView,femaleImageView, secrecyImageView;

    public PersonageEditGenderAdapterView(View itemView, OnPersonageEditTouchClickListener listener) {
        super(itemView);
        this.onPersonageEditTouchClickListener = listener;
        /*init*/
        sexLinearLayout = (LinearLayout) itemView.findViewById(R.id.sexLinearLayout);
        maleLayout = (RelativeLayout) itemView.findViewById(R.id.maleLayout);
        femaleLayout = (RelativeLayout) itemView.findViewById(R.id.femaleLayout);
        maleImageView = (ImageView) itemView.findViewById(R.id.maleImageView);
        femaleImageView = (ImageView) itemView.findViewById(R.id.femaleImageView);
        secrecyImageView = (ImageView) itemView.findViewById(R.id.secrecyImageView);

        // Runs last because initListener dereferences maleLayout and femaleLayout, which must
        // already be found.
        initListener();
    }

    @Override
    public void setData(AdapterViewBean dt) {
        super.setData(dt);
        // Every bind redraws from the global profile. A gender other than 1 or 2, for example 0,
        // falls to the default branch and leaves both icons unselected.
        clickChangeBg(ToGroupApplication.userProfileBean.gender);
    }

    protected void initListener() {
        /*控件监听*/
        maleLayout.setOnClickListener(onClickListener);
        femaleLayout.setOnClickListener(onClickListener);
    }

    /**
     * 1：男；2：女；其他：都不选中
     */
    private void clickChangeBg(int position){
        // For 1 or 2, exactly one icon gets the selected image and the other gets the normal one.
        // Any other value resets both.
        switch (position) {
            case 1:
                maleImageView.setImageResource(R.mipmap.event_add_sel_buxian);
                femaleImageView.setImageResource(R.mipmap.event_add_nor_buxian);
                break;
            case 2:
                maleImageView.setImageResource(R.mipmap.event_add_nor_buxian);
                femaleImageView.setImageResource(R.mipmap.event_add_sel_buxian);
                break;
            default:
                maleImageView.setImageResource(R.mipmap.event_add_nor_buxian);
                femaleImageView.setImageResource(R.mipmap.event_add_nor_buxian);
                break;
        }

    }
}
