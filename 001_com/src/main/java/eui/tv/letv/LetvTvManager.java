/*
 * Exposes device facts as static methods that forward to LetvManager or SettingUtil, such as
 * platform, device type, carrier, zone, versions, identifiers and keys. Each getter starts from a
 * fallback value and replaces it with the platform answer. On an Error it logs the message and
 * returns the fallback, so callers get null, -1, 0, false or a named default instead of a crash.
 * Most methods catch only Error, while isEuiDevice catches any Throwable. getDeviceType alone
 * combines several sources: it tries LetvManager first, then getPlatform, then a system property.
 * No state is kept besides the logger.
 */
package eui.tv.letv;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemProperties;

import com.android.letvmanager.LetvManager;

import eui.tv.LogUtils;

import letv.setting.SettingUtil;

/**
 * 乐视TV平台管理类
 */
public class LetvTvManager {
	/**
	 * Shared by every method to record caught Errors; most messages are prefixed with the method
	 * name.
	 */
	private static LogUtils sLogUtils = LogUtils.getInstance("tvmanager", "LetvTvManager");
    
    /* 设备名称 */
    public static String getDeviceName(Context context) {
        String deviceName = null;
        try {
        	// SettingUtil is used here instead of LetvManager; on an Error the method returns
        	// null.
        	deviceName = SettingUtil.getInstance().getDeviceName(context);
        } catch (Error e) {
        	sLogUtils.w(e.getMessage());
        }
        return deviceName;
    }
    
    /* 硬件平台 */
	public static final int PLATFORM_UNKNOWN = -1;
	/**
	 * getDeviceType compares getPlatform's result against these codes to choose TV or box.
	 * PLATFORM_UNKNOWN (-1) is also the value getPlatform returns on failure.
	 */
	public static final int PLATFORM_6A801 = 0;
	public static final int PLATFORM_6A918 = 1;
	public static final int PLATFORM_6A928 = 2;
	public static final int PLATFORM_6A938 = 3;
	public static final int PLATFORM_APQ8064 = 4;
	public static final int PLATFORM_APQ8094 = 5;
	public static final int PLATFORM_APQ8096 = 6;
	public static final int PLATFORM_S905 = 7;
	public static final int PLATFORM_S812 = 8;
	public static final int PLATFORM_M6 = 9;	
	public static final int PLATFORM_6A938F = 10;
	public static final int PLATFORM_S905X = 11;
	public static final int PLATFORM_6A648 = 12;


    /**
     * Asks LetvManager first and reports a phone as DEVICE_TYPE_BOX, so DEVICE_TYPE_PHONE is never
     * returned from this path.
     */
    public static int getDeviceType() {
		int deviceType = DEVICE_TYPE_UNKNOWN;
		try {
			deviceType = LetvManager.getLetvDeviceType();
			if(deviceType == DEVICE_TYPE_PHONE) {
				deviceType = DEVICE_TYPE_BOX;
			}
		} catch (Error e) {
			// Reached only when getLetvDeviceType threw an Error. getPlatform catches its own
			// Error and returns -1, which has no case and falls through to the property check.
			// PLATFORM_6A938F (10) also has no case and takes the same route.
			try {
				switch (getPlatform()) {
				case PLATFORM_6A801:
				case PLATFORM_6A918:
				case PLATFORM_6A928:
				case PLATFORM_6A938:
				case PLATFORM_APQ8064:
				case PLATFORM_APQ8094:
				case PLATFORM_APQ8096:
				case PLATFORM_6A648:
					deviceType = DEVICE_TYPE_TV;
					break;
				case PLATFORM_S905:
				case PLATFORM_S812:
				case PLATFORM_M6:
				case PLATFORM_S905X:
					deviceType = DEVICE_TYPE_BOX;
					break;
				default:
					// Reads ro.product.type with null as the default. The comparison ignores case,
					// so "tv" or "Box" match. Any other value, or an unset property, gives
					// DEVICE_TYPE_UNKNOWN.
					String type = SystemProperties.get("ro.product.type", null);
					if (type != null && "TV".equalsIgnoreCase(type)) {
						deviceType = DEVICE_TYPE_TV;
					} else if (type != null && "BOX".equalsIgnoreCase(type)) {
						deviceType = DEVICE_TYPE_BOX;
					} else {
						deviceType = DEVICE_TYPE_UNKNOWN;
					}
				}
			} catch (Error e1) {
				// Reached if the platform or property lookup itself throws an Error. deviceType
				// then keeps DEVICE_TYPE_UNKNOWN from its initial value.
				sLogUtils.w("getDeviceType: " + e1.getMessage());
			}
		}
		return deviceType;
	}
    
