/*
 * Gathers shared constants for media folder paths, a selected-photo key, user-facing hint messages
 * and a one-day duration.
 */
package com.jalnevo.togroup.constant;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UrlConstants {

    public static final String COMPRESSOR ="Compressor";
    public static final String SDCARD_IMAGE ="/sdcard/Image/";
    public static final String SDCARD_VIDEO ="/sdcard/Video/";


    public static final String SELECTED_PHOTO = "selected_photo";


    // 时间在类加载时确定
    public static String loadingWarningHint = "您的帐号于"
            +new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()) +
            "\n在其他设备进行登陆，若有密码泄漏请及时修改。";

    public static String firstHint = "您发布的付费活动，提现时系统将会收取6%手续费。";

    public static String payingForOk = "支付成功，请耐心等待组织者审核";

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86400000.
     */
    public static final int ONEDAY=86400000;
}
