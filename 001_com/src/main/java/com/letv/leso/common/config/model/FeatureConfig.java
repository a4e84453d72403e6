/*
 * Mutable holder for the search app's feature switches and two input-method settings. Each field
 * has a default in its initializer, so a new instance is usable before any setter runs. The
 * setters store values without checks, and toString prints all fifteen fields for logging.
 */
package com.letv.leso.common.config.model;

public class FeatureConfig {
    private boolean supportStrokeInput = true;// 是否支持笔画输入
    private boolean supportVoiceInput = true;// 是否支持语音输入
    private boolean supportSelectVideoSource = true;// 是否支持直接在详情页选源
    private boolean usingLowerCase = false;// 是否使用小写字母
    /**
     * Stored as a free string; the class neither validates it nor checks it against
     * inputMethodOrder.
     */
    private String defaultInputMethod = "letter";// 默认输入法为字母输入
    private boolean isNeedIpLooping = true;// 是否需要ip轮询
    /**
     * Comma-separated string kept as given; nothing here parses it or checks its entries.
     */
    private String inputMethodOrder = "1,2,3,4";// 输入法切换顺序
    private boolean isShowSubjectButton = true;// 是否显示专题按钮
    private boolean forceJumpSportApp=false;//是否强制跳转体育app
    private boolean forceJumpLiveApp=false;//是否强制跳转直播app
    /**
     * Defaults to true, so web play stays on unless a config turns it off.
     */
    private boolean permitWebPlay = true;
    /**
     * Defaults to true, so focus is shown unless turned off.
     */
    private boolean showFocus = true;
    private boolean showDetailPageLogo = true;
    /**
     * The only switch that is off by default besides usingLowerCase and the two force-jump
     * switches.
     */
    private boolean needVerifyVideo = false;
    private boolean showLiveTime = true;

    public boolean isSupportStrokeInput() {
        return supportStrokeInput;
    }

    public void setSupportStrokeInput(boolean supportStrokeInput) {
        this.supportStrokeInput = supportStrokeInput;
    }

    public boolean isSupportVoiceInput() {
        return supportVoiceInput;
    }

    public void setSupportVoiceInput(boolean supportVoiceInput) {
        this.supportVoiceInput = supportVoiceInput;
    }

    public boolean isSupportSelectVideoSource() {
        return supportSelectVideoSource;
    }

    public void setSupportSelectVideoSource(boolean supportSelectVideoSource) {
        this.supportSelectVideoSource = supportSelectVideoSource;
    }

    public boolean isUsingLowerCase() {
        return usingLowerCase;
    }

    public void setUsingLowerCase(boolean usingLowerCase) {
        this.usingLowerCase = usingLowerCase;
    }

    public String getDefaultInputMethod() {
        return defaultInputMethod;
    }

    public void setDefaultInputMethod(String defaultInputMethod) {
        this.defaultInputMethod = defaultInputMethod;
    }

    public boolean isNeedIpLooping() {
        return isNeedIpLooping;
    }

    /**
     * The setter name keeps the field's "is" prefix, which differs from the getter
     * isNeedIpLooping.
     */
    public void setIsNeedIpLooping(boolean isNeedIpLooping) {
        this.isNeedIpLooping = isNeedIpLooping;
    }

    public String getInputMethodOrder() {
        return inputMethodOrder;
    }

    public void setInputMethodOrder(String inputMethodOrder) {
        this.inputMethodOrder = inputMethodOrder;
    }

    public boolean isShowSubjectButton() {
        return isShowSubjectButton;
    }

    /**
     * Same naming pattern as setIsNeedIpLooping: the "is" prefix stays in the setter name.
     */
    public void setIsShowSubjectButton(boolean isShowSubjectButton) {
        this.isShowSubjectButton = isShowSubjectButton;
    }

    public boolean isForceJumpSportApp() {
        return forceJumpSportApp;
    }
    public void setForceJumpSportApp(boolean forceJumpSportApp) {
        this.forceJumpSportApp = forceJumpSportApp;
    }

    public boolean isForceJumpLiveApp() {
        return forceJumpLiveApp;
    }
    public void setForceJumpLiveApp(boolean forceJumpLiveApp) {
        this.forceJumpLiveApp = forceJumpLiveApp;
    }

    public boolean isPermitWebPlay() {
        return permitWebPlay;
    }
    public void setPermitWebPlay(final boolean permitWebPlay) {
        this.permitWebPlay = permitWebPlay;
    }

    public boolean isShowFocus() {
        return showFocus;
    }

    public void setShowFocus(boolean showFocus) {
        this.showFocus = showFocus;
    }

    public boolean isShowDetailPageLogo() {
        return showDetailPageLogo;
    }

    public void setShowDetailPageLogo(boolean showDetailPageLogo) {
        this.showDetailPageLogo = showDetailPageLogo;
    }

    public boolean isNeedVerifyVideo() {
        return needVerifyVideo;
    }

    /**
     * The setter is named setNeedVerify while the field and getter use needVerifyVideo, so callers
     * must use this exact name.
     */
    public void setNeedVerify(boolean needVerify) {
        this.needVerifyVideo = needVerify;
    }

    public boolean isShowLiveTime() {
        return showLiveTime;
    }

    public void setShowLiveTime(boolean showLiveTime) {
        this.showLiveTime = showLiveTime;
    }

    @Override
    public String toString() {
        // String values are quoted and booleans are printed bare; a null string appears as 'null'.
        return "FeatureConfig{" +
                "supportStrokeInput=" + supportStrokeInput +
                ", supportVoiceInput=" + supportVoiceInput +
                ", supportSelectVideoSource=" + supportSelectVideoSource +
                ", usingLowerCase=" + usingLowerCase +
                ", defaultInputMethod='" + defaultInputMethod + '\'' +
                ", isNeedIpLooping=" + isNeedIpLooping +
                ", inputMethodOrder='" + inputMethodOrder + '\'' +
                ", isShowSubjectButton=" + isShowSubjectButton +
                ", forceJumpSportApp=" + forceJumpSportApp +
                ", forceJumpLiveApp=" + forceJumpLiveApp +
                ", permitWebPlay=" + permitWebPlay +
                ", showFocus=" + showFocus +
                ", showDetailPageLogo=" + showDetailPageLogo +
                ", needVerifyVideo=" + needVerifyVideo +
                ", showLiveTime=" + showLiveTime +
                '}';
    }
}
