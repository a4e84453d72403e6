/*
 * Parses an ad-maker JSON response into seven string values with short keys, exposed both as
 * public key constants and through getters and setters. The JSON constructor copies each key with
 * optString, leaving absent keys null. The no-argument constructor leaves all seven null.
 */
package com.letv.tv.component.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LetvAdMakerModel {

    private String ahs;
    private String vs;
    private String ats;
    private String aht;
    private String vt;
    private String att;
    private String muri;

    public static final String AHS = "ahs";
    public static final String VS = "vs";
    public static final String ATS = "ats";
    public static final String MURI = "muri";
    public static final String AHT = "aht";
    public static final String VT = "vt";
    public static final String ATT = "att";


    public LetvAdMakerModel(String json) {
        // A null json skips parsing entirely and leaves every field null.
        if (json != null) {

            // Only the JSONObject constructor can throw here. Malformed JSON therefore leaves
            // every field null after the stack trace is printed.
            try {
                JSONObject jsonObject = new JSONObject(json);
                // With a null fallback, optString gives null for a missing key rather than an
                // empty string.
                setAhs(jsonObject.optString(AHS, null));
                setVs(jsonObject.optString(VS, null));
                setMuri(jsonObject.optString(MURI, null));
                setAts(jsonObject.optString(ATS, null));
                setAht(jsonObject.optString(AHT, null));
                setVt(jsonObject.optString(VT, null));
                setAtt(jsonObject.optString(ATT, null));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public LetvAdMakerModel() {
    }

    public String getAhs() {
        return ahs;
    }

    /**
     * The setter parameter names differ from the field names; each value is stored unchanged.
     */
    public void setAhs(String ads_h_size) {
        this.ahs = ads_h_size;
    }

    public String getVs() {
        return vs;
    }

    public void setVs(String ads_b_size) {
        this.vs = ads_b_size;
    }

    public String getAts() {
        return ats;
    }

    public void setAts(String ads_w_size) {
        this.ats = ads_w_size;
    }

    public String getMuri() {
        return muri;
    }

    public void setMuri(String logo_url) {
        this.muri = logo_url;
    }

    public String getAht() {
        return aht;
    }

    public void setAht(String ads_htime_size) {
        this.aht = ads_htime_size;
    }

    public String getVt() {
        return vt;
    }

    public void setVt(String ads_btime_size) {
        this.vt = ads_btime_size;
    }

    public String getAtt() {
        return att;
    }

    public void setAtt(String ads_wtime_size) {
        this.att = ads_wtime_size;
    }

    /**
     * Prints the seven values in declaration order, which is not the order in which the
     * constructor reads the keys (muri is read third there).
     */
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
