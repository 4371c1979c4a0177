/*
 * Feeds a RecyclerView with the picked image paths followed by one add cell, which disappears once
 * the list reaches maxImage. getItemCount works out the item count and stores in isMax whether the
 * limit is reached. onBindViewHolder reads that flag to choose between the two layouts of each
 * cell. Taps go to three caller-set callbacks: one for the add cell, one for an image's delete
 * button, and one for the image itself.
 */
package com.jalnevo.togroup.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class UploadImageAdapter extends RecyclerView.Adapter<UploadImageAdapter.MissionHolder> {
    private List<String> dataList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private OnItemClick onItemClick;
    private OnAddImage onAddImage;
    private OnToView onToView;
    /**
     * Set by getItemCount. It is true when the image count is at or above maxImage, which means no
     * add cell is shown.
     */
    private boolean isMax=false;
    private int maxImage;

    public UploadImageAdapter(Context context, List<String> dataList, int maxImage) {
        this.inflater = LayoutInflater.from(context);
        // Keeps the caller's list itself rather than a copy, so the caller's changes show up after
        // a notify call.
        this.dataList = dataList;
        this.context = context;
        this.maxImage = maxImage;
    }

    @NonNull
    @Override
    public MissionHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View holder = inflater.inflate(R.layout.item_upload_image, null, false);
        MissionHolder missionHolder = new MissionHolder(holder);
        // The holder's views are looked up here once, not in the MissionHolder constructor, and
        // are reused when the holder is recycled.
        missionHolder.itemImage = holder.findViewById(R.id.id_item_upload);
        missionHolder.itemDelete = holder.findViewById(R.id.id_item_delete);
        missionHolder.itemAdd = holder.findViewById(R.id.id_upload_add_image);
        missionHolder.itemImageLayout = holder.findViewById(R.id.id_item_upload_image);
        return missionHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MissionHolder holder, int i) {
        //数据适配
        if (holder == null) {
            return;
        }
        if(!isMax){
            // Below the limit, the last position, equal to dataList.size(), is the add cell. With
            // 3 paths and maxImage 9, positions 0 to 2 show images and position 3 shows the add
            // button. An empty list binds only position 0, the add cell.
            if (i == dataList.size()) {
                holder.itemAdd.setVisibility(View.VISIBLE);
                holder.itemImageLayout.setVisibility(View.GONE);
                holder.itemAdd.setOnClickListener(v -> {
                    onAddImage.itemClick(v);
                });
            } else {
                holder.itemAdd.setVisibility(View.GONE);
                holder.itemImageLayout.setVisibility(View.VISIBLE);
                Glide.with(holder.itemImage).load(dataList.get(i)).into(holder.itemImage);
                if (onItemClick != null) {
                    holder.itemDelete.setOnClickListener(v -> {
                        // The lambda captures the position of this bind, so a holder bound to a
                        // new position gets a new listener.
                        onItemClick.itemClick(v, i);
                    });
                }
                if (onToView != null) {
                    holder.itemImage.setOnClickListener(v -> {
                        onToView.itemClick(v, i);
                    });
                }
            }
        }else {
            // At the limit every position is an image, so the add cell is hidden.
            holder.itemAdd.setVisibility(View.GONE);
            holder.itemImageLayout.setVisibility(View.VISIBLE);
            Glide.with(holder.itemImage).load(dataList.get(i)).into(holder.itemImage);
            if (onItemClick != null) {
                holder.itemDelete.setOnClickListener(v -> {
                    onItemClick.itemClick(v, i);
                });
            }
            if (onToView != null) {
                holder.itemImage.setOnClickListener(v -> {
                    onToView.itemClick(v, i);
                });
            }
        }



    }

    @Override
    public int getItemCount() {
        // Starts at 1 so that a null or empty list still yields one item, the add cell. With
        // maxImage 9, 9 paths give 9 items and isMax true, while 4 paths give 5 items and isMax
        // false.
        int i=1;
        isMax=false;
        if (dataList != null && dataList.size() > 0) {
            if(dataList.size()<maxImage){
                 i = 1 + dataList.size();
                 isMax=false;
            }else {
                i =  dataList.size();
                isMax=true;
            }
        }

        return i;
    }

    class MissionHolder extends RecyclerView.ViewHolder {

        FrameLayout itemAdd;
        ImageView itemImage;
        FrameLayout itemImageLayout;
        LinearLayout itemDelete;

        MissionHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setAddImage(OnAddImage onAddImage) {
        this.onAddImage = onAddImage;
    }

    public void setToView(OnToView onToView) {
        this.onToView = onToView;
    }

    public interface OnItemClick {
        void itemClick(View v, int position);
    }

    public interface OnAddImage {
        void itemClick(View v);
    }

    public interface OnToView {
        void itemClick(View v, int position);
    }

    /**
     * Swaps in the new list reference and rebinds every item; the count and isMax are then
     * recomputed from the new list.
     */
    public void refreshData(List<String> list) {
        dataList = list;
        notifyDataSetChanged();
    }

}
