/*
 * Holds one terminal's app configuration as a flat, mutable bean: service domains, identifiers and
 * feature switches, each in a private field with a matching getter and setter. No accessor checks,
 * converts or defaults anything, so each String stays null and each boolean stays false until its
 * setter runs, and a getter returns exactly what was last set. Each setter writes only its own
 * field, so changing one switch never affects another. The only logic is toString, which joins
 * every field into one brace-wrapped key-value text for logging. TerminalConfigModel in this
 * package holds an instance as its appConfig section.
 */
package com.letv.tv.http.model.config;

/**
 * Fields are neither final nor volatile and no method synchronizes, so a value set on one thread
 * is only guaranteed visible on another if callers publish the instance with their own
 * synchronization. equals and hashCode are Object's defaults, so two beans with identical values
 * are still unequal.
 */
public class AppConfigBean {

    /**
     * 服务配置
     */
    private boolean canSupportOtherDevice; // 是否允许与其他设备同时使用当前应用
    /**
     * Like every String field here, this is null until set, and toString then prints it as the
     * quoted word 'null' rather than leaving it out.
     */
    private String client;                 // 客户端标识
    /**
     * Kept as raw text rather than a numeric level, so mapping it to a log priority, and handling
     * null or unknown values, falls to whoever reads getLogLevel.
     */
    private String logLevel;               // 定制日志打印级别



    /**
     * This and the domain fields below are stored exactly as given: nothing here adds a scheme,
     * trims a trailing slash or checks the host, so code that builds URLs from them has to accept
     * null and whatever format the source supplied.
     */
    private String commonDomain;               //api接口域名
    private String commonReportDomain;         //日志汇报域名
    private String commonStaticDomain;         //静态资源域名
    private String commonG3DownloadDomain;         //g3下载域名
    private String commonPlayTimeReportDomain;         //在线时长汇报域名
    private String updateDomain;
    private String velocityDomain;
    private String appName;                    //关于界面显示有应用名称
    /**
     * The explicit false initializer is the same as Java's default for a boolean, so removing it
     * changes nothing; it only makes the starting value visible.
     */
    private boolean showResponseSuccessLog = false;  // 可配置是否打印response成功后的内容
    private boolean supportAudioTrackSubtitle;//是否支持切换字幕+切换声道

    /**
     * These three danmaku flags are independent booleans; nothing here ties them to one another or
     * to DanmakuConfigModel.enable, so each has to be checked on its own.
     */
    private boolean supportPlayDanmaku;//是否支持播放视频弹幕控制
    private boolean supportLiveDanmaku;//是否支持直播视频弹幕控制，
    private boolean supportVoiceDanmu;//是否支持语音转弹幕功能
    private boolean supportPush;
    /**
     * Holds the whole list as one unparsed String; this class never splits or checks it, so the
     * separator and the format of each entry are whatever the source wrote.
     */
    private String commonStaticIps; //静态域名ip列表，防劫持使用
    private String countryCode;
    private String terminalBrand;
    private String pcode;    //平台号
    private boolean featureSupport7days;
    /**
     * Because the field name already starts with is, its accessors are isIsHttpDebug and
     * setIsHttpDebug; under JavaBeans naming both map to a property named isHttpDebug, the same
     * spelling toString uses as its key.
     */
    private boolean isHttpDebug;
    /**
     * An unset value is false, so a config that never calls setIsMobileTV falls on the branch the
     * field comment describes as passing the bitrate.
     */
    private boolean isMobileTV;// TV运营，返回true不传码率，其它传码率
    private boolean featurePreBufferingVideo;      //是否支持预缓冲播放
    private boolean isNeedIpLooping;
    private boolean supportAdGoods;            // 可配置确认、会员中心界面是否显示商品广告信息
    private boolean soundInkRecog;                    //是否支持声纹
    /**
     * False is also the unset default, so an instance built without this value selects the
     * non-Duole platform named in the field comment.
     */
    private boolean useDuoleNetworkSpeed;             //终端使用网络测速平台，使用多乐：true；其它使用微波：false
    private boolean featureSupportCDE;  //是否支持cde
    private boolean featureSupportLive;  //是否支持直播
    private boolean featureSupportHighStreamTryLook;  //是否支持高码流试看功能，true：支持，false：不支持
    /**
     * Independent of supportAdGoods and supportAdVideoJJ: setting this to false leaves those
     * unchanged, because no setter touches another field.
     */
    private boolean supportAd;                   // 可配置是否显示广告条
    private boolean supportNewUserGuide;         // 可配置是否支持新手引导
    private boolean supportVoucher;
    private boolean featureSupportVoiceControl;  //是否支持智能语音控制
    private String codeNo;
    /**
     * Stored apart from featureSupportLive, and this class enforces no dependency between them, so
     * this can read true while featureSupportLive is false.
     */
    private boolean supportLiveExtensionFunction;   // 可配置是否支持直播扩展功能
    private String adMarkUrl;                    // 广告监播域名
    private boolean featureSupportCollection;   //是否支持收藏功能
    private String cpsNo;
    private String bsChannel;
    /**
     * Held as a plain String even though it configures a server address; no URL parsing or
     * validation happens here.
     */
    private String searchConfig;                        // 可配置的搜索服务器地址
    /**
     * Its accessors are getXVerCode and setXVerCode; by the JavaBeans rule that keeps a name
     * unchanged when its first two letters are capitals, they expose a property named XVerCode,
     * while toString keys the value as xVerCode.
     */
    private String xVerCode;                            // 富控字段

