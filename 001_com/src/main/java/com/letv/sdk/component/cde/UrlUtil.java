/*
 * Builds and parses URL query strings, and turns a source URL into a final play URL through
 * LeSdkCdeUtil. The overload paths add a uuid parameter, ask LeSdkCdeUtil for a link-shell URL,
 * then ask it for the play URL. One path runs the lookup on an AsyncTask and calls a
 * VideoUrlGotListener on the main thread; the other blocks and returns a Pair with the final URL
 * first and the link-shell URL second. The m3u8 flag passed on is true unless the stream code
 * names a 3D or _db stream. JSON replies are parsed into CdeResultModel, and a reply that fails to
 * parse gives a null result rather than an exception.
 */
package com.letv.sdk.component.cde;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.http.HttpHelper;
import com.letv.core.log.Logger;
import com.letv.tv.component.model.CdeResultModel;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class UrlUtil {

    private static final String TAG = "UrlUtil";

    /**
     * Error code that listeners treat as success. GetCDNDataTask reports it on every outcome, even
     * when no location was found.
     */
    public static final int GET_URL_SUCCESS = 0;


    public static final String FORMAT_PARAMETER = "format=1&expect=1";
    public static final String EXT_M3U8_PARAMETER = "ext=m3u8";

    public static String addQueryString(String uri, String queryString) {
        try {

            URI hostUri = URI.create(uri);
            String queryString2 = hostUri.getQuery();
            if (queryString2 == null) {
                uri += "?" + queryString;
            } else {
                uri += "&" + queryString;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Takes the text after the first '?', or the whole string when there is none because indexOf
     * gives -1 and substring(0) is used. It splits that text on '&' and returns the value of the
     * first pair whose key equals name. A missing key or a key without '=' gives "". Only the text
     * between the first and second '=' is returned, so "a=b=c" gives "b". A null url is caught and
     * also gives "".
     */
    public static String getParameterByName(String url, String name) {
        String value = "";
        try {
            String str = url.substring(url.indexOf("?") + 1);
            String[] strs = str.split("&");
            for (String szStr : strs) {
                String[] szStrings = szStr.split("=");

                if (szStrings[0].equals(name)) {
                    value = szStrings.length > 1 ? szStrings[1] : "";
                    break;
                }

            }

        } catch (NullPointerException e) {

        }
        return value;
    }

    /**
     * Works on the query as decoded by java.net.URI, so percent-escapes are already resolved. For
     * example, "?a=1&b&c=2=3&=4" gives {a=1, b=}: pairs with two '=' and pairs with an empty key
     * are skipped, and a later duplicate key overwrites an earlier one. With no query, getQuery()
     * is null and split throws. That error, like a malformed URI, is swallowed and an empty map is
     * returned.
     */
    public static Map<String, String> getAllParameter(String url) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            URI hostUri = URI.create(url);
            String queryString2 = hostUri.getQuery();
            String[] strs = queryString2.split("&");
            for (String szStr : strs) {
                String[] szStrings = szStr.split("=");
                if (szStrings.length == 2 && !TextUtils.isEmpty(szStrings[0])) {
                    if (TextUtils.isEmpty(szStrings[1])) {
                        map.put(szStrings[0], "");
                    } else {
                        map.put(szStrings[0], szStrings[1]);
                    }
                } else if (szStrings.length == 1 && !TextUtils.isEmpty(szStrings[0])) {
                    map.put(szStrings[0], "");
                }
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return map;
    }

    private static String getLinkShellUrlInternal(String url) {
        return LeSdkCdeUtil.getInstance().getLinkShellUrl(url);
    }

    /**
     * playPosition is treated as milliseconds and reaches the task in whole seconds by integer
     * division, so 95500 becomes 95. The task runs on the thread-pool executor, so several lookups
     * can overlap, and the listener is called later from onPostExecute.
     */
    public static void constructPlayUrlForOverload(String url, String format, String streamcode, int playPosition,
                                                   String uuid, VideoUrlGotListener listener) {
        url = appendUuid(url, uuid);
        String linkShellUrl = getLinkShellUrlInternal(url);
        boolean isExt = !is3DOrDBStream(streamcode);
        GetPlayUrlTask task = new GetPlayUrlTask(listener, linkShellUrl, isExt, format, playPosition / 1000);

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Same steps as constructPlayUrlForOverload, but it blocks on getPlayUrlSync with start
     * position 0. The first element of the returned pair is null when the reply does not parse
     * into CdeResultModel. The CDE error code is only logged, not returned.
     */
    public static Pair<String, String> constructTrailerPlayUrlForOverload(String url, String format,
                                                                          String streamCode, String uuid) {
        url = appendUuid(url, uuid);
        String linkShellUrl = getLinkShellUrlInternal(url);
        boolean isExt = !is3DOrDBStream(streamCode);
        String playUrl = LeSdkCdeUtil.getInstance().getPlayUrlSync(linkShellUrl, isExt, format, 0);
        CdeResultModel result = null;
        try {
            result = JSON.parseObject(playUrl, CdeResultModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String finalUrl = null;
        if (result != null) {
            finalUrl = result.getPlayUrl();
            Logger.i(TAG, "cde errorCode: " + result.getErrCode() + " urlL::: " + finalUrl);
        }

        return Pair.create(finalUrl, linkShellUrl);
    }


    /**
     * Runs the LeSdkCdeUtil lookup in doInBackground and hands the parsed result to the listener
     * in onPostExecute. The two-argument constructor sets up a live lookup through getLiveUrlSync.
     * The five-argument constructor sets up an on-demand lookup with the m3u8 flag, format and
     * start position in seconds.
     */
    private static class GetPlayUrlTask extends AsyncTask<Void, Void, CdeResultModel> {

        private final VideoUrlGotListener videoUrlGotListener;
        private final String linkShellUrl;
        private final LeSdkCdeUtil cdeUtil = LeSdkCdeUtil.getInstance();
        private final boolean isGetLiveUrl;


        private boolean mAppendM3U8;
        private String mPlayMediaFormat;
        private int startPosition;

        public GetPlayUrlTask(VideoUrlGotListener listener, String linkShellUrl) {
            videoUrlGotListener = listener;
            this.linkShellUrl = linkShellUrl;
            isGetLiveUrl = true;
        }

        public GetPlayUrlTask(VideoUrlGotListener listener, String linkShellUrl, boolean appendM3U8,
                              String playMediaFormat, int startPosition) {
            videoUrlGotListener = listener;
            this.linkShellUrl = linkShellUrl;
            isGetLiveUrl = false;
            mAppendM3U8 = appendM3U8;
            mPlayMediaFormat = playMediaFormat;
            this.startPosition = startPosition;
        }

        @Override
        protected CdeResultModel doInBackground(Void... voids) {
            return fetchPlayUrl(voids);
        }

        /**
         * A reply that cannot be parsed is printed and becomes null, and deliverPlayUrl then
         * reports it with its fallback error code.
         */
        protected CdeResultModel fetchPlayUrl(Void... voids) {
            String result;
            if (isGetLiveUrl) {
                result = cdeUtil.getLiveUrlSync(linkShellUrl);
            } else {
                result = cdeUtil.getPlayUrlSync(linkShellUrl, mAppendM3U8, mPlayMediaFormat, startPosition);
            }
            CdeResultModel result2 = null;
            try {
                result2 = JSON.parseObject(result, CdeResultModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result2;
        }

        protected void deliverPlayUrl(CdeResultModel result2) {
            String playFinalUrl = null;
            // Stays in place when no result was parsed, so the listener gets a non-zero code.
            // VideoBuffering treats any non-zero code as a CDE failure.
            int errorCode = -12345;
            if (result2 != null) {
                playFinalUrl = result2.getPlayUrl();
                errorCode = result2.getErrCode();
                Logger.i(TAG, "cde errorCode: " + errorCode + " urlL::: " + playFinalUrl);
            }
            videoUrlGotListener.onGetVideoUrl(playFinalUrl, linkShellUrl, errorCode);
        }

        @Override
        protected void onPostExecute(CdeResultModel result2) {
            deliverPlayUrl(result2);
        }
    }

    /**
     * Downloads the text at params[0] through HttpHelper in the background and then reads its
     * "location" field as the redirect URL. The field is written in doInBackground and read in
     * onPostExecute, and AsyncTask runs those two in that order. The listener always gets
     * GET_URL_SUCCESS and a null link-shell URL. The redirect URL is null for an empty body, for a
     * body that throws JSONException, or when the field is missing.
     */
    private static class GetCDNDataTask extends AsyncTask<String, Void, Void> {
        private final VideoUrlGotListener mVideoUrlGotListener;
        private String cdnDataJsonStr;

        public GetCDNDataTask(VideoUrlGotListener listener) {
            mVideoUrlGotListener = listener;
        }

        @Override
        protected Void doInBackground(String... params) {
            return fetchCdnData(params);
        }

        protected Void fetchCdnData(String... params) {
            cdnDataJsonStr = HttpHelper.getInstance().get(params[0]);
            Logger.d(TAG, "CDN data is got: " + cdnDataJsonStr);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            handleCdnData(result);
        }

        protected void handleCdnData(Void result) {
            super.onPostExecute(result);
            String redirectUrl = null;
            if (!TextUtils.isEmpty(cdnDataJsonStr)) {
                JSONObject jsonRootObj = null;
                try {
                    jsonRootObj = JSON.parseObject(cdnDataJsonStr);
                } catch (JSONException e) {
                    Logger.w(TAG, "Error parsing CDN json data, exception: " + e);
                }
                if (jsonRootObj != null) {
                    redirectUrl = jsonRootObj.getString("location");
                }
            }

            mVideoUrlGotListener.onGetVideoUrl(redirectUrl, null, GET_URL_SUCCESS);
        }
    }

    /**
     * A zero errorCode means success. linkShellUrl is what VideoBuffering later passes to
     * stopPlayUrl when it releases.
     */
    public interface VideoUrlGotListener {
        void onGetVideoUrl(String finalUrl, String linkShellUrl, int errorCode);
    }


    /**
     * Blocking path that calls getPlayUrlFromP2p with format and stream code joined by '_', so
     * "mp4" and "1080p" give "mp4_1080p", and false and 0 as the last two arguments. It returns
     * (final URL, link-shell URL) without any JSON parsing.
     */
    public static Pair<String, String> constructAdPlayUrl(String url,
                                                                         String format, String uuid, String streamCode) {
        url = appendUuid(url, uuid);
        LeSdkCdeUtil cdeUtil = LeSdkCdeUtil.getInstance();
        String linkShell = cdeUtil.getLinkShellUrl(url);
        String finalPlayUrl = cdeUtil.getPlayUrlFromP2p(linkShell, format + "_" + streamCode, false, 0);
        return Pair.create(finalPlayUrl, linkShell);
    }

    /**
     * Joins with '&' without checking for an existing query, unlike addQueryString. A null uuid is
     * appended as the text "null".
     */
    private static String appendUuid(String url, String uuid) {
        return url + "&uuid=" + uuid;
    }

    private static String appendMac(String url, String macAddress) {
        return url + "&devid=mac" + macAddress;
    }

    /**
     * Matches "3d" or "_db" anywhere in the code, ignoring case, so "1080p3d" and "720P_DB" both
     * give true and null gives false. Callers ask for m3u8 only when this returns false.
     */
    public static boolean is3DOrDBStream(String streamCode) {
        return streamCode != null && (streamCode.toLowerCase().contains("3d") || streamCode.toLowerCase().contains("_db"));
    }

}
