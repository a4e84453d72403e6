package com.letv.tv.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.letv.core.jump.SingleVideoJumpParams;
import com.letv.core.log.Logger;
import com.letv.core.login.LeLoginCallbackImpl;
import com.letv.core.login.LoginUtils;
import com.letv.core.player.LePlaySettingManager;
import com.letv.core.player.LeStreamCode;
import com.letv.core.utils.LeJsonUtil;
import com.letv.core.utils.StringUtils;
import com.letv.tv.detail.activity.fullscreen.PlayFullScreenActivity;
import com.letv.tv.externalBurrow.model.PlayPo;
import com.letv.tv.model.PlayModel;

/**
 * Static helpers that turn a PlayPo or loose video fields into a PlayModel and open the
 * full-screen player.
 */
public class PlayUtil {

    private static final String TAG = "PlayUtil";
    
    public static int requestADUrlTime;

    public static int spliceADUrlTime;

    public static int preparedPlayTime;

    /**
     * Returns without starting anything when context or intent is null; playModel is not checked,
     * so a null one fails at the first getter.
     */
    private static void jumpToCommonPlay(Context context, PlayModel playModel, Intent intent) {
        Logger.i(TAG, "PlayUtil,jumpToNormalPlay");
        if (context == null || intent == null) {
            return;
        }
        SingleVideoJumpParams param = new SingleVideoJumpParams();
        param.setAlbumId(playModel.getIptvAlbumId());
        param.setVideoId(playModel.getVrsVideoInfoId());
        param.setVideoName(playModel.getVideoName());
        param.setSrcType(playModel.getSrcType());
        param.setStreamNameCode(playModel.getStreamCode());
        param.setStreamName(playModel.getStreamName());
        param.setStartPos(playModel.getLastPosition());

        // Any component already set on the caller's intent is replaced, while its other extras are
        // kept and sent on with the new bundle.
        intent.setClass(context, PlayFullScreenActivity.class);
        Bundle kbundle = new Bundle();
        // The player receives the jump parameters as a JSON string under "playModel", not as the
        // PlayModel itself, so only the fields copied above reach it.
        kbundle.putString("playModel", LeJsonUtil.getJson(param));
        intent.putExtras(kbundle);
        Logger.i(TAG, "PlayUtil jumpToCommonPlay no BaseActivity");
        context.startActivity(intent);
    }

    /**
     * 跳转至播放页，未登录时先登录
     */
    public static void jumpToPlay(final Context context, final PlayPo playPo, final Intent intent) {
        Logger.print(TAG, "jumpToPlay");
        if (playPo != null) {
            if (!LoginUtils.getInstance().isLogin()) {
                Logger.print(TAG, "jumpToPlay,isNoDoLogin");
                LoginUtils.getInstance().login(new LeLoginCallbackImpl() {
                    @Override
                    public void callBack() {
                        Logger.print(TAG, "jumpToPlay,autoLogin");
                        // If login still failed, the jump goes ahead with empty user name and
                        // login time rather than being dropped.
                        String userName = "";
                        String loginTime = "";
                        if (LoginUtils.getInstance().isLogin()) {
                            userName = LoginUtils.getInstance().getUserName();
                            loginTime = LoginUtils.getInstance().getLoginTime();
                        }
                        // Set only on the login path; the already-logged-in path leaves this extra
                        // as the caller gave it.
                        intent.putExtra("isNeedUpdataAccount", false);
                        jump(context, playPo, intent, userName, loginTime);
                    }
                });
            } else {
                Logger.print(TAG, "jumpToPlay,jumpToPlay");
                jump(context, playPo, intent, LoginUtils.getInstance().getUserName(), LoginUtils.getInstance().getLoginTime());
            }
        }
    }

    private static void jump(Context context, PlayPo playPo, Intent intent, String userName, String loginTime) {
        Logger.print(TAG, "jump");
        // Returns null when playPo has no model, which ends the jump with only a log line.
        PlayModel playModel = buildPlayModel(playPo);
        if (playModel == null) {
            Logger.print(TAG, "playModel is null");
            return;
        }
        playModel.setUserName(userName);
        playModel.setLoginTime(loginTime);
        jump(context, playModel, intent);
    }

