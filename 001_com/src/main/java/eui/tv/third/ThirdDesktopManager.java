/*
 * Gives static access to the desktop manager service registered as
 * TV_SYSTEM_DESKTOPMANAGER_SERVICE: desktop tags and names, locked and enabled sets, the main
 * desktop, screen and port, input sources and several mode flags. Every public method follows one
 * path: refresh the cached proxy through getThirdDesktopManager, then forward the call. On a
 * missing service or a RemoteException it prints the stack trace and falls back to null, false, 0
 * or -1, or does nothing for setters. Only RemoteException is caught, so a RuntimeException coming
 * out of the proxy reaches the caller.
 */
package eui.tv.third;

import android.os.RemoteException;
import android.os.ServiceManager;

import com.letv.baseservice.aidl.IThirdDesktopManager;

import eui.tv.LogUtils;

import java.util.Map;

public class ThirdDesktopManager {
    private static final LogUtils sLogger = LogUtils.getInstance("third", ThirdDesktopManager.class.getSimpleName());

    /**
     * Shared by every method; null until a lookup succeeds, and replaced whenever its binder is
     * found dead.
     */
    private static IThirdDesktopManager thirdDesktopManager;

    /**
     * Called at the start of each public method, so a restarted service is picked up on the next
     * call. An unregistered service yields a null binder, asInterface returns null, and the
     * callers skip the remote call.
     */
    private static void getThirdDesktopManager() {
        if (thirdDesktopManager == null || !thirdDesktopManager.asBinder().isBinderAlive()) {
            thirdDesktopManager = IThirdDesktopManager.Stub.asInterface(ServiceManager.getService(ThirdConstant.TV_SYSTEM_DESKTOPMANAGER_SERVICE));
        }
    }

