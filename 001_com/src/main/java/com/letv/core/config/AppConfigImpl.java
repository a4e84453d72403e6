/*
 * Static facade over one shared AppConfigHelper. Every config-backed accessor goes through
 * getAppConfigHelper, whose first call creates the helper and starts its background fetch. Values
 * therefore come from the built-in defaults until the fetch completes and from the server
 * afterwards. A few accessors return fixed constants and never consult the config.
 */
package com.letv.core.config;

import android.text.TextUtils;

import com.letv.core.config.model.AppConfigBean;
import com.letv.core.config.model.HttpConfigBean;

public class AppConfigImpl {

    private static AppConfigHelper sAppConfigHelper = null;


    /**
     * Double-checked creation, so concurrent first callers create the helper and start
     * initAppConfig once; the outer check skips the lock on later calls.
     */
    private static AppConfigHelper getAppConfigHelper(){

        if(sAppConfigHelper == null){
            synchronized (AppConfigImpl.class){
                if(sAppConfigHelper == null){
                    sAppConfigHelper = new AppConfigHelper();
                    sAppConfigHelper.initAppConfig();
                }
            }
        }

        return sAppConfigHelper;
    }

    public static AppConfigBean getAppConfig(){
        return getAppConfigHelper().getAppConfig();
    }

    public static HttpConfigBean getHttpConfig(){
        return getAppConfigHelper().getHttpConfig();
    }

    /**
     * Each config-backed accessor re-reads the current bean. The same call can return a default
     * value before the fetch and a server value after it, and can return null where the server
     * bean leaves a field unset.
     */
    public static String getTerminalApplication() {
        return getAppConfig().getTerminalApplication();
    }


    public static String getTerminalBrand() {
        return getAppConfig().getTerminalBrand();
    }

    public static String getBsChannel() {
        return getAppConfig().getBsChannel();
    }


    public static String getBroadcastId() {
        return getAppConfig().getBroadCastId();
    }


    /**
     * Fixed values, independent of the fetched config.
     */
    public static String getSalesArea() {
        return "CN";
    }

    public static String getLanguageCode() {
        return "zh_cn";
    }


    public static String getPcode() {
        return getAppConfig().getPcode();
    }

    public static String getCountryCode() {
        return getAppConfig().getCountryCode();
    }

    public static String getClient() {
        return getAppConfig().getClient();
    }

    public static String getCommonDomain(){
        return getHttpConfig().getCommonDomain();
    }

    public static String getCommonStaticDomain(){
        return getHttpConfig().getCommonStaticDomain();
    }

    public static String[] getStaticDomainIps() {
        return getHttpConfig().getStaticDomainIps();
    }

    public static String[] getDynamicDomainIps() {
        return getHttpConfig().getDynamicDomainIps();
    }

    /**
     * Returns the same value as getClient.
     */
    public static String getClientName() {
        return getAppConfig().getClient();
    }

    public static int getPricePackageType() {
        return 9;
    }

    /**
     * With isOnlyOff true, the result is just the bean's gray flag. Otherwise it is true only when
     * that flag is false and pageId appears in the ';'-separated page list. For example, the list
     * "home;detail" with pageId "detail" gives true, while a flag of true gives false on this
     * path.
     */
    public static boolean isNeedGray(boolean isOnlyOff, String pageId){
        boolean result = false;

        if(isOnlyOff){
            result  = getAppConfig().isFeatureNeedGray();
        }else{
            if(getAppConfig().isFeatureNeedGray() == false &&
              !TextUtils.isEmpty(getAppConfig().getFeatureNeedGrayPageIds())){

                String[] pageIds = getAppConfig().getFeatureNeedGrayPageIds().split(";");


                if(pageIds != null){
                    for(String id : pageIds){
                        if(id.equals(pageId)){
                            result = true;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }



}
