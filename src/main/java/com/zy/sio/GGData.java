package com.zy.sio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One socket message as it crosses the binder between ZService and ZApplication: the event name
 * (tag) and its payload text (data).
 */
public class GGData implements Parcelable {

    private String tag;
    private String data;

    public GGData(String tag, String data) {
        this.tag = tag;
        this.data = data;
    }

    protected GGData(Parcel in) {
        tag = in.readString();
        data = in.readString();
    }

    public String getTag() {
        return tag;
    }

    public String getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GGData> CREATOR = new Creator<GGData>() {
        @Override
        public GGData createFromParcel(Parcel in) {
            return new GGData(in);
        }

        @Override
        public GGData[] newArray(int size) {
            return new GGData[size];
        }
    };
}
