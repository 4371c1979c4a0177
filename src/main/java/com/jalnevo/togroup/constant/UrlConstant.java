/*
 * Holds the server addresses and REST endpoint strings the app uses to reach its backend, all
 * fixed when the class is first loaded. getUrl picks a default host from a local switch. BASE
 * takes the JVM system property togroup.server if it is set and that default otherwise. BASE_URL
 * appends /api to BASE, and every URL_ constant appends a path to BASE_URL. getShareUrl builds a
 * share address from BASE when the property overrode the default, and from its own copy of the
 * switch otherwise. The download address constants at the end are literal strings that never
 * depend on BASE.
 */
package com.jalnevo.togroup.constant;

/**
 * Declares only static members and no constructor, so the implicit public constructor exists but
 * is never needed; callers read fields directly, as UrlConstant.URL_USERS_LOGIN. Fields inherited
 * from UrlConstants are reachable through this class too, and by Java's hiding rule a same-named
 * field declared here would be the one read through UrlConstant.
 */
public class UrlConstant extends UrlConstants {
    /**
     * Plain string literals like this one are compile-time constants, so javac copies the value
     * into every class that reads it; changing one means recompiling those readers. getUrl has no
     * case for this host.
     */
    public static final String BASE_KEVIN = "http://192.168.1.251:10001";
    /**
     * Not one of the hosts getUrl can return, so BASE uses it only if togroup.server is set to
     * this exact value at startup.
     */
    public static final String Dev_Debug_ToGroup = "http://192.168.1.125:10001";

    /**
     * Also outside getUrl's switch; it becomes BASE only through the togroup.server property.
     */
    public static final String BASE_DEBUG = "http://203.0.113.10:10020";       //调试用

    /**
     * Same host as BASE_DEBUG on another port, and likewise reachable only by passing it as
     * togroup.server.
     */
    public static final String BASE_DEBUG_KEVIN = "http://203.0.113.10:10030";       //调试用
    /**
     * Returned by getUrl for case 2 and for the default branch, so it is the host in use whenever
     * togroup.server is unset and activeBase stays 2. It is HTTPS, while the test and debug hosts
     * above are plain HTTP.
     */
    public static final String BASE_RELEASE = "https://app.example";         //正式用

    //新改版测试地址
    public static final String BASE_NEW = "http://192.168.1.202:3000";
    /**
     * Case 1 in both getUrl and getShareUrl; BASE_NEW on the line before is case 0.
     */
    public static final String BASE_NEW_TEXT = "http://203.0.113.10:3000";

    public static final String BASE_BANBEN = "";       //版本用

    /**
     * A complete address that is not built from BASE, so overriding togroup.server does not move
     * it.
     */
    public static final String SHARE_IMG = "http://download.app.example/image/jpgredpacket.jpg";//分享用图片

    /**
     * The only non-final field here, so any code can flip it at run time and later reads see the
     * last write; nothing in this class reads it, and the endpoint strings do not depend on it.
     */
    public static boolean configAllowLog = true;

    /**
     * Evaluated once during class initialization. System.getProperty returns the togroup.server
     * value if set, otherwise the default, here getUrl(), which with activeBase 2 gives
     * BASE_RELEASE. The property must therefore be set before anything first touches UrlConstant;
     * setting it later changes neither BASE nor any URL_ field. Java evaluates getUrl() as the
     * argument even when the property is set. Because BASE depends on a runtime call it is not a
     * compile-time constant, so other classes read it from here at run time.
     */
    public static final String BASE = System.getProperty("togroup.server", getUrl());
    /**
     * Every URL_ endpoint below is BASE_URL plus a path; with no property set, URL_USERS_LOGIN is
     * BASE_RELEASE, then /api, then /users/login. A static field must be declared above any field
     * whose initializer reads it by simple name, or javac rejects the forward reference, so new
     * endpoints belong below this line.
     */
    public static final String BASE_URL = BASE + "/api";

    /**
     * Takes no input and reads no mutable state, so it returns the same host on every call;
     * activeBase is a local constant, and choosing another server means editing it here.
     * getShareUrl holds its own copy of this switch, and the two values must match. Otherwise,
     * with no property set, getShareUrl finds BASE equal to getUrl(), takes its own switch and
     * builds share links on a different host than the API calls use.
     */
    public static String getUrl(){
        // 2 selects the release server
        final int activeBase = 2;
        // With activeBase fixed at 2 only the case 2 branch runs; cases 0 and 1 run only after the
        // constant is edited.
        switch (activeBase) {
            case 0:
                return BASE_NEW;
            case 1:
                return BASE_NEW_TEXT;
            case 2:
                // Hands back the BASE_RELEASE constant itself, which is what BASE holds when no
                // property is given.
                return BASE_RELEASE;
            default:
                // Any value other than 0, 1 or 2 also falls back to the release host, so an
                // out-of-range activeBase never yields null.
                return BASE_RELEASE;
        }
    }

