/*
 * Keeps one JSON configuration per app id in memory, seeds it from a cache file or a bundled
 * asset, refreshes it from a server and tells listeners what changed. addAppParameter registers an
 * app and loads its starting config; init sets up the helper libraries and the cache directory,
 * and wipes the cache when the stored app version differs, so it should run before addAppParameter
 * reads that cache. startSyncConfig and updateConfig call fetchConfigFromServer, whose callback
 * checks conditions, merges the data in constructConfigInfo and saves the cache on a background
 * thread. All methods share mAppConfigDatas, keyed by app id, whose sync state moves from
 * NOT_BEGIN to NOT_END to END.
 */
package com.letv.dynamicconfig.manager;

import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.letv.dynamicconfig.DynamicConfigUtils;
import com.letv.dynamicconfig.common.OnConfigChangeListener;
import com.letv.dynamicconfig.common.OnConfigSyncCompleteListener;
import com.letv.dynamicconfig.core.config.LeTVConfig;
import com.letv.dynamicconfig.core.log.Logger;
import com.letv.dynamicconfig.core.utils.ContextProvider;
import com.letv.dynamicconfig.core.utils.FileUtils;
import com.letv.dynamicconfig.core.utils.HandlerUtils;
import com.letv.dynamicconfig.core.utils.NetworkUtil;
import com.letv.dynamicconfig.core.utils.SharedPreferencesManager;
import com.letv.dynamicconfig.core.utils.StringUtils;
import com.letv.dynamicconfig.core.utils.SystemUtils;
import com.letv.dynamicconfig.core.utils.ThreadUtils;
import com.letv.dynamicconfig.http.GetConfigRequest;
import com.letv.dynamicconfig.http.GetConfigResponse;
import com.letv.dynamicconfig.http.HttpCommonParameter;
import com.letv.dynamicconfig.httplib.async.TaskCallBack;
import com.letv.dynamicconfig.httplib.http.bean.CommonResponse;
import com.letv.dynamicconfig.httplib.http.parameter.LetvBaseParameter;
import com.letv.dynamicconfig.model.AppParameters;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Use default path for assets resource
 * <p/>
 * AssetsResource/
 * |----dynamicconfig
 * |--appId
 * |--DynamicConfig.json
 */
public class DynamicConfigManager {

    private static final String TAG = "DynamicConfigManager";

    /**
     * Eager singleton; the private constructor means this is the only instance.
     */
    private static final DynamicConfigManager sInstance = new DynamicConfigManager();

    private static final String ASSETS_PATH = "dynamicconfig";
    private static final String ASSETS_FILE_NAME = "DynamicConfig.json";
    private static final String ASSETS_MG_FILE_NAME = "DynamicConfigMg.json";
    private static final String SHARED_PREFERENCES_NAME = "le_dynamic_config";
    /**
     * Holds the app version name that last wrote the cache, which init compares with the running
     * version.
     */
    private static final String CONFIG_VERSION_KEY = "le_dynamic_config_version";

    private static final String CACHE_FILE_NAME_PREFIX = "le_dynamic";
    private static final String CACHE_FILE_NAME_EXT = ".cache";

    /**
     * NOT_END marks a request in flight, and END is set after both success and failure; nothing
     * sets a state back to NOT_BEGIN.
     */
    private static final int SYNC_STATE_NOT_BEGIN = 0;
    private static final int SYNC_STATE_NOT_END = 1;
    private static final int SYNC_STATE_END = 2;

    /**
     * Stays empty until init reads the app version name.
     */
    private String mConfigVersion = "";

    /**
     * Per-app state: sync progress, the live config object, the parameters, and both kinds of
     * listener.
     */
    static class AppConfigData {
        //当前配置是否同步完成
        int mSyncState = SYNC_STATE_NOT_BEGIN;

        //配置信息
        JSONObject mConfigInfo = new JSONObject();

        //配置参数
        final AppParameters mAppParameter;

        // 建立与属性相关的监听者列表, key：属性关键字，value:监听者列表
        final Map<String, List<OnConfigChangeListener>> mKeyListeners = new HashMap<>();

        //配置更新监听者列表
        final List<OnConfigSyncCompleteListener> mSyncCompleteListeners = new ArrayList<>();

