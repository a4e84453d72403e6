/*
 * Carries an item's charge attributes: charge type, device type, icon type, charge and coupon
 * flags, pay type and platform. It can travel both as an Android Parcelable and through Java
 * serialization. The charge and coupon flags are strings, not booleans. Parcel support works as a
 * pair: writeToParcel writes the seven fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.letv.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ChargeInfoModel implements Parcelable, Serializable {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int arg1) {
        // The two ints must come first, followed by the five strings in this order. The Parcel
        // constructor reads by position, so reordering either side shifts values into the wrong
        // fields.
        out.writeInt(chargeType);
        out.writeInt(devType);
        out.writeString(iconType);
        out.writeString(isCharge);
        out.writeString(iscoupon);
        out.writeString(payType);
        out.writeString(platForm);
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array filled with nulls.
     */
    public static final Creator<ChargeInfoModel> CREATOR = new Creator<ChargeInfoModel>() {
        public ChargeInfoModel createFromParcel(Parcel parcel) {
            return new ChargeInfoModel(parcel);
        }

        public ChargeInfoModel[] newArray(int size) {
            return new ChargeInfoModel[size];
        }
    };

    /**
     * Leaves the ints at 0 and the strings null, for callers that fill the object through its
     * setters.
     */
    public ChargeInfoModel() {

    }

    public ChargeInfoModel(Parcel in) {
        chargeType = in.readInt();
        devType = in.readInt();
        iconType = in.readString();
        isCharge = in.readString();
        iscoupon = in.readString();
        payType = in.readString();
        platForm = in.readString();
    }
}
