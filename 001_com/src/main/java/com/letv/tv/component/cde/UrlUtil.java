/*
 * Turns a link-shell URL into a playable URL through the CdeUtil singleton, either asynchronously
 * with a callback or synchronously as a pair. Both entry points first append a uuid parameter and
 * pass the result through CdeUtil.getLinkShellUrl. They request the m3u8 extension only when the
 * stream code is neither 3D nor a _db stream. The asynchronous path runs GetPlayUrlTask on the
 * AsyncTask thread pool, which parses the CDE JSON reply into a CdeResultModel in the background.
 * The task then reports the play URL, link-shell URL and error code to a VideoUrlGotListener.
 */
package com.letv.tv.component.cde;

import android.os.AsyncTask;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.letv.core.log.Logger;
import com.letv.tv.component.model.CdeResultModel;

import java.util.concurrent.RejectedExecutionException;

public class UrlUtil {
    
    private static final String TAG = "UrlUtil";

    public static final String EXT_M3U8_PARAMETER = "ext=m3u8";    

    private static String getLinkShellUrlInternal(String linkShellUrlTemp){
        return CdeUtil.getInstance().getLinkShellUrl(linkShellUrlTemp);
    }
    
    /**
     * Returns at once, and the result arrives later through videoUrlGotListener from
     * onPostExecute. startPosition is integer-divided by 1000 before it reaches CDE, so 90500
     * becomes 90. If the pool rejects the task, the exception is only printed and no callback
     * follows.
     */
    public static void constructPlayUrlForOverload(String linkShellUrlTemp, String playMediaFormat, String streamCode, int startPosition, String uuid ,VideoUrlGotListener videoUrlGotListener) {
        String linkShellUrl = appendUuid(linkShellUrlTemp, uuid);
        linkShellUrl = getLinkShellUrlInternal(linkShellUrl);
        boolean is3DOrDBStream = is3DOrDBStream(streamCode);
        boolean appendM3U8 = !is3DOrDBStream;
        try {
            new GetPlayUrlTask(videoUrlGotListener, linkShellUrl, appendM3U8, playMediaFormat, startPosition / 1000)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocking variant that queries CDE on the calling thread with start position 0. The first
     * element is the play URL, or null when the reply cannot be parsed; the second is the
     * processed link-shell URL, returned in both cases.
     */
    public static Pair<String, String> constructTrailerPlayUrlForOverload(String linkShellUrlTemp, String playMediaFormat, String streamCode, String uuid) {
        String linkShellUrl = appendUuid(linkShellUrlTemp, uuid);
        linkShellUrl = getLinkShellUrlInternal(linkShellUrl);
        boolean is3DOrDBStream = is3DOrDBStream(streamCode);
        boolean appendM3U8 = !is3DOrDBStream;
        String result = CdeUtil.getInstance().getPlayUrlSync(linkShellUrl, appendM3U8, playMediaFormat, 0);
        CdeResultModel cdeResultModel = null;
        String playUrl = null;
        try {
            cdeResultModel = JSON.parseObject(result, CdeResultModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(cdeResultModel != null) {
           playUrl = cdeResultModel.getPlayUrl();  
           Logger.i(TAG, "cde errorCode: " + cdeResultModel.getErrCode() + " urlL::: " + playUrl);
        }
        return Pair.create(playUrl, linkShellUrl);
    }
    
    /**
     * Always joins with '&', whatever the URL already holds: for "base?id=7" and uuid "ab" it
     * gives "base?id=7&uuid=ab", and a null uuid becomes the text "null".
     */
    private static String appendUuid(String linkShellUrl, String uuid) {
        StringBuilder sb = new StringBuilder();
        sb.append(linkShellUrl);
        sb.append("&uuid=" + uuid);
        return sb.toString();
    }

    /**
     * Case-insensitive, so "1080p_3D" and "720P_DB" both match while "720p" does not, and null
     * gives false. A match means the m3u8 extension is not requested.
     */
    public static boolean is3DOrDBStream(String mStreamCode) {
        return mStreamCode != null && (mStreamCode.toLowerCase().contains("3d") || mStreamCode.toLowerCase().contains("_db"));
    }
    public interface VideoUrlGotListener {
        void onGetVideoUrl(String playUrl, String linkShellUrl, int errorCode);
    }

    private static class GetPlayUrlTask extends AsyncTask<Void, Void, CdeResultModel> {
        private final CdeUtil cdeUtil;
        private final VideoUrlGotListener videoUrlGotListener;
        private final String linkShellUrl;
        private boolean mAppendM3U8;
        private String mPlayMediaFormat;
        private int startPosition;
        private final boolean isGetLiveUrl;

        public GetPlayUrlTask(VideoUrlGotListener videoUrlGotListener, String linkShellUrl, boolean appendM3U8, String playMediaFormat, int startPosition) {
            cdeUtil = CdeUtil.getInstance();
            this.videoUrlGotListener = videoUrlGotListener;
            this.linkShellUrl = linkShellUrl;
            this.isGetLiveUrl = false;
            this.mAppendM3U8 = appendM3U8;
            this.mPlayMediaFormat = playMediaFormat;
            this.startPosition = startPosition;
        }

        @Override
        protected CdeResultModel doInBackground(Void... params) {
            CdeResultModel cdeResultModel = null;
            String result;
            if (isGetLiveUrl) {
                result = cdeUtil.getLiveUrlSync(linkShellUrl);
            } else {
                result = cdeUtil.getPlayUrlSync(linkShellUrl, mAppendM3U8, mPlayMediaFormat, startPosition);
            }
            try {
                cdeResultModel = JSON.parseObject(result, CdeResultModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return cdeResultModel;
        }

        @Override
        protected void onPostExecute(CdeResultModel cdeResultModel) {
            notifyListener(cdeResultModel);
        }

        protected void notifyListener(CdeResultModel cdeResultModel) {
            String playUrl = null;
            // Sentinel reported when no model was parsed; VideoBuffering's listener treats it,
            // like any nonzero code, as a failure.
            int errorCode = -12345;
            if (cdeResultModel != null) {
                playUrl = cdeResultModel.getPlayUrl();
                errorCode = cdeResultModel.getErrCode();
                Logger.i(TAG, "cde errorCode: " + errorCode + " urlL::: " + playUrl);
            }
            videoUrlGotListener.onGetVideoUrl(playUrl, linkShellUrl, errorCode);
        }
    }
}