        AppConfigData(AppParameters param){
            mAppParameter = param;
        }
    }

    // 配置相关数据, key:appId
    private final Map<String, AppConfigData> mAppConfigDatas = new HashMap<>();

    private boolean isInit = false;

    public static DynamicConfigManager getInstance() {
        return sInstance;
    }

    private DynamicConfigManager() {}

    /**
     * A second call with the same terminalApplication replaces the entry, which drops its
     * listeners and sync state.
     */
    public void addAppParameter(AppParameters param){
        String appId = param.terminalApplication;
        mAppConfigDatas.put(appId, new AppConfigData(param));
        // The cache wins; the asset is read only when the cache file is missing, empty or not
        // valid JSON, and if both fail the config stays an empty JSONObject.
        boolean useCache = isCacheFileExists(appId) ? readFromCache(appId) : false;
        if (!useCache){
            readFromAsset(appId);
        }
    }

    /**
     * Unlike most methods there is no checkAppInit here, so the app id must already be registered.
     */
    public AppParameters getAppParameters(String appId){
        return mAppConfigDatas.get(appId).mAppParameter;
    }

    /**
     * Returns the live object that later merges write into, not a snapshot.
     */
    public JSONObject getConfigJson(String appId){
        return mAppConfigDatas.get(appId).mConfigInfo;
    }

    public void init() {
        if (isInit){
            return;
        }
        isInit = true;
        Logger.i(TAG, "DynamicConfigManager init");

        initBaseLibrary();

        // mkdir creates only the last path level and leaves an existing directory as it is.
        File cacheDir = new File(getCacheDir());
        cacheDir.mkdir();

        mConfigVersion = SystemUtils.getVersionName(ContextProvider.getApplicationContext());

        // On a first run the stored version is the empty default, so it never matches and the
        // empty cache directory is cleared.
        if (!isConfigVersionUpToDate()){
            // 如果本地版本号与缓存版本号不一致，那么删除缓存数据的文件
            cleanCacheData();
        }
    }

    /**
     * 注册属性变更监听
     * @param appId
     * @param listener 监听器，不能为空
     * @param keys 属性Key，至少包含一项
     */
    public void registerOnConfigChangeListener(String appId, final OnConfigChangeListener listener, String... keys) {
        if (keys == null || keys.length == 0){
            Logger.i(TAG, "registerOnConfigChangeListener keys is null");
            return;
        }
        if (!checkAppInit(appId, "registerOnConfigChangeListener")){
            return;
        }

        final Map<String, List<OnConfigChangeListener>> keyListeners = mAppConfigDatas.get(appId).mKeyListeners;
        // A listener registered twice for the same key is kept twice and notified twice.
        for (String key : keys) {
            if (keyListeners.containsKey(key)) {
                keyListeners.get(key).add(listener);
            } else {
                List<OnConfigChangeListener> listeners = new ArrayList<>();
                listeners.add(listener);
                keyListeners.put(key, listeners);
            }
        }
    }

    /**
     * 取消属性变更监听
     * @param listener 监听器
     */
    public void unregisterOnConfigChangeListener(String appId, OnConfigChangeListener listener) {
        if (!checkAppInit(appId, "unregisterOnConfigChangeListener")){
            return;
        }
        final Map<String, List<OnConfigChangeListener>> keyListeners = mAppConfigDatas.get(appId).mKeyListeners;
        // List.remove takes out only the first occurrence in each key's list, and emptied lists
        // stay in the map.
        for (List<OnConfigChangeListener> listeners : keyListeners.values()) {
            listeners.remove(listener);
        }
    }

