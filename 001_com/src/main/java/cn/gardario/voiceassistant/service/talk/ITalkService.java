package cn.gardario.voiceassistant.service.talk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the voice talk service. The service is not part of this program, so
 * asInterface finds only a service that runs in this process, and gives null for any other binder.
 */
public interface ITalkService extends IInterface {
    void registerSceneVoiceCallback(String udid, ICallback callback) throws RemoteException;

    void inSceneVoice(String udid, String message) throws RemoteException;

    void exitSceneVoice(String udid) throws RemoteException;

    void setPrompt(String udid, String promptJson) throws RemoteException;

    void setCallbackText(boolean isEdit) throws RemoteException;

    void addSceneAnswer(String answer) throws RemoteException;

    void onUnknownMessage(String udid, String message) throws RemoteException;

    void onConfirmMessage(String udid, String message) throws RemoteException;

    abstract class Stub extends Binder implements ITalkService {
        /**
         * Must match the service's descriptor; asInterface looks up the local object by it.
         */
        private static final String DESCRIPTOR = "cn.gardario.voiceassistant.service.talk.ITalkService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITalkService asInterface(IBinder binder) {
            // A null binder gives null.
            if (binder == null) {
                return null;
            }
            // queryLocalInterface gives non-null only for a binder of this process; with no proxy
            // class here, any other binder yields null.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ITalkService ? (ITalkService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
