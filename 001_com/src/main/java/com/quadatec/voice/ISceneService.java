package com.quadatec.voice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import cn.gardario.voiceassistant.service.talk.ICallback;

/**
 * Binder interface of the voice scene service (package com.quadatec.voice). The service is not part of this program, so
 * asInterface finds only a service that runs in this process, and gives null for any other binder.
 */
public interface ISceneService extends IInterface {
    void registerSceneVoiceCallback(String udid, ICallback callback) throws RemoteException;

    void inSceneVoice(String udid, String message) throws RemoteException;

    void exitSceneVoice(String udid) throws RemoteException;

    void setPrompt(String udid, String promptJson) throws RemoteException;

    void setCallbackText(boolean isEdit) throws RemoteException;

    void addSceneAnswer(String answer) throws RemoteException;

    void onUnknownMessage(String udid, String message) throws RemoteException;

    void onConfirmMessage(String udid, String message) throws RemoteException;

    abstract class Stub extends Binder implements ISceneService {
        /**
         * asInterface looks a local service up by this string; it must equal the one attached in
         * the constructor.
         */
        private static final String DESCRIPTOR = "com.quadatec.voice.ISceneService";

        public Stub() {
            // Attached at construction, so every Stub subclass in this process is found by
            // asInterface.
            attachInterface(this, DESCRIPTOR);
        }

        public static ISceneService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A local interface under this descriptor that is not an ISceneService also gives
            // null.
            return local instanceof ISceneService ? (ISceneService) local : null;
        }

        @Override
        public IBinder asBinder() {
            // The binder and the interface are one object here.
            return this;
        }
    }
}
