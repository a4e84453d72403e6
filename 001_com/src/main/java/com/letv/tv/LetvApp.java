/*
 * Keeps app-wide state for the TV client in static fields and persists part of it to
 * SharedPreferences obtained through PrefsUtils, which each persisting method initializes with the
 * given Context before use. Object values are stored by Java serialization, encoded with Base64
 * and saved as strings; the matching readers decode the same way and return null on any failure.
 * Lists such as live channels and menus are cached in static fields after a save or read, so later
 * getters skip storage, while daily program lists are kept per channel and date in their own
 * preference file. On startup the application initializes the player and records the screen size
 * and density in AppState.
 */
package com.letv.tv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.letv.core.LetvCoreApp;
import com.letv.core.log.Logger;
import com.letv.core.utils.SerializeUtils;
import com.letv.core.utils.DeviceUtils;
import com.letv.core.utils.PrefsUtils;
import com.letv.tv.model.CodeInfo.HaveStream;
import com.letv.tv.model.LiveTVChannelInfo;
import com.letv.tv.model.MenuResponse;
import com.letv.tv.model.RecommendResponse;
import com.letv.tv.model.StreamCode;
import com.letv.tv.model.TVChannelProgram;
import com.letv.tv.model.TVChannelProgramList;
import com.letv.tv.model.TagResponse;
import com.letv.tv.player.init.PlayerInitializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 应用程序自定义app
 */
public class LetvApp extends LetvCoreApp {

	/**
	 * Shared by the serializing readers and writers, each of which reassigns it to the file it is
	 * about to use, so its value after a call depends on whichever helper ran last.
	 */
	private  static SharedPreferences preferences;

	/**
	 * Held only in memory: set and returned by the plain setters below and never written to
	 * storage, so it is empty again in a new process.
	 */
	private static ArrayList<StreamCode> streamCodes;
	private static ArrayList<HaveStream> haveStreams;

	private static int channelIndex;
	private static int menuSelect;
	private static int playStatus;
	private static int playMode;
	private static int historyCount;
    private static int lastPlayIndex;
	public static int launchCount;
	private static String appToken;
	private static int updateFlag;
	/**
	 * Memory caches for lists that are also written to "maindata"; getMenuList refills menuList
	 * from storage while it is null, whereas recommendList and tagList are only assigned when
	 * saved.
	 */
	private static ArrayList<MenuResponse> menuList;
	private static List<RecommendResponse> recommendList;
	private static List<TagResponse> tagList;

	static Logger log = new Logger("LetvApp");
	

	public static String typeOne = "1";
	public static String typeTwo = "2";
	public static String typeThree = "3";
	public static boolean defaultOn = true;


	/**
	 * Cache for the channel list; null means not yet loaded, and getLiveChannels retries the
	 * storage read on every call while it stays null, for example when nothing was ever saved.
	 */
	private static ArrayList<LiveTVChannelInfo> liveChannels = null;
	/**
	 * Overwritten by each getCurrentChannel call, which always rereads storage rather than using
	 * this value.
	 */
	private static LiveTVChannelInfo currentChannel = null;

	private static TVChannelProgramList programList = null;
	private static ArrayList<TVChannelProgram> programs = null;
	private static String channelCode = null;
	private static String menuCode = null;
	/**
	 * -1 marks "not set" for these three; only pricePackageType uses it to decide whether to read
	 * storage.
	 */
	private static int pageIndex = -1;
	private static int vipState = -1;
	private static int pricePackageType = -1;
	public static boolean defaultOff = false;
	private static boolean localFlag = false;

	static {
		// Sets logging fields inherited from LetvCoreApp once, when the class loads, which happens
		// before any instance's onCreate.
		logLevel = 4;
		debugMode = false;
	}

	public static int getVipState() {
		return vipState;
	}

