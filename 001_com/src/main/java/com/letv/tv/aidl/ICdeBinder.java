package com.letv.tv.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The app's CDE (local P2P proxy) service to other apps, served by CdeAidlService; the Binder form
 * that aidl makes of the interface.
 */
public interface ICdeBinder extends IInterface {

    boolean isReady() throws RemoteException;

    void startCde() throws RemoteException;

    void stopCde() throws RemoteException;

    void stopPlay(String url) throws RemoteException;

    String getLinkShellUrl(String url) throws RemoteException;

    String getPlayUrlFromP2p(String cdeTaskInfoStr, String videoId, boolean bCloseAppend, int second) throws RemoteException;

    String getLivePlayUrlFromP2p(String cdeTaskInfoStr) throws RemoteException;

    void registerCdeCallback(ICdeCallback callback) throws RemoteException;

    void unregisterCdeCallback(ICdeCallback callback) throws RemoteException;

    String getCdeVersion() throws RemoteException;

    abstract class Stub extends Binder implements ICdeBinder {
        private static final String DESCRIPTOR = "com.letv.tv.aidl.ICdeBinder";
        static final int TRANSACTION_isReady = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_startCde = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_stopCde = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_stopPlay = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getLinkShellUrl = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getPlayUrlFromP2p = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getLivePlayUrlFromP2p = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_registerCdeCallback = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_unregisterCdeCallback = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getCdeVersion = IBinder.FIRST_CALL_TRANSACTION + 9;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICdeBinder asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ICdeBinder) {
                return (ICdeBinder) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < TRANSACTION_isReady || code > TRANSACTION_getCdeVersion) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_isReady: {
                    boolean ready = isReady();
                    reply.writeNoException();
                    reply.writeInt(ready ? 1 : 0);
                    return true;
                }
                case TRANSACTION_startCde:
                    startCde();
                    break;
                case TRANSACTION_stopCde:
                    stopCde();
                    break;
                case TRANSACTION_stopPlay:
                    stopPlay(data.readString());
                    break;
                case TRANSACTION_getLinkShellUrl:
                    return replyString(reply, getLinkShellUrl(data.readString()));
                case TRANSACTION_getPlayUrlFromP2p:
                    return replyString(reply, getPlayUrlFromP2p(data.readString(), data.readString(),
                            data.readInt() != 0, data.readInt()));
                case TRANSACTION_getLivePlayUrlFromP2p:
                    return replyString(reply, getLivePlayUrlFromP2p(data.readString()));
                case TRANSACTION_registerCdeCallback:
                    registerCdeCallback(ICdeCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_unregisterCdeCallback:
                    unregisterCdeCallback(ICdeCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                default:
                    return replyString(reply, getCdeVersion());
            }
            reply.writeNoException();
            return true;
        }

        private static boolean replyString(Parcel reply, String value) {
            reply.writeNoException();
            reply.writeString(value);
            return true;
        }

        private static class Proxy implements ICdeBinder {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /** Sends one call; the reply is read by the caller before it is recycled. */
            private Parcel call(int code, Object... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (Object arg : args) {
                        if (arg instanceof Integer) {
                            data.writeInt((Integer) arg);
                        } else if (arg instanceof Boolean) {
                            data.writeInt((Boolean) arg ? 1 : 0);
                        } else if (arg instanceof ICdeCallback) {
                            data.writeStrongBinder(((ICdeCallback) arg).asBinder());
                        } else {
                            data.writeString((String) arg);
                        }
                    }
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private String callString(int code, Object... args) throws RemoteException {
                Parcel reply = call(code, args);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean isReady() throws RemoteException {
                Parcel reply = call(TRANSACTION_isReady);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void startCde() throws RemoteException {
                call(TRANSACTION_startCde).recycle();
            }

            @Override
            public void stopCde() throws RemoteException {
                call(TRANSACTION_stopCde).recycle();
            }

            @Override
            public void stopPlay(String url) throws RemoteException {
                call(TRANSACTION_stopPlay, url).recycle();
            }

            @Override
            public String getLinkShellUrl(String url) throws RemoteException {
                return callString(TRANSACTION_getLinkShellUrl, url);
            }

            @Override
            public String getPlayUrlFromP2p(String cdeTaskInfoStr, String videoId, boolean bCloseAppend, int second) throws RemoteException {
                return callString(TRANSACTION_getPlayUrlFromP2p, cdeTaskInfoStr, videoId, bCloseAppend, second);
            }

            @Override
            public String getLivePlayUrlFromP2p(String cdeTaskInfoStr) throws RemoteException {
                return callString(TRANSACTION_getLivePlayUrlFromP2p, cdeTaskInfoStr);
            }

            @Override
            public void registerCdeCallback(ICdeCallback callback) throws RemoteException {
                call(TRANSACTION_registerCdeCallback, callback).recycle();
            }

            @Override
            public void unregisterCdeCallback(ICdeCallback callback) throws RemoteException {
                call(TRANSACTION_unregisterCdeCallback, callback).recycle();
            }

            @Override
            public String getCdeVersion() throws RemoteException {
                return callString(TRANSACTION_getCdeVersion);
            }
        }
    }
}