    public void startSyncConfig(final String appId, final OnConfigSyncCompleteListener listener) {
        if (!checkAppInit(appId, "startSyncConfig")){
            return;
        }
        int syncState = mAppConfigDatas.get(appId).mSyncState;
        Logger.i(TAG, "startSyncConfig '" + appId + "' syncState=" + syncState);

        // With sync already ended the listener is called at once on the caller's thread with code
        // 1 and is not stored.
        if (syncState == SYNC_STATE_END){
            // 如果已经同步完毕，则直接通知结果
            // 一次请求只期望返回一次
            if(listener != null) {
                Logger.i(TAG, "config sync is end, callback now");
                listener.onConfigSyncCompleted(1);
            }
            return;
        }

        if(listener != null) {
            // 加入同步完成监听列表，同步结束时通知
            mAppConfigDatas.get(appId).mSyncCompleteListeners.add(listener);
        }
        // In NOT_END the listener is only queued, because the request already in flight will
        // notify it.
        if (syncState == SYNC_STATE_NOT_BEGIN) {
            // 尚未启动配置同步线程
            if(NetworkUtil.isNetAvailable()){
                fetchConfigFromServer(appId);
            } else {
                Logger.i(TAG, "network is not available, register network change listener");
                // register network change listener
                NetworkChangeListener networkChangeListener = new NetworkChangeListener(appId);
                NetworkUtil.registerNetworkChangeListener(networkChangeListener);
            }
        }
    }

    /**
     * 取消配置同步完成监听
     * @param appId
     * @param listener
     */
    public void unregisterOnConfigSyncCompleteListener(String appId, OnConfigSyncCompleteListener listener) {
        if (!checkAppInit(appId, "unregisterOnConfigSyncCompleteListener")){
            return;
        }
        final List<OnConfigSyncCompleteListener> syncCompleteListeners = mAppConfigDatas.get(appId).mSyncCompleteListeners;
        // Walking backwards keeps indices of unvisited entries valid after a removal; matching
        // uses reference equality, so every copy of the same object goes.
        for (int i = syncCompleteListeners.size() - 1; i >= 0; i--) {
            if (syncCompleteListeners.get(i) == listener) {
                syncCompleteListeners.remove(i);
            }
        }
    }

    /**
     * Fetches whatever the sync state is, so it can start a request while another is still in
     * flight.
     */
    public void updateConfig(String appId) {
        if (!checkAppInit(appId, "updateConfig")){
            return;
        }
        fetchConfigFromServer(appId);
    }