    /* 设备Key */
    public static String getDeviceKey(Context context) {
    	String result = null;
    	try {
    		// The Context parameter is not used; the key comes from LetvManager without it.
    		result = LetvManager.getLetvDeviceKey();
    	} catch (Error e) {
    		sLogUtils.w("getDeviceKey: " + e.getMessage());
    	}
    	return result;
    }
    
    /* 获取硬件平台 */
	public static int getPlatform() {
		// -1 equals PLATFORM_UNKNOWN, the value returned when LetvManager throws.
		int result = -1;
		try {
			result = LetvManager.getLetvPlatform();
		} catch (Error e) {
			sLogUtils.w("getPlatform: " + e.getMessage());
		}
		return result;
	}
    
    /* 获取运营商信息 */
	public static final int TV_TYPE_CNTV = 2;
	public static final int TV_TYPE_CIBN = 3;
	public static final int TV_TYPE_THIRD = 0;
	public static final int TV_TYPE_WASU = 1;
	
	public static int getCarrier() {
		// Returns 0 on failure, the same value as TV_TYPE_THIRD, so a failed lookup cannot be told
		// apart from that carrier type.
		int result = 0;
		try {
			result = LetvManager.getLetvCarrier();
		} catch (Error e) {
			sLogUtils.w("getPlatform: " + e.getMessage());
		}
		return result;
	}

	/* 运营商状态 */
	public static final int CARRIER_STATE_NONE = -1;
	public static final int CARRIER_STATE_DENIED = 0;
	public static final int CARRIER_STATE_ALLOWED = 1;
	public static final int CARRIER_STATE_DEFAULT = 2;

	 public static int getCarrierState(Context context) {
		 // -1 on failure matches CARRIER_STATE_NONE.
		 int result = -1;
		 try {
			 result = LetvManager.getLetvCarrierState(context);
		 } catch (Error e) {
			 sLogUtils.w("getCarrierState: " + e.getMessage());
		 }
		 return result;
	 }
	 
	 /**
	  * 获取设备类型
	  */
	 public static final int DEVICE_TYPE_UNKNOWN = 0;
	 /**
	  * getDeviceType returns only UNKNOWN, TV or BOX. PHONE is compared against but never
	  * returned.
	  */
	 public static final int DEVICE_TYPE_TV = 1;
	 public static final int DEVICE_TYPE_PHONE = 2;
	 public static final int DEVICE_TYPE_BOX = 3;

	 /**
	  * 获取销售版本
	  */
	 public static final int ZONE_NONE = -1;
	 public static final int ZONE_CN = 0; // 中文简体
	 public static final int ZONE_HK = 1; // 中文繁体 - 香港
	 public static final int ZONE_TW = 2; // 中文繁体 - 台湾
	 public static final int ZONE_RU = 3; // 俄语
	 public static final int ZONE_KR = 4; // 韩语
	 public static final int ZONE_JP = 5; // 日语
	 public static final int ZONE_US = 6;
	 public static final int ZONE_EU = 7;
	 public static final int ZONE_IN = 8;
	 public static final int ZONE_AU = 9;

	/* 获取销售版本 */
	public static int getZone() {
		// -1 on failure matches ZONE_NONE.
		int result = -1;
		try {
			result = LetvManager.getLetvZone();
		} catch (Error e) {
			sLogUtils.w("getZone: " + e.getMessage());
		}
		return result;
	 }
	
	 /**
	  * 获取语音型号
	  */
	 public static final int VOICE_TYPE_NONE = 0;
	 public static final int VOICE_TYPE_LELE = 1;
	 public static final int VOICE_TYPE_YUZHISHENG = 2;

	 public static int getVoice(Context context) {
		 // VOICE_TYPE_NONE is also the answer when the platform call fails.
		 int result = VOICE_TYPE_NONE;
		 try {
			 result = LetvManager.getLetvVoice(context);
		 } catch (Error e) {
			 sLogUtils.w("getVoice: " + e.getMessage());
		 }
		 return result;
	 }
	
	/**
	 * 获取摄像头的数量
	 */
	public static final int CAMERA_NONE = 0;
	public static final int CAMERA_NO1 = 1;
	public static final int CAMERA_NO2 = 2;
	public static final int CAMERA_NO3 = 3;

	public static int getMotionCamera(Context context) {
		// CAMERA_NONE is also the answer when the platform call fails.
		int result = CAMERA_NONE;
		try {
			result = LetvManager.getLetvMotionCamera(context);
		} catch (Error e) {
			sLogUtils.w("getMotionCamera: " + e.getMessage());
		}
		return result;
	 }

