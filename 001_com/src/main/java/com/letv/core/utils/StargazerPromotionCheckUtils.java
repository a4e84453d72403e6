/*
 * Collects, per requested position string, the interface URL and the raw response of a promotion
 * request in a shared static map. It then checks whether each requested position appears in the
 * parsed response. initUrls and addResponseLength may run in either order, and both fill the same
 * StargazerPromotionUploadObj for that key. verifyPos must come after them: it reads the entry
 * and, when any requested position is missing from the response, sends the entry's JSON through an
 * upload request. An existing entry leaves the map only when the server confirms the upload.
 */
package com.letv.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.log.Logger;
import com.letv.core.model.StargazerPromotionModel;
import com.letv.core.stargazer.http.PromotionLogParameter;
import com.letv.core.stargazer.http.StargazerPromotionsExceptionUploadRequest;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 星空计划SDK接口调用异常数据上报策略
 */
public class StargazerPromotionCheckUtils {
    private static final String TAG = "StargazerPromotionCheckUtils";
    /**
     * Keyed by the pos string exactly as passed in, so "1,2" and "2,1" are separate entries;
     * static, so every caller shares it.
     */
    private static final HashMap<String, StargazerPromotionUploadObj> requests = new HashMap<>();
    /**
     * Read only through checkSwitch; while it is false, every public method below returns before
     * touching the map.
     */
    private static final boolean uploadLogSwitch = false;

    /**
     * 检查上传日志的开关
     *
     * @return
     */
    private static boolean checkSwitch() {
        return uploadLogSwitch;
    }

    /**
     * pos sdk request
     *
     * @param pos 请求编号，多个，隔开
     * @param url 发生异常的接口名
     */
    public static void initUrls(String pos, String url) {
        // Returns before any validation when uploading is turned off.
        if (!checkSwitch()) {
            Logger.e(TAG, "uploadLogSwitch is false");
            return;
        }
        // An empty pos or url only logs both values; nothing is stored.
        if (TextUtils.isEmpty(pos) || TextUtils.isEmpty(url)) {
            Logger.e(TAG, "init error!!!  pos =  " + pos);
            Logger.e(TAG, "init error!!!  url =  " + url);
        } else {
            StargazerPromotionUploadObj stargazerPromotionUploadObj;
            // Reuses the entry if addResponseLength ran first, so the stored response is kept and
            // only the url is replaced.
            if (requests.containsKey(pos) && requests.get(pos) != null && requests.get(pos) instanceof StargazerPromotionUploadObj) {
                stargazerPromotionUploadObj = requests.get(pos);
            } else {
                stargazerPromotionUploadObj = new StargazerPromotionUploadObj();
                stargazerPromotionUploadObj.setPos(pos);
            }

            stargazerPromotionUploadObj.setUrl(url);
            // Put back even when reused, so a newly created entry gets registered under pos.
            requests.put(pos, stargazerPromotionUploadObj);
        }
    }

    /**
     * 获取response的数据，以便用于获取数据长度，判断获取的数据是否符合预期
     *
     * @param pos
     * @param responce 得到的数据
     */
    public static void addResponseLength(String pos, String responce) {
        if (!checkSwitch()) {
            return;
        }
        // An empty pos or response only logs both values; nothing is stored.
        if (TextUtils.isEmpty(pos) || TextUtils.isEmpty(responce)) {
            Logger.e(TAG, "init error!!!  pos =  " + pos);
            Logger.e(TAG, "init error!!!  response =  " + responce);
        } else {
            StargazerPromotionUploadObj stargazerPromotionUploadObj;
            if (requests.containsKey(pos) && requests.get(pos) != null && requests.get(pos) instanceof StargazerPromotionUploadObj) {
                stargazerPromotionUploadObj = requests.get(pos);
            } else {
                stargazerPromotionUploadObj = new StargazerPromotionUploadObj();
                stargazerPromotionUploadObj.setPos(pos);
            }

            // setResponse also recomputes the stored length, which toJson reports.
            stargazerPromotionUploadObj.setResponse(responce);
            requests.put(pos, stargazerPromotionUploadObj);
        }
    }

    /**
     * 比对请求的pos位置和返回的数据的posid是否一致，如果不一致则上报
     *
     * @param context
     * @param pos     要请求的数据的pos
     */
    public static void verifyPos(final Context context, final String pos) {
        if (!checkSwitch()) {
            return;
        }

        // Null when neither initUrls nor addResponseLength stored anything for this pos.
        StargazerPromotionUploadObj stargazerPromotionUploadObj = requests.get(pos);
        if (stargazerPromotionUploadObj == null) {
            // Also clears a key that is present but mapped to null.
            requests.remove(pos);
            Logger.e(TAG, "get pos data is null, remove mPosIds = " + pos);
            return;
        }

        // Starts as the requested positions and loses each one found in the response; whatever
        // remains was requested but not returned.
        HashSet<String> posSet = new HashSet<>();
        //pos可能包含多个，以逗号分隔
        if (pos.contains(",")) {
            String[] posIDs = pos.split(",");
            for (int i = 0; i < posIDs.length; i++) {
                // Blank pieces, such as the empty one between ",,", are skipped.
                if (!TextUtils.isEmpty(posIDs[i].trim())) {
                    posSet.add(posIDs[i]);
                }
            }
        } else {
            posSet.add(pos);
        }

        // Parsed again from the stored response; null when the response is missing or fails to
        // parse, and then every requested position stays in posSet.
        List<StargazerPromotionModel> models = stargazerPromotionUploadObj.getModelList();
        if (models != null && models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                // Example: pos "10,11,12" and response positions 10 and 12 leave posSet {"11"},
                // which triggers the upload below.
                if (posSet.contains(models.get(i).getPosition().trim())) {
                    posSet.remove(models.get(i).getPosition().trim());
                }
            }
        }

        //如果还有数据，则发送到我服务器进行上传。
        if (posSet.size() > 0) {
            Logger.i(TAG, "my request postion is " + pos);
            //得到的数据和请求的数据的pos不符合
            StringBuffer stringBuffer = new StringBuffer();
            // This comma list only feeds the log line; the uploaded payload comes from toJson.
            for (String string : posSet) {
                stringBuffer.append(string);
                stringBuffer.append(",");
            }
            Logger.i(TAG, "position is not got : " + stringBuffer.toString());

            // toJson gives an empty string when there is no url and no first position in the
            // response, and then nothing is sent.
            String log = requests.get(pos).toJson();
            if (TextUtils.isEmpty(log)) {
                Logger.e(TAG, "log isEmpty ");
                return;
            }

            StargazerPromotionsExceptionUploadRequest request = new StargazerPromotionsExceptionUploadRequest(context, new TaskCallBack() {
                @Override
                public void callback(int statusCode, String message, String n, Object o) {
                    // Only status 0 with a CommonResponse whose data is true removes the entry.
                    // Any other result leaves it in the map, so a later verifyPos can upload it
                    // again.
                    if (statusCode == 0 && o != null) {
                        Boolean response = (Boolean) ((CommonResponse) o).getData();
                        if (response) {
                            //上传成功，则删除上传的消息
                            requests.remove(pos);
                        } else {
                            Logger.e(TAG, "StargazerPromotionsException upload failed, pls check your TYPE of log, or common parameter");

                        }
                    }
                }
            });
            // The log JSON is wrapped as the request parameter and sent with the callback above.
            LetvBaseParameter requestParma = new PromotionLogParameter(log).combineParams();
            request.execute(requestParma);
        }
    }
}
