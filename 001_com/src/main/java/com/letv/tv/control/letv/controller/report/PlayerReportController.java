/*
 * Registers itself as the IPlayerReportControl local service while its controller is alive, and
 * turns promotion show/hide events into report calls. curReportMap records the promotion types
 * already shown and is emptied at each onStartVideoAuth, so a show is reported at most once per
 * auth while hides always pass through. For each event it gathers the report info, the promotion's
 * info and the video auth info, and builds the current spm id plus an extra map with the video,
 * category and album ids. It then hands these to doReport, which only logs them.
 */
package com.letv.tv.control.letv.controller.report;

import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.model.PlayerReportInfo;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.core.model.VideoPlayListItemModel;

import java.util.HashMap;
import java.util.Map;

public class PlayerReportController extends PlayerTimeReportController implements IPlayerReportControl {
    /**
     * Keyed by PromotionType.toString(). An absent or false entry means the show has not been
     * reported yet.
     */
    private final Map<String, Boolean> curReportMap = new HashMap<>();

    @Override
    public void onControllerRegisterService() {
        super.onControllerRegisterService();
        getControllerManager().registerLocalService(IPlayerReportControl.class, this);
    }

    @Override
    public void onControllerRelease() {
        super.onControllerRelease();
        getControllerManager().unregisterLocalService(IPlayerReportControl.class, this);
    }

    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();
        // Clearing here lets every promotion exposure report again for the new video.
        curReportMap.clear();
    }

    @Override
    public void reportItemClick(VideoPlayListItemModel itemModel, int source) {

    }

    @Override
    public void reportPromotions(PlayerEnum.PromotionType promotionType, boolean show) {
        // exposures are reported only once per video auth
        if (show) {
            // The key is marked before the null checks below, so a show that stops at missing info
            // still uses up this auth's report.
            if (!needReportByKey(promotionType.toString())) {
                return;
            }
            updateReportByKey(promotionType.toString());
        }
        PlayerReportInfo info = getPlayerInfoHelper().getPlayerReportInfo();
        if (info != null) {
            VipPromotionInfo promotionInfo = getPlayerInfoHelper().getPlayerPromotionInfo().getPromotionInfo(promotionType);
            if (promotionInfo != null) {
                VideoAuthInfo videoAuthInfo = getPlayerInfoHelper().getVideoAuthInfo();
                if (videoAuthInfo != null) {
                    // Joins the current page's spm2 with the promotion's own spm3. preSpmId is
                    // passed along unchanged.
                    String curSpmId = PlayerReportInfo.buildSpmId(info.getCurSpm2(), info.getPromotionSpm3(promotionType));
                    String preSpmId = info.getPreSpmId();
                    Map<String, String> mapExtra = promotionInfo.getReportExtraMap();
                    if(mapExtra == null){
                        mapExtra = new HashMap<>();
                    }
                    mapExtra.put("vid",videoAuthInfo.getVideoId());
                    mapExtra.put("cid",videoAuthInfo.getCategoryId());
                    mapExtra.put("albumId",videoAuthInfo.getAlbumId());
                    doReport(curSpmId, preSpmId, mapExtra, show);
                }
            }
        }
    }

    @Override
    public void reportAlbumListPlayEnd(boolean complete) {

    }

    /**
     * Logs the ids and the exposure flag. extraInfo is not read here.
     */
    private void doReport(String curSpmId, String preSpmId, Map<String, String> extraInfo, boolean isExpose) {
        log("doReport spmId :" + curSpmId + " preSpmId :" + preSpmId + " , expose :" + isExpose);
    }

    private boolean needReportByKey(String key) {
        Boolean hasReport = curReportMap.get(key);
        return hasReport == null || !hasReport;
    }

    private void updateReportByKey(String key) {
        curReportMap.put(key, true);
    }
}
