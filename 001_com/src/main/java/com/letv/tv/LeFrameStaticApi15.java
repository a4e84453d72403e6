/*
 * Static check for attached external storage that returns the string "1" or "0". On SDK 18 and
 * above it counts the volumes reported by StorageManager. On older versions it asks the mount
 * service for USB devices, using a private copy of the same lookup as LeFrameApi15. The
 * StorageManager is cached in a static field on the first call, using the context passed at that
 * time.
 */
package com.letv.tv;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.storage.ExtraInfo;
import android.os.storage.IMountService;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.letv.core.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class LeFrameStaticApi15 {
	private static final int LOCAL_STORAGE = 0;
	private static final int EXTERNAL_STORAGE = 1;
	private static final String DEVICE_TYPE_SDCARD = "SDCARD";
	private static final String DEVICE_TYPE_FLASH = "FLASH";
	private static final String DEVICE_TYPE_SATA = "SATA";
	private static final String DEVICE_TYPE_USB = "USB";
	
	private static StorageManager mStorageManager = null;
	
	public static String hasExternalStorage(Context context) {
		String result;
		
		if (SystemUtil.getAndroidSDKVersion() >= 18) {
			//当系统android版本在4.3以上,判断是否有外接存储时
			if(mStorageManager == null) {
				// Later calls reuse this manager and ignore their own context.
				mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
			}
			StorageVolume[] storageVolume = mStorageManager.getVolumeList();
			//下面的判断基于：当且仅当storage有两个或以上的分区，才表明存在外接存储
			if (storageVolume == null || storageVolume.length <= 1) {
				result = "0";
			} else {
				result = "1";
			}
		} else {
			// Both null from the lookup (no service, a failed call or no entries) and an empty
			// list (entries but no USB device) give "0".
			List<String> paths = getDeveicePathsFromType(EXTERNAL_STORAGE);
			if(paths == null || paths.size() <= 0) {
				result = "0";
			}else {
				result = "1";
			}
		}
		
		return result;
	}
	
	private static List<ExtraInfo> getMountList() {
	    IBinder serivce = ServiceManager.getService("mount");
	    if (serivce != null) {
		    IMountService mountService = IMountService.Stub.asInterface(serivce);
		    try {
			    List<ExtraInfo> extraInfos = mountService.getAllExtraInfos();
			    // An empty list becomes null, which hasExternalStorage treats the same as having
			    // no USB device.
			    return extraInfos.size() < 1 ? null : extraInfos;
		    } catch (RemoteException e) {
		    	return null;
		    }
	    }
	    return null;
	}
	
	/**
	 * EXTERNAL_STORAGE keeps only USB mount points, and a null mount list yields null rather than
	 * an empty list.
	 */
	private static List<String> getDeveicePathsFromType(int type) {
		List<String> ret = new ArrayList<String>();
		List<ExtraInfo> infoes = getMountList();
		if(infoes == null) {
			ret = null;
		}else {
			for (ExtraInfo info : infoes) {
				if(type == LOCAL_STORAGE) {
					if(info.mDevType.equals(DEVICE_TYPE_SDCARD) || info.mDevType.equals(DEVICE_TYPE_FLASH) || info.mDevType.equals(DEVICE_TYPE_SATA)) {
						ret.add(info.mMountPoint);
					}
				}else if(type == EXTERNAL_STORAGE) {
					if(info.mDevType.equals(DEVICE_TYPE_USB)) {
						ret.add(info.mMountPoint);
					}
				}
			}
		}
		return ret;
		
	}
}
