/*
 * Builds and starts explicit intents for this library's own screens: detail, star detail, sport
 * lists, web playback and search. Each uses the application context and `FLAG_ACTIVITY_NEW_TASK`.
 * Sport items of live type are not opened here but passed on to `ExternalAppJump`. Web playback
 * first fills `streamPo` with login and report ids.
 */
package com.letv.leso.common.jump;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.detail.activity.DetailActivity;
import com.letv.leso.common.detail.activity.PlayerStarDetailsActivity;
import com.letv.leso.common.detail.activity.SportSimilarActivity;
import com.letv.leso.common.detail.activity.StarDetailsActivity;
import com.letv.leso.common.report.CombineModelUtils;
import com.letv.leso.common.report.SearchReporter;
import com.letv.leso.common.search.SearchBoardActivity;
import com.letv.leso.common.search.model.DataReport;
import com.letv.leso.model.SearchLive;
import com.letv.leso.common.webplayer.WebPlayRedirectionActivity;
import com.letv.leso.common.webplayer.model.WebStreamPlayPo;
import com.letv.leso.common.webplayer.tools.WebPlayJumpUtils;
import com.letv.core.login.utils.LoginUtils;

public class LesoPageJump {

    // detail page
    protected static void jumpToDetail(String dataVideoId, String dataCid) {
        Context mContext = ContextProvider.getApplicationContext();
        Intent intent = new Intent(mContext, DetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("detail_id", dataVideoId);
        bundle.putString("detail_src", dataCid);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * A passed intent keeps its extras. `finalType` 1 selects `StarDetailsActivity` and 2 selects
     * `PlayerStarDetailsActivity`; any other value leaves the target as the intent already had it,
     * which for a fresh intent is none. "star_sid" is always added.
     */
    protected static void jumpToStarDetail(Intent intent, int finalType, String starId) {
        Context mContext = ContextProvider.getApplicationContext();
        if (intent == null) {
            intent = new Intent();
        }
        if (finalType == 1) {// 单人
            intent.setClass(mContext, StarDetailsActivity.class);
        } else if (finalType == 2) {// 播放页
            intent.setClass(mContext, PlayerStarDetailsActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("star_sid", starId);
        mContext.startActivity(intent);
    }

    /**
     * A null item does nothing. The type decides the "isdetail" value and the extras: 4 gives "3",
     * 5 gives "4" plus team id, 6 gives "9", and 3 gives "8". Type 2 and unknown types start
     * nothing here.
     */
    protected static void jumpToSportDetail(SearchLive live) {
        if (live != null) {
            Intent intent = new Intent();
            intent.setClass(ContextProvider.getApplicationContext(), SportSimilarActivity.class);
            Bundle bundle = new Bundle();
            switch (live.getType()) {
            case 4:
                // For example, a type-4 item opens `SportSimilarActivity` with "isdetail" set to
                // "3" and its game name as "cname".
                bundle.putString("isdetail", String.valueOf(3));
                bundle.putString("cname", live.getGameName());
                break;

            case 5:
                bundle.putString("isdetail", String.valueOf(4));
                bundle.putString("teamId", live.getId());
                bundle.putString("cname", live.getGameName());
                break;

            case 2:
                // source "5"/"7" goes to a carousel station, "2" to a TV station
                if ("5".equals(live.getSourceId()) || "7".equals(live.getSourceId())) {
                    ExternalAppJump.dealJumpToBroadcastingStation(live.getNameEn(), live.getId());
                } else if ("2".equals(live.getSourceId())) {
                    ExternalAppJump.dealJumpToTelevison(live.getLiveUrl(), live.getId());
                }
                // Returns before the intent is started, so type-2 items never reach
                // `SportSimilarActivity`. A source id other than "5", "7" or "2" leads to no jump
                // at all.
                return;
            case 6:
                bundle.putString("isdetail", String.valueOf(9));
                bundle.putParcelableArrayList("music_list", live.getMusicList());
                bundle.putString("sport_logo", live.getImgUrl());
                bundle.putString("cname", live.getCategoryName());
                break;

            case 3:
                bundle.putString("isdetail", String.valueOf(8));
                bundle.putString("sport_logo", live.getImgUrl());
                bundle.putString("cname", live.getGameName());
                bundle.putParcelableArrayList("game_list", live.getGames());
                break;

            default:
                return;
            }
            // Reached only for types 3, 4, 5 and 6, so each of them carries the live type name.
            bundle.putString("live_jump_type_syn", live.getLiveTypeName());
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ContextProvider.getApplicationContext().startActivity(intent);
        }
    }

    protected static void jumpToWebPlay(WebStreamPlayPo streamPo) {
        // `streamPo` must be non-null, because it is written to before anything else.
        CombineModelUtils.getInstance().setPrePageId("-");
        streamPo.setUid(LoginUtils.getUid());
        DataReport detailPageDataReport = SearchReporter.getInstance().getItemPageDataReport();
        // With no report for the item page, the eid is an empty string.
        String currentSearchId = detailPageDataReport == null ? "" : detailPageDataReport.getEid();
        streamPo.setEid(currentSearchId);
        streamPo.setGid(SearchReporter.getInstance().getItemGlobalId());
        Intent intent = new Intent();
        intent.putExtra("stream_play_po", streamPo);
        intent.setClass(ContextProvider.getApplicationContext(), WebPlayRedirectionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextProvider.getApplicationContext().startActivity(intent);
    }

    protected static void playVideoOnWeb(WebStreamPlayPo streamPo) {
        WebPlayJumpUtils.onPlayVideoOnWeb(streamPo);
    }

    protected static void jumpToSearch(String content) {
        Intent intent = new Intent();
        intent.setClass(ContextProvider.getApplicationContext(), SearchBoardActivity.class);
        // The keyword extra is added only when `StringUtils.equalsNull` rejects the content;
        // otherwise the search board opens without a keyword.
        if (!StringUtils.equalsNull(content)) {
            intent.putExtra("immediately_search_keyword", content);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextProvider.getApplicationContext().startActivity(intent);
    }
    
}
