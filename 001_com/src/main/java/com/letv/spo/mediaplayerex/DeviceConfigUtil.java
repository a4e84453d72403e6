/*
 * Keeps one shared instance that maps device names to a platform label. On boards whose
 * ro.board.platform is one of two chip names, it also asks a performance service, loaded by
 * reflection, to register a scenario, apply fixed settings and enable it with a timeout.
 * enterCpuConfig and exitCpuConfig work as a pair keyed by a caller hash code. The first caller to
 * enter becomes owner in mWhoActive, and later enters do nothing while it is held. Only an exit
 * with the same code releases it and unregisters the handle kept in mPerfHandle. The caught
 * reflection exceptions are printed and not rethrown.
 */
package com.letv.spo.mediaplayerex;

import android.os.Build;

import com.letv.spo.log.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DeviceConfigUtil {
    private final static String LOG_TAG = "DeviceConfigUtil";
    /**
     * Device names, compared with Build.DEVICE by isMtkPlatform, that the constructor enters in
     * devToPlatformMap under "MTK".
     */
    private final String[] MTK_DEVICES = {"le_x6","X3"};
    /**
     * Exact ro.board.platform values that isMtkPlatform accepts; enterCpuConfig tests the same two
     * names on its own, ignoring case.
     */
    private final String[] MTK_CPU_CHIPS = {"mt6797","mt6795"};
    /**
     * Device names entered in devToPlatformMap under "QCOM".
     */
    private final String[] QCOM_DEVICES = {"le_x2","le_max"};
    private final String[] QCOM_CPU_CHIPS = {"msm8996","msm8994"};
    /**
     * Timeout passed to userEnableTimeoutMs once the scenario is configured; 720000 ms is 12
     * minutes.
     */
    private final int TIMEOUT_MS = 720000;
    /**
     * Set by Class.forName in enterCpuConfig; exitCpuConfig skips every service call while it is
     * still null.
     */
    private Class mPerfServiceWrapper = null;
    private static DeviceConfigUtil mDeviceConfigUtil = null;
    /**
     * Static and filled by the constructor, which only getInstance calls, so the entries are added
     * once.
     */
    private static Map<String, String> devToPlatformMap = new HashMap<String, String>();
    /**
     * Handle returned by userRegScn and shared by every later service call; -1 means no scenario
     * was registered.
     */
    private int mPerfHandle = -1;
    /**
     * Hash code of the caller that holds the configuration, or -1 when it is free.
     */
    private int mWhoActive = -1;

    /**
     * Creates the instance on the first call and returns the same object on every later call.
     */
    public static DeviceConfigUtil getInstance() {
        if(mDeviceConfigUtil == null) {
            mDeviceConfigUtil = new DeviceConfigUtil();
        }

        return mDeviceConfigUtil;
    }

    private DeviceConfigUtil() {
        init();
	}

    private void init(){
        addPlatForm(MTK_DEVICES, "MTK");
        addPlatForm(QCOM_DEVICES, "QCOM");
    }

    private void addPlatForm(String[] devices,String platformType){
        for(String device:devices){
            devToPlatformMap.put(device, platformType);
        }
    }

    /**
     * Returns the static map itself, so any change a caller makes is seen by every other user.
     */
    public Map<String, String> getDeviceToPlatformMap(){
        return devToPlatformMap;
    }

    /**
     * Checks the chip property first, then the device name, both with exact case-sensitive
     * matches. For example, chip "mt6797" or device "X3" gives true, while chip "msm8996" on
     * device "le_x2" gives false.
     */
    protected boolean isMtkPlatform(){
        String chipStr = Utils.getSystemProperties("ro.board.platform");
        Log.i(LOG_TAG, Build.DEVICE + "    " + chipStr);
        for(String platform:MTK_CPU_CHIPS){
            if(platform.equals(chipStr)){
                return true;
            }
        }
        
        String device = Build.DEVICE;
        for (String mtk$device : MTK_DEVICES) {
            if (mtk$device.equals(device)) {
                return true;
            }
        }
        
        return false;
    }

    protected void enterCpuConfig(int callerHashCode) {
        Log.i(LOG_TAG,"enterCupConfig in  mWhoActive(" + mWhoActive + ") VS callerHashCode (" + callerHashCode + ")");
        if(mWhoActive == -1) {
            try {
                String platform = Utils.getSystemProperties("ro.board.platform");
                // The owner is recorded before any service call; if registration leaves the handle
                // at -1, it is cleared again below so another caller can try.
                mWhoActive = callerHashCode;
                mPerfServiceWrapper = Class.forName("com.mediatek.perfservice.PerfServiceWrapper");
                // On any other platform it only logs, so mPerfHandle keeps whatever value it
                // already held.
                if (platform.equalsIgnoreCase("mt6797") || platform.equalsIgnoreCase("mt6795")){
                    //mtk config
                    Method userRegScn = mPerfServiceWrapper.getMethod("userRegScn");
                    mPerfHandle = (Integer) userRegScn.invoke(mPerfServiceWrapper.newInstance());
                }else{
                    Log.e(LOG_TAG,"unknown platform of the device");
                }

                // Without a handle, ownership is released and the settings and timeout steps are
                // skipped.
                if (mPerfHandle == -1) {
                    Log.i(LOG_TAG,"userRegScn mPerfHandle == -1");
                    mWhoActive = -1;
                    return;
                }

                // Each chip gets its own fixed series of userRegScnConfig calls on the same
                // handle: three for mt6797 and four for mt6795.
                if (platform.equalsIgnoreCase("mt6797")) {
                    Method userRegScnConfig =
                            mPerfServiceWrapper.getMethod("userRegScnConfig",
                                    int.class,
                                    int.class,
                                    int.class,
                                    int.class,
                                    int.class,
                                    int.class);

                    // Each call builds a fresh wrapper with newInstance; only the shared
                    // mPerfHandle ties the calls to one scenario.
                    userRegScnConfig.invoke(mPerfServiceWrapper.newInstance(),
                            mPerfHandle,
                            15,
                            0,
                            2,
                            0,
                            0);

                    userRegScnConfig.invoke(mPerfServiceWrapper.newInstance(),
                            mPerfHandle,
                            15,
                            1,
                            4,
                            0,
                            0);

                    userRegScnConfig.invoke(mPerfServiceWrapper.newInstance(),
                            mPerfHandle,
                            16,
                            2,
                            0,
                            0,
                            0);
                    Log.i(LOG_TAG,"mt6797 config success");
                }else if (platform.equalsIgnoreCase("mt6795")) {
                    Method userRegScnConfig =
                            mPerfServiceWrapper.getMethod("userRegScnConfig",
                                    int.class,
                                    int.class,
                                    int.class,
                                    int.class,
                                    int.class,
                                    int.class);

                    userRegScnConfig.invoke(mPerfServiceWrapper.newInstance(),
                            mPerfHandle,
                            0,
                            7,
                            0,
                            0,
                            0);

                    userRegScnConfig.invoke(mPerfServiceWrapper.newInstance(),
                            mPerfHandle,
                            1,
                            7,
                            0,
                            0,
                            0);

                    userRegScnConfig.invoke(mPerfServiceWrapper.newInstance(),
                            mPerfHandle,
                            4,
                            806000,
                            0,
                            0,
                            0);

                    userRegScnConfig.invoke(mPerfServiceWrapper.newInstance(),
                            mPerfHandle,
                            5,
                            806000,
                            0,
                            0,
                            0);
                    Log.i(LOG_TAG, "mt6795 config success");
                }else{
                    Log.e(LOG_TAG,"unknown platform of the device");
                }

                // Enabling runs last, after all settings are registered, and it runs on whatever
                // platform reached this point with a handle.
                Method userEnableTimeoutMs =
                        mPerfServiceWrapper.getMethod("userEnableTimeoutMs",
                                int.class,
                                int.class);

                userEnableTimeoutMs.invoke(mPerfServiceWrapper.newInstance(), mPerfHandle, TIMEOUT_MS);
             } catch (ClassNotFoundException e) {
                e.printStackTrace();
             } catch (NoSuchMethodException e) {
                e.printStackTrace();
             } catch (InvocationTargetException e) {
                e.printStackTrace(); 
             } catch (InstantiationException e) {
                e.printStackTrace();
             } catch (IllegalAccessException e) {
                e.printStackTrace();
             }
        } 
        Log.i(LOG_TAG,"enterCupConfig out mWhoActive = " + mWhoActive);
    }

    /**
     * Acts only for the current owner. With mWhoActive 1234, exitCpuConfig(5678) just logs, while
     * exitCpuConfig(1234) frees ownership, unregisters and disables the handle.
     */
    protected void exitCpuConfig(int callerHashCode) {
         Log.i(LOG_TAG,"exitCupConfig in mWhoActive(" + mWhoActive + ") VS callerHashCode (" + callerHashCode + ")");
        if (mWhoActive == callerHashCode) {
             // Ownership is cleared before the service calls, so a failure in them still lets a
             // later enterCpuConfig take over.
             mWhoActive = -1;
             String platform = Utils.getSystemProperties("ro.board.platform");
             try {
                 if (mPerfServiceWrapper != null && mPerfHandle != -1) {
                    // Here the chip names are compared case-sensitively, unlike in enterCpuConfig.
                    if(platform.equals("mt6797") || platform.equals("mt6795")){
                        //mtk config
                        Method userUnregScn = mPerfServiceWrapper.getMethod("userUnregScn",int.class);
                        userUnregScn.invoke(mPerfServiceWrapper.newInstance(), mPerfHandle);
                        Log.i(LOG_TAG, "CPU config reset success");
                    } else{
                        Log.e(LOG_TAG,"unknown platform of the device");
                    }
                    // userDisable runs whether or not the chip matched, as long as a wrapper class
                    // and handle exist.
                    Method userDisable =
                        mPerfServiceWrapper.getMethod("userDisable",int.class);
                    userDisable.invoke(mPerfServiceWrapper.newInstance(), mPerfHandle);
                 }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        
        Log.i(LOG_TAG,"exitCupConfig out  mWhoActive = " + mWhoActive);
    }
}
