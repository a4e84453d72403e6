/*
 * Turns a detail-page video and its album model into a play-page jump for one of several playback
 * managers. The Wasu and MgTV paths read the first entry of the video's external play id. The Letv
 * and relation paths fill a VideoJumpModel and route it by category: isFreeVip first, then
 * category 4, then a default manager. The CIBN path works out an episode position string before it
 * jumps. Every method is static and keeps no state, and each one returns early when a required
 * input is null.
 */
package com.letv.search.plugin.jump;

import com.letv.core.log.Logger2;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.jump.CIBNJumpManager;
import com.letv.search.core.jump.LeClientJumpManger;
import com.letv.search.core.jump.LeVideoJumpManger;
import com.letv.search.core.jump.LechildJumpManager;
import com.letv.search.core.jump.MgTVJumpManager;
import com.letv.search.core.jump.SportJumpManager;
import com.letv.search.core.jump.WasuJumpManager;
import com.letv.search.core.jump.model.AlbumJumpModel;
import com.letv.search.core.jump.model.VideoJumpModel;
import com.letv.search.plugin.jump2.PluginJumpRouter;
import com.letv.search.plugin.util2.CornerLabelUtils;
import com.letv.search.plugin.util2.KeyJoiner;
import com.letv.search.plugin.util2.PlaceholderHolder;
import com.letv.search.plugin.util2.SourceKind;
import com.letv.search.plugin.detail.model.AlbumNewDataBean;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.search.plugin.detail.model.ExternalIdModel;
import com.letv.search.plugin.detail.model.ExternalPlayId;
import com.letv.search.plugin.detail.model.RelationModel;
import com.letv.search.plugin.detail.model.VideoStreamInfo;

import java.util.Map;

public final class DetailJumper {
    private static final Logger2 logger = new Logger2("DetailJumper");

    /**
     * Category ids "1" and "2" select the album jump with that category. Any other value, or an
     * empty one, keeps -1 and falls back to a single-video jump. The episode defaults to 1 when
     * the video's aorder is empty. A non-numeric category or aorder throws NumberFormatException
     * out of this method, since nothing here catches it.
     */
    public static void jumpWasuPlayPage(DetailVideoInfo video, AlbumNewDataBean detailModel) {
        if (video == null || detailModel == null) {
            logger.info("jumpWasuPlayPage:WASU video or detailModel is null");
            return;
        }
        // Two accessors can carry the external id; the second is consulted only when the first
        // returns null.
        ExternalPlayId externalPlayId = video.getExternal_play_id();
        if (externalPlayId == null) {
            externalPlayId = video.getExternalPlayId();
        }
        if (externalPlayId == null || externalPlayId.getParam() == null || externalPlayId.getParam().length <= 0) {
            logger.info("jumpWasuPlayPage:WASU externalPlayId is null");
            return;
        }
        ExternalIdModel externalIdModel = externalPlayId.getParam()[0];
        if (externalIdModel == null) {
            logger.info("jumpWasuPlayPage:WASU ExternalIdModel is null");
            return;
        }
        new PlaceholderHolder();
        String categoryId = detailModel.getCategoryId();
        int wasuCategoryId = -1;
        if (!StringUtils2.isEmpty(categoryId)) {
            if (1 == Integer.parseInt(categoryId)) {
                wasuCategoryId = 1;
            } else if (2 == Integer.parseInt(categoryId)) {
                wasuCategoryId = 2;
            }
        }
        // The asset id is passed as the channel argument and the cat id as the album argument,
        // both converted with String.valueOf.
        String wasuChannelId = String.valueOf(externalIdModel.getAssetId());
        String wasuAlbumId = String.valueOf(externalIdModel.getCatId());
        if (wasuCategoryId == -1) {
            WasuJumpManager.jumpToVideoPlayPage(wasuChannelId, wasuAlbumId, detailModel.getName());
        } else if (StringUtils2.isEmpty(video.getAorder())) {
            WasuJumpManager.jumpToAlbumPlayPage(wasuCategoryId, wasuChannelId, wasuAlbumId, 1, detailModel.getName());
        } else {
            WasuJumpManager.jumpToAlbumPlayPage(wasuCategoryId, wasuChannelId, wasuAlbumId, Integer.parseInt(video.getAorder()), detailModel.getName());
        }
    }

