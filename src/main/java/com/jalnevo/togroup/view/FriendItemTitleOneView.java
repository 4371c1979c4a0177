/*
 * Shows one moment in a feed. The view inflates its own layout, and setData fills the avatar,
 * nickname, text, picture grid, age and gender badge from a MomentsBean, then makes the avatar
 * open that user's detail page. setDeleteMoment then sets up the menu icon: the author gets a
 * delete confirmation and anyone else gets a report-or-blacklist dialog. The activity field is
 * only set by setData, so every click handler and network callback here relies on setData having
 * run first. Deleting and blacklisting are POST requests through VolleyController, and their
 * results are shown as toasts.
 */
package com.jalnevo.togroup.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.MomentsBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.ui.moment.ReportActivity;
import com.jalnevo.togroup.ui.moment.view.view.NineGridTestLayout;
import com.jalnevo.togroup.util.ImageGlideUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.autolayout.ImageFrame;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.util.HashMap;

public class FriendItemTitleOneView extends LinearLayout {
    private HeadImgView headerImageView ;
    private TextView fr_nickname;
    private TextView add_context;
    private ImageView friend_group_menu;
    public ImageFrame image_box;
    public NineGridTestLayout layouts;
    /**
     * Set by setData and read later inside click and network callbacks to start screens, build
     * dialogs and show toasts.
     */
    private Activity activity;
    private ImageView imgVideoView;
    private TextView tv_age;
    private ImageView iv_sex;
    private LinearLayout rl_background;

    public FriendItemTitleOneView(Context context) {
        this(context, null);
    }