    private static void jump(Context context, PlayModel playModel, Intent intent) {
        jumpToCommonPlay(context, playModel, intent);
    }

    private static PlayModel buildPlayModel(PlayPo playPo) {
        if (playPo == null) {
            return null;
        }
        PlayModel playModel = playPo.getPlaymodel();
        if (playModel != null) {
            // Every model built from a PlayPo gets price package type 9, overwriting whatever it
            // carried.
            playModel.setPricePackageType(9);
            // An empty stream code is filled from the default stream setting, code and name
            // together so they stay paired.
            if (StringUtils.isStringEmpty(playModel.getStreamCode())) {
                LeStreamCode streamCode = LePlaySettingManager.getDefStreamCode();
                playModel.setStreamCode(streamCode.getCode());
                playModel.setStreamName(streamCode.getName());
            }
        }
        return playModel;

    }

    public static PlayModel buildOptionModel(String videoName, String streamName, String lastPosition, int type, String iptvAlbumId,
            String categoryId) {
        return buildOptionModel(videoName, streamName, lastPosition, type, iptvAlbumId, categoryId, null);
    }

    public static PlayModel buildOptionModel(String videoName, String streamName, String lastPosition, int type, String iptvAlbumId,
            String categoryId, String vrsVideoInfoId) {
        PlayModel playModel = new PlayModel();
        playModel.setVideoName(videoName);
        playModel.setStreamName(streamName);
        // lastPosition must be a decimal integer string; null or non-numeric text throws
        // NumberFormatException.
        playModel.setLastPosition(Integer.valueOf(lastPosition));
        playModel.setType(type);
        playModel.setVrsVideoInfoId(vrsVideoInfoId);
        playModel.setIptvAlbumId(iptvAlbumId);
        playModel.setCategoryId(categoryId);
        return playModel;
    }

    /** Plays a video that only its site shows: its page (url, one of pages) opens in the browser. */
    public static void playInWeb(android.app.Activity activity, java.util.ArrayList<String> pages, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
    }

    /** Whether the video was pushed to this screen from a phone (the play carries its pushed-screen model). */
    public static boolean isRemoteScreen(PlayModel playModel) {
        return playModel != null && playModel.getRemoteScreenModel() != null;
    }

    /** Whether the stream is a 360-degree one (its code ends with the panoramic suffix, as "720p_360"). */
    public static boolean isPanoramicPlay(String stream) {
        return stream != null && stream.endsWith(com.letv.core.config.PlayConstant.STREAM_360);
    }

    /** The streams of a play answer that are switched on and can be played. */
    public static java.util.List<com.letv.core.http.bean.StreamCode> getAvailableStreamList(
            com.letv.sdk.component.model.VideoPlayResponse response) {
        java.util.List<com.letv.core.http.bean.StreamCode> result = new java.util.ArrayList<>();
        if (response != null && response.getStreams() != null) {
            for (com.letv.core.http.bean.StreamCode code : response.getStreams()) {
                if (code != null && "1".equals(code.getEnabled()) && "1".equals(code.getCanPlay())) {
                    result.add(code);
                }
            }
        }
        return result;
    }

    /** The older stream helpers' name for {@link #isPanoramicPlay(String)}. */
    public static boolean isPanoramicStream(String stream) {
        return isPanoramicPlay(stream);
    }

