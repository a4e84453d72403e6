/*
 * Collects a profile of the device and the current boot (a boot session id, hardware, OS, network,
 * SIM and phone identifiers, CPU, screen, storage and battery) and packs it into one
 * EnvironmentRequest protobuf. Callers must call setContext first, because it opens the "agnes"
 * SharedPreferences that nearly every method reads or writes. init then runs each collection step
 * in its own try block and registers receivers and a settings observer that keep battery, network
 * and the user-permission flag current. bldMsg hands out the built request only once, until
 * setReported(false) re-arms it, and cleanup removes the registrations. The preferences keep
 * startId, startTime, appId, fuuid, uuid, imei, imei2, cp_version, sendCond and the fast-boot
 * flags across process restarts.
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
import android.os.Handler;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.letv.core.utils.TimerUtils;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EnvironmentRequestProto;
import com.letv.tracker2.enums.HwType;
import com.letv.tracker2.env.AdvertisingIdClient;
import com.letv.tracker2.env.Battery;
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
import java.io.FileFilter;
import java.io.FileReader;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Instances come only from the package-private constructor, so code outside this package reaches
 * one through other classes here; receiver and observer callbacks update its fields after init.
 */
public final class Environment extends RptMsg {
	private static final String TAG = "Environment";
	
	/**
	 * Loaded from the "appId" preference in initBootInfo, so a value given to setAppId before
	 * setContext is kept only in memory and is overwritten by the stored one when init runs.
	 */
	private String mAppId;
	
	/**
	 * Fetched in init only for non-TV hardware and may stay null, which is why every use checks it
	 * or fetches it lazily as update_tm does.
	 */
	private TelephonyManager mTelephoneManager;
	
	/**
	 * mHardware, mOs and mNetwork are created in the constructor; mPhone and mBootUp stay null
	 * until getPhoneInfo and initBootInfo run, or until update_tm creates a Phone.
	 */
	private Hardware mHardware;
	private OS mOs;
	private Network mNetwork;
	private Phone mPhone;
	private Bootup mBootUp;
	
	/**
	 * Set by bldMsg so the environment is sent once per arming; setReported(false) allows another
	 * build.
	 */
	private volatile boolean mIsReported;
	private volatile boolean mIsInit = false;
	
	/**
	 * Written from the ContentObserver callback as well as from init, hence volatile;
	 * isUserAllowed treats only 1 as permission.
	 */
	private volatile int mDataTransfer;
	//Used to listen to user permission change
	private ContentObserver mDataTransferObserver;
	/**
	 * mFastBoot and mFtbs are read from the "fastboot" and "fbts" preferences only on TV_LETV
	 * hardware, and refreshBootInfo writes those preferences without touching these fields.
	 */
	private long mFastBoot = 0;	//时光盒子快速开机
	private long mFtbs = 0;		//快速开机的时间戳
	/**
	 * Restored from the "sendCond" preference at the end of init and reported as the
	 * agnes_sendcond property.
	 */
	private int mSendCond = 0;	//消息发送条件
	//sharedpreference保存
	private SharedPreferences mPreference;
	/**
	 * Created once in setContext; apply() writes to disk asynchronously, so values are visible in
	 * memory right away.
	 */
	private SharedPreferences.Editor mPrefEditor;
	
	private Context mContext;

	/**
	 * Key bytes (UTF-8) handed to the DES call in fn_encIMEI.
	 */
	private static final String sKey = "CHANGEME";
	
	/**
	 * The id that build sends, copied in initBootInfo; getStartId reads the preference instead,
	 * which holds the same value once init has run.
	 */
	private String mStartId = "";
		
	private static final String CPU_PATH = "/sys/devices/system/cpu/";
	/**
	 * Only the first line of this file is parsed, by getCpuArchit.
	 */
	private static final String CPU_INFO = "/proc/cpuinfo";
	/**
	 * Only the first line (total memory) is parsed, by getStorageInfo.
	 */
	private static final String MEM_INFO = "/proc/meminfo";
	
	private static final String ACCOUNT_TYPE = "com.letv";
	private static final String PROPERTY_SERIALNO = "ro.serialno";
	/**
	 * Settings.System key holding the user's consent; read once in readUserPermission and watched
	 * afterwards by the observer.
	 */
	private static final String LEUI_EXP_PROGRAM_ENABLED = "leui_exp_program_enabled";
	private static final String LETV_ACCOUNT_LOGIN = "com.letv.android.account.ACTION_LOGIN";
	private static final String LETV_ACCOUNT_LOGOUT = "com.letv.android.account.ACTION_LOGOUT";
	private static final String LETV_ACCOUNT_TOKEN_UPDATE = "com.letv.android.account.ACTION_TOKEN_UPDATE";
	@SuppressWarnings("unused")
	private static final String LETV_ACCOUNT_LOGOUT_SAVE = "com.letv.android.account.ACTION_LOGOUT_SAVE";
	
	/**
	 * These getters return the live objects, so changes made through them show up in the next
	 * build.
	 */
	public Bootup getBootUp() {
		return mBootUp;
	}

	public Hardware getHardware() {
		return mHardware;
	}

	public OS getOS() {
		return mOs;
	}

	public Network getNetwork() {
		return mNetwork;
	}

	public Phone getPhone() {
		return mPhone;
	}
	/*应用信息：包名_应用名_版本名_版本号*/
    public String getAppInfo(){
		// Builds "package_label_versionName_versionCode", e.g. "com.example.app_Demo_1.2_12"; any
		// failure, including a missing context or a failed label lookup after
		// NameNotFoundException, ends in the outer catch and returns "".
		String phoneName="";
		try{
			
		String PackageName="";
			String appName="";
			String versionName="";
			int versionCode=0;
			ApplicationInfo applicationInfo = null;
			PackageManager pm =null;
			try {
				PackageName=mContext.getPackageName();
					pm=mContext.getPackageManager();
					versionName= pm.getPackageInfo(PackageName, 0).versionName;
					versionCode= pm.getPackageInfo(PackageName, 0).versionCode;
					applicationInfo=pm.getApplicationInfo(PackageName, 0);
			} catch (PackageManager.NameNotFoundException e) { 
			  
			}
			appName=(String) pm.getApplicationLabel(applicationInfo);
			phoneName=PackageName+"_"+appName+"_"+versionName+"_"+versionCode;
			TrackerLog.log(TAG, phoneName);
			
		}catch(Exception e){
			TrackerLog.log(TAG, "get packagename error");
		}
		return phoneName;
	}
    /**
     * 消息发送条件
     */  
    public int getSendCond() {
		return mSendCond;
	}
    
