/*
 * Avatar row of the registration form: tapping the head image reports code 1 with an empty value
 * to the listener passed in at construction.
 */
package com.jalnevo.togroup.ui.login.view;

import android.view.View;
import android.widget.ImageView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnPersonageEditTouchClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;

public class UserRegisterAvaterAdapterView extends BaseAdapterView {

    public ImageView headImageView;
    public OnPersonageEditTouchClickListener onPersonageEditTouchClickListener;

    public UserRegisterAvaterAdapterView(View view, OnPersonageEditTouchClickListener onPersonageEditTouchClickListener) {
        super(view);
        this.onPersonageEditTouchClickListener = onPersonageEditTouchClickListener;
        headImageView = view.findViewById(R.id.headImageView);
    }

    public void setData(AdapterViewBean bean) {
        super.setData(bean);
        // Each bind sets a new listener, which replaces the previous one, so rebinding never
        // stacks handlers on the image.
        headImageView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onPersonageEditTouchClickListener.
                        onItemClick(1, "");
            }
        });
    }
}
