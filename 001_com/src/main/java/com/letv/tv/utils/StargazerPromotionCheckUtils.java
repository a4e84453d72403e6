/*
 * Records, per requested position string, the request URL and raw response, and after a load
 * uploads a log when some requested positions are missing from the reply. Each public method first
 * calls checkSwitch and returns at once when it is false, which the shown checkSwitch always
 * returns. When enabled, initUrls and addResponseLength fill a shared map entry, and verifyPos
 * compares the requested positions with those parsed from the stored response. On a confirmed
 * upload it drops the entry.
 */
package com.letv.tv.utils;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.model.StargazerPromotionModel;
import com.letv.tv.http.parameter.PromotionLogParameter;
import com.letv.tv.http.request.StargazerPromotionsExceptionUploadRequest;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class StargazerPromotionCheckUtils {

    private static final String TAG = "StargazerPromotionCheckUtils";

    /**
     * Keyed by the requested position string. An entry is removed after a confirmed upload, or
     * when verifyPos finds none for the key.
     */
    private static final HashMap<String, StargazerPromotionUploadObj> requests = new HashMap<>();

    private static boolean checkSwitch() {
        // 不上傳Stargazer排序
        return false;
    }

    public static void initUrls(String key, String url) {
        if (!checkSwitch()) {
            Logger.e(TAG, "uploadLogSwitch is false");
            return;
        }

        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(url)) {
            Logger.e(TAG, "init error!!!  pos =  " + key);
            Logger.e(TAG, "init error!!!  url =  " + url);
            return;
        }

        // The entry is created on first use and otherwise updated, so the URL and response can
        // arrive in either order and end up on the same object.
        StargazerPromotionUploadObj requestObj = null;
        if (!requests.containsKey(key) || requests.get(key) == null || !(requests.get(key) instanceof
                StargazerPromotionUploadObj)) {
            requestObj = new StargazerPromotionUploadObj();
            requestObj.setPos(key);
        } else {
            requestObj = requests.get(key);
        }

        requestObj.setUrl(url);

        requests.put(key, requestObj);
    }

    public static void addResponseLength(String key, String response) {
        if (!checkSwitch()) {
            return;
        }

        // An empty key or response is only logged and not stored.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(response)) {
            Logger.e(TAG, "init error!!!  pos =  " + key);
            Logger.e(TAG, "init error!!!  response =  " + response);
            return;
        }
        StargazerPromotionUploadObj requestObj = null;
        if (!requests.containsKey(key) || requests.get(key) == null || !(requests.get(key) instanceof
                StargazerPromotionUploadObj)) {
            requestObj = new StargazerPromotionUploadObj();
            requestObj.setPos(key);
        } else {
            requestObj = requests.get(key);
        }

        requestObj.setResponse(response);

        requests.put(key, requestObj);
    }

    public static void verifyPos(Context context, final String key) {
        if (!checkSwitch()) {
            return;
        }

        StargazerPromotionUploadObj obj = requests.get(key);

        // No recorded data for the key: nothing to compare, and removing an absent key does
        // nothing.
        if (obj == null) {
            requests.remove(key);
            Logger.e(TAG, "get pos data is null, remove mPosIds = " + key);
            return;
        }

        HashSet<String> posSet = new HashSet<String>();
        // Example: "a,b, ,c" gives {a, b, c}, with the blank piece skipped. Pieces are added as
        // split, not trimmed, so "a, b" adds "a" and " b".
        if (key.contains(",")) {
            String[] posRrr = key.split(",");
            for (int i = 0; i < posRrr.length; i++) {
                if (!TextUtils.isEmpty(posRrr[i].trim())) {
                    posSet.add(posRrr[i]);
                }
            }
        } else {
            posSet.add(key);
        }

        // Null when no response was stored or parsing fails; then every requested position remains
        // in posSet as missing.
        List<StargazerPromotionModel> mPlist = obj.getModelList();
        if (mPlist != null && mPlist.size() > 0) {
            for (int i = 0; i < mPlist.size(); i++) {
                // Example: requested {a, b, c} and a reply holding a and c leaves {b}.
                posSet.remove(mPlist.get(i).getPosition().trim());
            }
        }
        // An upload happens only when at least one requested position is missing.
        if (posSet.size() > 0) {
            Logger.i(TAG, "my request postion is " + key);
            StringBuffer missingBuffer = new StringBuffer();
            Iterator<String> iterator = posSet.iterator();
            while (iterator.hasNext()) {
                missingBuffer.append(iterator.next());
                missingBuffer.append(",");
            }
            Logger.i(TAG, "position is not got : " + missingBuffer.toString());

            // toJson returns "" when there is neither a URL nor a usable model list, and then
            // nothing is uploaded.
            String log = requests.get(key).toJson();
            if (TextUtils.isEmpty(log)) {
                Logger.e(TAG, "log isEmpty ");
                return;
            }

            StargazerPromotionsExceptionUploadRequest uploadRequest = new StargazerPromotionsExceptionUploadRequest(context, new TaskCallBack() {
                @Override
                public void callback(int code, String message, String errorDetail, Object data) {
                    if (code == 0 && data != null) {
                        CommonResponse<Boolean> mRes = (CommonResponse<Boolean>) data;
                        // On false the entry is kept, so a later verifyPos with the same key
                        // uploads it again.
                        if (mRes.getData()) {
                            requests.remove(key);
                        } else {
                            Logger.e(TAG, "StargazerPromotionsException upload failed, pls check your TYPE of log, or common parameter");
                        }
                    }
                }
            }
            );
            uploadRequest.execute(new PromotionLogParameter(log).combineParams());
        }
    }
}
