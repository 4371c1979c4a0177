/*
 * Routes a clicked push message to the screen its JSON body names. onMessage parses the body extra
 * into PushBean and switches on its extra view field, starting one activity for each known value;
 * unknown values open nothing. Once the body is non-empty, the activity finishes after routing.
 */
package com.jalnevo.togroup.ui.welcome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.PushBean;
import com.jalnevo.togroup.ui.friend.NewFriendsMsgActivity;
import com.jalnevo.togroup.ui.friend.SystemMsgActivity;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.me.AmountDetailActivity;
import com.jalnevo.togroup.ui.me.CommentActivity;
import com.jalnevo.togroup.ui.me.MyActivitiesActivity;
import com.jalnevo.togroup.ui.me.MyGiftActivity;
import com.jalnevo.togroup.ui.voucher.VoucherAppraiseJoinResultActivity;
import com.jalnevo.togroup.ui.voucher.VoucherAppraiseResultActivity;
import com.google.gson.Gson;
import com.umeng.message.UmengNotifyClickActivity;

//友盟推送通知点击页面
public class WelcomesssActivity extends UmengNotifyClickActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcomes);
        // This fixed-URI ACTION_VIEW intent is only built and logged in its intent-scheme form;
        // nothing here starts it.
        Intent action = new Intent(Intent.ACTION_VIEW, Uri.parse("myscheme://com.myhost.push/push_detail?message=what"));
        action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LogUtils.e("PushDemoActivity", "action是:" + action.toUri(Intent.URI_INTENT_SCHEME));

    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String msg = intent.getStringExtra("body");
        // An empty body skips both routing and finish, which leaves this screen open.
        if (!msg.isEmpty()) {
            PushBean pushBean = new Gson().fromJson(msg, PushBean.class);
            // Cases match exact strings, so the view values must match in spelling, including
            // COMMNET.
            switch (pushBean.getExtra().getView()) {
                case "FRIEND_APPLY"://新好友
                    NewFriendsMsgActivity.intentMe(this);
                    break;
                case "WALLET"://我的钱包-余额，积分等
                    AmountDetailActivity.intentMe(this);
                    break;
                case "MY_ACT"://点击后我的活动
                    MyActivitiesActivity.intentMe(this);
                    break;
                case "ALL_COMMNET"://我的评论
                    CommentActivity.intentMe(this);
                    break;
                case "CHAT"://点击进入信息
                    HomeActivity.intentMe(this);
                    break;
                case "ACTIVITY_COMMNET_ORGANIZER"://评价
                    // The activity id string is parsed to a long; an empty id opens nothing, but
                    // the activity still finishes.
                    String view_ActId = pushBean.getExtra().getView_actId();
                    if (!view_ActId.isEmpty()) {
                        VoucherAppraiseResultActivity.intentMe(this, Long.parseLong(view_ActId));
                    }
                    break;
                case "ACTIVITY_COMMNET_JOINER"://评价结果
                    // Same pattern as above, but with the apply id parsed to a long.
                    String view_applyId = pushBean.getExtra().getView_applyId();
                    if (!view_applyId.isEmpty())
                        VoucherAppraiseJoinResultActivity.intentMe(this, Long.parseLong(view_applyId));
                    break;
                case "SYSTEM_NOTIFY"://系统通知
                    SystemMsgActivity.intentMe(this);
                    break;
                case "BOX"://我的礼物
                    MyGiftActivity.intentMe(this);
                    break;
                case "MY"://底部-我
                    // Opens home at page index 3 through intentMePage instead of the plain
                    // intentMe.
                    HomeActivity.intentMePage(this, 3);
                    break;
                default:
                    break;
            }
            finish();
        }
    }

}