    /**
     * Sets the field first and then persists it under "sendCond" so init can restore it; without
     * an editor (before setContext) the write throws and is only logged, and the field still holds
     * the new value.
     */
    public void setSendCond(int sendCond) {
    	try{
    		mSendCond = sendCond;
    		mPrefEditor.putInt("sendCond", mSendCond);
        	mPrefEditor.apply();
        }catch (Exception e){
        	TrackerLog.log(TAG, "setSendCond err:"+e);
        }
	}    
	/**
	 * 时光盒子快速开机的时间戳
	 */
	public long getFtbs() {
		return mFtbs;
	}
	/**
	 * 时光盒子快速开机状态
	 */
	public long getFastBoot() {
		return mFastBoot;
	}

	public String getAppId() {
		return mAppId;
	}
	
	/**
	 * Ignores null, empty or unchanged ids and persists only when an editor exists, i.e. after
	 * setContext.
	 */
	public void setAppId(String appId){
		if(appId != null && !appId.equals("") && !appId.equals(mAppId)){
			mAppId = appId;
			if(mPrefEditor != null){
				mPrefEditor.putString("appId", mAppId);
				mPrefEditor.apply();
			}
		}
	}
	public String getStartId() {
		// Needs setContext first, since mPreference is otherwise null; returns "" before any
		// startId was stored.
		return mPreference.getString("startId", "");
	}

	public boolean isReported(){
		return mIsReported;
	}
	
	public synchronized boolean isInit(){
		return mIsInit;
	}
	public synchronized void setInit(boolean isInit){
		this.mIsInit = isInit;
	}
	
	/**
	 * Environment ignores extra props; every property it sends is added inside build.
	 */
	@Override
	public void addProps(String Key){
		//dummy
	}

	public boolean isUserAllowed(){
		// Any value other than exactly 1, including the initial 0 before init or a failed settings
		// read, counts as not allowed.
		return (1 == mDataTransfer ? true : false);
	}
	
	@Override
	public Object bldMsg() {
		// The flag flips before build runs, so if build fails and returns null, later calls still
		// return null until setReported(false).
		if(!mIsReported){
			mIsReported = true;
			return build();
		}
		return null;
	}
	