    /**
     * Everything after the null check runs inside a catch-all block, so any exception while
     * building or routing the model is printed and the jump is dropped.
     */
    public static void jumpLetvPlayPage(DetailVideoInfo video, AlbumNewDataBean detailModel, VideoStreamInfo streamModel, boolean isLeClient) {
        if (video == null) {
            logger.info("jumpLetvPlayPage:Letv video is null");
            return;
        }
        try {
            VideoJumpModel jumpModel = new VideoJumpModel();
            jumpModel.setVideoId(video.getVid());
            jumpModel.setVideoName(video.getName());
            jumpModel.setPushFlags(video.getNewPushFlag());
            if (detailModel != null) {
                if (!StringUtils2.isEmpty(detailModel.getCategoryId())) {
                    // The category stays at the model's default when the album category is empty;
                    // a non-numeric value throws and ends in the catch below.
                    jumpModel.setCategoryId(Integer.parseInt(detailModel.getCategoryId()));
                }
                jumpModel.setSubCategoryId(detailModel.getSubCategory());
            }
            if (streamModel != null) {
                jumpModel.setStreamCode(streamModel.getCode());
                jumpModel.setStreamName(streamModel.getName());
            }
            if (CornerLabelUtils.isFreeVip(jumpModel.getCategoryId(), jumpModel.getSubCategoryId())) {
                LechildJumpManager.jumpVideoPlayPage(jumpModel);
            } else if (4 == jumpModel.getCategoryId()) {
                SportJumpManager.jumpVideoPlayPage(jumpModel);
            } else {
                Map<String, String> payPlatform = null;
                int isPay = 0;
                // When the default sub-source is empty or differs from the current sub-source
                // (compared case-insensitively), pay status and platforms come from the alternate
                // source; they stay 0 and null if there is none. Otherwise the album's own values
                // are used. Example: default "a" with current "b" takes the alternate source.
                if (StringUtils2.isEmpty(detailModel.getDefaultSubSrc()) || !detailModel.getDefaultSubSrc().equalsIgnoreCase(detailModel.getSubSrc())) {
                    if (detailModel.getAnotherSouce() != null) {
                        isPay = detailModel.getAnotherSouce().getIsPay();
                        payPlatform = detailModel.getAnotherSouce().getPayPlatform();
                    }
                } else {
                    isPay = detailModel.getIsPay();
                    payPlatform = detailModel.getPayPlatform();
                }
                // The pay platform map is flattened to one string so that resolveLabelType can
                // classify the source together with the sub-source and pay flag.
                String payPlatInfo = KeyJoiner.joinKeys(payPlatform);
                detailModel.getPayType();
                detailModel.getIsCoupon();
                boolean isNotResponsible = CornerLabelUtils.resolveLabelType(detailModel.getSubSrc(), isPay, payPlatInfo) == SourceKind.CLIENT_ONLY;
                // The LeVideo manager is used only when the source is not CLIENT_ONLY and the
                // caller did not ask for the client; either condition alone sends the jump to
                // LeClient.
                if (!isNotResponsible && !isLeClient) {
                    LeVideoJumpManger.jumpVideoPlayPage(jumpModel);
                } else {
                    LeClientJumpManger.jumpVideoPlayPage(jumpModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an album jump with fixed src, push flags and website ids, takes only the album id
     * from the relation resource, and hands it to the plugin router.
     */
    public static void jumpAlbumPlayPage(RelationModel.Resource alData) {
        if (alData == null) {
            return;
        }
        try {
            AlbumJumpModel jumpModel = new AlbumJumpModel();
            jumpModel.setAlbumId(alData.getAlbumId());
            jumpModel.setSrc("1");
            jumpModel.setPushFlags("420007");
            jumpModel.setWebsiteIds("1");
            PluginJumpRouter.jumpToAlbum(jumpModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same category routing as jumpLetvPlayPage but has no pay-source step, so the
     * default branch always goes to the LeVideo manager; the int sub-category is stored as a
     * string.
     */
    public static void jumpRelationVideoPlayPage(RelationModel.Resource alData, VideoStreamInfo streamModel) {
        if (alData == null) {
            return;
        }
        try {
            VideoJumpModel jumpModel = new VideoJumpModel();
            jumpModel.setVideoId(alData.getVid());
            jumpModel.setVideoName(alData.getTitle());
            jumpModel.setCategoryId(alData.getCategoryId());
            jumpModel.setSubCategoryId(String.valueOf(alData.getSubCategoryId()));
            if (streamModel != null) {
                jumpModel.setStreamCode(streamModel.getCode());
                jumpModel.setStreamName(streamModel.getName());
            }
            if (CornerLabelUtils.isFreeVip(jumpModel.getCategoryId(), jumpModel.getSubCategoryId())) {
                LechildJumpManager.jumpVideoPlayPage(jumpModel);
            } else if (4 == jumpModel.getCategoryId()) {
                SportJumpManager.jumpVideoPlayPage(jumpModel);
            } else {
                LeVideoJumpManger.jumpVideoPlayPage(jumpModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null video still jumps, with an empty name, position "1" and a null external id.
     */
    public static void jumpCibnPlayPage(DetailVideoInfo video, AlbumNewDataBean detailModel) {
        if (detailModel == null) {
            logger.info("jumpCibnPlayPage:CIBN detailModel is null");
            return;
        }
        if (video == null) {
            logger.info("jumpCibnPlayPage:CIBN video is null");
            CIBNJumpManager.jumpToAlbumPlayPage(detailModel.getExternalIdFinal(), "", "1", null);
            return;
        }
        String aid;
        // Without a video list the position is "1". For categories "11" and "16" it is the 1-based
        // index of the matching vid, counting only list entries whose vid is non-null. Otherwise
        // the video's own aorder is passed through. Example: vids [null, a, b] with video b give
        // "2", because the null entry is not counted. With no match, the count ends one past the
        // last non-null vid.
        if (detailModel == null || video == null || detailModel.getVideoList() == null) {
            aid = "1";
        } else if ("11".equals(detailModel.getCategoryId()) || "16".equals(detailModel.getCategoryId())) {
            int i = 1;
            for (DetailVideoInfo v : detailModel.getVideoList()) {
                if (v.getVid() != null) {
                    if (v.getVid().equals(video.getVid())) {
                        break;
                    }
                    i++;
                }
            }
            aid = String.valueOf(i);
        } else {
            aid = video.getAorder();
        }
        CIBNJumpManager.jumpToAlbumPlayPage(detailModel.getExternalIdFinal(), detailModel.getName(), aid, video.getExternalId());
    }

    /**
     * Requires both inputs, then passes the album and video external ids of the first param entry
     * as strings, together with the album name.
     */
    public static void jumpMgTVPlayPage(DetailVideoInfo video, AlbumNewDataBean detailModel) {
        if (detailModel == null || video == null) {
            logger.info("jumpMgTVPlayPage:MgTV detailModel or video is null");
            return;
        }
        ExternalPlayId externalPlayId = video.getExternal_play_id();
        if (externalPlayId == null) {
            externalPlayId = video.getExternalPlayId();
        }
        if (externalPlayId == null || externalPlayId.getParam() == null || externalPlayId.getParam().length <= 0) {
            logger.info("jumpMgTVPlayPage:MgTV externalPlayId is null");
            return;
        }
        ExternalIdModel externalModel = externalPlayId.getParam()[0];
        if (externalModel == null) {
            logger.info("jumpMgTVPlayPage:MgTV ExternalIdModel is null");
            return;
        }
        MgTVJumpManager.jumpToVideoPlayPage(String.valueOf(externalModel.getAlbumExternalId()), String.valueOf(externalModel.getVideoExternalId()), detailModel.getName());
    }
}
