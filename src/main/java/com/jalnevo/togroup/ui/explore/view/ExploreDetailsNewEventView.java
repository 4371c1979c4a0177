/*
 * Binds an ExploreDetailsBean from the adapter item into one list row's organizer, activity and
 * location views, and wires the row's clicks. setData must run before any click, because every
 * listener reads the exploreDetailsBean field when it is clicked. setData overwrites that field
 * and registers the listeners again on each bind, so a recycled row always acts on its latest
 * item. Tapping the location opens a bottom dialog whose buttons build a navigation URI, turn it
 * into an Intent and start it only when isAvilible finds the target package installed. stampToDate
 * formats the begin and end millisecond timestamps shown in tv_time.
 */
package com.jalnevo.togroup.ui.explore.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ExploreDetailsBean;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聚-活动
 */
public class ExploreDetailsNewEventView extends BaseAdapterView {
    private Activity activity;
    private HeadImgView headerImageView;  //头
    private TextView tv_nickname;  //名字
    private TextView tv_gender;//性别
    private TextView tv_age;//年龄
    private TextView tv_firstName;  //第一个分类
    private TextView tv_content;//简介
    private TextView tvExploreLimitGender;//限制旁人男女
    /**
     * 活动开始时间和结束时间
     */
    private final TextView tv_beginTime, tv_endTime;
    private TextView tv_location;//位置
    private final LinearLayout iv_sex;//性别图片
    private final TextView tv_action;//活动标题或者名字
    private final ImageView iv;//性别图标
    private final TextView pay;//付费
    private final TextView tv_time;//时间
    private final ImageView ivChat;//用户可点击聊天跳转个人信息页面
    /**
     * Reassigned on every setData call; the click listeners created there read this field when
     * clicked, not when registered.
     */
    private ExploreDetailsBean exploreDetailsBean;

    /**
     * Looks up every child view once from the inflated row, so the layout must contain all these
     * ids; setData only changes their content.
     */
    public ExploreDetailsNewEventView(View sectionItemView, Activity activity) {
        super(sectionItemView);
        this.activity = activity;
        //用户信息
        headerImageView = sectionItemView.findViewById(R.id.headerImageView);
        tv_age = sectionItemView.findViewById(R.id.id_age_text);
        tv_firstName = sectionItemView.findViewById(R.id.tv_kind);
        tv_content = sectionItemView.findViewById(R.id.tv_content);
        tvExploreLimitGender = sectionItemView.findViewById(R.id.tv_type);
        tv_beginTime = sectionItemView.findViewById(R.id.tv_beginTime);
        tv_endTime = sectionItemView.findViewById(R.id.tv_endTime);
        tv_location = sectionItemView.findViewById(R.id.tv_addres);
        tv_nickname = sectionItemView.findViewById(R.id.tv_nickname);

        //性别
        iv_sex = sectionItemView.findViewById(R.id.id_sex_bg);
        tv_action = sectionItemView.findViewById(R.id.tv_action);
        iv = sectionItemView.findViewById(R.id.id_sex_img);
        pay = sectionItemView.findViewById(R.id.tv_pay);
        tv_time = sectionItemView.findViewById(R.id.tv_time);
        ivChat = sectionItemView.findViewById(R.id.iv_chat);

    }

