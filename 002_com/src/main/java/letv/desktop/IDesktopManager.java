/*
 * Declares the desktop service's binder contract: tag queries and edits, page state, display flags
 * and list setters, each declared to throw RemoteException when the call crosses processes.
 * DesktopManagerStub maps every method to one transaction code, and DesktopManager calls
 * getEnabledTags.
 */
package letv.desktop;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface IDesktopManager extends IInterface {

  public String getDefaultTag() throws RemoteException;

  public String getLastTag() throws RemoteException;

  public String getCurrentTitle() throws RemoteException;

  /**
   * A raw Map; the stub sends it with Parcel.writeMap, so its keys and values must be types Parcel
   * can write.
   */
  public Map getTagMap() throws RemoteException;

  public String[] getAllTags() throws RemoteException;

  public int[] getPageIndices() throws RemoteException;

  public String getItemName(String key) throws RemoteException;

  public String[] getTagHistory() throws RemoteException;

  public boolean isReady() throws RemoteException;

  /**
   * page is passed as a plain int; the stub reads it with no range check, so bounds are up to the
   * implementation.
   */
  public boolean isPageVisible(int page) throws RemoteException;

  public boolean isShowing() throws RemoteException;

  public boolean isFullscreen() throws RemoteException;

  public boolean isWidgetMode() throws RemoteException;

  public boolean isDragging() throws RemoteException;

  public boolean isDefaultLauncher() throws RemoteException;

  public boolean isRecentVisible() throws RemoteException;

  public boolean isTouchEnabled() throws RemoteException;

  public boolean isAnimating() throws RemoteException;

  public String[] getEnabledTags() throws RemoteException;

  public boolean isEnabled() throws RemoteException;

  public boolean isSafeMode() throws RemoteException;

  public boolean isPageEnabled(int page) throws RemoteException;

  public String[] getPinnedTags() throws RemoteException;

  public String[] getRecentTags() throws RemoteException;

  public int getPageCount() throws RemoteException;

  public void addTag(String tag) throws RemoteException;

  public boolean removeTag(String tag) throws RemoteException;

  public void setTags(String[] tags) throws RemoteException;

  public boolean isInstalled() throws RemoteException;

  public void setPageIndex(int index) throws RemoteException;

  public void setAutoRefresh(boolean enabled) throws RemoteException;

  /**
   * The stub decodes enabled from an int, where any non-zero value means true.
   */
  public void setPageEnabled(int page, boolean enabled) throws RemoteException;

  public void setWallpaper(String wallpaper) throws RemoteException;

  /**
   * Arrives as the string followed by the flag int under code 37; the boolean result returns as 1
   * or 0.
   */
  public boolean applyTag(String tag, boolean flag) throws RemoteException;

  public void setWhitelist(String[] whitelist) throws RemoteException;

  public void setBlacklist(String[] blacklist) throws RemoteException;

  public void setCategories(String[] categories) throws RemoteException;

  /**
   * Array setters receive whatever array arrived, including null when the sender wrote a null
   * array.
   */
  public void setItems(String[] items) throws RemoteException;

  public void resetCategory(String category) throws RemoteException;

  public void setLocked(boolean locked) throws RemoteException;
}
