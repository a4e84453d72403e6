/*
 * Starts playback of a play-history record, either in a web page or in the native player.
 * isLetvWebExternal reads the record's tv_out flag, and playHistoryVideo routes on it. The native
 * path builds a PlayModel from the record, the saved clarity and a title from
 * PlayHistoryShowUtils, then hands it to PageSwitchUtils. playHistoryVideoNext takes the same
 * native path with the next-video id and always starts from the beginning.
 */
package com.letv.tv.playhistory;

import android.app.Activity;
import android.content.Intent;

import com.letv.core.http.bean.StreamCode;
import com.letv.core.utils.StringUtils;
import com.letv.tv.http.model.PlayHistoryModel;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.PlayerSettingModel;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.PlayUtil;

import java.util.ArrayList;

public class PlayHistoryVideoUtils {
    public static boolean isLetvWebExternal(PlayHistoryModel record) {
        // A null or empty flag means not external. Any other value must parse as an int, and only
        // 1 counts as external.
        if (StringUtils.equalsNull(record.getTv_out())) {
            return false;
        }
        return Integer.parseInt(record.getTv_out()) == 1 ? true : false;
    }

    public static void playHistoryVideo(Activity activity, PlayHistoryModel tempHistory, boolean isLetvWebExternal, int accordServer) {
        if (isLetvWebExternal) {
            playLetvWebExternalVideo(activity, tempHistory);
        } else {
            String videoName = PlayHistoryShowUtils.getVideoName(tempHistory, activity);
            playLetvVideo(activity, tempHistory, accordServer, videoName, false);
        }
    }

    private static void playLetvWebExternalVideo(Activity activity, PlayHistoryModel record) {
        if (record == null || record.getVideoInfoId() == null) {
            return;
        }
        ArrayList<String> pages = new ArrayList<>();
        // The video id fills the page path; the same address is both the only page in the list and
        // the page opened. A null record or video id opens nothing.
        String url = String.format("http://www.videosite.example/ptv/vplay/%s.html", record.getVideoInfoId().toString());
        pages.add(url);
        PlayUtil.playInWeb(activity, pages, url);
    }

    /**
     * @param activity
     * @param record
     * @param accordServer 为1时从头播放
     * @param videoName video名称
     * @param isUseNvid true使用NVID值false使用vid
     */
    private static void playLetvVideo(Activity activity, PlayHistoryModel record, int accordServer, String videoName, boolean isUseNvid) {
        if (record == null) {
            return;
        }
        // Restarting writes 0 into the caller's record, so the change outlives this call.
        if (accordServer == 1) {// 从头播放
            record.setPlayTime(Long.valueOf(0));
        }
        Long playtime = record.getPlayTime();
        // A missing play time or album id becomes an empty string rather than the text null.
        String playTime = playtime != null ? String.valueOf(playtime) : "";
        Long iptvAlbumId = record.getIptvAlbumId();
        String pid = iptvAlbumId != null ? String.valueOf(iptvAlbumId) : "";
        // The saved clarity setting picks the stream: its name goes into the play model and its
        // code into the page switch.
        StreamCode streamCode = StreamCode.parse(PlayerSettingModel.getClarity());
        PlayModel model = PlayUtil.buildOptionModel(videoName, streamCode.getName(), playTime, 1, pid, record.getNewCategoryId());
        model.setSrcType(record.getSrcType());

        Intent intent = new Intent();
        intent.putExtra("report_pre_page_id_key", "1000410");

        // The flag chooses which id is played: the next-video id or the record's own video id.
        if (isUseNvid) {
            PageSwitchUtils.goToPlayPage(String.valueOf(record.getNvid()), streamCode.getCode(), model, activity, intent);
        } else {
            PageSwitchUtils.goToPlayPage(String.valueOf(record.getVideoInfoId()), streamCode.getCode(), model, activity, intent);
        }
    }

    public static void playHistoryVideoNext(Activity activity, PlayHistoryModel record, boolean accordServer) {
        if (record == null) {
            return;
        }
        // A next-video id of 0 is cleared to null, so getNextVideoName labels it as episode 1, the
        // same as a missing id.
        if (record.getNvid() != null && record.getNvid().longValue() == 0) {
            record.setNvid(null);
        }
        String videoName = PlayHistoryShowUtils.getNextVideoName(record, activity);
        // Passes 1 so playback starts from the beginning, and true so the next-video id is played
        // instead of the record's own id.
        playLetvVideo(activity, record, 1, videoName, true);
    }
}
