/*
 * Holds the settings and callbacks a caller gathers: identifiers, paths, sizes, flags and listener
 * references, each behind a plain getter and setter with no checks. Unset references read as null,
 * ints as 0 and booleans as false, so readers must allow for those defaults. Show, click and close
 * callbacks work differently. Three adapter objects are created with the model and never replaced,
 * the related setters pass callbacks into them, and the getters return the adapters themselves. A
 * listener read before any setter runs is therefore a non-null object, the same one that later
 * setter calls register into.
 */
package cn.com.zalrivik.norvarex.model;

import cn.com.norvarex.common.interf.IWidgetClickListener;
import cn.com.norvarex.common.interf.IWidgetCloseListener;
import cn.com.norvarex.common.interf.IWidgetPrepareShowListener;
import cn.com.norvarex.common.interf.IWidgetShowListener;
import cn.com.norvarex.common.interf.OnTagKeyListener;
import cn.com.zalrivik.norvarex.listener.CloseListenerAdapter;
import cn.com.zalrivik.norvarex.listener.IMediaControlListener;
import cn.com.zalrivik.norvarex.listener.OnClickListenerAdapter;
import cn.com.zalrivik.norvarex.listener.OnCloudWindowShowListener;
import cn.com.zalrivik.norvarex.listener.OnCurrentListener;
import cn.com.zalrivik.norvarex.listener.OnLiveListener;
import cn.com.zalrivik.norvarex.listener.OnMediaPlayingListener;
import cn.com.zalrivik.norvarex.listener.OnOutsideLinkClickListener;
import cn.com.zalrivik.norvarex.listener.OnPositiveListener;
import cn.com.zalrivik.norvarex.listener.OnShowListenerAdapter;
import cn.com.zalrivik.norvarex.listener.OnTagClickListener;
import cn.com.zalrivik.norvarex.listener.OnTagShowListener;

import java.util.Set;

/**
 * Has no constructor or logic beyond accessors and no synchronisation, so writes from several
 * threads get no ordering from this class.
 */
public class ILocationModel {


    /**
     * Strings here are stored and returned exactly as passed; nothing in this class decodes, trims
     * or validates them.
     */
    private String appStoreToken;
    private String keyBase64;
    private String videoBase64Path;
    /**
     * Plain listener references like this one are held directly: another setter call replaces the
     * previous value, and passing null clears it.
     */
    private OnCurrentListener currentListener;
    private String identity;
    private OnPositiveListener positiveListener;
    private OnLiveListener liveListener;
    private IMediaControlListener controlListener;
    private boolean needShowWindow;
    private String videoId;
    private OnTagKeyListener mOnTagKeyListener;
    private IWidgetPrepareShowListener mWidgetPrepareShowListener;
    private String videoPath;
    private String key;
    private String packageName;
    private String videoTitle;
    /**
     * Sizes are bare ints with no unit or range enforced here; any size that was never set reads
     * as 0.
     */
    private int videoHight;
    private int videoWidth;
    private int videoType;
    private OnMediaPlayingListener mediaPlayingListener;
    private int blackHight;
    private int blackWidth;
    private String videoOsVersion;
    private int screenHight;
    private int screenWidth;
    private String categoryId;
    private String userAgent;
    private String resolution;
    private String language;

    private String mqttClientId;

    private String clientId;

    /**
     * Sets are kept by reference: the setter stores the caller's object and the getter returns
     * that same object, so the caller's later changes show through here.
     */
    private Set<String> mFramework;

    private String projectId;

    private String channelId;

    /**
     * These flags stay false until their setters run; nothing in this class sets them from other
     * fields.
     */
    private boolean hasVideoData;

    private boolean hasPushData;

    private boolean tomyapp;

    private Set<String> newFramework;

