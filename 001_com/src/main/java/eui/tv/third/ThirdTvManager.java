/*
 * Reads device and platform facts through a system binder service, with local fallbacks. Every
 * query first calls the lookup helper, which caches the service proxy in one static field shared
 * by all methods and fetches it again from the service registry when it is absent or its binder
 * has died. When a proxy exists, the matching remote call is made; any exception is printed and
 * the method's default is kept. When no proxy is found, most queries read a stored property
 * through DBUtil instead. Five string queries also reach a system property when the remote call
 * throws or the stored value is empty.
 */
package eui.tv.third;

import android.content.Context;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.letv.baseservice.aidl.IThirdTvManager;

import eui.tv.DeviceUtil;
import eui.tv.LogUtils;
import eui.tv.util.DBUtil;
import eui.tv.util.KeyConstant;

public class ThirdTvManager {
	/**
	 * Platform codes that getPlatform can return; its -1 default matches none of them.
	 */
	public static final int PLATFORM_6A918 = 1;
	public static final int PLATFORM_6A928 = 2;
	public static final int PLATFORM_6A938 = 3;
	private static LogUtils sLogUtils = LogUtils
			.getInstance("third", "ThirdTvManager");
    /**
     * Cached service proxy shared by every query here. It is null until the first lookup, and null
     * again whenever the registry has no service under the looked-up name.
     */
    private static IThirdTvManager thirdTvManager = null;

