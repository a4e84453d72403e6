/*
 * Builds string maps of tracking fields and passes them to a VideoOsTrackHelper that is created
 * lazily and held in a static field shared by all callers. setTrackParam stamps a TimeNode or
 * Pushe with project, video, channel, resolution, the current adjusted time and, on request, a new
 * session id. The TimeNode and Pushe overloads of track later read those values back, work out the
 * time elapsed since stamping and pass everything to the string-based track. onDestroy releases
 * the shared helper, and the next track call builds a new one.
 */
package cn.com.zalrivik.norvarex.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.norvarex.common.track.VideoOsTrackHelper;
import cn.com.norvarex.common.utils.NorvarexRandomUtils;
import cn.com.zalrivik.norvarex.constuct.PushData;
import cn.com.zalrivik.norvarex.constuct.Pushe;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.model.ILocationModel;
import cn.com.zalrivik.norvarex.presenter.LocationPresenter;

import java.util.HashMap;

public class TrackUtil {

    /**
     * Map keys sent to the helper; the string-based track stores each of its field arguments under
     * one of these keys.
     */
    private static final String TRACK_VID = "vid";
    private static final String TRACK_CH = "ch";
    private static final String TRACK_CAT = "cat";
    private static final String TRACK_SSID = "ssid";
    private static final String TRACK_TID = "tid";
    private static final String TRACK_CID = "cid";
    private static final String TRACK_PROJ = "proj";
    private static final String TRACK_RS = "rs";
    private static final String TRACK_PTID = "ptid";
    private static final String TRACK_PCID = "pcid";
    private static final String TRACK_UNIX = "ts";
    /**
     * Created on the first track call and cleared by onDestroy; static, so every caller shares it.
     */
    private static VideoOsTrackHelper mTrackHelper;

    /**
     * 埋点
     */
    public static void track(Context context, String measureName, String ssid, String vid, String proj, String ch, String tid, String cid, String rs, String ptid,
                             String pcid,String unix) {

        // Empty tid, cid, ptid and pcid are still sent as empty strings, so those keys are always
        // present. Empty ssid, vid, ch, cat, proj and rs are left out of the map entirely.
        HashMap<String, String> data = new HashMap<>();

        if (!TextUtils.isEmpty(ssid)) {
            data.put(TRACK_SSID, ssid);
        }
        if (!TextUtils.isEmpty(vid)) {
            data.put(TRACK_VID, vid);
        }
        if (!TextUtils.isEmpty(ch)) {
            data.put(TRACK_CH, ch);
        }
        if (!TextUtils.isEmpty(measureName)) {
            data.put(TRACK_CAT, measureName);
        }
        if (!TextUtils.isEmpty(tid)) {
            data.put(TRACK_TID, tid);
        } else {
            data.put(TRACK_TID, "");
        }
        if (!TextUtils.isEmpty(cid)) {
            data.put(TRACK_CID, cid);
        } else {
            data.put(TRACK_CID, "");
        }
        if (!TextUtils.isEmpty(proj)) {
            data.put(TRACK_PROJ, proj);
        }
        if (!TextUtils.isEmpty(rs)) {
            data.put(TRACK_RS, rs);
        }
        if (!TextUtils.isEmpty(ptid)) {
            data.put(TRACK_PTID, ptid);
        } else {
            data.put(TRACK_PTID, "");
        }

        if (!TextUtils.isEmpty(pcid)) {
            data.put(TRACK_PCID, pcid);
        } else {
            data.put(TRACK_PCID, "");
        }
        // The elapsed time goes out under "ts" only when it is non-empty, not exactly "-1", and
        // the measure name is "20"; for any other measure name the key is absent.
        if (!TextUtils.isEmpty(unix) &&!TextUtils.equals("-1",unix) ){
            if (TextUtils.equals(measureName,"20")) {
                data.put(TRACK_UNIX, unix);
            }
        }
        // init runs only when this helper is first created, so if LocationPresenter.mPlatFrom is
        // still null then, this helper stays uninitialised until onDestroy drops it.
        if (null == mTrackHelper) {
            mTrackHelper = new VideoOsTrackHelper();
            if (LocationPresenter.mPlatFrom != null) {
                mTrackHelper.init(LocationPresenter.mPlatFrom);
            }
        }
        mTrackHelper.getAction(data);
    }

