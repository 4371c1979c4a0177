package com.jalnevo.togroup.bean;

/**
 * 验证码登录的返回体（gson 解析整个返回体 {code,msg,data}），data 为登录用户信息
 */
public class CodeLoginBean extends VerifyCode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * 登录用户信息，字段名同登录接口（AccountParse.loginParse）
     */
    public static class DataBean extends BaseBean {
        private String token = "";
        private long userId;
        private String account = "";
        private String nickname = "";
        private int gender;
        private String avatar = "";
        private String birthday = "";
        private int age;
        private int wallet;
        private String signature = "";
        private String pictures = "";
        private String industry = "";
        private String interest = "";
        private String city = "";
        private int coNum;
        private double coScore;
        private int authStatus;
        private int hasTradePass;
        private String shareId = "";

        public String getToken() {
            return token;
        }

        public long getUserId() {
            return userId;
        }

        public String getAccount() {
            return account;
        }

        public String getNickname() {
            return nickname;
        }

        public int getGender() {
            return gender;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getAge() {
            return age;
        }

        public int getWallet() {
            return wallet;
        }

        public String getSignature() {
            return signature;
        }

        public String getPictures() {
            return pictures;
        }

        public String getIndustry() {
            return industry;
        }

        public String getInterest() {
            return interest;
        }

        public String getCity() {
            return city;
        }

        public int getCoNum() {
            return coNum;
        }

        public double getCoScore() {
            return coScore;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public int getHasTradePass() {
            return hasTradePass;
        }

        public String getShareId() {
            return shareId;
        }
    }
}