    /** A 360-degree video is drawn on an OpenGL ES 2.0 surface; a device without one can't show it. */
    public static boolean isDeviceSupport360Video() {
        android.app.ActivityManager am = (android.app.ActivityManager) com.letv.core.utils.ContextProvider
                .getApplicationContext().getSystemService(android.content.Context.ACTIVITY_SERVICE);
        return am != null && am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    // the older player's start-up times of its ads, sent with the on-demand play report as "stc"
    public static int generateADPlayUrlTime;

    public static int preparedADPlayTime;

    /** The start-up times so far (ad url request, splice, ad play url, ad prepared, prepared), or null when none is kept. */
    public static String getSTC() {
        if (requestADUrlTime == 0 && spliceADUrlTime == 0 && generateADPlayUrlTime == 0
                && preparedADPlayTime == 0 && preparedPlayTime == 0) {
            return null;
        }
        return requestADUrlTime + "_" + spliceADUrlTime + "_" + generateADPlayUrlTime + "_"
                + preparedADPlayTime + "_" + preparedPlayTime;
    }

    /** Forgets the start-up times once a play report has carried them. */
    public static void clearSTC() {
        requestADUrlTime = 0;
        spliceADUrlTime = 0;
        generateADPlayUrlTime = 0;
        preparedADPlayTime = 0;
        preparedPlayTime = 0;
    }

    /**
     * The player's list style ({@code PlayListType} values) for the playing video: a trailer list,
     * a list of extras, or the style of the video's category.
     */
    public static int getPlayListType(com.letv.sdk.component.model.VideoPlayResponse response) {
        if (response.getPreType() > 0) {
            return 7; // PRE_TYPE
        }
        if (!response.isPositive()) {
            return 6; // NO_POSITIVE
        }
        switch (com.letv.core.constants.Category.getCategoryById(String.valueOf(response.getCategoryId()))) {
            case MOVIE:
                return 1;
            case TV_SERIES:
            case CARTOON:
                return 2;
            case VARIETY_SHOW:
                return 3; // LONG_WIDTH_BLOCK_GUST
            case SPORTS:
                return 4; // LONG_WIDTH_BLOCK_DATE
            case MUSIC:
                return 5; // LONG_WIDTH_BLOCK_SINGER
            case DOCUMENTARY:
                return 8;
            default:
                return 0;
        }
    }

    /** The video type id of a feature (as against a trailer or a clip). */
    public static final int VIDEO_TYPE_POSITIVE = 180001;

    /** Asks the server for the trailer to play after the video; the callback gets its answer. */
    public static void getTrailerPlayUrlByPlayModelFromServer(Context context, PlayModel playModel,
            com.letv.core.async.TaskCallBack callback) {
        new com.letv.tv.http.request.TrailerPlayRequest(context, callback)
                .execute(new com.letv.tv.http.parameter.TrailerPlayParameter(context, playModel).combineParams());
    }

    /** A play model for one video at a stream; the caller fills in the rest. */
    public static PlayModel createPlayModel(String videoId, String streamCode) {
        PlayModel playModel = new PlayModel();
        playModel.setVrsVideoInfoId(videoId);
        playModel.setStreamCode(streamCode);
        return playModel;
    }
    /** How long the last play-address request took, and building its play URL (ms). */
    public static int requestUrlTime;
    public static int generatePlayUrlTime;

    /** Asks the server for a video's play address; the callback gets its answer. */
    public static void getPlayUrlByPlayModelFromServer(Context context, PlayModel playModel,
            com.letv.core.async.TaskCallBack callback) {
        new com.letv.tv.http.request.PlayRequest(context, callback)
                .execute(new com.letv.tv.http.parameter.PlayParameter(context, playModel).combineParams());
    }

    /** Loads the promotions of the given positions into the shared store. */
    public static void getStargazerModelFromServer(String posIds, com.letv.core.stargazer.StargazerListener listener) {
        StargazerGlobalObservable.getInstance().loadDataFromServer(posIds, listener);
    }

    /** A pushed video for the open play page: its id and stream, name, start position and album. */
    public static PlayModel buildModelForPush(String videoId, String streamCode, String videoName, String streamName,
            String lastPosition, String iptvAlbumId) {
        PlayModel playModel = buildOptionModel(videoName, streamName, lastPosition, 0, iptvAlbumId, null, videoId);
        playModel.setStreamCode(streamCode);
        playModel.setPush(true);
        return playModel;
    }

    /** An H5 page's address on the domain the app is licensed to use. */
    public static String buildNewUrl(String url) {
        return com.letv.core.utils.DomainNewUtils.urlDomainReplace(url);
    }
}
