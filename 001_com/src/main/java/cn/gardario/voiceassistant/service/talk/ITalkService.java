package cn.gardario.voiceassistant.service.talk;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the voice assistant's talk service (package cn.gardario.voiceassistant),
 * client side; transaction codes follow the declaration order from 1 (the order of the scene
 * service in com.quadatec.scene).
 */
public interface ITalkService extends IInterface {

    void registerSceneVoiceCallback(String udid, ICallback callback) throws RemoteException;

    void onUnknownMessage(String udid, String protocal) throws RemoteException;

    void onConfirmMessage(String udid, String protocal) throws RemoteException;

    void inSceneVoice(String udid, String message) throws RemoteException;

    void setPrompt(String udid, String prompt) throws RemoteException;

    void exitSceneVoice(String udid) throws RemoteException;

    void addSceneAnswer(String answer) throws RemoteException;

    void setCallbackText(boolean isEdit) throws RemoteException;

    final class Stub {
        private static final String DESCRIPTOR = "cn.gardario.voiceassistant.service.talk.ITalkService";

        private Stub() {
        }

        /**
         * Null for a null binder, the local object in the same process, else a proxy.
         */
        public static ITalkService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ITalkService) {
                return (ITalkService) local;
            }
            return new Proxy(binder);
        }

        private interface Arguments {
            void write(Parcel data);
        }

        private static final class Proxy implements ITalkService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void call(int code, Arguments arguments) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    arguments.write(data);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private void call(int code, String... values) throws RemoteException {
                call(code, data -> {
                    for (String value : values) {
                        data.writeString(value);
                    }
                });
            }

            @Override
            public void registerSceneVoiceCallback(String udid, ICallback callback) throws RemoteException {
                call(1, data -> {
                    data.writeString(udid);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                });
            }

            @Override public void onUnknownMessage(String udid, String protocal) throws RemoteException { call(2, udid, protocal); }
            @Override public void onConfirmMessage(String udid, String protocal) throws RemoteException { call(3, udid, protocal); }
            @Override public void inSceneVoice(String udid, String message) throws RemoteException { call(4, udid, message); }
            @Override public void setPrompt(String udid, String prompt) throws RemoteException { call(5, udid, prompt); }
            @Override public void exitSceneVoice(String udid) throws RemoteException { call(6, udid); }
            @Override public void addSceneAnswer(String answer) throws RemoteException { call(7, answer); }
            @Override public void setCallbackText(boolean isEdit) throws RemoteException { call(8, data -> data.writeInt(isEdit ? 1 : 0)); }
        }
    }
}
