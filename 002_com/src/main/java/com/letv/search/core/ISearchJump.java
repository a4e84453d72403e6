/*
 * Binder IPC contract for two calls, jump, which sends an int type and a JSON string and gets back
 * an int, and getFromType, which returns an int. Stub is what the serving side extends: onTransact
 * checks the interface token, reads the arguments in the order the Proxy wrote them, calls the
 * abstract method and writes the result after a no-exception marker. asInterface gives a caller
 * either the local object or a Proxy. Proxy marshals each call into a Parcel, sends it with
 * transact and unmarshals the reply, so both sides must agree on the descriptor, the transaction
 * codes and the argument order.
 */
package com.letv.search.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface ISearchJump extends IInterface {

    public abstract int getFromType() throws RemoteException;

    public abstract int jump(int type, String jsonInfo) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements ISearchJump {

        /**
         * Interface token checked on every call. The Proxy writes the same literal, so the two
         * must stay identical.
         */
        private static final String DESCRIPTOR = "com.letv.search.core.ISearchJump";
        /**
         * getFromType uses the first call code plus one and jump the first plus zero; Stub and
         * Proxy read these same constants, so renumbering either changes both sides together.
         */
        static final int TRANSACTION_getFromType = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_jump = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registering this object under the descriptor is what lets queryLocalInterface in
            // asInterface return it directly for callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.letv.search.core.ISearchJump interface,
         * generating a proxy if needed.
         */
        public static ISearchJump asInterface(android.os.IBinder obj) {
            // A null binder yields null, so callers must handle a missing service.
            if (obj == null) {
                return null;
            }
            // When the binder lives in the caller's process, the object is returned as is and
            // calls skip parcel marshalling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null)) && (iin instanceof ISearchJump)) {
                return ((ISearchJump) iin);
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
            throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the interface name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_jump: {
                    // Rejects parcels whose leading token is not this descriptor; the int must be
                    // read before the string to match the Proxy's write order.
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    java.lang.String jsonInfo = data.readString();
                    int _result = jump(type, jsonInfo);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getFromType: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getFromType();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISearchJump {

            /**
             * Remote binder that every call is sent through.
             */
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int getFromType() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.letv.search.core.ISearchJump");
                    // Flags 0 makes this a two-way call that waits for the reply parcel.
                    mRemote.transact(Stub.TRANSACTION_getFromType, _data, _reply, 0);
                    // Rethrows an exception written by the serving side; on success it consumes
                    // the marker from writeNoException before the int result is read.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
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
                    _data.writeInt(it);
                    _data.writeString(jsonInfo);
                    mRemote.transact(Stub.TRANSACTION_jump, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