    /**
     * Trace without the property: BASE equals getUrl(), the test is false, and the switch returns
     * BASE_RELEASE plus /share. With togroup.server set to a host H that differs from the default,
     * the test is true and the result is H plus /share. The share path hangs off BASE directly,
     * not BASE_URL, so it has no /api segment. Unlike the URL_ fields it is rebuilt on each call,
     * though its inputs cannot change after loading.
     */
    public static String getShareUrl(){
        // Comparing against getUrl() is how the method detects that the property replaced the
        // default. A property equal to the default looks the same as no property and takes the
        // switch, which still gives BASE plus /share as long as both activeBase values agree.
        if (!BASE.equals(getUrl())) {
            // BASE already holds the override, so this return skips the switch and its activeBase
            // has no effect on this branch.
            return BASE + "/share";
        }
        // 2 selects the release server
        final int activeBase = 2;
        // Mirrors getUrl's selection: 0 and 1 give the test hosts, while 2 and any other value
        // give the release host, each with /share appended.
        switch (activeBase) {
            case 0:
                // Matches getUrl's case 0 plus the suffix, so share links and API calls stay on
                // the same test host.
                return BASE_NEW+"/share";
            case 1:
                return BASE_NEW_TEXT+"/share";
            case 2:
                return BASE_RELEASE+"/share";
            default:
                // This default mirrors getUrl's default, so for an out-of-range activeBase both
                // methods still resolve to the release host.
                return BASE_RELEASE+"/share";
        }
    }

    /**
     * 发送验证码接口
     */
    public static final String URL_USERS_SENDCODE = BASE_URL + "/users/sendCode";
    /**
     * 验证验证码接口
     */
    public static final String URL_USERS_VERIFYCODE = BASE_URL + "/users/verifyCode";
    /**
     * 注册接口
     */
    public static final String URL_USERS_REGISTER = BASE_URL + "/users/register";
    /**
     * web端完善用户信息接口
     */
    public static final String URL_USERS_REGISTER_WEBUSER = BASE_URL + "/users/replenishUserInfo";
    /**
     * 判断是否注册
     */
    public static final String URL_USERS_IS_REGISTER = BASE_URL + "/users/verifyAccount";
    /**
     * 验证码登录
     */
    public static final String URL_USERS_CODE_LOGIn = BASE_URL + "/users/codeLogin";
    /**
     * 密码登录
     */
    public static final String URL_USERS_LOGIN = BASE_URL + "/users/login";
    /**
     * 广场所有动态列表
     */
    public static final String URL_MOMENTS_ALLLIST = BASE_URL + "/moments/nearly";

    /**
     * 全部动态列表
     */
    public static final String URL_MOMENTS_ALLLISTS = BASE_URL + "/moments/allList";
    /**
     * 所有类型接口
     */
    public static final String URL_ACTIVITY_ALLTYPE = BASE_URL + "/activity/allType";
    /**
     * 广场创建动态接口
     */
    public static final String URL_MOMENTS_CREATEFRI = BASE_URL + "/moments/create";
    /**
     * 广场点赞接口
     */
    public static final String URL_MOMENTS_LIKE = BASE_URL + "/moments/like";
    /**
     * 好友朋友圈和个人朋友圈
     */
    public static final String URL_MOMENTS_FRICIRCLE = BASE_URL + "/moments";
    /**
     * 个人朋友圈列表
     */
    public static final String URL_MOMENTS_PERSONLIST = BASE_URL + "/moments/personList";
    /**
     * 删除动态
     */
    public static final String URL_MOMENTS_DELETE = BASE_URL + "/moments/delete";
    /**
     * 举报用户
     */
    public static final String URL_MOMENTS_REPORT = BASE_URL + "/platform/reportUser";
    /**
     * 话题标签列表
     */
    public static final String URL_MOMENTS_TOPICLIST = BASE_URL + "/moments/topicList";
    /**
     * 根据话题标签帖子列表
     */
    public static final String URL_MOMENTS_TOPICPOSTLIST = BASE_URL + "/moments/topicPostList";
    /**
     * 获取朋友圈动态的所有评论
     */
    public static final String URL_MOMENTS_ALLCOMMENt = BASE_URL + "/moments/allComments";
    /**
     * 系统消息
     */
    public static final String URL_MOMENTS_SYSMSG = BASE_URL + "/chat/getSystemNotice";
    /**
     * 活动评论列表
     */
    public static final String URL_ACTIVITY_COMMENTLIST = BASE_URL + "/activity/commentList";
    /**
     * 活动评论
     */
    public static final String URL_ACTIVITY_COMMENT = BASE_URL + "/activity/comment";
    /**
     * 活动回复
     */
    public static final String URL_ACTIVITY_REPLY = BASE_URL + "/activity/reply";
    /**
     * 删除活动评论
     */
    public static final String URL_ACTIVITY_DELETECOMMENT = BASE_URL + "/activity/deleteComment";

