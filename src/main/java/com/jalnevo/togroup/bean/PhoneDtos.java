/*
 * A contact's name and number, both set by the constructor; getName and setName work on nickname,
 * and getTelPhone and setTelPhone work on phoneNum.
 */
package com.jalnevo.togroup.bean;

public class PhoneDtos {

    private String nickname;
    private String phoneNum;

    public String getName() {
        return nickname;
    }

    public void setName(String name) {
        this.nickname = name;
    }

    public String getTelPhone() {
        return phoneNum;
    }

    public void setTelPhone(String telPhone) {
        this.phoneNum = telPhone;
    }

    public PhoneDtos(String name, String telPhone) {
        this.nickname = name;
        this.phoneNum = telPhone;
    }
}
