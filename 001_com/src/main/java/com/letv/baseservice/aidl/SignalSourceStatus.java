/*
 * Parcelable holder for three strings describing signal source state, so an instance can be passed
 * through binder calls and rebuilt on the other side by CREATOR.
 */
package com.letv.baseservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class SignalSourceStatus implements Parcelable {
    private String currentSourceName; // 当前信号源
    private String DTVChannel; // DTV信号源频率
    private String lifeCycle;

    public String getCurrentSourceName() {
        return currentSourceName;
    }

    public void setCurrentSourceName(String currentSourceName) {
        this.currentSourceName = currentSourceName;
    }

    public String getDTVChannel() {
        return DTVChannel;
    }

    public void setDTVChannel(String dTVChannel) {
        DTVChannel = dTVChannel;
    }

    public String getLifeCycle() {
        return lifeCycle;
    }

    public void setLifeCycle(String lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    public SignalSourceStatus() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; changing one order without the
     * other would shift values between fields.
     */
    public SignalSourceStatus(Parcel p) {
        this.currentSourceName = p.readString();
        this.DTVChannel = p.readString();
        this.lifeCycle = p.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(currentSourceName);
        out.writeString(DTVChannel);
        out.writeString(lifeCycle);
    }

    /**
     * Parcel readers use this to rebuild instances through the Parcel constructor and to create
     * typed arrays of a given size.
     */
    public static final Parcelable.Creator<SignalSourceStatus> CREATOR = new Parcelable.Creator<SignalSourceStatus>() {
        public SignalSourceStatus createFromParcel(Parcel in) {
            return new SignalSourceStatus(in);
        }

        public SignalSourceStatus[] newArray(int size) {
            return new SignalSourceStatus[size];
        }
    };

}
