/*
 * Carries one ad's time window (start and end position) plus frame-rate and timing values, and can
 * be passed between components as a Parcelable.
 */
package cn.com.zalrivik.norvarex;

import android.os.Parcel;
import android.os.Parcelable;

public class TackAdInfo implements Parcelable {

    public String adId;
    public long startPosition;
    public long endPosition;
    public int fps = 25;
    public int targetTackTime = 40;

    public TackAdInfo() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (adId, startPosition,
     * endPosition, fps). targetTackTime is not in the parcel, so a rebuilt object holds its
     * default of 40.
     */
    protected TackAdInfo(Parcel in) {
        adId = in.readString();
        startPosition = in.readLong();
        endPosition = in.readLong();
        fps = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adId);
        dest.writeLong(startPosition);
        dest.writeLong(endPosition);
        dest.writeInt(fps);
    }

    public static final Creator<TackAdInfo> CREATOR = new Creator<TackAdInfo>() {
        @Override
        public TackAdInfo createFromParcel(Parcel in) {
            return new TackAdInfo(in);
        }

        @Override
        public TackAdInfo[] newArray(int size) {
            return new TackAdInfo[size];
        }
    };
}