    /**
     * Refreshes the cached proxy before each query: a null or dead binder triggers a new registry
     * lookup, while a live proxy is reused. Callers must still null-check the field, because the
     * lookup can find no service and the proxy then stays null.
     */
    private static void getThirdTvManager() {
        if (thirdTvManager == null || (!thirdTvManager.asBinder().isBinderAlive())) {
                thirdTvManager = IThirdTvManager.Stub.asInterface(ServiceManager
                        .getService("smarttv.system.tvmanager.service"));
        }

    }

	
	/**
	 * A remote name is returned as is, even when null. If the remote call throws, the
	 * stored-property step is skipped and the persisted name property is read, which gives an
	 * empty string when unset.
	 */
	public static String getDeviceName(android.content.Context context) {
        getThirdTvManager();
        String result = null;
        if (thirdTvManager != null) {
            try {
                return thirdTvManager.getDeviceName();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            // Without a service, a non-empty stored name wins; an empty or null one falls through
            // to the system property.
            result = DBUtil.getPropFromDB(KeyConstant.getDeviceName);
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        }
        return SystemProperties.get("persist.letv.device.name", "");
    }
	
	
	public static final int DEVICE_TYPE_UNKNOWN = 0;
	public static final int DEVICE_TYPE_TV = 1;
	public static final int DEVICE_TYPE_PHONE = 2;
	public static final int DEVICE_TYPE_BOX = 3;
	 
	/**
	 * Defaults to DEVICE_TYPE_TV, not DEVICE_TYPE_UNKNOWN, so a failed remote call or an
	 * unparsable stored value reports a TV.
	 */
	public static int getDeviceType() {
        int result = DEVICE_TYPE_TV;
        getThirdTvManager();
        if (thirdTvManager != null) {
            try {
                result = thirdTvManager.getDeviceType();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            try {
                // Integer.parseInt throws on a null or non-numeric stored value and the catch
                // keeps the TV default. For example, stored "3" gives DEVICE_TYPE_BOX, but stored
                // "box" gives 1.
                result = Integer.parseInt(DBUtil.getPropFromDB(KeyConstant.getDeviceType));
            } catch (Exception exception2) {
                exception2.printStackTrace();
            }
        }
        return result;
    }	 
	
	/**
	 * Returns the remote or stored key, or null when the remote call throws. Unlike the name and
	 * model queries, it has no system-property step.
	 */
	public static String getDeviceKey(android.content.Context context) {
		String str = null;
        getThirdTvManager();
        if (thirdTvManager != null) {
            try {
                str = thirdTvManager.getDeviceKey();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            try {
                str = DBUtil.getPropFromDB(KeyConstant.getDeviceKey);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return str;
	}
	
	/**
	 * The -1 default is kept when nothing can be read. Stored "2" parses to 2, which equals
	 * PLATFORM_6A928.
	 */
	public static int getPlatform() {
        int result = -1;
        getThirdTvManager();
        if (thirdTvManager != null) {
            try {
                result = thirdTvManager.getPlatform();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            try {
                result = Integer.parseInt(DBUtil.getPropFromDB(KeyConstant.getPlatform));
            } catch (Exception exception2) {
                exception2.printStackTrace();
            }
        }
        return result;
    }	
	
	 public static final int CARRIER_STATE_DENIED = 0;
	 public static final int CARRIER_STATE_ALLOWED = 1;
	 public static final int CARRIER_STATE_DEFAULT = 2; 
	 public static final int CARRIER_STATE_NONE = -1;
	 
	/**
	 * Has no stored-property fallback: without a service, or when the call throws, it returns 0.
	 */
	public static int getCarrier() {
        getThirdTvManager();
        int result = 0;
        if (thirdTvManager != null) {
            try {
                result = thirdTvManager.getCarrier();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return result;
    }
	
	/**
	 * Service only. It returns CARRIER_STATE_NONE (-1) when the service is absent or the call
	 * throws, so callers can tell that case apart from CARRIER_STATE_DENIED (0).
	 */
	public static int getCarrierState(android.content.Context context) {
        getThirdTvManager();
        int result = CARRIER_STATE_NONE;
        if (thirdTvManager != null) {
            try {
                result = thirdTvManager.getCarrierState();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return result;
    }

	public final static int ZONE_NONE = -1;
    public final static int ZONE_CN = 0;
    public final static int ZONE_HK = 1;
    public final static int ZONE_TW = 2;
    
	
	/**
	 * The -1 default equals ZONE_NONE. Stored "1" parses to ZONE_HK, while a null or non-numeric
	 * stored value leaves ZONE_NONE.
	 */
	public static int getZone() {
        int result = -1;
        getThirdTvManager();
        if (thirdTvManager != null) {
            try {
                result = thirdTvManager.getZone();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            try {
                result = Integer.parseInt(DBUtil.getPropFromDB(KeyConstant.getZone));
            } catch (Exception exception2) {
                exception2.printStackTrace();
            }
        }
        return result;
    }
	
   /**
    *  1: 乐乐 2：语之声
    */
    public static final int VOICE_TYPE_NONE = 0;
    public final static int VOICE_TYPE_LELE = 1;
    public static final int VOICE_TYPE_YUZHISHENG = 2;
	/**
	 * It stays VOICE_TYPE_NONE when nothing can be read.
	 */
	public static int getVoice(android.content.Context context) {
		int result = VOICE_TYPE_NONE;
        getThirdTvManager();
        if (thirdTvManager != null) {
            try {
            	result = thirdTvManager.getVoice();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            try {
                // Stored "2" parses to VOICE_TYPE_YUZHISHENG; a parse failure is caught here and
                // leaves the default.
                result = Integer.parseInt(DBUtil.getPropFromDB(KeyConstant.getVoice));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return result;
	}
	
    public static final int CAMERA_NONE = 0;
    public final static int CAMERA_NO1 = 1;
    public static final int CAMERA_NO2 = 2;
    public static final int CAMERA_NO3 = 3;
    
	/**
	 * Starts at 0, the CAMERA_NONE value, which is kept if the service call throws or the stored
	 * value does not parse; stored "3" gives CAMERA_NO3.
	 */
	public static int getMotionCamera(android.content.Context context) {
		int result = 0;
        getThirdTvManager();
        if (thirdTvManager != null) {
            try {
            	result = thirdTvManager.getMotionCamera();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            try {
                result = Integer.parseInt(DBUtil.getPropFromDB(KeyConstant.getMotionCamera));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return result;
	}

	public static final int TV_TYPE_THIRD = 0;
	public static final int TV_TYPE_WASU = 1;
	public static final int TV_TYPE_CNTV = 2;
	public static final int TV_TYPE_CIBN = 3;
	public static final int TV_TYPE_MGTV = 4;
	
	/**
	 * Uses the same order as getDeviceName: the remote model is returned directly, else a
	 * non-empty stored model, else the persisted model property, whose default is an empty string.
	 */
	public static String getModel() {
        String model = null;
        getThirdTvManager();
        if (thirdTvManager != null) {
            try {
                return thirdTvManager.getModel();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            model = DBUtil.getPropFromDB(KeyConstant.getModel);
            if (!TextUtils.isEmpty(model)) {
                return model;
            }
        }
        return SystemProperties.get("persist.letv.model", "");
    }	 
	
	
	/**
	 * Returns the remote value when a service exists, else the stored property. It is null if the
	 * remote call throws, and no further default is applied.
	 */
	public static String getDeviceChannel() {
        String result = null;
        getThirdTvManager();
        if (thirdTvManager != null) {
            try {
                result = thirdTvManager.getDeviceChannel();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            result = DBUtil.getPropFromDB(KeyConstant.getDeviceChannel);
        }
        return result;
    }
	
	/**
	 * Null when the remote call throws; the stored value is returned without an emptiness check.
	 */
	public static String getUiVersion() {
        String result = null;
        getThirdTvManager();
        if (thirdTvManager != null) {
            try {
                result = thirdTvManager.getUiVersion();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            result = DBUtil.getPropFromDB(KeyConstant.getUiVersion);
        }
        return result;
    }
	
	public static String getUiType() {
        String result = null;
        getThirdTvManager();
        if (thirdTvManager != null) {
            try {
                result = thirdTvManager.getUiType();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            result = DBUtil.getPropFromDB(KeyConstant.getUiType);
        }
        return result;
    }
	
	/**
	 * The context argument is not passed on; the area comes from the service or the stored
	 * property alone.
	 */
	public static String getSaleArea(android.content.Context context) {
        String result = null;
        getThirdTvManager();
        if (thirdTvManager != null) {
            try {
                result = thirdTvManager.getSaleArea();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            result = DBUtil.getPropFromDB(KeyConstant.getSaleArea);
        }
        return result;
    }
	
	public static String getHwVersion() {
        String result = null;
        getThirdTvManager();
        if (thirdTvManager != null) {
            try {
                result = thirdTvManager.getHwVersion();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            result = DBUtil.getPropFromDB(KeyConstant.getHwVersion);
        }
        return result;
    }

	/**
	 * Falls back to the same persisted ROM version property as getSwVersion, so both return the
	 * same text when neither the service nor the stored value supplies one.
	 */
	public static String getReleaseVersion() {
        String result = null;
        getThirdTvManager();
        if (thirdTvManager != null) {
            try {
                return thirdTvManager.getReleaseVersion();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            result = DBUtil.getPropFromDB(KeyConstant.getReleaseVersion);
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        }
        return SystemProperties.get("persist.letv.rom.version", "");
    }

	/**
	 * As in getReleaseVersion, a remote null is returned directly rather than replaced by the
	 * property.
	 */
	public static String getSwVersion() {
        String result = null;
        getThirdTvManager();
        if (thirdTvManager != null) {
            try {
                return thirdTvManager.getSwVersion();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            result = DBUtil.getPropFromDB(KeyConstant.getSwVersion);
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        }
        return SystemProperties.get("persist.letv.rom.version", "");
    }
	
	/**
	 * A remote MAC is returned as is; otherwise a non-empty stored value; otherwise the system MAC
	 * property is reformatted below.
	 */
	public static String getEthMac() {
        String str = null;
        getThirdTvManager();
        if (thirdTvManager != null) {
            try {
                return thirdTvManager.getEthMac();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            str = DBUtil.getPropFromDB(KeyConstant.getEthMac);
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
        }
        // Fall back to the MAC property, stripped of separators and lower-cased
        String stringFromEthInterface = SystemProperties.get("ro.mac");
        if (stringFromEthInterface == null) {
            return null;
        }
        // Needs at least six colon-separated parts; the first six are joined and lower-cased. So
        // "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff" and extra parts are dropped. An unset
        // property reads as an empty string, splits into one part, and returns null.
        String[] split = stringFromEthInterface.split(":");
        if (split != null && split.length >= 6) {
            String str2 = split[0];
            String str3 = split[1];
            String str4 = split[2];
            String str5 = split[3];
            String str6 = split[4];
            str = split[5];
            StringBuilder stringBuilder = new StringBuilder();
            return stringBuilder.append(str2).append(str3).append(str4).append(str5).append(str6).append(str).toString().toLowerCase();
        } else {
            return null;
        }
    }
	
	/**
	 * A null context returns null without touching the service. Otherwise the caller's package
	 * name is passed to the remote call. There is no stored fallback.
	 */
	public static String getUA(android.content.Context context) {
		String result = null;
        if (context != null) {
            getThirdTvManager();
            if (thirdTvManager != null) {
                try {
                    result = thirdTvManager.getUA(context.getPackageName());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        return result;
	}
	
	 /**
	  * The serial comes from the service or, without one, the stored property; it is null if the
	  * remote call throws.
	  */
	 public static String getSn() {
        String str = null;
        getThirdTvManager();
        if (thirdTvManager != null) {
            try {
                str = thirdTvManager.getSn();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            str = DBUtil.getPropFromDB(KeyConstant.getSn);
        }
        return str;
    }
	
	public static String getDeviceId() {
        String str = null;
        getThirdTvManager();
        if (thirdTvManager != null) {
            try {
                str = thirdTvManager.getDeviceId();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            str = DBUtil.getPropFromDB(KeyConstant.getDeviceId);
        }
        return str;
    }
	
	public static String getLanguage() {
      String result = null;
      getThirdTvManager();
      if (thirdTvManager != null) {
          try {
              result = thirdTvManager.getLanguage();
          } catch (Exception exception) {
              exception.printStackTrace();
          }
      } else {
          result = DBUtil.getPropFromDB(KeyConstant.getLanguage);
      }
      return result;
    }
	
	public static String getGeneralParam() {
        String result = null;
        getThirdTvManager();
        if (thirdTvManager != null) {
            try {
                result = thirdTvManager.getGeneralParam();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            result = DBUtil.getPropFromDB(KeyConstant.getGeneralParam);
        }
        return result;
    }
	
	/**
	 * Forwards key to the service and has no stored fallback. A null result means no service, a
	 * thrown call, or a null remote answer.
	 */
	public static String getDomain(android.content.Context context , String key) {
		String result = null;
        getThirdTvManager();
        if(thirdTvManager != null){
        	try{
        		result = thirdTvManager.getDomain(key);
        	}catch (Exception exception){
        		exception.printStackTrace();
        	}
        }
        return result;
	}
	
	public static boolean isDtmb() {
		boolean isDtmb = false;
        getThirdTvManager();
        if (thirdTvManager != null) {
            try {
            	isDtmb = thirdTvManager.isDtmb();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            try {
                // Boolean.parseBoolean returns true only for "true" in any letter case and false
                // for null, so a missing or odd stored value yields false rather than a parse
                // exception.
                isDtmb = Boolean.parseBoolean(DBUtil.getPropFromDB(KeyConstant.isDtmb));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return isDtmb;

    }
	
	
	public static boolean isSupportFarSpeak() {
        boolean result = false;
        getThirdTvManager();
        if (thirdTvManager != null) {
            try {
                result = thirdTvManager.isSupportFarSpeak();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            try {
                result = Boolean.parseBoolean(DBUtil.getPropFromDB(KeyConstant.isSupportFarSpeak));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return result;

    }
	
	 public static boolean isSupportMotionSensor() {
        boolean result = false;
        getThirdTvManager();
        if (thirdTvManager != null) {
            try {
                result = thirdTvManager.isSupportMotionSensor();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            try {
                result = Boolean.parseBoolean(DBUtil.getPropFromDB(KeyConstant.isSupportMotionSensor));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return result;
    }
	 
	 public static final String PRODUCT_MODALITY_SPLIT = "SPLIT";
	 public static final String PRODUCT_MODALITY_SOUNDBAR = "SOUNDBAR";
	 public static final String PRODUCT_MODALITY_AIO = "AIO";
	 
	 /**
	  * Returns the raw string, which can be compared with the PRODUCT_MODALITY_ constants; it is
	  * null when nothing is read.
	  */
	 public static final String getProductModality(){
		 String result = null;
	     getThirdTvManager();
	     if (thirdTvManager != null) {
	         try {
	        	 result = thirdTvManager.getProductModality();
	         } catch (Exception exception) {
	             exception.printStackTrace();
	        }
	     } else {
	    	 result = DBUtil.getPropFromDB(KeyConstant.getProductModality);
	    }
	    return result;
		 
	 }
	 
	 public static boolean isSupportDualDecode(){
		 boolean result = false;
	     getThirdTvManager();
	     if (thirdTvManager != null) {
	            try {
	                result = thirdTvManager.isSupportDualDecode();
	            } catch (Exception exception) {
	                exception.printStackTrace();
	            }
	        } else {
	            try {
	                result = Boolean.parseBoolean(DBUtil.getPropFromDB(KeyConstant.isSupportDualDecode));
	            } catch (Exception exception) {
	                exception.printStackTrace();
	            }
	        }
	        return result;
	    }
		 
	 /**
	  * Service only: the key is forwarded unchanged, and null is returned when the service is
	  * missing or the call throws.
	  */
	 public static String getAntitheftKey(android.content.Context context  , String key) {
		String str = null;
        getThirdTvManager();
        if(thirdTvManager != null){
        	try{
        		str = thirdTvManager.getAntitheftKey(key);
        	}catch (Exception exception){
        		exception.printStackTrace();
        	}
        }
	    return str;		 
	 }
	
	 /**
	  * Service only: key and extra are forwarded in that order, and null covers both a missing
	  * service and a failed call.
	  */
	 public static String getPermissionsDevice(android.content.Context context  , String key, String extra){
		    String str = null;
	        getThirdTvManager();
	        if(thirdTvManager != null){
	        	try{
	        		str = thirdTvManager.getPermissionsDevice(key,extra);
	        	}catch (Exception exception){
	        		exception.printStackTrace();
	        	}
	        }
		    return str;		 
	 }
	  
	 /**
	  * Does not contact the service; the answer comes from DeviceUtil alone.
	  */
	 public static boolean isEuiDevice( android.content.Context context){
			return DeviceUtil.isLetvDevice();
	 }
	 
	 /**
	  * Forwards the force flag to the service. With no service, or if the call throws, nothing
	  * happens and the caller gets no signal.
	  */
	 public static void shutdownBusinessDevice(Context context ,boolean force){
		        getThirdTvManager();
		        if (thirdTvManager != null) {
		            try {
		           	  thirdTvManager.shutdownBusinessDevice(force);
		            } catch (Exception exception) {
		                exception.printStackTrace();
		           }
		        }
		 }
	  
}