    /**
     * These four moment comment paths parallel the /activity commentList, comment, reply and
     * deleteComment endpoints above but live under /moments. Like every URL_ field they are
     * BASE_URL plus the path.
     */
    public static final String URL_MOMENTS_COMMENTLIST = BASE_URL + "/moments/commentList";
    public static final String URL_MOMENTS_COMMENT = BASE_URL + "/moments/comment";
    public static final String URL_MOMENTS_REPLYCOMMENT = BASE_URL + "/moments/reply";
    /**
     * Deleting a comment has its own path rather than a flag on the comment endpoint, so callers
     * pick the address by operation.
     */
    public static final String URL_MOMENTS_DELETECOMMENT = BASE_URL + "/moments/deleteComment";
    /**
     * 所有好友
     */
    public static final String URL_FRIEND_ALLFRI = BASE_URL + "/friend/list";
    /**
     * 验证列表
     */
    public static final String URL_FRIEND_AUDITLIST = BASE_URL + "/friend/auditList";
    /**
     * 搜索好友
     */
    public static final String URL_FRIEND_SEARCHFRI = BASE_URL + "/friend/search";
    /**
     * 添加好友
     */
    public static final String URL_FRIEND_INITFRI = BASE_URL + "/friend/add";
    /**
     * 修改好友状态
     */
    public static final String URL_FRIEND_MODIFYSTATUS = BASE_URL + "/friend/modifyStatus";
    /**
     * 同意好友
     */
    public static final String URL_FRIEND_AGREE = BASE_URL + "/friend/agree";
    /**
     * 拒绝好友申请
     */
    public static final String URL_FRIEND_REFUSE = BASE_URL + "/friend/refuse";
    /**
     * 删除好友
     */
    public static final String URL_FRIEND_DELETE = BASE_URL + "/friend/delete";
    /**
     * 可能认识的人
     */
    public static final String URL_FRIEND_MAYBE_RECOGNIZE = BASE_URL + "/friend/maybeRecognize";
    /**
     * 等待添加好友
     */
    public static final String URL_FRIEND_WAIT_FRIEND = BASE_URL + "/friend/getPhonelist_waitAddFriend";
    /**
     * 邀请通讯录好友
     */
    public static final String URL_FRIEND_INVITE_FRIEND = BASE_URL + "/friend/getPhonelist_inviteFriend";
    /**
     * 搜索邀请通讯录好友
     */
    public static final String URL_FRIEND_SEARCH_INVITE_FRIEND = BASE_URL + "/friend/searchPhonelist_inviteFriend";

    /**
     * 查询退出群
     */
    public static final String URL_GROUPCHAT_NOTJOIN = BASE_URL + "/group/notJoin";
    /** 群聊信息 */
    public static final String URL_GROUPCHAT_INFO = BASE_URL + "/group/info";
    /**
     * 群列表
     */
    public static final String URL_GROUPCHAT_LIST = BASE_URL + "/group/list";
    /**
     * 创建群聊
     */
    public static final String URL_GROUPCHAT_CREATE = BASE_URL + "/group/create";
    /**
     * 加入群聊
     */
    public static final String URL_GROUPCHAT_JOIN = BASE_URL + "/group/join";
    /**
     * 转让群主
     */
    public static final String URL_GROUPCHAT_TRANSFER = BASE_URL + "/group/transfer";
    /**
     * 群主踢人
     */
    public static final String URL_GROUPCHAT_REMOVE = BASE_URL + "/group/kick";
    /**
     * 解散群聊
     */
    public static final String URL_GROUPCHAT_DEL = BASE_URL + "/group/delete";
    /**
     * 群成员退出群聊
     */
    public static final String URL_GROUPCHAT_EXIT = BASE_URL + "/group/quit";
    /**
     * 群聊重命名
     */
    public static final String URL_GROUPCHAT_RENAME = BASE_URL + "/group/rename";
    /**
     * 查询是否在群聊
     */
    public static final String URL_GROUPCHAT_CHECK = BASE_URL + "/group/isMember";
    /**
     * 更新群聊消息保存状态
     */
    public static final String URL_UPDATE_GRUOP = BASE_URL + "/group/updateSaveStatus";

