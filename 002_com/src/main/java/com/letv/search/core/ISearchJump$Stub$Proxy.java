package com.letv.search.core;

import android.os.IBinder;

/**
 * Client-side proxy that marshals each call into a Parcel and sends it over the wrapped binder.
 */
class ISearchJump$Stub$Proxy implements ISearchJump {

    private IBinder mRemote;

    ISearchJump$Stub$Proxy(IBinder remote) {
        mRemote = remote;
    }

    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public int getFromType() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            // The token must match DESCRIPTOR, or enforceInterface in the stub rejects the call.
            _data.writeInterfaceToken("com.letv.search.core.ISearchJump");
            mRemote.transact(ISearchJump$Stub.TRANSACTION_getFromType, _data, _reply, 0);
            // Rethrows on this side any exception the remote side wrote into the reply, before the
            // result is read.
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            // Parcels come from a pool and are recycled even when transact throws.
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    public String getInterfaceDescriptor() {
        return "com.letv.search.core.ISearchJump";
    }

    @Override
    public int jump(int it, String jsonInfo)
        throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.letv.search.core.ISearchJump");
            // Write order (int, then string) must match the read order in the stub's
            // TRANSACTION_jump case.
            _data.writeInt(it);
            _data.writeString(jsonInfo);
            mRemote.transact(ISearchJump$Stub.TRANSACTION_jump, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
