/*
 * Process-wide holder of the global web-player configuration. It answers per-site questions (user
 * agent, auto-play, trial time, JS snippets, reload flag) by scanning the video source list for
 * the entry whose source English name equals the site. Data arrives through setGlobalConfigData,
 * which starts one network request; its callback stores the result and persists the whole response
 * to shared preferences, or on failure restores the last persisted copy. Until then each lookup
 * except the user agent returns its default; getUserAgentBySite alone loads the persisted copy on
 * demand.
 */
package com.letv.leso.common.webplayer.tools;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.core.utils.StringUtils;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.common.http.parameter.LesoBaseParameter;
import com.letv.search.core.view.LetvToast;
import com.letv.leso.common.webplayer.http.GlobalConfigRequest;
import com.letv.leso.common.webplayer.model.GlobalConfigBean;
import com.letv.leso.model.GlobalConfigDetailBean;
import com.letv.leso.common.webplayer.model.GlobalConfigListBean;

public class GlobalConfigUtils {

    private static GlobalConfigUtils mInstance;

    private GlobalConfigBean mGlobalConfigData;

    private boolean hasInit;

    /**
     * Synchronized so that concurrent first calls through getInstance create a single instance.
     */
    private static synchronized void initInstance() {
        if (mInstance == null) {
            mInstance = new GlobalConfigUtils();
        }
    }

    private GlobalConfigUtils() {

    }

    public static GlobalConfigUtils getInstance() {
        if (null == mInstance) {
            initInstance();
        }
        return mInstance;
    }


    public GlobalConfigBean getGlobalConfigData() {
        return mGlobalConfigData;
    }


    /**
     * All three flags use 1 as their 'on' value; any other value counts as off.
     */
    private final int AUTO_PLAY_ID = 1;

    private final int TRY_SEE_ID = 1;

    private final int JS_DO_RELOAD_TAG = 1;

    /**
     * Defaults to true: a site that equalsNull rejects, missing config, a missing root or no
     * matching entry all allow auto-play.
     */
    public boolean isSupportAutoPlay(String site) {
        boolean isAutoPlay = true;
        if (StringUtils.equalsNull(site) || mGlobalConfigData == null) {
            return isAutoPlay;
        }
        GlobalConfigListBean root = mGlobalConfigData.getLeso();
        if (root != null) {
            for (GlobalConfigDetailBean bean : root.getVideoSourceList()) {
                if (site.equals(bean.getSourceEName())) {
                    isAutoPlay = isAotuPlay(bean.getIsAutoPlay());
                    break;
                }
            }
        }
        return isAutoPlay;
    }

    /**
     * Returns the matching entry's script as stored, and an empty string when there is no config,
     * no site, no root or no match.
     */
    public String getAutoPlayJs(String site) {
        if (mGlobalConfigData == null) {
            return "";
        }
        if (StringUtils.equalsNull(site)) {
            return "";
        }
        GlobalConfigListBean root = mGlobalConfigData.getLeso();
        if (root != null) {
            for (GlobalConfigDetailBean bean : root.getVideoSourceList()) {
                if (site.equals(bean.getSourceEName())) {
                    return bean.getAutoPlayJs();
                }
            }
        }
        return "";
    }
    private boolean isAotuPlay(int key) {
        return key == AUTO_PLAY_ID;
    }

    /**
     * A result of -1 means no trial. Example: an entry with isTrySee 1 and trySeeTime 300 gives
     * 300, the same entry with isTrySee 0 gives -1, and no match also gives -1.
     */
    public int getTrySeeTime(String site) {
        int trySeeTime = -1;
        if (StringUtils.equalsNull(site) || mGlobalConfigData == null) {
            return trySeeTime;
        }
        GlobalConfigListBean root = mGlobalConfigData.getLeso();
        if (root != null) {
            for (GlobalConfigDetailBean bean : root.getVideoSourceList()) {
                if (site.equals(bean.getSourceEName())) {
                    trySeeTime = bean.getIsTrySee() == TRY_SEE_ID ? bean.getTrySeeTime() : -1;
                    break;
                }
            }
        }
        return trySeeTime;
    }