    private String vendor;                    // 厂商渠道
    private String terminalApplication;                      //应用标识

    /**
     * Like commonStaticIps, this and commonG3DownloadIps are single raw strings with no parsing or
     * checking in this class.
     */
    private String commonIps;
    private String commonG3DownloadIps;
    private boolean supportAdVideoJJ; //广告是否出现视频简介
    private String defaultUnknown;

    private boolean uploadLogSwitch;       //log日志开关

    /**
     * Accessors follow one convention throughout: a boolean field X is read by isX and written by
     * setX, and a String field by getX and setX, with no side effects beyond the single field.
     */
    public boolean isUploadLogSwitch() {
        return uploadLogSwitch;
    }

    public void setUploadLogSwitch(boolean uploadLogSwitch) {
        this.uploadLogSwitch = uploadLogSwitch;
    }

    public String getDefaultUnknown() {
        return defaultUnknown;
    }

    public void setDefaultUnknown(String defaultUnknown) {
        this.defaultUnknown = defaultUnknown;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public boolean isFeatureSupportCollection() {
        return featureSupportCollection;
    }

    public void setFeatureSupportCollection(boolean featureSupportCollection) {
        this.featureSupportCollection = featureSupportCollection;
    }

    public String getCommonReportDomain() {
        return commonReportDomain;
    }

    public void setCommonReportDomain(String commonReportDomain) {
        this.commonReportDomain = commonReportDomain;
    }

    public String getCommonDomain() {
        return commonDomain;
    }

    public void setCommonDomain(String commonDomain) {
        this.commonDomain = commonDomain;
    }

    public boolean isShowResponseSuccessLog() {
        return showResponseSuccessLog;
    }

    public void setShowResponseSuccessLog(boolean showResponseSuccessLog) {
        this.showResponseSuccessLog = showResponseSuccessLog;
    }


    /**
     * Declared here, apart from the flags at the top, yet written into toString like every other
     * field; where a field sits in the class has no effect on behavior.
     */
    private boolean featureSupportDownload;

    public boolean isFeatureSupportDownload() {
        return featureSupportDownload;
    }

    public void setFeatureSupportDownload(boolean featureSupportDownload) {
        this.featureSupportDownload = featureSupportDownload;
    }


    /**
     * 客户端主要用户识别是否支持反应联网检测，返回true支持，其它不支持
     */
    private boolean supportReactionQR;

    public boolean isSupportReactionQR() {
        return supportReactionQR;
    }

    public void setSupportReactionQR(boolean supportReactionQR) {
        this.supportReactionQR = supportReactionQR;
    }

    public boolean isCanSupportOtherDevice() {
        return canSupportOtherDevice;
    }

    public void setCanSupportOtherDevice(boolean canSupportOtherDevice) {
        this.canSupportOtherDevice = canSupportOtherDevice;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(String logLevel) {
        this.logLevel = logLevel;
    }


    public String getCommonG3DownloadDomain() {
        return commonG3DownloadDomain;
    }

    public void setCommonG3DownloadDomain(String commonG3DownloadDomain) {
        this.commonG3DownloadDomain = commonG3DownloadDomain;
    }


    public String getCommonPlayTimeReportDomain() {
        return commonPlayTimeReportDomain;
    }

    public void setCommonPlayTimeReportDomain(String commonPlayTimeReportDomain) {
        this.commonPlayTimeReportDomain = commonPlayTimeReportDomain;
    }

    public boolean isSupportVoiceDanmu() {
        return supportVoiceDanmu;
    }

    public void setSupportVoiceDanmu(boolean supportVoiceDanmu) {
        this.supportVoiceDanmu = supportVoiceDanmu;
    }

    public boolean isSupportPush() {
        return supportPush;
    }

    public void setSupportPush(boolean supportPush) {
        this.supportPush = supportPush;
    }


    public String getCommonStaticIps() {
        return commonStaticIps;
    }

    public void setCommonStaticIps(String commonStaticIps) {
        this.commonStaticIps = commonStaticIps;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }


    public String getTerminalBrand() {
        return terminalBrand;
    }

    public void setTerminalBrand(String terminalBrand) {
        this.terminalBrand = terminalBrand;
    }


    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public boolean isSupportLiveDanmaku() {
        return supportLiveDanmaku;
    }

    public void setSupportLiveDanmaku(boolean supportLiveDanmaku) {
        this.supportLiveDanmaku = supportLiveDanmaku;
    }

    public boolean isFeatureSupport7days() {
        return featureSupport7days;
    }

    public void setFeatureSupport7days(boolean featureSupport7days) {
        this.featureSupport7days = featureSupport7days;
    }

    public boolean isIsHttpDebug() {
        return isHttpDebug;
    }

    public void setIsHttpDebug(boolean isHttpDebug) {
        this.isHttpDebug = isHttpDebug;
    }

    public boolean isSupportPlayDanmaku() {
        return supportPlayDanmaku;
    }

    public void setSupportPlayDanmaku(boolean supportPlayDanmaku) {
        this.supportPlayDanmaku = supportPlayDanmaku;
    }

    /**
     * Read through isIsMobileTV because the field itself carries the is prefix; under JavaBeans
     * naming the property is isMobileTV, matching the toString key.
     */
    public boolean isIsMobileTV() {
        return isMobileTV;
    }

    public void setIsMobileTV(boolean isMobileTV) {
        this.isMobileTV = isMobileTV;
    }


    public String getUpdateDomain() {
        return updateDomain;
    }

    public void setUpdateDomain(String updateDomain) {
        this.updateDomain = updateDomain;
    }

    public boolean isFeaturePreBufferingVideo() {
        return featurePreBufferingVideo;
    }

    public void setFeaturePreBufferingVideo(boolean featurePreBufferingVideo) {
        this.featurePreBufferingVideo = featurePreBufferingVideo;
    }

    public boolean isSoundInkRecog() {
        return soundInkRecog;
    }

    public void setSoundInkRecog(boolean soundInkRecog) {
        this.soundInkRecog = soundInkRecog;
    }

    public boolean isSupportAudioTrackSubtitle() {
        return supportAudioTrackSubtitle;
    }

    public void setSupportAudioTrackSubtitle(boolean supportAudioTrackSubtitle) {
        this.supportAudioTrackSubtitle = supportAudioTrackSubtitle;
    }

    /**
     * Same double prefix as isIsHttpDebug and isIsMobileTV: the getter is isIsNeedIpLooping and
     * the setter is setIsNeedIpLooping.
     */
    public boolean isIsNeedIpLooping() {
        return isNeedIpLooping;
    }

    public void setIsNeedIpLooping(boolean isNeedIpLooping) {
        this.isNeedIpLooping = isNeedIpLooping;
    }

    public boolean isSupportAdGoods() {
        return supportAdGoods;
    }

    public void setSupportAdGoods(boolean supportAdGoods) {
        this.supportAdGoods = supportAdGoods;
    }

    public boolean isFeatureSupportCDE() {
        return featureSupportCDE;
    }

    public void setFeatureSupportCDE(boolean featureSupportCDE) {
        this.featureSupportCDE = featureSupportCDE;
    }

    public boolean isUseDuoleNetworkSpeed() {
        return useDuoleNetworkSpeed;
    }

    public void setUseDuoleNetworkSpeed(boolean useDuoleNetworkSpeed) {
        this.useDuoleNetworkSpeed = useDuoleNetworkSpeed;
    }

    public String getCommonStaticDomain() {
        return commonStaticDomain;
    }

    public void setCommonStaticDomain(String commonStaticDomain) {
        this.commonStaticDomain = commonStaticDomain;
    }

    public boolean isFeatureSupportHighStreamTryLook() {
        return featureSupportHighStreamTryLook;
    }

    public void setFeatureSupportHighStreamTryLook(boolean featureSupportHighStreamTryLook) {
        this.featureSupportHighStreamTryLook = featureSupportHighStreamTryLook;
    }

    public String getAdMarkUrl() {
        return adMarkUrl;
    }

    public void setAdMarkUrl(String adMarkUrl) {
        this.adMarkUrl = adMarkUrl;
    }

    public String getBsChannel() {
        return bsChannel;
    }

    public void setBsChannel(String bsChannel) {
        this.bsChannel = bsChannel;
    }

    public String getCodeNo() {
        return codeNo;
    }

    public void setCodeNo(String codeNo) {
        this.codeNo = codeNo;
    }

    public boolean isFeatureSupportVoiceControl() {
        return featureSupportVoiceControl;
    }

    public void setFeatureSupportVoiceControl(boolean featureSupportVoiceControl) {
        this.featureSupportVoiceControl = featureSupportVoiceControl;
    }

    public String getSearchConfig() {
        return searchConfig;
    }

    public void setSearchConfig(String searchConfig) {
        this.searchConfig = searchConfig;
    }

    public String getCpsNo() {
        return cpsNo;
    }

    public void setCpsNo(String cpsNo) {
        this.cpsNo = cpsNo;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getXVerCode() {
        return xVerCode;
    }

    public void setXVerCode(String xVerCode) {
        this.xVerCode = xVerCode;
    }

    public String getVelocityDomain() {
        return velocityDomain;
    }

    public void setVelocityDomain(String velocityDomain) {
        this.velocityDomain = velocityDomain;
    }

    public String getCommonIps() {
        return commonIps;
    }

    public void setCommonIps(String commonIps) {
        this.commonIps = commonIps;
    }

    public boolean isSupportAdVideoJJ() {
        return supportAdVideoJJ;
    }

    public void setSupportAdVideoJJ(boolean supportAdVideoJJ) {
        this.supportAdVideoJJ = supportAdVideoJJ;
    }

    public String getCommonG3DownloadIps() {
        return commonG3DownloadIps;
    }

    public void setCommonG3DownloadIps(String commonG3DownloadIps) {
        this.commonG3DownloadIps = commonG3DownloadIps;
    }

    public boolean isSupportLiveExtensionFunction() {
        return supportLiveExtensionFunction;
    }

    public void setSupportLiveExtensionFunction(boolean supportLiveExtensionFunction) {
        this.supportLiveExtensionFunction = supportLiveExtensionFunction;
    }

    public boolean isSupportAd() {
        return supportAd;
    }

    public void setSupportAd(boolean supportAd) {
        this.supportAd = supportAd;
    }

    public boolean isSupportNewUserGuide() {
        return supportNewUserGuide;
    }

    public void setSupportNewUserGuide(boolean supportNewUserGuide) {
        this.supportNewUserGuide = supportNewUserGuide;
    }

    public boolean isFeatureSupportLive() {
        return featureSupportLive;
    }

    public void setFeatureSupportLive(boolean featureSupportLive) {
        this.featureSupportLive = featureSupportLive;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isSupportVoucher() {
        return supportVoucher;
    }

    public void setSupportVoucher(boolean supportVoucher) {
        this.supportVoucher = supportVoucher;
    }

    public String getTerminalApplication() {
        return terminalApplication;
    }

    public void setTerminalApplication(String terminalApplication) {
        this.terminalApplication = terminalApplication;
    }

    @Override
    public String toString() {
        // Builds JSON-like text, not strict JSON: keys are in double quotes, String values in
        // single quotes and booleans are bare. So client "tv" and supportAd true give
        // "client":'tv' and "supportAd":true, and a null String gives 'null' inside quotes rather
        // than JSON null. Values are inserted without escaping. Every field of the class appears
        // exactly once, in an order unrelated to the declaration order, so a newly added field
        // appears here only if it is also appended to this chain.
        return "{" +
                "\"client\":'" + client + '\'' +
                ", \"featureSupportCollection\":" + featureSupportCollection +
                ", \"commonReportDomain\":'" + commonReportDomain + '\'' +
                ", \"commonDomain\":'" + commonDomain + '\'' +
                ", \"showResponseSuccessLog\":" + showResponseSuccessLog +
                ", \"featureSupportDownload\":" + featureSupportDownload +
                ", \"supportReactionQR\":" + supportReactionQR +
                ", \"canSupportOtherDevice\":" + canSupportOtherDevice +
                ", \"logLevel\":'" + logLevel + '\'' +
                ", \"commonG3DownloadDomain\":'" + commonG3DownloadDomain + '\'' +
                ", \"commonPlayTimeReportDomain\":'" + commonPlayTimeReportDomain + '\'' +
                ", \"supportVoiceDanmu\":" + supportVoiceDanmu +
                ", \"supportPush\":" + supportPush +
                ", \"commonStaticIps\":'" + commonStaticIps + '\'' +
                ", \"countryCode\":'" + countryCode + '\'' +
                ", \"terminalBrand\":'" + terminalBrand + '\'' +
                ", \"pcode\":'" + pcode + '\'' +
                ", \"supportLiveDanmaku\":" + supportLiveDanmaku +
                ", \"featureSupport7days\":" + featureSupport7days +
                ", \"isHttpDebug\":" + isHttpDebug +
                ", \"supportPlayDanmaku\":" + supportPlayDanmaku +
                ", \"isMobileTV\":" + isMobileTV +
                ", \"updateDomain\":'" + updateDomain + '\'' +
                ", \"featurePreBufferingVideo\":" + featurePreBufferingVideo +
                ", \"soundInkRecog\":" + soundInkRecog +
                ", \"supportAudioTrackSubtitle\":" + supportAudioTrackSubtitle +
                ", \"isNeedIpLooping\":" + isNeedIpLooping +
                ", \"supportAdGoods\":" + supportAdGoods +
                ", \"featureSupportCDE\":" + featureSupportCDE +
                ", \"useDuoleNetworkSpeed\":" + useDuoleNetworkSpeed +
                ", \"commonStaticDomain\":'" + commonStaticDomain + '\'' +
                ", \"featureSupportHighStreamTryLook\":" + featureSupportHighStreamTryLook +
                ", \"adMarkUrl\":'" + adMarkUrl + '\'' +
                ", \"bsChannel\":'" + bsChannel + '\'' +
                ", \"codeNo\":'" + codeNo + '\'' +
                ", \"featureSupportVoiceControl\":" + featureSupportVoiceControl +
                ", \"searchConfig\":'" + searchConfig + '\'' +
                ", \"cpsNo\":'" + cpsNo + '\'' +
                ", \"vendor\":'" + vendor + '\'' +
                ", \"xVerCode\":'" + xVerCode + '\'' +
                ", \"velocityDomain\":'" + velocityDomain + '\'' +
                ", \"commonIps\":'" + commonIps + '\'' +
                ", \"supportAdVideoJJ\":" + supportAdVideoJJ +
                ", \"commonG3DownloadIps\":'" + commonG3DownloadIps + '\'' +
                ", \"supportLiveExtensionFunction\":" + supportLiveExtensionFunction +
                ", \"supportAd\":" + supportAd +
                ", \"supportNewUserGuide\":" + supportNewUserGuide +
                ", \"featureSupportLive\":" + featureSupportLive +
                ", \"appName\":'" + appName + '\'' +
                ", \"supportVoucher\":" + supportVoucher +
                ", \"terminalApplication\":'" + terminalApplication + '\'' +
                ", \"defaultUnknown\":'" + defaultUnknown + '\'' +
                ", \"uploadLogSwitch\":" + uploadLogSwitch +
                '}';
    }

}
