/*
 * Defines the binder contract through which a client asks an ad service to register a callback,
 * choose ad types, request ads for a slot, and report exposures and clicks. Stub runs on the
 * receiving side: onTransact checks the interface token, reads the arguments in a fixed order,
 * calls the abstract method and writes a 1 or 0 result. Proxy runs on the calling side, writes the
 * same arguments in the same order, makes a blocking transact, then rethrows any remote exception
 * and reads the result. asInterface chooses between the local Stub and a new Proxy, so a caller in
 * the same process skips parceling. The transaction codes and the argument order must match on
 * both sides.
 */
package eui.tv.lap;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 描述：Lap AIDL服务接口
 */
public interface LapBinderInterface extends IInterface {

    /**
     * Base class for the service implementation; a subclass supplies the five methods and inherits
     * the decoding in onTransact.
     */
    abstract class Stub extends Binder implements LapBinderInterface {
        /**
         * Token that Proxy writes first and enforceInterface checks; a parcel carrying a different
         * string is rejected before any argument is read.
         */
        private static final String DESCRIPTOR = "eui.tv.lap.LapBinderInterface";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // hand it back directly when the binder lives in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an eui.tv.lap.LapBinderInterface interface, generating a proxy if needed.
         */
        public static LapBinderInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Non-null only when obj is a Stub in this process registered under the same
            // descriptor; a remote binder gives null and falls through to a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof LapBinderInterface) {
                return (LapBinderInterface) iin;
            }
            // A new Proxy is built on each call; nothing is cached.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query, which carries no interface token to
                // check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setCallback: {
                    // Throws SecurityException when the parcel's token differs from DESCRIPTOR, so
                    // a mismatched client never reaches setCallback.
                    data.enforceInterface(DESCRIPTOR);
                    // 调用方包名
                    String _arg0;
                    _arg0 = data.readString();
                    // LapCallback
                    LapCallback _arg1;
                    // A null binder becomes a null callback; a remote binder becomes a LapCallback
                    // proxy through which the service can call the client back.
                    _arg1 = LapCallback.Stub.asInterface(data.readStrongBinder());
                    // 调用具体实现方法
                    boolean _result = this.setCallback(_arg0, _arg1);
                    // The no-exception marker must precede the result because Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false; Proxy treats any
                    // non-zero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_addAdType: {
                    data.enforceInterface(DESCRIPTOR);
                    // 调用方包名
                    String _arg0;
                    _arg0 = data.readString();
                    // 调用方收取的广告类型
                    int _arg1;
                    _arg1 = data.readInt();
                    // 调用具体实现方法
                    boolean _result = this.addAdType(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_request: {
                    data.enforceInterface(DESCRIPTOR);
                    // 广告位
                    int _arg0;
                    // Here the slot comes before the package name, the reverse of the other calls,
                    // and Proxy.request writes them in this same order.
                    _arg0 = data.readInt();
                    // 调用方包名
                    String _arg1;
                    _arg1 = data.readString();
                    // 调用具体实现方法
                    boolean _result = this.request(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_exposure: {
                    data.enforceInterface(DESCRIPTOR);
                    // 调用方包名
                    String _arg0;
                    _arg0 = data.readString();
                    // 应用标识
                    String _arg1;
                    _arg1 = data.readString();
                    // 获取的广告数据
                    LapAd _arg2;
                    // A leading int says whether an ad follows: 0 means null and no ad fields are
                    // read, any other value means LapAd.CREATOR reads the ad's fields next.
                    if ((0 != data.readInt())) {
                        // create LapAd
                        _arg2 = LapAd.CREATOR.createFromParcel(data);
                    } else {
                        // null
                        _arg2 = null;
                    }
                    // 对于此广告获取的扩展信息
                    String _arg3;
                    // Read after the ad, so LapAd's reading must consume exactly what its
                    // writeToParcel wrote, or exInfo would come from the wrong position.
                    _arg3 = data.readString();
                    // 调用具体实现方法
                    boolean _result = this.exposure(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_click: {
                    data.enforceInterface(DESCRIPTOR);
                    // 调用方包名
                    String _arg0;
                    _arg0 = data.readString();
                    // 应用标识
                    String _arg1;
                    _arg1 = data.readString();
                    // 获取的广告数据
                    LapAd _arg2;
                    // Same presence-flag layout as exposure; only the transaction code and the
                    // method called differ.
                    if ((0 != data.readInt())) {
                        // create LapAd
                        _arg2 = LapAd.CREATOR.createFromParcel(data);
                    } else {
                        // null
                        _arg2 = null;
                    }
                    // 对于此广告获取的扩展信息
                    String _arg3;
                    _arg3 = data.readString();
                    // 调用具体实现方法
                    boolean _result = this.click(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
            }
            // Codes not handled above fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Calling-side implementation that turns each method into a synchronous transaction on the
         * remote binder.
         */
        private static class Proxy implements LapBinderInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than this object, so the binder can be
                // passed on or wrapped again by asInterface.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean setCallback(String pkgName, LapCallback callback) throws RemoteException {
                // init
                Parcel _data = Parcel.obtain();
                // Both parcels come from the pool and are recycled in finally, also when transact
                // or readException throws.
                Parcel _reply = Parcel.obtain();
                // Declared before try so it can be returned after finally; if anything in try
                // throws, the method exits by exception and this value is never read.
                boolean _result;
                try {
                    // 传递token，一般为interface的descriptor
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // 调用方包名
                    _data.writeString(pkgName);
                    // LapCallback
                    _data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
                    // 调用远端service，执行name对应的交易（即执行方法），返回执行结果
                    mRemote.transact(Stub.TRANSACTION_setCallback, _data, _reply, 0);
                    // Rethrows an exception the service wrote into the reply; otherwise it
                    // consumes the no-exception marker so readInt lands on the result.
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    // 回收
                    _reply.recycle();
                    _data.recycle();
                }
                // 返回执行结果
                return _result;
            }

            @Override
            public boolean addAdType(String pkgName, int adType) throws RemoteException {
                // init
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    // 传递token，一般为interface的descriptor
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // 调用方包名
                    _data.writeString(pkgName);
                    // 调用方收取的广告类型
                    _data.writeInt(adType);
                    // 调用远端service，执行name对应的交易（即执行方法），返回执行结果
                    mRemote.transact(Stub.TRANSACTION_addAdType, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    // 回收
                    _reply.recycle();
                    _data.recycle();
                }
                // 返回执行结果
                return _result;
            }

            @Override
            public boolean request(int slot, String pkgName) throws RemoteException {
                // init
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    // 传递token，一般为interface的descriptor
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // 广告位
                    _data.writeInt(slot);
                    // 调用方包名
                    _data.writeString(pkgName);
                    // 调用远端service，执行name对应的交易（即执行方法），返回执行结果
                    mRemote.transact(Stub.TRANSACTION_request, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    // 回收
                    _reply.recycle();
                    _data.recycle();
                }
                // 返回执行结果
                return _result;
            }

            @Override
            public boolean exposure(String pkgName, String appKey, LapAd data, String exInfo) throws RemoteException {
                // init
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    // 传递token，一般为interface的descriptor
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // 调用方包名
                    _data.writeString(pkgName);
                    // 应用标识
                    _data.writeString(appKey);
                    // 获取的广告数据
                    if (null != data) {
                        // Writes the presence flag 1 and then the ad's own fields; a null ad
                        // writes only the flag 0.
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // 对于此广告获取的扩展信息
                    _data.writeString(exInfo);
                    // 调用远端service，执行name对应的交易（即执行方法），返回执行结果
                    mRemote.transact(Stub.TRANSACTION_exposure, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    // 回收
                    _reply.recycle();
                    _data.recycle();
                }
                // 返回执行结果
                return _result;
            }

            @Override
            public boolean click(String pkgName, String appKey, LapAd data, String exInfo) throws RemoteException {
                // init
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    // 传递token，一般为interface的descriptor
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // 调用方包名
                    _data.writeString(pkgName);
                    // 应用标识
                    _data.writeString(appKey);
                    // 获取的广告数据
                    if (null != data) {
                        // Same presence-flag layout as exposure, so the reader in onTransact can
                        // tell a null ad from a real one.
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // 对于此广告获取的扩展信息
                    _data.writeString(exInfo);
                    // 调用远端service，执行name对应的交易（即执行方法），返回执行结果
                    mRemote.transact(Stub.TRANSACTION_click, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    // 回收
                    _reply.recycle();
                    _data.recycle();
                }
                // 返回执行结果
                return _result;
            }
        }

        /**
         * Transactions.
         */
        static final int TRANSACTION_setCallback = IBinder.FIRST_CALL_TRANSACTION;
        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION, setCallback at +0 through
         * click at +4; a peer built with different offsets would run the wrong method.
         */
        static final int TRANSACTION_addAdType = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_request = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_exposure = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_click = IBinder.FIRST_CALL_TRANSACTION + 4;
    }

    /**
     * 注册回调callback
     */
    boolean setCallback(String pkgName, LapCallback callback) throws RemoteException;

    /**
     * 设置要接收的广告类型
     */
    boolean addAdType(String pkgName, int adType) throws RemoteException;

    /**
     * 调用SDK广告请求
     */
    boolean request(int slot, String pkgName) throws RemoteException;

    /**
     * 广告曝光上报
     */
    boolean exposure(String pkgName, String appKey, LapAd data, String exInfo) throws RemoteException;

    /**
     * 广告点击上报
     */
    boolean click(String pkgName, String appKey, LapAd data, String exInfo) throws RemoteException;
    
}
