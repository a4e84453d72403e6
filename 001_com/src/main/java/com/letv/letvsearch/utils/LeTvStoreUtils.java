/*
 * Queries the store data layer for recommended apps and app search results. Each query passes a
 * fixed code and a model string chosen from the current device type. Recommendations are cached in
 * a static field until the next pull, while search results are returned directly.
 */
package com.letv.letvsearch.utils;

import com.letv.core.util.DeviceType;
import com.letv.core.utils.DevicesUtils;
import com.letv.letvsearch.DAO.LeStoreDAO;
import com.letv.letvsearch.model.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LeTvStoreUtils {
	private final static String CCODE = "20";
	/**
	 * Device types not listed here map to null, and that null is passed to the store calls.
	 */
	public static Map<DeviceType, String> modelMap = new HashMap<DeviceType, String>();
	private static ArrayList<AppInfo> mRecommendApps = null;
	static {
		modelMap.put(DeviceType.DEVICE_C1, "CC1");
		modelMap.put(DeviceType.DEVICE_C1S, "CC1");
		modelMap.put(DeviceType.DEVICE_S40, "S40UI20");
		modelMap.put(DeviceType.DEVICE_S50, "S50");
		modelMap.put(DeviceType.DEVICE_X60, "x60");
	}

	/**
	 * Replaces the cached list; getRecommendData returns null until this has run.
	 */
	public static void pullRecommendData(long topicId, int page, int pageSize)
			throws IllegalArgumentException {
		mRecommendApps = LeStoreDAO.getRecommendApp(CCODE,
				modelMap.get(DevicesUtils.getDeviceType()), topicId, page,
				pageSize);
	}

	public static ArrayList<AppInfo> getRecommendData() {
		return mRecommendApps;
	}

	public static ArrayList<AppInfo> pullLetvStoreAppData(String queryKeyStr,
			int offset, int limit) throws IllegalArgumentException {
		return LeStoreDAO.getAppSearchs(CCODE,
				modelMap.get(DevicesUtils.getDeviceType()), queryKeyStr, offset,
				limit);
	}

}
