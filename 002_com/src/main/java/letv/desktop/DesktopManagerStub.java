/*
 * Receives desktop-service calls arriving over Binder and routes each to the matching abstract
 * IDesktopManager method, which a concrete subclass provides. onTransact maps each transaction
 * code from 1 to 40 to one method: it checks the interface token, reads the arguments in a fixed
 * order, invokes the method, then writes a no-exception marker followed by any result. asInterface
 * does the client-side step, handing back either the local implementation or a proxy around a
 * remote binder.
 */
package letv.desktop;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public abstract class DesktopManagerStub extends Binder implements
    IDesktopManager {
  /**
   * A null binder gives null. When the binder lives in this process and answers the descriptor
   * query with an IDesktopManager, that object is returned and calls stay direct; otherwise the
   * binder is wrapped in a new DesktopManagerProxy.
   */
  public static IDesktopManager asInterface(IBinder iBinder) {
    IDesktopManager iDesktopManagerStub = null;
    if (iBinder != null) {
      IInterface queryLocalInterface = iBinder
          .queryLocalInterface("letv.desktop.IDesktopManager");
      iDesktopManagerStub = (queryLocalInterface == null || !(queryLocalInterface instanceof IDesktopManager)) ? new DesktopManagerProxy(
          iBinder) : (IDesktopManager) queryLocalInterface;
    }
    return iDesktopManagerStub;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Only code 37 consults applied, and it starts true so that a true result from applyTag leaves
    // it unchanged.
    boolean applied = true;
    // Shared holder for the single String result of codes 2, 14, 24 and 40.
    String defaultTag;
    switch (code) {
    case 1:
      // enforceInterface checks that the caller wrote the same interface token first; a mismatch
      // throws SecurityException before any argument is read.
      data.enforceInterface("letv.desktop.IDesktopManager");
      addTag(data.readString());
      // writeNoException must come before any result, since the reading side expects the exception
      // header ahead of the value.
      reply.writeNoException();
      break;
    case 2:
      data.enforceInterface("letv.desktop.IDesktopManager");
      defaultTag = getDefaultTag();
      reply.writeNoException();
      reply.writeString(defaultTag);
      break;
    case 3:
      data.enforceInterface("letv.desktop.IDesktopManager");
      // Java evaluates arguments left to right, so the first int is the page and the second the
      // flag; any non-zero flag means true, e.g. data 2, 1 gives setPageEnabled(2, true).
      setPageEnabled(data.readInt(), data.readInt() != 0);
      reply.writeNoException();
      break;
    case 4:
      data.enforceInterface("letv.desktop.IDesktopManager");
      boolean isPageEnabled = isPageEnabled(data.readInt());
      reply.writeNoException();
      // Booleans travel as ints, 1 for true and 0 for false.
      reply.writeInt(isPageEnabled ? 1 : 0);
      break;
    case 5:
      data.enforceInterface("letv.desktop.IDesktopManager");
      setPageIndex(data.readInt());
      reply.writeNoException();
      break;
    case 6:
      data.enforceInterface("letv.desktop.IDesktopManager");
      int pageCount = getPageCount();
      reply.writeNoException();
      reply.writeInt(pageCount);
      break;
    case 7:
      data.enforceInterface("letv.desktop.IDesktopManager");
      setAutoRefresh(data.readInt() != 0);
      reply.writeNoException();
      break;
    case 8:
      data.enforceInterface("letv.desktop.IDesktopManager");
      boolean isReady = isReady();
      reply.writeNoException();
      if (isReady) {
        // The code parameter is reused to hold the 1 or 0 reply; the switch has already picked
        // this branch, so only the written value depends on it.
        code = 1;
      } else {
        code = 0;
      }
      reply.writeInt(code);
      break;
    case 9:
      data.enforceInterface("letv.desktop.IDesktopManager");
      boolean isInstalled = isInstalled();
      reply.writeNoException();
      reply.writeInt(isInstalled ? 1 : 0);
      break;
    case 10:
      data.enforceInterface("letv.desktop.IDesktopManager");
      setLocked(data.readInt() != 0);
      reply.writeNoException();
      break;
    case 11:
      data.enforceInterface("letv.desktop.IDesktopManager");
      // removeTag's boolean result goes back as 1 or 0, unlike addTag at code 1, which sends only
      // the no-exception marker.
      boolean removeTag = removeTag(data.readString());
      reply.writeNoException();
      reply.writeInt(removeTag ? 1 : 0);
      break;
    case 12:
      data.enforceInterface("letv.desktop.IDesktopManager");
      boolean isEnabled = isEnabled();
      reply.writeNoException();
      reply.writeInt(isEnabled ? 1 : 0);
      break;
    case 13:
      data.enforceInterface("letv.desktop.IDesktopManager");
      setWallpaper(data.readString());
      reply.writeNoException();
      break;
    case 14:
      data.enforceInterface("letv.desktop.IDesktopManager");
      defaultTag = getCurrentTitle();
      reply.writeNoException();
      reply.writeString(defaultTag);
      break;
    case 15:
      data.enforceInterface("letv.desktop.IDesktopManager");
      boolean isShowing = isShowing();
      reply.writeNoException();
      reply.writeInt(isShowing ? 1 : 0);
      break;
    case 16:
      data.enforceInterface("letv.desktop.IDesktopManager");
      boolean isFullscreen = isFullscreen();
      reply.writeNoException();
      reply.writeInt(isFullscreen ? 1 : 0);
      break;
    case 17:
      data.enforceInterface("letv.desktop.IDesktopManager");
      boolean isTouchEnabled = isTouchEnabled();
      reply.writeNoException();
      reply.writeInt(isTouchEnabled ? 1 : 0);
      break;
    case 18:
      data.enforceInterface("letv.desktop.IDesktopManager");
      boolean isAnimating = isAnimating();
      reply.writeNoException();
      reply.writeInt(isAnimating ? 1 : 0);
      break;
    case 19:
      data.enforceInterface("letv.desktop.IDesktopManager");
      boolean isDragging = isDragging();
      reply.writeNoException();
      reply.writeInt(isDragging ? 1 : 0);
      break;
    case 20:
      data.enforceInterface("letv.desktop.IDesktopManager");
      boolean isRecentVisible = isRecentVisible();
      reply.writeNoException();
      reply.writeInt(isRecentVisible ? 1 : 0);
      break;
    case 21:
      data.enforceInterface("letv.desktop.IDesktopManager");
      boolean isWidgetMode = isWidgetMode();
      reply.writeNoException();
      reply.writeInt(isWidgetMode ? 1 : 0);
      break;
    case 22:
      data.enforceInterface("letv.desktop.IDesktopManager");
      boolean isDefaultLauncher = isDefaultLauncher();
      reply.writeNoException();
      reply.writeInt(isDefaultLauncher ? 1 : 0);
      break;
    case 23:
      data.enforceInterface("letv.desktop.IDesktopManager");
      resetCategory(data.readString());
      reply.writeNoException();
      break;
    case 24:
      data.enforceInterface("letv.desktop.IDesktopManager");
      defaultTag = getLastTag();
      reply.writeNoException();
      reply.writeString(defaultTag);
      break;
    case 25:
      data.enforceInterface("letv.desktop.IDesktopManager");
      boolean isSafeMode = isSafeMode();
      reply.writeNoException();
      reply.writeInt(isSafeMode ? 1 : 0);
      break;
    case 26:
      data.enforceInterface("letv.desktop.IDesktopManager");
      boolean isPageVisible = isPageVisible(data.readInt());
      reply.writeNoException();
      reply.writeInt(isPageVisible ? 1 : 0);
      break;
    case 27:
      data.enforceInterface("letv.desktop.IDesktopManager");
      // createStringArray gives null when the sender wrote a null array, so setTags and the
      // setters for codes 28 to 31 can receive null.
      setTags(data.createStringArray());
      reply.writeNoException();
      break;
    case 28:
      data.enforceInterface("letv.desktop.IDesktopManager");
      setWhitelist(data.createStringArray());
      reply.writeNoException();
      break;
    case 29:
      data.enforceInterface("letv.desktop.IDesktopManager");
      setBlacklist(data.createStringArray());
      reply.writeNoException();
      break;
    case 30:
      data.enforceInterface("letv.desktop.IDesktopManager");
      setCategories(data.createStringArray());
      reply.writeNoException();
      break;
    case 31:
      data.enforceInterface("letv.desktop.IDesktopManager");
      setItems(data.createStringArray());
      reply.writeNoException();
      break;
    case 32:
      data.enforceInterface("letv.desktop.IDesktopManager");
      String[] allTags = getAllTags();
      reply.writeNoException();
      reply.writeStringArray(allTags);
      break;
    case 33:
      data.enforceInterface("letv.desktop.IDesktopManager");
      String[] enabledTags = getEnabledTags();
      reply.writeNoException();
      reply.writeStringArray(enabledTags);
      break;
    case 34:
      data.enforceInterface("letv.desktop.IDesktopManager");
      String[] tagHistory = getTagHistory();
      reply.writeNoException();
      reply.writeStringArray(tagHistory);
      break;
    case 35:
      data.enforceInterface("letv.desktop.IDesktopManager");
      String[] pinnedTags = getPinnedTags();
      reply.writeNoException();
      reply.writeStringArray(pinnedTags);
      break;
    case 36:
      data.enforceInterface("letv.desktop.IDesktopManager");
      String[] recentTags = getRecentTags();
      reply.writeNoException();
      reply.writeStringArray(recentTags);
      break;
    case 37:
      data.enforceInterface("letv.desktop.IDesktopManager");
      // The tag string is read before the int flag, matching argument order; applied turns false
      // only when applyTag returns false, and is sent as 1 or 0.
      if (!applyTag(data.readString(), data.readInt() != 0)) {
        applied = false;
      }
      reply.writeNoException();
      reply.writeInt(applied ? 1 : 0);
      break;
    case 38:
      data.enforceInterface("letv.desktop.IDesktopManager");
      int[] pageIndices = getPageIndices();
      reply.writeNoException();
      reply.writeIntArray(pageIndices);
      break;
    case 39:
      data.enforceInterface("letv.desktop.IDesktopManager");
      // The map is sent with writeMap, which only handles values Parcel knows how to write, such
      // as strings; other value types make the write fail.
      Map tagMap = getTagMap();
      reply.writeNoException();
      reply.writeMap(tagMap);
      break;
    case 40:
      data.enforceInterface("letv.desktop.IDesktopManager");
      // getItemName takes one string key, and its answer shares the defaultTag holder.
      defaultTag = getItemName(data.readString());
      reply.writeNoException();
      reply.writeString(defaultTag);
      break;
    // Answers the descriptor query without a token check.
    case IBinder.INTERFACE_TRANSACTION:
      reply.writeString("letv.desktop.IDesktopManager");
      break;
    default:
      // Codes outside 1 to 40 go to Binder's own handling, which returns false for a code it does
      // not recognise.
      return super.onTransact(code, data, reply, flags);
    }
    // Returning true tells Binder the transaction was handled and the reply is ready.
    return true;
  }
}
