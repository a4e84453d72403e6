/*
 * Holds the fields of an ad response as strings, filled either through the setters or by the
 * constructor that parses a JSON text. The public key constants name the JSON members that the
 * parsing constructor reads, one for each field.
 */
package com.letv.sdk.component.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LetvAdMakerModel {
    // 返回数据解析
    public static final String AHS = "ahs";
    public static final String VS = "vs";
    public static final String MURI = "muri";
    public static final String ATS = "ats";
    public static final String AHT = "aht";
    public static final String VT = "vt";
    public static final String ATT = "att";

    private String ahs;
    private String vs;//vd
    private String ats;
    private String muri;
    private String aht;
    private String vt;
    private String att;


    public LetvAdMakerModel() {

    }

    /**
     * A null text leaves every field null. Otherwise each member is read with optString and a null
     * fallback, so a missing key leaves its field null rather than an empty string.
     */
    public LetvAdMakerModel(String data) {

        if (data != null) {
            try {
                // optString also turns non-string values into text, so a numeric member 15 is
                // stored as "15".
                JSONObject sourceData = new JSONObject(data);
                setAhs(sourceData.optString(AHS, null));
                setVs(sourceData.optString(VS,null));
                setMuri(sourceData.optString(MURI,null));
                setAts(sourceData.optString(ATS,null));
                setAht(sourceData.optString(AHT,null));
                setVt(sourceData.optString(VT,null));
                setAtt(sourceData.optString(ATT,null));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getAhs() {
        return ahs;
    }

    public void setAhs(String ahs) {
        this.ahs = ahs;
    }

    /**
     * get video duration
     * 
     * @return video duration
     */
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
        return "LetvAdMakerModel{" +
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
