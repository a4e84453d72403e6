/*
 * Single static entry point for navigation. Actions that belong to the host app go to a
 * `CommonJumpInterface` registered through `init`; pages inside this library are opened through
 * `LesoPageJump`; other apps are opened through `ExternalAppJump`. Until `init` runs, every
 * forwarded action does nothing, and the getters return 0 or null.
 */
package com.letv.leso.common.jump;

import android.content.Context;
import android.content.Intent;

import com.letv.core.utils.ContextProvider;
import com.letv.leso.common.detail.model.SportPlayModel;
import com.letv.leso.model.QueryReportModel;
import com.letv.leso.common.search.SearchBoardActivity;
import com.letv.leso.model.SearchLive;
import com.letv.leso.common.search.model.VideoPlayModel;
import com.letv.leso.common.utils.PlatformCheckUtils;
import com.letv.leso.common.webplayer.model.WebStreamPlayPo;

public class LesoCommonJumpUtils {
    /**
     * The one registered implementation. Each forwarding method checks it for null, so calls made
     * before `init` are silently dropped.
     */
    private static CommonJumpInterface mJumpInterface;

    private LesoCommonJumpUtils() {
    }

    /**
     * A later call replaces the earlier implementation; only the latest one receives calls.
     */
    public static void init(CommonJumpInterface jumpInterface) {
        mJumpInterface = jumpInterface;
    }

    public static void jumpToLechildSpecialTopic(String pid, int fid) {
        if (mJumpInterface != null) {
            mJumpInterface.jumpToLechildSpecialTopic(pid, fid);
        }
    }

    public static void jumpToLechildPlayVideo(VideoPlayModel playModel) {
        if (mJumpInterface != null) {
            mJumpInterface.jumpToLechildPlayVideo(playModel);
        }
    }

    public static void jumpToPlaySingleVideo(VideoPlayModel playModel) {
        if (mJumpInterface != null) {
            mJumpInterface.jumpToPlaySingleVideo(playModel);
        }
    }

    public static void jumpToNormalDetailPage(String pid, String fid, String pushType) {
        if (mJumpInterface != null) {
            // The `pushType` string becomes a boolean, which is whether it carries the "420007"
            // flag according to `PlatformCheckUtils`.
            mJumpInterface.jumpToNormalDetailPage(pid, fid, PlatformCheckUtils.hasPushFlag(pushType, "420007"));
        }
    }

    public static void jumpToSpecialTopic(String pid, int fid) {
        if (mJumpInterface != null) {
            mJumpInterface.jumpToSpecialTopic(pid, fid);
        }
    }

    public static void jumpToTVExtension(String pid, int fid) {
        if (mJumpInterface != null) {
            mJumpInterface.jumpToTVExtension(pid, fid);
        }
    }

    public static void jumpToSportsPlayBack(SportPlayModel playModel) {
        if (mJumpInterface != null) {
            mJumpInterface.jumpToSportsPlayBack(playModel);
        }
    }

    public static void jumpToHomePage() {
        if (mJumpInterface != null) {
            mJumpInterface.jumpToHomePage();
        }
    }

    public static void exitApp() {
        if (mJumpInterface != null) {
            mJumpInterface.exitApp();
        }
    }

    public static void sendQueryReport(QueryReportModel queryReportModel) {
        if (mJumpInterface != null) {
            mJumpInterface.queryReport(queryReportModel);
        }
    }

    public static int getFromType() {
        // Falls back to 0 when no implementation is registered.
        return mJumpInterface != null ? mJumpInterface.getFromType() : 0;
    }

    public static String getAppVersion(Context mContext) {
        // Falls back to null when no implementation is registered.
        return mJumpInterface != null ? mJumpInterface.getAppVersion(mContext) : null;
    }

    /**
     * Does not depend on the registered interface. The first argument becomes the "detail_id"
     * extra and the second the "detail_src" extra.
     */
    public static void jumpToLesoDetailPage(String videoSid, String videoId) {
        LesoPageJump.jumpToDetail(videoSid, videoId);
    }

    public static void jumpToStarDetailPage(Intent intent, int finalType, String starId) {
        LesoPageJump.jumpToStarDetail(intent, finalType, starId);
    }

    public static void jumpToStarDetailPage(int finalType, String starId) {
        // A null intent makes `LesoPageJump` build a fresh one.
        jumpToStarDetailPage(null, finalType, starId);
    }

    public static void jumpToSportDetailPage(SearchLive live) {
        LesoPageJump.jumpToSportDetail(live);
    }

    /**
     * Opens the redirect activity, with uid and report ids written into `streamPo`.
     * `jumpToWebView` below hands off to `WebPlayJumpUtils` instead.
     */
    public static void jumpToWebPlayVideo(WebStreamPlayPo streamPo) {
        LesoPageJump.jumpToWebPlay(streamPo);
    }

    public static void jumpToWebView(WebStreamPlayPo streamPo) {
        LesoPageJump.playVideoOnWeb(streamPo);
    }

    public static void jumpToSearchActivity(String keyWord) {
        LesoPageJump.jumpToSearch(keyWord);
    }

    /**
     * Reuses the caller's intent. `setFlags` replaces any flags already on it, and `setClass`
     * redirects it to the search board; its extras are kept. A null intent is ignored.
     */
    public static void jumpToSearchActivity(Intent intent) {
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(ContextProvider.getApplicationContext(), SearchBoardActivity.class);
            ContextProvider.getApplicationContext().startActivity(intent);
        }
    }

    public static void jumpToSearchActivity() {
        jumpToSearchActivity("");
    }

    /**
     * These three give public access to `ExternalAppJump`'s protected jumps.
     */
    public static void jumpToGameCenterActivity() {
        ExternalAppJump.jumpToGameCenter();
    }

    public static void jumpToAppStoreActivity() {
        ExternalAppJump.jumpToAppStore();
    }

    public static void jumpToMobileTipActivity() {
        ExternalAppJump.jumpToMobileOnlyTip();
    }
}
