/*
 * Holds the charging details of an item as plain fields with getters and setters. It can be passed
 * between Android components through a Parcel, or through Java serialization. writeToParcel writes
 * the two ints and then the five strings in a fixed order. The Parcel constructor reads them back
 * in exactly that order, so the two must always be changed together. CREATOR is the hook Android
 * uses to rebuild single instances and arrays from a Parcel.
 */
package com.letv.tv.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * @Title LeChargeInfoModel.java
 * @desc 收费信息的模型
 */
public class LeChargeInfoModel implements Parcelable, Serializable {
    /**
     * @field - 收费类型
     */
    private int chargeType;
    /**
     * @field - 设备类型
     */
    private int devType;
    /**
     * @field - 图标类型
     */
    private String iconType;
    /**
     * @field - 收费情况
     */
    private String isCharge;
    /**
     * @field - 可否点券观看
     */
    private String iscoupon;
    /**
     * @field - 支付类型
     */
    private String payType;
    /**
     * @field - 平台
     */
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
        // No file descriptors or other special objects are written, so no content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor; any mismatch would shift
        // every later field into the wrong slot.
        dest.writeInt(this.chargeType);
        dest.writeInt(this.devType);
        dest.writeString(this.iconType);
        dest.writeString(this.isCharge);
        dest.writeString(this.iscoupon);
        dest.writeString(this.payType);
        dest.writeString(this.platForm);
    }

    public LeChargeInfoModel() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; a null string written by
     * writeString comes back as null.
     */
    protected LeChargeInfoModel(Parcel in) {
        this.chargeType = in.readInt();
        this.devType = in.readInt();
        this.iconType = in.readString();
        this.isCharge = in.readString();
        this.iscoupon = in.readString();
        this.payType = in.readString();
        this.platForm = in.readString();
    }

    /**
     * Android finds this static field by its name when it unparcels the class.
     */
    public static final Parcelable.Creator<LeChargeInfoModel> CREATOR = new Parcelable.Creator<LeChargeInfoModel>() {
        @Override
        public LeChargeInfoModel createFromParcel(Parcel source) {
            return new LeChargeInfoModel(source);
        }

        @Override
        public LeChargeInfoModel[] newArray(int size) {
            return new LeChargeInfoModel[size];
        }
    };
}
