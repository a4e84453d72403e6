package com.letv.tv.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Called back by the CDE service (CdeAidlService) of the app when the local P2P proxy is ready;
 * the Binder form that aidl makes of the interface.
 */
public interface ICdeCallback extends IInterface {

    void onCdeReady() throws RemoteException;

    abstract class Stub extends Binder implements ICdeCallback {
        /**
         * Both ends must use this same descriptor: enforceInterface rejects a parcel whose token
         * differs.
         */
        private static final String DESCRIPTOR = "com.letv.tv.aidl.ICdeCallback";
        static final int TRANSACTION_onCdeReady = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null; a binder from this process hands back the object itself, with no
         * parceling; any other binder is wrapped in a Proxy.
         */
        public static ICdeCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ICdeCallback) {
                return (ICdeCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes other than onCdeReady go to Binder's default handling.
            if (code == TRANSACTION_onCdeReady) {
                data.enforceInterface(DESCRIPTOR);
                onCdeReady();
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICdeCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onCdeReady() throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onCdeReady, data, reply, 0);
                    // Rethrows here an exception the other side wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
