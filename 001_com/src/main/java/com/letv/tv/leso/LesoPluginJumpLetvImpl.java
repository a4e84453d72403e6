/*
 * Performs the in-app page switches that LesoJumpCallback asks for, and each method returns
 * whether the jump is reported as handled. Detail-page and single-video jumps are gated on the
 * source being "1" and on a push-flag check. Extension and topic jumps go straight to
 * PageSwitchUtils.
 */
package com.letv.tv.leso;

import android.content.Intent;

import com.letv.core.http.bean.StreamCode;
import com.letv.core.log.Logger;
import com.letv.tv.leso.model.VideoPlayModel;
import com.letv.tv.leso.utils.Utils;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.PlayerSettingModel;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.PlayUtil;

public class LesoPluginJumpLetvImpl {

    private static LesoPluginJumpLetvImpl instance;

    private LesoPluginJumpLetvImpl() {

    }

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized LesoPluginJumpLetvImpl getInstance() {
        if (instance == null) {
            instance = new LesoPluginJumpLetvImpl();
        }
        return instance;
    }

    public boolean jumpToNormalDetailPage(String aid, String fromSrc, int categoryId, boolean isTVAuthorized) {
        boolean isUseful = false;
        Logger.print("LesoPluginJumpLetvImpl", "jumpToNormalDetailPage...aid = " + aid + ",src = "
                + fromSrc + ",isTVAuthorized = " + isTVAuthorized);
        // Both conditions must hold. With src "1" but isTVAuthorized false, or with any other src,
        // nothing opens and false is returned.
        if ("1".equals(fromSrc)) {
            if (isTVAuthorized) {
                PageSwitchUtils.goToDetailPage(aid, String.valueOf(categoryId), null, null, null);
                isUseful = true;
            }
        }
        return isUseful;
    }

    public boolean jumpToPlaySingleVideo(VideoPlayModel model) {
        boolean isUseful = false;
        if(model == null){
            Logger.print("LesoPluginJumpLetvImpl", "jumpToPlaySingleVideo VideoPlayModel is null");
        }else if ("1".equals(model.src) && Utils.hasPushFlag(model.pushFlags, "420007")) {
            try {
                // categoryId arrives as text. A non-numeric value throws NumberFormatException,
                // which is caught below, so the method returns instead of failing.
                int categoryId = Integer.parseInt(model.categoryId);
                Logger.print("LesoPluginJumpLetvImpl", "jumpToPlaySingleVideo categoryId = " + categoryId);
                switch (categoryId) {
                    // Category 4 gets no jump, matching the topic path in LesoJumpCallback, which
                    // also skips category 4.
                    case 4:
                        // 暂不处理
                        break;
                    default:
                        Logger.print("LesoPluginJumpLetvImpl", "jumpToPlaySingleVideo jump LeVideo play");
                        // Stream code and name both come from the player's current clarity
                        // setting, not from the model's streamCode and streamName fields, which
                        // this method never reads.
                        String streamCode = StreamCode.parse(PlayerSettingModel.getClarity()).getCode();
                        String streamName = StreamCode.parse(PlayerSettingModel.getClarity()).getName();
                        PlayModel optionModel = PlayUtil.buildOptionModel(model.videoName, streamName, "", 0, model.albumId, model.categoryId);
                        PageSwitchUtils.goToPlayPage(model.videoId, streamCode, optionModel, null, null, null, new Intent().putExtra("report_pre_page_id_key", ""));
                        break;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }else if(Utils.isMobilePushFlag(model.pushFlags)) {//Mobile端
            Logger.print("LesoPluginJumpLetvImpl", "jumpToPlaySingleVideo jump to mobile,tv not deal");
        }else{//web端
            Logger.print("LesoPluginJumpLetvImpl", "jumpToPlaySingleVideo jump to web play,tv not deal");
        }
        return isUseful;
    }

    public boolean jumpToTVExtension(String id, int tvExensionType){
        boolean isUseful = false;
        // Only extension type 5 opens a page, the super-cinema page; other types return false.
        switch (tvExensionType){
            case 5:
                PageSwitchUtils.gotoSuperCinemaPage(id, null, null, null);
                isUseful = true;
                break;
                default:
                    break;
        }
        return isUseful;
    }

    public boolean jumpToSpecialTopic(String topicId, int topicType) {
        // Always reports success; the callback filters out category-4 topics before calling this.
        PageSwitchUtils.goToTopicNewPage(topicId, topicType, null, null, null);
        return true;
    }

}
