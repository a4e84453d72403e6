/*
 * Defines a binder interface of seven calls for permission checks, package and permission listings
 * and property lookups, along with the Stub and Proxy classes that carry it between processes. A
 * client passes an IBinder to Stub.asInterface and gets either the local object, when it lives in
 * the same process, or a Proxy. Each Proxy method writes the descriptor token and its arguments
 * into a Parcel and sends them under a numeric code. Stub.onTransact on the service side reads
 * them back in the same order, calls the implementation and writes the result. The code numbers
 * and the read and write order of every call must match on both sides, and a static default
 * implementation held by Proxy answers calls the remote side does not handle.
 */
package com.letv.baseservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Interface definition for thirdtv master manager service.
 */
public interface IThirdTvMasterManager extends IInterface{
    /**
     * Sent as transaction code 1, with the string written first and the uid second; the int result
     * comes back unchanged.
     */
    int checkPermission1(String PermissionSign,int uid) throws RemoteException;
    
    /**
     * Sent as transaction code 2, with uid written before id.
     */
    public int checkPermission2(int uid, int id) throws RemoteException;
    
    String[] getAllPackageNames(int id) throws RemoteException;
    
    /**
     * Sent as transaction code 4; the service writes the map with writeMap and the Proxy rebuilds
     * it as a HashMap.
     */
    Map getAllPermissionInfo(int id) throws RemoteException;
    
    String getValue(String property) throws RemoteException;
    
    /**
     * Sent as transaction code 6; the boolean result crosses the binder as an int, 1 or 0.
     */
    boolean isIllegalApp(String allPermission) throws RemoteException;
    
    String getConfiguredProperty(String key) throws RemoteException;
    
    /**
     * Service-side base class: a service extends it and implements the seven methods. The
     * attachInterface call in the constructor registers this object under the descriptor, so
     * asInterface can return it directly to callers in the same process.
     */
    public static abstract class Stub extends Binder implements IThirdTvMasterManager
    {
        private static final String DESCRIPTOR = "com.letv.baseservice.aidl.IThirdTvMasterManager";
        
        public Stub()
        {
            attachInterface(this, "com.letv.baseservice.aidl.IThirdTvMasterManager");
        }
        
        /**
         * Returns null for a null binder. If queryLocalInterface finds an IThirdTvMasterManager
         * under the descriptor, that object is returned and calls are plain method calls with no
         * parceling; otherwise each call goes through a new Proxy wrapped around the binder.
         */
        public static IThirdTvMasterManager asInterface(IBinder binder)
        {
            if (binder == null) {
                return null;
            }
            IInterface ii = binder.queryLocalInterface("com.letv.baseservice.aidl.IThirdTvMasterManager");
            if ((ii != null) && ((ii instanceof IThirdTvMasterManager))) {
                return (IThirdTvMasterManager)ii;
            }
            return new IThirdTvMasterManager.Stub.Proxy(binder);
        }
        
        public IBinder asBinder()
        {
            return this;
        }
        