    /**
     * 活动列表
     */
    public static final String URL_ACTIVITY_LSIT = BASE_URL + "/activity/list";
    /**
     * 活动详情
     */
    public static final String URL_ACTIVITY_DETAIL = BASE_URL + "/activity/detail";
    /**
     * 创建活动
     */
    public static final String URL_ACTIVITY_CREATE = BASE_URL + "/activity/create";
    /**
     * 活动轮播图
     */
    public static final String URL_ACTIVITY_BANNER = BASE_URL + "/platform/actBanner";
    /**
     * 活动报名
     */
    public static final String URL_ACTIVITY_APPLY = BASE_URL + "/activity/apply";
    /**
     * 删除活动
     */
    public static final String URL_ACTIVITY_DELETE = BASE_URL + "/activity/delete";
    /**
     * 审核列表
     */
    public static final String URL_ACTIVITY_AUDITLIST = BASE_URL + "/activity/auditList";
    /**
     * 通过列表
     */
    public static final String URL_ACTIVITY_PASSLIST = BASE_URL + "/activity/passList";
    /**
     * 同意申请
     */
    public static final String URL_ACTIVITY_AGREE = BASE_URL + "/activity/agree";
    /**
     * 拒绝申请
     */
    public static final String URL_ACTIVITY_REFUSE = BASE_URL + "/activity/refuse";
    /**
     * 收藏活动
     */
    public static final String URL_ACTIVITY_COLLECT = BASE_URL + "/activity/collect";

    /**
     * 活动：支付宝支付
     */
    public static final String URL_TRADE_ACT_ALIPAY = BASE_URL + "/trade/aliPayAct";
    /**
     * 活动：微信支付
     */
    public static final String URL_TRADE_ACT_WEIXINPAY = BASE_URL + "/trade/wxPayAct";
    /**
     * 活动：豆宝豆币支付统一入口
     */
    public static final String URL_TRADE_ACT_PLATFORMPAY = BASE_URL + "/trade/platformPayAct";
    /**
     * 申请：支付宝支付
     */
    public static final String URL_TRADE_APPLY_ALIPAY = BASE_URL + "/trade/aliPayApply";
    /**
     * 申请：微信支付
     */
    public static final String URL_TRADE_APPLY_WXPAY = BASE_URL + "/trade/wxPayApply";
    /**
     * 申请：豆宝豆币支付统一入口
     */
    public static final String URL_TRADE_APPLY_PLATFORMPAY = BASE_URL + "/trade/platformPayApply";


    /**
     * 支付宝提现
     */
    public static final String URL_TRADE_ALIPAY_WITHDRAW = BASE_URL + "/trade/alipayWithdraw";
    /**
     * 微信提现
     */
    public static final String URL_TRADE_WX_WITHDRAW = BASE_URL + "/trade/wxWithdraw";
    /**
     * 用户每日签到
     */
    public static final String URL_USERS_SIGN = BASE_URL + "/users/sign";
    /**
     * 微信充值
     */
    public static final String URL_TRADE_WXRECHARGE = BASE_URL + "/trade/wxRecharge";
    /**
     * 支付宝充值
     */
    public static final String URL_TRADE_ALIPAYRECHARGE = BASE_URL + "/trade/alipayRecharge";
    /**
     * 豆币兑换
     */
    public static final String URL_TRADE_CHANGE_MONEY = BASE_URL + "/trade/exchangeMoney";

    /**
     * Built like the other trade endpoints, as BASE_URL plus /trade/fcRecharge, so it follows a
     * togroup.server override too.
     */
    public static final String URL_TRADE_FC_RECHARGE = BASE_URL + "/trade/fcRecharge";


    /**
     * 创建paymentIntent
     */
    public static final String URL_TRADE_PAYMENT_INTENT = BASE_URL + "/trade/createPaymentIntent";


    /**
     * 验证paymentIntent
     */
    public static final String URL_TRADE_CONFIRM_PAYMENT_INTENT = BASE_URL + "/trade/confirmPaymentIntent";

    /**
     * 我的钱包
     */
    public static final String URL_USER_CHECK_MONEY = BASE_URL + "/users/myWallet";
    /**
     * Lives under /trade, while the wallet query just above it is under /users.
     */
    public static final String URL_USER_GET_TRUE_MONEY = BASE_URL + "/trade/getAmountFromWithdraw";


    /**
     * 投诉客服
     */
    public static final String URL_PLATFORM_COMPLAIN = BASE_URL + "/platform/complain";
    /**
     * 意见反馈
     */
    public static final String URL_PLATFORM_FEEDBACK = BASE_URL + "/platform/feedback";

    /**
     * 我的收藏列表
     */
    public static final String URL_ACTIVITY_MYCOLLECT = BASE_URL + "/activity/myCollect";
    /**
     * 交易明细
     */
    public static final String URL_TRADE_RECORD = BASE_URL + "/trade/record";


    /**
     * Fixed at class load like every URL_ field, so it cannot be redirected afterwards.
     */
    public static final String URL_TRADE_RECHARGE_LIST = BASE_URL + "/trade/rechargeList";

