/*
 * Sends the user from search results into the TV client by building Intents that carry a jump
 * type, a JSON "value" string and a source id, then passing each one to jumpToLetvTV. Each public
 * onJumpTo method follows the same order: fill a JSONObject, wrap it in an Intent for
 * ACTION_JUMP_LETV_NEW or the sports live action, then call jumpToLetvTV. That one dispatcher
 * starts the client, falls back to a broadcast, or, when checkIfLetvInstalled is false, opens web
 * playback or an install tip built from the PLAY_URL, PLAY_VIDEO_NAME and SOURCE_WEBSITE extras.
 * Intents started here use the application context, so callers need no Activity.
 */
package com.letv.leso.common.jump;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.leso.common.R;
import com.letv.leso.common.letv.TVInstallTipActivity;
import com.letv.leso.common.report.CombineModelUtils;
import com.letv.leso.common.search.model.VideoPlayModel;
import com.letv.leso.common.utils.PackageCheckUtils;
import com.letv.leso.common.utils.UserTipsUtils;
import com.letv.search.core.view.LetvToast;
import com.letv.leso.common.webplayer.model.WebStreamPlayPo;

import org.json.JSONException;
import org.json.JSONObject;

public final class TVJumpUtils {

    /**
     * Intent actions the receiving client listens for; ACTION_JUMP_LETV_NEW is used by every
     * JSON-based jump here, and the sports action only by onJumpToTVSport.
     */
    public static final String ACTION_JUMP_LETV_NEW = "com.letv.external.new";
    public static final String ACTION_JUMP_LETV_TOPIC_OLD = "com.letv.external.launch.channeldetail";
    public static final String ACTION_JUMP_LETV_TV_SPORT_LIVE = "com.letv.tv.external.live.sports";

    private static final String ACTIVITY_JUMP_DEST = "com.letv.tv.activity.CIBNAuthorityActivity";

    // 跳转TV 参数key
    private static final String HISTORY = "history";
    private static final String VIDEO_NAME = "videoname";
    private static final String CATEGORY_ID = "categoryid";
    private static final String ALBUM_ID = "albumid";
    private static final String STREAM_NAME = "streamname";
    private static final String STREAM_CODE = "streamcode";
    public static final String ALBUM_TOPIC_CHANNEL_CODE_OLD = "s1"; // 专辑专题页
    public static final String VIDEO_TOPIC_CHANNEL_CODE_OLD = "s2"; // 视频专题页

    // key
    public static final String CHANNEL_CODE_OLD = "channelcode";
    public static final String VRS_ALBUM_ID_OLD = "vrsalbumid";
    public static final String IPTV_ALBUM_ID_OLD = "iptvalbumid";

    // default value
    public static final long DEFAULT_VRS_ALBUM_ID_OLD = -1;
    public static final long DEFAULT_IPTV_ALBUM_ID_OLD = -1;

    /**
     * Extra keys for the web-play fallback; jumpToLetvTV reads them back by the same literal
     * strings, so renaming one here needs the same change there.
     */
    public static final String PLAY_URL = "PLAY_URL";
    public static final String SOURCE_WEBSITE = "SOURCE_WEBSITE";
    public static final String PLAY_VIDEO_NAME = "PLAY_VIDEO_NAME";

    public static final String SPORT_LIVE_ID = "sports_program_id";

    /** 视频播放 */
    private static final int JUMP_TYPE_TV_PLAY = 7;
    /**
     * Goes inside the JSON value as its own "type", separate from the outer Intent "type" extra,
     * which is JUMP_TYPE_TV_PLAY.
     */
    private static final int VIDEO_PLAY_TYPE = 2;
    /** 超级影院 */
    public static final int EXTENSION_TYPE_SUPER_CINEMA = 5;
    /** 扩展功能 */
    private static final int JUMP_TYPE_EXTENSION = 8;
    /** 视频专题 */
    private static final int JUMP_TYPE_TOPIC = 5;
    /** Lechild 参数 */
    private static final int LECHILD_VIDEO_PLAY_TYPE = 1;
    private static final int LIVE_TOPIC_TYPE = 3;
    private static final int JUMP_TYPE_LECHILD_PLAY = 2;
    private static final int JUMP_TYPE_LECHILD_TOPIC = 3;

    private TVJumpUtils() {
    }

