/*
 * Carries one live-broadcast entry of seven strings and implements Parcelable so it can be written
 * to and rebuilt from an Android Parcel.
 */
package com.letv.letvsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailLiveInfoBean implements Parcelable{

    public String channel;
    public String displayStartTime;
    public String playDate;
    public String playNum;
    public String playUrl;
    public String startTime;
    public String title;
    
    @Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(channel);
		dest.writeString(displayStartTime);
		dest.writeString(playDate);
		dest.writeString(playNum);
		dest.writeString(playUrl);
		dest.writeString(startTime);
		dest.writeString(title);
	}

	
	
	/**
	 * Android looks up this public static CREATOR field by name to rebuild instances, so it must
	 * keep that name and those modifiers.
	 */
	public static final Parcelable.Creator<DetailLiveInfoBean> CREATOR = new Parcelable.Creator<DetailLiveInfoBean>() {
		
		@Override
		public DetailLiveInfoBean[] newArray(int size) {
			
			return new DetailLiveInfoBean[size];
		}
		
		@Override
		public DetailLiveInfoBean createFromParcel(Parcel source) {
			DetailLiveInfoBean _itemBean = new DetailLiveInfoBean();
			_itemBean.channel = source.readString();
			_itemBean.displayStartTime = source.readString();
			_itemBean.playDate = source.readString();
			_itemBean.playNum = source.readString();
			_itemBean.playUrl = source.readString();
			_itemBean.startTime = source.readString();
			_itemBean.title = source.readString();
            return _itemBean;
		}
	}; 
    
}