    @Override
    public void setData(AdapterViewBean adapterViewBean) {
        super.setData(adapterViewBean);
        // The cast requires the adapter item for this view type to carry an ExploreDetailsBean.
        exploreDetailsBean = (ExploreDetailsBean) adapterViewBean.getData();
        // Only the exact string "男" selects the male background and icon; any other gender string,
        // including an empty one, gets the female pair.
        if (exploreDetailsBean.getGenderString().equals("男")){
            iv_sex.setBackgroundResource(R.mipmap.evidence_man_bg);
            iv.setImageResource(R.mipmap.evidence_man);
        }else {
            iv_sex.setBackgroundResource(R.mipmap.sex_bg_women);
            iv.setImageResource(R.mipmap.evidence_women);
        }
        // 设置标题: 如果title为空则采用content
        tv_action.setText(!TextUtils.isEmpty(exploreDetailsBean.title)?exploreDetailsBean.title:exploreDetailsBean.content);
        headerImageView.setHeadImageView(exploreDetailsBean.avatar);
        //姓名
        tv_nickname.setText("" + exploreDetailsBean.nickname);
        tv_age.setText(""+exploreDetailsBean.age);
        tv_firstName.setText("" + exploreDetailsBean.secondName);
        tv_content.setText("" + exploreDetailsBean.content);
        // Both stamps go through stampToDate, so beginTime and endTime must hold numeric
        // millisecond values; for a start at 14:30 and an end at 16:00 on 5 March, the row reads
        // "03.05·14:30-03.05·16:00".
        tv_time.setText(stampToDate(""+exploreDetailsBean.beginTime) + "-" + stampToDate(""+exploreDetailsBean.endTime));
        tvExploreLimitGender.setText(exploreDetailsBean.getLimitGenderString());
        // The parts join as mode·payer·price, with the limit-number text appended straight after
        // the price and no separator.
        pay.setText(exploreDetailsBean.getModeString() + "·" + exploreDetailsBean.getwhoPayString() + "·" + exploreDetailsBean.getPrice()+exploreDetailsBean.getLimitNumString());
        //位置
        tv_location.setText("" + exploreDetailsBean.location);
        //选择头像 返回个人信息详情
        headerImageView.setOnHeaderClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FriendDetailsNewActivity.intentMe(activity, exploreDetailsBean.organizer);
            }
        });
        //点击聊天图标 跳转个人信息详情
        ivChat.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Same target as the avatar listener; the chat icon goes through
                // OnNoDoubleClickListener while the avatar uses a plain View.OnClickListener.
                FriendDetailsNewActivity.intentMe(activity, exploreDetailsBean.organizer);
            }
        });
        //位置点击
        tv_location.setOnClickListener(new View.OnClickListener() {
            // A new dialog is built on every tap of the location; it rises from the bottom at full
            // width, and its three buttons are bound below by their ids in dialog_map.
            @Override
            public void onClick(View view) {
                //加载弹框
                final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                        .setContentView(R.layout.dialog_map)
                        .formBottom(true).fullWidth().show();
                //加载点击事件
                alertDialog.setOnclickListener(R.id.btn_open_alimap, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //高德
                        try {
                            // The destination is given as raw lat and lon plus the location name,
                            // which Uri.encode escapes so that spaces or & in it cannot split the
                            // query.
                            String url = "androidamap://route?sourceApplication=softname&sname=我的位置" +
                                    "&dlat=" + exploreDetailsBean.lat +
                                    "&dlon=" + exploreDetailsBean.lon +
                                    "&dname=" + Uri.encode(exploreDetailsBean.location) +
                                    "&dev=0&m=0&t=1";
                            // Intent.getIntent parses the URI string; a malformed one throws
                            // URISyntaxException, which is only printed, so the tap then does
                            // nothing.
                            Intent intent = Intent.getIntent(url);
                            // Without the package installed the user only gets a toast and
                            // startActivity is never called.
                            if (isAvilible(activity, "com.autonavi.minimap")) {      // 判断有没有装高德地图客户端
                                activity.startActivity(intent);
                            } else {
                                ToastUtil.toast("您尚未安装高德地图或地图版本过低");
                            }
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
                alertDialog.setOnclickListener(R.id.btn_choose_baidu, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //百度地图
                        try {
                            // This uses the intent: URI form, where the text after #Intent; sets
                            // the scheme and the package of the resulting Intent; only the encoded
                            // location name is sent as the destination, not lat and lon.
                            String url = "intent://map/direction?origin=我的位置" +
                                    "&destination=" + Uri.encode(exploreDetailsBean.location) +
                                    "&mode=driving&src=yourCompanyName|yourAppName#Intent;" +
                                    "scheme=bdapp;package=com.baidu.BaiduMap;end";
                            Intent intent = Intent.getIntent(url);
                            if (isAvilible(activity, "com.baidu.BaiduMap")) {      // 判断有没有装百度地图客户端
                                activity.startActivity(intent);
                            } else {
                                ToastUtil.toast("您尚未安装百度地图或地图版本过低");
                            }

                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                });
                alertDialog.setOnclickListener(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel only dismisses; the two map buttons leave the dialog open after
                        // launching or toasting.
                        alertDialog.dismiss();
                    }
                });
            }
        });
    }
    /**
     * 判断导航应用是否已安装
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Asks PackageManager for the installed packages with flags 0, copies their names into a
        // list and checks that list for an exact match; a null package list yields false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }


    /**
     * 时间戳转日期字符串
     */
    public static String stampToDate(String s) {
        // Parses s as a long count of milliseconds since the epoch and formats it in the default
        // time zone as month.day·hour:minute, with a 24-hour HH. A non-numeric s such as "null"
        // makes the Long constructor throw NumberFormatException.
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd·HH:mm");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }


}
