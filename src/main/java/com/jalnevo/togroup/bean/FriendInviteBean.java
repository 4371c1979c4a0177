/*
 * Plain holder for one invite entry: the download text, the invitee's nickname and phone number, a
 * status code and a read flag, all reached through getters and setters.
 */
package com.jalnevo.togroup.bean;

public class FriendInviteBean  {

    private String downAppContent;
    private String nickname;
    private String phoneNum;
    private int status;
    private int is_read;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDownAppContent() {
        return downAppContent;
    }

    public void setDownAppContent(String downAppContent) {
        this.downAppContent = downAppContent;
    }

    /**
     * The name accessors read and write the nickname field, so the accessor name differs from the
     * stored field.
     */
    public String getName() {
        return nickname;
    }

    public void setName(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The phone accessors map to phoneNum under a different name.
     */
    public String getTelPhone() {
        return phoneNum;
    }

    public void setTelPhone(String phoneNum) {
        this.phoneNum = phoneNum;
    }


    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

}