    public FriendItemTitleOneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendItemTitleOneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's views to this view, so init must
        // run after this line for its findViewById calls to find them.
        LayoutInflater.from(context).inflate(R.layout.view_friend_item_title_one, this);
        init();
    }

    private void init() {
        headerImageView = findViewById(R.id.headerImageView);
        fr_nickname = findViewById(R.id.fr_nickname);
        add_context = findViewById(R.id.add_context);
        friend_group_menu = findViewById(R.id.friend_group_menu);
        iv_sex= findViewById(R.id.id_sex_img);
        tv_age= findViewById(R.id.id_age_text);
        layouts=findViewById(R.id.layout_nine_grid);
        imgVideoView=findViewById(R.id.imgVideoView);
        rl_background = findViewById(R.id.id_sex_bg);
    }


    public void setData(Activity activity,MomentsBean bean, int position) {
        this.activity = activity;
        headerImageView.setHeadImageView(bean.avatar);
        fr_nickname.setText(bean.nickname);
        add_context.setText(bean.content);
        // When StringUtil.isEmpty reports the content empty, the text view is GONE, so it takes no
        // space in the row.
        add_context.setVisibility(StringUtil.isEmpty(bean.content)?View.GONE:View.VISIBLE);
        setUserHeaderOn(bean.userId, bean.momentId);
        // The grid is only configured when the bean has at least one picture; with an empty list
        // none of these four calls run.
        if (bean.getPictures().size() > 0) {
            layouts.setIsShowAll(false); //不显示全部图片
            layouts.setSpacing(7.0f); //显示多个图片时图片的间距
            layouts.setUrlList( bean.getPictures());
            layouts.setContext(activity);

        }
        // Concatenating with "" turns the age into a String, so the CharSequence overload of
        // setText is used and a number is never read as a resource id.
        tv_age.setText(""+bean.age);
        // Only 1 and 2 pick an icon and background drawable; any other gender value changes
        // neither, so both keep what they showed before this call.
        if (bean.gender==1){
            ImageGlideUtil.loadingImage(R.mipmap.man,iv_sex);
            rl_background.setBackgroundResource(R.drawable.rect_rounded_fill);
        }else if (bean.gender==2){
            ImageGlideUtil.loadingImage(R.mipmap.evidence_women,iv_sex);
            rl_background.setBackgroundResource(R.drawable.rect_rounded);
        }

    }

    private void setUserHeaderOn(long id, long momentId) {
        // The user id is captured by the listener, so a tap opens that user's detail page in the
        // activity stored by setData.
        headerImageView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // 跳转到个人中心
                FriendDetailsNewActivity.intentMe(activity,id);
            }
        });
    }

    public void setDeleteMoment(long user_id, long moment_id, int pos) {
        friend_group_menu.setVisibility(GONE);
        // The moment's author id is compared with the logged-in user's id from UserManager: equal
        // means the viewer owns the moment and gets the delete dialog, otherwise the branch below
        // installs the report dialog. Each call sets a new click listener, replacing any listener
        // from an earlier bind of this view.
        if (user_id == UserManager.getUserToken().userId) {
            friend_group_menu.setVisibility(VISIBLE);
            friend_group_menu.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // A new dialog is built and shown on each tap; confirm sends the delete
                    // request and then dismisses, while cancel only dismisses.
                    final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                            .setContentView(R.layout.dialog_view_alerts).formBottom(true).fullWidth().show();
                    alertDialog.setOnclickListener(R.id.btn_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteMoment(moment_id, pos);
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setOnclickListener(R.id.btn_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                }
            });
        }

        if (user_id != UserManager.getUserToken().userId) {
            //  显示拉黑按钮
            friend_group_menu.setVisibility(VISIBLE);
            friend_group_menu.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Confirm opens the report screen for the author, the blacklist button sends
                    // the blacklist request, and cancel only closes; each button dismisses the
                    // dialog after starting its action.
                    final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                            .setContentView(R.layout.dialog_view_report).formBottom(true).fullWidth().show();
                    alertDialog.setOnclickListener(R.id.btn_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ReportActivity.intentMe(activity, false, user_id, pos);
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setOnclickListener(R.id.btn_blacklist, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pullBlackList(user_id, pos);
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setOnclickListener(R.id.btn_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                }
            });
        }
    }

    private void deleteMoment(long moment_id, int pos) {
        HashMap<String, String> params = new HashMap<>();
        // The id is turned into a String because the request parameters are a String-to-String
        // map.
        params.put("momentId", "" + moment_id);
        // getTag() is cast to String, so this view's tag must be a String or null, or the cast
        // throws before the request is built.
        VolleyController volley = new VolleyController((String) getTag(), Request.Method.POST, UrlConstant.URL_MOMENTS_DELETE, params, new BaseHttpListener() {
            @Override
            public void onSuccess(String tag, String msg, String json) {
                super.onSuccess(tag, msg, json);
                // On success, the message returned by the server is used as the toast text.
                ToastUtil.toast(msg);

            }

            @Override
            public void onError(String tag, String msg) {
                super.onError(tag, msg);
            }
        });
        volley.execute();
    }

    //拉黑名单
    private void pullBlackList(long uid, int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "" + uid);
        // Unlike deleteMoment, no tag is given here.
        VolleyController volley = new VolleyController(Request.Method.POST, UrlConstant.URL_PLATFROM_BLACK_USER, params, new BaseHttpListener() {
            @Override
            public void onSuccess(String tag, String msg, String json) {
                super.onSuccess(tag, msg, json);
                // Success is judged by whether the server message contains the blacklist-success
                // phrase; a response with any other message is reported to the user as a failure.
                if (msg.contains("拉黑成功")) {
                    ToastUtil.showToast(activity, "用户已被拉黑", Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.showToast(activity, "拉黑失败,请重试", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(String tag, String msg) {
                super.onError(tag, msg);
                // Network or server errors show the same retry toast as a success response with a
                // non-matching message.
                ToastUtil.showToast(activity, "拉黑失败,请重试", Toast.LENGTH_SHORT);
            }

            @Override
            public void onEnd(String tag, String msg) {
                super.onEnd(tag, msg);
            }
        });
        volley.execute();
    }


}
