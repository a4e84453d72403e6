/*
 * A plain data holder for one commodity entry: 23 string fields and 3 int fields, each with a
 * getter and setter that store or return the value unchecked. It can travel between Android
 * components as a Parcelable and be stored or copied through standard Java serialization. The
 * Parcel path is a fixed sequence: writeToParcel writes 25 values (23 strings, then 2 ints in the
 * middle, then 4 more strings), and the protected constructor reads them back in the same order.
 * The position field is not part of that sequence, so an instance rebuilt from a Parcel has
 * position 0. Java serialization does keep position, because the field is not transient.
 */
package com.letv.ads.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 商品实体类
 */

public class Commodity implements Parcelable, Serializable {
    /**
     * Fixed so that instances serialized earlier still deserialize after the class changes;
     * altering it makes older serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 2271287174286895264L;

    /**
     * 商品图片地址1
     */
    private String detailImage1;

    /**
     * 商品图片地址2
     */
    private String detailImage2;

    /**
     * 商品图片地址3
     */
    private String detailImage3;

    /**
     * 商品图片地址4
     */
    private String detailImage4;

    /**
     * 描述
     */
    private String desc;

    /**
     * 标题
     */
    private String title;

    /**
     * 触发时间
     */
    private String triggerTime;

    /**
     * 展示时长
     */
    private String durationTime;

    /**
     * 商品ID
     */
    private String commodityId;

    /**
     * 原价
     */
    private String originalPrice;

    /**
     * 现价
     */
    private String currentPrice;

    /**
     * 商品列表图片地址
     */
    private String listImage;

    /**
     * 商品来源
     */
    private String source;

    /**
     * 点赞
     */
    private String praise;

    /**
     * 点击按钮文案
     */
    private String buttonText;

    /**
     * 二维码下方文案
     */
    private String qrCodeText;

    /**
     * 片尾卡片1文案
     */
    private String cardText1;

    /**
     * 片尾卡片2文案
     */
    private String cardText2;

    /**
     * 商品的位置
     */
    private int position;

    /**
     * 商品价格文案
     */
    private String goodsPriceText;

    /**
     * 是否是会员频道商品，1是，0否
     */
    private int isMemberChannel;

    /**
     * 卡片样式
     */
    private int spStyle;

    /**
     * 卡片1商品展示时长
     */
    private String cardOneDuration;

    /**
     * 卡片2商品展示时长
     */
    private String cardTwoDuration;

    /**
     * 商品本地路径
     */
    private String goodsLocalPath;

    /**
     * 跳转到第三方的地址
     */
    private String jumpUrl;

    /**
     * Leaves every String null and every int 0; callers fill the object through the setters.
     */
    public Commodity() {
    }

    /**
     * Parcel stores values without names, so each read must match the write at the same index in
     * writeToParcel. Adding, removing or reordering a field on only one side shifts every later
     * value into the wrong field. For example, dropping the praise read would put desc into praise
     * and buttonText into desc.
     */
    protected Commodity(Parcel p) {
        title = p.readString();
        triggerTime = p.readString();
        durationTime = p.readString();
        commodityId = p.readString();
        originalPrice = p.readString();
        currentPrice = p.readString();
        detailImage1 = p.readString();
        detailImage2 = p.readString();
        detailImage3 = p.readString();
        detailImage4 = p.readString();
        listImage = p.readString();
        source = p.readString();
        praise = p.readString();
        desc = p.readString();
        buttonText = p.readString();
        qrCodeText = p.readString();
        cardText1 = p.readString();
        cardText2 = p.readString();
        goodsPriceText = p.readString();
        // The two ints sit between goodsPriceText and cardOneDuration on both sides; reading one
        // of them as a string, or reading it in a different spot, throws off everything after it.
        isMemberChannel = p.readInt();
        spStyle = p.readInt();
        cardOneDuration = p.readString();
        cardTwoDuration = p.readString();
        // The string field read last here, jumpUrl, is also written last in writeToParcel; a new
        // field must be appended at the same point on both sides.
        goodsLocalPath = p.readString();
        jumpUrl = p.readString();
    }