    /**
     * 我的活动
     */
    public static final String URL_USERS_MY_ACTIVITY = BASE_URL + "/users/myActivity";
    /**
     * 申请认证
     */
    public static final String URL_USERS_UPLOADAUTH = BASE_URL + "/users/uploadAuth";

    /**
     * 申请端-订单列表-获取状态条数
     */
    public static final String URL_ORDER_APPLY_NUM = BASE_URL + "/order/applyNum";
    /**
     * 申请端-订单列表-全部（全部、审核拒绝）
     */
    public static final String URL_ORDER_APPLY_ALL = BASE_URL + "/order/allApply";
    /**
     * 申请端-订单列表-待支付
     */
    public static final String URL_ORDER_APPLY_UNPAY = BASE_URL + "/order/unpayApply";
    /**
     * 申请端-订单列表-待审核
     */
    public static final String URL_ORDER_APPLY_UNAUDIT = BASE_URL + "/order/unAuditApply";
    /**
     * 申请端-订单列表-进行中（已通过、未开始、进行中）
     */
    public static final String URL_ORDER_APPLY_PENDING = BASE_URL + "/order/pendingApply";
    /**
     * 申请端-订单列表-未评价
     */
    public static final String URL_ORDER_APPLY_UNCOMMENT = BASE_URL + "/order/unCommentApply";
    /**
     * 申请端-订单列表-已完成 （已结束、已评价）
     */
    public static final String URL_ORDER_APPLY_FINISH = BASE_URL + "/order/finishApply";
    /**
     * 发布端-订单列表-获取状态条数
     */
    public static final String URL_ORDER_PUBLISH_NUM = BASE_URL + "/order/publishNum";
    /**
     * 发布端-订单列表-全部（全部、审核拒绝）
     */
    public static final String URL_ORDER_PUBLISH_ALL = BASE_URL + "/order/allPublish";
    /**
     * 发布端-订单列表-待支付
     */
    public static final String URL_ORDER_PUBLISH_UNPAY = BASE_URL + "/order/unpayAct";
    /**
     * 发布端-订单列表-待审核
     */
    public static final String URL_ORDER_PUBLISH_UNAUDIT = BASE_URL + "/order/unAuditAct";
    /**
     * 发布端-订单列表-进行中（已通过、未开始、进行中）
     */
    public static final String URL_ORDER_PUBLISH_PENDING = BASE_URL + "/order/pendingAct";
    /**
     * 发布端-订单列表-未评价
     */
    public static final String URL_ORDER_PUBLISH_UNCOMMENT = BASE_URL + "/order/unCommentAct";
    /**
     * 发布端-订单列表-已完成 （已结束、已评价）
     */
    public static final String URL_ORDER_PUBLISH_FINISH = BASE_URL + "/order/finishAct";

    /**
     * 订单评论-未评论列表
     */
    public static final String URL_ORDER_UN_COMMENT_LIST = BASE_URL + "/order/unCommentList";
    /**
     * 订单评论-申请/发布端对组织/主办方
     */
    public static final String URL_ORDER_APPLIER_COMMENT_ORGANIZER = BASE_URL + "/order/applierCommentOrganizer";
    /**
     * 订单评论-组织/主办方对申请/发布端
     */
    public static final String URL_ORDER_ORGANIZER_COMMENT_APPLIER = BASE_URL + "/order/organizerCommentApplier";

    /**
     * 发布端-已评论列表（非表情）
     */
    public static final String URL_ORDER_PUBLISH_COM_LIST = BASE_URL + "/order/publishComList";
    /**
     * 新发布端-已评论列表（表情）
     */
    public static final String URL_ORDER_NEW_PUBLISH_COM_LIST = BASE_URL + "/order/publishComList_new";
    /**
     * 新申请端-已评论列表（表情）
     */
    public static final String URL_ORDER_NEW_APPLY_COM_LIST = BASE_URL + "/order/applyComList_new";
    /**
     * 申请端-已评论列表（非表情）
     */
    public static final String URL_ORDER_APPLY_COM_LIST = BASE_URL + "/order/applyComList";

    /**
     * 订单评论列表
     */
    public static final String URL_ORDER_COMMENT_LIST = BASE_URL + "/order/commentList";

    /**
     * 获取用户的信息
     */
    public static final String URL_USERS_PROFILE = BASE_URL + "/users/profile";
    /**
     * 修改个人信息
     */
    public static final String URL_USERS_MODIFYPROFILE = BASE_URL + "/users/modifyProfile";
    /**
     * 我的钱包
     */
    public static final String URL_USER_WALLET = BASE_URL + "/users/myWallet";


    /**
     * 搜索用户
     */
    public static final String URL_USERS_SEARCH = BASE_URL + "/users/search";

    /**
     * 用戶拉黑
     */
    public static final String URL_PLATFROM_BLACK_USER = BASE_URL + "/platform/blockUser";

