/*
 * Holds the ad configuration in one lazily created instance: fixed base settings such as server
 * addresses and paths, each with a debug and a release variant, plus a map from composite lookup
 * keys to ark values. The constructor fills both maps with built-in defaults. setContext then
 * loads previously stored ark data from SharedPreferences and passes it to setArkValues, which
 * replaces the built-in map and switches key building to the downloaded scheme. getArkByQueryParam
 * builds keys from a request's client info and ad type. A second preference store keeps debug log
 * lines, which are written on a single-thread executor, trimmed as they grow, and posted by
 * sendLogs.
 */
package com.letv.adlib.model.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.letv.adlib.apps.types.LetvAppsType;
import com.letv.adlib.devices.types.DeviceType;
import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.video.BaseClientInfo;
import com.letv.adlib.model.video.CommonClientInfo;
import com.letv.adlib.model.video.MobileAppClientInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 配置信息工具类。
 * 
 * 
 */
public class ConfigurationUtil {
    
    private static final String TAG = "ConfigurationUtil";

    private static final String adMasterDomain = "admaster.com.cn";

    private static final String adSdkVer = "aps_tv_2.1.0.2"; 
    
    /**
     * Created on the first getInstance call; getInstance is synchronized, so two threads cannot
     * each construct one.
     */
    private static ConfigurationUtil _instance = null;
    
    /**
     * Preference store for downloaded ark data. It stays null until setContext gets a non-null
     * context, so data accepted before then lives only in memory.
     */
    private SharedPreferences spDb = null;
    
    /**
     * Preference store of log lines keyed by time. While it is null, clearLogs, sendLogs and
     * doStore do nothing.
     */
    SharedPreferences logDb = null;
    
    /**
     * Used both as the preference file name and as the key that holds the raw downloaded ark
     * string.
     */
    private static final String storedDbName = "ark_config";
    
    private static final String logsDbName = "ark_debug_logs";
    
    /**
     * A single worker thread, so log writes and trims run one at a time in submission order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    
    private Thread nativeLogThread = null;
    
    /**
     * Caches filled on the first call to the matching getter. Changing isDebug later does not
     * change a value that is already cached.
     */
    private String arkDomain = null;
    private String arkShow = null;
    private String arkPreview = null;
    private String dcDomain = null;
    private String g3Domain = null;
    private String adMasterConfPath = null;
    private Map<String,String> adBaseConfig;
    private Map<String,String> adArkMap;
    /**
     * False until setArkValues accepts data; it selects the key scheme in buildArkKey and
     * getArkByQueryParam.
     */
    private Boolean hasDownload = false;
    
    public final String newUser24hNoAdCode = "110001";
    
    /**
     * Never changed in this class; getAVDTimerTick returns it as is.
     */
    private int avdTickDur = 100;

    /**
     * 构建ark的key,是否已下载远程数据时规则不同。
     * 
     * @param deviceId
     * @param appPf
     * @param azType
     * @return
     */
    private String buildArkKey(String deviceId, String appPf, String azType) {
        // With downloaded data the key is just the ad type, with every in-player type folded into
        // "c". Otherwise the key is deviceId_appPf, plus _azType for ad types outside the player.
        // For example, device "d", app "a" and non-player type "3" give "d_a_3".
        ARKDebugManager.showArkDebugInfo("TAG::buildArkKey - deviceType - " + deviceId + "  appType - " + appPf + " azType - " + azType + " hasDownload - " + hasDownload);
        String result = null;
        //构建ark的key
        if(hasDownload){
            //播放器内广告统一使用c
            if(AdReqUrlUtil.isInPlayerAd(azType)){
                ARKDebugManager.showArkDebugInfo("ConfigurationUtil::buildArkKey - isInPlayerAd (return - c)");
                // All in-player ad types share the single downloaded entry stored under "c".
                azType= "c";
            }
            result = azType;
        }else{
            result = deviceId + "_" + appPf;
            //非播放器内广告，则在ArkKey后拼装azType
            if(!AdReqUrlUtil.isInPlayerAd(azType)){ 
                // In-player ads keep the shorter device_app key.
                result = result + "_"+azType;
            }
            ARKDebugManager.showArkDebugInfo("ConfigurationUtil::buildArkKey - return - key - " + result);
        }
        return result;
    }
    