        /**
         * Dispatches on the code written by the matching Proxy method. Each case first runs
         * enforceInterface, which throws if the caller wrote a different descriptor, and then
         * reads the arguments in the Proxy's write order. writeNoException goes before the result
         * so the Proxy's readException finds a clean header. Unknown codes are passed to
         * Binder.onTransact, and its return value is returned.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            boolean success = true;
            int id;
            switch (code)
            {
            case 1:
                data.enforceInterface("com.letv.baseservice.aidl.IThirdTvMasterManager");
                String PermissionSign = data.readString();
                
                // The string is read first and the int second, matching the order checkPermission1
                // in Proxy writes them.
                int temp = checkPermission1(PermissionSign,data.readInt());
                reply.writeNoException();
                reply.writeInt(temp);
                break;
            case 2:
                data.enforceInterface("com.letv.baseservice.aidl.IThirdTvMasterManager");
                // Java evaluates arguments left to right, so the first int read is uid and the
                // second is id, the order the Proxy writes them.
                int id2 = checkPermission2(data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeInt(id2);
                break;
            case 3:
                data.enforceInterface("com.letv.baseservice.aidl.IThirdTvMasterManager");
                id = data.readInt();
                String[] allPackages = getAllPackageNames(id);
                reply.writeNoException();
                reply.writeStringArray(allPackages);
                break;
            case 4:
                data.enforceInterface("com.letv.baseservice.aidl.IThirdTvMasterManager");
                id = data.readInt();
                Map allPermission = getAllPermissionInfo(id);
                reply.writeNoException();
                reply.writeMap(allPermission);
                break;
            case 5:
                data.enforceInterface("com.letv.baseservice.aidl.IThirdTvMasterManager");
                String property = data.readString();
                String value = getValue(property);
                reply.writeNoException();
                reply.writeString(value);
                break;
            case 6:
                data.enforceInterface("com.letv.baseservice.aidl.IThirdTvMasterManager");
                // The string read here is the argument to isIllegalApp; the result goes back as 1
                // for true or 0 for false, and the Proxy turns it back with readInt() != 0.
                String packageName = data.readString();
                boolean illegalApp = isIllegalApp(packageName);
                reply.writeNoException();
                reply.writeInt(illegalApp ? 1 : 0);
                break;
            case 7:
                data.enforceInterface("com.letv.baseservice.aidl.IThirdTvMasterManager");
                String configuredProperty = getConfiguredProperty(data.readString());
                reply.writeNoException();
                reply.writeString(configuredProperty);
                break;
            // Answers the framework's descriptor query with the same string used everywhere else
            // in this interface; no token is checked for this code.
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.letv.baseservice.aidl.IThirdTvMasterManager");
                break;
            default:
                
                success = super.onTransact(code, data, reply, flags);
            }
            return success;
        }
        
        /**
         * Only the first non-null implementation is stored. Later calls, or a null argument, leave
         * the field unchanged and return false. The field is static, so the fallback applies to
         * every Proxy in the process.
         */
        public static boolean setDefaultImpl(IThirdTvMasterManager impl)
        {
            if ((Proxy.sDefaultImpl == null) && (impl != null))
            {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
        
        public static IThirdTvMasterManager getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }
        
        /**
         * Client-side implementation that turns each interface method into a blocking transact on
         * mRemote, using the same codes as onTransact.
         */
        private static class Proxy
        implements IThirdTvMasterManager
        {
            /**
             * Shared fallback set only through Stub.setDefaultImpl; it stays null until then.
             */
            public static IThirdTvMasterManager sDefaultImpl;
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
                return "com.letv.baseservice.aidl.IThirdTvMasterManager";
            }
            
            /**
             * Each Proxy method takes the same steps. It obtains two pooled parcels, writes the
             * token and arguments, and calls transact with flags 0, so the call waits for the
             * reply. Both parcels are recycled in finally, on every path including exceptions. If
             * transact returns false and a default implementation is set, the default answers
             * instead; with no default set, the reply is read as usual.
             */
            public int checkPermission1(String PermissionSign,int uid)  throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.letv.baseservice.aidl.IThirdTvMasterManager");
                    _data.writeString(PermissionSign);
                    _data.writeInt(uid);
                    if ((!this.mRemote.transact(1, _data, _reply, 0)) && (IThirdTvMasterManager.Stub.getDefaultImpl() != null)) {
                        return IThirdTvMasterManager.Stub.getDefaultImpl().checkPermission1(PermissionSign,uid);
                    }
                    // Rethrows any exception the service wrote in place of the no-exception
                    // header, before any result is read.
                    _reply.readException();
                    
                    return _reply.readInt();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            public int checkPermission2(int uid, int id) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.letv.baseservice.aidl.IThirdTvMasterManager");
                    _data.writeInt(uid);
                    _data.writeInt(id);
                    if ((!this.mRemote.transact(2, _data, _reply, 0)) && (IThirdTvMasterManager.Stub.getDefaultImpl() != null)) {
                        return IThirdTvMasterManager.Stub.getDefaultImpl().checkPermission2(uid, id);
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
            
            public String[] getAllPackageNames(int uid) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.letv.baseservice.aidl.IThirdTvMasterManager");
                    _data.writeInt(uid);
                    if ((!this.mRemote.transact(3, _data, _reply, 0)) && (IThirdTvMasterManager.Stub.getDefaultImpl() != null)) {
                        return IThirdTvMasterManager.Stub.getDefaultImpl().getAllPackageNames(uid);
                    }
                    _reply.readException();
                    
                    // Gives null if the service wrote a null array.
                    return _reply.createStringArray();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            public Map getAllPermissionInfo(int uid) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.letv.baseservice.aidl.IThirdTvMasterManager");
                    _data.writeInt(uid);
                    if ((!this.mRemote.transact(4, _data, _reply, 0)) && (IThirdTvMasterManager.Stub.getDefaultImpl() != null)) {
                        return IThirdTvMasterManager.Stub.getDefaultImpl().getAllPermissionInfo(uid);
                    }
                    _reply.readException();
                    
                    // readHashMap needs a class loader to rebuild Parcelable keys or values; this
                    // passes the loader that loaded Proxy.
                    return _reply.readHashMap(getClass().getClassLoader());
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            public String getValue(String property) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.letv.baseservice.aidl.IThirdTvMasterManager");
                    _data.writeString(property);
                    if ((!this.mRemote.transact(5, _data, _reply, 0)) && (IThirdTvMasterManager.Stub.getDefaultImpl() != null)) {
                        return IThirdTvMasterManager.Stub.getDefaultImpl().getValue(property);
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
            
            public boolean isIllegalApp(String allPermission) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.letv.baseservice.aidl.IThirdTvMasterManager");
                    _data.writeString(allPermission);
                    if ((!this.mRemote.transact(6, _data, _reply, 0)) && (IThirdTvMasterManager.Stub.getDefaultImpl() != null)) {
                        return IThirdTvMasterManager.Stub.getDefaultImpl().isIllegalApp(allPermission);
                    }
                    _reply.readException();
                    
                    // Any nonzero int counts as true; the Stub only ever writes 1 or 0.
                    return _reply.readInt() != 0;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            public String getConfiguredProperty(String key) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.letv.baseservice.aidl.IThirdTvMasterManager");
                    _data.writeString(key);
                    if ((!this.mRemote.transact(7, _data, _reply, 0))&&(IThirdTvMasterManager.Stub.getDefaultImpl()!=null)){
                    	return IThirdTvMasterManager.Stub.getDefaultImpl().getConfiguredProperty(key);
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
     * No-op implementation: every call returns 0, false or null, and asBinder returns null; an
     * instance can be passed to Stub.setDefaultImpl.
     */
    public static class Default implements IThirdTvMasterManager
    {
        public int checkPermission1(String PermissionSign,int uid) throws RemoteException
        {
            return 0;
        }
        
        public int checkPermission2(int uid, int id) throws RemoteException
        {
            return 0;
        }
        
        public String[] getAllPackageNames(int id) throws RemoteException
        {
            return null;
        }
        
        public Map getAllPermissionInfo(int id) throws RemoteException
        {
            return null;
        }
        
        public String getValue(String property) throws RemoteException
        {
            return null;
        }
        
        public boolean isIllegalApp(String allPermission) throws RemoteException
        {
            return false;
        }
        
        public String getConfiguredProperty(String key) throws RemoteException
        {
            return null;
        }
        
        public IBinder asBinder()
        {
            return null;
        }
    }
}