    /**
     * 用戶黑名单列表
     */
    public static final String URL_PLATFROM_BLACK_USER_LIST = BASE_URL + "/platform/blockUserList";

    /**
     * 用戶解除黑名单列表
     */
    public static final String URL_PLATFROM_CANCEL_BLACK_USER = BASE_URL + "/platform/cancelBlockUser";
    /**
     * 重置登录密码
     */
    public static final String URL_USERS_RESETLOGINPASSWORD = BASE_URL + "/users/resetLoginPassword";
    /**
     * 修改登录密码
     */
    public static final String URL_USERS_MODIFYLOGINPASSWORD = BASE_URL + "/users/modifyLoginPassword";
    /**
     * 修改手机号
     */
    public static final String URL_USERS_MODIFYPHONE = BASE_URL + "/users/modifyPhone";
    /**
     * 初始化交易密码
     */
    public static final String URL_USERS_INITTRADEPASSWORD = BASE_URL + "/users/initTradePassword";
    /**
     * 修改交易密码
     */
    public static final String URL_USERS_MODIFYTRADEPASSWORD = BASE_URL + "/users/modifyTradePassword";
    /**
     * 重置交易密码
     */
    public static final String URL_USERS_RESET_TRADE_PASSWORD = BASE_URL + "/users/resetTradePassword";
    /**
     * 记录用戶的ip地址
     */
    public static final String URL_USERS_RECORDIP = BASE_URL + "/users/recordIp";
    /**
     * 宝盒列表
     */
    public static final String URL_USERS_BOSLIX = BASE_URL + "/box/list";
    /**
     * 变更宝盒手机号
     */
    public static final String URL_USERS_RECHANGEPHONE = BASE_URL + "/box/rechangePhone";
    /**
     * 兑换活动
     */
    public static final String URL_USERS_EXCHANGE = BASE_URL + "/box/exchangeAct";
    /**
     * 兑换咖啡
     */
    public static final String URL_USERS_EXCHANGE_COFFEE = BASE_URL + "/box/exchangeCoffee";

    /**
     * 邀请信息
     */
    public static final String URL_USERS_INVITE_INFO = BASE_URL + "/users/getVisit";
    /**
     * 邀请详情
     */
    public static final String URL_USERS_INVITE_DETAIL = BASE_URL + "/users/getVisitDetail";


    /**
     * 获取商家信息
     */
    public static final String URL_SHOP_PROFILE = BASE_URL + "/shop/profile";
    /**
     * 完善商家信息
     */
    public static final String URL_SHOP_REPLENISH_SHOP_INFO = BASE_URL + "/shop/replenishShopInfo";
    /**
     * 修改商家信息
     */
    public static final String URL_SHOP_MODIFY_PROFILE = BASE_URL + "/shop/modifyProfile";
    /**
     * 商务信息列表
     */
    public static final String URL_SHOP_BUSINESS_LIST = BASE_URL + "/shopBusiness/list";
    /**
     * 修改商务信息
     */
    public static final String URL_SHOP_BUSINESS_MODIFY = BASE_URL + "/shopBusiness/modify";
    /**
     * 添加商务
     */
    public static final String URL_SHOP_BUSINESS_ADD = BASE_URL + "/shopBusiness/add";
    /**
     * 删除商务
     */
    public static final String URL_SHOP_BUSINESS_DELE = BASE_URL + "/shopBusiness/dele";
    /**
     * 场地列表
     */
    public static final String URL_SHOP_PLACE_LIST = BASE_URL + "/shopPlace/list";
    /**
     * 添加场地
     */
    public static final String URL_SHOP_PLACE_ADD = BASE_URL + "/shopPlace/add";
    /**
     * 修改场地
     */
    public static final String URL_SHOP_PLACE_MODIFY = BASE_URL + "/shopPlace/modify";
    /**
     * 删除价格
     */
    public static final String URL_SHOP_PRICE_DELE = BASE_URL + "/shopPrice/dele";
    /**
     * 价格列表
     */
    public static final String URL_SHOP_PRICE_LIST = BASE_URL + "/shopPrice/list";
    /**
     * 添加价格
     */
    public static final String URL_SHOP_PRICE_ADD = BASE_URL + "/shopPrice/add";
    /**
     * 修改价格
     */
    public static final String URL_SHOP_PRICE_MODIFY = BASE_URL + "/shopPrice/modify";
    /**
     * 删除预约
     */
    public static final String URL_SHOP_BOOK_DELE = BASE_URL + "/shopBook/dele";
    /**
     * 预约列表
     */
    public static final String URL_SHOP_BOOK_LIST = BASE_URL + "/shopBook/list";
    /**
     * 取消预约
     */
    public static final String URL_SHOP_BOOK_HAND_CANNEL_BOOK = BASE_URL + "/shopBook/handCannelBook";
    /**
     * 确认预约
     */
    public static final String URL_SHOP_BOOK_HAND_BOOK = BASE_URL + "/shopBook/handBook";
    /**
     * 新增预约
     */
    public static final String URL_SHOP_BOOK_HAND_ADD = BASE_URL + "/shopBook/add";
    /**
     * 同意订单
     */
    public static final String URL_SHOP_ORDER_AGREE = BASE_URL + "/shopOrder/agree";
    /**
     * 订单列表
     */
    public static final String URL_SHOP_ORDER_LIST = BASE_URL + "/shopOrder/list";
    /**
     * 拒绝订单
     */
    public static final String URL_SHOP_ORDER_REFUSE = BASE_URL + "/shopOrder/refuse";