    private ConfigurationUtil() {
        // 初始化生成ark值的数据
        initArkValues();
    }
    
    /**
     * 获取一个实例。
     * 
     * 
     * @return
     */
    public synchronized static ConfigurationUtil getInstance() {
        if (_instance == null) {
            _instance = new ConfigurationUtil();
        }
        return _instance;
    }
    
    /**
     * 初始化数据。
     */
    private void initArkValues() {
        // Each map is filled only while it is null, so ark data already installed by setArkValues
        // is never overwritten here.
        ARKDebugManager.showArkDebugInfo( "ConfigurationUtilinitArkValues - entry");
        //调试数据，存储调试地址、poster、focus位置ID、arkid
        if(adBaseConfig==null){
            // Each setting is stored twice; readBaseConfig picks the debug_ variant when isDebug
            // is true.
            adBaseConfig = new HashMap<String,String>();
            adBaseConfig.put("debug_X60_tv_poster", "283"); //X60 tv poster
            adBaseConfig.put("debug_offline_tv_poster", "poster.data");
            adBaseConfig.put("debug_offline_tv_focus", "focus.data");
            adBaseConfig.put("debug_arkdomain", "adserver-staging.example");
            adBaseConfig.put("debug_arkshow", "http://adserver-staging.example/s?");
            adBaseConfig.put("debug_arkpreview", "http://adserver-staging.example/p?");
            adBaseConfig.put("debug_dcdomain", "http://collector-dev.example/va/?");
            adBaseConfig.put("debug_g3Domain", "cdn.example");
            adBaseConfig.put("debug_adMasterPath", "http://adserver.example/mma/5.4/sdkconfig.xml");
            //正式数据
            adBaseConfig.put("X60_tv_poster", "160"); //X60 tv poster
            adBaseConfig.put("offline_tv_poster", "poster.data");
            adBaseConfig.put("offline_tv_focus", "focus.data");
            adBaseConfig.put("arkdomain", "adserver.example");
            adBaseConfig.put("arkshow", "http://adserver.example/s?");
            adBaseConfig.put("arkpreview", "http://adserver.example/p?");
            adBaseConfig.put("dcdomain", "http://collector.example/va/?");
            adBaseConfig.put("g3Domain", "cdn.example");
            adBaseConfig.put("adMasterPath", "http://adserver.example/mma/5.4/sdkconfig.xml");
        }
        //根据Channel和AzType获取不同的ARK值。  （CHL - 广告渠道； AzType - 广告类型）
        if(adArkMap ==null){
            // Keys follow the scheme that getArkByQueryParam builds when there is no downloaded
            // data: an optional other_ prefix, then device_app, an optional ad type or channel,
            // and _l for live streams.
            adArkMap = new HashMap<String,String>();
            //视频列表
            adArkMap.put("other_tv_letvVideo", "454");
            adArkMap.put("other_tv_letvVideo_1", "442");
            adArkMap.put("other_tv_letvVideo_2", "425");
            adArkMap.put("other_tv_letvVideo_3", "443");
            adArkMap.put("other_tv_letvVideo_4", "444");
            adArkMap.put("other_tv_letvVideo_5", "445");
            adArkMap.put("other_tv_letvVideo_9", "446");
            adArkMap.put("other_tv_letvVideo_11", "447");
            adArkMap.put("other_tv_letvVideo_14", "448");
            adArkMap.put("other_tv_letvVideo_16", "449");
            adArkMap.put("other_tv_letvVideo_20", "450");
            adArkMap.put("other_tv_letvVideo_22", "451");
            adArkMap.put("other_tv_letvVideo_23", "452");
            adArkMap.put("other_tv_letvVideo_34", "453");
            //电视直播
            adArkMap.put("c1_living_l", "427");
            adArkMap.put("c1s_living_l", "428");
            adArkMap.put("c1a_living_l", "429");
            adArkMap.put("c1b_living_l", "430");
            adArkMap.put("c2_living_l", "431");
            adArkMap.put("t1s_living_l", "432");
            adArkMap.put("newc1s_living_l", "433");
            adArkMap.put("s40_living_l", "434");
            adArkMap.put("gs39_living_l", "435");
            adArkMap.put("s50_living_l", "436");
            adArkMap.put("s40air_living_l", "437");
            adArkMap.put("s50air_living_l", "438");
            adArkMap.put("x50air_living_l", "439");
            adArkMap.put("x55air_living_l", "440");
            adArkMap.put("x60_living_l", "426");
            adArkMap.put("max70_living_l", "441");
        }
    }

