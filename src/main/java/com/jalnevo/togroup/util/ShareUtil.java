package com.jalnevo.togroup.util;

import android.app.Activity;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.view.dialog.dialog.ShareDialogNew;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

/**
 * description 分享工具类
 */
public class ShareUtil {

    /**
     * One callback shared by every share; it only shows toasts.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.toast("分享成功");
        }

        /**
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            // Every failure shows the "app not installed" text, whatever the throwable is.
            ToastUtil.toast("分享失败 :未安装该应用");
        }

        /**
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * @param activity 上下文
     * @param title 标题
     * @param content 文案
     * @param url 分享路径
     * @param pic 图片地址
     */
    public static void getShareNewDialog(Activity activity, String title, String content, String url, String pic) {
        ShareDialogNew onekeyShare = new ShareDialogNew(activity,title,content,url,pic);
        // Both dialog overloads pass the same icon set and the same flag to init.
        onekeyShare.init(ShareDialogNew.getData(ShareDialogNew.icon,ShareDialogNew.iconName), true);


    }

    /**
     * @param activity 上下文
     * @param title 标题
     * @param content 文案
     * @param url 分享路径
     * @param pic 图片地址
     */
    public static void getShareNewDialog(Activity activity, String title, String content, String pyq_content, String dt_content, String url, String pic) {
        ShareDialogNew onekeyShare = new ShareDialogNew(activity,title,content,pyq_content,dt_content,url,pic);
        onekeyShare.init(ShareDialogNew.getData(ShareDialogNew.icon,ShareDialogNew.iconName), true);
    }

    /**
     * @param shareImgs 图片地址集合
     * @param data 默认图片地址
     * @return url
     */
    public static String getPic(List<String> shareImgs, String data) {
        String url ="";
        try {
            // Falls back to data when the list is null, empty, or prints as empty.
            if(shareImgs == null || shareImgs.size() == 0 || StringUtil.isEmpty(shareImgs.toString())) {
                if (!StringUtil.isEmpty(data)) {
                    // Only the first parsed entry is used. Any exception while parsing or indexing
                    // is swallowed, leaving "".
                    url = ConvertUtil.stringToList(data).get(0);
                }
            }else{
                // Only the first image is shared.
                url = shareImgs.get(0);
            }
        }catch (Exception e){

        }

        return url;
    }


    /**
     * @param activity 上下文
     * @param share 分享媒体平台标识
     * @param title 标题
     * @param pic 分享路径
     * @param desc 文案
     * @param pic_thumb 缩略图地址
     */
    public static void UMShare(Activity activity,SHARE_MEDIA share,String title,String pic,String desc,String pic_thumb){
        // Here pic is the link being shared, not an image.
        UMWeb web = new UMWeb(pic);
        web.setTitle(title);//标题
        UMImage image = new UMImage(activity, pic_thumb);//网络图片
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述
        new ShareAction(activity).withText(title)
                .withMedia(web)
                .setPlatform(share)
                .setCallback(shareListener).share();
    }


    /**
     * @param activity 上下文
     * @param share 分享媒体平台标识
     * @param title 标题
     * @param pic 分享路径
     * @param desc 文案
     */
    public static void UMShare(Activity activity,SHARE_MEDIA share,String title,String pic,String desc){
        UMWeb web = new UMWeb(pic);
        web.setTitle(title);//标题
        // With no thumbnail address, the launcher icon serves as the thumbnail.
        UMImage image = new UMImage(activity, R.mipmap.ic_launcher);//应用图标
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述
        new ShareAction(activity).withText(title)
                .withMedia(web)
                .setPlatform(share)
                .setCallback(shareListener).share();
    }

    /**
     * @param share
     * @param title
     * @return
     */
    public static String getTitle(String share, String title) {
        // share is used when non-empty; otherwise title is used.
        return !StringUtil.isEmpty(share)?share:title;
    }

    ///分享连接
    public static String shareURL(String shareId) {
        // The id is appended as given. For example, shareId "a1" gives
        // <shareUrl>/activity?shareId=a1.
        String url = UrlConstant.getShareUrl()+"/activity"+"?";
        url = url +"shareId="+shareId;
        return url;
    }

    public static String shareURLFriend(String shareId) {
        // Same shape as shareURL, but under the /monent path.
        String url = UrlConstant.getShareUrl()+"/monent"+"?";
        url = url +"shareId="+shareId;
        return url;
    }

    public static String shareURLApp() {
        String url = UrlConstant.getShareUrl()+"/app";
        return url;
    }


    public static String shareURLInvite(String inviteId){
        // This query parameter is named id, not shareId.
        String url = UrlConstant.getShareUrl()+"/invite"+"?";
        url = url +"id="+inviteId;
        return url;
    }

    public static String shareURLInviteRegister(String inviteId){
        // Same id parameter as shareURLInvite, but under /reg.
        String url = UrlConstant.getShareUrl()+"/reg"+"?";
        url = url +"id="+inviteId;
        return url;
    }

}
