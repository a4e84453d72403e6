package com.quadatec.appdaemon.aidl.provider;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries the daemon's binder through the cursor extras under "KeyBinderWrapper".
 */
final class BinderWrapper implements Parcelable {
    /**
     * Rebuilds the wrapper from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new BinderWrapperCreator();

    private final IBinder binder;

    BinderWrapper(IBinder binder) {
        this.binder = binder;
    }

    BinderWrapper(Parcel parcel) {
        // Reads the binder that writeToParcel wrote; the order must match.
        this.binder = parcel.readStrongBinder();
    }

    final IBinder getBinder() {
        return binder;
    }

    @Override
    public int describeContents() {
        // 0: the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(binder);
    }
}