	 /* 获取设备型号 */
	 public static String getModel() {
		 String model = null;
		 try {
			 model = LetvManager.getLetvModel();
		 } catch (Error e) {
			 sLogUtils.w("getModel: " + e.getMessage());
		 }
		 return model;
	 }

	 /* 获取设备渠道 */
	 public static String getDeviceChannel() {
		 String channel = null;
		 try {
			 // Reads the "channel" entry through the generic getDevice lookup.
			 // getPermissionsDevice calls the same lookup with a package name as its key.
			 channel = LetvManager.getDevice("channel");
		 } catch (Error e) {
			 sLogUtils.w("getDeviceChannel: " + e.getMessage());
		 }
		 return channel;
	 }

	 /* 获取UI版本 */
	 public static String getUiVersion() {
		 String version = null;
		 try {
			 version = LetvManager.getLetvUiVersion();
		 } catch (Error e) {
			 sLogUtils.w("getUiVersion: " + e.getMessage());
		 }
		 return version;
	 }

	 /* 获取UI类型 */
	 public static String getUiType() {
		 String type = null;
		 try {
			 type = LetvManager.getLetvUiType();
		 } catch (Error e) {
			 sLogUtils.w("getUiType: " + e.getMessage());
		 }
		 return type;
	 }

	 /* 获取销售区域 */
	 public static String getSaleArea(Context context) {
		 String result = null;
		 try {
			 result = LetvManager.getSaleArea(context);
		 } catch (Error e) {
			 sLogUtils.w("getSaleArea: " + e.getMessage());
		 }
		 return result;
	 }

	 /* 获取硬件版本 */
	 public static String getHwVersion() {
		 String version = null;
		 try {
			 version = LetvManager.getLetvHwVersion();
		 } catch (Error e) {
			 sLogUtils.w("getHwVersion: " + e.getMessage());
		 }
		 return version;
	 }

	 /* 获取发行版本 */
	 public static String getReleaseVersion() {
		 String version = null;
		 try {
			 version = LetvManager.getLetvReleaseVersion();
		 } catch (Error e) {
			 sLogUtils.w("getReleaseVersion: " + e.getMessage());
		 }
		 return version;
	 }

	 /* 获取软件版本  */
	 public static String getSwVersion() {
		 String version = null;
		 try {
			 version = LetvManager.getLetvSwVersion();
		 } catch (Error e) {
			 sLogUtils.w("getSwVersion: " + e.getMessage());
		 }
		 return version;
	 }

	 /* 获取有线网MAC地址 */
	 public static String getEthMac() {
		 String mac = null;
		 try {
			 mac = LetvManager.getLetvMac();
		 } catch (Error e) {
			 sLogUtils.w("getEthMac: " + e.getMessage());
		 }
		 return mac;
	 }

	 /* 获取UA */
	 public static String getUA(Context context) {
		 String ua = null;
		 try {
			 ua = LetvManager.getLetvUA(context);
		 } catch (Error e) {
			 sLogUtils.w("getUA: " + e.getMessage());
		 }
		 return ua;
	 }

	 /* 获取SN信息 */
	 public static String getSn() {
		 String sn = null;
		 try {
			 sn = LetvManager.getLetvSn();
		 } catch (Error e) {
			 sLogUtils.w("getSn: " + e.getMessage());
		 }
		 return sn;
	 }

	/* 设备ID */
	public static String getDeviceId() {
		String id = null;
		try {
			id = LetvManager.getID();
		} catch (Error e) {
			sLogUtils.w("getDeviceId: " + e.getMessage());
		}
		return id;
	}

	/* 获取语言 */
	public static String getLanguage() {
		String result = null;
		try {
			result = LetvManager.getLanguage();
		} catch (Error e) {
			sLogUtils.w("getLanguage: " + e.getMessage());
		}
		return result;
	}

	/* 获取通用参数 */
	public static String getGeneralParam() {
		String result = null;
		try {
			result = LetvManager.getGeneralParam();
		} catch (Error e) {
			sLogUtils.w("getGeneralParam: " + e.getMessage());
		}
		return result;
	}

	/* 获取域名 */
	public static String getDomain(Context context, String flag) {
		String result = null;
		try {
			// flag is passed through unchanged; null is returned on an Error.
			result = LetvManager.getDomain(context, flag);
		} catch (Error e) {
			sLogUtils.w("getDomain: " + e.getMessage());
		}
		return result;
	}

	/* 是否是DTMB标准 */
	public static boolean isDtmb() {
		boolean result = false;
		try {
			result = LetvManager.isLetvDtmb();
		} catch (Error e) {
			sLogUtils.w("isDtmb: " + e.getMessage());
		}
		return result;
	}
	
