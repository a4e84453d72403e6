/*
 * Holds one ad entry's fields and carries them between processes as a Parcelable. writeToParcel
 * flattens every field into a Parcel, and LapAdCreator rebuilds an instance by reading the fields
 * back in the same sequence, so the two orders must change together. toString lists the fields for
 * logging.
 */
package eui.tv.lap;

import android.os.Parcel;
import android.os.Parcelable;

public class LapAd implements Parcelable {
  @Override
  public String toString() {
    // String concatenation prints a null field as the text null, e.g. id='null', so an unset value
    // still shows in logs.
    return "LapAd{" +
        "adType=" + adType +
        ", id='" + id + '\'' +
        ", orderItemId='" + orderItemId + '\'' +
        ", date='" + date + '\'' +
        ", start='" + start + '\'' +
        ", end='" + end + '\'' +
        ", ord=" + ordinal +
        ", url='" + url + '\'' +
        ", link='" + link + '\'' +
        ", duration='" + duration + '\'' +
        ", relatedId='" + relatedId + '\'' +
        ", relatedOiid='" + relatedOiid + '\'' +
        ", deliverType=" + deliverType +
        ", mediaType='" + mediaType + '\'' +
        ", settleType=" + settleType +
        ", uuid='" + uuid + '\'' +
        ", adParameters='" + adParameters + '\'' +
        ", playTime=" + playTime +
        '}';
  }

  public static final Creator<LapAd> CREATOR = new LapAdCreator();
  /**
   * Fields are package-private so LapAdCreator, in the same package, can fill them directly;
   * adType and deliverType start at 0 when never set.
   */
  int adType = 0;
  String id;
  String orderItemId;
  String date;
  String start;
  String end;
  int ordinal;
  String url;
  String link;
  String duration;
  int deliverType = 0;
  String mediaType;
  int settleType;
  String uuid;
  String relatedId;
  String relatedOiid;
  String adParameters;
  long playTime;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.adType);
    dest.writeString(this.id);
    dest.writeString(this.orderItemId);
    dest.writeString(this.date);
    dest.writeString(this.start);
    dest.writeString(this.end);
    dest.writeInt(this.ordinal);
    dest.writeString(this.url);
    // playTime is written after url, not in declaration order; the creator reads it at the same
    // point, and any mismatch would shift every later value.
    dest.writeLong(this.playTime);
    dest.writeString(this.link);
    dest.writeString(this.duration);
    dest.writeInt(this.deliverType);
    dest.writeString(this.mediaType);
    dest.writeInt(this.settleType);
    dest.writeString(this.uuid);
    dest.writeString(this.relatedId);
    dest.writeString(this.relatedOiid);
    dest.writeString(this.adParameters);
  }
}
