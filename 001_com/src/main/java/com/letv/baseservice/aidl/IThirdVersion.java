/*
 * Defines a binder interface of four calls that report a version name and code and a supported
 * version name and code, with Stub on the service side and Proxy on the client side.
 * Stub.asInterface returns the local object or wraps a remote binder in a Proxy. Each Proxy method
 * sends only the descriptor token under codes 1 to 4 and reads back a string or an int, which
 * Stub.onTransact produces by calling the implementation. Code numbers and reply types must match
 * between the two sides, and a process-wide default implementation answers calls the remote side
 * does not handle.
 */
package com.letv.baseservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Interface definition for third support.
 */
public interface IThirdVersion extends IInterface
{
    /**
     * Transaction code 1; the reply carries one string, which may be null.
     */
    String getVersionName() throws RemoteException;
    
    /**
     * Transaction code 2; the reply carries one int.
     */
    int getVersionCode() throws RemoteException;
    
    /**
     * Transaction code 3; the reply carries one int.
     */
    int getSupportVersionCode() throws RemoteException;
    
    /**
     * Transaction code 4; the reply carries one string.
     */
    String getSupportVersionName() throws RemoteException;
    
    /**
     * Service-side base class; the constructor registers this object under the descriptor, so
     * asInterface returns it unwrapped to callers in the same process.
     */
    public static abstract class Stub extends Binder implements IThirdVersion
    {
        private static final String DESCRIPTOR = "com.letv.baseservice.aidl.IThirdVersion";
        
        public Stub()
        {
            attachInterface(this, "com.letv.baseservice.aidl.IThirdVersion");
        }
        
        /**
         * Returns null for a null binder, the local IThirdVersion if queryLocalInterface finds
         * one, and otherwise a new Proxy that sends each call across the binder.
         */
        public static IThirdVersion asInterface(IBinder binder)
        {
            if (binder == null) {
                return null;
            }
            IInterface ii = binder.queryLocalInterface("com.letv.baseservice.aidl.IThirdVersion");
            if ((ii != null) && ((ii instanceof IThirdVersion))) {
                return (IThirdVersion)ii;
            }
            return new IThirdVersion.Stub.Proxy(binder);
        }
        
        public IBinder asBinder()
        {
            return this;
        }
        
        /**
         * None of the calls take arguments, so each case only checks the token with
         * enforceInterface, which throws on a mismatched descriptor. It then writes the
         * no-exception header followed by the value. Codes it does not know go to
         * Binder.onTransact, and that result is returned.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            boolean result = true;
            switch (code)
            {
            case 1:
                data.enforceInterface("com.letv.baseservice.aidl.IThirdVersion");
                String name = getVersionName();
                reply.writeNoException();
                reply.writeString(name);
                break;
            case 2:
                data.enforceInterface("com.letv.baseservice.aidl.IThirdVersion");
                int id = getVersionCode();
                reply.writeNoException();
                reply.writeInt(id);
                break;
            case 3:
                data.enforceInterface("com.letv.baseservice.aidl.IThirdVersion");
                int supportId = getSupportVersionCode();
                reply.writeNoException();
                reply.writeInt(supportId);
                break;
            case 4:
                data.enforceInterface("com.letv.baseservice.aidl.IThirdVersion");
                String supportName = getSupportVersionName();
                reply.writeNoException();
                reply.writeString(supportName);
                break;
            // Replies to the framework's descriptor query with the interface name, without
            // checking a token.
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.letv.baseservice.aidl.IThirdVersion");
                break;
            default:
                result = super.onTransact(code, data, reply, flags);
            }
            return result;
        }
        
        /**
         * Stores the fallback only if none is set yet and the argument is non-null; otherwise it
         * returns false and keeps the existing value.
         */
        public static boolean setDefaultImpl(IThirdVersion impl)
        {
            if ((Proxy.sDefaultImpl == null) && (impl != null))
            {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
        
        public static IThirdVersion getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }
        
        /**
         * Client-side implementation that sends each call as a blocking transact on mRemote under
         * the code onTransact expects.
         */
        private static class Proxy
        implements IThirdVersion
        {
            public static IThirdVersion sDefaultImpl;
            private IBinder mRemote;
            
            Proxy(IBinder remote)
            {
                this.mRemote = remote;
            }
            
            public IBinder asBinder()
            {
                return this.mRemote;
            }
            
            public String getInterfaceDescriptor()
            {
                return "com.letv.baseservice.aidl.IThirdVersion";
            }
            
            /**
             * Writes only the token, then transacts. If transact returns false and a default
             * implementation exists, the default answers. The two pooled parcels are recycled in
             * finally whether the call returns or throws.
             */
            public String getVersionName() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.letv.baseservice.aidl.IThirdVersion");
                    
                    if ((!this.mRemote.transact(1, _data, _reply, 0)) && (IThirdVersion.Stub.getDefaultImpl() != null)) {
                        return IThirdVersion.Stub.getDefaultImpl().getVersionName();
                    }
                    // Rethrows an exception written by the service before the result is read.
                    _reply.readException();
                    
                    return _reply.readString();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            public int getVersionCode()  throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.letv.baseservice.aidl.IThirdVersion");
                    if ((!this.mRemote.transact(2, _data, _reply, 0)) && (IThirdVersion.Stub.getDefaultImpl() != null)) {
                        return IThirdVersion.Stub.getDefaultImpl().getVersionCode();
                    }
                    _reply.readException();
                    
                    return _reply.readInt();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            public int getSupportVersionCode()  throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.letv.baseservice.aidl.IThirdVersion");
                    if ((!this.mRemote.transact(3, _data, _reply, 0)) && (IThirdVersion.Stub.getDefaultImpl() != null)) {
                        return IThirdVersion.Stub.getDefaultImpl().getSupportVersionCode();
                    }
                    _reply.readException();
                    
                    return _reply.readInt();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            public String getSupportVersionName()  throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.letv.baseservice.aidl.IThirdVersion");
                    
                    if ((!this.mRemote.transact(4, _data, _reply, 0)) && (IThirdVersion.Stub.getDefaultImpl() != null)) {
                        return IThirdVersion.Stub.getDefaultImpl().getSupportVersionName();
                    }
                    _reply.readException();
                    
                    return _reply.readString();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
    
    /**
     * No-op implementation returning 0 or null for every call and null from asBinder; it can be
     * registered with Stub.setDefaultImpl.
     */
    public static class Default implements IThirdVersion
    {
        public String getVersionName() throws RemoteException
        {
            return null;
        }
        
        public int getVersionCode() throws RemoteException
        {
            return 0;
        }
        
        public int getSupportVersionCode() throws RemoteException
        {
            return 0;
        }
        
        public String getSupportVersionName() throws RemoteException
        {
            return null;
        }
        
        public IBinder asBinder()
        {
            return null;
        }
    }
}
