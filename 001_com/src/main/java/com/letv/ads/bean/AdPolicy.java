/*
 * Describes one ad placement rule as int values, such as its type, start time, duration and time
 * type. It moves between components as a Parcelable or is stored through Java serialization. The
 * Parcel constructor reads ints back in the order writeToParcel writes them, so the two must
 * change together.
 */
package com.letv.ads.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Ad Module
 */
public class AdPolicy implements Parcelable,Serializable {
    public int cuePonintId;
    //广告类型
    public int type;
    public int oneSlice;
    //开始时间
    public int startTime;
    //播放时长
    public int duration;
    //时间类型
    public int timeType;

    @Override
    public String toString() {
        return "AdPolicy{" +
                "cuePonintId=" + cuePonintId +
                ", type=" + type +
                ", oneSlice=" + oneSlice +
                ", startTime=" + startTime +
                ", duration=" + duration +
                ", timeType=" + timeType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes five ints in a fixed order that the Parcel constructor replays. Adding a field on
     * only one side shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cuePonintId);
        dest.writeInt(this.type);
        dest.writeInt(this.startTime);
        dest.writeInt(this.duration);
        dest.writeInt(this.timeType);
    }

    /**
     * Fixed so that serialized copies stay loadable across compatible changes.
     */
    private static final long serialVersionUID = -5198964998762376952L;

    public AdPolicy() {
    }

    /**
     * Every read is an int, so reading past the end of the Parcel yields zeros rather than an
     * exception.
     */
    protected AdPolicy(Parcel in) {
        this.cuePonintId = in.readInt();
        this.type = in.readInt();
        this.startTime = in.readInt();
        this.duration = in.readInt();
        this.timeType = in.readInt();
    }

    public static final Parcelable.Creator<AdPolicy> CREATOR = new Parcelable.Creator<AdPolicy>() {
        @Override
        public AdPolicy createFromParcel(Parcel source) {
            return new AdPolicy(source);
        }

        @Override
        public AdPolicy[] newArray(int size) {
            return new AdPolicy[size];
        }
    };
}