    /**
     * Android finds this field by its exact name, CREATOR, when it unparcels the class, so it must
     * stay public, static and named this way. createFromParcel hands the Parcel to the protected
     * constructor; newArray only allocates an array of the requested size with all slots null.
     */
    public static final Creator<Commodity> CREATOR = new Creator<Commodity>() {
        @Override
        public Commodity createFromParcel(Parcel source) {
            return new Commodity(source);
        }

        @Override
        public Commodity[] newArray(int size) {
            return new Commodity[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor; every value is a plain string or int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored: the same 25 values are always written in the same order, whatever the
     * flags say. The position value is not written, so a copy rebuilt on the other side sees 0 for
     * it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(triggerTime);
        dest.writeString(durationTime);
        dest.writeString(commodityId);
        dest.writeString(originalPrice);
        dest.writeString(currentPrice);
        dest.writeString(detailImage1);
        dest.writeString(detailImage2);
        dest.writeString(detailImage3);
        dest.writeString(detailImage4);
        dest.writeString(listImage);
        dest.writeString(source);
        dest.writeString(praise);
        dest.writeString(desc);
        dest.writeString(buttonText);
        dest.writeString(qrCodeText);
        dest.writeString(cardText1);
        dest.writeString(cardText2);
        dest.writeString(goodsPriceText);
        // Written as ints, so they must be read with readInt at the matching index in the
        // constructor.
        dest.writeInt(isMemberChannel);
        dest.writeInt(spStyle);
        dest.writeString(cardOneDuration);
        dest.writeString(cardTwoDuration);
        dest.writeString(goodsLocalPath);
        dest.writeString(jumpUrl);
    }

    public String getDetailImage1() {
        return detailImage1;
    }

    public void setDetailImage1(String detailImage1) {
        this.detailImage1 = detailImage1;
    }

    public String getDetailImage2() {
        return detailImage2;
    }

    public void setDetailImage2(String detailImage2) {
        this.detailImage2 = detailImage2;
    }

    public String getDetailImage3() {
        return detailImage3;
    }

    public void setDetailImage3(String detailImage3) {
        this.detailImage3 = detailImage3;
    }

    public String getDetailImage4() {
        return detailImage4;
    }

    public void setDetailImage4(String detailImage4) {
        this.detailImage4 = detailImage4;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTriggerTime() {
        return triggerTime;
    }

    public void setTriggerTime(String triggerTime) {
        this.triggerTime = triggerTime;
    }

    public String getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    /**
     * Prices are kept as strings and never parsed here, so any formatting or numeric check is up
     * to the caller.
     */
    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getListImage() {
        return listImage;
    }

    public void setListImage(String listImage) {
        this.listImage = listImage;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getQrCodeText() {
        return qrCodeText;
    }

    public void setQrCodeText(String qrCodeText) {
        this.qrCodeText = qrCodeText;
    }

    public String getCardText1() {
        return cardText1;
    }

    public void setCardText1(String cardText1) {
        this.cardText1 = cardText1;
    }

    public String getCardText2() {
        return cardText2;
    }

    public void setCardText2(String cardText2) {
        this.cardText2 = cardText2;
    }

    /**
     * After a round trip through a Parcel this returns 0 whatever was set before, because neither
     * Parcel method carries the value; Java serialization keeps it.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getGoodsPriceText() {
        return goodsPriceText;
    }

    public void setGoodsPriceText(String goodsPriceText) {
        this.goodsPriceText = goodsPriceText;
    }

    /**
     * The value is stored as given; nothing here limits it to 1 or 0, so callers must check for
     * other numbers.
     */
    public int getIsMemberChannel() {
        return isMemberChannel;
    }

    public void setIsMemberChannel(int isMemberChannel) {
        this.isMemberChannel = isMemberChannel;
    }

    /**
     * Plain int stored and returned unchecked; no style values are defined or validated in this
     * class.
     */
    public int getSpStyle() {
        return spStyle;
    }

    public void setSpStyle(int spStyle) {
        this.spStyle = spStyle;
    }

    /**
     * Durations are strings like the other timing fields; this class does not convert them to
     * numbers or check their units.
     */
    public String getCardOneDuration() {
        return cardOneDuration;
    }

    public void setCardOneDuration(String cardOneDuration) {
        this.cardOneDuration = cardOneDuration;
    }

    public String getCardTwoDuration() {
        return cardTwoDuration;
    }

    public void setCardTwoDuration(String cardTwoDuration) {
        this.cardTwoDuration = cardTwoDuration;
    }

    public String getGoodsLocalPath() {
        return goodsLocalPath;
    }

    public void setGoodsLocalPath(String goodsLocalPath) {
        this.goodsLocalPath = goodsLocalPath;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * Lists every field, including position, which the Parcel form omits. String concatenation
     * prints unset fields as null rather than failing, so the output is safe to log on a freshly
     * built instance.
     */
    @Override
    public String toString() {
        return "Commodity{" +
                "title='" + title + '\'' +
                ", triggerTime='" + triggerTime + '\'' +
                ", durationTime='" + durationTime + '\'' +
                ", commodityId='" + commodityId + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", currentPrice='" + currentPrice + '\'' +
                ", detailImage1='" + detailImage1 + '\'' +
                ", detailImage2='" + detailImage2 + '\'' +
                ", detailImage3='" + detailImage3 + '\'' +
                ", detailImage4='" + detailImage4 + '\'' +
                ", listImage='" + listImage + '\'' +
                ", source='" + source + '\'' +
                ", praise='" + praise + '\'' +
                ", desc='" + desc + '\'' +
                ", buttonText='" + buttonText + '\'' +
                ", qrCodeText='" + qrCodeText + '\'' +
                ", cardText1='" + cardText1 + '\'' +
                ", cardText2='" + cardText2 + '\'' +
                ", position=" + position +
                ", goodsPriceText='" + goodsPriceText + '\'' +
                ", isMemberChannel=" + isMemberChannel +
                ", spStyle=" + spStyle +
                ", cardOneDuration='" + cardOneDuration + '\'' +
                ", cardTwoDuration='" + cardTwoDuration + '\'' +
                ", goodsLocalPath='" + goodsLocalPath + '\'' +
                "， jumpUrl='" + jumpUrl + '\'' +
                '}';
    }
}
