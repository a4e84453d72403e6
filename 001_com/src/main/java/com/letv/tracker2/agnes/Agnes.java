/*
 * Process-wide analytics reporting entry point: one lazily created instance holds the per-app App
 * objects, the runtime Environment, the Configuration and a MessageProcessor, and routes every
 * collected record to them. The public report overloads post each record to a private
 * HandlerThread as a Message whose what is the MsgType ordinal. The handler drops it unless the
 * environment is initialised; otherwise it stamps sequence properties and passes it to doReport,
 * which validates the size and then hands it to the proxy or the MessageProcessor. After
 * getInstance, setContext must be called to set storage paths, queue environment init and register
 * activity callbacks that drive the session id and page start/end events. exit unregisters the
 * callbacks, releases the processor thread and allows init again.
 */
package com.letv.tracker2.agnes;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import com.google.protobuf.GeneratedMessage;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SystemUtil;
import com.letv.core.utils.TimerUtils;
import com.letv.tracker2.enums.AppType;
import com.letv.tracker2.enums.Area;
import com.letv.tracker2.enums.CrOpr;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.HwType;
import com.letv.tracker2.enums.LeUIApp;
import com.letv.tracker2.enums.MsgOpr;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.enums.RunningMode;
import com.letv.tracker2.msg.MessageProcessor;
import com.letv.tracker2.util.AppDataUtil;
import com.letv.tracker2.util.CleanUpThread;
import com.letv.tracker2.util.MessageUtil;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 接入入口类
 * 
 */
public final class Agnes {
	/**
	 * Created by whichever getInstance overload runs first; later calls return it and ignore their
	 * arguments.
	 */
	private static Agnes sAgnes = null;
	/**
	 * Active-send interval in seconds, stored only when a getInstance overload with sendItv
	 * creates the instance; -1 means none was given. initContext starts the interval sender only
	 * when it is positive.
	 */
	private static long sSendItv = -1;
	/**
	 * Set once by setAppInfo; while it is empty, reportStartorEnd and onkill emit nothing.
	 */
	private static String sAppName = "";
	
	private static final String TAG = "Agnes";
	/**
	 * Milliseconds of elapsed realtime between a pause and the next resume beyond which
	 * checkSession starts a new session.
	 */
	private static final long SESSION_ITV = 30000;

	/**
	 * TreeMap keyed by app id, so the entry getPlaySDK takes first is the smallest id in key
	 * order.
	 */
	private final Map<String, App> mAppList = new TreeMap<String, App>();
	private PlaySDK mPlaySDK;
	
	private long mLaunchTime = 0;
	private long mElapsedTime = 0;
	
	private long mAcStartTime = 0;  //start activity timestamp
	/**
	 * Stays 0 until the first pause, so the first resume after launch never starts a new session.
	 */
	private long mAcEndTime = 0;    //end activity timestamp
	
	/**
	 * 32 hex characters: a random UUID with its dashes removed, replaced on session timeout.
	 */
	private String mSessionId = "";
	/**
	 * Set at the end of initContext even when that init threw, so later setContext calls do
	 * nothing until exit clears it.
	 */
	private boolean mInit = false;
	
	//message processor related
	private MessageProcessor mMessageProcessor;
	private Configuration mConfiguration;
	private Environment mEnvironment;
	private Heartbeat mHeartBeat;
	private CleanUpThread mCleanUpThread;

	private static final String ROPORT_THREAD = "report_thread";
	
	private HwType mHwtype;
	private Area mArea;
	
	private CrOpr mCopr;
	private String mRegion;
	
	private Application.ActivityLifecycleCallbacks mActivityLifeCallback = null;
	private Context mContext;
	/**
	 * Maps "startId_activityHash" to the page id created on resume; pause or onkill reads and
	 * removes it so start and end events carry the same pageid.
	 */
	private Map<String, String> mPageId;
	
	public static final String PRIVATE_KEY_REQUEST_SERIALIZED_CONTENT = "__agnes_private_serialized_content"; 
	
	// proxy to eui
	private EuiAgnesProxy mEuiProxy = null;
	
	/**
	 * 定义默认构造器
	 */
	private Agnes() {
		Area.buildUrls();
		// Defaults to a common phone hardware type and the CN area.
		init(HwType.PHONE_COMMON, Area.CN, true);
	}
	
	/**
	 * 定义区域性及平台构造器
	 * @param hwtype
	 * @param area
	 */
	private Agnes(HwType hwtype, Area area) {
		Area.buildUrls();
		init(hwtype, area, true);
	}
	
	/**
	 * 定义运营商及平台构造器
	 * @param hwtype
	 * @param copr
	 */
	private Agnes(HwType hwtype, CrOpr copr) {
		CrOpr.buildUrls();
		mCopr = copr;
		// The area is taken from the operator, so mArea and mCopr are both set on this path.
		mArea = mCopr.getArea();
		init(hwtype, mArea, true);
	}
	
