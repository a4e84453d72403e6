/*
 * Holds the result of one ad request: the AdElementMime list, the AdPolicy list, the ac string,
 * the extra key-value data in additionInfo, the request URL and an error code. It can move between
 * Android components as a Parcelable or be stored through Java serialization. writeToParcel and
 * the Parcel constructor must handle the seven fields in the same order.
 */
package com.letv.ads.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Ad Module
 */
public class AdInfo implements Parcelable,Serializable {
    //元素维度 AdElement 对应多个 AdElementMime{媒体资源}
    public ArrayList<AdElementMime> adLists;
    //广告策略
    public String ac;
    public HashMap<String,String> additionInfo;
    public ArrayList<AdPolicy> policies;
    public String vastPath;
    //广告请求错误码
    public String errorCode;
    public String reqUrl;
    private static final long serialVersionUID = 3990055374176117731L;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores no class names, so createTypedArrayList must be given the matching
        // CREATOR. Unlike readList in AdGoods, this path restores a null list as null.
        dest.writeTypedList(this.adLists);
        dest.writeString(this.ac);
        dest.writeSerializable(this.additionInfo);
        dest.writeTypedList(this.policies);
        dest.writeString(this.vastPath);
        dest.writeString(this.errorCode);
        dest.writeString(this.reqUrl);
    }

    public AdInfo() {
    }

    protected AdInfo(Parcel in) {
        this.adLists = in.createTypedArrayList(AdElementMime.CREATOR);
        this.ac = in.readString();
        // Unchecked cast, valid because writeToParcel wrote a HashMap or null at this slot.
        this.additionInfo = (HashMap<String,String>) in.readSerializable();
        this.policies = in.createTypedArrayList(AdPolicy.CREATOR);
        this.vastPath = in.readString();
        this.errorCode = in.readString();
        this.reqUrl = in.readString();
    }

    public static final Parcelable.Creator<AdInfo> CREATOR = new Parcelable.Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel source) {
            return new AdInfo(source);
        }

        @Override
        public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };
}