    private String videoDataUrl;
    private OnOutsideLinkClickListener outsideLinkClickListener;
    private boolean enabledAd;
    private boolean isAccurate;
    private String configCdnUrl;
    /**
     * Created with the model and never reassigned, so getWidgetShowListener(),
     * getWidgetClickListener() and getWidgetCloseListener() always return these same objects.
     */
    private OnShowListenerAdapter mWidgetShowListener = new OnShowListenerAdapter();
    private OnClickListenerAdapter mWidgetClickListener = new OnClickListenerAdapter();
    private CloseListenerAdapter mWidgetCloseListener = new CloseListenerAdapter();

    public void setHasPushData(boolean hasPushData) {
        this.hasPushData = hasPushData;
    }

    public boolean isHasPushData() {
        return hasPushData;
    }

    public String getVideoDataUrl() {
        return videoDataUrl;
    }

    public void setVideoDataUrl(String videoDataUrl) {
        this.videoDataUrl = videoDataUrl;
    }

    public boolean isHasVideoData() {
        return hasVideoData;
    }

    public void setHasVideoData(boolean hasVideoData) {
        this.hasVideoData = hasVideoData;
    }

    public boolean isEnabledAd() {
        return enabledAd;
    }

    public void setEnabledAd(boolean enabledAd) {
        this.enabledAd = enabledAd;
    }

    public String getConfigCdnUrl() {
        return configCdnUrl;
    }

    public void setConfigCdnUrl(String configCdnUrl) {
        this.configCdnUrl = configCdnUrl;
    }

    public void setTomyapp(boolean tomyapp) {
        this.tomyapp = tomyapp;
    }

    public boolean isTomyapp() {
        return tomyapp;
    }

    public Set<String> getNewFramework() {
        return newFramework;
    }

    public void setNewFramework(Set<String> newFramework) {
        this.newFramework = newFramework;
    }

    public String getMqttClientId() {
        return mqttClientId;
    }

    public void setMqttClientId(String mqttClientId) {
        this.mqttClientId = mqttClientId;
    }

    /**
     * The parameter has the field's name, so this. selects the adapter, and the caller's listener
     * is passed into it instead of replacing the field.
     */
    public void setWidgetCloseListener(IWidgetCloseListener mWidgetCloseListener) {
        this.mWidgetCloseListener.setWidgetCloseListener(mWidgetCloseListener);
    }

    /**
     * Returns the close adapter itself, not the listener given to the setter above.
     */
    public IWidgetCloseListener getWidgetCloseListener() {
        return mWidgetCloseListener;
    }

    /**
     * Feeds the same show adapter that setTagShowListener() and setWidgetShowListener() use, each
     * through its own adapter method.
     */
    public void setCloudWindowShowListener(OnCloudWindowShowListener mOnCloundWindowListener) {
        this.mWidgetShowListener.setOnCloundWindowListener(mOnCloundWindowListener);
    }

    public IWidgetShowListener getWidgetShowListener() {
        return mWidgetShowListener;
    }

    /**
     * Although marked deprecated, it still registers into the shared show adapter.
     */
    @Deprecated
    public void setTagShowListener(OnTagShowListener mOnTagShowListener) {
        this.mWidgetShowListener.setOnTagShowListener(mOnTagShowListener);
    }

    public void setWidgetShowListener(IWidgetShowListener mWidgetShowListener) {
        this.mWidgetShowListener.setWidgetShowListener(mWidgetShowListener);
    }

    /**
     * Unlike show, click and close callbacks, this listener and the prepare-show listener below
     * are stored directly and read back as given, or null.
     */
    public void setOnTagKeyListener(OnTagKeyListener onTagKeyListener) {
        this.mOnTagKeyListener = onTagKeyListener;
    }

    public void setOnWidgetPrepareShowListener(IWidgetPrepareShowListener widgetPrepareShowListener) {
        this.mWidgetPrepareShowListener = widgetPrepareShowListener;
    }

    public IWidgetPrepareShowListener getOnWidgetPrepareShowListener() {
        return mWidgetPrepareShowListener;
    }

    public OnTagKeyListener getOnTagKeyListener() {
        return mOnTagKeyListener;
    }

