/*
 * Turns page requests into activity starts. The public goTo methods build a detail, play, home or
 * topic po and pass it to goToPageByPO. That method stores the po under SWITCHPO in an intent and
 * picks the activity by the po's class and, for topics, by its type. handleInternalJump parses a
 * JSON jump of the form {type, value} and refuses types above JumpConfig.curMaxDataType().
 * jumpToLetvPage then dispatches to the detail, single-video, topic or home path, each reading its
 * fields from value and ending in a goTo method. Where extra intents are used, only the first is
 * read, and extras put on it earlier travel with the po.
 */
package com.letv.tv.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.letv.core.base.ActivityLifeManager;
import com.letv.core.burrow.JumpConfig;
import com.letv.core.log.Logger;
import com.letv.core.model.BaseExternalPo;
import com.letv.core.model.LeDetailPo;
import com.letv.core.player.LePlaySettingManager;
import com.letv.core.player.LeSmallPlayType;
import com.letv.core.player.LeStreamCode;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.LetvToast;
import com.letv.tv.R;
import com.letv.tv.activity.HomeActivity;
import com.letv.tv.activity.HotTopicVideoActivity;
import com.letv.tv.activity.MutiAlbumPackagesActivity;
import com.letv.tv.activity.SpecialTopicDetailActivity;
import com.letv.tv.activity.TimeLineTopicControllerActivity;
import com.letv.tv.activity.VideoTopicControllerActivity;
import com.letv.tv.detail.activity.DetailCompatActivity;
import com.letv.tv.detail.activity.DetailHighActivity;
import com.letv.tv.detail.activity.DetailLowActivity;
import com.letv.tv.externalBurrow.model.DetailPo;
import com.letv.tv.externalBurrow.model.HomePo;
import com.letv.tv.externalBurrow.model.PlayPo;
import com.letv.tv.externalBurrow.model.TopicPo;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.RemoteScreenModel;

public final class PageSwitchUtils {
    /**
     * Extra key under which the opened page finds its po; for detail pages a LeDetailPo is stored
     * there in place of the DetailPo.
     */
    public static final String SWITCHPO = "switchpo";
    /**
     * Extra key for the video id that handleJumpDetailPage puts on the intent and goToPageByPO
     * copies into the LeDetailPo.
     */
    public static final String VIDEO_ID = "videoId";