	// 初始化
	private void init(HwType hwtype, Area area, boolean initEui) {
		// TV_LETV hardware also gets a heartbeat, a cleanup thread and a domain lookup in
		// initContext.
		if (hwtype == HwType.TV_LETV) {
			TrackerLog.sBaseTag = "EuiAgnes_"; 
		}
		mHwtype = hwtype;
		mArea = area;
		// Launch time from TimerUtils plus elapsed realtime, both fixed at construction.
		mLaunchTime = TimerUtils.getCurrentTimer();
		mElapsedTime = SystemClock.elapsedRealtime();
		mConfiguration = new Configuration();
		mSessionId = UUID.randomUUID().toString().replace("-", "");
		TrackerLog.log(TAG, "agnes ctor,hwtype:" + hwtype.gethwname()
				+ ",area:" + mArea.getAreaId());
		mEnvironment = new Environment();
		mMessageProcessor = new MessageProcessor();
		// For PHONE_LETV with no area chosen, the area is derived from the build version instead.
		if (mArea == Area.NONE && hwtype == HwType.PHONE_LETV) {
			mArea = Area.getAreabyBldVer();
			TrackerLog.log(TAG, "agnes ctor area:" + mArea.getAreaId());
		}
		mPageId = new HashMap<String, String>();
		if (hwtype == HwType.TV_LETV) {	
			mHeartBeat = new Heartbeat();
			mCleanUpThread = new CleanUpThread();
		}
		// Every constructor passes true; the proxy is only bound to a context later in
		// initContext.
		if (initEui){
			mEuiProxy = new EuiAgnesProxy();
			TrackerLog.sdkLog(TAG, "init, euiAgnesServerAvailable:" + mEuiProxy.isServerAvailable());
		}
		// Every typed report call is queued on this thread, so stamping and validation happen off
		// the caller's thread and in posting order.
		mHandlerThread = new HandlerThread(ROPORT_THREAD);
		mHandlerThread.start();
		mHandler = new Handler(mHandlerThread.getLooper()) {
			public void handleMessage(Message msg) {
				// Messages that arrive before the environment is initialised are dropped, not
				// queued again.
				if(mEnvironment.isInit()) {
					report(msg);
				}
			}
		};
	}

	/**
	 * 获取Agnes实例
	 * @return
	 */
	public static Agnes getInstance() {
		// The no-argument overload creates the instance with the default hardware type and area.
		if (sAgnes == null) {
			synchronized (Agnes.class) {
				if (sAgnes == null) {
					sAgnes = new Agnes();
				}
			}
		}
		return sAgnes;
	}

	/**
	 * 用区域及平台获取实例
	 * @param hwtype
	 * @param area
	 * @return
	 */
	public static Agnes getInstance(HwType hwtype, Area area) {
		// A null argument returns null even when an instance already exists.
		if (hwtype == null) {
			TrackerLog.log(TAG,
					"getInstance_phw_par_pname_pver error,hwtype null");
			return null;
		}
		if (area == null) {
			TrackerLog
					.log(TAG, "getInstance_phw_par_pname_pver error,area null");
			return null;
		}
		if (sAgnes == null) {
			synchronized (Agnes.class) {
				if (sAgnes == null) {
					sAgnes = new Agnes(hwtype, area);
				}
			}
		}
		return sAgnes;
	}

	/**
	 * 用运营商及平台获取实例
	 * @param hwtype
	 * @param copr
	 * @return
	 */
	public static Agnes getInstance(HwType hwtype, CrOpr copr) {
		if (hwtype == null) {
			TrackerLog.log(TAG,
					"getInstance_phw_opr_pname_pver error,hwtype null");
			return null;
		}
		if (copr == null) {
			TrackerLog.log(TAG,
					"getInstance_phw_opr_pname_pver error,opr null");
			return null;
		}
		if (sAgnes == null) {
			synchronized (Agnes.class) {
				if (sAgnes == null) {
					sAgnes = new Agnes(hwtype, copr);
				}
			}
		}
		return sAgnes;
	}


	/**
	 * 用区域及平台获取实例
	 * @param hwtype
	 * @param area
	 * @param sendItv
	 * @return
	 */
	public static Agnes getInstance(HwType hwtype, Area area, long sendItv) {
		if (hwtype == null) {
			TrackerLog.log(TAG, "getInstance_phw_par_pitv error,hwtype null");
			return null;
		}
		if (area == null) {
			TrackerLog.log(TAG, "getInstance_phw_par_pitv error,area null");
			return null;
		}
		if (sAgnes == null) {
			synchronized (Agnes.class) {
				if (sAgnes == null) {
					// The interval is stored only when this call is the one that creates the
					// instance.
					setSendItv(sendItv);
					sAgnes = new Agnes(hwtype, area);
				}
			}
		}
		return sAgnes;
	}

