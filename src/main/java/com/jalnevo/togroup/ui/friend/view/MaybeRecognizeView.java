/*
 * Binds one row in a list of people the user may know: avatar, nickname, a reason line and an add
 * button that becomes an is-friend label once tapped. The constructor keeps the host activity and
 * click listener and looks up the child views. setData fills them from the MaybeRecognizeBean
 * inside the AdapterViewBean and attaches the avatar and add-button handlers for that row.
 */
package com.jalnevo.togroup.ui.friend.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.MaybeRecognizeBean;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnTClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.view.img.HeadImgView;

public class MaybeRecognizeView extends BaseAdapterView {

    private HeadImgView headerImageView;
    private TextView tvFriendName;
    private TextView tvFriendStatus;
    private TextView tvFriendAdd;
    private TextView tvFirendIsFriend;
    private Activity activity;
    private OnTClickListener onTClickListener;

    public MaybeRecognizeView(View view, Activity activity, OnTClickListener onItemClickListener) {
        super(view);
        this.activity = activity;
        onTClickListener = onItemClickListener;
        headerImageView = view.findViewById(R.id.headerImageView);
        tvFriendName = view.findViewById(R.id.tvFriendName);
        tvFriendStatus = view.findViewById(R.id.tvFriendStatus);
        tvFriendAdd = view.findViewById(R.id.tvFriendAdd);
        tvFirendIsFriend = view.findViewById(R.id.tvFirendIsFriend);
    }


    @Override
    public void setData(AdapterViewBean data) {
        super.setData(data);
        MaybeRecognizeBean maybeRecognizeBean = (MaybeRecognizeBean) data.getData();
        headerImageView.setHeadImageView(maybeRecognizeBean.avatar);
        // Tapping the avatar opens that person's details page through
        // FriendDetailsNewActivity.intentMe with the row's userId.
        headerImageView.setOnHeaderClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendDetailsNewActivity.intentMe(activity, maybeRecognizeBean.userId);
            }
        });
        tvFriendName.setText(maybeRecognizeBean.nickname);
        // Type 1 names the activity the person came from, and type 2 gives the mutual-friend
        // count, so count 3 reads "有3个共同好友". Any other type leaves the previous text in place.
        if (maybeRecognizeBean.type == 1) {
            tvFriendStatus.setText("来自" + maybeRecognizeBean.actName + "活动");
        } else if (maybeRecognizeBean.type == 2) {
            tvFriendStatus.setText("有" + maybeRecognizeBean.count + "个共同好友");
        }
        tvFriendAdd.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Reports the add with position 0 and the row's bean; the listener passed to the
                // constructor must be non-null by the time of the tap.
                onTClickListener.onItemClick(v, 0, maybeRecognizeBean);
                // The row switches to the is-friend label right after the callback returns,
                // without waiting for any result.
                tvFirendIsFriend.setVisibility(View.VISIBLE);
                tvFriendAdd.setVisibility(View.GONE);
            }
        });
    }
}
