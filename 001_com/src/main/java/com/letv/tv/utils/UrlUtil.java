/*
 * Turns link-shell URLs into playable stream URLs through the CdeUtil singleton, and offers small
 * query-string helpers. The play-URL builders first add a uuid parameter, then resolve the link
 * through CdeUtil. The regular-play path hands the result to a GetPlayUrlTask, which fetches the
 * JSON on AsyncTask's thread pool and reports back on the main thread through VideoUrlGotListener.
 * The trailer and ad builders instead return a Pair straight to the caller. CdeResultModel, parsed
 * with fastjson, carries the play URL and error code between the CDE call and the listener.
 */
package com.letv.tv.utils;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.log.Logger;
import com.letv.tv.component.cde.CdeUtil;
import com.letv.tv.component.model.CdeResultModel;
import com.letv.tv.lib.config.AppFeature;
import com.letv.core.http.HttpHelper;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class UrlUtil {

    public static final int GET_URL_SUCCESS = 0;

    public static final String EXT_M3U8_PARAMETER = "ext=m3u8";
    public static final String FORMAT_PARAMETER = "format=1&expect=1";

    private static final String TAG = "CdeUtil-UrlUtil";

    public static String addQueryString(String url, String queryString) {
        try {
            URI uri = URI.create(url);
            if (uri.getQuery() == null) {
                url += "?" + queryString;
            } else {
                url += "&" + queryString;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 根据网址获取网址中的某个字段
     *
     * @param url  未解决的url
     * @param name 要获取的字段
     * @return 返回传递的字段
     */
    public static String getParameterByName(String url, String name) {
        String para = "";
        try {
            // Without a "?", indexOf returns -1, so first is 0 and the whole string is scanned as
            // the query; "a=1&b=2" with name "b" still returns "2".
            int first = url.indexOf("?") + 1;
            String query = url.substring(first);
            String[] s = query.split("&");
            for (int i = 0, size = s.length; i < size; i++) {
                // A pair such as "k" or "k=" with no value gives "".
                String[] ss = s[i].split("=");
                if (ss[0].equals(name)) {
                    para = ss.length > 1 ? ss[1] : "";
                    break;
                }
            }
        } catch (NullPointerException e) {
        }
        // Returns "" when the name is absent. A null url throws NullPointerException inside the
        // try, which is caught, so it also yields "".
        return para;
    }

    /**
     * Never returns null: any failure, including a URL with no query (query is null, so split
     * throws), leaves whatever was collected so far, often an empty map.
     */
    public static Map<String, String> getAllParameter(final String unsolvedUrl) {
        Map<String, String> parameterMap = new HashMap<String, String>();
        try {
            URI uri = URI.create(unsolvedUrl);
            String query = uri.getQuery();
            String[] params = query.split("&");
            for (int i = 0, size = params.length; i < size; i++) {
                // "a=1&b&c=" maps a to "1" and both b and c to "", because split drops the
                // trailing empty piece of "c=". Pieces like "=x" (empty key) or "a=1=2" (three
                // parts) are skipped.
                String paramSplitResult[] = params[i].split("=");
                if (paramSplitResult.length == 2 && !TextUtils.isEmpty(paramSplitResult[0])) {
                    if (TextUtils.isEmpty(paramSplitResult[1])) {
                        parameterMap.put(paramSplitResult[0], "");
                    } else {
                        parameterMap.put(paramSplitResult[0], paramSplitResult[1]);
                    }
                } else if (paramSplitResult.length == 1 && !TextUtils.isEmpty(paramSplitResult[0])) {
                    parameterMap.put(paramSplitResult[0], "");
                }
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }

        return parameterMap;
    }

    public static String getLinkShellUrl(String linkShellUrl) {
        return getLinkShellUrlInternal(linkShellUrl);
    }

    /**
     * Both public entry points resolve through CdeUtil's getLinkShellUrl, so the play-URL builders
     * and outside callers get the same resolution.
     */
    private static String getLinkShellUrlInternal(String linkShellUrl) {
        String realUrl = CdeUtil.getInstance().getLinkShellUrl(linkShellUrl);
        return realUrl;
    }

    /**
     * Returns at once; the listener is called later on the main thread with the play URL, the
     * resolved link URL and the CDE error code. The uuid must be appended before resolution, so
     * the resolved link already carries it.
     */
    public static void constructPlayUrlForOverload(String linkShellUrl, String format,
                                                   String streamName, int startPosition,
                                                   String uuid,
                                                   VideoUrlGotListener urlDataGotListener) {
        linkShellUrl = appendUuid(linkShellUrl, uuid);
        linkShellUrl = getLinkShellUrlInternal(linkShellUrl);
        // Streams whose names mark 3D or "_db" are requested without the m3u8 flag.
        boolean appendM3U8 = !is3DOrDBStream(streamName);
        // Integer division truncates the position, so 65500 is passed as 65.
        new GetPlayUrlTask(urlDataGotListener, linkShellUrl, appendM3U8, format,
                startPosition / 1000).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Unlike the listener version, this runs getPlayUrlSync on the caller's thread, always from
     * position 0. It returns (play URL, resolved link URL), and the first element is null when the
     * response cannot be parsed. The CDE error code is only logged.
     */
    public static Pair<String, String> constructTrailerPlayUrlForOverload(String linkShellUrl, String format,
                                                                          String streamName, String uuid) {
        linkShellUrl = appendUuid(linkShellUrl, uuid);
        linkShellUrl = getLinkShellUrlInternal(linkShellUrl);
        boolean appendM3U8 = !is3DOrDBStream(streamName);
        CdeResultModel cdeResultModel = null;
        String urlStr = CdeUtil.getInstance().getPlayUrlSync(linkShellUrl, appendM3U8, format, 0);

        try {
            cdeResultModel = JSON.parseObject(urlStr, CdeResultModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = null;
        if (null != cdeResultModel) {
            url = cdeResultModel.getPlayUrl();
            int cdeErrorCode = cdeResultModel.getErrCode();
            Logger.d(TAG, "cde errorCode: " + cdeErrorCode
                    + " urlL::: " + url);
        }
        return Pair.create(url, linkShellUrl);
    }

    public static Pair<String, String> constructAdPlayUrl(String linkShellUrl, String format,
                                                          String uuid, String streamName) {
        linkShellUrl = appendUuid(linkShellUrl, uuid);
        String url;
        String originUrl;
        CdeUtil cdeUtil = CdeUtil.getInstance();
        // With CDE enabled, the pair is (URL from getPlayUrlFromP2p, resolved link URL). Otherwise
        // it is (resolved link URL, null), so callers must accept a null second element.
        if (AppFeature.isUseCde()) {
            originUrl = cdeUtil.getLinkShellUrl(linkShellUrl);
            // The format and stream name are joined with "_", e.g. "mp4" and "1080p" give
            // "mp4_1080p".
            url = cdeUtil.getPlayUrlFromP2p(originUrl, format + "_" + streamName, false, 0);
        } else {
            originUrl = null;
            url = cdeUtil.getLinkShellUrl(linkShellUrl);
        }

        return Pair.create(url, originUrl);
    }

    /**
     * 在url中追加uuid
     */
    private static String appendUuid(String linkShellUrl, String uuid) {
        return linkShellUrl + "&uuid=" + uuid;
    }

    private static String appendMac(String linkShellUrl, String macAddress) {
        // The address follows "mac" directly, so "AA" yields "&devid=macAA".
        return linkShellUrl + "&devid=mac" + macAddress;
    }

    /**
     * Case-insensitive and null-safe: "1080p_3D" and "720P_DB" match, "1080p" and null do not.
     */
    public static boolean is3DOrDBStream(String streamName) {
        return streamName != null && (streamName.toLowerCase().contains("3d")
                || streamName.toLowerCase().contains("_db"));
    }

    /**
     * errCode is the CDE error code, or -12345 from GetPlayUrlTask when no result could be parsed.
     */
    public interface VideoUrlGotListener {
        public void onGetVideoUrl(String liveUrl, String linkShellUrl, int errCode);
    }

    /**
     * Fetches the given URL on a background thread, then on the main thread reads the "location"
     * field of the JSON reply and passes it to the listener with a null link URL and error code 0.
     */
    private static class GetCDNDataTask extends AsyncTask<String, Void, Void> {

        private String cdnDataJsonStr;

        private final VideoUrlGotListener mVideoUrlGotListener;

        public GetCDNDataTask(final VideoUrlGotListener videoUrlGotListener) {
            mVideoUrlGotListener = videoUrlGotListener;
        }

        @Override
        protected Void doInBackground(String... params) {
            String url = params[0];
            // The response is kept in a field because doInBackground returns Void; onPostExecute
            // reads it after the background step finishes.
            cdnDataJsonStr = HttpHelper.getInstance().get(url);
            Logger.d(TAG, "CDN data is got: " + cdnDataJsonStr);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            String playUrl = null;
            if (!TextUtils.isEmpty(cdnDataJsonStr)) {
                JSONObject cdnDataJson = null;
                try {
                    cdnDataJson = JSON.parseObject(cdnDataJsonStr);
                } catch (JSONException e) {
                    Logger.d(TAG, "Error parsing CDN json data, exception: " + e);
                }
                if (cdnDataJson != null) {
                    playUrl = cdnDataJson.getString("location");
                }

            }

            // An empty reply, unparsable JSON or a missing "location" all reach the listener as a
            // null URL, so the listener must be non-null.
            mVideoUrlGotListener.onGetVideoUrl(playUrl, null, 0);
        }
    }

    /**
     * Fetches a CDE play URL off the main thread in doInBackground, then delivers it in
     * onPostExecute. isGetLiveUrl, fixed by the chosen constructor, selects the live or on-demand
     * call.
     */
    private static class GetPlayUrlTask extends AsyncTask<Void, Void, CdeResultModel> {

        private final VideoUrlGotListener videoUrlGotListener;
        private final String linkShellUrl;
        private int startPosition;
        private boolean mAppendM3U8;
        private String mPlayMediaFormat;
        private final boolean isGetLiveUrl;
        private CdeUtil cdeUtil = CdeUtil.getInstance();

        /**
         * Live mode: the format, m3u8 flag and start position stay at their defaults and are not
         * read.
         */
        public GetPlayUrlTask(final VideoUrlGotListener videoUrlGotListener, String linkShellUrl) {
            this.videoUrlGotListener = videoUrlGotListener;
            this.linkShellUrl = linkShellUrl;
            isGetLiveUrl = true;
        }

        /**
         * On-demand mode: startPosition is passed as given, already divided by 1000 by
         * constructPlayUrlForOverload.
         */
        public GetPlayUrlTask(final VideoUrlGotListener videoUrlGotListener, String linkShellUrl,
                              boolean appendM3U8, String format, int startPosition) {
            this.videoUrlGotListener = videoUrlGotListener;
            this.linkShellUrl = linkShellUrl;
            isGetLiveUrl = false;

            mAppendM3U8 = appendM3U8;
            mPlayMediaFormat = format;
            this.startPosition = startPosition;
        }

        @Override
        protected CdeResultModel doInBackground(Void... params) {
            return requestPlayUrl(params);
        }

        @Override
        protected void onPostExecute(CdeResultModel data) {
            deliverResult(data);
        }

        protected CdeResultModel requestPlayUrl(Void... params) {
            CdeResultModel cdeResultModel = null;
            String urlStr;
            if (isGetLiveUrl) {
                urlStr = cdeUtil.getLiveUrlSync(linkShellUrl);
            } else {
                urlStr = cdeUtil.getPlayUrlSync(linkShellUrl, mAppendM3U8, mPlayMediaFormat,
                        startPosition);
            }

            // Any parse failure is printed and leaves the result null, which deliverResult turns
            // into the -12345 code.
            try {
                cdeResultModel = JSON.parseObject(urlStr, CdeResultModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return cdeResultModel;
        }

        protected void deliverResult(CdeResultModel result) {
            String url = null;
            // -12345 is sent when the background step produced no model, so listeners can tell a
            // missing response from a CDE-reported code.
            int cdeErrorCode = -12345;
            if (null != result) {
                url = result.getPlayUrl();
                cdeErrorCode = result.getErrCode();
                Logger.d(TAG, "cde errorCode: " + cdeErrorCode
                        + " urlL::: " + url);
            }

            videoUrlGotListener.onGetVideoUrl(url, linkShellUrl, cdeErrorCode);

        }
    }
}