    /**
     * Shared end point of the detail, play, home and topic methods; a null po is only logged. The
     * caller's first extra intent, if given, is reused rather than replaced, so extras set earlier
     * (stream_name, videoId, resource, report_pre_page_id_key) reach the page.
     */
    private static void goToPageByPO(BaseExternalPo po, Context context, Intent... extraIntents) {
        if (po == null) {
            Logger.print("PageSwitchUtils", "po is null");
            return;
        }
        Intent intent;
        String videoId = "";
        // With no extra intent, videoId stays empty, and the LeDetailPo gets an empty video id.
        if (extraIntents == null || extraIntents.length <= 0) {
            intent = new Intent();
        } else {
            intent = extraIntents[0];
            videoId = extraIntents[0].getStringExtra("videoId");
        }
        // A DetailPo is copied field by field into a LeDetailPo, which also receives the videoId
        // read from the caller's intent. Any other po goes into the intent as it is.
        if (po instanceof DetailPo) {
            LeDetailPo detailPo = new LeDetailPo();
            detailPo.setId(((DetailPo) po).getId());
            detailPo.setCid(((DetailPo) po).getCid());
            detailPo.setSrcType(((DetailPo) po).getSrcType());
            detailPo.setmEpisode(((DetailPo) po).getmEpisode());
            detailPo.setVideoid(videoId);
            intent.putExtra(SWITCHPO, detailPo);
        } else {
            intent.putExtra(SWITCHPO, po);
        }
        // Without an activity context the application is used, and FLAG_ACTIVITY_NEW_TASK is
        // required to start an activity from it.
        if (context == null) {
            context = ContextProvider.getApplication();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Logger.print("PageSwitchUtils", "po " + po);
        if (po instanceof DetailPo) {
            // Small play ON always picks the high detail page. DEFALUT picks it unless the device
            // is low cost, and any other setting gets the low page. Example: DEFALUT on a low-cost
            // device opens DetailLowActivity.
            if (LePlaySettingManager.isSmallPlay() == LeSmallPlayType.SMALL_PLAY_ON || (LePlaySettingManager.isSmallPlay() == LeSmallPlayType.SMALL_PLAY_DEFALUT && !DevicesUtils.isLowCostDevice())) {
                intent.setClass(context, DetailHighActivity.class);
            } else {
                intent.setClass(context, DetailLowActivity.class);
            }
            // When the only living activity is a detail page, this adds NEW_TASK plus
            // FLAG_ACTIVITY_CLEAR_TOP.
            if (ActivityLifeManager.getsActivities().size() == 1 && (ActivityLifeManager.getTopLivingActivity() instanceof DetailCompatActivity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            context.startActivity(intent);
        } else if (po instanceof PlayPo) {
            // Play pos are handed to PlayUtil.jumpToPlay together with the prepared intent, and
            // this method does not start an activity itself.
            PlayUtil.jumpToPlay(context, (PlayPo) po, intent);
        } else if (po instanceof HomePo) {
            intent.setClass(context, HomeActivity.class);
            context.startActivity(intent);
        } else if (po instanceof TopicPo) {
            // Topic types 0, 1, 4, 5, 6 and 14 map to activities; 14 shares the time line page.
            // Any other type starts the intent with no class set.
            if (((TopicPo) po).getType() == 0) {
                intent.setClass(context, VideoTopicControllerActivity.class);
            } else if (((TopicPo) po).getType() == 1) {
                intent.setClass(context, SpecialTopicDetailActivity.class);
            } else if (((TopicPo) po).getType() == 5 || ((TopicPo) po).getType() == 14) {
                intent.setClass(context, TimeLineTopicControllerActivity.class);
            } else if (((TopicPo) po).getType() == 4) {
                intent.setClass(context, MutiAlbumPackagesActivity.class);
            } else if (((TopicPo) po).getType() == 6) {
                intent.setClass(context, HotTopicVideoActivity.class);
            }
            context.startActivity(intent);
        }
    }

    /**
     * The id goes into both the PlayPo and the model's VRS video id, so the play page finds the
     * same id either way.
     */
    public static void goToPlayPage(String videoId, String videoName, String streamCode, String streamName, Context context, Intent... extraIntents) {
        PlayPo po = new PlayPo();
        po.setId(videoId);
        PlayModel model = new PlayModel();
        model.setVrsVideoInfoId(videoId);
        model.setVideoName(videoName);
        model.setStreamName(streamName);
        model.setStreamCode(streamCode);
        po.setPlaymodel(model);
        goToPageByPO(po, context, extraIntents);
    }

    /**
     * The given model, or a new one when it is null, gets its stream code and VRS video id
     * overwritten with the arguments. A caller's model is therefore changed in place;
     * handleJumpSingleVideo and goToPlayPageForRemoteScreen leave the id for this step to fill in.
     */
    public static void goToPlayPage(String videoid, String defaultStreamCode, PlayModel po, Context context, Intent... extraIntents) {
        PlayPo pop = new PlayPo();
        pop.setId(videoid);
        if (po == null) {
            po = new PlayModel();
            po.setStreamCode(defaultStreamCode);
            po.setVrsVideoInfoId(videoid);
            pop.setPlaymodel(po);
        } else {
            po.setStreamCode(defaultStreamCode);
            po.setVrsVideoInfoId(videoid);
            pop.setPlaymodel(po);
        }
        goToPageByPO(pop, context, extraIntents);
    }

    public static void goToHomePage(String id, Context context, Intent... extraIntents) {
        HomePo po = new HomePo();
        po.setId(id);
        goToPageByPO(po, context, extraIntents);
    }

    /**
     * stream_name and episode_num are read from the first extra intent into the DetailPo. The same
     * intent is then passed on, so goToPageByPO can also read its videoId.
     */
    public static void goToDetailPage(String id, String categoryId, Context context, Intent... extraIntents) {
        DetailPo po = new DetailPo();
        if (extraIntents != null && extraIntents.length > 0) {
            po.setLabelDefaultStreamCode(extraIntents[0].getStringExtra("stream_name"));
            po.setmEpisode(extraIntents[0].getStringExtra("episode_num"));
        }
        po.setId(id);
        po.setCid(categoryId);
        goToPageByPO(po, context, extraIntents);
    }

    /**
     * Same as the two-id form, but it also records srcType; this is the form that
     * handleJumpDetailPage calls.
     */
    public static void goToDetailPage(String id, String cid, String srcType, Context context, Intent... extraIntents) {
        DetailPo po = new DetailPo();
        po.setSrcType(srcType);
        if (extraIntents != null && extraIntents.length > 0) {
            po.setLabelDefaultStreamCode(extraIntents[0].getStringExtra("stream_name"));
            po.setmEpisode(extraIntents[0].getStringExtra("episode_num"));
        }
        po.setId(id);
        po.setCid(cid);
        goToPageByPO(po, context, extraIntents);
    }

    /**
     * Takes the default stream code as an argument instead of from the intent's stream_name, and
     * sets no episode.
     */
    public static void goToDetailPage(String id, String cid, Context context, String defaultCode, String srcType, Intent... extraIntents) {
        DetailPo po = new DetailPo();
        po.setId(id);
        po.setCid(cid);
        po.setLabelDefaultStreamCode(defaultCode);
        po.setSrcType(srcType);
        goToPageByPO(po, context, extraIntents);
    }

    /**
     * Topic type 1, which goToPageByPO maps to SpecialTopicDetailActivity.
     */
    public static void goToAblumTopicpage(String id, Context context, Intent... extraIntents) {
        TopicPo po = new TopicPo();
        po.setType(1);
        po.setId(id);
        goToPageByPO(po, context, extraIntents);
    }

    /**
     * Topic type 4, which goToPageByPO maps to MutiAlbumPackagesActivity.
     */
    public static void goToMutiAblumTopicpage(String id, Context context, Intent... extraIntents) {
        TopicPo po = new TopicPo();
        po.setType(4);
        po.setId(id);
        goToPageByPO(po, context, extraIntents);
    }

    /**
     * Topic type 5, which goToPageByPO maps to TimeLineTopicControllerActivity.
     */
    public static void goToTimeLineTopicpage(String id, Context context, Intent... extraIntents) {
        TopicPo po = new TopicPo();
        po.setType(5);
        po.setId(id);
        goToPageByPO(po, context, extraIntents);
    }

    /**
     * Topic type 6, which goToPageByPO maps to HotTopicVideoActivity.
     */
    public static void goToHotVideoPage(String id, Context context, Intent... extraIntents) {
        TopicPo po = new TopicPo();
        po.setType(6);
        po.setId(id);
        goToPageByPO(po, context, extraIntents);
    }

    /**
     * Topic type 0, which goToPageByPO maps to VideoTopicControllerActivity.
     */
    public static void goToVideoTopicpage(String id, Context context, Intent... extraIntents) {
        TopicPo po = new TopicPo();
        po.setType(0);
        po.setId(id);
        goToPageByPO(po, context, extraIntents);
    }

    /**
     * Topic type 14, which shares TimeLineTopicControllerActivity with type 5.
     */
    public static void goToTimeLineAdTopicpage(String id, Context context, Intent... extraIntents) {
        TopicPo po = new TopicPo();
        po.setType(14);
        po.setId(id);
        goToPageByPO(po, context, extraIntents);
    }

    /**
     * Subject types use shifted numbering here: 1 opens the type-0 topic and 2 the type-1 topic,
     * while 4, 5, 6 and 14 keep their numbers. Example: subjectType 2 goes to goToAblumTopicpage,
     * then TopicPo type 1, then SpecialTopicDetailActivity. Any other type opens nothing.
     */
    public static void goToTopicNewPage(String subjectId, Integer subjectType, Context context, Intent... extraIntents) {
        if (StringUtils.isStringEmpty(String.valueOf(subjectType))) {
            goToHomePage(null, context, extraIntents);
        } else if (subjectType.intValue() == 1) {
            goToVideoTopicpage(subjectId, context, extraIntents);
        } else if (subjectType.intValue() == 2) {
            goToAblumTopicpage(subjectId, context, extraIntents);
        } else if (subjectType.intValue() == 4) {
            goToMutiAblumTopicpage(subjectId, context, extraIntents);
        } else if (subjectType.intValue() == 5) {
            goToTimeLineTopicpage(subjectId, context, extraIntents);
        } else if (subjectType.intValue() == 6) {
            goToHotVideoPage(subjectId, context, extraIntents);
        } else if (subjectType.intValue() == 14) {
            goToTimeLineAdTopicpage(subjectId, context, extraIntents);
        }
    }

    /**
     * Unlike goToTopicNewPage, the subject type here already uses the topic numbering, so 0 and 1
     * pass straight through. Type 2 is only logged and opens nothing, and an unlisted type shows
     * the scm003 error toast.
     */
    public static void goToTopicForTVInternal(String subjectId, Integer subjectType, Context context, Intent... extraIntents) {
        switch (subjectType.intValue()) {
            case 0:
                Logger.i("PageSwitchUtils", "goto video subject page");
                goToVideoTopicpage(subjectId, context, extraIntents);
                return;
            case 1:
                Logger.i("PageSwitchUtils", "goto album subject page");
                goToAblumTopicpage(subjectId, context, extraIntents);
                return;
            case 2:
                Logger.i("PageSwitchUtils", "goto live aggregate subject page");
                return;
            case 4:
                Logger.i("PageSwitchUtils", "goto mult ablum subject page");
                goToMutiAblumTopicpage(subjectId, context, extraIntents);
                return;
            case 5:
                Logger.i("PageSwitchUtils", "goto time line subject page");
                goToTimeLineTopicpage(subjectId, context, extraIntents);
                return;
            case 6:
                Logger.i("PageSwitchUtils", "goto hot video subject page");
                goToHotVideoPage(subjectId, context, extraIntents);
                return;
            case 14:
                Logger.i("PageSwitchUtils", "goto time line ad subject page");
                goToTimeLineAdTopicpage(subjectId, context, extraIntents);
                return;
            default:
                LetvToast.makeText(context, R.string.error_scm003, Toast.LENGTH_SHORT).show();
                Logger.e("PageSwitchUtils", "jump type is error");
                return;
        }
    }

    /**
     * A resource of -1 keeps jumpToLetvPage from setting FLAG_ACTIVITY_NEW_TASK on its intent.
     */
    public static void handleInternalJump(Context context, String ecoUrl, String prePageId) {
        handleInternalJump(context, ecoUrl, prePageId, -1);
    }

    /**
     * Returns -1 for an empty jump. It returns 0 when the JSON fails to parse or has no "type",
     * because the null from getInteger throws on intValue and the exception is caught. Example:
     * {"type":3,...} gives 3.
     */
    public static int getJumpType(String data) {
        int type = 0;
        if (StringUtils.isStringEmpty(data)) {
            type = -1;
        } else {
            try {
                type = JSON.parseObject(data).getInteger("type").intValue();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return type;
    }

    /**
     * An empty jump shows the error toast and stops. A jump that fails to parse leaves type null
     * and is dropped with no toast.
     */
    public static void handleInternalJump(Context context, String jump, String prePageId, int resource) {
        JSONObject value = null;
        if (StringUtils.isStringEmpty(jump)) {
            // The toast is shown only when running on the main looper's thread; on any other
            // thread the error is only logged.
            if (!(Looper.myLooper() == null || Looper.myLooper() != Looper.getMainLooper())) {
                LetvToast.makeText(context, R.string.error_scm003, Toast.LENGTH_LONG).show();
            }
            Logger.e("PageSwitchUtils", "handleInternalJump, jump is " + jump);
            return;
        }
        Logger.e("PageSwitchUtils", "handleInternalJump, jump is " + jump);
        Integer type = null;
        try {
            JSONObject jsonData = JSON.parseObject(jump);
            type = jsonData.getInteger("type");
            value = jsonData.getJSONObject("value");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (type != null) {
            // A type newer than JumpConfig.curMaxDataType() gets the upgrade toast instead of
            // falling into jumpToLetvPage's home-page default.
            if (type.intValue() > JumpConfig.curMaxDataType()) {
                LetvToast.makeText(context, R.string.error_need_upgrade, Toast.LENGTH_LONG).show();
                Logger.e("PageSwitchUtils", "handleInternalJump, jump is " + jump + context.getResources().getString(R.string.error_need_upgrade));
                return;
            }
            jumpToLetvPage(context, jump, type, value, prePageId, resource);
        }
    }

    /**
     * Builds the one intent that every branch passes on, carrying resource and the previous page
     * id as extras.
     */
    private static void jumpToLetvPage(Context context, String jump, Integer type, JSONObject value, String prePageId, int resource) {
        Intent intent = new Intent();
        intent.putExtra("resource", resource);
        // setFlags replaces any flags rather than adding to them. It runs before the null-context
        // branch adds its own flag.
        if (resource != -1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Coming from handleInternalJump, type is never null here, but value is null when the JSON
        // lacks a "value" object.
        if (type == null || value == null) {
            if (!(Looper.myLooper() == null || Looper.myLooper() != Looper.getMainLooper())) {
                LetvToast.makeText(context, R.string.error_scm003, Toast.LENGTH_LONG).show();
            }
            Logger.e("PageSwitchUtils", "handleInternalJump, type is " + type + ", value is " + value);
            return;
        }
        intent.putExtra("report_pre_page_id_key", prePageId);
        if (context == null) {
            context = ContextProvider.getApplication();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Logger.i("PageSwitchUtils", "handleInternalJump, jump:" + jump);
        String tempType;
        // 1 opens a detail page, 2 a single video and 3 a topic. Any other type up to the
        // supported maximum opens the home page with value's "id".
        switch (type.intValue()) {
            case 1:
                handleJumpDetailPage(context, value, intent);
                return;
            case 2:
                handleJumpSingleVideo(context, intent, value);
                return;
            case 3:
                Integer subjectType = null;
                // If reading subjectType throws, subjectId is never read, and the null subjectType
                // ends the jump below.
                try {
                    subjectType = value.getInteger("subjectType");
                    tempType = value.getString("subjectId");
                } catch (Exception e) {
                    tempType = null;
                    ThrowableExtension.printStackTrace(e);
                }
                if (subjectType == null) {
                    Logger.e("PageSwitchUtils", "handleInternalJump, subjectType is null");
                    return;
                } else {
                    // The subject type passes through as it is, so it must use
                    // goToTopicForTVInternal's topic numbering.
                    goToTopicForTVInternal(tempType, subjectType, context, intent);
                    return;
                }
            default:
                goToHomePage(value.getString("id"), context, intent);
                return;
        }
    }

    private static void handleJumpDetailPage(Context context, JSONObject value, Intent intent) {
        Integer tvCopyright = null;
        Integer src = null;
        String albumId = null;
        String defaultStream = null;
        String categoryId = "";
        String videoId = "";
        String srcType = "";
        try {
            albumId = value.getString("albumId");
            tvCopyright = value.getInteger("tvCopyright");
            src = value.getInteger("src");
            defaultStream = value.getString("defaultStream");
            categoryId = value.getString("categoryId");
            videoId = value.getString("videoId");
            // An empty categoryId falls back to value's "dataType".
            if (TextUtils.isEmpty(categoryId)) {
                categoryId = value.getString("dataType");
            }
            srcType = value.getString("srcType");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // tvCopyright decides the path: missing shows the error toast, 1 opens the detail page,
        // and any other value is only logged with nothing opened.
        if (tvCopyright == null) {
            if (!(Looper.myLooper() == null || Looper.myLooper() != Looper.getMainLooper())) {
                LetvToast.makeText(context, R.string.error_scm003, Toast.LENGTH_LONG).show();
            }
            Logger.e("PageSwitchUtils", "handleJumpDetailPage, value is " + value.toString());
        } else if (tvCopyright.intValue() == 1) {
            // These extras feed later steps: goToDetailPage copies stream_name into the DetailPo,
            // and goToPageByPO copies videoId into the LeDetailPo.
            if (intent != null) {
                intent.putExtra("stream_name", defaultStream);
                intent.putExtra("videoId", videoId);
            }
            goToDetailPage(albumId, categoryId, srcType, context, intent);
        } else {
            Logger.d("PageSwitchUtils", "\u6ca1tv\u7248\u6743\u300b" + albumId + ">>" + src);
        }
    }

    private static void handleJumpSingleVideo(Context context, Intent intent, JSONObject value) {
        Integer tvCopyright = null;
        String channelId = null;
        String videoId = null;
        String albumId = null;
        String categoryId = null;
        String defaultStream = null;
        String streamName = null;
        String videoName = null;
        try {
            albumId = value.getString("albumId");
            videoId = value.getString("videoId");
            videoName = value.getString("name");
            categoryId = value.getString("categoryId");
            channelId = value.getString("channelId");
            defaultStream = value.getString("defaultStream");
            streamName = value.getString("defaultStreamName");
            tvCopyright = value.getInteger("tvCopyright");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (tvCopyright == null) {
            if (!(Looper.myLooper() == null || Looper.myLooper() != Looper.getMainLooper())) {
                LetvToast.makeText(context, R.string.error_scm003, Toast.LENGTH_LONG).show();
            }
            Logger.e("PageSwitchUtils", "handleJumpSingleVideo, value is " + value.toString());
        } else if (tvCopyright.intValue() == 1) {
            // If either stream field is empty, both are taken from the default stream setting so
            // that name and code stay a matching pair. Example: defaultStream "" with
            // defaultStreamName set still replaces both.
            if (TextUtils.isEmpty(defaultStream) || TextUtils.isEmpty(streamName)) {
                LeStreamCode code = LePlaySettingManager.getDefStreamCode();
                streamName = code.getName();
                defaultStream = code.getCode();
            }
            // 3 and 4 are the values of PlayListModel's SINGLE_VIDEO_LIST_TYPE and
            // ABLUM_SINGLE_VIDEO_LIST_TYPE; a video with no album id gets 3.
            int flag = StringUtils.isStringEmpty(albumId) ? 3 : 4;
            // String.valueOf(0L) passes the string "0".
            PlayModel po = PlayUtil.buildOptionModel(videoName, streamName, String.valueOf(0L), flag, albumId, categoryId);
            po.setVideoName(videoName);
            po.setVrsVideoInfoId(videoId);
            po.setIptvAlbumId(albumId);
            po.setCategoryId(categoryId);
            po.setChannelId(channelId);
            // goToPlayPage then writes defaultStream and videoId onto this same model.
            goToPlayPage(videoId, defaultStream, po, context, intent);
        }
    }

    /**
     * A video pushed from a phone: the player opens it at the pushed position, in the default
     * stream unless one is given, and its play request carries the phone's device and user.
     */
    public static void goToPlayPageForRemoteScreen(RemoteScreenModel remote, String defaultStreamCode, Context context, Intent... extraIntents) {
        // The stream name always comes from the default setting. The stream code is the caller's
        // when it is non-null, otherwise the default's code.
        LeStreamCode code = LePlaySettingManager.getDefStreamCode();
        PlayModel po = new PlayModel();
        po.setVideoName(remote.getName());
        po.setStreamName(code.getName());
        po.setLastPosition(remote.getLastPosition());
        po.setPush(true);
        po.setRemoteScreenModel(remote);
        goToPlayPage(remote.getId(), defaultStreamCode != null ? defaultStreamCode : code.getCode(), po, context, extraIntents);
    }

    /** A live channel pushed from a phone: this version has no live play page, so the user is told. */
    public static void goToPlayLivePageForRemoteScreen(RemoteScreenModel remote, String defaultStreamCode, Context context, Intent... extraIntents) {
        Logger.print("PageSwitchUtils", "no live play page for pushed channel " + remote.getId());
        LetvToast.makeText(context != null ? context : ContextProvider.getApplication(), R.string.error_need_upgrade, Toast.LENGTH_LONG).show();
    }
    /** Whether the jump's "value" already names the key (the older channel pages' "defaultStream"). */
    public static boolean isJumpContainsKey(String jump, String key) {
        try {
            JSONObject value = JSON.parseObject(jump).getJSONObject("value");
            return value != null && value.containsKey(key);
        } catch (Exception e) {
            return false;
        }
    }

    /** The jump with the default stream put into its "value", as jumpToLetvPage reads it. */
    public static String combineJsonData(String jump, String defaultStream) {
        // A jump with no "value" object throws on put, and like a jump that fails to parse, it is
        // returned unchanged.
        try {
            JSONObject jsonData = JSON.parseObject(jump);
            jsonData.getJSONObject("value").put("defaultStream", defaultStream);
            return jsonData.toJSONString();
        } catch (Exception e) {
            return jump;
        }
    }

    /**
     * Opens an action page (the cashier desk for "checkout") with the intent the caller built; its
     * switch po names the action, the page it came from, the resource and the fragment to open.
     */
    public static void goToActionPage(String action, String fromPageId,
            com.letv.tv.detail.statistic.model.external.BaseExternalPo.ResourceEnum resource,
            Integer goToFragType, Context context, Intent... extraIntents) {
        com.letv.tv.statistic.model.external.ActionPo po = new com.letv.tv.statistic.model.external.ActionPo();
        po.setId(action);
        po.setFromPageId(fromPageId);
        po.setResource(resource);
        if (goToFragType != null) {
            po.setGoToFragType(goToFragType);
        }
        // No activity class is set here, so the caller's intent must already name its target. The
        // context is used as given.
        Intent intent = extraIntents == null || extraIntents.length <= 0 ? new Intent() : extraIntents[0];
        intent.putExtra(SWITCHPO, po);
        context.startActivity(intent);
    }

    /** Opens the music station on the given label (none: its first), from the given source. */
    public static void gotoMusicStationPage(String labelId, com.letv.tv.detail.statistic.model.external.BaseExternalPo.ResourceEnum resource, Context context, Intent... extraIntents) {
        com.letv.tv.statistic.model.external.MusicStationPo po = new com.letv.tv.statistic.model.external.MusicStationPo();
        po.setId(labelId);
        po.setResource(resource);
        Intent intent = extraIntents == null || extraIntents.length == 0 ? new Intent() : extraIntents[0];
        intent.putExtra(SWITCHPO, po);
        // A null context falls back to the application with FLAG_ACTIVITY_NEW_TASK, as
        // goToPageByPO does.
        if (context == null) {
            context = ContextProvider.getApplication();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, com.letv.tv.activity.playactivity.MusicStationControllerActivity.class);
        context.startActivity(intent);
    }

    /** A super-cinema album: this version has no super-cinema page, so the user is told. */
    public static void gotoSuperCinemaPage(String id, com.letv.tv.detail.statistic.model.external.BaseExternalPo.ResourceEnum resource, Context context, Intent... extraIntents) {
        Logger.print("PageSwitchUtils", "no super-cinema page for " + id);
        LetvToast.makeText(context != null ? context : ContextProvider.getApplication(), R.string.error_need_upgrade, Toast.LENGTH_LONG).show();
    }
}
