/*
 * Rebuilds a LapAd from a Parcel by reading its fields in exactly the order LapAd.writeToParcel
 * wrote them, and makes typed arrays for the Parcelable framework.
 */
package eui.tv.lap;

import android.os.Parcel;
import android.os.Parcelable;

final class LapAdCreator implements Parcelable.Creator<LapAd> {

    @Override
    public LapAd createFromParcel(Parcel source) {
      LapAd result = new LapAd();
      result.adType = source.readInt();
      result.id = source.readString();
      result.orderItemId = source.readString();
      result.date = source.readString();
      result.start = source.readString();
      result.end = source.readString();
      result.ordinal = source.readInt();
      result.url = source.readString();
      // The long playTime comes right after url, matching the writer; strings that were written as
      // null read back as null.
      result.playTime = source.readLong();
      result.link = source.readString();
      result.duration = source.readString();
      result.deliverType = source.readInt();
      result.mediaType = source.readString();
      result.settleType = source.readInt();
      result.uuid = source.readString();
      result.relatedId = source.readString();
      result.relatedOiid = source.readString();
      result.adParameters = source.readString();
      return result;
    }

    @Override
    public LapAd[] newArray(int size) {
      return new LapAd[size];
    }
}
