/*
 * Lazily created singleton that wraps ReportManager for third-party log reports, plus static
 * helpers that query the "mount" system service for storage devices. get creates the instance on
 * first use, and its constructor fetches ReportManager with the application context, so
 * ContextProvider must already have a context by then. getMountList returns every ExtraInfo entry,
 * or null when the service is absent, the call fails or the list is empty. getDeveicePathsFromType
 * filters those entries by device type into mount point paths.
 */
package com.letv.tv;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.storage.ExtraInfo;
import android.os.storage.IMountService;

import com.letv.core.utils.ContextProvider;

import eui.tv.ReportManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeFrameApi15 {
	private static final int LOCAL_STORAGE = 0;
	private static final int EXTERNAL_STORAGE = 1;
	private static final String DEVICE_TYPE_SDCARD = "SDCARD";
	private static final String DEVICE_TYPE_FLASH = "FLASH";
	private static final String DEVICE_TYPE_SATA = "SATA";
	private static final String DEVICE_TYPE_USB = "USB";

	private ReportManager mManager;

	public static final LeFrameApi15 get() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * If ReportManager fails to initialise, mManager stays null and onReportLog does
	 * nothing.
	 */
	private LeFrameApi15() {
		Context context = ContextProvider.getApplicationContext();
		try {
			mManager = ReportManager.getInstance(context);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null if construction could not obtain a ReportManager.
	 */
	public ReportManager getReportManager() {
		return mManager;
	}

	public void onReportLog(String tag, String action, Map<String, String> map) {
		if (mManager == null) {
			return;
		}
		mManager.reportThird(tag, action, map);
	}

	private static class SingletonHolder {
		/**
		 * Created when get first touches SingletonHolder; JVM class initialization runs this once,
		 * even with concurrent callers.
		 */
		private static LeFrameApi15 INSTANCE = new LeFrameApi15();
	}
	
	public static List<ExtraInfo> getMountList() {
	    IBinder serivce = ServiceManager.getService("mount");
	    if (serivce != null) {
		    IMountService mountService = IMountService.Stub.asInterface(serivce);
		    try {
			    List<ExtraInfo> extraInfos = mountService.getAllExtraInfos();
			    // An empty list is turned into null, so callers cannot tell "no entries" apart
			    // from "no service".
			    return extraInfos.size() < 1 ? null : extraInfos;
		    } catch (RemoteException e) {
		    	return null;
		    }
	    }
	    return null;
	}
	
	/**
	 * Type 0 keeps SDCARD, FLASH and SATA devices, and type 1 keeps USB devices. For example,
	 * entries [USB at pathA, FLASH at pathB] with type 1 give [pathA]. Any other type gives an
	 * empty list, while a null mount list gives null.
	 */
	public static List<String> getDeveicePathsFromType(int type) {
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
