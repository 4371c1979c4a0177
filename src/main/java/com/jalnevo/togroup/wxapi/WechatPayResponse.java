/*
 * Holds the seven WeChat payment parameters as read-only strings and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the fields in the
 * same fixed order, and CREATOR is how Android rebuilds instances from a Parcel.
 */
package com.jalnevo.togroup.wxapi;

import android.os.Parcel;
import android.os.Parcelable;

public class WechatPayResponse implements Parcelable {

    private String appid;
    private String noncestr;
    private String packageValue;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getPackageValue() {
        return packageValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order (appid, partnerid, prepayid, packageValue, noncestr, timestamp, sign) must
        // match the read order in the Parcel constructor, otherwise values land in the wrong
        // fields.
        dest.writeString(this.appid);
        dest.writeString(this.partnerid);
        dest.writeString(this.prepayid);
        dest.writeString(this.packageValue);
        dest.writeString(this.noncestr);
        dest.writeString(this.timestamp);
        dest.writeString(this.sign);
    }

    /**
     * The class has no setters, so an instance made here keeps every field null.
     */
    public WechatPayResponse() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them.
     */
    protected WechatPayResponse(Parcel in) {
        this.appid = in.readString();
        this.partnerid = in.readString();
        this.prepayid = in.readString();
        this.packageValue = in.readString();
        this.noncestr = in.readString();
        this.timestamp = in.readString();
        this.sign = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<WechatPayResponse> CREATOR = new Parcelable.Creator<WechatPayResponse>() {
        @Override
        public WechatPayResponse createFromParcel(Parcel source) {
            return new WechatPayResponse(source);
        }

        @Override
        public WechatPayResponse[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new WechatPayResponse[size];
        }
    };
}