	/**
	 * 用运营商平台获取实例
	 * @param hwtype
	 * @param copr
	 * @param sendItv
	 * @return
	 */
	public static Agnes getInstance(HwType hwtype, CrOpr copr, long sendItv) {
		if (hwtype == null) {
			TrackerLog.log(TAG, "getInstance_phw_opr_pitv error,hwtype null");
			return null;
		}
		if (copr == null) {
			TrackerLog.log(TAG, "getInstance_phw_opr_pitv error,opr null");
			return null;
		}
		if (sAgnes == null) {
			synchronized (Agnes.class) {
				if (sAgnes == null) {
					setSendItv(sendItv);
					sAgnes = new Agnes(hwtype, copr);
				}
			}
		}
		return sAgnes;
	}
	
	/**
	 * 设置appid版本信息
	 * @param info
	 * @param ver
	 */
	public static void setAppInfo(String info, String ver) {
		// Only the first non-empty id is kept, and only if an instance exists; before that the
		// call is ignored and can be repeated. The app is created if absent, and the version is
		// set only when non-empty.
		if (info != null && !info.isEmpty() && sAppName.isEmpty()) {
			if (sAgnes != null) {
				sAppName = info;
				App app = sAgnes.getApp(info);
				if(ver != null && !ver.isEmpty()) {
					app.getVersion().setVersion(ver);
				}
			}
		}
	}
	
	/**
	 * 获取发送间隔
	 * @return
	 */
	public static long getSendItv() {
		// Converts seconds to milliseconds, e.g. 60 gives 60000; when unset it returns -1000.
		return sSendItv*1000;
	}
	
	/**
	 * 设置发送间隔
	 * @param itv
	 */
	private static void setSendItv(long itv) {
		sSendItv = itv;
	}

	/**
	 * 根据AppType类型获取对应的App
	 * @param type
	 * @return
	 */
	public synchronized App getApp(AppType type) {
		// Returns the cached app or creates one; creating also sets the environment's app id to
		// this id and initialises its per-app data, so the most recently created app becomes the
		// environment's app id.
		App app = null;
		String id = type.getAppId();
		if (mAppList.containsKey(id)) {
			TrackerLog.log(TAG, "getApp containsKey");
			app = mAppList.get(id);
		} else {
			TrackerLog.log(TAG, "getApp new app");
			app = new App(type);
			mAppList.put(id, app);
			// 设置appid
			mEnvironment.setAppId(id);
			// 初始化对应App的数据
			AppDataUtil.initApp(id);
		}
		return app;
	}

	/**
	 * 
	 * @param app
	 * @return
	 */
	public synchronized App getApp(LeUIApp app) {
		// Same lookup-or-create rule as the AppType overload, keyed by the LeUIApp id.
		App result = null;
		String id = app.getId();
		if (mAppList.containsKey(id)) {
			result = mAppList.get(id);
		} else {
			result = new App(app);
			mAppList.put(id, result);
			// 设置appid
			mEnvironment.setAppId(id);
			// 初始化对应App的数据
			AppDataUtil.initApp(id);
		}
		return result;
	}
	
	/**
	 * 
	 * @param id
	 * @return
	 */
	public synchronized App getApp(String id) {
		// Same lookup-or-create rule, keyed by the raw id; setAppInfo and activity events go
		// through here.
		App app = null;
		if (mAppList.containsKey(id)) {
			TrackerLog.log(TAG, "getApp containsKey:" + id);
			app = mAppList.get(id);
		} else {
			TrackerLog.log(TAG, "getApp new app:" + id);
			app = new App(id);
			mAppList.put(id, app);
			// 设置appid
			mEnvironment.setAppId(id);
			// 初始化对应App的数据
			AppDataUtil.initApp(id);
		}
		return app;
	}

	/**
	 * 
	 * @return
	 */
	public synchronized PlaySDK getPlaySDK() {
		// Built once from the first app in key order; returns null while no app exists and tries
		// again on the next call. Apps added later do not change it.
		if (mPlaySDK == null) {
			if (!mAppList.isEmpty()) {
				Iterator<Map.Entry<String, App>> entries = mAppList.entrySet()
						.iterator();
				while (entries.hasNext()) {
					Map.Entry<String, App> entry = entries.next();
					App value = entry.getValue();
					mPlaySDK = new PlaySDK(value.getId(), value.getRunId(),
							value.getVersion());
					break;
				}
			}
		}
		return mPlaySDK;
	}

	/**
	 * 获取Config
	 */
	public Configuration getConfig() {
		return mConfiguration;
	}

	/**
	 * 设置发送条件
	 * @param sendcond
	 */
	public void setSendCond(int sendcond) {
		TrackerLog.log(TAG, "setSendCond:" + sendcond);
		mEnvironment.setSendCond(sendcond);
	}

	public void setRuningMode(RunningMode mode) {
		TrackerLog.log(TAG, "setRuningMode mode = " + mode);
		// STANDARD_MODE drops the proxy; any other mode builds a new one bound to mContext and
		// keeps it only if its server is available.
		if (mode == RunningMode.STANDARD_MODE) {
			mEuiProxy = null;
		} else {
			mEuiProxy = new EuiAgnesProxy();
			mEuiProxy.initProxy(mContext);
			if (!mEuiProxy.isServerAvailable()) {
				mEuiProxy = null;
			}
		}
	}

