/*
 * Bean of charge settings: two int codes and five string flags, with getters and setters and both
 * Parcelable and Serializable support. A Parcel written by writeToParcel is read back by the
 * Parcel constructor, which CREATOR calls, so the two must list the fields in the same order and
 * with the same types.
 */
package com.letv.core.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ChargeInfoModel implements Parcelable,Serializable
{

    private int chargeType;
    private int devType;
    private String iconType;
    private String isCharge;
    private String iscoupon;
    private String payType;
    private String platForm;
    public int getChargeType()
    {
        return chargeType;
    }
    public void setChargeType(int chargeType)
    {
        this.chargeType = chargeType;
    }
    public int getDevType()
    {
        return devType;
    }
    public void setDevType(int devType)
    {
        this.devType = devType;
    }
    public String getIconType()
    {
        return iconType;
    }
    public void setIconType(String iconType)
    {
        this.iconType = iconType;
    }
    public String getIsCharge()
    {
        return isCharge;
    }
    public void setIsCharge(String isCharge)
    {
        this.isCharge = isCharge;
    }
    public String getIscoupon()
    {
        return iscoupon;
    }
    public void setIscoupon(String iscoupon)
    {
        this.iscoupon = iscoupon;
    }
    public String getPayType()
    {
        return payType;
    }
    public void setPayType(String payType)
    {
        this.payType = payType;
    }
    public String getPlatForm()
    {
        return platForm;
    }
    public void setPlatForm(String platForm)
    {
        this.platForm = platForm;
    }
    @Override
    public int describeContents()
    {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Both ints go first, then the five strings in declaration order; reordering or adding a
        // field here without the same change in the Parcel constructor would shift every later
        // value read back.
        dest.writeInt(chargeType);
        dest.writeInt(devType);
        dest.writeString(iconType);
        dest.writeString(isCharge);
        dest.writeString(iscoupon);
        dest.writeString(payType);
        dest.writeString(platForm);
    }
    /**
     * Leaves both ints at 0 and every string null until setters run.
     */
    public ChargeInfoModel (){}
    /**
     * Reads exactly what writeToParcel wrote: int, int, then five strings; a null string written
     * there comes back as null.
     */
    public ChargeInfoModel(Parcel source){
         chargeType = source.readInt();
         devType = source.readInt();
         iconType = source.readString();
         isCharge = source.readString();
         iscoupon = source.readString();
         payType = source.readString();
         platForm = source.readString();
    }
    public static final Parcelable.Creator<ChargeInfoModel> CREATOR =new Parcelable.Creator<ChargeInfoModel>(){
        public ChargeInfoModel createFromParcel(Parcel parcel) {
            return new ChargeInfoModel(parcel);  
        }  
        public ChargeInfoModel[] newArray(int size) {  
            return new ChargeInfoModel[size];  
        }  
    };  

}
