/*
 * Turns four kinds of search result into navigation. Albums and stars go to detail pages through
 * PluginJumpRouter, while subjects and videos are handed to the host jump manager. Results that
 * fail a path's conditions fall back to BaseResultJumper, which follows the result's own jump
 * descriptor. The plugin API level in use decides whether the host gets a typed JSON payload or
 * the model object itself.
 */
package com.letv.search.plugin.jump;

import com.alibaba.fastjson.JSON;
import com.letv.core.log.Logger2;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.jump.model.AlbumJumpModel;
import com.letv.search.core.jump.model.TopicJumpModel;
import com.letv.search.core.jump.model.VideoJumpModel;
import com.letv.search.core.tools.StringUtil;
import com.letv.search.plugin.api.PluginApiLevel;
import com.letv.search.plugin.jump2.HostJumpManager;
import com.letv.search.plugin.jump2.PluginJumpRouter;
import com.letv.search.plugin.util2.SearchConfig;
import com.letv.search.plugin.http.model.search.AlbumResult;
import com.letv.search.plugin.http.model.search.StarResult;
import com.letv.search.plugin.http.model.search.SubjectResult;
import com.letv.search.plugin.http.model.search.VideoResult;

public final class SearchResultJumper {
    private static final Logger2 logger = new Logger2("SearchResultJumper");

    public static void jumpToAlbumDetail(AlbumResult albumResult) {
        if (albumResult == null) {
            logger.info("jump to album detail page,result is null");
            return;
        }
        // When search type 15 is configured, the result's generic jump is used and no album model
        // is built.
        if (SearchConfig.isSearchType15()) {
            BaseResultJumper.jumpByResult(albumResult);
            return;
        }
        AlbumJumpModel jumpModel = new AlbumJumpModel();
        jumpModel.setSrc(albumResult.getSrc());
        jumpModel.setPushFlags(albumResult.getPushFlag());
        jumpModel.setAlbumId(albumResult.getAlbumId());
        jumpModel.setSubSrc(albumResult.getSubSrc());
        jumpModel.setCategoryId(albumResult.getCategoryId());
        jumpModel.setSubCategoryId(albumResult.getSubCategoryId());
        // Blank website values are skipped, so the model keeps its defaults.
        if (!StringUtils2.isBlank(albumResult.getWebsiteIds())) {
            jumpModel.setWebsiteIds(albumResult.getWebsiteIds());
        }
        if (!StringUtils2.isBlank(albumResult.getWebsiteId())) {
            jumpModel.setWebsiteId("" + albumResult.getWebsiteId());
        }
        // If the single website id equals the id list, the list is cleared so the same value is
        // not sent twice. Prefixing "" lets nulls compare too: when both are null, each becomes
        // "null" and the list is cleared.
        if (("" + jumpModel.getWebsiteId()).equals("" + jumpModel.getWebsiteIds())) {
            jumpModel.setWebsiteIds("");
        }
        PluginJumpRouter.jumpToAlbumDetail(jumpModel, albumResult.getServerExtModel());
    }

    public static void jumpToStarDetail(StarResult starResult) {
        // An empty star id is treated the same as a missing result.
        if (starResult == null || StringUtils2.isEmpty(starResult.getStarId())) {
            logger.info("jump to star detail page,result is null or star id is null");
            return;
        }
        PluginJumpRouter.jumpToStarDetail(starResult.getStarId(), starResult.getServerExtModel());
    }

    public static void jumpToSubject(SubjectResult subjectResult) {
        if (subjectResult == null) {
            logger.info("jump to subject page,result is null");
            return;
        }

        try {
            TopicJumpModel topicJumpModel = new TopicJumpModel();
            topicJumpModel.setTopicId(subjectResult.getSubjectId());
            topicJumpModel.setType(String.valueOf(subjectResult.getSubjectType()));
            topicJumpModel.setCategoryId(subjectResult.getCategoryId());
            topicJumpModel.setSubCategoryId(subjectResult.getSubCategoryId());

            // V1 hosts take a numeric type code with the model as JSON, here 3 with the topic
            // payload; later levels take the model object directly.
            if (PluginApiLevel.getUsingLevel() == PluginApiLevel.V1) {
                HostJumpManager.getInstance().jumpByType(3, JSON.toJSONString(topicJumpModel));
            } else {
                HostJumpManager.getInstance().jumpByModel(topicJumpModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void jumpToVideoPlay(VideoResult videoResult) {
        if (videoResult == null) {
            logger.info("jump to video play page,result is null");
            return;
        }
        // Only a video whose src is "1" and whose push flags contain the item "420007" gets a
        // built play model; every other video uses BaseResultJumper's generic jump.
        if (!"1".equals(videoResult.getSrc())
                || !StringUtil.isContainsItem(videoResult.getPushFlag(), "420007")) {
            BaseResultJumper.jumpByResult(videoResult);
            return;
        }
        try {
            VideoJumpModel videoJumpModel = new VideoJumpModel();
            videoJumpModel.setVideoId(videoResult.getVideoId());
            videoJumpModel.setVideoName(videoResult.getName());
            videoJumpModel.setAlbumId(videoResult.getAlbumId());
            videoJumpModel.setCategoryId(videoResult.getCategoryId());
            videoJumpModel.setSubCategoryId(videoResult.getSubCategoryId());
            videoJumpModel.setPushFlags(videoResult.getPushFlag());
            videoJumpModel.setSrc(videoResult.getSrc());
            videoJumpModel.setSubSrc(videoResult.getSubSrc());

            // Uses the same level switch as jumpToSubject, with type code 2 for the video payload.
            if (PluginApiLevel.getUsingLevel() == PluginApiLevel.V1) {
                HostJumpManager.getInstance().jumpByType(2, JSON.toJSONString(videoJumpModel));
            } else {
                HostJumpManager.getInstance().jumpByModel(videoJumpModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
