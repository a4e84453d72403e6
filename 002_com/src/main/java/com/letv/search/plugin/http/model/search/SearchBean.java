/*
 * Tracks one search's keywords: the typed input, the corrected key and realKey, which is the key
 * actually searched. setInput must come before setCorrectedKey, because setInput resets realKey to
 * the input and would undo a strong correction.
 */
package com.letv.search.plugin.http.model.search;

public class SearchBean {
    /**
     * 用户输入的关键字
     */
    private String input;
    /**
     * 后台纠错后推荐的关键字
     */
    private String correctedKey;
    /**
     * 用户搜索后真正被搜索的关键字，默认是用户输入的关键字，如纠错后用户点击了系统推荐的结果，则会被替换为纠错后的准确关键字
     */
    private String realKey;
    /**
     * 搜索结果的准确状态，请参看以下预置值
     */
    private String ec;

    /**
     * Preset ec values. Only "1" and "2" are tested below, and "2" is the value that makes
     * setCorrectedKey replace realKey.
     */
    private static final String CORRECTION_NULL = "0";
    private static final String CORRECTION_RECOMMEND = "1";
    private static final String CORRECTION_STRONG = "2";

    public String getCorrectedKey() {
        return correctedKey;
    }

    public String getEc() {
        return ec;
    }

    public String getInput() {
        return input;
    }

    public String getRealKey() {
        return realKey;
    }

    public boolean isInevitableSearch() {
        return CORRECTION_STRONG.equals(ec) && realKey == input;
    }

    public boolean isRecommendSearch() {
        return CORRECTION_RECOMMEND.equals(ec);
    }

    /**
     * Undoes a strong correction by searching the typed input again.
     */
    public void onInevitableSearch() {
        realKey = input;
    }

    /**
     * Switches to the recommended key: with input "abc" and correctedKey "abd", realKey becomes
     * "abd".
     */
    public void onRecommendSearch() {
        realKey = correctedKey;
    }

    /**
     * The key and its state are set together so the strong-correction check sees the matching ec.
     */
    public void setCorrectedKey(String correctedKey, String ec) {
        this.correctedKey = correctedKey;
        this.ec = ec;
        if (CORRECTION_STRONG.equals(this.ec)) {
            this.realKey = this.correctedKey;
        }
    }

    public void setInput(String input) {
        this.input = input;
        this.realKey = this.input;
    }

    public void setRealKey(String realKey) {
        this.realKey = realKey;
    }
}
