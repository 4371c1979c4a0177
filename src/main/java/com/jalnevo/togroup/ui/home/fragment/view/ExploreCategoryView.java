/*
 * Compound LinearLayout that inflates view_explore_category into itself and exposes its two
 * category images as public fields; all three constructors end in init. The eat image gets a click
 * listener with an empty body, and the exercise image gets none here.
 */
package com.jalnevo.togroup.ui.home.fragment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;

public class ExploreCategoryView extends LinearLayout {

    public ExploreCategoryView(Context context) {
        this(context, null);
    }

    public ExploreCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExploreCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ImageView iv_exploreCategoryEat;
    public ImageView iv_exploreCategoryExercise;

    private void init(Context context) {
        // Passing this as root attaches the inflated children to this layout, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_explore_category, this);

        iv_exploreCategoryEat = (ImageView) findViewById(R.id.iv_exploreCategoryEat);
        iv_exploreCategoryExercise = (ImageView) findViewById(R.id.iv_exploreCategoryExercise);
        iv_exploreCategoryEat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private OnNoDoubleClickListener onNoDoubleClickListener;


}
