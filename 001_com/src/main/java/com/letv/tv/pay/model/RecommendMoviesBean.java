/*
 * Holds one recommended-movie entry (id, image address, rating, description, title, a jump
 * descriptor string and a charge flag) and can be written to and rebuilt from an Android Parcel.
 * writeToParcel and the Parcel constructor move the fields in one fixed order, and CREATOR calls
 * that constructor. initData fills an instance with fixed sample values.
 */
package com.letv.tv.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Recommend movies bean
 *
 */
public class RecommendMoviesBean implements Parcelable {
    private String vid;
    private String image;
    private double rating;
    private String desc;
    private String name;
    private String jump;
    private boolean charge;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public boolean isCharge() {
        return charge;
    }

    public void setCharge(boolean charge) {
        this.charge = charge;
    }

    @Override
    public String toString() {
        return "RecommendMoviesBean{" +
                "vid='" + vid + '\'' +
                ", image='" + image + '\'' +
                ", rating=" + rating +
                ", desc='" + desc + '\'' +
                ", name='" + name + '\'' +
                ", jump='" + jump + '\'' +
                ", charge=" + charge +
                '}';
    }

    /**
     * Sets every field except charge to fixed sample values, so charge keeps its current value
     * (false on a fresh instance).
     */
    public void initData() {
        vid = "10000";
        image = "http://img.blog.csdn.net/20170422095615965?watermark/2/text/aHR0cDovL2Jsb2cuY3Nkbi5uZXQvbGFuZ3hpYW53ZW55ZQ==/font/5a6L5L2T/fontsize/400/fill/I0JBQkFCMA==/dissolve/70/gravity/Center";
        name = "盗墓笔记";
        rating = 9.0;
        desc = "张艺谋新作";
        // Kept as raw JSON text with a numeric type and a nested value object; nothing in this
        // class parses it.
        jump = "{\"type\":1,\"value\":{\"albumId\":\"10022216\",\"categoryId\":1,\"dataType\":1,\"id\":\"10022216\",\"ifCharge\":\"1\",\"subCategoryId\":\"30010,30153,30019,30020\",\"tvCopyright\":1}}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly, since
        // a Parcel is read back in sequence and any mismatch shifts every later field.
        dest.writeString(this.vid);
        dest.writeString(this.image);
        dest.writeDouble(this.rating);
        dest.writeString(this.desc);
        dest.writeString(this.name);
        dest.writeString(this.jump);
        // The boolean is stored as byte 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.charge ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves strings null, rating 0.0 and charge false; fastjson can fill an instance through this
     * constructor and the setters.
     */
    public RecommendMoviesBean() {
    }

    protected RecommendMoviesBean(Parcel in) {
        this.vid = in.readString();
        this.image = in.readString();
        this.rating = in.readDouble();
        this.desc = in.readString();
        this.name = in.readString();
        this.jump = in.readString();
        this.charge = in.readByte() != 0;
    }

    /**
     * Android requires this static CREATOR to rebuild instances; newArray returns an array whose
     * slots are all null.
     */
    public static final Parcelable.Creator<RecommendMoviesBean> CREATOR = new Parcelable.Creator<RecommendMoviesBean>() {
        @Override
        public RecommendMoviesBean createFromParcel(Parcel source) {
            return new RecommendMoviesBean(source);
        }

        @Override
        public RecommendMoviesBean[] newArray(int size) {
            return new RecommendMoviesBean[size];
        }
    };
}
