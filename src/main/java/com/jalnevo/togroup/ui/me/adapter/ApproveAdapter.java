/*
 * Shows a two-row approval screen on BaseAdapter: a picture row followed by an explanation row.
 * Each row's holder is created once in onCreateViewHolder and reused afterwards. Only the picture
 * holder gets the internal click listener, which checks the tapped bean's view type and forwards
 * the tapped view to the OnTouchItemClickListener given to the constructor.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AboutApproveViewBean;
import com.jalnevo.togroup.listener.OnItemClickListener;
import com.jalnevo.togroup.listener.OnTouchItemClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapter;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.me.view.AboutApproveView;
import com.jalnevo.togroup.ui.me.view.AboutExplainView;

public class ApproveAdapter extends BaseAdapter {

    public AboutApproveView aboutApproveView;
    private OnTouchItemClickListener onTouchItemClickListener;

    private AboutExplainView aboutExplainView;

    public ApproveAdapter(Context context, OnTouchItemClickListener onTouchItemClickListener) {
        super(context);
        // context is not declared in this class, so this assigns the field inherited from
        // BaseAdapter.
        this.context = context;
        this.onTouchItemClickListener = onTouchItemClickListener;
        beans.add(AboutApproveViewBean.getBeanPIC());
        beans.add(AboutApproveViewBean.getBeanExplain());

        // Runs after the callback is stored and before any holder exists, so the picture holder
        // receives a non-null listener.
        initListener();
    }

    @Override
    public BaseAdapterView onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case AboutApproveViewBean.ABOUT_PIC: // approve picture
                // Built once; later requests for this type return the same holder.
                if (aboutApproveView == null) {
                    aboutApproveView = new AboutApproveView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_about_approve_img, viewGroup, false));
                    aboutApproveView.setOnItemClickListener(onItemClickListener);
                }
                return aboutApproveView;
            case AboutApproveViewBean.ABOUT_EXPLAIN: // explanation
                if (aboutExplainView == null) {
                    // The explanation holder gets no click listener, so taps on it never reach
                    // onItemClick.
                    aboutExplainView = new AboutExplainView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_about_approve_explain, viewGroup, false));
                }
                return aboutExplainView;
            default:
                return null;
        }
    }

    private void initListener() {
        onItemClickListener = new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                if (beans.get(position).getTypeView() == AboutApproveViewBean.ABOUT_PIC) {
                    // Only the view is forwarded and the position is dropped; the callback is
                    // called without a null check, so the constructor argument must be non-null
                    // whenever the picture can be tapped.
                    onTouchItemClickListener.onItemClick(view);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        };
    }

}
