/*
 * Rebuilds a DetailVideoInfo from a Parcel by reading strings in exactly the order
 * DetailVideoInfo.writeToParcel wrote them.
 */
package com.letv.leso.model;

import android.os.Parcel;
import android.os.Parcelable;

final class DetailVideoInfoCreator implements Parcelable.Creator<DetailVideoInfo> {

	@Override
	public DetailVideoInfo createFromParcel(Parcel dest) {
		DetailVideoInfo result = new DetailVideoInfo();
		result.episodes = dest.readString();
		result.aorder = dest.readString();
		result.name = dest.readString();
		result.tag = dest.readString();
		result.videoPic = dest.readString();
		result.videoType = dest.readString();
		result.duration = dest.readString();
		result.url = dest.readString();
		result.newPushFlag = dest.readString();
		result.vid = dest.readString();
		result.releaseDate = dest.readString();
		// The twelfth string is the value derived from image at write time, so only poster holds
		// it; image itself stays null in the copy.
		result.poster = dest.readString();
		result.src = dest.readString();
		result.vType = dest.readString();
		return result;
	}

	@Override
	public DetailVideoInfo[] newArray(int size) {
		// Elements of the new array start as null.
		return new DetailVideoInfo[size];
	}
}
