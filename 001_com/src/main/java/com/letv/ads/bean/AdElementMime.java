package com.letv.ads.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One media resource of an ad element: the file and its size and play time, where and how it
 * shows, and the ad's reporting values.
 */
public class AdElementMime implements Parcelable, Serializable {
    /**
     * Java serialization checks this number, so changing it makes instances serialized before the
     * change unreadable.
     */
    private static final long serialVersionUID = 1L;

    public String mediaFileUrl;
    /** a second picture, e.g. the background of a clock ad */
    public String mediaFileUrlEx0;
    public int mediaFileType;
    /** local copy of the media file */
    public String localPath;
    /** play time in seconds */
    public int duration;
    public int mediaWidth;
    public int mediaHeight;
    public int adZoneType;
    public int commonType;
    public int location;
    public int animationType;
    public String dimensionCodebackground;
    public String text;
    public int countDown;
    public int interval;
    /** the ARK AdParameters JSON */
    public String adParameter;
    public int adTag;
    public int vastTag;
    /** the client values cmValue0 ... of the ad */
    public HashMap<String, String> cmValues = new HashMap<String, String>();

    public AdElementMime() {
    }

    /**
     * Every field is read in exactly the order writeToParcel writes it. Adding, dropping or moving
     * a field on one side only shifts every later read onto the wrong bytes.
     */
    protected AdElementMime(Parcel in) {
        // read in the order writeToParcel writes
        this.mediaFileUrl = in.readString();
        this.mediaFileUrlEx0 = in.readString();
        this.mediaFileType = in.readInt();
        this.localPath = in.readString();
        this.duration = in.readInt();
        this.mediaWidth = in.readInt();
        this.mediaHeight = in.readInt();
        this.adZoneType = in.readInt();
        this.commonType = in.readInt();
        this.location = in.readInt();
        this.animationType = in.readInt();
        this.dimensionCodebackground = in.readString();
        this.text = in.readString();
        this.countDown = in.readInt();
        this.interval = in.readInt();
        this.adParameter = in.readString();
        this.adTag = in.readInt();
        this.vastTag = in.readInt();
        // A null map written by writeToParcel comes back null. It is replaced with an empty map,
        // so a rebuilt instance always has a non-null cmValues.
        HashMap<String, String> values = (HashMap<String, String>) in.readSerializable();
        this.cmValues = values != null ? values : new HashMap<String, String>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel layout the Parcel constructor reads back. Change both together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mediaFileUrl);
        dest.writeString(this.mediaFileUrlEx0);
        dest.writeInt(this.mediaFileType);
        dest.writeString(this.localPath);
        dest.writeInt(this.duration);
        dest.writeInt(this.mediaWidth);
        dest.writeInt(this.mediaHeight);
        dest.writeInt(this.adZoneType);
        dest.writeInt(this.commonType);
        dest.writeInt(this.location);
        dest.writeInt(this.animationType);
        dest.writeString(this.dimensionCodebackground);
        dest.writeString(this.text);
        dest.writeInt(this.countDown);
        dest.writeInt(this.interval);
        dest.writeString(this.adParameter);
        dest.writeInt(this.adTag);
        dest.writeInt(this.vastTag);
        dest.writeSerializable(this.cmValues);
    }

    /**
     * Android looks this field up by name to rebuild instances from a parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<AdElementMime> CREATOR = new Parcelable.Creator<AdElementMime>() {
        @Override
        public AdElementMime createFromParcel(Parcel source) {
            return new AdElementMime(source);
        }

        @Override
        public AdElementMime[] newArray(int size) {
            return new AdElementMime[size];
        }
    };
}
