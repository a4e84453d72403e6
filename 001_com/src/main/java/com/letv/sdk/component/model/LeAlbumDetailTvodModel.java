/*
 * Carries an album's purchase state and pricing, and supports both Parcelable transfer and Java
 * serialization. The parcel format is defined twice, once in writeToParcel and once in
 * CREATOR.createFromParcel. The two must list the same fields in the same order, with matching int
 * or string calls.
 */
package com.letv.sdk.component.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LeAlbumDetailTvodModel implements Parcelable, Serializable {

    /**
     * 0 表示是非付费订购内容<br>
     * 1 内容已被包月会员订购，需支付包月费，免费用户不能观看<br>
     * 2 免费内容，令其可以正常播放<br>
     * 3 该内容已经被该用户点播<br>
     * 4 已被该用户订购，在有效期内<br>
     * 5 用户已经有包月会员，可进行按次支付<br>
     * 7 带有vip的用户，提示付费订购<br>
     * 
     */
    public int isBuy;
    
    
    public String iconType;//图表类型  1是云 2是vip 3是DTS 4是影院版 5是降级
    
    
    /**
     * 当前的价格=tvod价格，仅tvod的片源 权益会员免费播放，用此价格提示
     */
    public String curPrice;
    
    
    /**
     * 是否享有会员价格（1-表示可享有，0-表示不可享有）
     */
    public int hasVipPrice;
    
    /**
     * tvod标签:2次包月--7天观看/内有广告
     */
    public String tvodTip;
    
    /**
     * 单片/按次点播的价格，部分游戏不开通单片/按次点播
     */
    public String price;
    
    /**
     * 此视频价格（包月会员）已废弃使用
     *            游戏的具体价格小数点或者分为单位     
     */
    public String memberPrice;

    /**
     * Leaves the int fields at 0 and the strings null until they are assigned.
     */
    public LeAlbumDetailTvodModel() {
    }

    /**
     * The creator builds LeAlbumDetailTvodModel instances from the parcel.
     */
    public static final Parcelable.Creator<LeAlbumDetailTvodModel> CREATOR = new  Parcelable.Creator<LeAlbumDetailTvodModel>() {
        // Reads isBuy, curPrice, tvodTip, price, iconType, hasVipPrice and memberPrice in that
        // order. A Parcel carries no field names, so any mismatch with writeToParcel puts values
        // into the wrong fields.
        public LeAlbumDetailTvodModel createFromParcel(Parcel source) {
            LeAlbumDetailTvodModel model = new LeAlbumDetailTvodModel();
            model.isBuy = source.readInt();
            model.curPrice = source.readString();
            model.tvodTip = source.readString();
            model.price = source.readString();
            model.iconType = source.readString();
            model.hasVipPrice = source.readInt();
            model.memberPrice = source.readString();
            return model;
        }

        public LeAlbumDetailTvodModel[] newArray(int size) {
            return new LeAlbumDetailTvodModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same seven fields in the order the creator reads them; the string fields may
        // be null.
        dest.writeInt(isBuy);
        dest.writeString(curPrice);
        dest.writeString(tvodTip);
        dest.writeString(price);
        dest.writeString(iconType);
        dest.writeInt(hasVipPrice);
        dest.writeString(memberPrice);
    }
  
}
