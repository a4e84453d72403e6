/*
 * Builds the common parameter set that the request parameter classes here extend. init reads
 * device, host, region, version and UI values once into static fields, and combineParams copies
 * them into a new LesoBaseParameter, together with values read fresh at each call such as user id,
 * token, language, device class, time and the SearchParams entries. The subclasses call
 * super.combineParams first and then add their own keys to the returned object. init must run
 * before combineParams, or the cached fields are still null when copied.
 */
package com.letv.search.plugin.http.parameter;

import com.letv.core.time.TimeProvider;
import com.letv.core.util.TerminalUtils;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.DeviceUtils;
import com.letv.core.util.LanguageUtils;
import com.letv.core.util.SystemUtil;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.core.account.AccountGetter;
import com.letv.search.plugin.config.manager.HostConfigManager;
import com.letv.search.plugin.config.manager.ParamManager;
import com.letv.search.plugin.util2.SearchParams;
import com.letv.search.plugin.util2.SearchConfig;

import eui.tv.ModelProvider;

/**
 * 基本的全局参数
 */
public class LesoBaseParameter extends RequestParams2 {
    private static final long serialVersionUID = -2838364931712615122L;

    /**
     * These five keys are protected so subclasses can use them; the other keys are private to this
     * class.
     */
    protected static final String KEY_PH = "ph";
    protected static final String SPLAT_ID = "splatid";
    protected static final String SRC = "src";
    protected static final String SUBSRC = "subsrc";
    protected static final String FROM = "from";

    // 不变的常量
    private static final String DEVICE_TYPE = "p_devType";  // 设备类型
    private static final String DEVICE_TYPE_VALUE = "2";
    private static final String CLIENT = "client";
    private static final String CLIENT_VALUE = "android";

    // 比较不变的参数
    private static final String UI_TYPE = "p_uiType";            //  UI的皮肤或类型
    private static final String UI_VERSION = "p_uiVersion";      //  UI版本
    private static final String TERMINAL_BRAND = "terminalBrand";// 品牌（终端）
    private static final String TERMINAL_SERIES = "terminalSeries"; // 系列（应用）
    private static final String BROADCAST_ID = "broadcastId";    // 广播渠道号
    private static final String BSCHANNEL = "bsChannel"; // 集团结算渠道
    private static final String TERMINAL_APPLICATION = "terminalApplication";
    private static final String COUNTRY_AREA = "countryArea"; // 第三方国家代码
    private static final String SALES_AREA = "salesArea"; // 主项目国家代码
    private static final String MODLE = "model";  // 产品型号
    private static final String LANGUAGE_CODE = "langcode";  // 语言编码
    private static final String MAC = "mac";                  // mac地址
    private static final String DEVICE_KEY = "deviceKey"; // 设备 key
    private static final String PLATFORM_ID = "displayPlatformId";
    private static final String APP_ID = "displayAppId";
    private static final String KEY_LAUNCHER_MODE = "launcherMode";// 渠道来源


    // 改变的参数
    private static final String USER_ID = "userId";            // 用户ID
    private static final String TOKEN = "token";               // 用户密钥
    private static final String TIME = "time";                 // 本机时间


    private static final String APP_CODE = "appCode";
    private static final String APP_VERSION = "appVersion";
    private static final String PLUGIN_VERSION = "pluginVersion";

    /**
     * 初始化参数
     */
    private static String terminalBrand;//终端品牌
    /**
     * Filled from SystemUtil.getMacAddress and sent under the mac key.
     */
    private static String terminalUnique;// 终端的唯一身份码
    private static String terminalSeries;// 终端型号
    private static String terminalApplication;// 终端所属应用
    private static String uiType;// UI类型
    private static String uiVersion;// UI 的版本号
    private static String countryCode;// 第三方国家代码
    private static String salesArea; //主项目国家区域
    private static String model;// 型号
    private static String bsChannel;// 集团结算渠道
    private static String broadcastId;// 渠道ID
    private static String appCode;// 应用版本编号
    private static String appVersion; // 应用主版本的版本号
    private static String pluginVersion; // 插件版本
    private static String deviceKey;
    private static String platformId;

