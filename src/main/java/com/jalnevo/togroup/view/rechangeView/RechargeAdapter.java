package com.jalnevo.togroup.view.rechangeView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值金额表格。点中的格子高亮，并通过 EventBus 发出该格子的 RechargeItemModel；
 * 自定义金额格子在输入变化时发出带输入金额的 RechargeItemModel。
 */
public class RechargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SELECTED_COLOR = Color.parseColor("#FF7E00");
    private static final int NORMAL_COLOR = Color.parseColor("#DDDDDD");
    private static final Object SELECTION = new Object();

    private final List<RechargeItemModel> list = new ArrayList<>();
    private int selectedPosition = -1;

    public void replaceAll(ArrayList<RechargeItemModel> items) {
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int margin = dp(context, 6);
        if (viewType == RechargeItemModel.TYPE_CUSTOM) {
            EditText editText = new EditText(context);
            editText.setHint("其他金额");
            editText.setGravity(Gravity.CENTER);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setSingleLine(true);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 60));
            params.setMargins(margin, margin, margin, margin);
            editText.setLayoutParams(params);
            return new CustomHolder(editText);
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 60));
        params.setMargins(margin, margin, margin, margin);
        layout.setLayoutParams(params);
        TextView moneyView = new TextView(context);
        moneyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        moneyView.setGravity(Gravity.CENTER);
        TextView descView = new TextView(context);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        descView.setGravity(Gravity.CENTER);
        layout.addView(moneyView);
        layout.addView(descView);
        return new AmountHolder(layout, moneyView, descView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RechargeItemModel model = list.get(position);
        boolean selected = position == selectedPosition;
        holder.itemView.setBackground(frame(selected));
        if (holder instanceof AmountHolder) {
            AmountHolder amountHolder = (AmountHolder) holder;
            amountHolder.moneyView.setText(model.money + "元");
            amountHolder.moneyView.setTextColor(selected ? SELECTED_COLOR : Color.parseColor("#333333"));
            amountHolder.descView.setText(model.desc);
            amountHolder.descView.setVisibility(TextUtils.isEmpty(model.desc) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private GradientDrawable frame(boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(8);
        drawable.setStroke(2, selected ? SELECTED_COLOR : NORMAL_COLOR);
        return drawable;
    }

    private void select(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int old = selectedPosition;
        selectedPosition = position;
        // The payload makes RecyclerView rebind the same holders, so the amount field keeps its
        // focus and text.
        if (old != -1 && old != position) {
            notifyItemChanged(old, SELECTION);
        }
        if (old != position) {
            notifyItemChanged(position, SELECTION);
        }
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private class AmountHolder extends RecyclerView.ViewHolder {
        final TextView moneyView;
        final TextView descView;

        AmountHolder(View itemView, TextView moneyView, TextView descView) {
            super(itemView);
            this.moneyView = moneyView;
            this.descView = descView;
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