    /**
     * 监测数据 重载
     */
    public static void track(Context context, TimeNode timeNode, String measureName, String tid) {
        // A null node sends nothing. The interval is the current adjusted time minus the time
        // stored by setTrackParam; stamped at 10000 and tracked at 13500, it stores and sends
        // "3500".
        if (timeNode != null) {
            String ssid = timeNode.getSsid();
            String vid = timeNode.getVideoId();
            String ch = timeNode.getChannelId();
            String cid = timeNode.getNode().getFlowNode().get_id();
            String proj = timeNode.getProjectId();
            String rs = timeNode.getResolution();
            String ptid = timeNode.getPtId();
            String pcid = timeNode.getPcId();
            timeNode.setUnixInterval(UnixUtil.getUnix(context) - timeNode.getUnix());
            track(context, measureName, ssid, vid, proj, ch, tid, cid, rs, ptid, pcid, String.valueOf(timeNode.getUnixInterval()));
        }
    }

    /**
     * Same as the TimeNode overload, except the content id comes from the push's data and is empty
     * when there is no data.
     */
    public static void track(Context context, Pushe pushe, String category, String tid) {
        if (pushe != null) {
            String ssid = pushe.getSsid();
            String vid = pushe.getVideoId();
            String ch = pushe.getChannelId();
            String cid;
            PushData data = pushe.getData();
            if (data != null) {
                cid = data.getId();
            } else {
                cid = "";
            }
            String proj = pushe.getProjectId();
            String rs = pushe.getResolution();
            String ptid = pushe.getPtId();
            String pcid = pushe.getPcId();
            pushe.setUnixInterval(UnixUtil.getUnix(context) - pushe.getUnix());
            track(context, category, ssid, vid, proj, ch, tid, cid, rs, ptid, pcid, String.valueOf(pushe.getUnixInterval()));
        }
    }

    /**
     * The session id is the last eight digits of the adjusted time in milliseconds, an underscore,
     * then the string from getRandomNumbers(8) with every '0' changed to '1'. For a time of
     * 1234567890123 the first part is "67890123"; a time string shorter than eight characters
     * makes substring throw.
     */
    public static String creatSsid(Context context) {
        String facts = String.valueOf(UnixUtil.getUnix(context));
        int length = facts.length();
        StringBuilder builder = new StringBuilder();
        builder.append(facts.substring(length - 8, length)).append("_")
                .append(NorvarexRandomUtils.getRandomNumbers(8).replaceAll("0",
                        "1"));
        return builder.toString();
    }

    /**
     * Objects other than TimeNode and Pushe are left untouched; for those two, model must be
     * non-null. With isSSID false the existing session id is kept, so several events can share one
     * session. Resetting the unix stamp here restarts the interval that track measures.
     */
    public static void setTrackParam(Context context, Object object, ILocationModel model, boolean isSSID) {
        if (object instanceof TimeNode) {
            if (isSSID) {
                ((TimeNode) object).setSsid(creatSsid(context));
            }
            ((TimeNode) object).setProjectId(model.getProjectId());
            ((TimeNode) object).setVideoId(model.getVideoId());
            ((TimeNode) object).setChannelId(model.getChannelId());
            ((TimeNode) object).setResolution(model.getResolution());
            ((TimeNode) object).setUnix(UnixUtil.getUnix(context));

        } else if (object instanceof Pushe) {
            if (isSSID) {
                ((Pushe) object).setSsid(creatSsid(context));
            }
            ((Pushe) object).setProjectId(model.getProjectId());
            ((Pushe) object).setVideoId(model.getVideoId());
            ((Pushe) object).setChannelId(model.getChannelId());
            ((Pushe) object).setResolution(model.getResolution());
            ((Pushe) object).setUnix(UnixUtil.getUnix(context));
        }
    }

    /**
     * After this, the next track call creates and initialises a fresh helper.
     */
    public static void onDestroy() {
        if (null != mTrackHelper) {
            mTrackHelper.onDestroy();
            mTrackHelper = null;
        }

    }
}
