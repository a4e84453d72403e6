/*
 * Stand-in for the hidden Amlogic firmware binder interface android.app.ISystemWriteService (not in
 * android-all). Only a service in this process is found; this machine has none.
 */
package android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ISystemWriteService extends IInterface {
    abstract class Stub extends Binder implements ISystemWriteService {
        private static final String DESCRIPTOR = "android.app.ISystemWriteService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISystemWriteService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // Remote binders give null, unlike AIDL, which proxies them.
            return local instanceof ISystemWriteService ? (ISystemWriteService) local : null;
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