    public <T>T getConfigValue(String appId, String key, Class<T> cls, T defaultValue){
        if (!checkAppInit(appId, "getConfigValue")){
            return defaultValue;
        }
        AppConfigData configData = mAppConfigDatas.get(appId);
        JSONObject configInfo = configData.mConfigInfo;

        if (configInfo.has(key)){
            try {
                String vStr = configInfo.getString(key);
                // String targets are encoded as a JSON string literal so fastjson parses them back
                // to the stored text; other types are parsed from the raw text, so a malformed
                // value is caught below and the default is returned.
                String newStr = cls.getName().equals(String.class.getName()) ? JSON.toJSONString(vStr) : vStr;
                // For example, a stored 42 read as Integer.class is parsed from the text 42 and
                // returns 42, while a stored abc read as String.class becomes the quoted literal
                // first and returns abc.
                return JSON.parseObject(newStr, cls);
            } catch (JSONException | com.alibaba.fastjson.JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached when the key is absent or its value could not be parsed as cls.
        return defaultValue;
    }

    public String getConfigVersion() {
        return mConfigVersion;
    }

    /**
     * Guards every public method that takes an app id; an app counts as registered only after
     * addAppParameter.
     */
    private boolean checkAppInit(String appId, String method){
        if (!mAppConfigDatas.containsKey(appId)){
            Logger.w(TAG,"app '" + appId + "' is not init yet, when " + method);
            return false;
        }
        return true;
    }

    /**
     * Only keys are compared, not values: with condition {a, b}, a response with {a:1, b:2, c:3}
     * passes and {a:1} fails; no condition set passes anything, and a null response map fails any
     * non-null set, even an empty one.
     */
    final boolean isHitConditions(String appId, Map<String, Object> conditionInfo){
        Set<String> condition = mAppConfigDatas.get(appId).mAppParameter.condition;
        return condition == null ? true : (conditionInfo == null ? false : conditionInfo.keySet().containsAll(condition));
    }

    /**
     * A zero-length file counts as missing.
     */
    private boolean isCacheFileExists(String appId){
        File cacheFile = new File(getCacheFilePath(appId));
        return cacheFile.exists() && cacheFile.length() > 0;
    }

    /**
     * Needs SharedPreferencesManager, which initBaseLibrary creates just before this is called.
     */
    private boolean isConfigVersionUpToDate(){
        String localConfigVersion = SharedPreferencesManager.getString(SHARED_PREFERENCES_NAME, CONFIG_VERSION_KEY, "");
        Logger.i(TAG, "judge configversion, localConfigVersion = " + localConfigVersion
                + ", appVersion = " + mConfigVersion);
        return localConfigVersion.equals(mConfigVersion);
    }

    /**
     * 比较新旧配置数据中的改变项，并更新旧配置数据，然后通知对应的监听者
     * @param configData
     */
    private void constructConfigInfo(String configData, JSONObject configJsonObject, String appId) {
        // Only keys that have listeners can be reported as changed; the merge itself covers every
        // key in the new data.
        try {
            long currentTime = System.currentTimeMillis();
            JSONObject jsonObject = new JSONObject(configData);

            final Map<String, List<OnConfigChangeListener>> keyListeners =
                    mAppConfigDatas.get(appId).mKeyListeners;

            // 先拷贝，后边去掉内容完全相同的项，避免多余的通知.
            List<String> changedKeys = new ArrayList<>(keyListeners.keySet());
            // Walking backwards keeps later indices valid as keys leave the list. With listeners
            // on a, b and c, old {a:1, c:3} and new {a:1, b:2}, a is dropped as equal, while b and
            // c are present on one side only and are both kept as changed.
            for (int i = changedKeys.size() - 1; i >= 0; i--) {
                String key = changedKeys.get(i);
                if (jsonObject.has(key) && configJsonObject.has(key)) {
                    // 新旧中都存在，但内容相同，则去掉此项
                    if (jsonObject.getString(key).equals(configJsonObject.getString(key))) {
                        changedKeys.remove(key);
                    }
                } else if (!jsonObject.has(key) && !configJsonObject.has(key)) {
                    // 新旧中都不存在
                    changedKeys.remove(key);
                }
            }

            // 更新配置
            Iterator<String> it = jsonObject.keys();
            // New keys overwrite old ones, and keys missing from the new data keep their old
            // values, so nothing is ever removed from the config.
            while (it.hasNext()) {
                String key = it.next();
                Object value = jsonObject.get(key);
                configJsonObject.put(key, value);
            }

            // 通知改变的项
            for (String key : changedKeys) {
                // Notifications go out after the merge, so a listener that reads the config sees
                // the new values.
                notifyListenersByKey(keyListeners, key);
            }

            // Code 1 means the data was applied; 0 is used for every failure path.
            notifyConfigSyncCompleted(appId, 1);
            Logger.i(TAG, "compare changed use time = " +
                    (System.currentTimeMillis() - currentTime));
        } catch (JSONException e) {
            Logger.i(TAG, "notifyConfigData, content is not json string or not has target keys");
            e.printStackTrace();
            // Invalid data ends the sync with 0; notifyConfigData still schedules a cache write
            // afterwards.
            notifyConfigSyncCompleted(appId, 0);
        }
    }

    /**
     * 通知监听者对应key的属性已改变
     * @param key
     */
    private void notifyListenersByKey(final Map<String, List<OnConfigChangeListener>> keyListeners, final String key) {
        Logger.i(TAG, "notifyListenersByKey, key=" + key);

        // Runs on the UI thread and looks the list up only when it runs, so changes to listeners
        // made after the post still take effect.
        HandlerUtils.getUiThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                if (keyListeners.containsKey(key)) {
                    List<OnConfigChangeListener> listeners = keyListeners.get(key);
                    for (OnConfigChangeListener listener : listeners) {
                        listener.onConfigChanged(key);
                    }
                }
            }
        });
    }

    /**
     * Sets NOT_END before the request, and the callback always ends in notifyConfigSyncCompleted,
     * which sets END.
     */
    final void fetchConfigFromServer(final String appId) {
        //设置同步状态为正在
        mAppConfigDatas.get(appId).mSyncState = SYNC_STATE_NOT_END;

        int httpCacheTime = mAppConfigDatas.get(appId).mAppParameter.httpCacheTime;
        // httpCacheTime is in minutes: 5 becomes 5 * 60 * 1000 = 300000 ms, and 0 or less turns
        // the cache key off.
        boolean useCacheKey = httpCacheTime > 0;

        GetConfigRequest getConfigRequest = new GetConfigRequest(ContextProvider.getApplicationContext(), new TaskCallBack() {
            @Override
            public void callback(int i, String fromSource, String message, Object o) {
                // A result code of 0 with a CommonResponse is the only success path; anything else
                // ends the sync with 0.
                if (i == 0 && o instanceof CommonResponse) {
                    CommonResponse response = (CommonResponse)o;
                    GetConfigResponse getConfigResponse = (GetConfigResponse)response.getData();
                    Logger.i(TAG, "fetch config success, configInfo=" + getConfigResponse.getConfigInfo()
                            + "; conditionInfo=" + getConfigResponse.getConditionInfo());
                    // Data is applied only when the response's condition keys cover those the app
                    // requires.
                    if (isHitConditions(appId, getConfigResponse.getConditionInfo())){
                        Logger.i(TAG, "config condition judge success");
                        notifyConfigData(appId, getConfigResponse.getConfigInfo());
                    } else {
                        Logger.i(TAG, "config condition judge failure");
                        notifyConfigSyncCompleted(appId, 0);
                    }
                } else {
                    Logger.i(TAG, "fetch config failure");
                    //请求失败结束，通知回调
                    notifyConfigSyncCompleted(appId, 0);
                }
            }
        });

        // request params
        HttpCommonParameter commonParameters = new HttpCommonParameter(appId);
        final LetvBaseParameter params = commonParameters.combineParams();

        getConfigRequest.execute(params, useCacheKey, httpCacheTime * 60 * 1000L);
    }

    /**
     * Empty data counts as a successful sync that changes nothing and writes no cache.
     */
    final void notifyConfigData(final String appId, String configData) {
        Logger.i(TAG, "notifyConfigData content=" + configData);

        if (StringUtils.equalsNull(configData)) {
            notifyConfigSyncCompleted(appId, 1);
            return;
        }

        final JSONObject jsonObject = mAppConfigDatas.get(appId).mConfigInfo;

        // The merge runs on the caller's thread; the cache write is queued on a single background
        // thread afterwards and serialises whatever the config holds when it runs.
        constructConfigInfo(configData, jsonObject, appId);

        //异步缓存到file
        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                saveToCache(appId);
            }
        });
    }

    final void notifyConfigSyncCompleted(final String appId, final int code) {
        Logger.i(TAG, "notifyConfigSyncCompleted code=" + code);

        final AppConfigData configData = mAppConfigDatas.get(appId);
        // END is set before the post, so startSyncConfig calls that come before the post runs
        // answer at once with 1.
        configData.mSyncState = SYNC_STATE_END;
        final List<OnConfigSyncCompleteListener> syncCompleteListeners = configData.mSyncCompleteListeners;

        HandlerUtils.getUiThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                // Iterating a copy lets a callback add or remove listeners without disturbing the
                // loop; listeners queued between the post and the run also receive this code.
                for (OnConfigSyncCompleteListener listener : new ArrayList<>(syncCompleteListeners)) {
                    if(listener != null) {
                        listener.onConfigSyncCompleted(code);
                    }
                }
                // Clearing after the loop means each queued listener hears about one sync only.
                syncCompleteListeners.clear();
            }
        });
    }

    private String getCountryCode(String appId){
        // The app's salesArea serves as the country code; an unknown app gives an empty string.
        return mAppConfigDatas.containsKey(appId) ? mAppConfigDatas.get(appId).mAppParameter.salesArea : "";
    }

    private void readFromAsset(String appId) {
        Logger.i(TAG, "readFromAsset start");
        long currentTime = System.currentTimeMillis();
        Context context = ContextProvider.getApplicationContext();
        AssetManager am = context.getAssets();
        InputStream inputStream = null;
        ByteArrayOutputStream bos = null;
        JSONObject jsonObject = null;
        // The default asset name depends on the license flag and applies when no file matches the
        // country code.
        String assetsFileName = DynamicConfigUtils.getIsMGLicense() ? ASSETS_MG_FILE_NAME : ASSETS_FILE_NAME;
        try {
            String assetsPath = ASSETS_PATH + "/" + appId;
            String[] files = am.list(assetsPath);

            if(files != null) {
                for (String file : files) {
                    String countryCode = getCountryCode(appId);
                    // Any file whose name contains an underscore plus the code replaces the
                    // default, and the last match in the listing wins: with salesArea US,
                    // DynamicConfig_US.json is picked over DynamicConfig.json.
                    if (!StringUtils.equalsNull(countryCode) && file.contains("_" + countryCode)) {
                        assetsFileName = file;
                    }
                }
            }

            inputStream = am.open(assetsPath + File.separator + assetsFileName);
            bos = new ByteArrayOutputStream();
            int ch;
            // Copies the asset one byte at a time; bos.toString then decodes with the platform
            // default charset.
            while ((ch = inputStream.read()) != -1) {
                bos.write(ch);
            }
            jsonObject = new JSONObject(bos.toString());
            Logger.i(TAG, "readFromAsset success, fileName=" + assetsFileName + ", configInfo=" + jsonObject);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // On any read or parse error the config set up by AppConfigData stays in place.
        if (jsonObject != null) {
            AppConfigData configData = mAppConfigDatas.get(appId);
            configData.mConfigInfo = jsonObject;
        }
        Logger.i(TAG, "readFromAsset use time = " +
                (System.currentTimeMillis() - currentTime));
    }

    /**
     * Returns true only when the file is non-empty and parses as JSON; only then does
     * addAppParameter skip the asset.
     */
    private boolean readFromCache(String appId) {
        Logger.i(TAG, "readFromCache start");
        long currentTime = System.currentTimeMillis();
        File cacheFile = new File(getCacheFilePath(appId));
        boolean success = false;
        if (cacheFile.exists() && cacheFile.length() > 0) {
            String content = FileUtils.read(getCacheFilePath(appId));
            Logger.i(TAG, "readFromCache success, content="+content);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(content);
                AppConfigData configData = mAppConfigDatas.get(appId);
                configData.mConfigInfo = jsonObject;
                success = true;
            } catch (JSONException e) {
                Logger.w(TAG, "Error parse json from cache file, error: " + e);
            }
        } else {
            Logger.i(TAG, "cache file is not exists");
        }
        Logger.i(TAG, "readFromCache use time = " +
                (System.currentTimeMillis() - currentTime));
        return success;
    }

    private String getCacheDir() {
        return LeTVConfig.getNoSdCardPath() + "/" + "configCache";
    }

    /**
     * For app id app1 this gives the no-SD-card path followed by
     * /configCache/le_dynamic_app1.cache.
     */
    private String getCacheFilePath(String appId) {
        return getCacheDir() + "/" + CACHE_FILE_NAME_PREFIX + "_" + appId
                + CACHE_FILE_NAME_EXT;
    }


    final void saveToCache(String appId) {
        Logger.i(TAG, "saveToCache");

        // Storing the running version first means the next init with the same version keeps this
        // cache.
        SharedPreferencesManager.putString(SHARED_PREFERENCES_NAME, CONFIG_VERSION_KEY, mConfigVersion);

        // Skips the write when the app is no longer registered by the time this runs in the
        // background.
        if(mAppConfigDatas.containsKey(appId)) {
            FileUtils.write(mAppConfigDatas.get(appId).mConfigInfo.toString(), getCacheFilePath(appId));
        }
    }

    private void cleanCacheData() {
        Logger.i(TAG, "cleanCacheData");
        // Clears the cache files of every app, not one app id.
        FileUtils.deleteFilesInDir(getCacheDir());
    }

    private void initBaseLibrary() {
        SharedPreferencesManager.createInstance(ContextProvider.getApplicationContext());
        // NetworkUtil must be ready before startSyncConfig checks or watches the network.
        NetworkUtil.init();
    }

    /**
     * Stays registered through changes that leave the network unavailable, and unregisters itself
     * after the first change that finds it available.
     */
    static class NetworkChangeListener implements NetworkUtil.OnNetworkChangeListener {

        private final String mAppId;

        NetworkChangeListener(String appId){
            mAppId = appId;
        }
        @Override
        public void onNetworkChanged() {
            if (NetworkUtil.isNetAvailable()) {
                Logger.i(TAG, "receive network changed available, need retry fetch config data, unregister notwork changed listener");
                // A static nested class has no outer instance, so it reaches the manager through
                // the singleton.
                sInstance.fetchConfigFromServer(mAppId);
                NetworkUtil.unregisterNetworkChangeListener(this);
            }
        }
    }
}