    /** 读基本的配置内容，如域名，arkshow等。
     * @param key
     * @return
     */
    private String readBaseConfig(String key) {
        String result = null;
        try {
            // For example, "arkdomain" reads "debug_arkdomain" in debug mode. A missing key yields
            // null.
            if(this.isDebug){
                key = "debug_" + key;
            }
            result = adBaseConfig.get(key);
        } catch (Exception e) {
            ARKDebugManager.showArkErrorInfo( "获取配置信息出错", e);
        }
        return result;
    }

    /*
     * 读取ARK的ark值。
     */
    public String readPropertiesFromArk(String key) {
        String result = null;
        try {
            // Unknown keys yield null, which getArkByQueryParam treats as a miss and answers with
            // its fallback lookup.
            result = adArkMap.get(key);
        } catch (Exception e) {
            ARKDebugManager.showArkErrorInfo( "获取配置信息出错", e);
        }
        return result;
    }

    /**
     * 根据查询参数来构建ARK参数的key，获取ark值。
     * 
     * @param query
     * @return
     */
    public String getArkByQueryParam(SimpleAdReqParams query) {
        // Two keys are built. tempKey is the base key; fullKey adds prefixes, the channel and a
        // live suffix. fullKey is looked up first and tempKey second. For example, with no
        // downloaded data, device "d", app "a", an in-player ad type, cid "5" and a stream URL,
        // tempKey is "d_a" and fullKey is "d_a_5_l".
        ARKDebugManager.showArkDebugInfo( "ConfigurationUtil::getArkByQueryParam - entry");
        
        // 获取设备类型、应用类型和频道
        String deviceId = null;
        String cid = null;
        LetvAppsType appPf = null;
        BaseClientInfo cinfo = query.clientInfo;
        if (query.clientInfo != null) {
            appPf = cinfo.appType;
            deviceId = cinfo.deviceType;
            cid = cinfo.cid;
        }
        
        // 根据一些参数拼装成一个查询字符串,用来获取ark值
        String azType = query.azType;
        String tempKey = buildArkKey(deviceId, appPf.value(), azType);
        // 完整的查询key，在基础key上追加前缀和后缀
        String fullKey = tempKey;
        //如果是电视端，加上其他前缀。
        if(!hasDownload){  //已下载远程数据时不细分子渠道
            // For a TV CommonClientInfo, only fullKey gets other_, so the fallback lookup uses the
            // unprefixed base key.
            if(cinfo instanceof CommonClientInfo){
                if(deviceId.equalsIgnoreCase(DeviceType.TV.value())){
                    //电视端只在完整key上加前缀
                    fullKey = "other_"+tempKey;
                }
            }else if(cinfo instanceof MobileAppClientInfo){
                //细分子渠道，从动态参数pcode中获取
                String ct = ((MobileAppClientInfo) cinfo).dynamicParams.get("pcode");
                if (ct!=null && !TextUtils.isEmpty(ct)) {
                    if(ct.length() == 9){
                        String childCode = ct.substring(5, 9);
                        if (!childCode.equals("0000")) {
                            //对应每个具体渠道，拼装ark
                            tempKey = "other_"+tempKey;
                            fullKey = tempKey;
                        }
                    } else if (ct.length() == 13) {
                        //对应每个具体渠道，拼装ark
                        tempKey = "other_"+tempKey;
                        fullKey = tempKey;
                    }
                }
            }
        }
        // The channel goes only on fullKey, so the fallback ignores the channel.
        if (cid != null) {
            fullKey += "_" + cid;
        }
        
        //如果是直播则设置
        if(!TextUtils.isEmpty(cinfo.streamURL)){
            fullKey += "_l";
        }
        ARKDebugManager.showArkDebugInfo( "ConfigurationUtil::getArkByQueryParam - tempArkKey - " + tempKey);
        ARKDebugManager.showArkDebugInfo( "ConfigurationUtil::getArkByQueryParam - fullArkKey - " + fullKey);
        
        String arkVal = readPropertiesFromArk(fullKey);
        //完整key查不到时，回退到基础key
        if (TextUtils.isEmpty(arkVal)) {
            arkVal = readPropertiesFromArk(tempKey);
        }
        ARKDebugManager.showArkDebugInfo( "ConfigurationUtil::getArkByQueryParam - arkVal - " + arkVal);
        return arkVal;
    }