    /**
     * 核销
     */
    public static final String URL_ORDER_VOUCHER = BASE_URL + "/order/voucher";

    /**
     * 获取上传token
     */
    public static final String URL_UPLOAD_TOKEN = BASE_URL + "/platform/uploadToken";


    /**
     * 获取安卓更新
     */
    public static final String URL_PLATFORM_ANDROID_VERSION = BASE_URL + "/platform/androidVersion";
    /**
     * 城市信息
     */
    public static final String URL_PLATFORM_CITYINFO = BASE_URL + "/platform/cityInfo";

    /**
     * 注册完获取支持的城市
     */
    public static final String URL_MATE_GEO_CITIES = BASE_URL + "/platform/cityList";
    /**
     * 手机号（邮箱）查询支付宝实名方法
     */
    public static final String URL_USERS_ALINAME = BASE_URL + "/users/aliName";
    /**
     * 自动添加好友 接口
     */
    public static final String URL_FRIEND_AUTOADD = BASE_URL + "/friend/autoAdd";
    /**
     * 更新推送Device token
     */
    public static final String URL_USERS_UPDATE_DEVICETOKEN = BASE_URL + "/users/updateDeviceToken";
    /**
     * 查询广告
     */
    public static final String URL_PLATFORM_ADVERTISE = BASE_URL + "/platform/advertise";
    /**
     * 注册领宝盒
     */
    public static final String URL_HOME_SENDBOX = BASE_URL + "/box/sendRegBox";
    /***
        第三方登陆接口
     */
    public static final String URLTHIRD_LOGIN = BASE_URL +"/users/thirdLogin";

    /**
     * 第三方绑定登录接口
     */
    public static final String URLTHIRD_BIND_LOGIN = BASE_URL + "/users/bindThirdAndLogin";

    /**
     * 订单-组织方-移动端-活动结束后的订单页面确认订单
     */
    public static final String URL_ORDER_CONFIRM = BASE_URL + "/order/confirm";

    /** 聊天未读消息总数 */
    public static final String URL_FRIEND_UN_READNUM = BASE_URL + "/friend/unReadNum";

    /**
     * 优惠券列表
     */
    public static final String URL_COUPON_LIST = BASE_URL + "/coupon/list";
    /**
     * 获取活动可以使用的优惠券列表
     */
    public static final String URL_COUPON_LIST_ACTIVITY = BASE_URL + "/coupon/listForActivity";



    /**
     * Each \\/ in these literals stores a backslash before the slash, the form JSON text may use
     * to escape a slash. The values match that escaped text character for character rather than
     * the plain address, so code comparing or opening them has to expect that form. None of them
     * depend on BASE or the togroup.server property.
     */
    public static final String WebsiteApkUrl = "http:\\/\\/download.app.example\\/apk\\/App.apk";
    /**
     * Same prefix as the line before; only the file name differs, so a change to the download host
     * has to be repeated in every one of these literals.
     */
    public static final String XiaomiApkUrl = "http:\\/\\/download.app.example\\/apk\\/App_xiaomi.apk";
    public static final String ChuiziApkUrl = "http:\\/\\/download.app.example\\/apk\\/App_chuizi.apk";
    public static final String GooglePlayApkUrl = "http:\\/\\/download.app.example\\/apk\\/goolgleplay.apk";
    /**
     * Compile-time constant like the other download addresses, so classes that read it keep the
     * value copied at their own compile.
     */
    public static final String HaibaoApkUrl = "http:\\/\\/download.app.example\\/apk\\/App_poster.apk";
    // 360助手
    public static final String Qihu360ApkUrl = "http:\\/\\/download.app.example\\/apk\\/App_qihu360.apk";
    // 魅族
    public static final String MeizuApkUrl = "http:\\/\\/download.app.example\\/apk\\/App_meizu.apk";
    // 联想助手
    public static final String LianxiangApkUrl = "http:\\/\\/download.app.example\\/apk\\/App_lianxiang.apk";
    // 乐视
    public static final String LeshiApkUrl = "http:\\/\\/download.app.example\\/apk\\/App_leshi.apk";
    // OPPO
    public static final String OppoApkUrl = "http:\\/\\/download.app.example\\/apk\\/App_oppo.apk";
    // VIVO
    public static final String VivoApkUrl = "http:\\/\\/download.app.example\\/apk\\/App_vivo.apk";
    // 应用宝
    public static final String YingyongbaoApkUrl = "http:\\/\\/download.app.example\\/apk\\/App_yingyongbao.apk";
    // 应用汇
    public static final String YingyonghuiApkUrl = "http:\\/\\/download.app.example\\/apk\\/App_yingyonghui.apk";
    // 机场APK
    public static final String AirPortApkUrl = "http:\\/\\/download.app.example\\/apk\\/App_airport.apk";
    //91助手
    public static final String Zhushou91ApkUrl = "http:\\/\\/download.app.example\\/apk\\/App_zhushou91.apk";

