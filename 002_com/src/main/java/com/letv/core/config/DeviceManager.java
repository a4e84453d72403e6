/*
 * Loads device configurations from the DeviceConfig.json asset and indexes them by their type
 * string, then returns the entry for the current TV. The first getDeviceInfo call builds the
 * singleton, whose constructor reads and parses the asset. The resolved device is cached in a
 * static field, so later calls return that first result whatever type they pass. An empty or
 * unmatched type falls back to the "other" entry.
 */
package com.letv.core.config;

import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.letv.core.log.Logger2;
import com.letv.core.device.DeviceInfo;
import com.letv.core.device.DeviceModel;
import com.letv.core.util.ApplicationHolder;
import com.letv.core.util.StreamHelper;
import com.letv.core.util.StringHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 设备信息持有类 通常这个类需要在后台线程中调用getDeviceInfo()，因为底层解析DeviceConfig.json的时候会进行IO操作。
 */
public class DeviceManager {
	/**
	 * 设备信息列表，json解析后的结果
	 */
	@SuppressWarnings("unused")
	private static List<DeviceInfo> devices = new ArrayList<DeviceInfo>();

	/**
	 * 设备信息通过设备类型的索引，方便通过设备类型获取对应的设备信息
	 */
	private static Map<String, DeviceInfo> devicesByType = new HashMap<String, DeviceInfo>();

	/**
	 * 当前TV的设备信息
	 */
	private static DeviceInfo currentDevice = null;

	private static DeviceManager instance = null;

	/**
	 * The constructor does the asset IO, so whichever thread first calls getInstance pays for it.
	 */
	private DeviceManager() {
		loadConfig();
	}

	/**
	 * 单例模式
	 */
	private static DeviceManager getInstance() {
		// Double-checked locking: the outer test skips the lock once built, and the inner test
		// stops two threads that both saw null from loading the config twice.
		if (null == instance) {
			synchronized (DeviceManager.class) {
				if (null == instance) {
					instance = new DeviceManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 对外接口：获取到当前TV的TV的设备信息
	 */
	public static DeviceInfo getDeviceInfo(String currentDeviceType) {
		// 单例模式
		getInstance();
		// The lookup happens once per process; for example, a first call with "A" and a later call
		// with "B" both return A's entry.
		if (currentDevice == null) {
			if (StringHelper.isEmpty(currentDeviceType)) {
				currentDevice = devicesByType.get("other");
			} else {
				// The lookup key is lowercased but map keys are stored exactly as getType()
				// returns them, so only config types written in lowercase can match a non-empty
				// argument.
				String deviceType = currentDeviceType.toLowerCase(Locale.getDefault());
				currentDevice = devicesByType.get(deviceType);
				// If "other" is also missing, currentDevice stays null and the next call repeats
				// the lookup.
				if (currentDevice == null) {
					currentDevice = devicesByType.get("other");
				}
			}
		}
		return currentDevice;
	}

	/**
	 * 从assets读取DeviceConfig.json
	 * <br>
	 * 将读取得到的json配置转换成DeviceInfo类，同时记录到相应的变量中
	 */
	private static void loadConfig() {
		// 把DeviceConfig.json读入到字符串中，并且转换成DeviceModel类
		String jsonString = null;
		InputStream in = null;
		ByteArrayOutputStream bOutStream = null;
		try {
			AssetManager assetManager = ApplicationHolder.getApplication().getAssets();
			in = assetManager.open("DeviceConfig.json");
			bOutStream = new ByteArrayOutputStream();
			int ch = -1;
			// Copies the asset one byte at a time; toString() then decodes the bytes with the
			// platform default charset.
			while ((ch = in.read()) != -1) {
				bOutStream.write(ch);
			}
			jsonString = bOutStream.toString();
			bOutStream.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			StreamHelper.closeQuietly(bOutStream);
			StreamHelper.closeQuietly(in);
		}
		// If the read threw, jsonString is still null when it reaches the parser.
		DeviceModel deviceModel = JSON.parseObject(jsonString, DeviceModel.class);
		// 记录各个设备类型对应的配置
		devices = deviceModel.getDevices();
		for (DeviceInfo f : devices) {
			Logger2.debug("DeviceConfig", "Devices info: " + f);
			// 使用type作为key，这样可以方便根据type索引到确切的设备配置，避免遍历。
			devicesByType.put(f.getType(), f);
		}
	}
}
