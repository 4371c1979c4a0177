/*
 * Builds and shows a share dialog. init inflates the layout, binds the caller's icon-and-label
 * maps (as built by getData) to one grid, and shows the dialog full width. Tapping a cell passes
 * the stored title, link, description and picture to ShareUtil.UMShare for the platform at that
 * position, then dismisses the dialog. The constructors store this share content and put default
 * text in place of an empty title or description.
 */
package com.jalnevo.togroup.view.dialog.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.util.ShareUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享的dialog
 */

public class ShareDialogNew {

    /**
     * icon and iconName are parallel arrays: index i of each describes one target, and their order
     * must match the positions in btnlistener (0 WeChat friend, 1 moments, 2 QQ, 3 Weibo).
     */
    public static final int[] icon = {
            R.mipmap.iv_login_wx,
            R.mipmap.logo_circle,
            R.mipmap.logo_qq,
            R.mipmap.logo_weibo
    };
    public static final String[] iconName = {"微信好友", "朋友圈", "QQ", "新浪微博"};

    /**
     * Holds the same four targets in the same order as icon and iconName.
     */
    public static final int[] iconFriend = {
            R.mipmap.iv_login_wx,
            R.mipmap.logo_circle,
            R.mipmap.logo_qq,
            R.mipmap.logo_weibo
    };
    public static final String[] iconNameFriend = {"微信好友", "朋友圈", "QQ", "新浪微博"};

    private SimpleAdapter sim_adapter;
    /**
     * Assigned only in init, so closeDialog does nothing if init has not run.
     */
    private AlertDialog alertDialog;

    private Activity activity;
    private Dialog mCameraDialog;

    private String title = "";                  //分享标题
    private String titleCircle = "";            //分享朋友圈标题
    private String url = "";                    //分享链接
    private String descb = "";                  //分享内容
    private String descbCircle = "";            //分享朋友圈内容
    private String pic = "";                    //分享图片


    /**
     * This constructor leaves titleCircle and descbCircle empty, so the moments share falls back
     * to title and descb.
     */
    public ShareDialogNew(Activity activity, String title, String descb,
                          String url, String pic) {

        this.activity = activity;
        // Null or empty titles and descriptions get fixed defaults, while url and pic are stored
        // as given.
        this.title = StringUtil.isEmpty(title) ? "谷谷乐" : title;
        this.url = url;
        this.descb = StringUtil.isEmpty(descb) ? "share.example" : descb;
        this.pic = pic;
    }

    public ShareDialogNew(Activity activity, String title, String titleCircle, String descb,String descbCircle,
                          String url, String pic) {

        this.activity = activity;
        this.title = StringUtil.isEmpty(title) ? "谷谷乐" : title;
        this.titleCircle = StringUtil.isEmpty(titleCircle) ? "谷谷乐" : titleCircle;
        this.url = url;
        this.descb = StringUtil.isEmpty(descb) ? "share.example" : descb;
        this.descbCircle = StringUtil.isEmpty(descbCircle) ? "share.example" : descbCircle;
        this.pic = pic;
    }

    /**
     * Each map in filesArray must carry an "image" drawable id and a "text" label to match the
     * from and to bindings below.
     */
    public void init(List<Map<String, Object>> filesArray, boolean isFriend) {

        RelativeLayout mainView = (RelativeLayout) LayoutInflater.from(activity).inflate(
                R.layout.dialog_share_view_new, null);
        GridView pickerStyle = (GridView) mainView.findViewById(R.id.gv_share_activity);
        GridView pickerStyleFriend = (GridView) mainView.findViewById(R.id.gv_share_friend);

        String[] from = {"image", "text"};
        int[] to = {R.id.image, R.id.text,};

        sim_adapter = new SimpleAdapter(activity, filesArray, R.layout.dialog_share_item, from, to);

        pickerStyle.setVisibility(View.VISIBLE);
        pickerStyleFriend.setVisibility(View.GONE);
        // Only the first grid is shown and wired to the click listener, and the second stays
        // hidden.
        pickerStyle.setAdapter(sim_adapter);
        pickerStyle.setOnItemClickListener(btnlistener);

        // The shown dialog is kept so the click listener can dismiss it.
        alertDialog = new AlertDialog.Builder(activity)
                .setContentView(mainView)
                .fullWidth()
                .setCancelable(true)
                .show();

    }

    /**
     * The loop runs over icon.length, so iconName needs at least as many entries, or an
     * ArrayIndexOutOfBoundsException is thrown. For example, four icons and four names give four
     * maps.
     */
    public static List<Map<String, Object>> getData(int[] icon, String[] iconName) {
        List<Map<String, Object>> data = new ArrayList<>();

        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            data.add(map);
        }
        return data;
    }

    private AdapterView.OnItemClickListener btnlistener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The position is the cell's index in the adapter list, so it follows the order of the
            // list passed to init.
            switch (position) {

                case 0: // 微信好友
                    ShareUtil.UMShare(activity, SHARE_MEDIA.WEIXIN, title, url, descb, pic);
                    break;
                case 1: // 朋友圈
                    // With the seven-argument constructor, both fields were defaulted to non-empty
                    // text, so this branch is always taken. With the five-argument one, both are
                    // empty, so the else branch shares the general title and description.
                    if (!(TextUtils.isEmpty(titleCircle)) && !(TextUtils.isEmpty(descbCircle))){
                        ShareUtil.UMShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, titleCircle, url, descbCircle, pic);
                    }else {
                        ShareUtil.UMShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, url, descb, pic);
                    }
                    break;
                case 2: // QQ好友
                    ShareUtil.UMShare(activity, SHARE_MEDIA.QQ, title, url, descb, pic);
                    break;
                case 3: // 新浪微博
                    ShareUtil.UMShare(activity, SHARE_MEDIA.SINA, title, url, descb, pic);
                    break;
                // Reached only if the list given to init has a fifth entry, and this call passes
                // no picture.
                case 4:
                    ShareUtil.UMShare(activity, SHARE_MEDIA.SMS, title, url, descb);
                    break;
                default:
                    break;
            }
            // Runs for every tap, including positions that match no case.
            closeDialog();
        }


    };

    /**
     * 关闭Dialog
     */
    private void closeDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }




}
