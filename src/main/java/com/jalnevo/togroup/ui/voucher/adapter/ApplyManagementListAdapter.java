/*
 * Builds the RecyclerView adapter for the list of applications awaiting review. getAdapter stores
 * the click listener in a field and then creates a CommonRecyclerAdapter. Its bindData fills each
 * row from an ApplyManagementBean: avatar, nickname, verified badge, a count line, and either the
 * pass and refuse buttons or a status text chosen by status. Pressing refuse or pass hands the
 * bean to the stored listener with an event code, and tapping the avatar opens that user's detail
 * page.
 */
package com.jalnevo.togroup.ui.voucher.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ApplyManagementBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnVoucherItemsClickListener;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.util.ImageGlideUtil;

import java.util.ArrayList;

public class ApplyManagementListAdapter {

    /**
     * Shared by every adapter this instance creates and read at click time, so a later getAdapter
     * call sends the clicks of earlier adapters to the newer listener as well.
     */
    private OnVoucherItemsClickListener onVoucherItemsClickListener;

    public CommonRecyclerAdapter<ApplyManagementBean> getAdapter(Activity activity,
                                                                 ArrayList<ApplyManagementBean> applyManagementArrayList,
                                                                 OnVoucherItemsClickListener onVoucherItemsClickListener) {
        this.onVoucherItemsClickListener = onVoucherItemsClickListener;
        return applyListAdapter(activity, applyManagementArrayList);
    }


    //申请管理 等待审核
    protected CommonRecyclerAdapter<ApplyManagementBean> applyListAdapter(final Activity activity,
                                                                          ArrayList<ApplyManagementBean> applyManagementArrayList) {
        return new CommonRecyclerAdapter<ApplyManagementBean>(activity, applyManagementArrayList, R.layout.view_item_apply_management) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, final ApplyManagementBean applyManagementBean) {
                //头像
                ImageView avatarIv = holder.itemView.findViewById(R.id.thumbImageView);
                ImageGlideUtil.loadingCircleImage(applyManagementBean.avatar, avatarIv);
                //姓名
                TextView userName = holder.itemView.findViewById(R.id.userNameTv);
                // Concatenating with "" turns a null nickname into the text "null" instead of
                // throwing.
                userName.setText("" + applyManagementBean.nickname);
                //身份证
                ImageView shenfenzheng = holder.itemView.findViewById(R.id.ivManagementShenfenzheng);
                // Only isAuth equal to 1 shows the selected ID-card icon; every other value shows
                // the unselected one.
                if (1 == applyManagementBean.isAuth) {
                    shenfenzheng.setImageResource(R.mipmap.img_me_shenfenzheng_sel);
                } else {
                    shenfenzheng.setImageResource(R.mipmap.img_me_shenfenzheng_nor);
                }
                //标签数据

                TextView userLabel = holder.itemView.findViewById(R.id.userLabelTv);
                // Status 2 labels the count as sign-ups (报名人数) and any other status labels it as
                // participants (参加人数); for example, status 2 with num 5 shows "报名人数：5人".
                if (2 == applyManagementBean.status) {
                    userLabel.setText("报名人数：" + applyManagementBean.num + "人");
                } else {
                    userLabel.setText("参加人数：" + applyManagementBean.num + "人");
                }
                //拒绝   通过  已通过   已拒绝
                RelativeLayout applyRefuseRequest = holder.itemView.findViewById(R.id.applyRefuseRequest);
                RelativeLayout applyPassRequest = holder.itemView.findViewById(R.id.applyPassRequest);
                TextView applyStatus = holder.itemView.findViewById(R.id.applyStatus);
                // Status 2 hides the status text and shows both buttons, while 3 to 5 show "已通过"
                // and 6 to 8 show "已拒绝" with both buttons hidden. Any other status changes none of
                // these views, so a recycled row keeps whatever its previous binding set.
                switch (applyManagementBean.status) {
                    case 2:
                        applyStatus.setVisibility(View.GONE);
                        applyRefuseRequest.setVisibility(View.VISIBLE);
                        applyPassRequest.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                    case 4:
                    case 5:
                        applyStatus.setText("已通过");
                        applyStatus.setVisibility(View.VISIBLE);
                        applyRefuseRequest.setVisibility(View.GONE);
                        applyPassRequest.setVisibility(View.GONE);
                        break;
                    case 6:
                    case 7:
                    case 8:
                        applyStatus.setText("已拒绝");
                        applyStatus.setVisibility(View.VISIBLE);
                        applyRefuseRequest.setVisibility(View.GONE);
                        applyPassRequest.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                // Listeners are set again on every bind, replacing those from the row's earlier
                // item, so clicks always refer to the bean now shown.
                avatarIv.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        FriendDetailsNewActivity.intentMe(activity, applyManagementBean.userId);
                    }
                });
                //拒绝
                applyRefuseRequest.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Sends event 40012 with this row's bean to the listener passed to
                        // getAdapter.
                        onVoucherItemsClickListener.eventDispatch(40012, applyManagementBean);
                    }
                });
                //通过
                applyPassRequest.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Same dispatch for the pass button, with event 40011.
                        onVoucherItemsClickListener.eventDispatch(40011, applyManagementBean);
                    }
                });
            }
        };
    }
}
