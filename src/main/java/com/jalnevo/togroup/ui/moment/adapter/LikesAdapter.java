/*
 * Builds a recycler adapter that writes each LikesListBean's nickname into the nickName view of
 * the view_item_likes layout.
 */
package com.jalnevo.togroup.ui.moment.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.LikesListBean;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;

import java.util.List;

public class LikesAdapter {

    public CommonRecyclerAdapter<LikesListBean> getAdapter(Context context, List<LikesListBean> beans) {
        return likesAdapterAdapter(context, beans);
    }

    protected CommonRecyclerAdapter<LikesListBean> likesAdapterAdapter(Context context, List<LikesListBean> beans) {
        final CommonRecyclerAdapter adapter = new CommonRecyclerAdapter<LikesListBean>(context, beans, R.layout.view_item_likes) {

            @Override
            public void bindData(RecyclerViewHolder holder, int position, LikesListBean likesListBean) {


                // The view is looked up again through itemView.findViewById on every bind instead
                // of through the holder's getView.
                TextView name=holder.itemView.findViewById(R.id.nickName);

                name.setText(likesListBean.nickname);

            }
        };

        return adapter;
    }


}