    /**
     * Void setters give no sign of failure: with no service the request is dropped, and a
     * RemoteException is only printed.
     */
    public static void setCurrentDesktopVisibility(boolean visibility) {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                thirdDesktopManager.setCurrentDesktopVisibility(visibility);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * null means the service is missing or the call failed, not an empty desktop list; callers
     * must check for it before iterating.
     */
    public static String[] getEnabledDesktopTags() {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                return thirdDesktopManager.getEnabledDesktopTags();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same null fallback as getEnabledDesktopTags; the array comes from the service unchanged.
     */
    public static String[] getEnabledDesktopNames() {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                return thirdDesktopManager.getEnabledDesktopNames();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * All desktop tags, as opposed to the enabled or locked ones, come straight from the service;
     * null on failure.
     */
    public static String[] getAllDesktopTags() {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                return thirdDesktopManager.getAllDesktopTags();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String[] getAllDesktopNames() {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                return thirdDesktopManager.getAllDesktopNames();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * getAllLockedDesktopMap queries a map instead of this array; both return null on failure.
     */
    public static String[] getLockedDesktopTags() {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                return thirdDesktopManager.getLockedDesktopTags();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the service's map as received through the binder, or null on failure.
     */
    public static Map<String, String> getAllLockedDesktopMap() {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                return thirdDesktopManager.getAllLockedDesktopMap();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * false covers both a refused switch and an unreachable service; the two cannot be told apart
     * here.
     */
    public static boolean switchDesktopByTag(String tag, boolean isHotKey) {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                return thirdDesktopManager.switchDesktopByTag(tag, isHotKey);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Supported inputs as reported by the service; null, not an empty array, when it cannot be
     * asked.
     */
    public static String[] getSupportInput() {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                return thirdDesktopManager.getSupportInput();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Counterpart of setCurrentDesktopScreen; returns null when the service is missing or the call
     * fails.
     */
    public static String getCurrentDesktopScreen() {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                return thirdDesktopManager.getCurrentDesktopScreen();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void setCurrentDesktopScreen(String screen) {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                thirdDesktopManager.setCurrentDesktopScreen(screen);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * null when the service is unreachable, so a caller cannot assume a main desktop tag is always
     * present.
     */
    public static String getMainDesktopTag() {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                return thirdDesktopManager.getMainDesktopTag();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * false is also the result when the service is unreachable, so it does not confirm that the
     * desktop is hidden.
     */
    public static boolean isCurrentDesktopShowed() {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                return thirdDesktopManager.isCurrentDesktopShowed();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static String getCurrentPortName() {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                return thirdDesktopManager.getCurrentPortName();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The port name is passed through unchecked, so null or empty strings reach the service as
     * given.
     */
    public static void setCurrentPortName(String portName) {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                thirdDesktopManager.setCurrentPortName(portName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Left and right switches return the service's answer; with no service, false is returned and
     * no switch is requested.
     */
    public static boolean switchToLeftDesktop() {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                return thirdDesktopManager.switchToLeftDesktop();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean switchToRightDesktop() {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                return thirdDesktopManager.switchToRightDesktop();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * inputSource is forwarded unchanged; false means the switch was refused or the service could
     * not be reached.
     */
    public static boolean switchToSignalDesktop(String inputSource) {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                return thirdDesktopManager.switchToSignalDesktop(inputSource);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * false merges a source not being detected with the service being unavailable.
     */
    public static boolean detectInputSource(String inputSource) {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                return thirdDesktopManager.detectInputSource(inputSource);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 0 on failure, the same as a source with no programs, unlike getMiniDesktopCount which uses
     * -1.
     */
    public static int getProgramCount(String inputSource) {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                return thirdDesktopManager.getProgramCount(inputSource);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Sends the array as given; a null array is passed through to the service rather than rejected
     * here.
     */
    public static void setAllDesktopTags(String[] strings) {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                thirdDesktopManager.setAllDesktopTags(strings);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setEnabledDesktopTags(String[] strings) {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                thirdDesktopManager.setEnabledDesktopTags(strings);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like the other tag setters, nothing is sent when the service is missing, and the caller is
     * not told.
     */
    public static void setLockedDesktopTags(String[] strings) {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                thirdDesktopManager.setLockedDesktopTags(strings);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setAllDesktopNames(String[] name) {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                thirdDesktopManager.setAllDesktopNames(name);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setEnabledDesktopNames(String[] name) {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                thirdDesktopManager.setEnabledDesktopNames(name);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Storage mode is set remotely; isStorageMode then reports false both when the mode is off and
     * when the service is down.
     */
    public static void setStorageMode(boolean isStorage) {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                thirdDesktopManager.setStorageMode(isStorage);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isStorageMode() {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                return thirdDesktopManager.isStorageMode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Counterpart of getMainDesktopTag; tag is not validated before forwarding.
     */
    public static void setMainDesktopTag(String tag) {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                thirdDesktopManager.setMainDesktopTag(tag);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * count is forwarded without a range check; negative values reach the service as given.
     */
    public static void setMiniDesktopCount(int count) {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                thirdDesktopManager.setMiniDesktopCount(count);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * -1 marks failure, which a caller can tell apart from a real count of 0 returned by the
     * service.
     */
    public static int getMiniDesktopCount() {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                return thirdDesktopManager.getMiniDesktopCount();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Paired with setSwitchToDefaultBySTR; returns false when the service is unreachable.
     */
    public static boolean switchToDefaultBySTR() {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                return thirdDesktopManager.switchToDefaultBySTR();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void setSwitchToDefaultBySTR(boolean mode) {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                thirdDesktopManager.setSwitchToDefaultBySTR(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Paired with hasMonitorModeConfirmBackEvent; the flag is dropped silently when the service is
     * missing.
     */
    public static void setMonitorModeConfirmBackEvent(boolean isMonitorMode) {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                thirdDesktopManager.setMonitorModeConfirmBackEvent(isMonitorMode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean hasMonitorModeConfirmBackEvent() {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                return thirdDesktopManager.hasMonitorModeConfirmBackEvent();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Asks the service to clear its desktop cache; after a RemoteException the caller cannot know
     * whether the cache was cleared.
     */
    public static void clearDesktopCache() {
        getThirdDesktopManager();
        if (thirdDesktopManager != null) {
            try {
                thirdDesktopManager.clearDesktopCache();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
