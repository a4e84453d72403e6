package cn.gardario.voiceassistant.service.talk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback that the voice SDK registers with the voice service.
 */
public interface ICallback extends IInterface {
    void onInSceneVoiceSuccess() throws RemoteException;

    void onSceneVoiceCallBack(String result) throws RemoteException;

    /** Client-side base, handed to the service as a binder. */
    abstract class Stub extends Binder implements ICallback {
        /**
         * Must match the descriptor the service expects, or the binder is not recognised.
         */
        private static final String DESCRIPTOR = "cn.gardario.voiceassistant.service.talk.ICallback";

        public Stub() {
            // attachInterface lets queryLocalInterface return this object to a caller in the same
            // process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