    /**
     * Each getter reads the base config once and keeps the result for the life of the instance.
     */
    public String getArkDomain() {
        if (arkDomain == null) {
            arkDomain = readBaseConfig("arkdomain");
        }
        return arkDomain;
    }

    public String getArkPreview() {
        if (arkPreview == null) {
            arkPreview = readBaseConfig("arkpreview");
        }
        return arkPreview;
    }

    public String getArkShow() {
        if (arkShow == null) {
            arkShow = readBaseConfig("arkshow");
        }
        return arkShow;
    }

    public String getDcDomain() {
        if (dcDomain == null) {
            dcDomain = readBaseConfig("dcdomain");
        }
        return dcDomain;
    }

    public String getG3Domain() {
        if (g3Domain == null) {
            g3Domain = readBaseConfig("g3Domain");
        }
        return g3Domain;
    }
    
    public String getAdMasterConfPath() {
        if (adMasterConfPath == null) {
            adMasterConfPath = readBaseConfig("adMasterPath");
        }
        return adMasterConfPath;
    }

    public String getAdMasterDomain() {
        return adMasterDomain;
    }

    public String getAdSdkVer() {
        return adSdkVer;
    }
    
    /**
     * 获取UA字符串
     * 
     * @return
     */
    public String getUAString() {
        return "android/ark/" + adSdkVer;
    }
    
    /**
     * Parses "key,value;key,value" text: "a,1;b,2" becomes {a=1, b=2}. A repeated key keeps its
     * last value, and any text after a second comma is ignored. An item without a comma throws
     * inside the try, so the current map and flag stay as they were. Null or empty input only
     * logs.
     */
    public void setArkValues(String arkValues){
        if(!TextUtils.isEmpty(arkValues)){
            try {
                //拆解CMS下载数据
                String[] arkItems = arkValues.split(";");
                int size = arkItems.length;
                Map<String,String> adERKMap = new HashMap<String,String>();
                String[] keyVal = null;
                for (String item : arkItems) {
                    keyVal = item.split(",");
                    adERKMap.put(keyVal[0], keyVal[1]);
                }
                // Input made only of separators, such as ";;", splits into zero items and leaves
                // the state unchanged.
                if(size > 0){
                    // Replaces the whole built-in map and switches buildArkKey to the downloaded
                    // key scheme.
                    adArkMap = adERKMap;
                    this.hasDownload = true;
                    ARKDebugManager.setNativeLog("从CMS下载数据成功！下载条数："+size);
                    //存储数据
                    if(spDb!=null){
                        // Keeps the raw text so that setContext can reload it on a later start.
                        // commit writes synchronously.
                        spDb.edit().putString(storedDbName, arkValues).commit();
                        ARKDebugManager.showArkDebugInfo( "存储数据,数据："+arkValues);
                    }
                }
            } catch (Exception e) {
                ARKDebugManager.showArkErrorInfo( "从CMS下载数据失败", e);
            }
        }else{
            ARKDebugManager.showArkDebugInfo( "CMS数据为空,debug="+this.hasDownload);
        }
        
    }
    
