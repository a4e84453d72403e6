package letv.desktop;

import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class DesktopManager {
  private static DesktopManager instance;
  /**
   * Null when no "desktop_manager" service is registered, since asInterface returns null for a
   * null binder.
   */
  private IDesktopManager service = DesktopManagerStub.asInterface(ServiceManager.getService("desktop_manager"));
  private List<Object> pendingTags = new ArrayList<>();

  private DesktopManager() {
  }

  /**
   * Lazy singleton with no locking; concurrent first calls can build two instances, each looking
   * up the service again.
   */
  public static DesktopManager getInstance() {
    if (instance == null) {
      instance = new DesktopManager();
    }
    return instance;
  }

  public final String[] getEnabledDesktopTags() {
    try {
      return this.service.getEnabledTags();
    } catch (RemoteException e) {
      Log.e("DesktopManager", "getEnabledDesktopTags", e);
      // A failed remote call yields null, so callers must handle null as well as an empty array.
      return null;
    }
  }
}