	/**
	 * 获取Agnes版本号
	 * @return
	 */
	public String getVersion() {
		return mConfiguration.getAgnesVersion();
	}

	/**
	 * 获取当前硬件类型
	 * @return
	 */
	public String getHardwareType() {
		String hwType ="";
		// The first matching category wins; an unmatched type gives an empty string.
		if (mHwtype.isPhone()) {
			hwType = "phone";
		}else if (mHwtype.isTV()) {
			hwType = "TV";
		}else if (mHwtype.isCar()) {
			hwType = "car";
		}else if (mHwtype.isVR()) {
			hwType = "VR";
		}else if (mHwtype.isIOT()) {
			hwType = "IOT";
		}
		return hwType;
	}

	/**
	 * 发送缓存
	 */
	public void sendMessage(){
		TrackerLog.log(Agnes.class.getName(), "sendMessage SENDCACHE");
		// Asks the processor to send what it has cached.
		mMessageProcessor.procMsg(MsgOpr.SENDCACHE, 0, null);
	}
	
	/*
	 * 退出清理
	 */
	public void exit(){
		TrackerLog.log(TAG, "activitylifeCallback : "+mActivityLifeCallback+"; mContext : "+mContext);
		// Unregisters only when a callback was registered and a context is known.
		if ((mActivityLifeCallback != null) && mContext!=null && (mContext.getApplicationContext() != null)) {
			((Application) mContext.getApplicationContext())
					.unregisterActivityLifecycleCallbacks(mActivityLifeCallback);
		}
		mMessageProcessor.releaseThread();
		Environment env = Agnes.getInstance().getEnv();
		if (env != null) {
			env.cleanup();
		}
		// Clearing the flag lets a later setContext run full init again.
		mInit = false;
	}

	/**
	 * 获取运行时环境
	 * @return
	 */
	public Environment getEnv() {
		return mEnvironment;
	}

	/**
	 * 获取启动时间
	 * @return
	 */
	public long getLaunch_ts() {
		return mLaunchTime;
	}

	/**
	 * 获取elps_ts
	 * @return
	 */
	public long getElps_ts() {
		return mElapsedTime;
	}
	
	public Context getContext() {
		return mContext;
	}

	public void setContext(Context context) {
		// Runs init without debug mode; ContextProvider and the timer are set up even when
		// initContext returned early.
		initContext(context, false);
		if (context != null) {
			ContextProvider.init(context.getApplicationContext());
			TimerUtils.getInstance().startTimer();
		}
	}

