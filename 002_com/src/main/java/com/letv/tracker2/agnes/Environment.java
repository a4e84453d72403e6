/*
 * Gathers a device-environment snapshot for the tracker and turns it into a one-time
 * EnvironmentRequest protobuf message. setContext must run before init, because it opens the
 * "agnes" shared preferences that init and most helpers read and write. init then fills the
 * Bootup, Hardware, OS, Phone and Network models one step at a time; a step that throws is logged
 * and the next step still runs. Values that must stay stable across runs are cached in those
 * preferences: start id, uuid, fuuid, IMEI, baseband version and send condition. bldMsg builds the
 * message from the collected models on its first call only.
 */
package com.letv.tracker2.agnes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.letv.core.util.TickTimer;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EnvironmentRequestProto;
import com.letv.tracker2.enums.HwType;
import com.letv.tracker2.env.AdvertisingIdClient;
import com.letv.tracker2.env.Bootup;
import com.letv.tracker2.env.ExternalStorage;
import com.letv.tracker2.env.Hardware;
import com.letv.tracker2.env.Network;
import com.letv.tracker2.env.OS;
import com.letv.tracker2.env.Phone;
import com.letv.tracker2.env.Screen;
import com.letv.tracker2.env.SimCard;
import com.letv.tracker2.env.Storage;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.util.Algorithm;
import com.letv.tracker2.util.AndroidSysUtil;
import com.letv.tracker2.util.BootupDataUtil;
import com.letv.tracker2.util.TrackerLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public final class Environment extends RptMsg {
	private static final String TAG = "Environment";

	/**
	 * Its UTF-8 bytes are the key that fn_encIMEI passes to Algorithm.desEncrypt when it encodes
	 * an IMEI.
	 */
	private static final String sKey = "YOUR_KEY";

	/**
	 * getCpuArchit reads only the first line of CPU_INFO, and getStorageInfo reads only the first
	 * line of MEM_INFO.
	 */
	private static final String CPU_INFO = "/proc/cpuinfo";
	private static final String MEM_INFO = "/proc/meminfo";
	/**
	 * getCpuNumCores counts the entries in this directory that CpuCoreFilter accepts.
	 */
	private static final String CPU_PATH = "/sys/devices/system/cpu/";

	/**
	 * This is the Settings.System key for the user's data-transfer choice. readUserPermission
	 * reads it into mDataTransfer and watches it for changes.
	 */
	private static final String LEUI_EXP_PROGRAM_ENABLED = "leui_exp_program_enabled";
	private static final String PROPERTY_SERIALNO = "ro.serialno";

	private static final String LETV_ACCOUNT_LOGOUT = "com.letv.android.account.ACTION_LOGOUT";
	private static final String LETV_ACCOUNT_LOGIN = "com.letv.android.account.ACTION_LOGIN";
	private static final String LETV_ACCOUNT_LOGOUT_SAVE = "com.letv.android.account.ACTION_LOGOUT_SAVE";
	private static final String LETV_ACCOUNT_TOKEN_UPDATE = "com.letv.android.account.ACTION_TOKEN_UPDATE";
	private static final String ACCOUNT_TYPE = "com.letv";
	/**
	 * Set to true at the very end of init, after the advertising id lookup. isInit and setInit
	 * read and write it under the instance lock.
	 */
	private volatile boolean mIsInit = false;

	/**
	 * Set by bldMsg before it builds the message, so only one environment message is produced
	 * until setReported(false) is called.
	 */
	private volatile boolean mIsReported;
	// boot
	private Bootup mBootUp;
	/**
	 * Holds the "fastboot" preference as it was before initBootInfo ran. It is loaded only on
	 * TV_LETV hardware and stays 0 on other hardware.
	 */
	private long mFastBoot = 0L;
	/**
	 * Holds the "fbts" preference, which is the elapsed-realtime stamp that refreshBootInfo saved.
	 * It is loaded only on TV_LETV hardware.
	 */
	private long mFtbs = 0L;
	// hardware
	Hardware mHardware;
	// software
	private OS mOs;
	// network
	Network mNetwork;
	// simcards
	private Phone mPhone;
	// context
	Context mContext;

	// appid
	private String mAppId;

	// send condition
	private int mSendCond = 0;

	/**
	 * On non-TV hardware init fetches this and retries through noInterruptSleep20_30s. On TV
	 * hardware it stays null unless update_tm fetches it, and the telephony steps in
	 * refreshIMEIInfo skip it when it is null.
	 */
	private TelephonyManager mTelephoneManager;

	// data send strategy for the user confirm
	volatile int mDataTransfer;

	/**
	 * This is non-null only once readUserPermission has registered it, and cleanup unregisters it
	 * only in that case.
	 */
	private ContentObserver mDataTransferObserver;

	// start id
	private String mStartId = "";

	/**
	 * Both of these are created once, in the first setContext call. Every preference read and
	 * write in this class goes through them, so any call made before setContext fails with a
	 * NullPointerException.
	 */
	private SharedPreferences mPreference;
	private SharedPreferences.Editor mPrefEditor;

	/**
	 * Each receiver is given this instance and is registered in registerBroadcasts.
	 * unregistBroadcasts removes them.
	 */
	private BroadcastReceiver mBatInfoReveiver = new BatInfoReceiver(this);
	private BroadcastReceiver mWifiInfoReveiver = new WifiInfoReceiver(this);

	private BroadcastReceiver mBootReceiver = new BootReceiver(this);

	/**
	 * The constructor creates only the hardware, OS and network models. The Phone and Bootup
	 * models are created later, during init.
	 */
	Environment() {
		mHardware = new Hardware();
		mOs = new OS();
		mNetwork = new Network();
	}

	/**
	 * The call order matters here. Receivers are removed first. The settings observer is removed
	 * only if readUserPermission created it.
	 */
	public final void cleanup() {
		unregistBroadcasts();
		if (mDataTransferObserver != null)
			mContext.getContentResolver().unregisterContentObserver(
					mDataTransferObserver);
	}

	/**
	 * Requires setContext first. The preference read after the try block has no guard, so a
	 * missing context makes init throw there.
	 */
	public final void init() {
		TrackerLog.log(TAG, "Start to initialize env");
		Map<String, String> props = AndroidSysUtil.getProps();
		StringBuffer errInitInfo = new StringBuffer();
		try {
			HwType hwType = Agnes.getInstance().getHwtype();
			// A TelephonyManager is fetched only on non-TV hardware. A null result triggers up to
			// about 3 seconds of retries before the other steps run.
			if (!hwType.isTV()) {
				mTelephoneManager = (TelephonyManager) mContext
						.getSystemService(Context.TELEPHONY_SERVICE);

				if (mTelephoneManager == null) {
					noInterruptSleep20_30s();
				}
			}
			// Each step has its own catch, so a failing step does not stop the steps after it. Its
			// message is added to errInitInfo, for example "  [getOSInfo ERR]<message>".
			try {
				initBootInfo();
			} catch (Exception e) {
				Log.e(TAG, "Env boot info init failed!", e);
				errInitInfo.append("  [initBootInfo ERR]").append(e.getMessage());
			}

			try {
				readUserPermission();
			} catch (Exception e) {
				Log.e(TAG, "Env user permission failed!", e);
				errInitInfo.append("  [readUserPermission ERR]").append(e.getMessage());
			}

			try {
				getHardwareInfo(props);
			} catch (Exception e) {
				Log.e(TAG, "Env get hardware basic failed!", e);
				errInitInfo.append("  [getHardwareInfo ERR]").append(e.getMessage());
			}

			try {
				getOSInfo(props);
			} catch (Exception e) {
				Log.e(TAG, "Env get OS basic failed!", e);
				errInitInfo.append("  [getOSInfo ERR]").append(e.getMessage());
			}

			// getPhoneInfo must run after the TelephonyManager lookup above, because it calls
			// refreshIMEIInfo, which reads mTelephoneManager.
			try {
				getPhoneInfo();
			} catch (Exception e) {
				Log.e(TAG, "Env get simcard failed!", e);
				errInitInfo.append("  [getPhoneInfo ERR]").append(e.getMessage());
			}

			try {
				getNetworkInfo();
			} catch (Exception e) {
				Log.e(TAG, "Env get network failed!", e);
				errInitInfo.append("  [getNetworkInfo ERR]").append(e.getMessage());
			}

			try {
				getAdditionalHardwareInfo();
			} catch (Exception e) {
				Log.e(TAG, "Env get additional hardware info failed!", e);
				errInitInfo.append("  [getAdditionalHardwareInfo ERR]").append(e.getMessage());
			}

			try {
				registerBroadcasts();
			} catch (Exception e) {
				Log.e(TAG, "Env register broadcast failed!", e);
				errInitInfo.append("  [registerBroadcasts ERR]").append(e.getMessage());
			}
			
			String errorLog = errInitInfo.toString();
			if (!errorLog.isEmpty()) {
				dealInitFailed(errorLog);
			}
			
			TrackerLog.log(TAG, "Finished initialize env");
		} catch (Exception e) {
			Log.e(TAG, "Env init failed!", e);
		}
		
		// These calls run even if the main block threw. getAdvertingid stores the ad id on mPhone,
		// so it needs getPhoneInfo to have run earlier.
		mSendCond = mPreference.getInt("sendCond", 0);
		getAdvertingid();
		mIsInit = true;
	}

	// Retries getting the TelephonyManager up to 10 times, 300 ms apart
	private void noInterruptSleep20_30s() {
		// Unlike getNetworkInfo's loops, this one is limited to 10 tries. If every lookup returns
		// null, mTelephoneManager stays null and init goes on without it.
		for (int i = 0; i < 10; i++) {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				Log.e(TAG, "get telephonymanager sleep err: ", e);
			}
			mTelephoneManager = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (mTelephoneManager != null) {
				return;
			}
		}
	}

	/**
	 * The boot time is estimated as wall-clock time minus the time elapsed since boot. The saved
	 * start id is reused while this estimate stays within 3000 ms of the saved start time.
	 * Example: saved 1,000,000 and computed 1,001,500 give a difference of 1,500, so the same boot
	 * session and id are kept. After a reboot or a large clock change, the difference is larger
	 * and a new id is made.
	 */
	private void initBootInfo() {
		final long PASS_TIME_VALUE = 3000;
		long currentTimeMillis = System.currentTimeMillis();
		long currentTimeClock = SystemClock.elapsedRealtime();
		long start = currentTimeMillis - currentTimeClock;
		String preStartId = mPreference.getString("startId", "");
		long preStart = mPreference.getLong("startTime", 0);
		mAppId = mPreference.getString("appId", "");
		String curStartId = "";

		HwType hwType = Agnes.getInstance().getHwtype();
		if (hwType == HwType.TV_LETV) {
			// These are read before the else branch can reset "fastboot" to 0. As a result,
			// getFastBoot reports 1 when refreshBootInfo was called before this init.
			mFastBoot = mPreference.getLong("fastboot", 0);
			mFtbs = mPreference.getLong("fbts", 0);
			// On TV_LETV hardware a saved fastboot flag of 1 forces a new start id even when the
			// boot time matches. This is how the fast-boot wake signalled by refreshBootInfo
			// starts a new session.
			if (!preStartId.isEmpty()
					&& Math.abs(start - preStart) < PASS_TIME_VALUE
					&& mFastBoot == 0) {
				curStartId = preStartId;
				// On reuse the saved start time replaces the freshly computed one, so the reported
				// start time does not drift between runs.
				start = preStart;
				mBootUp = new Bootup(curStartId, start);
			} else {
				// A random UUID with its dashes removed gives a 32-character hex id. It is saved
				// together with its start time so that later inits can match against it.
				curStartId = UUID.randomUUID().toString().replace("-", "");
				mBootUp = new Bootup(curStartId, start);
				mPrefEditor.putLong("startTime", start);
				mPrefEditor.putString("startId", curStartId);
				mPrefEditor.putLong("fastboot", 0);
				mPrefEditor.apply();
			}
		} else {
			// This check is the same as the Math.abs test in the TV branch, written as an explicit
			// range of (-3000, 3000). Here no fastboot flag is checked.
			if (!preStartId.isEmpty()
					&& (start - preStart < PASS_TIME_VALUE && start - preStart > -PASS_TIME_VALUE)) {
				curStartId = preStartId;
				start = preStart;
				mBootUp = new Bootup(curStartId, start);
			} else {
				curStartId = UUID.randomUUID().toString().replace("-", "");
				mBootUp = new Bootup(curStartId, start);
				mPrefEditor.putLong("startTime", start);
				mPrefEditor.putString("startId", curStartId);
				mPrefEditor.apply();
			}
		}
		mStartId = curStartId;
		// RequestBuilder receives the same id, so requests built elsewhere carry this session id.
		RequestBuilder.setStartId(curStartId);
		TrackerLog.sdkLog(TAG, "Start id: " + curStartId + ",app:" + getAppInfo());
		TrackerLog.sdkLog(TAG, "init,dvc_sid:" + BootupDataUtil.getBootUpId());
	}

	private void readUserPermission() {
		// Reads the user's data transfer permission and watches it for changes
		try {
			// A missing key defaults to 0, and isUserAllowed treats only the value 1 as
			// permission. If the read throws, the observer below is still registered.
			mDataTransfer = Settings.System.getInt(
					mContext.getContentResolver(), LEUI_EXP_PROGRAM_ENABLED, 0);
			TrackerLog.log(TAG, "Get user permission " + mDataTransfer);
		} catch (Exception e) {
			Log.e(TAG, "Failed to get system value " + LEUI_EXP_PROGRAM_ENABLED,
					e);
		}

		mDataTransferObserver = new DataTransferObserver(this, new Handler());
		mContext.getContentResolver().registerContentObserver(
				Settings.System.getUriFor(LEUI_EXP_PROGRAM_ENABLED), true,
				mDataTransferObserver);
	}

	private void registerBroadcasts() {
		mContext.registerReceiver(mBatInfoReveiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

		mContext.registerReceiver(mWifiInfoReveiver, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));

		HwType hwType = Agnes.getInstance().getHwtype();
		// The extra TV power-on receiver is registered only on TV_LETV hardware.
		// unregistBroadcasts uses the same hardware check to remove it.
		if (hwType == HwType.TV_LETV) {
			mContext.registerReceiver(mBootReceiver, 
					new IntentFilter("com.letv.android.str.TV_ACTION_ON"));
		}
	}

	private void unregistBroadcasts() {

		// All unregister calls share one try block. If one of them throws, for example because
		// that receiver was never registered, the later ones are skipped and the error is logged.
		try {
			mContext.unregisterReceiver(mBatInfoReveiver);
			mContext.unregisterReceiver(mWifiInfoReveiver);
			HwType hwType = Agnes.getInstance().getHwtype();
			if (hwType == HwType.TV_LETV) {
				mContext.unregisterReceiver(mBootReceiver);
			}
		} catch (Exception e1) {
			TrackerLog.error(TAG, "unregisterBraodcasts err", e1);
		}

	}

	private void getHardwareInfo(Map<String, String> props) {
		// When system properties are available, the vendor build version comes from ro.build.id
		// and the serial comes from ro.serialno. Otherwise Build.DISPLAY is the only fallback, and
		// no serial is set.
		if (props != null) {
			mHardware.getVendor().getVersion().setVersion(props.get("ro.build.id"));
			String serialNo = props.get(PROPERTY_SERIALNO);
			if (serialNo != null)
				mHardware.setSerialNo(serialNo);
		} else {
			mHardware.getVendor().getVersion().setVersion(Build.DISPLAY);
		}

		mHardware.getVendor().setName(Build.BRAND);
		mHardware.setModel(Build.MODEL);
		mHardware.setType(Hardware.Type.Phone);
	}

	/**
	 * This re-reads the telephony fields into SIM card 0 and overwrites them whether or not they
	 * were already set. refreshIMEIInfo, by contrast, fills only empty fields. Each getter has its
	 * own catch, so one failing call does not stop the rest.
	 */
	final void update_tm() {

		// The manager is fetched lazily here because TV hardware, and non-TV hardware whose lookup
		// in init failed, reach this point with a null manager.
		if (mTelephoneManager == null) {
			if (mContext == null)
				return;
			else {
				try {
					mTelephoneManager = (TelephonyManager) mContext
							.getSystemService(Context.TELEPHONY_SERVICE);
				} catch (Exception e) {
					TrackerLog.error(TAG, "Failed to update environment info", e);
				}
			}
		}

		try {
			if (mContext != null) {
				if (mPhone != null) {
					// If the card list is empty, get(0) throws and the outer catch logs the whole
					// update as failed.
					SimCard simcard = mPhone.getCardList().get(0);
					try {
						simcard.setOperator(mTelephoneManager.getNetworkOperatorName());
					} catch (Exception e) {
						TrackerLog.error(TAG, "update_tm, getNewworkOperatorName err.", e);
					}
					try {
						simcard.setNetworkType(Network.getNetworkName(mTelephoneManager
							.getNetworkType()));
					} catch (Exception e) {
						TrackerLog.error(TAG, "update_tm, getNetworkType err.", e);
					}
					try {
						simcard.setNumber(mTelephoneManager.getLine1Number());
					} catch (Exception e) {
						TrackerLog.error(TAG, "update_tm, getLine1Number err.", e);
					}
					try {
						simcard.setIMSI(mTelephoneManager.getSubscriberId());
					} catch (Exception e) {
						TrackerLog.error(TAG, "update_tm, getSubscriberId err.", e);
					}
					mPhone.replaceCard(0, simcard);
				} else {
					mPhone = new Phone();
					SimCard simcard = new SimCard();
					try {
						simcard.setOperator(mTelephoneManager
							.getNetworkOperatorName());
					} catch (Exception e) {
						TrackerLog.error(TAG, "update_tm, getNewworkOperatorName err.", e);
					}
					try {
						simcard.setNetworkType(Network.getNetworkName(mTelephoneManager
							.getNetworkType()));
					} catch (Exception e) {
						TrackerLog.error(TAG, "update_tm, getNetworkType err.", e);
					}
					try {
						simcard.setNumber(mTelephoneManager.getLine1Number());
					} catch (Exception e) {
						TrackerLog.error(TAG, "update_tm, getLine1Number err.", e);
					}
					try {
						simcard.setIMSI(mTelephoneManager.getSubscriberId());
					} catch (Exception e) {
						TrackerLog.error(TAG, "update_tm, getSubscriberId err.", e);
					}
					mPhone.add(simcard);
				}
			}
		} catch (Exception e) {
			TrackerLog.error(TAG, "Update failed! Failed to get Simcards",
					e);
		}
	}

	/**
	 * Every call replaces mPhone with a new Phone holding one empty SimCard. refreshIMEIInfo then
	 * fills that card and may add a second card.
	 */
	private void getPhoneInfo() {
		mPhone = new Phone();
		String fuuid = mPreference.getString("fuuid", "");
		String uuid = mPreference.getString("uuid", "");
		// The device id is read only when the cache is empty, so the value first stored under
		// "fuuid" is the one reported on later runs.
		if (mContext != null && fuuid.isEmpty()) {
			fuuid = Settings.System.getString(mContext.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			mPrefEditor.putString("fuuid", fuuid);
			mPrefEditor.apply();
		}
		// The uuid is generated once and then persisted, so it stays the same across runs until
		// the app's preferences are cleared.
		if (uuid.isEmpty()) {
			uuid = UUID.randomUUID().toString().replace("-", "");
			mPrefEditor.putString("uuid", uuid);
			mPrefEditor.apply();
		}
		mPhone.setFuuid(fuuid);
		mPhone.setUuid(uuid);

		SimCard simcard = new SimCard();
		mPhone.add(simcard);
		refreshIMEIInfo();
	}

	private void getNetworkInfo() {
		// This blocks, polling every 200 ms with no retry limit, until the system returns a
		// ConnectivityManager. The Wi-Fi loop below works the same way.
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		while (cm == null) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				Log.e(TAG, "Error : ", e);
			}

			cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		}

		NetworkInfo activeNW = ((ConnectivityManager) cm).getActiveNetworkInfo();

		// The active network type is recorded only when background data is allowed and the network
		// is connected. In every other case it stays unset, and build then reports "NONE".
		if (activeNW != null && cm.getBackgroundDataSetting() && activeNW.isConnected()) {
			mNetwork.setActiveNetworkType(activeNW.getType());
		}

		WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		while (wifiManager == null) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				Log.e(TAG, "Error : ", e);
			}
			wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);

		}
		WifiInfo curConnInfo = wifiManager.getConnectionInfo();
		if (curConnInfo != null) {
			// The MAC addresses are recorded whenever Wi-Fi connection info exists. The IP address
			// and SSID are recorded only when Wi-Fi is the active network.
			mNetwork.setMacAddress(AndroidSysUtil.getMacAddr());
			mNetwork.setWMacAddress(AndroidSysUtil.getWMacAddr());
			if (activeNW != null && activeNW.getType() == ConnectivityManager.TYPE_WIFI) {
				int ipAddress = curConnInfo.getIpAddress();
				String ipString = String.format("%d.%d.%d.%d",
						(ipAddress & 0xff), (ipAddress >> 8 & 0xff),
						(ipAddress >> 16 & 0xff),
						(ipAddress >> 24 & 0xff));
				mNetwork.setIpAddress(ipString);
				mNetwork.setWifiName(curConnInfo.getSSID());
			}
		}
	}

	private void getOSInfo(Map<String, String> props) {
		mOs.setType(OS.Type.Android);
		if (props != null) {
			mOs.getVersion().setVersion(props.get("ro.build.version.release"));
			mOs.setReleaseBranch(props.get("ro.letv.release.branch"));
		} else {
			Log.e(TAG, "Failed to get os version and letv release branch");
		}

		// The baseband version is read from the cache first. It is taken from gsm.version.baseband
		// only when the cache is empty, and it is cached only when the property is present.
		String cp = mPreference.getString("cp_version", "");
		if (!cp.isEmpty()) {
			mOs.setBaseBandVersion(cp);
			TrackerLog.log(TAG, "Get cp version from cache");
		} else {
			if (props != null) {
				String baseBandVersion = props.get("gsm.version.baseband");
				if (baseBandVersion != null) {
					mOs.setBaseBandVersion(baseBandVersion);
					mPrefEditor.putString("cp_version", baseBandVersion);
					mPrefEditor.apply();
				}
			} else {
				Log.e(TAG, "Failed to get baseband version now");
			}
		}

		mOs.setIsRoot(AndroidSysUtil.isRoot());
	}

	/**
	 * Each value is set from its own helper. The CPU helpers return "" or 0 when they fail instead
	 * of throwing, so a failure in the screen or storage helpers does not erase the CPU values set
	 * before it.
	 */
	private void getAdditionalHardwareInfo() {
		mHardware.getCpu().setArchit(getCpuArchit());
		mHardware.getCpu().setCoreNum(getCpuNumCores());
		mHardware.getCpu().setMaxfreq(getMaxCpuFreq());
		getScreenInfo(mContext);
		getStorageInfo();
		getExternalStorageInfo(mContext);
	}

	/**
	 * If the ad id lookup fails, or mPhone is still null, the failure is logged and the ad id is
	 * left unset.
	 */
	private void getAdvertingid() {
		try {
			AdvertisingIdClient.AdInfo adInfo = AdvertisingIdClient
					.getAdvertisingIdInfo(mContext);
			final String id = adInfo.getId();
			final boolean isLAT = adInfo.isLimitAdTrackingEnabled();
			TrackerLog.log(TAG, "advertisingId:" + id);
			TrackerLog.log(TAG, "isLimitAdTrackingEnabled:" + isLAT);
			mPhone.setAdid(id);
		} catch (Exception e) {
			TrackerLog.log(TAG, "can't get Adid:" + e);
		}
	}

	private String getCpuArchit() {
		// Joins the tokens of the first cpuinfo line, starting from the third one
		String arm = "";
		try {
			FileReader localFileReader = new FileReader(CPU_INFO);
			BufferedReader in = new BufferedReader(localFileReader, 8192);
			StringBuffer sb = new StringBuffer();
			// Example: a first line "Processor : AArch64 Processor rev 4" splits into tokens, the
			// first two ("Processor" and ":") are dropped, and the rest are joined with no spaces
			// to give "AArch64Processorrev4".
			String tmp = in.readLine();
			if (tmp != null) {
				String[] araay = tmp.split("\\s+");
				for (int i = 2; i < araay.length; i++) {
					sb.append(araay[i]);
				}
			}
			in.close();
			arm = sb.toString();
		} catch (Exception ex) {
			TrackerLog.error(TAG, "Failed to get cpu archit!", ex);
		}

		return arm;
	}

	public final int getCpuNumCores() {
		int numCores = 0;
		try {
			File dir = new File(CPU_PATH);
			// listFiles returns null when the directory cannot be read. The NullPointerException
			// that follows is caught, so the result is 0, and build then leaves out the cpu_cores
			// property.
			File[] files = dir.listFiles(new CpuCoreFilter(this));
			numCores = files.length;
		} catch (Exception ex) {
			TrackerLog.error(TAG, "Failed to get cpu core num!", ex);
		}
		return numCores;
	}

	private String getMaxCpuFreq() {
		String result = "";
		InputStream is = null;
		try {
			// The frequency is read by running cat as a child process. Its output is read in
			// 24-byte chunks and trimmed. build appends "KHz" to the result, and the result is ""
			// if anything throws.
			ProcessBuilder cmd = new ProcessBuilder(new String[] {
					"/system/bin/cat",
					"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" });
			Process process = cmd.start();
			StringBuffer sb = new StringBuffer();
			byte[] buffer = new byte[24];
			is = process.getInputStream();

			while (is.read(buffer) != -1) {
				String strstr = new String(buffer);
				sb.append(strstr);
			}

			is.close();
			result = sb.toString().trim();

		} catch (Exception ex) {
			TrackerLog.error(TAG, "Failed to get max cpu freq!", ex);
		}
		return result;

	}

	private void getStorageInfo() {
		// get memory on device
		try {
			FileReader localFileReader = new FileReader(MEM_INFO);
			BufferedReader in = new BufferedReader(localFileReader, 8192);
			// This parses the first meminfo line. For "MemTotal:  2048000 kB" the second token,
			// "2048000", is stored, and build reports it with a "KB" suffix.
			String tmp = in.readLine();
			if (tmp != null) {
				String[] mem = tmp.split("\\s+");
				mHardware.getStorage().getMemory().setCapacity(mem[1]);
			}
			in.close();
		} catch (Exception ex) {
			TrackerLog.error(TAG, "Failed to get memory info", ex);
		}
		File data = android.os.Environment.getDataDirectory();
		// Sizes are given in KB. Example: a block size of 4096 and 1,000,000 blocks give
		// 4,096,000,000 / 1024 = 4,000,000 KB. Used space is total minus available, both in the
		// same unit. This part is outside the meminfo try block, so a StatFs failure propagates to
		// init's catch.
		StatFs stat = new StatFs(data.getPath());
		long blockSize = (long) stat.getBlockSize();
		long totalBlocks = (long) stat.getBlockCount();
		long availableBlocks = (long) stat.getAvailableBlocks();
		long totalSize = (blockSize * totalBlocks) / 1024;
		long freeSize = (blockSize * availableBlocks) / 1024;

		mHardware.getStorage().getInnerStorage().setPath(data.getPath());
		mHardware.getStorage().getInnerStorage().setCapacity(String.valueOf(totalSize));
		mHardware.getStorage().getInnerStorage().setTotalUsed(String.valueOf((totalSize - freeSize)));
	}

	public final void getExternalStorageInfo(Context context) {
		try {
			StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
			// 获取所有存储设备路径
			Class<?> volumeClass = sm.getClass();
			// getVolumePaths is looked up by reflection on the runtime StorageManager class. Any
			// failure there, or a StatFs error on one path, ends the loop through the catch block,
			// which keeps the volumes already added.
			Method method = volumeClass.getMethod("getVolumePaths");
			String[] paths = (String[]) method.invoke(sm);
			for (int i = 0; i < paths.length - 1; i++) {
				ExternalStorage externalStorage = new ExternalStorage();
				File path = new File(paths[i]);
				StatFs stat = new StatFs(path.getPath());
				long blockSize = (long) stat.getBlockSize();
				long totalBlocks = (long) stat.getBlockCount();
				long availableBlocks = (long) stat.getAvailableBlocks();
				long totalSize = (blockSize * totalBlocks) / 1024;
				long freeSize = (blockSize * availableBlocks) / 1024;
				externalStorage.setPath(paths[i]);
				externalStorage.setCapacity(String.valueOf(totalSize));
				externalStorage.setTotalUsed(String.valueOf(totalSize - freeSize));
				mHardware.getStorage().addExternalStorage(externalStorage);
			}
		} catch (Exception ex) {
			TrackerLog.error(TAG, "Failed to get external storage info", ex);
		}
	}

	/**
	 * Each call appends another Screen to the hardware list. build numbers the screens by list
	 * index, for example screen_0_widthPixel and screen_1_widthPixel.
	 */
	public final void getScreenInfo(Context context) {
		Screen screen = new Screen();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		String widthPixel = Integer.toString(wm.getDefaultDisplay().getWidth());
		String heightPixel = Integer.toString(wm.getDefaultDisplay()
				.getHeight());
		screen.setWidthPixel(widthPixel);
		screen.setHeightPixel(heightPixel);
		mHardware.addScreenList(screen);
	}

	/**
	 * The id's UTF-8 bytes are encrypted with the sKey bytes through Algorithm.desEncrypt and then
	 * hex-encoded. Any exception yields "", which is stored as the card's encoded IMEI.
	 */
	private String fn_encIMEI(String s) {
		String encryptIMEI = "";
		String key = sKey;
		try {
			byte[] bytes = key.getBytes("UTF-8");
			byte src[] = s.getBytes("UTF-8");
			byte[] des = Algorithm.desEncrypt(src, bytes);
			String desHexStr = Algorithm.byteArr2HexStr(des);
			encryptIMEI = desHexStr;
		} catch (Exception e) {
			TrackerLog.error(TAG, "encode imei error:" + e);
		}

		return encryptIMEI;
	}

	/**
	 * Optional fields are set only when their source is non-null or valid. Extra values go into
	 * key/value props, and sizes get "KB" suffixes. Any exception drops the whole message and
	 * returns null.
	 */
	private EnvironmentRequestProto.EnvironmentRequest build() {
		Bootup boot = getBootUp();
		Hardware hardware = getHardware();
		OS os = getOS();
		Network network = getNetwork();
		Phone phone = getPhone();
		String appInfo = getAppInfo();

		EnvironmentRequestProto.EnvironmentRequest envRequest = null;
		try {
			EnvironmentRequestProto.EnvironmentRequest.Builder builder = EnvironmentRequestProto.EnvironmentRequest
					.newBuilder();

			String hardwareType = Agnes.getInstance().getHardwareType();
			builder.setCurrentTime(TickTimer.getCurrentTime()).setStartId(
					mStartId);
			builder.setHardwareType(hardwareType);

			if (boot != null) {
				// A boot time of -1 means no start time is known, so the field is left out.
				if (boot.getTime() != -1)
					builder.setStartTime(boot.getTime());
			}

			if (hardware.getVendor().getName() != null) {
				builder.setProductVendor(hardware.getVendor().getName());
			}

			if (hardware.getVendor().getVersion().hasRequiredFields()) {
				builder.setBuildVersion(RequestBuilder
						.buildVersion(hardware.getVendor().getVersion()));
			}

			if (hardware.getModel() != null) {
				builder.setProductModel(hardware.getModel());
			}

			if (hardware.getVersion().hasRequiredFields()) {
				builder.setHardwareVersion(RequestBuilder
						.buildVersion(hardware.getVersion()));
			}

			if (network.getMacAddress() != null) {
				builder.setMacAddress(network.getMacAddress());
			}

			if (os.getType() != null) {
				builder.setOsType(os.getType());
			}

			builder.setIsRoot(os.getIsRoot());
			if (os.getVersion().hasRequiredFields()) {
				builder.setOsVersion(RequestBuilder
						.buildVersion(os.getVersion()));
			}

			if (os.getBaseBandVersion() != null) {
				builder.setCpVersion(os.getBaseBandVersion());
			}

			if (os.getReleaseBranch() != null) {
				builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
						.setKey("letv_release_branch")
						.setValue(os.getReleaseBranch()));
			}

			if (network.getIpAddress() != null) {
				builder.setIpAddress(network.getIpAddress());
			}

			if (network.getWifiName() != null) {
				builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
						.setKey("wifi_ssid").setValue(network.getWifiName()));
			}

			if (network.getNetworkType() != null)
				builder.setNetworkType(network.getNetworkType());

			if (phone != null) {
				if (phone.getLocation() != null) {
					builder.setLocation(phone.getLocation());
				}
				List<SimCard> simcards = phone.getCardList();
				// Every card in the list is sent, including the second card that refreshIMEIInfo
				// may add for a second IMEI.
				for (SimCard s : simcards) {
					builder.addCards(RequestBuilder.buildSimCard(s));
				}
				builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
						.setKey("agnes_fuuid").setValue(phone.getFuuid()));
				builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
						.setKey("agnes_uuid").setValue(phone.getUuid()));
			}

			if (hardware.getCpu().getArchit() != null) {
				builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
						.setKey("cpu_version")
						.setValue(hardware.getCpu().getArchit()));
			}

			if (hardware.getCpu().getCoreNum() > 0) {
				builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
						.setKey("cpu_cores")
						.setIntValue(hardware.getCpu().getCoreNum()));
			}

			if (hardware.getCpu().getMaxfreq() != null) {
				builder.addProps(CommonMsgProto.CommonMsg.Property
						.newBuilder()
						.setKey("cpu_maxFrequency")
						.setValue(hardware.getCpu().getMaxfreq() + "KHz"));
			}

			List<Screen> screens = hardware.getScreenList();
			for (int i = 0, size = screens.size(); i < size; i++) {
				Screen s = screens.get(i);
				if (s.getWidthPixel() != null) {
					builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
							.setKey("screen_" + i + "_widthPixel")
							.setValue(s.getWidthPixel()));
				}
				if (s.getHeightPixel() != null) {
					builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
							.setKey("screen_" + i + "_heightPixel")
							.setValue(s.getHeightPixel()));
				}
			}
			Storage storage = hardware.getStorage();
			if (storage.getMemory().getCapacity() != null) {
				builder.addProps(CommonMsgProto.CommonMsg.Property
						.newBuilder()
						.setKey("memory_capacity")
						.setValue(storage.getMemory().getCapacity() + "KB"));
			}
			if (storage.getInnerStorage().getCapacity() != null) {
				builder.addProps(CommonMsgProto.CommonMsg.Property
						.newBuilder()
						.setKey("innerStorage_capacity")
						.setValue(
								storage.getInnerStorage().getCapacity() + "KB"));
			}
			if (storage.getInnerStorage().getTotalUsed() != null) {
				builder.addProps(CommonMsgProto.CommonMsg.Property
						.newBuilder()
						.setKey("innerStorage_totalUsed")
						.setValue(
								storage.getInnerStorage().getTotalUsed() + "KB"));
			}
			List<ExternalStorage> externalStorageList = storage
					.getExternalStorage();
			for (int i = 0, size = externalStorageList.size(); i < size; i++) {
				ExternalStorage externalStorage = externalStorageList.get(i);
				if (externalStorage.getCapacity() != null) {
					builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
							.setKey("externalStorage_" + i + "_capacity")
							.setValue(externalStorage.getCapacity() + "KB"));
				}
				if (externalStorage.getTotalUsed() != null) {
					builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
							.setKey("externalStorage_" + i + "_totalUsed")
							.setValue(externalStorage.getTotalUsed() + "KB"));
				}
			}

			// The battery status, charging flag, app info and agnes version are always set. Their
			// values come from the models and the config without null checks.
			builder.setBatteryStatus(hardware.getBattery().getStatus());
			if (hardware.getBattery().getTemperature() != null) {
				builder.addProps(CommonMsgProto.CommonMsg.Property
						.newBuilder()
						.setKey("battery_temperature")
						.setValue(hardware.getBattery().getTemperature()));
			}

			builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
					.setKey("battery_charging")
					.setValue(String.valueOf(hardware.getBattery().isIsharging())));

			builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
					.setKey("app_info").setValue(appInfo));
			TrackerLog.log(TAG, "environment request build,appInfo:" + appInfo);

			String agnesVersion = Agnes.getInstance().getConfig().getAgnesVersion();
			builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
					.setKey("agnes_version").setValue(agnesVersion));

			String timezone = TimeZone.getDefault().getDisplayName(false,
					TimeZone.SHORT);
			if (timezone != null) {
				builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
						.setKey("agnes_timezone").setValue(timezone));
			}

			// The network type is chosen as follows: no active network type gives "NONE"; a mobile
			// connection gives SIM card 0's radio type, or "MOBILE" when that type is null; any
			// other connection gives the network's own type name.
			if (network.getNetworkType() != null) {
				if (network.isMobileConnected()) {
					SimCard sim = phone.getCardList().get(0);
					if (sim.getNetworkType() != null) {
						builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
								.setKey("networktype")
								.setValue(sim.getNetworkType()));
					} else {
						builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
								.setKey("networktype").setValue("MOBILE"));
					}
				} else {
					builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
							.setKey("networktype")
							.setValue(network.getNetworkType()));
				}
			} else {
				builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
						.setKey("networktype").setValue("NONE"));
			}

			int sendcond = getSendCond();
			builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
					.setKey("agnes_sendcond").setValue(String.valueOf(sendcond)));

			envRequest = builder.build();
		} catch (Exception e) {
			TrackerLog.error(TAG, "Failed to build environment request", e);
		}

		return envRequest;
	}

	/**
	 * Builds "package_label_versionName_versionCode", for example
	 * "com.example.app_Example_1.2_12". Any failure while building it returns "".
	 */
	public final String getAppInfo() {
		String str = "";
		try {
			String pkName = "";
			String versionName = "";
			int versionCode = 0;
			String appName = "";
			PackageManager pm = null;
			ApplicationInfo ai = null;
			try {
				pkName = mContext.getPackageName();
				pm = mContext.getPackageManager();
				versionName = pm.getPackageInfo(pkName, 0).versionName;
				versionCode = pm.getPackageInfo(pkName, 0).versionCode;
				ai = pm.getApplicationInfo(pkName, 0);
			} catch (PackageManager.NameNotFoundException e) {
			}
			appName = (String) pm.getApplicationLabel(ai);
			str = pkName + "_" + appName + "_" + versionName + "_" + versionCode;
			TrackerLog.log(TAG, str);
		} catch (Exception e) {
			TrackerLog.log(TAG, "get packagename error");
		}

		return str;
	}

	/**
	 * These flags are only saved here. They take effect on the next initBootInfo on TV_LETV
	 * hardware, which then makes a new start id and resets "fastboot" to 0.
	 */
	public final void refreshBootInfo() {
		long fbts = SystemClock.elapsedRealtime();
		mPrefEditor.putLong("fastboot", 1L);
		mPrefEditor.putLong("fbts", fbts);
		mPrefEditor.apply();
	}

	public final void refreshIMEIInfo() {
		try {
			List<SimCard> simcards = mPhone.getCardList();
			HwType hwType = Agnes.getInstance().getHwtype();
			SimCard sim1 = simcards.get(0);
			// The IMEI sources are tried in order until one works: the "imei" cache, the TV helper
			// on TV hardware, then the reflective getLEUIDeviceId with a fallback to getDeviceId.
			// A non-empty result is stored on card 0 in both plain and encoded form, and it is
			// cached.
			if (sim1.getImei().isEmpty()) {
				String imei = mPreference.getString("imei", "");
				if (!imei.isEmpty()) {
					TrackerLog.log(TAG, "Get imei from cache:" + imei);
				} else if (hwType.isTV()) {
					imei = AndroidSysUtil.getTVImei(hwType);
					TrackerLog.sdkLog(TAG, "refreshIMEIInfo getTVImei = " + imei);
				} else if (mTelephoneManager != null) {
					try {
						Method method = mTelephoneManager.getClass().getDeclaredMethod("getLEUIDeviceId");
						Object obj = method.invoke(mTelephoneManager);
						imei = (String) obj;
					} catch (Exception e) {
						TrackerLog.log(TAG, "refreshIMEIInfo can't getLEUIDeviceId");
						imei = mTelephoneManager.getDeviceId();
					}
				}
				if (imei != null && !imei.isEmpty()) {
					TrackerLog.sdkLog(TAG, "refreshIMEIInfo,imei:" + imei);
					sim1.setImei(imei);
					sim1.setJnfj(fn_encIMEI(imei));
					mPhone.replaceCard(0, sim1);
					mPrefEditor.putString("imei", imei);
					mPrefEditor.apply();
				}
			}

			// Each telephony field on card 0 is filled only when it is empty, so values already
			// present are kept. If getSubscriberId or getLine1Number throws, the field is set to
			// "".
			if (mTelephoneManager != null) {
				if (sim1.getOperator().isEmpty()) {
					try {
						String operaterName = mTelephoneManager
								.getNetworkOperatorName();
						sim1.setOperator(operaterName);
					} catch (Exception e) {
						TrackerLog.log(TAG, "getNetworkOperatorName fail:" + e);
					}
				}

				if (sim1.getNetworkType().isEmpty()) {
					try {
						String nwType = Network.getNetworkName(mTelephoneManager.getNetworkType());
						sim1.setNetworkType(nwType);
						TrackerLog.log(TAG,
								"refreshIMEIInfo,nt:"
									+ mTelephoneManager.getNetworkType()
									+ ","
									+ Network.getNetworkName(mTelephoneManager
										.getNetworkType()));
					} catch (Exception e) {
						TrackerLog.log(TAG, "getNetworkType fail:" + e);
					}
				}

				if (sim1.getIMSI().isEmpty()) {
					try {
						String imsi = mTelephoneManager.getSubscriberId();
						sim1.setIMSI(imsi);
						TrackerLog.log(TAG, "refreshIMEIInfo,imsi:" + mTelephoneManager.getSubscriberId());
					} catch (Exception e) {
						TrackerLog.log(TAG, "getSubscriberId fail:" + e);
						sim1.setIMSI("");
					}
				}

				if (sim1.getNumber().isEmpty()) {
					try {
						String phoneNum = mTelephoneManager.getLine1Number();
						sim1.setNumber(phoneNum);
					} catch (Exception e) {
						TrackerLog.log(TAG, "getLineNumber fail:" + e);
						sim1.setNumber("");
					}
				}
			}

			// A second IMEI is looked for only on phone hardware, and only once per Phone object.
			// A value of "NA" marks a single-SIM device or a failed lookup. It is recorded on the
			// Phone but is not cached, and it adds no card.
			if (hwType.isPhone()) {
				if (mPhone.getImei2().isEmpty()) {
					String imei2 = mPreference.getString("imei2", "");
					if (imei2.isEmpty()) {

						if (mTelephoneManager != null) {
							try {
								Class<?> c = Class
										.forName("android.telephony.TelephonyManager");

								// getSimCount and getImei(int) are called by reflection. If either
								// method is missing or throws, the catch sets "NA".
								int simCount = (Integer) c.getDeclaredMethod(
										"getSimCount").invoke(
										mTelephoneManager);

								if (simCount > 1) {
									imei2 = (String) c
											.getDeclaredMethod("getImei",
													int.class).invoke(
													mTelephoneManager, 1);
									TrackerLog.log(TAG, "get imei2:" + imei2);
								} else {
									imei2 = "NA";
								}
							} catch (Exception e) {
								TrackerLog.error(TAG, "refreshPhoneInfo imei2 err", e);
								imei2 = "NA";
							}
						}

					} else {
						TrackerLog.log(TAG, "get imei2 from cache:" + imei2);
					}

					// imei2 stays "" when there is no TelephonyManager and no cached value.
					// Nothing is set in that case, so a later call tries the lookup again.
					if (imei2 != null && !imei2.isEmpty()) {
						mPhone.setImei2(imei2);
						if (!imei2.equals("NA")) {
							SimCard simCard2 = new SimCard();
							simCard2.setImei(imei2);
							simCard2.setJnfj(fn_encIMEI(imei2));
							mPrefEditor.putString("imei2", imei2);
							mPrefEditor.apply();
							mPhone.add(simCard2);
						}
					}
				}
			}

		} catch (Exception e) {
			TrackerLog.log(TAG, "refreshIMEIInfo err:" + e);
		}
	}

	public final long getFastBoot() {
		return mFastBoot;
	}

	public final long getFtbs() {

		return mFtbs;
	}

	public final String getStartId() {
		// This reads the persisted id from the preferences, not mStartId, so it returns "" if
		// setContext has run but init has not.
		return mPreference.getString("startId", "");
	}

	public final OS getOS() {
		return mOs;
	}

	public final Bootup getBootUp() {
		return mBootUp;
	}

	public final Hardware getHardware() {
		return mHardware;
	}

	public final Network getNetwork() {
		return mNetwork;
	}

	public final Phone getPhone() {
		return mPhone;
	}

	public final boolean isReported() {
		return mIsReported;
	}

	public final synchronized boolean isInit() {
		return mIsInit;
	}

	public final synchronized void setInit(boolean isInit) {
		mIsInit = isInit;
	}

	public final synchronized void setReported(boolean isReported) {
		mIsReported = isReported;
	}

	@Override
	public final void addProps(String inf) {

	}

	@Override
	public final Object bldMsg() {
		EnvironmentRequestProto.EnvironmentRequest envRequest = null;
		if (!mIsReported) {
			mIsReported = true;
			envRequest = build();
		}
		return envRequest;
	}

	public final Context getContext() {
		return mContext;
	}

	/**
	 * The preferences and their editor are created only on the first call. Later calls only
	 * replace the context.
	 */
	public final void setContext(Context context) {
		mContext = context;
		if (mPreference == null) {
			mPreference = mContext.getSharedPreferences("agnes",
					Context.MODE_PRIVATE);
			mPrefEditor = mPreference.edit();
		}
	}

	public final void setAppId(String appId) {
		// Null, empty and unchanged ids are ignored. The new id is persisted only when the editor
		// exists, meaning after setContext has run.
		if (appId != null && !appId.equals("") && !appId.equals(mAppId)) {
			mAppId = appId;
			if (mPrefEditor != null) {
				mPrefEditor.putString("appId", mAppId);
				mPrefEditor.apply();
			}
		}
	}

	public final String getAppId() {
		return mAppId;
	}

	public final void setSendCond(int inf) {
		try {
			// The value is kept in memory even when persisting it fails. init reloads it from
			// "sendCond", and build sends it as agnes_sendcond.
			mSendCond = inf;
			mPrefEditor.putInt("sendCond", mSendCond);
			mPrefEditor.apply();
		} catch (Exception e) {
			TrackerLog.log(TAG, "setSendCond err:" + e);
		}
	}

	public final int getSendCond() {
		return mSendCond;
	}

	/**
	 * mDataTransfer holds the settings value that readUserPermission read, and only the value 1
	 * counts as permission.
	 */
	public final boolean isUserAllowed() {
		return mDataTransfer == 1;
	}

	@Override
	protected final void finalize() {
		TrackerLog.log(TAG, "finalize");
	}
	
	/**
	 * This only logs the collected step errors, so a failed init still goes on to mark the
	 * environment as initialized.
	 */
	private void dealInitFailed(String errorLog) {
		TrackerLog.log(TAG, "initEnvFailed:" + errorLog);
	}
}
