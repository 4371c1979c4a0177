package com.jalnevo.togroup.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.view.adapter.CommonMarkCellView;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * “我的”页面里带未读数角标的一行（活动、钱包、好友）。行本身与 CommonMarkCellView 相同，
 * 角标显示在标题文字的右端，数量为0时隐藏。
 */
public class MebadgesView extends CommonMarkCellView {

    private final Badge badge;

    public MebadgesView(View itemView, Activity activity) {
        super(itemView);
        badge = new QBadgeView(activity)
                .bindTarget(itemView.findViewById(R.id.tvCell))
                .setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    /**
     * 活动、钱包的未读数
     */
    public void setNum(MessageEventBus eventBus) {
        badge.setBadgeNumber(eventBus.getNumber());
    }

    /**
     * 好友的未读数
     */
    public void setNums(MessageEventBus eventBus) {
        badge.setBadgeNumber(eventBus.getNumber());
    }

    /**
     * 钱包的未读数（已过滤负数）
     */
    public void setMybanlance(int num) {
        badge.setBadgeNumber(num);
    }
}