	protected void initContext(Context context, boolean debugMode) {
		// proxy to eui
		if (mEuiProxy != null) {
			mEuiProxy.initProxy(context);
			if (!mEuiProxy.isServerAvailable()) {
				mEuiProxy = null;
			}
		}
		// Returns without setting mInit, so a later call can retry.
		if (mArea == null && mCopr == null) {
			TrackerLog.log(TAG, "error,setContext:"
					+ "not pass area/operator when create agnes exit");
			return;
		}
		if (mInit) {
			return;
		}
		try {
			mContext = context;
			if (debugMode) {
				mConfiguration.enableUnitTestMode();
			}
			// Message files go under the app's files directory.
			MessageUtil.setMsgPath(mContext.getFilesDir().getCanonicalPath());
			// On TV the cache path also gets a sibling backup directory, e.g. ".../app/cache"
			// gives the backup ".../app/agnes_cache".
			if (mHwtype == HwType.TV_LETV) {
				String path = context.getCacheDir().getCanonicalPath();
				String backupPath = path.substring(0, path.lastIndexOf(File.separator) );
				backupPath += File.separator + "agnes_cache";
				MessageUtil.setCachePath(path, backupPath);
			}else {
				MessageUtil.setCachePath(mContext.getCacheDir().getCanonicalPath());
			}
			// 初始化调试信息
			mConfiguration.getExtraInfo(mContext);
			// 设置进Environment
			mEnvironment.setContext(mContext);
			// 添加调试信息
			mMessageProcessor.procMsg(MsgOpr.ADDDEBUGINFO, 0, null);
			// 初始化环境
			mMessageProcessor.procMsg(MsgOpr.INITENV, 0, null);
			// The cleanup thread is started only once; isAlive avoids starting it twice.
			if (mHwtype == HwType.TV_LETV) {
				if (!mCleanUpThread.isAlive()) {
					mCleanUpThread.start();
				}
			}
			// The domain lookup can replace mArea and mCopr after environment init has been
			// queued.
			if (mHwtype == HwType.TV_LETV) {
				getTvAdress();
			}
			// The interval sender starts only when a positive interval was given at creation.
			if (sSendItv > 0) {
				// 启动发送主动发送数据的线程
				mMessageProcessor.procMsg(MsgOpr.SENDITVMSG, 0, null);
			}
			TrackerLog.log(TAG, "setContext:"
					+ mContext.getFilesDir().getCanonicalPath());
			//session refresh
			Application app = (Application)mContext.getApplicationContext();
			// The callbacks are registered at most once per instance.
			if (app != null && mActivityLifeCallback ==null) {
				mActivityLifeCallback = new Application.ActivityLifecycleCallbacks(){
					@Override
					public void onActivityCreated(Activity activity,
							Bundle bundle) {
						TrackerLog.log(TAG, "activity:"+activity.getLocalClassName()+" create@"+System.currentTimeMillis());
					}
		
					@Override
					public void onActivityStarted(Activity activity) {
						TrackerLog.log(TAG, "activity:"+activity.getLocalClassName()+" started@"+System.currentTimeMillis());
					}
		
					@Override
					public void onActivityResumed(Activity activity) {
						// The session is checked before the start event is reported, so a resume
						// after a long pause reports under the new session.
						checkSession();
						reportStartorEnd(EventType.acStart, activity);
					}
					@Override
					public void onActivityPaused(Activity activity) {
						// The end time is recorded for the next resume's session check.
						setAcEndts();
						reportStartorEnd(EventType.acEnd,activity);
					}
					
					@Override
					public void onActivityStopped(Activity activity) {
						TrackerLog.log(TAG, "activity:"+activity.getLocalClassName()+" stopped@"+System.currentTimeMillis());
					}
		
					@Override
					public void onActivitySaveInstanceState(
							Activity activity, Bundle bundle) {
						TrackerLog.log(TAG, "activity:"+activity.getLocalClassName()+" saveInstance@"+System.currentTimeMillis());
					}
		
					@Override
					public void onActivityDestroyed(Activity activity) {
						TrackerLog.log(TAG, "activity:"+activity.getLocalClassName()+" destroy@"+System.currentTimeMillis());
					}
		
				};
				app.registerActivityLifecycleCallbacks(mActivityLifeCallback);
			}
		} catch (Exception e) {
			// Errors are logged only, and mInit still becomes true below.
			TrackerLog.error(TAG, "setContext error", e);
		}
		mInit = true;
	}

	private void getTvAdress() {
		try {
			// Calls a static getDomain(Context, String) on a system class by reflection; if the
			// class or method is missing, the exception is caught and logged.
			Class<?> claz = Class.forName("com.android.letvmanager.LetvManager");
			Method aMethod = claz.getDeclaredMethod("getDomain", 
					 Context.class, String.class);
			String domain = (String)aMethod.invoke(null, mContext, "agnes_service_url");
			// A non-empty domain sets the area from the URL and the operator only when the URL is
			// recognised, and marks the address as found.
			if (domain != null  && !domain.isEmpty()) {
				mArea = Area.getAreaByUrl(domain);
				CrOpr copr = getCrOprByUrl(domain);
				if (copr != null) {
					mCopr = copr;
					//重新生成url
					CrOpr.buildUrls();
				}
				isGetAdress = true;
				TrackerLog.sdkLog(TAG, "sendMessage get domain:"+domain);
				TrackerLog.log(TAG, "Area is:"+mArea.getAreaId()); 
			}else {
				TrackerLog.log(TAG, "getDomain sdk dns null");
				// With no domain and no operator yet, the operator is chosen from the license
				// plate value: 0, 1 or anything else.
				if (null == mCopr) {
					int license = SystemUtil.getLicensePlate();
					if (license == 0) {
						mCopr = CrOpr.YiDao;
					}else if (license == 1) {
						mCopr = CrOpr.GuoGuang;
					}else {
						mCopr = CrOpr.MangGuo;
					}
					TrackerLog.sdkLog(TAG, "sendMessage get domain: license = "+license);
				}
				
			}
			// URLs are rebuilt on both branches so they follow the possibly changed operator.
			CrOpr.buildUrls();
		} catch (Exception e) {
			TrackerLog.error(TAG, "letv manager get domain error" ,e);
		}
	}
	
	private void checkSession() {
		mAcStartTime = SystemClock.elapsedRealtime();
		//超过 30s，应该为新 session
		if ((mAcEndTime > 0) && ((mAcStartTime - mAcEndTime) > SESSION_ITV)) {
			mSessionId = UUID.randomUUID().toString().replace("-", "");
		}
	}
	
	private void setAcEndts() {
		mAcEndTime = SystemClock.elapsedRealtime();
	}

	/**
	 * Only exact URL matches map to an operator; anything else returns null, and getTvAdress then
	 * keeps the current operator.
	 */
	private CrOpr getCrOprByUrl(String url) {
		if (null == url || url.isEmpty()) {
			return null;
		}
		CrOpr opr = null;
		if (url.equals("agnes.operator-a.example")) {
			opr = CrOpr.GuoGuang;
		}else if (url.equals("agnes.operator-b.example")) {
			opr = CrOpr.YiDao;
		}else if (url.equals("agnes.operator-c.example")) {
			opr = CrOpr.MangGuo;
		}
		return opr;
	}

