/*
 * Runs a search and turns its JSON reply into typed result models. search stores the word and
 * posts a SearchRunnable to the main handler, which executes the shared request.
 * SearchResponseCallback then calls parseResults and publishes the outcome through the inherited
 * notifyResult. The word and searchState fields are shared with those two classes, which read and
 * set them.
 */
package com.letv.search.plugin.search;

import com.alibaba.fastjson.JSON;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.HandlerUtils2;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.config.manager.HostConfigManager;
import com.letv.search.plugin.util2.InstalledAppUtils;
import com.letv.search.plugin.http.model.search.AlbumResult;
import com.letv.search.plugin.http.model.search.AppResult;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.CartoonFilter;
import com.letv.search.plugin.http.model.search.DataReport;
import com.letv.search.plugin.http.model.search.LiveCarouselResult;
import com.letv.search.plugin.http.model.search.LiveMusicResult;
import com.letv.search.plugin.http.model.search.LiveSportResult;
import com.letv.search.plugin.http.model.search.MusicResult;
import com.letv.search.plugin.http.model.search.StarResult;
import com.letv.search.plugin.http.model.search.SubjectResult;
import com.letv.search.plugin.http.model.search.VideoResult;
import com.letv.search.plugin.http.request.LetvHttpCommonRequest;
import com.letv.search.plugin.http.request.SearchRequest;
import com.letv.search.report.model.ServerExtModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search result provider, used to search data
 */
public final class SearchProvider extends ResultPublisher<List<BaseResult>> {
    /**
     * Field initializers run top to bottom, so callback exists before request is built with it.
     */
    private ResponseCallback callback = new SearchResponseCallback(this);
    LetvHttpCommonRequest request = new SearchRequest(ContextHolder.getContext(), callback);

    /**
     * Set by search and read when the reply arrives, so a search started before an earlier reply
     * returns changes the word reported with that reply.
     */
    String word;
    /**
     * Set to 1 by SearchRunnable after the request is executed, and back to 0 by the callback
     * after most replies.
     */
    int searchState;

    /**
     * Turns each non-empty JSON string into a BaseResult and keeps the input order. Items that
     * fail to parse, have a missing or non-positive dataType, or have a type that is not handled
     * are skipped, so the result can be shorter than the input, down to empty.
     */
    static List<BaseResult> parseResults(List<String> list, DataReport dataReport) {
        List<BaseResult> result = new ArrayList<BaseResult>();

        for (int i = 0; i < list.size(); i++) {
            if (StringUtils2.isEmpty(list.get(i))) {
                continue;
            }

            String data = list.get(i);
            int dataType = -1;
            JSONObject dataObject = null;
            try {
                dataObject = new JSONObject(list.get(i));
                // An item without dataType counts as a cartoon filter when it carries vtList or
                // languageList, and it skips the dataReport tagging below.
                if (dataObject.has("dataType")) {
                    dataType = dataObject.getInt("dataType");
                } else {
                    JSONArray vtArray = null;
                    JSONArray lgArray = null;
                    if (dataObject.has("vtList")) {
                        vtArray = dataObject.getJSONArray("vtList");
                    }
                    if (dataObject.has("languageList")) {
                        lgArray = dataObject.getJSONArray("languageList");
                    }
                    if (vtArray != null || lgArray != null) {
                        BaseResult baseResult = JSON.parseObject(data, CartoonFilter.class);
                        result.add(baseResult);
                        continue;
                    }
                }
            } catch (JSONException e) {
                // A malformed string leaves dataObject null, or dataType at -1, so the check below
                // skips it.
                e.printStackTrace();
            }

            if (dataObject == null || dataType <= 0) {
                continue;
            }

            BaseResult baseResult = null;
            try {

                // Example: dataType 8 and 9 both map to MusicResult, while 7 or any other unlisted
                // value leaves baseResult null and the item is dropped.
                switch (dataType) {
                case 3:
                    baseResult = JSON.parseObject(data, StarResult.class);
                    break;
                case 1:
                    baseResult = JSON.parseObject(data, AlbumResult.class);
                    break;
                case 2:
                    baseResult = JSON.parseObject(data, VideoResult.class);
                    break;
                case 4:
                    baseResult = JSON.parseObject(data, SubjectResult.class);
                    break;
                case 8:
                case 9:
                    baseResult = JSON.parseObject(data, MusicResult.class);
                    break;
                case 6:
                    // If "type" is missing or not an int, liveType stays 0 and the item is
                    // dropped. Live types other than 2, 3 and 6 are dropped the same way.
                    int liveType = 0;
                    try {
                        JSONObject json = new JSONObject(data);
                        liveType = json.getInt("type");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (liveType) {
                    case 2:
                        baseResult = JSON.parseObject(data, LiveCarouselResult.class);
                        break;
                    case 3:
                        baseResult = JSON.parseObject(data, LiveSportResult.class);
                        break;
                    case 6:
                        baseResult = JSON.parseObject(data, LiveMusicResult.class);
                        break;
                    default:
                        break;
                    }
                    break;
                case 5:
                    baseResult = JSON.parseObject(data, AppResult.class);
                    if (baseResult != null) {
                        String packageName = ((AppResult) baseResult).getPackageName();
                        // The host app itself and installed apps are left out.
                        if (HostConfigManager.getHostPackageName().equals(packageName) || InstalledAppUtils.isPackageInstalled(packageName)) {
                            baseResult = null;
                        }
                    }
                    break;
                }
            } catch (com.alibaba.fastjson.JSONException e) {
                e.printStackTrace();
            }

            if (baseResult != null) {
                // With a dataReport, every kept item gets a ServerExtModel that pairs its own
                // global id with the report's shared eid, experiment id and trigger flag.
                if (dataReport != null) {
                    ServerExtModel ext = new ServerExtModel();
                    ext.setGid(baseResult.getGlobalId());
                    ext.setEid(dataReport.getEid());
                    ext.setExperimentId(dataReport.getExperimentId());
                    ext.setIsTrigger(dataReport.isTrigger());
                    baseResult.setServerExtModel(ext);
                }
                result.add(baseResult);
            }
        }
        return result;
    }

    /**
     * Only the word is read here, and the value under "word" must be a String or null or the cast
     * throws. The request itself is built and sent later on the main thread.
     */
    public final void search(HashMap<String, Serializable> params) {
        word = (String) params.get("word");
        HandlerUtils2.getMainHandler().post(new SearchRunnable(this, params));
    }
}
