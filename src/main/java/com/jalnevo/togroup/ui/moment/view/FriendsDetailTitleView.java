/*
 * Binds the header of a moment detail: avatar, nickname, creation time, text and the nine-grid
 * picture layout. Tapping the avatar opens the author's profile. setDeleteMoment is called
 * separately from setData and shows a delete button only on the current user's own moment.
 * Confirming the bottom dialog sends a POST to delete the moment and shows the server's message as
 * a toast.
 */
package com.jalnevo.togroup.ui.moment.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.MomentsBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.ui.moment.view.view.NineGridTestLayout;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.dialog.CommonBottomDialog;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.util.HashMap;

/**
 * 动态详情顶部
 */
public class FriendsDetailTitleView extends BaseAdapterView {
    private Activity activity;
    /**
     * Public, so callers outside the class can reach the picture grid directly.
     */
    public NineGridTestLayout layouts;/**九宫格布局*/
    private HeadImgView headerImageView;   //头像
    private TextView fr_nickname;     /**昵称*/
    private TextView fr_created;/**时间*/
    private TextView add_context;/**内容*/

    private ImageView friend_group_menu;/**删除按钮*/
    public FriendsDetailTitleView(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        headerImageView = itemView.findViewById(R.id.headerImageView);   //头像
        fr_nickname = itemView.findViewById(R.id.fr_nickname);     /**昵称*/
        fr_created = itemView.findViewById(R.id.fr_created);/**时间*/
        add_context = itemView.findViewById(R.id.add_context);/**内容*/

        friend_group_menu = itemView.findViewById(R.id.friend_group_menu);/**删除按钮*/
        layouts = itemView.findViewById(R.id.layout_nine_grid);
    }
    @Override
    public void setData(AdapterViewBean bean) {
        super.setData(bean);
        // Declared final so that the avatar click listener can capture it.
        final  MomentsBean momentsBean= (MomentsBean)bean.getData();
        headerImageView.setHeadImageView(momentsBean.avatar);   //头像
        fr_nickname.setText(momentsBean.nickname);     /**昵称*/
        fr_created.setText(TimeUtil.getTime(momentsBean.created,TimeUtil.DATE_FORMAT_DATE_EVENT));/**时间*/
        add_context.setText(momentsBean.content);/**内容*/
        // A null or empty text hides the content view, so no blank gap is left above the pictures.
        add_context.setVisibility(StringUtil.isEmpty(momentsBean.content)?View.GONE:View.VISIBLE);
        headerImageView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                /**跳转个人主页*/
                FriendDetailsNewActivity.intentMe(activity,momentsBean.userId);
            }
        });
        // The grid is only configured when at least one picture exists.
        if(momentsBean.getPictures().size()>0){
            layouts.setIsShowAll(false);//传true就是全部显示，传false就会根据imageview的宽度自动换行
            // Spacing between grid cells, passed to NineGridTestLayout as 7.
            layouts.setSpacing(7);
            layouts.setUrlList(momentsBean.getPictures());
            layouts.setContext(activity);
        }
    }

    /**判断是否可以删除、在详情--在动态广场--我的朋友圈*/
    public void setDeleteMoment(long userID, final long momentsID, int position) {
        // The button is hidden first on every call, so a holder reused from the user's own moment
        // never keeps a visible delete button for someone else's.
        friend_group_menu.setVisibility(View.GONE);
        // Delete is offered only when the given userID equals the logged-in user's id.
        if (userID == UserManager.getUserToken().userId) {/**判断用户信息同一人可以删除*/
            friend_group_menu.setVisibility(View.VISIBLE);
            friend_group_menu.setOnClickListener(new OnNoDoubleClickListener() {/**删除*/
                @Override
                protected void onNoDoubleClick(View view) {
                    // The delete runs only if the dialog reports confirm as true; dismissing or
                    // declining does nothing.
                    new CommonBottomDialog(activity, new CommonBottomDialog.OnCloseListener() {
                        @Override
                        public void onClick(boolean confirm) {
                            if (confirm) {
                                deleteMoment(momentsID,position);
                            }
                        }
                    }, activity.getString(R.string.delete));
                }
            });
        }
    }
    private void deleteMoment(long momentsID,int position) {
        HashMap<String, String> map = new HashMap<>();
        // The id is sent as a decimal string under momentId in the POST body.
        map.put("momentId", momentsID + "");
        VolleyController volleyController = new VolleyController("URL_MOMENTS_DELETE", Request.Method.POST, UrlConstant.URL_MOMENTS_DELETE, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String response, String msg, String data) {
                super.onSuccess(response, msg, data);
                // On success, only the server's message is shown; this row is not removed from the
                // list here.
                ToastUtil.toast(msg);
            }
            @Override
            public void onError(String response, String msg) {
                // Errors fall through to the base listener with no extra handling in this view.
                super.onError(response, msg);
            }
        });
        volleyController.execute();
    }
}