	/**
	 * 获取startId
	 * @return
	 */
	public String getStartId() {
		return mEnvironment.getStartId();
	}

	/**
	 * Fails when no area or operator is set, the message is null, or its serialised length exceeds
	 * RptMsg.getMAXLEN(); a length equal to the limit passes.
	 */
	private boolean checkValid(RptMsg pmsg) {
		if (mArea == null && mCopr == null) {
			TrackerLog.log(TAG, "error,report“+pmsg.getClass()+”:"
					+ "not pass area/operator when create agnes exit");
			return false;
		}
		if (pmsg == null) {
			return false;
		}
		int s = pmsg.getMsglen();
		// check message length
		int maxlen = RptMsg.getMAXLEN();
		if (s > maxlen) {
			TrackerLog.log(TAG, "report:" + pmsg.getClass() + " err slz_size:"
					+ s + ",over maxlen:" + maxlen);
			return false;
		}
		return true;
	}

	/**
	 * 获取SessionId
	 * @return
	 */
	public synchronized String getSessionId() {
		return mSessionId;
	}

	/**
	 * 上报心跳
	 */
	public void reportHeartbeat() {
		if (mHeartBeat != null) {
			// Only TV_LETV builds a heartbeat, so elsewhere this does nothing; it goes straight to
			// the processor, skipping the handler thread and checkValid.
			mMessageProcessor.procMsg(MsgOpr.SENDMSG, MsgType.Heartbeat.ordinal(), (GeneratedMessage) mHeartBeat.bldMsg());
		}
	}

	/**
	 * 获取区域
	 * @return
	 */
	public synchronized Area getArea() {
		return mArea;
	}

	/**
	 * 设置区域
	 * @param area
	 */
	public synchronized void setArea(Area area) {
		mArea = area;
	}

	public HwType getHwtype() {
		return mHwtype;
	}
	
	/**
	 * 获取平台
	 * @return
	 */
	public CrOpr getCopr() {
		return mCopr;
	}
	/*
	 * activity start,end ts report
	 */
	private void reportStartorEnd(EventType type, Activity arg) {
		// E.g. activity hash 1234 resumed at ts 5000 under start id S stores key "S_1234" with
		// page id "1234_5000"; the matching pause reads and removes it.
		if (sAppName != null && !sAppName.isEmpty()) {
			String clName = arg.getComponentName().getClassName();
			
			String ts = Long.toString(System.currentTimeMillis());
			Event event = getApp(sAppName).createEvent(type);
			event.addProp("classname", clName);
			event.addProp("agnes_sdk_msg", "1");
			String sid = getStartId();
			String acd = String.valueOf(arg.hashCode());
			String key = sid + "_" + acd;
			if (type == EventType.acStart) {
				String pid = acd + "_" + ts;
				mPageId.put(key, pid);
				event.addProp("pageid", pid);
				TrackerLog.log(TAG, "appname" + sAppName+ " activity:"+arg.getLocalClassName()+" resumed@"+ ts);
			} else {
				// A pause with no stored resume gets a null pageid.
				String pid = mPageId.get(key);
				mPageId.remove(key);
				event.addProp("pageid", pid);
				TrackerLog.log(TAG, "appname" + sAppName + " activity:"+arg.getLocalClassName()+" pause@"+ ts);
			}
			// Goes through the handler thread like every other Event.
			report(event);
		}// appname null
	}
	
	// 上报Activity被Kill掉的数据到服务器
	/**
	 * 上报数据
	 * @param arg
	 */
	public void onkill(Activity arg) {
		// Reports an acEnd for a killed activity with its stored page id; unlike the pause path it
		// adds no agnes_sdk_msg property and leaves mAcEndTime unchanged.
		if (sAppName != null && !sAppName.isEmpty()) {
			String clName = arg.getComponentName().getClassName();
			String ts = Long.toString(System.currentTimeMillis());
			TrackerLog.log(TAG, "activity:" + ts + " paused@" + ts);
			Event event = getApp(sAppName).createEvent(EventType.acEnd);
			event.addProp("classname", clName);
			String sid = getStartId();
			String acd = String.valueOf(arg.hashCode());
			String key = sid + "_" + acd;
			String pid = mPageId.get(key);
			mPageId.remove(key);
			event.addProp("pageid", pid);
			report(event);
		}// appname null
	}

	private Handler mHandler;
	private HandlerThread mHandlerThread;

