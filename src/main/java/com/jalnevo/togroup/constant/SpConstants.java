/*
 * Collects the string keys used for saved settings: SP_FILE_NAME names the storage file and each
 * other constant is a key inside it, for tokens, login and profile data, payment counts and cached
 * objects.
 */
package com.jalnevo.togroup.constant;

/**
 * <p>类描述：sp键 存放处</p>
 */
public class SpConstants {
    //sp文件
    public static final String SP_FILE_NAME="togroup";

    public static final String USRE_TOKEN="user_token";//用户TOKEN

    public static final String DEVICE_TOKEN="device_token";//用户DEVICE_TOKEN

    public static final String FIRST_LOGIN="first_login";//是否首次登陆

    public static final String FIRST_ACT="first";//是否首次进入

    public static final String GROUPEDETAIL_MUTELIST="GroupDetailMuteList";//群详情MUTELIST

    /**
     * The stored keys "pwd" and "login" do not follow the constant names, so look them up here;
     * changing either string leaves values already saved under the old key unread.
     */
    public static final String LOGIN_PWD="pwd";

    public static final String LOGIN_USERID="login";

    public static final String PROFILE="profile";//完善信息

    public static final String PROFILE_CITY="city";

    public static final String ACCOUNT="account";

    public static final String PAY="pay";

    public static final String EVENT_DATA="event_cache";

    public static final String VOUCHER_PUBLISH_NUM="voucher_Publish_num";//发布的付费活动数量

    public static final String VOUCHER_APPLY_NUM="voucher_Apply_num";//申请人数

    public static final String WALLETBEAN="wallet_bean";//钱包账户对象

    public static final String VIEW="view";

    public static final String FIRST_OPEN="first_open";//是否是第一次打开APP
}
