/*
 * Holds the tracking URLs read from an ad JSON string, with one field for each key constant. The
 * String constructor parses the JSON with org.json and fills each field through its setter, so a
 * key that is absent leaves its field null. The no-argument constructor and the setters build the
 * same object by hand.
 */
package com.letv.tv.http.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMakerModel {
    public static final String AHS = "ahs";//广告跳转
    public static final String VS = "vs";//播放监测地址(秒)
    public static final String ATS = "ats";//开机广告展示
    public static final String AHT = "aht";//开机点击
    public static final String VT = "vt";
    public static final String ATT = "att";
    public static final String MURI = "muri";//广告点击


    private String ahs;
    private String vs;
    private String ats;
    private String aht;
    private String vt;
    private String att;
    private String muri;

    public AdMakerModel() {
        super();
    }

    /**
     * A null argument leaves every field null. Malformed JSON makes the JSONObject constructor
     * throw JSONException, which is caught and printed, so the object is still returned with all
     * fields null.
     */
    public AdMakerModel(String jsonGson) {
        try {
            if (jsonGson != null) {
                JSONObject json = new JSONObject(jsonGson);
                // optString with a null fallback keeps a missing key as null rather than an empty
                // string, and a numeric value comes back as its string form, e.g. 5 becomes "5".
                setAhs(json.optString(AHS, null));
                setVs(json.optString(VS, null));
                setMuri(json.optString(MURI, null));
                setAts(json.optString(ATS, null));
                setAht(json.optString(AHT, null));
                setVt(json.optString(VT, null));
                setAtt(json.optString(ATT, null));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getAhs() {
        return ahs;
    }

    public void setAhs(String ahs) {
        this.ahs = ahs;
    }

    public String getVs() {
        return vs;
    }

    public void setVs(String vs) {
        this.vs = vs;
    }

    public String getAts() {
        return ats;
    }

    public void setAts(String ats) {
        this.ats = ats;
    }

    public String getMuri() {
        return muri;
    }

    public void setMuri(String muri) {
        this.muri = muri;
    }

    public String getAht() {
        return aht;
    }

    public void setAht(String aht) {
        this.aht = aht;
    }

    public String getVt() {
        return vt;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }

    public String getAtt() {
        return att;
    }

    public void setAtt(String att) {
        this.att = att;
    }

    @Override
    public String toString() {
        return "AdMakerModel{" +
                "ahs='" + ahs + '\'' +
                ", vs='" + vs + '\'' +
                ", ats='" + ats + '\'' +
                ", aht='" + aht + '\'' +
                ", vt='" + vt + '\'' +
                ", att='" + att + '\'' +
                ", muri='" + muri + '\'' +
                '}';
    }
}