    // PP助手
    public static final String PPApkUrl = "http:\\/\\/download.app.example\\/apk\\/App_pp.apk";
    // 百度
    public static final String BaiduApkUrl = "http:\\/\\/download.app.example\\/apk\\/App_baidu.apk";
    // 麦当劳
    public static final String McdonaldApkUrl = "http:\\/\\/download.app.example\\/apk\\/App_mcdonald.apk";
    // 豌豆荚
    public static final String WandoujiaApkUrl = "http:\\/\\/download.app.example\\/apk\\/App_wandoujia.apk";
    // 华为
    public static final String HuaweiApkUrl = "http:\\/\\/download.app.example\\/apk\\/App_huawei.apk";

    /**
     * Ten factory addresses follow one pattern, differing only in the letter in the file name.
     * Their field names are not uniformly spelled, so callers must use each name exactly as
     * declared.
     */
    public static final String FactoryAapkUrl = "http:\\/\\/download.app.example\\/apk\\/App_factoryA.apk";
    public static final String FactoryBapkUrl = "http:\\/\\/download.app.example\\/apk\\/App_factoryB.apk";
    public static final String FactoryCapkUrl = "http:\\/\\/download.app.example\\/apk\\/App_factoryC.apk";
    public static final String FactoryDapkUrl = "http:\\/\\/download.app.example\\/apk\\/App_factoryD.apk";
    /**
     * Same escaped-slash form and prefix as its neighbours; only the file name sets it apart.
     */
    public static final String FactoryEpkUrl = "http:\\/\\/download.app.example\\/apk\\/App_factoryE.apk";
    public static final String FactoryFapkUrl = "http:\\/\\/download.app.example\\/apk\\/App_factoryF.apk";
    public static final String FactoryGapkUrl = "http:\\/\\/download.app.example\\/apk\\/App_factoryG.apk";
    public static final String FactoryHapkUrl = "http:\\/\\/download.app.example\\/apk\\/App_factoryH.apk";
    public static final String FactoryIapkUrl = "http:\\/\\/download.app.example\\/apk\\/App_factoryI.apk";
    /**
     * Last of the ten factory entries; the community addresses that follow use the same prefix and
     * escaping.
     */
    public static final String FactoryJapkUrl = "http:\\/\\/download.app.example\\/apk\\/App_factoryJ.apk";

    //安卓社区版地址
    public static final String CommunityAapkUrl = "http:\\/\\/download.app.example\\/apk\\/App_communityA.apk";

    // 社区B
    public static final String CommunityBapkUrl = "http:\\/\\/download.app.example\\/apk\\/App_communityB.apk";
    // 社区C
    public static final String CommunityCapkUrl = "http:\\/\\/download.app.example\\/apk\\/App_communityC.apk";
    // 社区D
    public static final String CommunityDpkUrl = "http:\\/\\/download.app.example\\/apk\\/App_communityD.apk";
    // 社区E
    public static final String CommunityEapkUrl = "http:\\/\\/download.app.example\\/apk\\/App_communityE.apk";
    // 社区F
    public static final String CommunityFpkUrl = "http:\\/\\/download.app.example\\/apk\\/App_communityF.apk";
    // 社区G
    public static final String CommunityGapkUrl = "http:\\/\\/download.app.example\\/apk\\/App_communityG.apk";
    // 社区H
    public static final String CommunityHpkUrl = "http:\\/\\/download.app.example\\/apk\\/App_communityH.apk";
    // 社区I
    public static final String CommunityIpkUrl = "http:\\/\\/download.app.example\\/apk\\/App_communityI.apk";
    // 社区J
    public static final String CommunityJpkUrl = "http:\\/\\/download.app.example\\/apk\\/App_communityJ.apk";
    // 海关申报
    public static final String CustomsApkUrl = "http:\\/\\/download.app.example\\/apk\\/App_customs.apk";


}
