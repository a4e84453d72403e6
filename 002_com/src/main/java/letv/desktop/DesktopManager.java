/*
 * Gives the host one process-wide handle to the system desktop service. The single instance is
 * made on the first getInstance or get call, and its constructor looks up the binder registered as
 * desktop_manager and turns it into an IDesktopManager. Only getEnabledDesktopTags reaches that
 * service; every other instance method throws at once, so callers depend on catching those
 * throwables rather than on results.
 */
package letv.desktop;

import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class DesktopManager {
  /**
   * Set by the first getInstance call and handed back on every later one.
   */
  private static DesktopManager instance;
  /**
   * Resolved once, when the instance is built, and never reassigned; asInterface gives null when
   * no binder is registered under that name.
   */
  private IDesktopManager service = DesktopManagerStub.asInterface(ServiceManager.getService("desktop_manager"));
  private List<Object> pendingTags = new ArrayList<>();

  /**
   * Private so that getInstance is the only way to obtain an instance.
   */
  private DesktopManager() {
  }

  public static DesktopManager getInstance() {
    if (instance == null) {
      instance = new DesktopManager();
    }
    return instance;
  }

  /**
   * Passes straight through to the service's getEnabledTags, which DesktopManagerStub serves as
   * transaction 33; a RemoteException is logged under the tag DesktopManager and turned into null,
   * so callers must treat null as no answer.
   */
  public final String[] getEnabledDesktopTags() {
    try {
      return this.service.getEnabledTags();
    } catch (RemoteException e) {
      Log.e("DesktopManager", "getEnabledDesktopTags", e);
      return null;
    }
  }

  /** The name the host's eui.tv.letv.LetvDesktopManager (001) asks by. */
  public static DesktopManager get() {
    return getInstance();
  }

  /*
   * The host (001) asks a later desktop service for the calls below. This version's service
   * (IDesktopManager) serves none of them, so each is refused; LetvDesktopManager turns the
   * refusal into its null, false or 0 result.
   */
  public void setCurrentDesktopVisibility(boolean enable) {
    // The exception message is the method's own name, so one handler around several calls can
    // still tell which one was refused; the argument is ignored.
    throw new UnsupportedOperationException("setCurrentDesktopVisibility");
  }

  public String[] getEnabledDesktopNames() {
    throw new UnsupportedOperationException("getEnabledDesktopNames");
  }

  public String[] getAllDesktopTags() {
    throw new UnsupportedOperationException("getAllDesktopTags");
  }

  public String[] getAllDesktopNames() {
    throw new UnsupportedOperationException("getAllDesktopNames");
  }

  public String[] getLockedDesktopTags() {
    throw new UnsupportedOperationException("getLockedDesktopTags");
  }

  public java.util.Map<String, String> getAllLockedDesktopMap() {
    throw new UnsupportedOperationException("getAllLockedDesktopMap");
  }

  /**
   * Never returns true or false: neither the tag nor the anim flag is read before the throw.
   */
  public boolean switchDesktopByTag(String tag, boolean anim) {
    throw new UnsupportedOperationException("switchDesktopByTag");
  }

  public String[] getSupportInput() {
    throw new UnsupportedOperationException("getSupportInput");
  }

  public String getCurrentDesktopScreen() {
    throw new UnsupportedOperationException("getCurrentDesktopScreen");
  }

  public void setCurrentDesktopScreen(String desk) {
    throw new UnsupportedOperationException("setCurrentDesktopScreen");
  }

  public String getMainDesktopTag() {
    throw new UnsupportedOperationException("getMainDesktopTag");
  }

  public boolean isCurrentDesktopShowed() {
    throw new UnsupportedOperationException("isCurrentDesktopShowed");
  }

  public int getCurrentDesktopIndex() {
    throw new UnsupportedOperationException("getCurrentDesktopIndex");
  }

  public String getCurrentPortName() {
    throw new UnsupportedOperationException("getCurrentPortName");
  }

  public void setCurrentPortName(String portName) {
    throw new UnsupportedOperationException("setCurrentPortName");
  }

  public boolean switchToLeftDesktop() {
    throw new UnsupportedOperationException("switchToLeftDesktop");
  }

  public boolean switchToRightDesktop() {
    throw new UnsupportedOperationException("switchToRightDesktop");
  }

  public boolean switchToSignalDesktop(String inputSource) {
    throw new UnsupportedOperationException("switchToSignalDesktop");
  }

  public boolean detectInputSource(String inputSource) {
    throw new UnsupportedOperationException("detectInputSource");
  }

  public int getProgramCount(String inputSource) {
    throw new UnsupportedOperationException("getProgramCount");
  }

  /**
   * The tags array is neither read nor kept, so nothing is stored; the matching getter
   * getAllDesktopTags throws as well.
   */
  public void setAllDesktopTags(String[] tags) {
    throw new UnsupportedOperationException("setAllDesktopTags");
  }

  public void setEnabledDesktopTags(String[] tags) {
    throw new UnsupportedOperationException("setEnabledDesktopTags");
  }

  public void setLockedDesktopTags(String[] tags) {
    throw new UnsupportedOperationException("setLockedDesktopTags");
  }

  public void setAllDesktopNames(String[] names) {
    throw new UnsupportedOperationException("setAllDesktopNames");
  }

  public void setEnabledDesktopNames(String[] names) {
    throw new UnsupportedOperationException("setEnabledDesktopNames");
  }

  public void setStorageMode(boolean mode) {
    throw new UnsupportedOperationException("setStorageMode");
  }

  public boolean isStorageMode() {
    throw new UnsupportedOperationException("isStorageMode");
  }

  public void setMainDesktopTag(String tag) {
    throw new UnsupportedOperationException("setMainDesktopTag");
  }

  public void setMiniDesktopCount(int count) {
    throw new UnsupportedOperationException("setMiniDesktopCount");
  }

  public int getMiniDesktopCount() {
    throw new UnsupportedOperationException("getMiniDesktopCount");
  }

  public boolean switchToDefaultBySTR() {
    throw new UnsupportedOperationException("switchToDefaultBySTR");
  }

  public void setSwitchToDefaultBySTR(boolean enable) {
    throw new UnsupportedOperationException("setSwitchToDefaultBySTR");
  }

  public void setMonitorModeConfirmBackEvent(boolean enable) {
    throw new UnsupportedOperationException("setMonitorModeConfirmBackEvent");
  }

  public boolean hasMonitorModeConfirmBackEvent() {
    throw new UnsupportedOperationException("hasMonitorModeConfirmBackEvent");
  }

  /**
   * Nothing is cleared; the call only throws.
   */
  public void clearDesktopCache() {
    throw new UnsupportedOperationException("clearDesktopCache");
  }

  /* The live channel the desktop shows; this version's ROM has no such call (callers catch it). */
  public String getCurrentPlayChannel() {
    // NoSuchMethodError is an Error, not an Exception, so a catch (Exception) block does not stop
    // it; a caller must catch the error itself or a Throwable.
    throw new NoSuchMethodError("getCurrentPlayChannel");
  }

  public void setCurrentPlayChannel(String channel) {
    // Throws the same Error as the getter, so the channel argument is never stored.
    throw new NoSuchMethodError("setCurrentPlayChannel");
  }
}
