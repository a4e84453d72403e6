/*
 * Mutable holder of feature switches and strings whose field initializers are the defaults
 * FeatureManager uses until init supplies another instance. It does no parsing itself;
 * FeatureManager splits and matches the comma-separated string fields.
 */
package com.letv.search.plugin.config.model;

public class FeatureConfig {
    /**
     * Voice input also needs a full-feature device, so this flag alone does not turn it on.
     */
    private boolean supportVoiceInput = true;
    private boolean usingLowerCase = false;
    private String defaultInputMethod = "letter";
    /**
     * FeatureManager.isNeedIpLooping may set this to false through setIsNeedIpLooping, and nothing
     * in FeatureManager sets it back to true.
     */
    private boolean isNeedIpLooping = true;
    /**
     * Comma-separated input codes. FeatureManager.isSupportStrokeInput looks for the stroke code
     * among the tokens by exact match, so spaces around a code stop it matching.
     */
    private String inputMethodOrder = "1,2,3,4";
    private boolean showFocus = true;
    private boolean showDetailPageLogo = true;
    private boolean supportFirstLetterInput = true;
    private boolean supportPromptSearch = true;
    /**
     * Comma-separated device types. Entries are trimmed before comparison only when the string
     * contains a comma.
     */
    private String hideVoiceViewType = "";
    private String searchResultGameUrl = "";
    private String detailResultGameUrl = "";
    /**
     * Comma-separated device model names, compared untrimmed. A match turns one-key install off in
     * FeatureManager.init, and an empty value leaves BurrowHandler unchanged.
     */
    private String exceptOneKeyInstall = "";

    public String getDefaultInputMethod() {
        return defaultInputMethod;
    }

    public String getDetailResultGameUrl() {
        return detailResultGameUrl;
    }

    public String getExceptOneKeyInstall() {
        return exceptOneKeyInstall;
    }

    public String getHideVoiceViewType() {
        return hideVoiceViewType;
    }

    public String getInputMethodOrder() {
        return inputMethodOrder;
    }

    public String getSearchResultGameUrl() {
        return searchResultGameUrl;
    }

    public boolean isNeedIpLooping() {
        return isNeedIpLooping;
    }

    public boolean isShowDetailPageLogo() {
        return showDetailPageLogo;
    }

    public boolean isShowFocus() {
        return showFocus;
    }

    public boolean isSupportFirstLetterInput() {
        return supportFirstLetterInput;
    }

    public boolean isSupportPromptSearch() {
        return supportPromptSearch;
    }

    public boolean isSupportVoiceInput() {
        return supportVoiceInput;
    }

    public boolean isUsingLowerCase() {
        return usingLowerCase;
    }

    public void setDefaultInputMethod(String defaultInputMethod) {
        this.defaultInputMethod = defaultInputMethod;
    }

    public void setDetailResultGameUrl(String detailResultGameUrl) {
        this.detailResultGameUrl = detailResultGameUrl;
    }

    public void setExceptOneKeyInstall(String exceptOneKeyInstall) {
        this.exceptOneKeyInstall = exceptOneKeyInstall;
    }

    public void setHideVoiceViewType(String hideVoiceViewType) {
        this.hideVoiceViewType = hideVoiceViewType;
    }

    public void setInputMethodOrder(String inputMethodOrder) {
        this.inputMethodOrder = inputMethodOrder;
    }

    public void setIsNeedIpLooping(boolean isNeedIpLooping) {
        this.isNeedIpLooping = isNeedIpLooping;
    }

    public void setSearchResultGameUrl(String searchResultGameUrl) {
        this.searchResultGameUrl = searchResultGameUrl;
    }

    public void setShowDetailPageLogo(boolean showDetailPageLogo) {
        this.showDetailPageLogo = showDetailPageLogo;
    }

    public void setShowFocus(boolean showFocus) {
        this.showFocus = showFocus;
    }

    public void setSupportFirstLetterInput(boolean supportFirstLetterInput) {
        this.supportFirstLetterInput = supportFirstLetterInput;
    }

    public void setSupportPromptSearch(boolean supportPromptSearch) {
        this.supportPromptSearch = supportPromptSearch;
    }

    public void setSupportVoiceInput(boolean supportVoiceInput) {
        this.supportVoiceInput = supportVoiceInput;
    }

    public void setUsingLowerCase(boolean usingLowerCase) {
        this.usingLowerCase = usingLowerCase;
    }

    @Override
    public String toString() {
        return "FeatureConfig{" + "supportVoiceInput=" + supportVoiceInput + ", usingLowerCase=" + usingLowerCase + ", defaultInputMethod='" + defaultInputMethod + '\'' + ", isNeedIpLooping=" + isNeedIpLooping + ", inputMethodOrder='" + inputMethodOrder + '\'' + ", showFocus=" + showFocus + ", showDetailPageLogo=" + showDetailPageLogo + ", supportFirstLetterInput=" + supportFirstLetterInput + ", supportPromptSearch=" + supportPromptSearch + ", hideVoiceViewType=" + hideVoiceViewType + ", searchResultGameUrl=" + searchResultGameUrl + ", detailResultGameUrl=" + detailResultGameUrl + '}';
    }
}
