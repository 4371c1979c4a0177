/*
 * Binds the header row of an event's details. setData casts the payload to ExploreDetailsBean and
 * copies the organizer's profile, rating, counts, event terms, times, location and visit count
 * into views found once in the constructor. It also wires three actions. The message button opens
 * a chat with the organizer unless the visitor check stops it. The avatar opens the organizer's
 * profile. The location row opens a bottom dialog offering two external map apps or cancel, and
 * isAvilible checks that the chosen app's package is installed before its route intent is
 * launched.
 */
package com.jalnevo.togroup.ui.explore.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ExploreDetailsBean;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.chatmodule.bean.BeanPerson;
import com.jalnevo.togroup.chatmodule.ui.ChatActivity;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.util.RestrictUserUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.GradeStarBar;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class ExploreDetailsEventView extends BaseAdapterView {

    private Activity activity;

    private ExploreDetailsBean exploreDetailsBean;

    private HeadImgView headerImageView;
    private TextView tv_gender;
    private TextView tv_nickname;
    private TextView tv_age;
    private GradeStarBar sbGrade;
    private ImageView ivExploreDetailsApprove;
    private TextView co_num;
    private TextView tv_firstName;
    private TextView tv_content;
    private TextView tv_mode;
    private TextView tv_whoPay;
    private TextView tv_price;
    private TextView tv_limitNum;
    private TextView tvExploreLimitGender;
    private TextView tv_beginTime;
    private TextView tv_endTime;
    private TextView tv_location;
    private TextView tv_page;
    private Button resendButton;
    /**
     * Looked up in the constructor; its click listener is attached anew on each setData call.
     */
    private final RelativeLayout rl_location;

    public ExploreDetailsEventView(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;

        headerImageView = (HeadImgView) itemView.findViewById(R.id.headerImageView);
        tv_gender = (TextView) itemView.findViewById(R.id.tv_gender);
        tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
        tv_age = (TextView) itemView.findViewById(R.id.id_age_text);

        resendButton = (Button) itemView.findViewById(R.id.resendButton);

        sbGrade = (GradeStarBar) itemView.findViewById(R.id.sbGrade);
        ivExploreDetailsApprove = (ImageView) itemView.findViewById(R.id.ivExploreDetailsApprove);
        co_num = (TextView) itemView.findViewById(R.id.co_num);

        tv_firstName = (TextView) itemView.findViewById(R.id.tv_firstName);
        tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        tv_mode = (TextView) itemView.findViewById(R.id.tv_mode);
        tv_whoPay = (TextView) itemView.findViewById(R.id.tv_whoPay);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        tv_limitNum = (TextView) itemView.findViewById(R.id.tv_limitNum);
        tvExploreLimitGender = (TextView) itemView.findViewById(R.id.tvExploreLimitGender);
        tv_beginTime = (TextView) itemView.findViewById(R.id.tv_beginTime);

        tv_location = (TextView) itemView.findViewById(R.id.tv_location);
        tv_page = (TextView) itemView.findViewById(R.id.tv_page);
        tv_endTime = (TextView) itemView.findViewById(R.id.tv_endTime);

        rl_location = (RelativeLayout) itemView.findViewById(R.id.rl_location);

    }

    @Override
    public void setData(AdapterViewBean bean) {
        super.setData(bean);

        exploreDetailsBean = (ExploreDetailsBean) bean.getData();

        // Captured as a final local so the second map button's listener can use it; it keeps the
        // value from bind time, not click time.
        final String location = exploreDetailsBean.location;

        headerImageView.setHeadImageView(exploreDetailsBean.avatar);
        tv_gender.setText(exploreDetailsBean.getGenderString());

        tv_nickname.setText(exploreDetailsBean.nickname);
        tv_age.setText(exploreDetailsBean.getAgeString());
        // The score is narrowed to float because the star bar takes a float mark.
        sbGrade.setStarMark((float) exploreDetailsBean.coScore);
        co_num.setText("" + exploreDetailsBean.coNum);

        // Only isAuth equal to 1 shows the selected certificate icon; any other value shows the
        // unselected one.
        if (exploreDetailsBean.isAuth == 1) {
            ivExploreDetailsApprove.setImageResource(R.mipmap.img_me_shenfenzheng_sel);
        } else {
            ivExploreDetailsApprove.setImageResource(R.mipmap.img_me_shenfenzheng_nor);
        }
        tv_firstName.setText(exploreDetailsBean.secondName);
        tv_content.setText("" + exploreDetailsBean.content);

        tv_mode.setText(exploreDetailsBean.getModeString());
        tv_whoPay.setText(exploreDetailsBean.getwhoPayString());
        tv_price.setText(exploreDetailsBean.getPrice());
        tv_limitNum.setText(exploreDetailsBean.getLimitNumString());
        tvExploreLimitGender.setText(exploreDetailsBean.getLimitGenderString());
        tv_beginTime.setText(exploreDetailsBean.getBeginTimeString());
        tv_endTime.setText(exploreDetailsBean.getEndTimeString());

        // String concatenation shows the text "null" when location or visitNum is a null object.
        tv_location.setText("" + location);
        tv_page.setText("" + exploreDetailsBean.visitNum);

        resendButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The visitor check runs first; when it returns true the handler returns without
                // opening the chat.
                if (RestrictUserUtil.isVisitorCheck(activity, "ExploreDetailsEventView")) return;
                // The chat target is built from the organizer's uid, nickname and avatar with type
                // 1, read from the bean bound when the tap happens.
                BeanPerson person = new BeanPerson();
                person.type = 1;
                person.uid = exploreDetailsBean.organizer;
                person.name = exploreDetailsBean.nickname;
                person.imageUrl = exploreDetailsBean.avatar;
                ChatActivity.intentMe(activity, person);
            }
        });


        headerImageView.setOnHeaderClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendDetailsNewActivity.intentMe(activity, exploreDetailsBean.organizer);
            }
        });

        rl_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is inflated from dialog_map, placed at the bottom at full width and
                // shown immediately; the three button handlers below are attached to the dialog
                // returned by show().
                final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                        .setContentView(R.layout.dialog_map)
                        .formBottom(true)
                        .fullWidth()
                        .show();
                alertDialog.setOnclickListener(R.id.btn_open_alimap, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Intent.getIntent parses the URI string; if it is malformed, the
                        // URISyntaxException is caught and printed, and the tap does nothing more.
                        // Latitude, longitude and the location name are appended to the query as
                        // they are.
                        try {
                            //高德地图路线规划
                            Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname&sname=我的位置&dlat="
                                    + exploreDetailsBean.lat + "&dlon="
                                    + exploreDetailsBean.lon + "&dname="
                                    + exploreDetailsBean.location + "&dev=0&m=0&t=1");
                            // The intent is parsed before the install check; when the package is
                            // missing, a toast is shown and no activity is started.
                            if (isAvilible(activity, "com.autonavi.minimap")) {
                                activity.startActivity(intent);
                            } else {
                                ToastUtil.toast("您尚未安装高德地图或地图版本过低");
                            }
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // This option routes by the location text alone, not coordinates, using an intent:
                // URI whose fragment names the scheme and target package.
                alertDialog.setOnclickListener(R.id.btn_choose_baidu, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            //百度地图驾车路线
                            Intent intent = Intent.getIntent("intent://map/direction?origin=我的位置&destination="
                                    + location + "&mode=driving&src=" +
                                    "yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                            if (isAvilible(activity, "com.baidu.BaiduMap")) {
                                activity.startActivity(intent);
                            } else {
                                ToastUtil.toast("您尚未安装百度地图或地图版本过低");
                            }
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Cancel only dismisses the dialog; the map buttons leave it open after launching
                // or showing a toast.
                alertDialog.setOnclickListener(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            }
        });

    }

    private View.OnClickListener btnlistener;
    private Dialog mCameraDialog;

    /**
     * Lists every installed package with flags 0, copies their names into a list, then checks
     * whether the target name is in it. If the package manager returns null, the list stays empty
     * and the result is false. Each call scans all installed packages.
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<>();
        //将包名逐一取出，存入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }
}
