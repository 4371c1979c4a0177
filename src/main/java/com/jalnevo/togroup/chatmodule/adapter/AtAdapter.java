/*
 * Lists group members for an @-mention picker through CommonRecyclerAdapter, using the
 * at_item_view layout. convert binds one member per row and collapses the row of the signed-in
 * user. Row clicks are forwarded, with the position and the whole data list, to the
 * OnItemListeners set through setOnItemClickListener.
 */
package com.jalnevo.togroup.chatmodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.MembersBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.view.img.HeadImgView;
import com.jalnevo.togroup.view.ny.CommonRecyclerAdapter;

import java.util.List;

public class AtAdapter extends CommonRecyclerAdapter<MembersBean> {

    public OnItemListeners mItemListeners;
    public AtAdapter(Context context, List<MembersBean> data,int mid) {
        super(context, data, R.layout.at_item_view);
    }

    @Override
    public void convert(ViewHolder holder, MembersBean mBean, final int postion) {
        // The click handler is attached only if a listener was set before this row was bound.
        if (mItemListeners != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemListeners.onItemclicks(postion,mDatas);
                }
            });
        }
        TextView tv_nick = (TextView) holder.getView(R.id.tv_name);
        HeadImgView iv_headerimage = holder.getView(R.id.iv_headerimag);
        LinearLayout ll = holder.getView(R.id.ll);
        // the current user is hidden from the list
        if(!(""+ UserManager.getUserToken().userId).equals(""+mBean.memberId)){
            tv_nick.setText(mBean.nickname);
            iv_headerimage.setHeadImageView(mBean.avatar);
            setVisibility(true,ll);

        }else{
            setVisibility(false,ll);
        }



    }


    public interface OnItemListeners{
        void onItemclicks(int position,List<MembersBean>data);
    }

    public void setOnItemClickListener(OnItemListeners mItemListeners) {
        this.mItemListeners = mItemListeners;
    }

     /**
      * Besides toggling visibility, sets the row size to 0×0 so a hidden row takes no space, and
      * restores a WRAP_CONTENT height and MATCH_PARENT width when the row is shown. The view's
      * layout params must be RecyclerView.LayoutParams, or the cast throws.
      */
     public void setVisibility(boolean isvisibility,View view){
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)view.getLayoutParams();
        if(isvisibility){
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        view.setLayoutParams(layoutParams);
    }


}
