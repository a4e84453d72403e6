/*
 * Lists the navigation and reporting actions that the host app implements for this library.
 * `LesoCommonJumpUtils` holds a single implementation and forwards its calls to it.
 */
package com.letv.leso.common.jump;

import android.content.Context;

import com.letv.leso.common.detail.model.SportPlayModel;
import com.letv.leso.model.QueryReportModel;
import com.letv.leso.common.search.model.VideoPlayModel;

public interface CommonJumpInterface {
    public void jumpToLechildSpecialTopic(String pid, int fid);

    public void jumpToLechildPlayVideo(VideoPlayModel playModel);

    public void jumpToPlaySingleVideo(VideoPlayModel playModel);

    /**
     * `LesoCommonJumpUtils` computes `isLiveUser` from a push-type string before calling this.
     */
    public void jumpToNormalDetailPage(String pid, String fid, boolean isLiveUser);

    public void jumpToSpecialTopic(String pid, int fid);

    public void jumpToTVExtension(String id, int terminal);

    public void jumpToSportsPlayBack(SportPlayModel model);

    public void jumpToHomePage();

    public void exitApp();

    public void queryReport(QueryReportModel queryReportModel);

    /**
     * When no implementation is registered, `LesoCommonJumpUtils` reports 0 in place of this
     * value.
     */
    public int getFromType();

    public String getAppVersion(Context context);
}
