package com.letv.search.core;

/**
 * Local-side IPC implementation stub class.
 */
public abstract class ISearchJump$Stub extends android.os.Binder implements ISearchJump {

    private static final String DESCRIPTOR = "com.letv.search.core.ISearchJump";
    /**
     * getFromType is FIRST_CALL_TRANSACTION+1 and jump is +0. Both sides must agree on these
     * codes, so reassigning them breaks existing clients.
     */
    static final int TRANSACTION_getFromType = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_jump = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

    /** Construct the stub and attach it to the interface. */
    public ISearchJump$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an com.letv.search.core.ISearchJump interface,
     * generating a proxy if needed.
     */
    public static ISearchJump asInterface(android.os.IBinder obj) {
        // Null binder yields null instead of a proxy.
        if (obj == null) {
            return null;
        }
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // In the same process the local object is returned directly, skipping parceling.
        if (((iin != null)) && (iin instanceof ISearchJump)) {
            return ((ISearchJump) iin);
        }
        return new ISearchJump$Stub$Proxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
        throws android.os.RemoteException {
        switch (code) {
            // Answers descriptor queries used to check which interface a binder implements.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_jump: {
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

}
