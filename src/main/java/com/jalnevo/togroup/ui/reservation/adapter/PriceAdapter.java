/*
 * Fills a price grid shown through the panel list library. Each inner list of priceList is one row
 * of seven cell texts, which ContentAdapter draws into the layout given as resourceId.
 * getContentAdapter hands the library a new ContentAdapter built on the current list. refreshData
 * swaps that list before calling notifyDataSetChanged. A click on a cell goes to
 * OnPriceClickListener with its row and column index.
 */
package com.jalnevo.togroup.ui.reservation.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnevo.togroup.R;

import java.util.List;

import sysu.zyb.panellistlibrary.AbstractPanelListAdapter;
import sysu.zyb.panellistlibrary.PanelListLayout;

public class PriceAdapter extends AbstractPanelListAdapter {

    private Context context;
    /**
     * Each inner list needs at least seven entries, one per column, because getView reads indexes
     * 0 to 6 without checking the size.
     */
    private List<List<String>> priceList;

    /**
     * Row layout passed on to ContentAdapter; it must contain the views id_tv_01 to id_tv_07.
     */
    private int resourceId;


    public PriceAdapter(Context context, PanelListLayout panelListLayout, ListView listView, List<List<String>> priceList, int resourceId) {
        super(context, panelListLayout, listView);
        this.context = context;
        this.priceList = priceList;
        this.resourceId = resourceId;
    }

    /**
     * The new list reaches the grid only through a ContentAdapter that getContentAdapter creates,
     * which reads the field at the moment it is called.
     */
    public void refreshData(List<List<String>> priceList) {
        this.priceList = priceList;
        notifyDataSetChanged();
    }


    @Override
    protected BaseAdapter getContentAdapter() {
        // A new adapter on each call; it keeps the list object the field points to now, so a later
        // refreshData that assigns another list does not change this adapter's reference.
        ContentAdapter adapter = new ContentAdapter(context, resourceId, priceList);

        return adapter;
    }


    /**
     * The rows are kept here and not handed to ArrayAdapter, so getCount is overridden to report
     * their number.
     */
    private class ContentAdapter extends ArrayAdapter {
        private List<List<String>> priceList;
        private int itemResourceId;

        public ContentAdapter(@NonNull Context context, @LayoutRes int resource, List<List<String>> priceList) {
            super(context, resource);
            this.itemResourceId = resource;
            this.priceList = priceList;
        }

        @Override
        public int getCount() {
            Log.d("ybz", "getCount: ");
            // The row count comes from priceList, not from ArrayAdapter's own item store, which
            // the constructor leaves empty.
            return priceList.size();
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            List<String> priceItem = priceList.get(position);

            final ViewHolder viewHolder;
            // A new row view gets a ViewHolder stored as its tag, and a recycled convertView
            // returns that holder, so the seven view lookups run once per view.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(itemResourceId, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Listeners are set only while binding, so a listener set after rows are drawn takes
            // effect when they are next bound. Each lambda captures this call's position, and
            // setting them again on a recycled view replaces the ones left from its old row.
            if (onPriceClickListener != null) {
                // Arguments are the tapped view, the row (y) and the column (x, 0 to 6); for
                // example, the third cell of row 4 reports y 4, x 2.
                viewHolder.tv_1.setOnClickListener(v -> onPriceClickListener.onPriceClick(viewHolder.tv_1, position, 0));
                viewHolder.tv_2.setOnClickListener(v -> onPriceClickListener.onPriceClick(viewHolder.tv_2, position, 1));
                viewHolder.tv_3.setOnClickListener(v -> onPriceClickListener.onPriceClick(viewHolder.tv_3, position, 2));
                viewHolder.tv_4.setOnClickListener(v -> onPriceClickListener.onPriceClick(viewHolder.tv_4, position, 3));
                viewHolder.tv_5.setOnClickListener(v -> onPriceClickListener.onPriceClick(viewHolder.tv_5, position, 4));
                viewHolder.tv_6.setOnClickListener(v -> onPriceClickListener.onPriceClick(viewHolder.tv_6, position, 5));
                viewHolder.tv_7.setOnClickListener(v -> onPriceClickListener.onPriceClick(viewHolder.tv_7, position, 6));
            }

            viewHolder.tv_1.setText(priceItem.get(0));
            viewHolder.tv_2.setText(priceItem.get(1));
            viewHolder.tv_3.setText(priceItem.get(2));
            viewHolder.tv_4.setText(priceItem.get(3));
            viewHolder.tv_5.setText(priceItem.get(4));
            viewHolder.tv_6.setText(priceItem.get(5));
            viewHolder.tv_7.setText(priceItem.get(6));

            return convertView;
        }

        /**
         * Holds the seven cell views of one row in column order, matching the indexes used for the
         * texts and the click columns.
         */
        private class ViewHolder {
            private TextView tv_1;
            private TextView tv_2;
            private TextView tv_3;
            private TextView tv_4;
            private TextView tv_5;
            private TextView tv_6;
            private TextView tv_7;


            ViewHolder(View itemView) {
                tv_1 = itemView.findViewById(R.id.id_tv_01);
                tv_2 = itemView.findViewById(R.id.id_tv_02);
                tv_3 = itemView.findViewById(R.id.id_tv_03);
                tv_4 = itemView.findViewById(R.id.id_tv_04);
                tv_5 = itemView.findViewById(R.id.id_tv_05);
                tv_6 = itemView.findViewById(R.id.id_tv_06);
                tv_7 = itemView.findViewById(R.id.id_tv_07);
            }
        }

    }

    public interface OnPriceClickListener {
        void onPriceClick(TextView textView, int y, int x);
    }

    /**
     * Read by getView at bind time; while it is null the cells get no click handling here.
     */
    private OnPriceClickListener onPriceClickListener;

   public void setOnPriceClickListener(OnPriceClickListener onPriceClickListener) {
        this.onPriceClickListener = onPriceClickListener;
    }
}
