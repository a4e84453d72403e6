/*
 * Stand-in for the hidden firmware binder interface android.os.storage.IMountService (not in
 * android-all). A service in this process answers; the platform's own mount service does not
 * carry the firmware's getAllExtraInfos, so asking it throws RemoteException.
 */
package android.os.storage;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IMountService extends IInterface {
    List<ExtraInfo> getAllExtraInfos() throws RemoteException;

    abstract class Stub extends Binder implements IMountService {
        private static final String DESCRIPTOR = "android.os.storage.IMountService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMountService asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IMountService) {
                return (IMountService) local;
            }
            // A remote binder gets an always-throwing object; AIDL would transact with it.
            return new IMountService() {
                @Override
                public List<ExtraInfo> getAllExtraInfos() throws RemoteException {
                    throw new RemoteException("getAllExtraInfos is not served by this mount service");
                }

                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