	// 完成上报初始化、配置、内容等操作
	private void report(Message msg) {
		// msg.what is the MsgType ordinal set by the typed report overloads, and obj has the
		// matching class.
		MsgType type = MsgType.values()[msg.what];
		switch (type) {
		case App:
			App app = (App) msg.obj;
			// Apps get only the global sequence; event-like types below also get a per-type
			// counter.
			app.addProp(AppDataUtil.APP_SEQ_GL, 
					AppDataUtil.getAppSeqGl(app.getId()));
			doReport(MsgOpr.SENDMSG ,MsgType.App, app);
			break;
		case ItvEvent:
			ItvEvent itvEvent = (ItvEvent) msg.obj;
			doReport(MsgOpr.SENDMSG ,MsgType.ItvEvent, itvEvent);
			break;
		case Widget:
			Widget widget = (Widget) msg.obj;
			doReport(MsgOpr.SENDMSG, MsgType.Widget, widget);
			break;
		case Event:
			Event event = (Event) msg.obj;
			event.addProp(AppDataUtil.APP_SEQ_GL, 
					AppDataUtil.getAppSeqGl(event.getAppId()));
			event.addProp(AppDataUtil.APP_SEQ_MT, 
					AppDataUtil.getNumber(event.getAppId(), AppDataUtil.DATA_TYPE_EVENT));
			doReport(MsgOpr.SENDMSG, MsgType.Event, event);
			break;
		case Batch:
			Batch batch = (Batch) msg.obj;
			// Each non-null event gets its sequence numbers; a null batch still reaches doReport,
			// where checkValid rejects it.
			if(batch != null) 
			{
				List<Event> events = batch.getEvents();
				if(events != null && !events.isEmpty()) {
					for (int i = 0; i < events.size(); i++) {
						if (events.get(i) != null) {
							events.get(i).addProp(AppDataUtil.APP_SEQ_GL, 
									AppDataUtil.getAppSeqGl(events.get(i).getAppId()));
							
							events.get(i).addProp(AppDataUtil.APP_SEQ_MT, 
									AppDataUtil.getNumber(events.get(i).getAppId(), AppDataUtil.DATA_TYPE_EVENT));
						}
					} 
					batch.setEvents(events);
				}
			}
			doReport(MsgOpr.SENDMSG,MsgType.Batch, batch);
			break;
		case EvtMsg:
			EvtMsg evtMsg = (EvtMsg) msg.obj;
			evtMsg.addProp(AppDataUtil.APP_SEQ_GL, 
					AppDataUtil.getAppSeqGl(evtMsg.getAppId()));
			evtMsg.addProp(AppDataUtil.APP_SEQ_MT, 
					AppDataUtil.getNumber(evtMsg.getAppId(), AppDataUtil.DATA_TYPE_EVT_MSG));
			doReport(MsgOpr.SENDMSG , MsgType.EvtMsg, evtMsg);
			break;
		case MusicPlay:
			MusicPlay music = (MusicPlay) msg.obj;
			doReport(MsgOpr.SENDMSG, MsgType.MusicPlay, music);
			break;
		case PlayMsg:
			PlayMsg playMsg = (PlayMsg) msg.obj;
			playMsg.addProp(AppDataUtil.APP_SEQ_GL, 
					AppDataUtil.getAppSeqGl(playMsg.getAppId()));
			playMsg.addProp(AppDataUtil.APP_SEQ_MT, 
					AppDataUtil.getNumber(playMsg.getAppId(), AppDataUtil.DATA_TYPE_PLAY_MSG));
			doReport(MsgOpr.SENDMSG, MsgType.PlayMsg, playMsg);
			break;
		case VideoPlay:
			VideoPlay video = (VideoPlay) msg.obj;
			video.addProp(AppDataUtil.APP_SEQ_GL, 
					AppDataUtil.getAppSeqGl(video.getAppId()));
			video.addProp(AppDataUtil.APP_SEQ_MT, 
					AppDataUtil.getNumber(video.getAppId(), AppDataUtil.DATA_TYPE_VIDEO_PLAY));
			doReport(MsgOpr.SENDMSG, MsgType.VideoPlay, video);
			break;
		default:
			break;
		}
	}

	// 完成上报App数据的操作
	/**
	 * 上报App
	 * @param msg
	 */
	public void report(App msg) {
		// Queues the app on the report thread instead of sending it from the caller's thread.
		mHandler.sendMessage(mHandler.obtainMessage(MsgType.App.ordinal(), msg));
	}

	// 完成上报RptMsg数据的操作
	/**
	 * 
	 * @param type
	 * @param msg
	 */
	public void report(MsgType type, GeneratedMessage msg) {
		TrackerLog.log(TAG, "sending request");
		// Unlike the typed overloads, this skips the handler thread, checkValid and the proxy, and
		// uses type.getCode() rather than the ordinal.
		mMessageProcessor.procMsg(MsgOpr.SENDMSG, type.getCode(), msg);
	}
	
	/**
	 * 完成上报ItvWidget数据的操作
	 * @param msg
	 */
	public void report(Widget msg) {
		mHandler.sendMessage(mHandler.obtainMessage(MsgType.Widget.ordinal(), 
				msg));
	}

