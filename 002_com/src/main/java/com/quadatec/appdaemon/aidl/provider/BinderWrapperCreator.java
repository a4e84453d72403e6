/*
 * A Parcelable.Creator that rebuilds a BinderWrapper from a Parcel and allocates typed
 * BinderWrapper arrays of the requested length.
 */
package com.quadatec.appdaemon.aidl.provider;

import android.os.Parcel;
import android.os.Parcelable;

final class BinderWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BinderWrapper(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BinderWrapper[i];
    }
}
