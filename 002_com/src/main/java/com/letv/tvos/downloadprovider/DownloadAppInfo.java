/*
 * Describes one app download and carries it across process boundaries as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same thirteen fields in the same order,
 * since the parcel holds no field names. CREATOR delegates to DownloadAppInfoCreator, which calls
 * that constructor.
 */
package com.letv.tvos.downloadprovider;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadAppInfo
  implements Parcelable
{
  public static final Parcelable.Creator<DownloadAppInfo> CREATOR = new DownloadAppInfoCreator();
  public long downloadedBytes;
  public long endTime;
  public long fileSize;
  public String filePath;
  public String iconUrl;
  public String packageName;
  public long startTime;
  public int state;
  public int status;
  public String title;
  public long totalBytes;
  public String url;
  public String versionName;

  public DownloadAppInfo()
  {
  }

  /**
   * Reads strings, longs and ints in exactly the order writeToParcel writes them. Adding or
   * reordering a field means changing both methods together, or later fields receive values meant
   * for others.
   */
  public DownloadAppInfo(Parcel parcel)
  {
    this.packageName = parcel.readString();
    this.fileSize = parcel.readLong();
    this.url = parcel.readString();
    this.status = parcel.readInt();
    this.filePath = parcel.readString();
    this.title = parcel.readString();
    this.downloadedBytes = parcel.readLong();
    this.startTime = parcel.readLong();
    this.endTime = parcel.readLong();
    this.totalBytes = parcel.readLong();
    this.versionName = parcel.readString();
    this.state = parcel.readInt();
    this.iconUrl = parcel.readString();
  }

  @Override
  public int describeContents()
  {
    // Zero, because no file descriptors are written.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.packageName);
    parcel.writeLong(this.fileSize);
    parcel.writeString(this.url);
    parcel.writeInt(this.status);
    parcel.writeString(this.filePath);
    parcel.writeString(this.title);
    parcel.writeLong(this.downloadedBytes);
    parcel.writeLong(this.startTime);
    parcel.writeLong(this.endTime);
    parcel.writeLong(this.totalBytes);
    parcel.writeString(this.versionName);
    parcel.writeInt(this.state);
    parcel.writeString(this.iconUrl);
  }
}
