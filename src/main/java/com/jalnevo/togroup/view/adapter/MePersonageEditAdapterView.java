/*
 * Holds the controls of a profile-editing row and sends taps on five of them (male, female,
 * birthday, head image and text field) to one shared click listener. Every view is looked up once
 * in the constructor, which then attaches the listeners. setData only passes the bean to the base
 * class and fills in nothing here.
 */
package com.jalnevo.togroup.view.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;

public class MePersonageEditAdapterView extends BaseAdapterView {

    private EditText editPersonage;
    private ImageView headImageView;
    private ListView eventListView;
    private TextView birthDayTextView;
    private LinearLayout birthDayLayout, sexLinearLayout;
    private RelativeLayout maleLayout, femaleLayout;
    private ImageView maleImageView, femaleImageView, secrecyImageView;

    public MePersonageEditAdapterView(View itemView) {
        super(itemView);
        editPersonage = (EditText) itemView.findViewById(R.id.editPersonage);
        headImageView = (ImageView) itemView.findViewById(R.id.headImageView);
        eventListView = (ListView) itemView.findViewById(R.id.eventListView);
        birthDayTextView = (TextView) itemView.findViewById(R.id.birthDayTextView);
        birthDayLayout = (LinearLayout) itemView.findViewById(R.id.birthDayLayout);
        sexLinearLayout = (LinearLayout) itemView.findViewById(R.id.sexLinearLayout);
        maleLayout = (RelativeLayout) itemView.findViewById(R.id.maleLayout);
        femaleLayout = (RelativeLayout) itemView.findViewById(R.id.femaleLayout);
        maleImageView = (ImageView) itemView.findViewById(R.id.maleImageView);
        femaleImageView = (ImageView) itemView.findViewById(R.id.femaleImageView);
        secrecyImageView = (ImageView) itemView.findViewById(R.id.secrecyImageView);

        // The onClickListener field is already set at this point, because Java runs field
        // initializers right after super(itemView) and before the rest of the constructor body. A
        // subclass that overrides initListener would instead run before its own fields are set.
        initListener();
    }

    protected void initListener() {
        maleLayout.setOnClickListener(onClickListener);
        femaleLayout.setOnClickListener(onClickListener);
        birthDayLayout.setOnClickListener(onClickListener);
        headImageView.setOnClickListener(onClickListener);
        editPersonage.setOnClickListener(onClickListener);
    }

    /**
     * One listener instance serves all five views, so it can only tell them apart by the id of the
     * clicked view.
     */
    private OnNoDoubleClickListener onClickListener = new OnNoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            switch (view.getId()) {
            }
        }
    };

    @Override
    public void setData(AdapterViewBean adapterViewBean) {
        super.setData(adapterViewBean);
    }

}
