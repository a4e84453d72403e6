package letv.tvmaster;

import android.os.RemoteException;
import android.os.ServiceManager;

import com.letv.baseservice.aidl.IThirdTvMasterManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Client of the device's app-control service ("tvmaster.service"). Every query goes to that
 * service; when it is not running, the call throws IllegalStateException.
 */
public class TvMasterManager {
    private static final String SERVICE_NAME = "tvmaster.service";
    private static TvMasterManager sInstance;
    /**
     * Copy-on-write, so listeners can be added or removed while the list is being walked.
     */
    private final List<ITvMasterListener> mListeners = new CopyOnWriteArrayList<>();

    public static synchronized TvMasterManager getInstance() {
        if (sInstance == null) {
            sInstance = new TvMasterManager();
        }
        return sInstance;
    }

    private IThirdTvMasterManager service() {
        // Looked up on every call, so a restarted service is picked up and no binder is held
        // between calls.
        IThirdTvMasterManager service = IThirdTvMasterManager.Stub.asInterface(ServiceManager.getService(SERVICE_NAME));
        if (service == null) {
            // Unchecked, so callers that catch only RemoteException still see this failure.
            throw new IllegalStateException(SERVICE_NAME + " is not running");
        }
        return service;
    }

    public void listenActivityChanged(ITvMasterListener listener) {
        // Null is ignored, and a listener already registered is not added twice.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unListenActivityChanged(ITvMasterListener listener) {
        mListeners.remove(listener);
    }

    public int checkPermission(String packageName, int type) throws RemoteException {
        // The package-name and uid overloads reach the service through two distinct calls.
        return service().checkPermission1(packageName, type);
    }

    public int checkPermission(int uid, int type) throws RemoteException {
        return service().checkPermission2(uid, type);
    }

    public String[] getAllPackageNames(int uid) throws RemoteException {
        return service().getAllPackageNames(uid);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Integer> getAllPermissionInfo(int uid) throws RemoteException {
        // The service returns the map untyped; its keys and values are taken as they arrive.
        return service().getAllPermissionInfo(uid);
    }

    public String getValue(String key) throws RemoteException {
        return service().getValue(key);
    }

    public boolean isIllegalApp(String name) throws RemoteException {
        return service().isIllegalApp(name);
    }

    public String getConfiguredProperty(String name) throws RemoteException {
        return service().getConfiguredProperty(name);
    }
}
