/*
 * Defines the binder contract the ad service uses to call back into the client with ad results and
 * timeouts. As with LapBinderInterface, Stub decodes a transaction on the receiving side and calls
 * the abstract method, while Proxy encodes the call on the sending side; the client creates the
 * Stub in LapBinderManager and hands it over through setCallback. onUpdated carries a typed list
 * of LapAd and sends that list back in the reply, so the sender's list ends up with whatever the
 * receiver left in it. onTimeout carries only a package name and a finish flag.
 */
package eui.tv.lap;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：Lap AIDL回调接口
 *
 */
public interface LapCallback extends IInterface {

    abstract class Stub extends Binder implements LapCallback {
        private static final String DESCRIPTOR = "eui.tv.lap.LapCallback";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an eui.tv.lap.LapCallback interface, generating a proxy if needed.
         */
        static public LapCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Non-null only for a Stub in this process; a binder from another process is wrapped
            // in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof LapCallback) {
                return (LapCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onUpdated: {
                    data.enforceInterface(DESCRIPTOR);
                    // 调用方包名
                    String _arg0;
                    _arg0 = data.readString();
                    // 广告位
                    int _arg1;
                    _arg1 = data.readInt();
                    // 获取的广告数据
                    ArrayList<LapAd> _arg2;
                    // createTypedArrayList returns null when the sender wrote a null list,
                    // otherwise a new list whose items are built with LapAd.CREATOR.
                    _arg2 = data.createTypedArrayList(LapAd.CREATOR);
                    // 对于此广告获取的扩展信息
                    String _arg3;
                    _arg3 = data.readString();
                    // 调用具体实现方法
                    this.onUpdated(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    // The list, as onUpdated left it, is written back so Proxy can update the
                    // caller's list from the reply.
                    reply.writeTypedList(_arg2);
                    return true;
                }
                case TRANSACTION_onTimeout: {
                    data.enforceInterface(DESCRIPTOR);
                    // 调用方包名
                    String _arg0;
                    _arg0 = data.readString();
                    boolean _arg1;
                    // Any non-zero int means finish is true; Proxy writes 1 or 0.
                    _arg1 = (0 != data.readInt());
                    // 调用具体实现方法
                    this.onTimeout(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements LapCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onUpdated(String pkgName, int slot, List<LapAd> data, String exInfo) throws RemoteException {
                // init
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // 传递token，一般为interface的descriptor
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // 调用方包名
                    _data.writeString(pkgName);
                    // 广告位
                    _data.writeInt(slot);
                    // 获取的广告数据
                    _data.writeTypedList(data);
                    // 对于此广告获取的扩展信息
                    _data.writeString(exInfo);
                    // 调用远端service，执行name对应的交易（即执行方法），返回执行结果
                    mRemote.transact(Stub.TRANSACTION_onUpdated, _data, _reply, 0);
                    // Flags 0 make the call wait for the receiver; an exception thrown there is
                    // rethrown here before the list is read back.
                    _reply.readException();
                    // readTypedList overwrites the caller's own list in place with the returned
                    // items, growing or shrinking it to the returned count.
                    _reply.readTypedList(data, LapAd.CREATOR);
                } finally {
                    // 回收
                    _reply.recycle();
                    _data.recycle();
                }
            }


            public void onTimeout(String pkgName, boolean finish) throws RemoteException {
                // init
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // 传递token，一般为interface的descriptor
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // 调用方包名
                    _data.writeString(pkgName);
                    _data.writeInt(((finish) ? (1) : (0)));
                    // 调用远端service，执行name对应的交易（即执行方法），返回执行结果
                    mRemote.transact(Stub.TRANSACTION_onTimeout, _data, _reply, 0);
                    // Only the exception marker comes back, since onTimeout returns nothing.
                    _reply.readException();
                } finally {
                    // 回收
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Transactions.
         */
        static final int TRANSACTION_onUpdated = IBinder.FIRST_CALL_TRANSACTION;
        /**
         * onUpdated uses FIRST_CALL_TRANSACTION and onTimeout the next code; Stub and Proxy both
         * rely on these constants.
         */
        static final int TRANSACTION_onTimeout = IBinder.FIRST_CALL_TRANSACTION + 1;
    }

    /**
     * 广告请求结果回调方法
     */
    public void onUpdated(String pkgName, int slot, List<LapAd> data, String exInfo) throws RemoteException;

    /**
     * 广告请求超时回调方法
     */
    public void onTimeout(String pkgName, boolean finish) throws RemoteException;
    
}
