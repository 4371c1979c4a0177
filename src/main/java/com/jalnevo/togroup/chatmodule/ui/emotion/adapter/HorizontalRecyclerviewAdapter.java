package com.jalnevo.togroup.chatmodule.ui.emotion.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.chatmodule.Utils;
import com.jalnevo.togroup.chatmodule.ui.emotion.model.ImageModel;

import java.util.List;

/**
 * Bottom tab strip of the emotion keyboard: one icon per emotion page, the selected one shaded.
 * The item view is built in code.
 */
public class HorizontalRecyclerviewAdapter extends RecyclerView.Adapter<HorizontalRecyclerviewAdapter.ViewHolder> {

    private Context context;
    private List<ImageModel> datas;
    private OnClickItemListener onClickItemListener;

    public HorizontalRecyclerviewAdapter(Context context, List<ImageModel> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        int width = Utils.dip2px(context, 60);
        int padding = Utils.dip2px(context, 8);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ImageModel model = datas.get(position);
        holder.iv_icon.setImageDrawable(model.icon);
        holder.iv_icon.setBackgroundColor(model.isSelected ? Color.parseColor("#E0E0E0") : Color.TRANSPARENT);
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onItemClick(v, holder.getAdapterPosition(), datas);
                }
            }
        });
        holder.iv_icon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onItemLongClick(v, holder.getAdapterPosition(), datas);
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;

        ViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView;
        }
    }

    public interface OnClickItemListener {
        void onItemClick(View view, int position, List<ImageModel> datas);

        void onItemLongClick(View view, int position, List<ImageModel> datas);
    }
}