    /**
     * Single exit for every jump. With the client present it starts the Intent, and if
     * startActivity throws (for example when no activity matches) it broadcasts the same Intent
     * instead. Without the client it ignores the action: it rebuilds a WebStreamPlayPo from the
     * web-play extras and either plays it in a web view or shows TVInstallTipActivity.
     */
    private static void jumpToLetvTV(Intent intent) {
        if (PackageCheckUtils.checkIfLetvInstalled()) {
            // NEW_TASK is required because the application context, not an Activity, starts the
            // activity; setFlags replaces any flags already on the Intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                ContextProvider.getApplicationContext().startActivity(intent);
            } catch (Exception e) {
                Logger.print("TVJumpUtils", "can\'t jump to LeVideo by startActivity");
                ContextProvider.getApplicationContext().sendBroadcast(intent);
            }
        } else {
            // 未安装TV客户端时，用网页播放或提示安装
            String url = intent.getExtras().getString("PLAY_URL");
            String videoName = intent.getExtras().getString("PLAY_VIDEO_NAME");
            String website = intent.getExtras().getString("SOURCE_WEBSITE");
            WebStreamPlayPo po  = new WebStreamPlayPo();
            po.setName(videoName);
            po.setPlayUrl(url);
            po.setWebsite(website);
            // Web playback is chosen only when a url is present and the ignore_tv_install_tip
            // preference is set, and the toast still suggests installing the client; in every
            // other case the tip activity is launched with the PO attached.
            if (!StringUtils.equalsNull(url) && SharedPreferencesManager.getBoolean("ignore_tv_install_tip", false)) {
                LesoCommonJumpUtils.jumpToWebView(po);
                LetvToast.makeText(ContextProvider.getApplicationContext(), R.string.install_letv_tv_to_enjoy_more, Toast.LENGTH_LONG).show();
            } else {
                Intent tipIntent = new Intent();
                tipIntent.putExtra("webView_play_po", po);
                tipIntent.setClass(ContextProvider.getApplicationContext(), TVInstallTipActivity.class);
                tipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ContextProvider.getApplicationContext().startActivity(tipIntent);
            }
        }
    }

    /**
     * Sends the live id together with the caller's url, so the not-installed path can still build
     * a web-play PO from that url.
     */
    public static void onJumpToTVSport(String id,String url) {
        Intent intent = new Intent(ACTION_JUMP_LETV_TV_SPORT_LIVE);
        intent.putExtra(SPORT_LIVE_ID, id);
        intent.putExtra(PLAY_URL, url);
        jumpToLetvTV(intent);
    }

    /**
     * model: 详情页跳转
     */
    public static void onJumpToTvDetailPage(String id) {
        // Example: id "123" sends outer type 3 (JUMP_TYPE_NORMAL_DETAIL), value {"id":"123"} and
        // resource 2.
        Intent intent = new Intent(TVJumpUtils.ACTION_JUMP_LETV_NEW);
        intent.putExtra("type", JUMP_TYPE_NORMAL_DETAIL);
        JSONObject value = new JSONObject();
        try {
            value.put("id", id);
        } catch (JSONException e1) {
            // A put failure is only logged, so the Intent is still sent with whatever keys were
            // added before it.
            e1.printStackTrace();
        }
        intent.putExtra("value", value.toString());
        intent.putExtra("resource", SOURCE_ID_LESO);
        jumpToLetvTV(intent);
    }

    /**
     * model: 视频播放
     */
    public static void onJumpToTvPlay(VideoPlayModel videoPlayModel) {
        // Network is checked before null, so a null model with no network still shows the network
        // prompt.
        if (!SystemUtil.isNetworkAvailable(ContextProvider.getApplicationContext())) {
            UserTipsUtils.showPromptWhenErrorNet();
            return;
        }

        if (videoPlayModel == null) {
            return;
        }

        // Set before either branch, so the stored previous-page id is updated even when only the
        // web fallback runs.
        CombineModelUtils.getInstance().setPrePageId("6640007");

        // The installed check runs here as well as inside jumpToLetvTV, so each branch builds only
        // the extras its path reads: JSON for the client, web-play extras otherwise.
        if (PackageCheckUtils.checkIfLetvInstalled()) {
            JSONObject value = new JSONObject();
            try {
                // Example: videoId "v1" with lastPosition 300 gives a value holding type 2, id
                // "v1" and history 300 plus the stream, name, album and category fields, while the
                // outer type extra is 7.
                value.put("type", VIDEO_PLAY_TYPE);
                value.put("id", videoPlayModel.videoId);
                value.put(STREAM_CODE, videoPlayModel.streamCode);
                value.put(STREAM_NAME, videoPlayModel.streamName);
                value.put(VIDEO_NAME, videoPlayModel.videoName);
                value.put(ALBUM_ID, videoPlayModel.albumId);
                value.put(HISTORY, videoPlayModel.lastPosition);
                value.put(CATEGORY_ID, videoPlayModel.categoryId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(TVJumpUtils.ACTION_JUMP_LETV_NEW);
            intent.putExtra("type", JUMP_TYPE_TV_PLAY);
            intent.putExtra("value", value.toString());
            intent.putExtra("resource", TVJumpUtils.SOURCE_ID_LESO);

            jumpToLetvTV(intent);

            // The toast follows the jump call whether the activity start or the broadcast fallback
            // ran.
            String noticeInfo = ContextProvider.getApplicationContext().getResources().getString(R.string.detail_skipto_tv);
            LetvToast.makeText(ContextProvider.getApplicationContext(), noticeInfo, Toast.LENGTH_SHORT).show();
        } else {
            // Intent with no action: the not-installed branch of jumpToLetvTV only reads its
            // extras.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString(PLAY_URL, videoPlayModel.playUrl);
            bundle.putString(SOURCE_WEBSITE, videoPlayModel.website);
            bundle.putString(PLAY_VIDEO_NAME, videoPlayModel.videoName);
            intent.putExtras(bundle);

            jumpToLetvTV(intent);
        }
    }

    /**
     * model: 扩展功能
     */
    public static void onJumpToTVExtension(String id,int type) {
        // Example: onJumpToTVExtension("42", EXTENSION_TYPE_SUPER_CINEMA) sends outer type 8 and a
        // value with id "42" and type 5.
        Intent intent = new Intent(TVJumpUtils.ACTION_JUMP_LETV_NEW);
        intent.putExtra("resource", TVJumpUtils.SOURCE_ID_LESO);
        intent.putExtra("type", JUMP_TYPE_EXTENSION);
        JSONObject value = new JSONObject();
        try {
            value.put("id", id);
            value.put("type", type);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        intent.putExtra("value", value.toString());
        jumpToLetvTV(intent);
    }

    /**
     * model: Lechild播放视频
     */
    public static void onJumpToTvLechildPlayVideo(VideoPlayModel videoPlayModel) {
        // Same network-then-null order as onJumpToTvPlay, but with no installed branch here; when
        // the client is missing, jumpToLetvTV finds no PLAY_URL extra on this Intent.
        if (!SystemUtil.isNetworkAvailable(ContextProvider.getApplicationContext())) {
            UserTipsUtils.showPromptWhenErrorNet();
            return;
        }
        if (videoPlayModel == null) {
            return;
        }

        CombineModelUtils.getInstance().setPrePageId("6640007");
        JSONObject value = new JSONObject();
        try {
            value.put("type", LECHILD_VIDEO_PLAY_TYPE);
            value.put("id", videoPlayModel.videoId);
            value.put(STREAM_CODE, videoPlayModel.streamCode);
            value.put(STREAM_NAME, videoPlayModel.streamName);
            value.put(VIDEO_NAME, videoPlayModel.videoName);
            value.put(ALBUM_ID, videoPlayModel.albumId);
            value.put(HISTORY, videoPlayModel.lastPosition);
            value.put(CATEGORY_ID, videoPlayModel.categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(TVJumpUtils.ACTION_JUMP_LETV_NEW);
        // Lechild jumps add model 1 (MODEL_LECHILD); the outer type 2 here differs from the inner
        // value type 1.
        intent.putExtra("type", JUMP_TYPE_LECHILD_PLAY);
        intent.putExtra("value", value.toString());
        intent.putExtra("model", MODEL_LECHILD);
        intent.putExtra("resource", SOURCE_ID_LESO);
        jumpToLetvTV(intent);

        // Unlike onJumpToTvPlay, this toast also appears when the client is not installed, because
        // the check happens only inside jumpToLetvTV.
        String noticeInfo = ContextProvider.getApplicationContext().getResources().getString(R.string.detail_skipto_tv);
        LetvToast.makeText(ContextProvider.getApplicationContext(), noticeInfo, Toast.LENGTH_SHORT).show();
    }

    /**
     * model 参数： 1-Lechild
     */
    public static void onJumpToTvLechildSpecialTopic(String topicId, int type) {
        // The value carries the caller's type unchecked, and no network or null check runs first;
        // for example TOPIC_TYPE_ALBUMS gives inner type 2 under outer type 3.
        JSONObject value = new JSONObject();
        try {
            value.put("type", type);
            value.put("id", topicId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(TVJumpUtils.ACTION_JUMP_LETV_NEW);
        intent.putExtra("model", MODEL_LECHILD);
        intent.putExtra("type", JUMP_TYPE_LECHILD_TOPIC);
        intent.putExtra("resource", SOURCE_ID_LESO);
        intent.putExtra("value", value.toString());
        jumpToLetvTV(intent);
    }
    /**
     * Sent as the "resource" extra by every ACTION_JUMP_LETV_NEW jump here.
     */
    public static final int SOURCE_ID_LESO = 2;
    private static final int JUMP_TYPE_NORMAL_DETAIL = 3;
    /**
     * Public names for the extra keys that the methods above write as literals ("type", "value",
     * "model", "id", "resource"); keep the two in step.
     */
    public static final String sType = "type";
    public static final String sValue = "value";
    public static final int MODEL_LECHILD = 1;
    public static final String sModel = "model";
    public static final String sID = "id";
    /**
     * Topic kinds used as the inner JSON type, for example as the argument to
     * onJumpToTvLechildSpecialTopic; SportsVODModel uses TOPIC_TYPE_HOT_VIDEO.
     */
    public static final int TOPIC_TYPE_VIDEOS = 1;  // 视频
    public static final int TOPIC_TYPE_ALBUMS = 2;  // 专辑
    public static final int TOPIC_TYPE_LIVE = 3; // 直播
    public static final int TOPIC_TYPE_MUTI_ALBUM = 4; // 复合

    public static final int TOPIC_TYPE_TIME_LINE = 5; // 时间线
    public static final int TOPIC_TYPE_HOT_VIDEO = 6;
    public static final String sSrc = "resource";
}
