/*
 * Rebuilds DownloadAppInfo objects from a parcel through its Parcel constructor and allocates
 * typed arrays of them for the Parcelable framework.
 */
package com.letv.tvos.downloadprovider;

import android.os.Parcel;
import android.os.Parcelable;

final class DownloadAppInfoCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return new DownloadAppInfo(parcel);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new DownloadAppInfo[size];
  }
}