    /**
     * 设置上下文对象
     * @param context
     */
    public void setContext(Context context){
        // Stored data is applied first. When nothing is stored, getString returns "" and
        // setArkValues keeps the built-in map. Logs from earlier runs are cleared every time this
        // is called with a context.
        if(context!=null){
            spDb = context.getSharedPreferences(storedDbName, 0);
            logDb = context.getSharedPreferences(logsDbName,0);
            if(spDb!=null){
                //优先读取上次存储数据
                String localValue = spDb.getString(storedDbName, "");
                ARKDebugManager.showArkDebugInfo( TAG, "setArkValues - storeData=["+localValue+"]");
                setArkValues(localValue);
                ARKDebugManager.setNativeLog("从存储中读取数据，数据："+localValue);
            }
            clearLogs();
        }
    }
    
    /**
     * 清除本地日志
     */
    public void clearLogs(){
        if(logDb!=null){
            logDb.edit().clear().commit();
        }
    }
    
    /**
     * 发送本地日志
     */
    public String sendLogs(String appPf){
        // Runs on the caller's thread, including the network post. The result is the server's
        // reply, or "" when there is no log store or an error occurs.
        String result="";
        try {
            if(logDb!=null){
                // 从数据库中读取日志发送
                TreeMap<String, Object> logTree = new TreeMap<String, Object>(logDb.getAll());
                Iterator<Map.Entry<String, Object>> treeIt = logTree.entrySet().iterator();
                StringBuilder logLines = new StringBuilder();
                while(treeIt.hasNext()){
                    Map.Entry entry = (Map.Entry) treeIt.next();
                    logLines.append(entry.getValue()).append("\r");
                }
                //应用名称
                appPf = TextUtils.isEmpty(appPf)?"unknown":appPf;
                //发送
                result = HttpClientFactory.post("http://adserver.example/apsdbg/mb/and/"+appPf, logLines.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
        
    /**
     * The work runs on the executor. The Thread object is used only as a Runnable and is never
     * started itself.
     */
    private void doStore(final String content){
        if(!TextUtils.isEmpty(content) && logDb!=null){
            nativeLogThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //判断是否大于50条，如果大于50条，取40
                        if(logDb!=null){
                            TreeMap<String, Object> logTree = new TreeMap<String, Object>(logDb.getAll());
                            int count = logTree.size();
                            // Above 50 entries the loop runs count-39 times, removing the oldest
                            // keys. With 51 entries it removes 12, leaving 39; the new line then
                            // makes 40.
                            if(count>50){
                                Iterator<Map.Entry<String, Object>> treeIt = logTree.entrySet().iterator();
                                int keyIndex = 0;
                                while(keyIndex++ <= (count-40) && treeIt.hasNext()){
                                    Map.Entry entry = (Map.Entry) treeIt.next();
                                    logDb.edit().remove((String) entry.getKey()).commit();
                                }
                            }
                            // The random 0 to 1000 suffix makes key clashes within the same
                            // millisecond unlikely. On a clash, the newer line replaces the older
                            // one.
                            logDb.edit().putString(System.currentTimeMillis()+"_"+Math.round(Math.random()*1000), content).commit();
                        }
                    } catch (Exception e) {
                        ARKDebugManager.showArkErrorInfo( "存储日志出错", e);
                    }
                }
            });
            executor.submit(nativeLogThread);
        }
    }
    
    /**
     * 存储日志
     * @param content
     */
    public void storeLogs(String content){
        // Prefixes the line with the current Date's text form before storing.
        doStore("["+new Date()+"]"+content);
    }

    /**
     * 是否在调试
     */
    public boolean isDebug = false;
    
    /**
     * 获取远程ark标识
     * @return 如果从远程更新ark值则为真。
     */
    public Boolean hasRamoteData() {
        return hasDownload;
    }

    /**
     * 获取vda定时器时长
     * @return
     */
    public int getAVDTimerTick() {
        return avdTickDur;
    }

}
