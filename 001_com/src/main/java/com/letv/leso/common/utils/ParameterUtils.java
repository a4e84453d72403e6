/*
 * Collects the request parameters sent with search calls. Most getters choose a ParamManager
 * source by the search mode that ResourceManager reports. Child search takes the child values,
 * TV-live plugin or app search takes the live values for dt and platform, and every other case
 * takes the defaults. The user values come from login state and are URL-encoded as UTF-8.
 */
package com.letv.leso.common.utils;

import com.letv.core.util.DeviceUtils;

import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.leso.common.tools.ParamManager;
import com.letv.leso.common.tools.ResourceManager;
import com.letv.core.login.utils.LoginUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ParameterUtils {

    /**
     * Platform ids returned by getPlatformID; never reassigned here.
     */
    private static String OTHER_PLATFORM_ID = "300";//通用版
    private static String EUI_PLATFORM_ID = "301";//EUI
    private static String ATV_PLATFORM_ID = "302";//ATV
    
    /**
     * Builds "<mac>_<uid>" and URL-encodes it. Without a login uid the result ends with the
     * underscore, so MAC "M" and no uid give "M_".
     */
    public static String getLc() {
        String uid = LoginUtils.getUid();
        if(StringUtils.equalsNull(uid)){
            uid = "";
        }
        String macAddress = SystemUtil.getMacAddress();
        String lc = "";
        try{
            lc = macAddress + "_" + uid;
            lc = URLEncoder.encode(lc, "UTF-8");
        }catch(UnsupportedEncodingException e){
           e.printStackTrace();
           // On an encoding failure the whole value drops to an empty string.
           lc = "";
        }
        return lc;
    }

    public static String getUid() {
        String uid = LoginUtils.getUid();
        if(StringUtils.equalsNull(uid)){
            uid = "";
        }
        try{
            uid = URLEncoder.encode(uid, "UTF-8");
        }catch(UnsupportedEncodingException e){
           // Unlike getLc, a failure here keeps the unencoded uid instead of blanking it.
           e.printStackTrace();
        }
        return uid;
    }

    public static String getSplatid() {
        if(ResourceManager.isLechildSearch()){
            return ParamManager.getChidSplatid();
        }else{
            return ParamManager.getSplatid();
        }
    }

    public static String getSrc() {
        return ParamManager.getSrc();
    }

    public static String getPh() {
        String ph = "";
        if(ResourceManager.isLechildSearch()){
            ph = ParamManager.getChidPh();
        }else{
            ph = ParamManager.getPh();
        }
        return ph;
    }

    public static String getCardId() {
        String cardid = "";
        if(ResourceManager.isLechildSearch()){
            cardid = ParamManager.getChidCardid();
        }else{
            cardid = ParamManager.getCardid();
        }
        return cardid;
    }

    /**
     * Three sources in priority order: child, then TV live (plugin or app), then default.
     * getPlatform follows the same order.
     */
    public static String getDt() {
        String dt = "";
        if(ResourceManager.isLechildSearch()){
            dt = ParamManager.getChidDt();
        }else if(ResourceManager.isTvLivePluginSearch() || ResourceManager.isTvLiveAppSearch()){//电视直播搜索使用直播dt
            dt = ParamManager.getLiveDt();
        }else{
            dt = ParamManager.getDt();
        }
        return dt;
    }

    public static String getRepoType() {
        return ParamManager.getRepoType();
    }

	public static String getPlatform() {
        if(ResourceManager.isLechildSearch()){
            return ParamManager.getChildPlatform();
        }else if(ResourceManager.isTvLivePluginSearch() || ResourceManager.isTvLiveAppSearch()){//电视直播搜索使用直播platform
            return ParamManager.getLivePlatform();
        }else{
            return ParamManager.getPlatform();
        }
    }

    /**
     * 平台id，根据设备类型来决定
     */
    public static String getPlatformID() {
        /**
         * 如果是ATV
         */
        if (DeviceUtils.isAtvType()){
            // The ATV check runs first, so a device that is both ATV and non-EUI gets
            // ATV_PLATFORM_ID; EUI is the fallback.
            return ATV_PLATFORM_ID;
        }else if (DevicesUtils.isOtherUI()){
            return OTHER_PLATFORM_ID;
        }else {
            return EUI_PLATFORM_ID;
        }
    }

}