	/* 是否支持远场语音 */
	public static boolean isSupportFarSpeak() {
		boolean result = false;
		try {
			result = LetvManager.isSupportFarSpeak();
		} catch (Error e) {
			sLogUtils.w("isSupportFarSpeak: " + e.getMessage());
		}
		return result;
	}
	
	/* 是否支持体感  */
	public static boolean isSupportMotionSensor() {
		boolean result = false;
		try {
			result = LetvManager.isSupportMotionSensor();
		} catch (Error e) {
			sLogUtils.w("isSupportMotionSensor: " + e.getMessage());
		}
		return result;
	}

	/**
	 * 获得乐视形态类
	 */
	public static final String PRODUCT_MODALITY_AIO = "AIO";
	public static final String PRODUCT_MODALITY_SPLIT = "SPLIT";
	public static final String PRODUCT_MODALITY_SOUNDBAR = "SOUNDBAR";

	public static final String getProductModality() {
		// AIO is the default both when the call throws and when the platform returns null or an
		// empty string. So this method never returns null or empty.
		String modality = PRODUCT_MODALITY_AIO;
		try {
			modality = LetvManager.getProductModality();
			if (modality == null || "".equals(modality)) {
				modality = PRODUCT_MODALITY_AIO;
			}
		} catch (Error e) {
			sLogUtils.w("getProductModality: " + e.getMessage());
		}
		return modality;
	}
	
	/** 是否支持双硬解 */
	public static boolean isSupportDualDecode() {
		// Defaults to true, unlike the other boolean getters, so a failed lookup still reports
		// dual decode support.
		boolean result = true;
		try {
			result = LetvManager.isSupportDualDecode();
		} catch (Error e) {
			sLogUtils.w("isSupportDualDecode: " + e.getMessage());
		}
		return result;
	}
	
	public static String getAntitheftKey(Context mContext,String key) {
		String result = null;
        try{
           result = LetvManager.getLetvAntitheftKey(mContext, key);
        } catch (Error e) {
               sLogUtils.w("getAntitheftKey: " + e.getMessage());
        }
        return result;
	}
	
	/**
	 * Permission strings accepted by getPermissionsDevice; only TV_PERMISSION_GET_SECRETKEY
	 * changes which lookup is used.
	 */
	public static final String TV_PERMISSION_GET_SECRETKEY = "tv.permission.GET_SECRETKEY";
	public static final String TV_PERMISSION_GET_DEVICEKEY = "tv.permission.GET_DEVICEKEY";
	public static final String TV_PERMISSION_GET_ANTITHEFTKEY = "tv.permission.GET_ANTITHEFTKEY";
	
	public static String getPermissionsDevice(Context context, String device, String permission) {
		String result = null;
        try{
        	// A null Context returns null at once, before any platform call, because the package
        	// name is needed below.
        	if(context == null) return null;
        	// For the secret-key permission, the device argument is ignored and the caller's
        	// package name is the key for getDevice. Every other permission goes to
        	// getPermissionsDevice with both arguments.
        	if(TV_PERMISSION_GET_SECRETKEY.equals(permission)) {
        		result = LetvManager.getDevice(context.getPackageName());
        	} else {
        		result = LetvManager.getPermissionsDevice(context, device, permission);
        	}
            
        } catch (Error e) {
            sLogUtils.w("getPermissionsDevice: " + e.getMessage());
        }
        return result;
	}
	/**
	 * True whenever getLetvModel returns, even with null; this catches both Exception and Error.
	 */
	public static boolean isEuiDevice(Context context) {
		boolean bool = false;
		try {
			String model = LetvManager.getLetvModel();
			sLogUtils.i("isSupportPlatform() Model: " + model);
			bool = true;
		} catch (Throwable e) {}
		
		return bool;
	}
	
	/**
	 * Sends the shutdown or reboot request as an explicit broadcast to the BusinessReceiver in
	 * com.quadatec.commonservice.
	 */
	public static void shutdownBusinessDevice(Context context, boolean reboot) {
		String className = "com.quadatec.commonservice";
		String className2 = "com.quadatec.commonservice.module.business.receiver.BusinessReceiver";
		ComponentName componentName = new ComponentName(className, className2);
		Intent intent = new Intent("com.quadatec.commonservice.action.BUSINESS_SHUTDOWN_BY_SDK");
		intent.putExtra("reboot", reboot);
		// setPackage was added in API level 4, hence the check. On such devices both the package
		// and the component are set before sending.
		if (Build.VERSION.SDK_INT >= 4) {
			intent.setPackage(className);
			intent.setComponent(componentName);
		}
		// sendBroadcast does not wait for the receiver; the call returns once the broadcast is
		// queued, and no result comes back.
		context.sendBroadcast(intent);
	}
}