    public void setLiveListener(OnLiveListener liveListener) {
        this.liveListener = liveListener;
    }

    public OnLiveListener getLiveListener() {
        return liveListener;
    }

    /**
     * A single call registers the same listener with both the click adapter and the close adapter.
     */
    public void setOutsideLinkClickListener(OnOutsideLinkClickListener outsideLinkClickListener) {
        this.mWidgetClickListener.setOnOutsideLinkClickListener(outsideLinkClickListener);
        this.mWidgetCloseListener.setOnOutsideLinkClickListener(outsideLinkClickListener);
    }

    public IWidgetClickListener getWidgetClickListener() {
        return this.mWidgetClickListener;
    }

    public void setTagClickListener(OnTagClickListener onTagClickListener) {
        this.mWidgetClickListener.setOnTagClickListener(onTagClickListener);
    }

    /**
     * As in setWidgetCloseListener(), the parameter shadows the field, and this. keeps the adapter
     * in place while handing it the listener.
     */
    public void setWidgetClickListener(IWidgetClickListener mWidgetClickListener) {
        this.mWidgetClickListener.setWidgetClickListener(mWidgetClickListener);
    }

    public int getBlackHight() {
        return blackHight;
    }

    public void setBlackHight(int blackHight) {
        this.blackHight = blackHight;
    }

    public int getBlackWidth() {
        return blackWidth;
    }

    public void setBlackWidth(int blackWidth) {
        this.blackWidth = blackWidth;
    }

    public int getScreenHight() {
        return screenHight;
    }

    public void setScreenHight(int screenHight) {
        this.screenHight = screenHight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Reads the same field as getclientId() further down; both return what setClientId() last
     * stored.
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Returns the stored set itself, or null if setmFramework() was never called.
     */
    public Set<String> getmFramework() {
        return mFramework;
    }

    public void setmFramework(Set<String> mFramework) {
        this.mFramework = mFramework;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getAppStoreToken() {
        return appStoreToken;
    }

    public void setAppStoreToken(String appStoreToken) {
        this.appStoreToken = appStoreToken;
    }

    public String getKeyBase64() {
        return keyBase64;
    }

    public void setKeyBase64(String keyBase64) {
        this.keyBase64 = keyBase64;
    }

    public String getVideoBase64Path() {
        return videoBase64Path;
    }

    public void setVideoBase64Path(String videoBase64Path) {
        this.videoBase64Path = videoBase64Path;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public OnCurrentListener getCurrentListener() {
        return currentListener;
    }

    public void setCurrentListener(OnCurrentListener currentListener) {
        this.currentListener = currentListener;
    }

    public void setPositiveListener(OnPositiveListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public OnPositiveListener getPositiveListener() {
        return positiveListener;
    }

    public OnMediaPlayingListener getMediaPlayingListener() {
        return mediaPlayingListener;
    }

    /**
     * Stored directly, so a second call replaces the earlier listener.
     */
    public void setMediaPlayingListener(OnMediaPlayingListener mediaPlayingListener) {

        this.mediaPlayingListener = mediaPlayingListener;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {

        this.videoType = videoType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHight() {
        return videoHight;
    }

    public void setVideoHight(int videoHight) {
        this.videoHight = videoHight;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getclientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public boolean isNeedShowWindow() {
        return needShowWindow;
    }

    public void setNeedShowWindow(boolean needShowWindow) {
        this.needShowWindow = needShowWindow;
    }

    /**
     * The setter and getter use the name media control while the field is controlListener; both
     * touch that one field.
     */
    public void setMediaControlListener(IMediaControlListener controlListener) {
        this.controlListener = controlListener;
    }

    public IMediaControlListener getMediaControlListener() {
        return controlListener;
    }

    public boolean isAccurate() {
        return isAccurate;
    }

    /**
     * The field name differs from the parameter, so the assignment needs no this. prefix.
     */
    public void setAccurate(boolean accurate) {
        isAccurate = accurate;
    }
}