    /**
     * 初始化参数，这些被多个接口使用
     */
    public static void init() {
        // Each call overwrites the cached fields, except model when its lookup throws, so running
        // init again picks up changed host or device values for later combineParams calls.
        terminalBrand = TerminalUtils.getBrand();
        terminalUnique = SystemUtil.getMacAddress();
        terminalSeries = DeviceUtils.getTerminalSeries();
        ContextHolder.getContext();
        deviceKey = DeviceUtils.getDeviceKey();
        // Joins the host terminal app and the plugin name with an underscore, for example host app
        // X and plugin Y give X_Y; a null part is written as the text null.
        terminalApplication = HostConfigManager.getHostTerminalApp() + "_" + ParamManager.getPluginName();
        countryCode = ParamManager.getCountryCode();
        ContextHolder.getContext();
        salesArea = DeviceUtils.getSaleArea();
        // Only the model lookup is guarded: if it throws, the stack trace is printed, model keeps
        // its earlier value (null on the first init), and the remaining fields are still filled.
        // An exception from any other lookup leaves init partway done.
        try {
            model = ModelProvider.getModel();  // 获取产品信息model
        } catch (Exception e) {
            e.printStackTrace();
        }
        bsChannel = HostConfigManager.getHostBsChannel();
        broadcastId = TerminalUtils.getBroadcastId();
        appCode = HostConfigManager.getHostAppCode();
        appVersion = HostConfigManager.getHostAppVersion();
        // Concatenating with an empty string turns the version name into a String, so a null
        // result becomes the text null.
        pluginVersion = SystemUtil.getVersionName(ContextHolder.getContext()) + "";
        uiType = DeviceUtils.getUiType();
        uiVersion = DeviceUtils.getUiVersionString();
        platformId = SearchParams.getSourceCode();
    }


    /**
     * 【建议】这个对象即使改变了也不影响其他的结果
     */
    public RequestParams2 combineParams() {
        // A fresh instance is built on every call rather than filling this object, so each request
        // gets its own parameter object and later puts by a subclass do not reach other requests.
        RequestParams2 requestParams = new LesoBaseParameter();
        requestParams.put(TERMINAL_BRAND, terminalBrand);
        requestParams.put(TERMINAL_SERIES, terminalSeries);
        requestParams.put(TERMINAL_APPLICATION, terminalApplication);
        requestParams.put(MAC, terminalUnique);
        requestParams.put(MODLE, model);
        requestParams.put(COUNTRY_AREA, countryCode);
        requestParams.put(SALES_AREA, salesArea);
        requestParams.put(LANGUAGE_CODE, LanguageUtils.getLanguageCode());
        requestParams.put(UI_TYPE, uiType);
        requestParams.put(UI_VERSION, uiVersion);
        // User id and token are read from AccountGetter at each call rather than cached in init,
        // so a login or logout shows up in the next request.
        requestParams.put(USER_ID, AccountGetter.getUid());
        requestParams.put(BROADCAST_ID, broadcastId);
        requestParams.put(TOKEN, AccountGetter.getToken());
        requestParams.put(DEVICE_KEY, deviceKey);
        requestParams.put(BSCHANNEL, bsChannel);
        requestParams.put(CLIENT, CLIENT_VALUE);
        requestParams.put(DEVICE_TYPE, DeviceUtils.getDeviceClass());
        requestParams.put(APP_CODE, appCode);
        requestParams.put(APP_VERSION, appVersion);
        requestParams.put(PLUGIN_VERSION, pluginVersion);
        requestParams.put(KEY_PH, SearchParams.getPhParam());
        requestParams.put(SPLAT_ID, SearchParams.getSplatIdParam());
        requestParams.put(SRC, SearchParams.getSrcParam());
        requestParams.put(SUBSRC, SearchParams.getSubSrcParam());
        // The current time is sent as a decimal string, for example 12345 becomes "12345".
        requestParams.put(TIME, Long.toString(TimeProvider.getCurrentTime()));
        requestParams.put(FROM, SearchConfig.getParamForType());
        requestParams.put(PLATFORM_ID, platformId);
        requestParams.put(APP_ID, SearchParams.getDisplayAppIdParam());
        // launcherMode comes from TerminalUtils.getChannel at each call, while broadcastId above
        // uses the value cached in init.
        requestParams.put(KEY_LAUNCHER_MODE, TerminalUtils.getChannel());
        return requestParams;
    }
}