	/**
	 * Reads the Base64 string stored under filename in "maindata", decodes it and deserializes one
	 * object. Returns null when the key is absent or when decoding or readObject throws, the
	 * exception only being logged. Callers cast the result, so a stored value of another type
	 * would fail at their cast, not here.
	 */
	private static Object readSerializable(Context context, String filename) {
		Object object = null;
		PrefsUtils.init(context);
		preferences = PrefsUtils.getPreferences("maindata");
		String string = preferences.getString(filename, null);
		if (string != null) {
			ByteArrayInputStream bais = null;
			ObjectInputStream ois = null;
			try {
				byte[] base64 = Base64.decode(string.toString(), Base64.DEFAULT);  
				bais = new ByteArrayInputStream(base64);
				ois = new ObjectInputStream(bais);
				object = ois.readObject();
			} catch (Exception e) {
				log.debug("---" + e);
			} finally {
				try {
					if (bais != null) {
						bais.close();
					}
					if (ois != null) {
						ois.close();
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
		return object;
	}
	
	/**
	 * Reverses saveProgramList: loadProgramBytes yields the byte array stored for the channel and
	 * date, and SerializeUtils turns it back into the list. Returns null for a null id or date, a
	 * missing key or a failed read. Synchronized on the class together with saveProgramList, so a
	 * load never interleaves with the delete-then-write of a save.
	 */
	public synchronized static ArrayList<TVChannelProgram> loadPrograms(Context context,
			Integer channelId, String programDate) {
		byte[] bs = loadProgramBytes(context, channelId, programDate);
		ArrayList<TVChannelProgram> programs = null;
		if (bs != null) {
			programs = (ArrayList<TVChannelProgram>) SerializeUtils.toObject(bs);
		}
		return programs;
	}


	public static void setVipState(int vipState) {
		LetvApp.vipState = vipState;
	}


	/**
	 * Stored in "maindata" under mIndexChannelId; commit writes synchronously, so the value is on
	 * disk when the method returns.
	 */
	public static void saveIndexChannelId(final int ndexChannelId,Context context) {
        PrefsUtils.init(context);
        SharedPreferences.Editor editor = PrefsUtils.getPreferences("maindata").edit();
		editor.putInt("mIndexChannelId",ndexChannelId);
		editor.commit();
	}

	/**
	 * Updates the cached value and the stored copy together, so getPricePackageType returns the
	 * new value at once without reading storage.
	 */
	public static void setPricePackageType(Context context, int pricePackageType) {
		LetvApp.pricePackageType = pricePackageType;
		PrefsUtils.init(context);
		SharedPreferences.Editor spProgram = PrefsUtils.getPreferences(null).edit();
		spProgram.putInt("price_package_type", pricePackageType);
		spProgram.commit();
	}

	public static void saveCacheTime(Context context,long time) {
		PrefsUtils.init(context);
		SharedPreferences.Editor editor = PrefsUtils.getPreferences("maindata").edit();
		editor.putLong("cachetime",time);
		editor.commit();
	}

	/**
	 * Kept under its own key, apart from the full channel list, and read back by
	 * getCurrentChannel; the static currentChannel is not touched here.
	 */
	public static void saveChannelInfo(Context context, LiveTVChannelInfo infoBean) {

		String filename = "live_channel_info_index";
		writeSerializable(context, filename, infoBean);
	}

	/**
	 * Nothing is stored when any argument is null or SerializeUtils.toBytes returns null. The list
	 * goes through two encodings: SerializeUtils makes a byte array, which is then written as a
	 * serialized object and Base64-encoded, matching the cast to byte[] in loadProgramBytes. After
	 * a save, the channel's only entry is the one just written.
	 */
	public synchronized static void saveProgramList(Context context,
			Integer channelId, String programDate,
			ArrayList<TVChannelProgram> programs) {
		if (programs == null || channelId == null || programDate == null)
			return;
		byte[] bs = SerializeUtils.toBytes(programs);
		if (bs == null) {
			return;
		}
		ByteArrayOutputStream baos = null;
		ObjectOutputStream oos = null;
		try {
			//删除之前频道存储的数据
			PrefsUtils.init(context);
		    preferences = PrefsUtils.getPreferences("letv_program_file");
			 SharedPreferences.Editor edit = preferences.edit();
			 Map<String, ?> all = preferences.getAll();
			 if(all != null){
				 Set<String> keySet = all.keySet();
				 for (String key : keySet) {
					 // A plain substring test on the whole key, date part included: for channelId
					 // 2, a key for channel 12, or any key whose date text contains the digit 2,
					 // is removed as well.
					 if(key.contains(""+channelId)){
						 edit.remove(key);
					 }
				}
				 // The removals are committed before the new entry is encoded, so an IOException
				 // while writing leaves the channel with no stored program list at all.
				 edit.commit();
			 }
		
			// Same "<channelId>-<programDate>" format that readProgramObject builds, so both sides
			// must change together.
			String key = channelId + "-" + programDate;
			PrefsUtils.init(context);
			preferences = PrefsUtils.getPreferences("letv_program_file");
            baos = new ByteArrayOutputStream();   
            oos = new ObjectOutputStream(baos);   
            oos.writeObject(bs);   
            String tem = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);   
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, tem);
            editor.commit();
		} catch (IOException e) {
			log.debug("---" + e);
		} finally {
			try {
				if (baos != null) {
					baos.close();
				}
				if (oos != null) {
					oos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Inverse of readSerializable: serializes the object, Base64-encodes the bytes and commits
	 * them to "maindata" under filename. An IOException, which includes a non-serializable element
	 * inside a list, is logged and leaves the previously stored value unchanged because the editor
	 * is never committed.
	 */
	private static void writeSerializable(Context context, String filename,
			Object object) {
		ByteArrayOutputStream baos = null;
		ObjectOutputStream oos = null;
		try {
			PrefsUtils.init(context);
			preferences = PrefsUtils.getPreferences("maindata");
            baos = new ByteArrayOutputStream();   
            oos = new ObjectOutputStream(baos);   
            oos.writeObject(object);   
            String tem = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);   
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(filename, tem);
            editor.commit();

		} catch (IOException e) {
			log.debug("---" + e);
		}finally {
			try {
				if (baos != null) {
					baos.close();
				}
				if (oos != null) {
					oos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A null list is ignored, keeping both the cache and the stored copy; otherwise the cache is
	 * replaced first, so getLiveChannels returns the new list even if the write then fails.
	 */
	public static void saveLiveChannels(Context context, ArrayList<LiveTVChannelInfo> channels) {
		if (channels != null) {
		liveChannels = channels;
		String filename = "live_channel_info";
		writeSerializable(context, filename, liveChannels);
		}
	}

	/**
	 * The save time goes into main_recommendtime and is committed before the list is written, so
	 * the timestamp is updated even if serialization then fails.
	 */
	public static void saveRecommend(Context context, List<RecommendResponse> listinfo) {
		if (listinfo != null) {
		recommendList = listinfo;
		PrefsUtils.init(context);
		SharedPreferences.Editor editor = PrefsUtils.getPreferences("maindata").edit();
		editor.putLong("main_recommendtime",System.currentTimeMillis());
		editor.commit();
		String filename = "main_recommend";
		writeSerializable(context, filename, recommendList);
		}
	}

	/**
	 * The "playofforon" file holds the playback switches: currentplay here, nextplay and
	 * restartstate below.
	 */
	public static void setCurrentPlay(Context context,boolean isPlay) {
		PrefsUtils.init(context);
		SharedPreferences.Editor editor = PrefsUtils.getPreferences("playofforon").edit();
		editor.putBoolean("currentplay",isPlay);
		editor.commit();
	}

	public static void setAppToken(String appToken) {
		LetvApp.appToken = appToken;
	}

	public static void setStreamCodes(ArrayList<StreamCode> streamCodes) {
		LetvApp.streamCodes = streamCodes;
	}

	public static void setWelcomeActivityCome(boolean welcomeActivityCome,Context context) {
		PrefsUtils.init(context);
		SharedPreferences.Editor editor = PrefsUtils.getPreferences("maindata").edit();
		editor.putBoolean("isWelcomeActivityCome", welcomeActivityCome);
		editor.commit();
	}

	public static boolean isWelcomeActivityCome(Context context) {
	    PrefsUtils.init(context);
	    SharedPreferences sharedPreferences = PrefsUtils.getPreferences("maindata");
		return sharedPreferences.getBoolean("isWelcomeActivityCome", false);
	}

	public static int getPageIndex() {
		return pageIndex;
	}

	/**
	 * Answers 1 when nothing was saved. Kept in the file PrefsUtils returns for a null name, as
	 * are price_package_type and isPlayhistoryDel, not in "maindata".
	 */
	public static int getChannelPos(Context context) {
		PrefsUtils.init(context);
		SharedPreferences sharedPreferences = PrefsUtils.getPreferences(null);
		return sharedPreferences.getInt("channelPos", 1);
	}

	public static void setPageIndex(int pageIndex) {
		LetvApp.pageIndex = pageIndex;
	}

	public static void saveChannelPos(int channelPos,Context context) {
		PrefsUtils.init(context);
		SharedPreferences.Editor editor = PrefsUtils.getPreferences(null).edit();
		editor.putInt("channelPos",channelPos);
		editor.commit();
	}
	public static void saveMenu(Context context, ArrayList<MenuResponse> infoBean) {
		if (infoBean != null) {
		menuList = infoBean;
		String filename = "main_menu";
		writeSerializable(context, filename, menuList);
		}
	}

	/**
	 * Same order as saveRecommend: the main_tagtime stamp is committed first, then the list is
	 * serialized under main_tag.
	 */
	public static void saveTag(Context context, List<TagResponse> tagListinfo) {
		if (tagListinfo != null) {
		tagList = tagListinfo;
		PrefsUtils.init(context);
		SharedPreferences.Editor editor = PrefsUtils.getPreferences("maindata").edit();
		editor.putLong("main_tagtime",System.currentTimeMillis());
		editor.commit();
		String filename = "main_tag";
		writeSerializable(context, filename, tagList);
		}
	}

	public static void saveNextPlay(Context context,boolean isPlay) {
		PrefsUtils.init(context);
		SharedPreferences.Editor editor = PrefsUtils.getPreferences("playofforon").edit();
		editor.putBoolean("nextplay", isPlay);
		editor.commit();
	}

	public static void setChannelCode(String channelCode) {
		LetvApp.channelCode = channelCode;
	}

	public static void setHaveStreams(ArrayList<HaveStream> haveStreams) {
		LetvApp.haveStreams = haveStreams;
	}

	public static void setRestartState(boolean restartState,Context context) {
		PrefsUtils.init(context);
		SharedPreferences.Editor editor = PrefsUtils.getPreferences("playofforon").edit();
		editor.putBoolean("restartstate",restartState);
		editor.commit();
	}

	/**
	 * 加载节目单列表数据
	 */
	private synchronized static byte[] loadProgramBytes(Context context,
			Integer channelId, String programDate) {
		if ((channelId == null) || (programDate == null)) {
			return null;
		}
		// The stored object is cast to byte[]; only readProgramObject's own exceptions are caught,
		// so a value of another type under the key would throw ClassCastException from here.
		return (byte[])readProgramObject(context, channelId, programDate);
	}

	/**
	 * Reads storage only while the cache holds -1, then keeps the value. Example: with nothing
	 * saved, the first call caches 9, and later calls return 9 without reading until
	 * setPricePackageType changes it.
	 */
	public static int getPricePackageType(Context context) {
		if(pricePackageType == -1){
			PrefsUtils.init(context);
			SharedPreferences sharedPreferences = PrefsUtils.getPreferences(null);
			pricePackageType = sharedPreferences.getInt("price_package_type", 9);
		}
		return pricePackageType;
	}

	/**
	 * Same decoding as readSerializable, but from "letv_program_file" under
	 * "<channelId>-<programDate>", for example "7-" followed by the date text; returns null when
	 * the key is missing or decoding fails.
	 */
	private static Object readProgramObject(Context context, Integer channelId, String programDate) {
		Object object = null;
		String key = channelId+"-"+programDate;
		PrefsUtils.init(context);
		preferences = PrefsUtils.getPreferences("letv_program_file");
		String string = preferences.getString(key, null);
		if (string != null) {
			ByteArrayInputStream bais = null;
			ObjectInputStream ois = null;
			try {
				byte[] base64 = Base64.decode(string.toString(), Base64.DEFAULT); 
				bais = new ByteArrayInputStream(base64);
				ois = new ObjectInputStream(bais);
				object = ois.readObject();
			} catch (Exception e) {
				log.debug("---" + e);
			} finally {
				try {
					if (bais != null) {
						bais.close();
					}
					if (ois != null) {
						ois.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return object;
	}

	public static String getAppToken() {
		return appToken;
	}

	public static void setUpdateFlag(int updateFlag) {
		LetvApp.updateFlag = updateFlag;
	}

	public static void setMenuCode(String menuCode) {
		LetvApp.menuCode = menuCode;
	}

	public static int getUpdateFlag() {
		return updateFlag;
	}

	/**
	 * Reads storage only while the cache is null; a successful read, or an earlier
	 * saveLiveChannels, fills the cache for later calls.
	 */
	public static ArrayList<LiveTVChannelInfo> getLiveChannels(Context context) {
		if (liveChannels == null) {
			String filename = "live_channel_info";
			liveChannels = (ArrayList<LiveTVChannelInfo>) readSerializable(
					context, filename);
		}
		return liveChannels;
	}

	public static void setChannelIndex(int channelIndex) {
		LetvApp.channelIndex = channelIndex;
	}

	public static int getChannelIndex() {
		return channelIndex;
	}

	/**
	 * Always rereads storage, so it returns null when saveChannelInfo was never called or the
	 * stored value cannot be read.
	 */
	public static LiveTVChannelInfo getCurrentChannel(Context context) {
		String filename = "live_channel_info_index";
		currentChannel = (LiveTVChannelInfo) readSerializable(context, filename);
		return currentChannel;
	}

	public static void setLastPlayIndex(int lastPlayIndex) {
		LetvApp.lastPlayIndex = lastPlayIndex;
	}

	public static int getLastPlayIndex() {
		return lastPlayIndex;
	}

	/**
	 * Never returns null: when storage has nothing readable, an empty list is created and cached,
	 * and later calls return that same list without reading storage until saveMenu replaces it.
	 */
	public static ArrayList<MenuResponse> getMenuList(Context context) {
		if (menuList == null) {
			String filename = "main_menu";
			menuList = (ArrayList<MenuResponse>) readSerializable(context, filename);;
		}
		if (menuList == null) {
			menuList = new ArrayList<MenuResponse>();
		}
		return menuList;
	}

	public static void setMenuSelect(int menuSelect) {
		LetvApp.menuSelect = menuSelect;
	}

	public static int getMenuSelect() {
		return menuSelect;
	}

	public static void setPlayStatus(int playStatus) {
		LetvApp.playStatus = playStatus;
	}

	/**
	 * A null context skips storage and answers true, the same as the stored default.
	 */
	public static boolean isCurrentPlay(Context context) {
		if(context == null){
			return true;
		}else{
			PrefsUtils.init(context);
			SharedPreferences sharedPreferences = PrefsUtils.getPreferences("playofforon");
			return sharedPreferences.getBoolean("currentplay", true);
		}
	}

	public static int getPlayStatus() {
		return playStatus;
	}

	public static void setPlayMode(int playMode) {
		LetvApp.playMode = playMode;
	}

	public static boolean isRestartState(Context context) {
		PrefsUtils.init(context);
		SharedPreferences sharedPreferences = PrefsUtils.getPreferences("playofforon");
		return sharedPreferences.getBoolean("restartstate",false);
	}

	public static int getPlayMode() {
		return playMode;
	}

	public static void setLaunchCount(int launchCount) {
		LetvApp.launchCount = launchCount;
	}

	public static boolean isPlayhistoryDel(Context context) {
		PrefsUtils.init(context);
		SharedPreferences sharedPreferences = PrefsUtils.getPreferences(null);
		return sharedPreferences.getBoolean("isPlayhistoryDel", false);
	}

	public static ArrayList<StreamCode> getStreamCodes() {
		return streamCodes;
	}

	public static void setHistoryCount(int historyCount) {
		LetvApp.historyCount = historyCount;
	}

	/**
	 * Writes false, the same value isPlayhistoryDel answers when nothing is stored.
	 */
	public static void clearPlayhistoryDel(Context context) {
		PrefsUtils.init(context);
		SharedPreferences.Editor editor = PrefsUtils.getPreferences(null).edit();
		editor.putBoolean("isPlayhistoryDel", false);
		editor.commit();
	}

	public static ArrayList<HaveStream> getHaveStreams() {
		return haveStreams;
	}

	public static boolean isNextPlay(Context context) {
		PrefsUtils.init(context);
		SharedPreferences sharedpreference = PrefsUtils.getPreferences("playofforon");
		
		// Answers false whenever DeviceUtils.isSupported() is false, whatever saveNextPlay stored;
		// otherwise the stored value, true by default.
		return !DeviceUtils.isSupported() ? false : sharedpreference.getBoolean("nextplay", true);
	}


	public static String getChannelCode() {
		return channelCode;
	}

	public static String getMenuCode() {
		return menuCode;
	}

	public static int getHistoryCount() {
		return historyCount;
	}
    /**
     * Runs the superclass setup first, then initializes the player with the inherited appContext,
     * then copies the display's height, width and density into AppState.
     */
    @Override
	public void onCreate() {
        super.onCreate();
        PlayerInitializer.init(appContext);


		DisplayMetrics dm = new DisplayMetrics();
		dm = getApplicationContext().getResources().getDisplayMetrics();

		AppState.screenHeight = dm.heightPixels;
		AppState.screenWidth  = dm.widthPixels;
		AppState.densityDpi  = dm.densityDpi;
    }

	/** When the user chose not to be reminded of the recommended app (RecommendAppFrag). */
	private static long recommendAppTime;

	public static void setRecommendAppTime(long time) {
		recommendAppTime = time;
	}

	/** The speed test's verdict: a fast line plays the higher streams (VelocimetryActivity). */
	public static void setHighSpeed(Context context, boolean isHighSpeed) {
		PrefsUtils.init(context);
		// Both speed flags live in "velocimetry" under separate keys, highspeed here and
		// livehighspeed for live playback.
		PrefsUtils.getPreferences("velocimetry").edit().putBoolean("highspeed", isHighSpeed).commit();
	}

	public static void setLiveHighSpeed(Context context, boolean isHighSpeed) {
		PrefsUtils.init(context);
		PrefsUtils.getPreferences("velocimetry").edit().putBoolean("livehighspeed", isHighSpeed).commit();
	}

	/** The report platform code (P3) the terminal config answers (TerminalManageDAO); 0 until then. */
	private static int p3;

	public static int getP3() {
		return p3;
	}

	public static void setP3(int value) {
		p3 = value;
	}

	/** Where the purchase page was opened from (1 the player, ... 5; 0 none); its success page routes by it. */
	private static int purchaseFrom;

	public static int getPurchaseFrom() {
		return purchaseFrom;
	}

	public static void setPurchaseFrom(int from) {
		purchaseFrom = from;
	}

	/** Whether the main screen runs under the given one (a page opened from outside has none). */
	public static boolean isMainLaunched(android.app.Activity activity) {
		// True when another activity sits below this one in its task; false for a null activity or
		// for the task root.
		return activity != null && !activity.isTaskRoot();
	}

	/** The lottery times left and the page id the renew page hands to the lottery page. */
	private static int leftTimes;
	private static String pageId;

	public static void setLeftTimes(int times) {
		leftTimes = times;
	}

	public static void setPageId(String id) {
		pageId = id;
	}

	public static String getPageId() {
		return pageId;
	}

	/** The record page deleted the history record the history page opened it with. */
	public static boolean isHistoryRecordDeleted(Context context) {
		PrefsUtils.init(context);
		return PrefsUtils.getPreferences("maindata").getBoolean("historyRecordDeleted", false);
	}

	public static void setHistoryRecordDeleted(Context context, boolean deleted) {
		PrefsUtils.init(context);
		PrefsUtils.getPreferences("maindata").edit().putBoolean("historyRecordDeleted", deleted).commit();
	}

	/**
	 * Writes false through setHistoryRecordDeleted, the same value isHistoryRecordDeleted answers
	 * when nothing is stored.
	 */
	public static void clearHistoryRecordDeleted(Context context) {
		setHistoryRecordDeleted(context, false);
	}

	/*
	 * The oldest player's state: the stream the user chose (code and name), and the row chosen in
	 * each of its menu's columns (stream, picture scale, help, skip titles, bullet comments,
	 * preview).
	 */
	private static String selectedStream;
	private static String selectedStreamName;
	private static int streamIndex;
	private static int scaleIndex;
	private static int helpIndex;
	private static int autoSkipIndex;
	private static int danmakuIndex;
	private static int previewIndex;

	public static String getSelectedStream() {
		return selectedStream;
	}

	public static void setSelectedStream(String stream) {
		selectedStream = stream;
	}

	public static String getCurrentStreamName() {
		return selectedStreamName;
	}

	public static void setSelectedStreamName(String name) {
		selectedStreamName = name;
	}

	public static int getStreamIndex() {
		return streamIndex;
	}

	public static void setStreamIndex(int index) {
		streamIndex = index;
	}

	public static int getScaleIndex() {
		return scaleIndex;
	}

	public static void setScaleIndex(int index) {
		scaleIndex = index;
	}

	public static int getHelpIndex() {
		return helpIndex;
	}

	public static void setHelpIndex(int index) {
		helpIndex = index;
	}

	public static int getAutoSkipIndex() {
		return autoSkipIndex;
	}

	public static void setAutoSkipIndex(int index) {
		autoSkipIndex = index;
	}

	public static int getDanmakuIndex() {
		return danmakuIndex;
	}

	public static void setDanmakuIndex(int index) {
		danmakuIndex = index;
	}

	public static int getPreviewIndex() {
		return previewIndex;
	}

	public static void setPreviewIndex(int index) {
		previewIndex = index;
	}
}
