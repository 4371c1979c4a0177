/*
 * Holds one friend's profile and friendship state as public fields with empty or zero defaults,
 * plus two helpers that turn the gender and friend-status codes into display values.
 */
package com.jalnevo.togroup.bean;

public class FriendBean extends BaseBean {
    public long friendId = 0;
    // 手机号
    public String account = "";
    // 照片
    public String pictures = "";
    // 能量值
    public int coNum = 0;
    // 信誉分
    public double coScore = 0.0;
    // 头像
    public String avatar = "";
    // 男为1，女为0
    public int gender = 0;
    // 年龄
    public int age = 0;
    // 昵称
    public String nickname = "";
    // 是否通过身份认证,1是0否
    public int isAuth = 0;
    // 签名
    public String signature = "";
    // 城市
    public String city = "";
    // 职业
    public String industry = "";
    // 兴趣爱好
    public String interest = "";
    // 好友状态：0待审核,1审核通过,2黑名单
    public int isFriend = 0;
    // 0删除，1正常
    public int status = 0;

    /**
     * Any gender other than 1, including the default 0 or an unexpected code, shows as female.
     */
    public String getGenderString(){
        return gender == 1? "男" : "女";
    }

    /**
     * True only for status 1 (approved); pending 0 and blacklisted 2 both give false.
     */
    public boolean getIsFriend(){
        return isFriend == 1;
    }
}
