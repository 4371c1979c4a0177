/*
 * Shows a warning panel inflated from view_warning, with setters for its texts, the confirm row's
 * visibility and a confirm-click callback. Only the single-argument constructor stores the context
 * and inflates the layout, so the setters rely on an instance built that way.
 */
package com.jalnevo.togroup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;

public class WarningView extends LinearLayout {
    private TextView warningConfirm, warningTextView, firstTextView;
    private Context context;
    private LinearLayout warningConfirmLayout;

    public WarningView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public WarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WarningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void initView() {
        // Inflates with this as parent and attaches the result, so the children become part of
        // this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_warning, this);

        warningConfirm = findViewById(R.id.warningConfirm);
        warningTextView = findViewById(R.id.warningTextView);
        firstTextView = findViewById(R.id.firstTextView);
        warningConfirmLayout = findViewById(R.id.warningConfirmLayout);
    }

    /**
     * The callback runs on each click of warningConfirm; onExit must be non-null when a click
     * happens.
     */
    public void setWarningExit(final WarningView.OnExit onExit) {
        warningConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onExit.exit();
            }
        });
    }

    public void setWarningText(String content) {
        warningTextView.setText(content);
    }

    public void setWarningConfirmLayoutVisibility(int v) {
        warningConfirmLayout.setVisibility(v);
    }

    /**
     * TextView.setTextSize treats the number as scaled pixels (sp).
     */
    public void setaWrningTextViewTextSize(int size) {
        warningTextView.setTextSize(size);
    }

    public void setaWrningTextViewText(String info) {
        warningTextView.setText(info);
    }

    /**
     * A null argument is shown as the text "null"; the warning text is set to GONE, so it also
     * stops taking space.
     */
    public void setFirstTextViewText(String pre) {
        firstTextView.setText("" + pre);
        warningTextView.setVisibility(View.GONE);
    }

    public interface OnExit {
        void exit();
    }
}