	/**
	 * 完成上报VideoPlay数据的操作
	 * @param msg
	 */
	public void report(VideoPlay msg) {
		mHandler.sendMessage(mHandler.obtainMessage(MsgType.VideoPlay.ordinal(), 
				msg.clone()));
	}
	
	/**
	 * 完成上报MusicPlay数据的操作
	 * @param msg
	 */
	public void report(MusicPlay msg) {
		mHandler.sendMessage(mHandler.obtainMessage(MsgType.MusicPlay.ordinal(), 
				msg.clone()));
	}
	
	/**
	 * 上报批量消息
	 * @param msg
	 */
	public void report(Batch msg) {
		mHandler.sendMessage(mHandler.obtainMessage(MsgType.Batch.ordinal(), 
				msg));
	}
	
	/**
	 * 完成上报ItvEvent数据操作
	 * @param msg
	 */
	public void report(ItvEvent msg) {
		mHandler.sendMessage(mHandler.obtainMessage(MsgType.ItvEvent.ordinal(), 
				msg));
	}
	
	/**
	 * 完成上报EvtMsg数据操作
	 * @param msg
	 */
	public void report(EvtMsg msg) {
		mHandler.sendMessage(mHandler.obtainMessage(MsgType.EvtMsg.ordinal(), 
				msg));
	}
	/**
	 * 完成上报PlayMsg数据操作
	 * @param msg
	 */
	public void report(PlayMsg msg) {
		mHandler.sendMessage(mHandler.obtainMessage(MsgType.PlayMsg.ordinal(), 
				msg));
	}
	
	/**
	 * 完成上报Event数据的操作
	 * @param msg
	 */
	public void report(Event msg) {
		mHandler.sendMessage(mHandler.obtainMessage(MsgType.Event.ordinal(), 
				msg));
	}

	// 完成真正的上传数据的操作
	private void doReport(MsgOpr opr ,MsgType type, RptMsg rmsg) {
		// Valid messages go to the proxy first; a proxy exception falls through to the local
		// processor, so the message is still sent.
		TrackerLog.sdkLog(TAG, "deReport type : " + type);
		// 检查数据是否有效
		if (checkValid(rmsg)) {
			if (mEuiProxy != null) {
				try {
					mEuiProxy.reportMessage(type, rmsg);
					return;
				} catch (Exception e) {
					TrackerLog.error(TAG, e.toString());
				}
			}
			mMessageProcessor.procMsg(opr, type.ordinal(), (GeneratedMessage) rmsg.bldMsg());
		}
	}

	public void sendItvMsg() {
		mMessageProcessor.procMsg(MsgOpr.SENDITVMSG, 0, null);
	}
	
	/**
	 * 高优先级的发送接口
	 * @return
	 */
	public boolean canSendHigh() {
		// High priority needs only some network.
		return mEnvironment.getNetwork().isNetworkAvaiable();
	}

	/**
	 * 中优先级的发送接口
	 * @return
	 */
	public boolean canSendMedium() {
		// sendCond 0 allows any network, 1 allows only wifi or ethernet, and any other value
		// blocks sending.
		boolean bSend = false;
		int sendCond = mEnvironment.getSendCond();
		if (sendCond == 0) {
			bSend = canSendHigh();
		} else if (sendCond == 1) {
			if (mEnvironment.getNetwork().isWifiConnected()
					|| mEnvironment.getNetwork().isEthernetConnected()) {
				bSend = true;
			}
		}
		return bSend;
	}

	/**
	 * 低优先级的发送接口
	 * @return
	 */
	public boolean canSendLow() {
		// Uses the same rules as canSendMedium.
		boolean bSend = false;
		int sendCond = mEnvironment.getSendCond();
		if (sendCond == 0) {
			bSend = canSendHigh();
		} else if (sendCond == 1) {
			if (mEnvironment.getNetwork().isWifiConnected()
					|| mEnvironment.getNetwork().isEthernetConnected()) {
				bSend = true;
			}
		}
		return bSend;
	}

	/**
	 * 获取地区
	 * @return
	 */
	public String getRegion() {
		// Never returns null; an unset region becomes "".
		if(mRegion == null) {
			mRegion = "";
		}
		return mRegion;
	}
	
	/**
	 * 设置地区
	 * @param region
	 */
	public void setRegion(String region) {
		mRegion = region;
	}
	
	/**
	 * Default 5*1024 = 5120.
	 */
	private long cmpsthreshhold = 5*1024;   //cmps check threshold
	
	/**
	 * 设置cmps阈值
	 * @param cmps
	 */
	public void setCmpsThreshhold(long cmps){
		cmpsthreshhold = cmps;
	}
	
	/**
	 * 获取cmps阈值
	 * @return
	 */
	public long getCmpsThreshhold(){
		return cmpsthreshhold;
	}
	
	/**
	 * Set true only when the TV domain lookup returns a non-empty domain.
	 */
	private boolean isGetAdress = false;
	/**
	 * 获取地址
	 * @return
	 */
	public boolean getIsGetAdress(){
		return isGetAdress;
	}
}