	/**
	 * Get environment info from boot to initialization finished
	 */
	private EnvironmentRequestProto.EnvironmentRequest build(){
		// Returns null when any step throws, so the caller gets either a complete request or
		// nothing.
		EnvironmentRequestProto.EnvironmentRequest environment = null;
		Bootup boot = getBootUp();
		Hardware hardware = getHardware();
		OS os = getOS();
		Network network = getNetwork();
		Phone phone = getPhone();
		String applist = "";
		// Computed outside the try because getAppInfo catches its own errors and at worst yields
		// "".
		applist = getAppInfo();
		try {
			EnvironmentRequestProto.EnvironmentRequest.Builder builder = EnvironmentRequestProto.EnvironmentRequest.newBuilder();
			String hardwareType = Agnes.getInstance().getHardwareType();
			builder.setCurrentTime(TimerUtils.getCurrentTimer()).setStartId(mStartId).setHardwareType(hardwareType);
			// A boot time of -1 is treated as unknown and leaves startTime unset.
			if (boot != null && boot.getTime() != -1L) {
				builder.setStartTime(boot.getTime());
			}
			// Optional fields are set only when non-null because protobuf builder setters throw on
			// null; one unguarded null sends the whole build into the catch below.
			if (hardware.getVendor().getName() != null) {
				builder.setProductVendor(hardware.getVendor().getName());
			}
			if (hardware.getVendor().getVersion().hasRequiredFields()) {
				builder.setBuildVersion(RequestBuilder.buildVersion(hardware.getVendor().getVersion()));
			}
			if (hardware.getModel() != null) {
				builder.setProductModel(hardware.getModel());
			}
			if (hardware.getVersion().hasRequiredFields()) {
				builder.setHardwareVersion(RequestBuilder.buildVersion(hardware.getVersion()));
			}
			if (network.getMacAddress() != null) {
				builder.setMacAddress(network.getMacAddress());
			}
			if (os.getType() != null) {
				builder.setOsType(os.getType());
			}
			// The root flag is a primitive, so it is always written.
			builder.setIsRoot(os.getIsRoot());
			if (os.getVersion().hasRequiredFields()) {
				builder.setOsVersion(RequestBuilder.buildVersion(os.getVersion()));
			}
			if (os.getBaseBandVersion() != null) {
				builder.setCpVersion(os.getBaseBandVersion());
			}
			if (os.getReleaseBranch() != null) {
				builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("letv_release_branch")
						.setValue(os.getReleaseBranch()));
			}
			if (network.getIpAddress() != null) {
				builder.setIpAddress(network.getIpAddress());
			}
			if (network.getWifiName() != null) {
				builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("wifi_ssid")
						.setValue(network.getWifiName()));
			}
			if (network.getNetworkType() != null) {
				builder.setNetworkType(network.getNetworkType());
			}
			// Without a Phone no cards, fuuid or uuid are added, and the request still builds.
			if (phone != null) {
				if (phone.getLocation() != null) {
					builder.setLocation(phone.getLocation());
				}
				for (SimCard card : phone.getCardList()) {
					builder.addCards(RequestBuilder.buildSimCard(card));
				}
				// fuuid is the cached ANDROID_ID and uuid the random per-install id, both set by
				// getPhoneInfo.
				builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("agnes_fuuid")
						.setValue(phone.getFuuid()));
				builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("agnes_uuid")
						.setValue(phone.getUuid()));
			}
			if (hardware.getCpu().getArchit() != null) {
				builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("cpu_version")
						.setValue(hardware.getCpu().getArchit()));
			}
			// A count of 0 means the sysfs listing failed, so the property is left out.
			if (hardware.getCpu().getCoreNum() > 0) {
				builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("cpu_cores")
						.setIntValue(hardware.getCpu().getCoreNum()));
			}
			// The raw sysfs text is sent with a unit added, e.g. "1800000" becomes "1800000KHz".
			if (hardware.getCpu().getMaxfreq() != null) {
				builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("cpu_maxFrequency")
						.setValue(hardware.getCpu().getMaxfreq() + "KHz"));
			}
			List<Screen> screens = hardware.getScreenList();
			int screenCount = screens.size();
			// Screens are keyed by list position, e.g. screen_0_widthPixel and
			// screen_0_heightPixel for the first.
			for (int i = 0; i < screenCount; i++) {
				Screen screen = screens.get(i);
				if (screen.getWidthPixel() != null) {
					builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
							.setKey("screen_" + i + "_widthPixel").setValue(screen.getWidthPixel()));
				}
				if (screen.getHeightPixel() != null) {
					builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
							.setKey("screen_" + i + "_heightPixel").setValue(screen.getHeightPixel()));
				}
			}
			Storage storage = hardware.getStorage();
			// Memory capacity is the kB figure from /proc/meminfo, and the storage figures are
			// computed in KB, so the "KB" suffix fits both.
			if (storage.getMemory().getCapacity() != null) {
				builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("memory_capacity")
						.setValue(storage.getMemory().getCapacity() + "KB"));
			}
			if (storage.getInnerStorage().getCapacity() != null) {
				builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("innerStorage_capacity")
						.setValue(storage.getInnerStorage().getCapacity() + "KB"));
			}
			if (storage.getInnerStorage().getTotalUsed() != null) {
				builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("innerStorage_totalUsed")
						.setValue(storage.getInnerStorage().getTotalUsed() + "KB"));
			}
			List<ExternalStorage> externalStorages = storage.getExternalStorage();
			int externalCount = externalStorages.size();
			for (int i = 0; i < externalCount; i++) {
				ExternalStorage estorage = externalStorages.get(i);
				if (estorage.getCapacity() != null) {
					builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
							.setKey("externalStorage_" + i + "_capacity").setValue(estorage.getCapacity() + "KB"));
				}
				if (estorage.getTotalUsed() != null) {
					builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
							.setKey("externalStorage_" + i + "_totalUsed").setValue(estorage.getTotalUsed() + "KB"));
				}
			}
			// Status is the battery percentage set by mBatInfoReveiver.
			builder.setBatteryStatus(hardware.getBattery().getStatus());
			if (hardware.getBattery().getTemperature() != null) {
				builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("battery_temperature")
						.setValue(hardware.getBattery().getTemperature()));
			}
			builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("battery_charging")
					.setValue(String.valueOf(hardware.getBattery().isIsharging())));
			// app_info is always sent, even as "" when the package lookup failed.
			builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("app_info").setValue(applist));
			TrackerLog.log(TAG, "environment request build,appInfo:"+applist);
			String agnesVersion = Agnes.getInstance().getConfig().getAgnesVersion();
			builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("agnes_version")
					.setValue(agnesVersion));
			// Short standard-time name of the default zone, e.g. "PST" or "GMT+08:00", never the
			// daylight form.
			String timezone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
			if (timezone != null) {
				builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("agnes_timezone")
						.setValue(timezone));
			}
			// networktype resolves as follows: "NONE" without a network type; on mobile, the first
			// SIM's radio type name, or "MOBILE" if that is unknown; otherwise the network's own
			// type string.
			if (network.getNetworkType() != null) {
				if (network.isMobileConnected()) {
					SimCard card = phone.getCardList().get(0);
					if (card.getNetworkType() != null) {
						builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("networktype")
								.setValue(card.getNetworkType()));
					} else {
						builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("networktype")
								.setValue("MOBILE"));
					}
				} else {
					builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("networktype")
							.setValue(network.getNetworkType()));
				}
			} else {
				builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("networktype").setValue("NONE"));
			}
			int sendCond = getSendCond();
			builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("agnes_sendcond")
					.setValue(String.valueOf(sendCond)));
			// Any exception above, such as a null handed to a protobuf setter, drops the whole
			// request.
			environment = builder.build();
		} catch (Exception e) {
			TrackerLog.error(TAG, "Failed to build environment request", e);
			environment = null;
		}

		return environment; 
	}
	
	public synchronized void setReported(boolean flag){
		mIsReported = flag;
	}
	public void cleanup(){
		// Receivers are unregistered in one try block, so if one was never registered the
		// exception skips the ones after it; the observer is removed separately when it exists.
		unregistBroadcasts();
		if(mDataTransferObserver != null){
			mContext.getContentResolver().unregisterContentObserver(mDataTransferObserver);
		}
	}
	
	private void unregistBroadcasts(){
		try {
			mContext.unregisterReceiver(mBatInfoReveiver);
			mContext.unregisterReceiver(mWifiInfoReveiver);
			// Matches registerBroadcasts, which registers mBootReceiver only on TV_LETV hardware.
			if (Agnes.getInstance().getHwtype() == HwType.TV_LETV) {
				mContext.unregisterReceiver(mBootReceiver);
			}
		} catch (Exception e) {
			TrackerLog.error(TAG, "unregisterBraodcasts err", e);
		}
	}
	
	public Context getContext() {
		return mContext;
	}

	public void setContext(Context context) {
		// The preferences are opened only on the first call; later calls replace the context but
		// keep the same preference file and editor.
		mContext = context;
		if (mPreference == null) {
			mPreference = mContext.getSharedPreferences("agnes", Context.MODE_PRIVATE);
            mPrefEditor = mPreference.edit();
		}
	}

	//Battery information receiving broadcast
	private BroadcastReceiver mBatInfoReveiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// Percentage is level*100/scale, e.g. level 57 and scale 100 give 57; status extra
				// 2 is BatteryManager's charging state; temperature comes in tenths of a degree,
				// so 315 becomes "31.5".
				if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
					// 获取当前电量
					int level = intent.getIntExtra("level", -1);
					// 电量的总刻度
					int scale = intent.getIntExtra("scale", -1);
					// 把它转成百分比
					int status = (level * 100) / scale;
					// 是否在充电
					boolean isCharge = (intent.getIntExtra("status", -1)==2)?true:false;
					// 温度
					double temperature = Double.valueOf(intent.getIntExtra("temperature", 0)) / 10;
					Battery battery = mHardware.getBattery();
					if (battery != null) {
						battery.setStatus(status);
						battery.setIsharging(isCharge);
						battery.setTemperature(String.valueOf(temperature));
					}
				}
			} catch (Exception e) {
				TrackerLog.error(TAG, "mBatInfoReceiver onReceive err", e);
			}
		}
	};
	
	// Network Status Monitoring Broadcast
	private BroadcastReceiver mWifiInfoReveiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// Handles CONNECTIVITY_ACTION and keeps mNetwork in step with the active network,
				// triggering a send only when the active type changes.
				ConnectivityManager connectivityManager = (ConnectivityManager) 
						context.getSystemService(Context.CONNECTIVITY_SERVICE);  
				NetworkInfo info = connectivityManager.getActiveNetworkInfo(); 
				//Check networks are available or not
				if ((info == null) || (!connectivityManager.getBackgroundDataSetting())) {
					TrackerLog.log(TAG, "Network not available!");
					mNetwork.setActiveNetworkType(-1);
					mNetwork.setIpAddress(null);
					mNetwork.setWifiName(null);
					return;
				}
				
				//Only used networks are changed
				int networkType = info.getType();
				// Repeated broadcasts for the same network type are ignored; the -1 reset above
				// lets the next real network count as a change.
				if (networkType == mNetwork.getLastActiveNetworkType())
					return;
				
				//Connecting
				if (info.isConnected()) {
					TrackerLog.log(TAG, "New connection was created, type : " + info.getTypeName() + " status : " + info.getDetailedState());
					
					if (networkType == ConnectivityManager.TYPE_WIFI) {
						WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
						WifiInfo wifiinfo = wifimanager.getConnectionInfo();
						int ipAddress = wifiinfo.getIpAddress();
						String ip = String.format("%d.%d.%d.%d", (ipAddress & 0xff),(ipAddress >> 8 & 0xff),
								  (ipAddress >> 16 & 0xff),(ipAddress >> 24 & 0xff));
						mNetwork.setIpAddress(ip);
						mNetwork.setWifiName(wifiinfo.getSSID());
						mNetwork.setMacAddress(AndroidSysUtil.getMacAddr());
						mNetwork.setWMacAddress(AndroidSysUtil.getWMacAddr());
					} else {
						mNetwork.setIpAddress(null);
						mNetwork.setWifiName(null);
						// Mobile connections refresh the first SIM card's operator, radio type,
						// number and IMSI through update_tm.
						if (networkType == ConnectivityManager.TYPE_MOBILE) {
							update_tm();
						}
					}

				} else {//Disconnecting
					TrackerLog.log(TAG, "Old connection was broken, type : " + info.getTypeName() + " status : " + info.getDetailedState());
				}
				// Both connect and disconnect paths record the new type and then ask Agnes to send
				// a message.
				mNetwork.setActiveNetworkType(networkType);
				//Network types are changed, then sending an agnes message
				Agnes agnes = Agnes.getInstance();
				agnes.sendMessage();
			} catch (Exception e) {
				TrackerLog.error(TAG, "mWifiInfoReveiver onReceiver err", e);
			}
		}
	};
	
	/**
	 * Registered only on TV_LETV hardware for the TV power-on action; marks a fast boot in the
	 * preferences so the next initBootInfo starts a new session id.
	 */
	private BroadcastReceiver mBootReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshBootInfo();
		}
	};
	
	/**
	 * Refreshes card 0 from the TelephonyManager, fetching the manager lazily; each query has its
	 * own try so one failure, such as a missing permission, still lets the others run.
	 */
	private void update_tm(){
		if(mTelephoneManager == null){
			if(mContext == null ){
				return;
			}
			try {
				mTelephoneManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			} catch (Exception e) {
				TrackerLog.error(TAG, "Failed to update environment info", e);
			}
		}
		try {
			if(mContext != null){
				if (mPhone != null){
					List<SimCard> simlist = mPhone.getCardList();
					SimCard scard = simlist.get(0);
					try {
						scard.setOperator(mTelephoneManager.getNetworkOperatorName());
					} catch (Exception e) {
						TrackerLog.error(TAG, "update_tm, getNewworkOperatorName err.", e);
					}
					try {
						scard.setNetworkType(Network.getNetworkName(mTelephoneManager.getNetworkType()));
					} catch (Exception e) {
						TrackerLog.error(TAG, "update_tm, getNetworkType err.", e);
					}
					try {
						scard.setNumber(mTelephoneManager.getLine1Number());
					} catch (Exception e) {
						TrackerLog.error(TAG, "update_tm, getLine1Number err.", e);
					}
					try {
						scard.setIMSI(mTelephoneManager.getSubscriberId());
					} catch (Exception e) {
						TrackerLog.error(TAG, "update_tm, getSubscriberId err.", e);
					}
					mPhone.replaceCard(0, scard);
				} else {
					// With no Phone yet, a new one holding a single card is made; it carries no
					// fuuid or uuid.
					mPhone = new Phone();
					SimCard scard = new SimCard();
					
					try {
						scard.setOperator(mTelephoneManager.getNetworkOperatorName());
					} catch (Exception e) {
						TrackerLog.error(TAG, "update_tm, getNewworkOperatorName err.", e);
					}
					try {
						scard.setNetworkType(Network.getNetworkName(mTelephoneManager.getNetworkType()));
					} catch (Exception e) {
						TrackerLog.error(TAG, "update_tm, getNetworkType err.", e);
					}
					try {
						scard.setNumber(mTelephoneManager.getLine1Number());
					} catch (Exception e) {
						TrackerLog.error(TAG, "update_tm, getLine1Number err.", e);
					}
					try {
						scard.setIMSI(mTelephoneManager.getSubscriberId());
					} catch (Exception e) {
						TrackerLog.error(TAG, "update_tm, getSubscriberId err.", e);
					}
					mPhone.add(scard);
				}
			}
		} catch (Exception e) {
			TrackerLog.error(TAG, "Update failed! Failed to get Simcards", e);
		}
	}
	
	/**
	 * Only the three always-present sub-objects are created; everything else waits for setContext
	 * and init.
	 */
	Environment() {
		mHardware = new Hardware();
		mOs = new OS();
		mNetwork = new Network();
	}

	@Override
	protected void finalize() {
		TrackerLog.log(TAG, "finalize");
	}

	/**
	 * Initialize environment module
	 */
	public void init(){
		TrackerLog.log(TAG, "Start to initialize env");
		// The property map may be null; getHardwareInfo and getOSInfo fall back or log in that
		// case.
		Map<String,String> props = AndroidSysUtil.getProps();
		StringBuffer report = new StringBuffer();
		String reportErr = null;
		try {
			if (!Agnes.getInstance().getHwtype().isTV()) {
				mTelephoneManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
				if(mTelephoneManager == null){
					// Retries up to 10 times, 300 ms apart, so this can block about 3 seconds
					// before giving up with a null manager.
					for(int i = 0; i < 10; i++){
						try {
							Thread.sleep(300);
						} catch (InterruptedException e) {
							Log.e(TAG, "get telephonymanager sleep err: ", e);
						}
						mTelephoneManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
						if(mTelephoneManager != null)
							break;
					}
				}
			}
			// Each step has its own try so one failure only adds "[step ERR]message" to the report
			// while later steps still run; the order matters, since getPhoneInfo must create
			// mPhone before getAdvertingid, and the receivers are registered last, after the
			// fields they update are filled.
			try {
				initBootInfo();
			} catch (Exception e) {
				Log.e(TAG, "Env boot info init failed!", e);
				report.append("  [").append("initBootInfo ERR]").append(e.getMessage());
			}
			try {
				readUserPermission();
			} catch (Exception e) {
				Log.e(TAG, "Env user permission failed!", e);
				report.append("  [").append("readUserPermission ERR]").append(e.getMessage());
			}
			try {
				getHardwareInfo(props);
			} catch (Exception e) {
				Log.e(TAG, "Env get hardware basic failed!", e);
				report.append("  [").append("getHardwareInfo ERR]").append(e.getMessage());
			}
			try {
				getOSInfo(props);
			} catch (Exception e) {
				Log.e(TAG, "Env get OS basic failed!", e);
				report.append("  [").append("getOSInfo ERR]").append(e.getMessage());
			}
			try {
				getPhoneInfo();
			} catch (Exception e) {
				Log.e(TAG, "Env get simcard failed!", e);
				report.append("  [").append("getPhoneInfo ERR]").append(e.getMessage());
			}
			try {
				getNetworkInfo();
			} catch (Exception e) {
				Log.e(TAG, "Env get network failed!", e);
				report.append("  [").append("getNetworkInfo ERR]").append(e.getMessage());
			}
			try {
				getAdditionalHardwareInfo();
			} catch (Exception e) {
				Log.e(TAG, "Env get additional hardware info failed!", e);
				report.append("  [").append("getAdditionalHardwareInfo ERR]").append(e.getMessage());
			}
			try {
				registerBroadcasts();
			} catch (Exception e) {
				Log.e(TAG, "Env register broadcast failed!", e);
				report.append("  [").append("registerBroadcasts ERR]").append(e.getMessage());
			}
			reportErr =  report.toString();
			if(!reportErr.isEmpty()){
				TrackerLog.log(TAG, "initEnvFailed:"+reportErr);
			}
			TrackerLog.log(TAG, "Finished initialize env");
		} catch (Exception e) {
			Log.e(TAG, "Env init failed!", e);
		}
		// Runs even when the steps above failed, and init is marked done regardless of the
		// collected errors.
		mSendCond = mPreference.getInt("sendCond", 0);
		getAdvertingid();
		setInit(true);
	}
	
	/**
	 * 启动起始ID
	 * 计算出的开机时间与上次相差不足3秒时，startId仍然保持不变
	 */
	private void initBootInfo(){
		// Boot time is wall-clock time minus time since boot, e.g. 1,000,000,000 − 400,000 =
		// 999,600,000 ms; it stays nearly constant within one boot, so a process restart reuses
		// the stored startId.
		long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
		long bootTimeLast = mPreference.getLong("startTime", 0);
		String startId = mPreference.getString("startId", "");
		mAppId = mPreference.getString("appId", "");
		
		if (Agnes.getInstance().getHwtype() == HwType.TV_LETV) {
			mFastBoot = mPreference.getLong("fastboot", 0);
			mFtbs = mPreference.getLong("fbts", 0);			
			// A new 32-character id is made when none is stored, when the boot time moved by 3000
			// ms or more (a reboot or clock change), or on TV_LETV when a fast boot was flagged;
			// the flag is then cleared.
			if(startId.isEmpty() || Math.abs(bootTime - bootTimeLast) >= 3000 ||(mFastBoot != 0)){
				startId = UUID.randomUUID().toString().replace("-", "");
				mBootUp = new Bootup(startId, bootTime);
				mPrefEditor.putLong("startTime", bootTime);
				mPrefEditor.putString("startId", startId);
				mPrefEditor.putLong("fastboot", 0);
				mPrefEditor.apply();
			} else {
				// A reused session keeps the stored boot time, not the recomputed one, so small
				// drift does not change startTime.
				mBootUp = new Bootup(startId, bootTimeLast);
			}
		} else {
			if(startId.isEmpty() || bootTime - bootTimeLast >= 3000 ||
				bootTime - bootTimeLast <= -3000){
				startId = UUID.randomUUID().toString().replace("-", "");
				mBootUp = new Bootup(startId, bootTime);
				mPrefEditor.putLong("startTime", bootTime);
				mPrefEditor.putString("startId", startId);
				mPrefEditor.apply();
			} else{
				mBootUp = new Bootup(startId, bootTimeLast);
			}
		}
		mStartId = startId;
		// Shares the session id with RequestBuilder so other messages carry the same startId.
		RequestBuilder.setStartId(startId);
		TrackerLog.sdkLog(TAG, "Start id: " + mStartId + ",app:" + getAppInfo());
		TrackerLog.sdkLog(TAG, "init,dvc_sid:" + BootupDataUtil.getBootUpId());
	}
	
	/**
	 * 读取授权信息
	 */
	private void readUserPermission() {
		try {
			// Defaults to 0, meaning not allowed, when the setting is absent.
			mDataTransfer = Settings.System.getInt(mContext.getContentResolver(),
					LEUI_EXP_PROGRAM_ENABLED, 0);
			TrackerLog.log(TAG, "Get user permission " + mDataTransfer);
		} catch (Exception e) {
			Log.e(TAG, "Failed to get system value leui_exp_program_enabled", e);
		}
		
		mDataTransferObserver = new ContentObserver(new Handler()) {
			@Override
			public void onChange(boolean selfChange) {
				try {
					// This read has no default, so a missing setting throws and the previous value
					// stays in place.
					mDataTransfer = Settings.System.getInt(mContext.getContentResolver(),
							LEUI_EXP_PROGRAM_ENABLED);
					TrackerLog.log(TAG, "Get user permission " + mDataTransfer);
				} catch (Exception e) {
					Log.e(TAG, "Failed to create content observer!", e);
				}
			}
		};
		// The observer keeps mDataTransfer current until cleanup unregisters it.
		mContext.getContentResolver().registerContentObserver(
				Settings.System.getUriFor(LEUI_EXP_PROGRAM_ENABLED),
				true, mDataTransferObserver);
		
	}
	
	/**
	 * 获取硬件基本信息，
	 * 品牌
	 * 机型
	 */
	private void getHardwareInfo(Map<String,String> props){
		// ro.build.id is used as the vendor version when properties are available, with
		// Build.DISPLAY as the fallback; the serial number is set only when present.
		if(props != null){
			String buildVersion = props.get("ro.build.id");
			mHardware.getVendor().getVersion().setVersion(buildVersion);
			String serialno = props.get(PROPERTY_SERIALNO);
			if(serialno != null){
				mHardware.setSerialNo(serialno);
			}
		}else{
			mHardware.getVendor().getVersion().setVersion(android.os.Build.DISPLAY);
		}
		mHardware.getVendor().setName(android.os.Build.BRAND);
		mHardware.setModel(android.os.Build.MODEL);
		// The type is set to Phone for every device.
		mHardware.setType(Hardware.Type.Phone);
	}
	
	/**
	 *获取OS基本信息，
	 *OS版本号
	 *CP版本号
	 *CP版本号缓存在SharedPreferences中
	 */
	private void getOSInfo(Map<String,String> props) {
		mOs.setType(OS.Type.Android);
		if(props != null){
			mOs.getVersion().setVersion(props.get("ro.build.version.release"));
			mOs.setReleaseBranch(props.get("ro.letv.release.branch"));
		}else{
			Log.e(TAG, "Failed to get os version and letv release branch");
		}
	
		String cp_version = "";
		// Once a baseband version is cached it is always used, and only a non-null property value
		// is ever cached.
		cp_version = mPreference.getString("cp_version", cp_version);
		if (!cp_version.isEmpty()) {
			mOs.setBaseBandVersion(cp_version);
			TrackerLog.log(TAG, "Get cp version from cache");
		} else {
			if(props != null){
				cp_version = props.get("gsm.version.baseband");
				if (cp_version != null) {
					mOs.setBaseBandVersion(cp_version);
					mPrefEditor.putString("cp_version", cp_version);
					mPrefEditor.apply();
				}
			}else{
				Log.e(TAG, "Failed to get baseband version now");
			}
		}
		// The root flag is recomputed on every init, not cached.
		mOs.setIsRoot(AndroidSysUtil.isRoot());
	}
	
	/**
	 * 获取phone信息
	 * fuuid: android_id，缓存在SharedPreferences中
	 * uuid: 首次生成的随机id，缓存在SharedPreferences中
	 */
	private void getPhoneInfo() {
		// Replaces any Phone each time, then restores fuuid (ANDROID_ID) and uuid (random UUID
		// without dashes, 32 hex chars) from preferences, creating and storing them on first use.
		mPhone = new Phone();
		String fuuid = "";
		String uuid = "";
		fuuid = mPreference.getString("fuuid", fuuid);
		uuid = mPreference.getString("uuid", uuid);

		if (mContext != null && fuuid.isEmpty()) {
			fuuid = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			mPrefEditor.putString("fuuid", fuuid);
			mPrefEditor.apply();
		}
		if (uuid.isEmpty()) {
			uuid = UUID.randomUUID().toString().replace("-", "");
			mPrefEditor.putString("uuid", uuid);
			mPrefEditor.apply();
		}
		
		mPhone.setFuuid(fuuid);
		mPhone.setUuid(uuid);
		
		// Adds one empty card as slot 0 so refreshIMEIInfo can fill it in.
		SimCard card = new SimCard();
		mPhone.add(card);

		refreshIMEIInfo();
	}
	
	/**
	 * 获取网络信息
	 */
	private void getNetworkInfo() {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Waits 200 ms per try, with no limit, until the connectivity service is available.
		while (cm == null) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				Log.e(TAG, "Error : ",e);
			}
			cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		NetworkInfo boot_netinfo =cm.getActiveNetworkInfo();
		
		//Application-specific background data usage restriction
		if (boot_netinfo != null && cm.getBackgroundDataSetting() && boot_netinfo.isConnected()) {
			mNetwork.setActiveNetworkType(boot_netinfo.getType());
		}
		
		WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		while (wm == null) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				Log.e(TAG, "Error : ",e);
			}
			wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		}
		WifiInfo winfo = wm.getConnectionInfo();
		// MAC addresses are taken whenever WifiInfo exists; IP and SSID only when the active
		// network at startup is Wi-Fi.
		if (winfo != null) {
			mNetwork.setMacAddress(AndroidSysUtil.getMacAddr());
			mNetwork.setWMacAddress(AndroidSysUtil.getWMacAddr());
						
			//When boot, we have to update WIFI information here
			if (boot_netinfo != null 
					&& boot_netinfo.getType() == ConnectivityManager.TYPE_WIFI) {
				int ipAddress = winfo.getIpAddress();
				String ip = String.format("%d.%d.%d.%d",
					         (ipAddress & 0xff),
					         (ipAddress >> 8 & 0xff),
					         (ipAddress >> 16 & 0xff),
					         (ipAddress >> 24 & 0xff));
				mNetwork.setIpAddress(ip);
				mNetwork.setWifiName(winfo.getSSID());
			}
		}
	}

	/**
	 * 获取硬件的详细配置信息
	 * CPU、屏幕、存储
	 */
	private void getAdditionalHardwareInfo() {
		//CPU info
		mHardware.getCpu().setArchit(getCpuArchit());
		// The CPU helpers, the meminfo read and getExternalStorageInfo catch their own errors, but
		// getScreenInfo and the StatFs part of getStorageInfo do not, so an exception there skips
		// the remaining steps and init records it under getAdditionalHardwareInfo.
		mHardware.getCpu().setCoreNum(getCpuNumCores());
		mHardware.getCpu().setMaxfreq(getMaxCpuFreq());
		//screen info
		getScreenInfo(mContext);
		//inner storage info & memory
		getStorageInfo();
		//external storage info
		getExternalStorageInfo(mContext);
	}
	
	//注册广播
	private void registerBroadcasts() {
		// ACTION_BATTERY_CHANGED is sticky, so the battery receiver runs at once with the current
		// state.
		mContext.registerReceiver(mBatInfoReveiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		mContext.registerReceiver(mWifiInfoReveiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		if (Agnes.getInstance().getHwtype() == HwType.TV_LETV) {
			mContext.registerReceiver(mBootReceiver, new IntentFilter("com.letv.android.str.TV_ACTION_ON"));
		}			
	}


	/**
	 * 获取advertingid
	 */
	private void getAdvertingid(){
		try {
			// Any failure, including a null mPhone, is only logged; just the id is stored, and the
			// limit-ad-tracking flag is only logged.
			AdvertisingIdClient.AdInfo adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
			String advertisingId = adInfo.getId(); 	// Retrieve advertisingId
			boolean isLAT = adInfo.isLimitAdTrackingEnabled();
			TrackerLog.log(TAG, "advertisingId:" + advertisingId);
			TrackerLog.log(TAG, "isLimitAdTrackingEnabled:" + isLAT);
			mPhone.setAdid(advertisingId);
		} catch (Exception e) {
			TrackerLog.log(TAG, "can't get Adid:" + e);
		}
	}

	/**
	 * RefreshIMEIInfo
	 * IMEI+IMSI,IMSI可以为空
	 * 刷新imei、运营商名称等，赋值phone
	 * 刷新imei2
	 */
	public void refreshIMEIInfo(){
		// Fills card 0 in order: an IMEI already on the card, then the "imei" preference, then
		// AndroidSysUtil.getTVImei on TV, or on other hardware the reflective getLEUIDeviceId with
		// getDeviceId as fallback.
		try {
			List<SimCard> simlist = mPhone.getCardList();	
			HwType hwtype = Agnes.getInstance().getHwtype();
			SimCard card = simlist.get(0);
			String imei = "";

			if (card.getImei().isEmpty()) {
				String key_imei = "imei";
				imei = mPreference.getString(key_imei, "");
				if(!imei.isEmpty()){
					TrackerLog.log(TAG, "Get imei from cache:" + imei);
				}else{
					if(hwtype.isTV()) {
						imei = AndroidSysUtil.getTVImei(hwtype);
						TrackerLog.sdkLog(TAG, "refreshIMEIInfo getTVImei = " + imei);
					} else {
						if(mTelephoneManager != null){
							try {
								Method getLEUIDeviceId = mTelephoneManager.getClass().getDeclaredMethod("getLEUIDeviceId");
								imei = (String) getLEUIDeviceId.invoke(mTelephoneManager);		
							} catch (Exception e) {
								TrackerLog.log(TAG, "refreshIMEIInfo can't getLEUIDeviceId");
								imei = mTelephoneManager.getDeviceId();
							}
						}
					}
				}
				// A found IMEI is stored on the card together with its encrypted hex form and
				// cached, so later runs skip the lookup.
				if(imei != null && !imei.isEmpty()){
					TrackerLog.sdkLog(TAG, "refreshIMEIInfo,imei:" + imei);
					card.setImei(imei);
					String jnfj = fn_encIMEI(imei);
					card.setJnfj(jnfj);
					mPhone.replaceCard(0, card);
					mPrefEditor.putString(key_imei, imei);
					mPrefEditor.apply();
				}
			}

			// Operator, radio type, IMSI and number are queried only while empty; a failed IMSI or
			// number read stores "" so a later refresh tries again.
			if (mTelephoneManager != null) {
				if (card.getOperator().isEmpty()) {
					try {
						card.setOperator(mTelephoneManager.getNetworkOperatorName());		
					} catch (Exception e) {
						TrackerLog.log(TAG, "getNetworkOperatorName fail:" + e);
					}
				}
				if(card.getNetworkType().isEmpty()) {
					try {
						card.setNetworkType(Network.getNetworkName(mTelephoneManager.getNetworkType()));
						int nt = mTelephoneManager.getNetworkType();
						TrackerLog.log(TAG, "refreshIMEIInfo,nt:"+nt+","+Network.getNetworkName(mTelephoneManager.getNetworkType()));
					} catch (Exception e) {
						TrackerLog.log(TAG, "getNetworkType fail:" + e);
					}
				}
				if (card.getIMSI().isEmpty()) {
					try {
						card.setIMSI(mTelephoneManager.getSubscriberId());
						TrackerLog.log(TAG, "refreshIMEIInfo,imsi:"+mTelephoneManager.getSubscriberId());
					} catch (Exception e) {
						TrackerLog.log(TAG, "getSubscriberId fail:" + e);
						card.setIMSI("");
					}
				}
				if (card.getNumber().isEmpty()) {
					try {
						card.setNumber(mTelephoneManager.getLine1Number());
					} catch (Exception e) {
						TrackerLog.log(TAG, "getLineNumber fail:" + e);
						card.setNumber("");
					}
				}
			
			}	
			// Second IMEI, phones only: uses the "imei2" preference, or else reflects getSimCount
			// and, when it is above 1, getImei(1) for the second slot.
			if(hwtype.isPhone()){
				String imei2 = "";		
				if (mPhone.getImei2().isEmpty()) {
					String key_imei2 = "imei2";
					imei2 = mPreference.getString(key_imei2, "");
					if(imei2.isEmpty()){
						try {
							if(mTelephoneManager != null){
								Class<?> cl = Class.forName("android.telephony.TelephonyManager");
								Object[] object = {1};
								Method method_sc = cl.getDeclaredMethod("getSimCount");
								int sim_count = (Integer) method_sc.invoke(mTelephoneManager);			    
								if(sim_count > 1){
									Class<?>[] parameterTypes = {int.class};
									Method method_imei = cl.getDeclaredMethod("getImei",parameterTypes);
									imei2 = (String) method_imei.invoke(mTelephoneManager, object);
									TrackerLog.log(TAG, "get imei2:"+imei2);
								}else {
									// Single-SIM devices and failures get "NA", which is set on
									// the Phone but neither cached nor added as a card, so only a
									// new Phone from getPhoneInfo looks again.
									imei2 = "NA";
								}			
							}
						} catch (Exception e) {
							imei2 = "NA";
							TrackerLog.error(TAG, "refreshPhoneInfo imei2 err",e);
						}
					}else{
						TrackerLog.log(TAG, "get imei2 from cache:"+imei2);
					}
					if(imei2 != null && !imei2.isEmpty()){
						mPhone.setImei2(imei2);
						if(!imei2.equals("NA")){
							// A real second IMEI becomes a second card carrying only the IMEI and
							// its encrypted form, and is cached.
							card = new SimCard();
							card.setImei(imei2);
							String jnfj = fn_encIMEI(imei2);
							card.setJnfj(jnfj);
							mPrefEditor.putString(key_imei2, imei2);
							mPrefEditor.apply();
							mPhone.add(card);
						}
					}
	
				}
			}
		} catch (Exception e) {
			TrackerLog.log(TAG, "refreshIMEIInfo err:" + e);
		}	
	}

	/**
	 * 获取CPU型号
	 */
	private String getCpuArchit() {
		FileReader fr = null;
		BufferedReader br = null;
		String result = "";
		try {
			fr = new FileReader(CPU_INFO);
			br = new BufferedReader(fr, 8192);
			StringBuffer bf = new StringBuffer();
			// Tokens from index 2 onward of the first line are joined with no spaces, e.g.
			// "Processor : AArch64 Processor rev 4 (aarch64)" gives
			// "AArch64Processorrev4(aarch64)"; "" on error.
			String str = br.readLine();
			if (str != null) {
				String[] array = str.split("\\s+");
				for (int i = 2; i < array.length; i++) {
					bf.append(array[i]);
				}
			}
			br.close();
			result = bf.toString();
		} catch (Exception e) {
			TrackerLog.error(TAG, "Failed to get cpu archit!", e);
		} 
		return result;
	}
	
	/**
	 * 获取CPU核数
	 */
	public int getCpuNumCores() {
		// Counts only entries named "cpu" plus one digit, so cpufreq and cpuidle are excluded; a
		// missing directory makes listFiles return null and the caught exception leaves 0.
		int multi = 0;
	    try{
	    	class CpuFilter implements FileFilter {
	    	    @Override
	    	    public boolean accept(File pathname) {
	    	    	//Check if filename is "cpu", follwed by a single digit number
	    	        if(Pattern.matches("cpu[0-9]", pathname.getName()) ) {
	    	            return true;
	    	        }
	    	        return false;
	    	    }      
	    	}
	        File dir = new File("/sys/devices/system/cpu/");
	        File[] files = dir.listFiles(new CpuFilter());
	        multi = files.length;
	    } catch(Exception e) {
	        TrackerLog.error(TAG, "Failed to get cpu core num!", e);
	    }
	    return multi;
	}
	
	/**
	 * Reads cpu0's maximum frequency in kHz by running cat, gathering 24-byte reads and trimming
	 * whitespace; "" on failure.
	 */
	private String getMaxCpuFreq() {
		Process process = null;
		InputStream is = null;
		byte[] line = new byte[24];
		StringBuffer bi = new StringBuffer();
		String result = "";

		try {
			String[] args = { "/system/bin/cat",
					"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" };
			ProcessBuilder pb = new ProcessBuilder(args);
			process = pb.start();
			is = process.getInputStream();
			while (is.read(line) != -1) {
				bi.append(new String(line));
			}
			is.close();
			result = bi.toString().trim();
		} catch (Exception e) {
			TrackerLog.error(TAG, "Failed to get max cpu freq!", e);
		} 
		return result;
	}
	

	/**
	 * get screen resolution
	 */
	public void getScreenInfo( Context context ){
		// Each call appends one Screen with the default display's width and height as strings, so
		// repeated calls grow the list.
		Screen mScreen = new Screen();
		
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		String width = Integer.toString(wm.getDefaultDisplay().getWidth());   
	    String height= Integer.toString(wm.getDefaultDisplay().getHeight());
	    mScreen.setWidthPixel(width);
	    mScreen.setHeightPixel(height);
	    mHardware.addScreenList(mScreen);
	}
	
	/**
	 * 内存与内部存储信息
	 */
	private void getStorageInfo ( ){
		FileReader fr = null;
		BufferedReader br = null;

		try {
			// The first meminfo line, e.g. "MemTotal: 3809876 kB", splits so that array[1] is
			// "3809876".
			fr = new FileReader(MEM_INFO);
			br = new BufferedReader(fr, 8192);
			//Mem size
			String str = br.readLine();
			if (str != null) {
				String[] array = str.split("\\s+");
				//We only need "numbers"
				mHardware.getStorage().getMemory().setCapacity(array[1]);
			}
			br.close();
		} catch (Exception e) {
			TrackerLog.error(TAG, "Failed to get memory info", e);
		}
		
		//Inner storage size
		File path = android.os.Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long bSize = stat.getBlockSize(); 
		long bCount = stat.getBlockCount();                  
		long availBlocks = stat.getAvailableBlocks();//Available blocks
		//Total capacity (KB)
		long cap = (bSize * bCount)/1024;		
		//Used capacity (KB)
		long used = cap - (bSize * availBlocks)/1024;		
		
		mHardware.getStorage().getInnerStorage().setPath(path.getPath());
		mHardware.getStorage().getInnerStorage().setCapacity(String.valueOf(cap));
		mHardware.getStorage().getInnerStorage().setTotalUsed(String.valueOf(used));
	}
	
	public void getExternalStorageInfo( Context context ) {	
		try {
			StorageManager mStorageManager = (StorageManager) 
					context.getSystemService(Context.STORAGE_SERVICE);
			//Call StorageManager hidden function
			Method methodGetPaths = mStorageManager.getClass().getMethod("getVolumePaths");
			String[] paths = (String[]) methodGetPaths.invoke(mStorageManager);

			int count = paths.length;
			// The loop stops before the last path, e.g. three volume paths measure only indices 0
			// and 1; sizes use the same KB arithmetic as getStorageInfo.
			for(int i = 0; i < count - 1; i++) {
				ExternalStorage estorage = new ExternalStorage();
				File path2 = new File(paths[i]);
				StatFs stat2 = new StatFs(path2.getPath());
				//Flash block size (B)
				long blockSize = stat2.getBlockSize();           
				//Block count
				long blockCount = stat2.getBlockCount(); 
				//Available blocks 
				long availBlocks = stat2.getAvailableBlocks();
				//Total capacity (KB)
				long cap = ( blockSize * blockCount)/1024;
				//Used capacity (KB)
				long used = cap - (availBlocks * blockSize)/1024;
				estorage.setPath(paths[i]);
				estorage.setCapacity(String.valueOf(cap));
				estorage.setTotalUsed(String.valueOf(used));
				mHardware.getStorage().addExternalStorage(estorage);
			}			
		} catch (Exception e) {
			TrackerLog.error(TAG, "Failed to get external storage info", e);
		} 		
	}
	
	/**
	 * fn_encIMEI
	 * DES加密IMEI，返回十六进制字符串
	 */
	private String fn_encIMEI(String imelstr) {
		// Encodes the IMEI as UTF-8, DES-encrypts it with sKey through Algorithm and returns hex;
		// "" on any failure.
		String result = "";
		try {		
			byte[] imeibyte = imelstr.getBytes("UTF-8");
			byte[] key = sKey.getBytes("UTF-8");
			byte[] encode_imei =  Algorithm.desEncrypt(imeibyte, key);
			result = Algorithm.byteArr2HexStr(encode_imei);
		} catch (Exception e) {
			TrackerLog.error(TAG,"encode imei error:"+e);
		}
		return result;
	}
	
	/**
	 * refreshBootInfo
	 * 快速开机TV
	 */
	public void refreshBootInfo() {
		// Only the preferences change here; mFastBoot and mFtbs are reloaded, and a new startId is
		// issued, the next time initBootInfo runs on TV_LETV.
		mPrefEditor.putLong("fastboot", 1);
		mPrefEditor.putLong("fbts",SystemClock.elapsedRealtime());
		mPrefEditor.apply();
	}
}
