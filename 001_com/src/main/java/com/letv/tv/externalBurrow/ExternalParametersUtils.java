/*
 * Holds process-wide state for an external launch: source, album ID, resource code and a JSON
 * object of report parameters. Launch handling writes these values, and other code reads them
 * back, for example as a query string built from keys that start with "report". clear resets the
 * source, album ID and resource to their defaults.
 */
package com.letv.tv.externalBurrow;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;

import java.util.Set;

public class ExternalParametersUtils {
    private static final String REPORT = "report";
    private int mResource;
    /**
     * Created lazily on the first getInstance call and shared from then on.
     */
    private static ExternalParametersUtils mInstance = null;
    private String mAlbumId = null;
    public String mFrom;
    public JSONObject mReportParameters;

    // cps跳转时添加的参数
    private static final String REPORT_CPSID = "report_cpsId";
    private static final String REPORT_MOVIEID = "report_movieid";

    /**
     * Defaults on first creation are the application package name as source, no album ID and
     * resource -1.
     */
    public static ExternalParametersUtils getInstance(){
        if (mInstance == null){
            mInstance = new ExternalParametersUtils();
            mInstance.setFrom(ContextProvider.getApplication().getPackageName());
            mInstance.setAlbumId(null);
            mInstance.setResource(-1);
        }
        return mInstance;
    }
    public void setResource(int resource){
        Logger.print("ExternalParametersUtils", "setResource:" + resource);
        mResource = resource;
    }
    public int getResource(){
        return mResource;
    }

    public void setFrom(String from){
        Logger.print("ExternalParametersUtils", "setFrom:" + from);
        mFrom = from;
    }
    public String getFrom(){
        // An empty source reads back as "-".
        if (TextUtils.isEmpty(mFrom)){
            return "-";
        } else {
            return mFrom;
        }
    }
    public void setAlbumId(String albumid){
        Logger.print("ExternalParametersUtils", "setAlbumId:" + albumid);
        mAlbumId = albumid;
    }
    public String getAlbumId(){
        // An empty album ID reads back as null.
        if (TextUtils.isEmpty(mAlbumId)){
            return null;
        } else {
            return mAlbumId;
        }
    }
    /**
     * A null argument empties the existing object in place, so the previous keys do not survive.
     */
    public void setReportParameters(JSONObject obj){
        if (obj != null){
            mReportParameters = obj;
        } else {
            if (mReportParameters != null) {
                mReportParameters.clear();
            }
        }
    }
    /**
     * Keys are matched against "report" without regard to case and joined with "&". Values are not
     * encoded, and empty values become "-". For example, {report_a:"1", reportB:"", x:"2"} gives
     * "report_a=1&reportB=-", in the map's key order. With no parameters the result is an empty
     * string.
     */
    public String getReportParameters(){
        String urlString = "";
        Logger.print("ExternalParametersUtils", "setReportParameters:" + mReportParameters);
        if (mReportParameters != null) {
            Set<String> keySet = mReportParameters.keySet();// 获取所有key集合
            for (String key : keySet) {
                String string = mReportParameters.getString(key);// 获取key对应的值
                if (!TextUtils.isEmpty(key)){
                    if (key.toLowerCase().startsWith(REPORT)) {
                        // 非首项前加上&
                        urlString += TextUtils.isEmpty(urlString) ? "" : "&";
                        if (TextUtils.isEmpty(string))
                            urlString += key + "=" + "-";
                        else
                            urlString += key + "=" + string;
                    }
                }

            }
            Logger.print("ExternalParametersUtils", "urlString:");
        }

        return urlString;
    }

    public String getCPSId(){
        String cpsId = null;
        if (mReportParameters != null) {
            cpsId = mReportParameters.getString(REPORT_CPSID);
        }
        return cpsId;
    }

    /**
     * This replaces the whole report object, dropping any other keys; empty IDs are left out.
     */
    public void setCPSIDandMovieID(String cpsId, String movieID){
        JSONObject obj = new JSONObject();
        if (!TextUtils.isEmpty(cpsId)) {
            obj.put(REPORT_CPSID, cpsId);
        }
        if (!TextUtils.isEmpty(movieID)) {
            obj.put(REPORT_MOVIEID, movieID);
        }
        mReportParameters = obj;
    }

    public void setCPSID(String cpsId){
        // An empty movie ID means only report_cpsId is stored.
        setCPSIDandMovieID(cpsId, "");
    }

    /**
     * Report parameters are not touched here; only the source, album ID and resource go back to
     * their defaults.
     */
    public void clear(){
        Logger.print("ExternalParametersUtils", "clear");
        getInstance().setFrom(ContextProvider.getApplication().getPackageName());
        mInstance.setAlbumId(null);
        getInstance().setResource(-1);
    }
}
