/*
 * Shows the top bar of the friends feed: the current user's avatar, a status button and a comment
 * block with a count. The constructor keeps the Context, inflates the layout, binds views and
 * routes comment-block clicks to this class's onClick. The avatar comes from the application-wide
 * user profile in setData, the count from setAllCommNum, and the caller supplies the status
 * handler.
 */
package com.jalnevo.togroup.view.friend;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.util.ImageGlideUtil;
import com.jalnevo.togroup.util.RestrictUserUtil;
import com.jalnevo.togroup.util.ToastUtil;

public class FriendsTopView extends LinearLayout implements View.OnClickListener {

    /**
     * 头像
     */
    private ImageView friendTopMyself;

    /**
     * 状态
     */
    private ImageView friendTopZhuangTai;

    /**
     * 评论
     */
    private LinearLayout ll_comm;

    /**
     * 评论数量
     */
    private TextView all_comm_num;

    /**
     * Kept for the visitor check in onClick.
     */
    private Context context;

    public FriendsTopView(Context context) {
        this(context, null);
    }

    public FriendsTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendsTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_friend_top, this);
        initView();
    }

    private void initView() {
        friendTopMyself = (ImageView) findViewById(R.id.friendTopMyself);
        friendTopZhuangTai = (ImageView) findViewById(R.id.friendTopZhuangTai);
        all_comm_num = (TextView) findViewById(R.id.all_comm_num);
        ll_comm = (LinearLayout) findViewById(R.id.ll_comm);
        ll_comm.setOnClickListener(this);
    }

    public ImageView getFriendTopMyself() {
        return friendTopMyself;
    }

    /**
     * Loads the avatar as a circle from ToGroupApplication.userProfileBean, which must be non-null
     * when this is called.
     */
    public void setData(Activity activity, String typeId) {
        ImageGlideUtil.loadingCircleImage(ToGroupApplication.userProfileBean.avatar,friendTopMyself);
    }

    public void setAllCommNum(int comments) {
        // Wraps the count in parentheses, so 12 shows as (12).
        all_comm_num.setText("(" + comments + ")");
    }

    /**
     * 状态点击
     *
     * @param listener
     */
    public void setFriendTopZhuangTaiOnClick(OnNoDoubleClickListener listener) {
        friendTopZhuangTai.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        // Only ll_comm is registered with this listener. When RestrictUserUtil.isVisitorCheck
        // returns true the click is dropped; otherwise a toast is shown.
        switch (v.getId()) {
            case R.id.ll_comm:
                if (RestrictUserUtil.isVisitorCheck(context, "FriendsTopView")) {
                    return;
                }
                ToastUtil.toast("评论界面");
                break;
        }

    }
}