    /**
     * Starts from the root agent and swaps in the matching site's agent only when that one is
     * non-empty; a match with an empty agent still ends the scan and keeps the root value.
     */
    public String getUserAgentBySite(String site) {
        String ua = null;
        if (mGlobalConfigData != null) {
            GlobalConfigListBean root = mGlobalConfigData.getLeso();
            if (root != null) {
                ua = root.getUa();
                for (GlobalConfigDetailBean bean : root.getVideoSourceList()) {
                    if (!StringUtils.equalsNull(site) && site.equals(bean.getSourceEName())) {
                        if (!StringUtils.equalsNull(bean.getUa())) {
                            ua = bean.getUa();
                        }
                        break;
                    }
                }
            }
        } else {
            // With nothing in memory, the cached copy is loaded and kept, and the method then
            // calls itself once; that call cannot recurse again because the field is now non-null.
            // With no cache the result is null.
            mGlobalConfigData = getLocalWebSite();
            if (mGlobalConfigData != null) {
                ua = getUserAgentBySite(site);
            }
        }
        return ua;
    }

    /**
     * There is no root default here, so null means no match or an empty script.
     */
    public String getJsBySite(String site) {
        String js = null;
        if (mGlobalConfigData != null) {
            GlobalConfigListBean root = mGlobalConfigData.getLeso();
            if (root != null) {
                for (GlobalConfigDetailBean bean : root.getVideoSourceList()) {
                    if (!StringUtils.equalsNull(site) && site.equals(bean.getSourceEName())) {
                        if (!StringUtils.equalsNull(bean.getJs())) {
                            js = bean.getJs();
                        }
                        break;
                    }
                }
            }
        }
        return js;
    }

    public boolean isIsJsDoReload(String site) {
        boolean isJsReload = false;
        if (StringUtils.equalsNull(site) || mGlobalConfigData == null) {
            return isJsReload;
        }
        GlobalConfigListBean root = mGlobalConfigData.getLeso();
        if (root != null) {
            for (GlobalConfigDetailBean bean : root.getVideoSourceList()) {
                if (site.equals(bean.getSourceEName())) {
                    isJsReload = bean.getIsJsDoReload() == JS_DO_RELOAD_TAG;
                    break;
                }
            }
        }
        return isJsReload;
    }

    public void setGlobalConfigData() {
        getWebSiteFromNet();
    }

    /**
     * hasInit is set before the request is sent, so only the first call ever fetches, even when
     * that fetch fails.
     */
    private void getWebSiteFromNet() {
        if (!hasInit) {
            hasInit = true;
            LesoBaseParameter params = new LesoBaseParameter();
            new GlobalConfigRequest(ContextProvider.getApplicationContext(), new TaskCallBack() {
                @Override
                public void callback(int statuscode, String message, String url, Object data) {
                    if (statuscode == 0 && data != null) {
                        Logger.print("GlobalConfigUtils", "get globalconfig data from net");
                        // The response data is cast straight to GlobalConfigBean, and the whole
                        // response, not just the bean, is persisted so getLocalWebSite can read it
                        // back as the same wrapper type.
                        mGlobalConfigData = (GlobalConfigBean) ((CommonResponse) data).getData();
                        writeLocalWebSite(data);
                    } else {
                        // On failure the server message is toasted, and the cached copy, possibly
                        // null, replaces whatever was in memory.
                        mGlobalConfigData = getLocalWebSite();
                        LetvToast.makeText(ContextProvider.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }
            }).execute(params.combineParams(), false);
        }
    }

    /**
     * Reads preferences file config_data, key website_data; absent or empty data returns null
     * without parsing.
     */
    private GlobalConfigBean getLocalWebSite() {
        GlobalConfigBean bean = null;
        String data = SharedPreferencesManager.getString("config_data", "website_data", null);
        if (TextUtils.isEmpty(data)) {
            return bean;
        }
        Logger.print("GlobalConfigUtils", "get globalconfig data from local");
        CommonResponse<GlobalConfigBean> jsonObject = JSON.parseObject(data, new TypeReference<CommonResponse<GlobalConfigBean>>() {
        });
        if (jsonObject != null) {
            bean = jsonObject.getData();
        }
        return bean;
    }

    private void writeLocalWebSite(final Object data) {
        final String json = JSONObject.toJSONString(data);
        // Nothing is written when serialization gives an empty string, so an earlier cache
        // survives.
        if (!TextUtils.isEmpty(json)) {
            SharedPreferencesManager.putString("config_data", "website_data", json);
        }

    }
}
