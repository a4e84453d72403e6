/*
 * Holds one charge entry for an item (a charge type, a device type and five strings including the
 * icon type and charge flag) and moves it across Android Parcels. writeToParcel writes two ints
 * then five strings, and the Parcel constructor, reached through CREATOR, reads them back in the
 * same order, so both must change together. ChannelAlbumModel.getDifferentPayIconType matches
 * devType and isCharge to pick iconType.
 */
package com.letv.tv.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ChargeInfoModel implements Parcelable, Serializable{

    /**
     * Reads the ints before the strings, mirroring writeToParcel. Any mismatch shifts every
     * following value, for example putting the isCharge string into iconType.
     */
    protected ChargeInfoModel(Parcel in) {
        chargeType = in.readInt();
        devType = in.readInt();
        iconType = in.readString();
        isCharge = in.readString();
        iscoupon = in.readString();
        payType = in.readString();
        platForm = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(chargeType);
        out.writeInt(devType);
        out.writeString(iconType);
        out.writeString(isCharge);
        out.writeString(iscoupon);
        out.writeString(payType);
        out.writeString(platForm);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild objects. newArray returns an array
     * of the requested size filled with nulls.
     */
    public static final Creator<ChargeInfoModel> CREATOR = new Creator<ChargeInfoModel>() {
        @Override
        public ChargeInfoModel createFromParcel(Parcel parcel) {
            return new ChargeInfoModel(parcel);
        }

        @Override
        public ChargeInfoModel[] newArray(int i) {
            return new ChargeInfoModel[i];
        }
    };

    private int chargeType;

    private int devType;
    private String iconType;
    private String isCharge;
    private String iscoupon;
    private String payType;
    private String platForm;

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public String getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(String isCharge) {
        this.isCharge = isCharge;
    }

    public String getIscoupon() {
        return iscoupon;
    }

    public void setIscoupon(String iscoupon) {
        this.iscoupon = iscoupon;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPlatForm() {
        return platForm;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    /**
     * A public no-argument constructor alongside the protected Parcel one, so instances can be
     * built without a Parcel.
     */
    public ChargeInfoModel() {
        super();
    }

}
