package com.jalnevo.togroup.view.rechangeView;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值金额表格。点中的格子高亮，并通过 EventBus 发出该格子的 RechargeItemModel；
 * 自定义金额格子在输入变化时发出带输入金额的 RechargeItemModel。
 */
public class RechargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final Object SELECTION = new Object();

    private final List<RechargeItemModel> list = new ArrayList<>();
    private int selectedPosition = RecyclerView.NO_POSITION;

    public void replaceAll(ArrayList<RechargeItemModel> items) {
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        selectedPosition = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == RechargeItemModel.TYPE_CUSTOM) {
            return new CustomHolder((EditText) inflater.inflate(R.layout.item_recharge_custom, parent, false));
        }
        return new AmountHolder(inflater.inflate(R.layout.item_recharge, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RechargeItemModel model = list.get(position);
        boolean selected = position == selectedPosition;
        holder.itemView.setSelected(selected);
        if (holder instanceof AmountHolder) {
            AmountHolder amountHolder = (AmountHolder) holder;
            amountHolder.moneyView.setText(model.money + "元");
            amountHolder.moneyView.setTextColor(holder.itemView.getResources().getColor(selected ? R.color.orange_ff7e00 : R.color.common_black));
            amountHolder.descView.setText(model.desc);
            amountHolder.descView.setVisibility(TextUtils.isEmpty(model.desc) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void select(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int old = selectedPosition;
        selectedPosition = position;
        // The payload makes RecyclerView rebind the same holders, so the amount field keeps its
        // focus and text.
        if (old != RecyclerView.NO_POSITION && old != position) {
            notifyItemChanged(old, SELECTION);
        }
        if (old != position) {
            notifyItemChanged(position, SELECTION);
        }
    }

    private class AmountHolder extends RecyclerView.ViewHolder {
        final TextView moneyView;
        final TextView descView;

        AmountHolder(View itemView) {
            super(itemView);
            moneyView = itemView.findViewById(R.id.moneyTextView);
            descView = itemView.findViewById(R.id.descTextView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    select(position);
                    EventBus.getDefault().post(list.get(position));
                }
            });
        }
    }

    private class CustomHolder extends RecyclerView.ViewHolder {

        CustomHolder(final EditText editText) {
            super(editText);
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        select(getAdapterPosition());
                        post(editText.getText());
                    }
                }
            });
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (editText.hasFocus()) {
                        post(s);
                    }
                }
            });
        }

        /**
         * An empty or unreadable entry is sent as 0, which the screen treats as no amount chosen.
         */
        private void post(CharSequence text) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            RechargeItemModel model = list.get(position);
            try {
                model.price = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text.toString());
            } catch (NumberFormatException e) {
                model.price = 0;
            }
            EventBus.getDefault().post(model);
        }
    }
}
