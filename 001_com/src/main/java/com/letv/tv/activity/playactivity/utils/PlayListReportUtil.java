/*
 * Builds and sends play-list analytics events: a page-view report for the item chosen in the play
 * list, and action reports when a recommended item is shown or any item is clicked. Each method
 * reads the category, album and video ids. These come either from the current PlayModel through
 * IPlayInfoRetriever or from the PlayListInfo entry. Each method then gets a cur_url code for the
 * play-list type from getCurUrl and passes the built model to ReportTools. Every method is static,
 * keeps nothing between calls and returns early on missing input.
 */
package com.letv.tv.activity.playactivity.utils;

import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.StringUtils;
import com.letv.sdk.component.model.VideoPlayResponse;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.playlist.PlayListType;
import com.letv.tv.http.model.PlayListInfo;
import com.letv.tv.model.PlayModel;
import com.letv.tv.utils.PlayUtil;

/**
 * Pv播放列表上报工具类
 */
public class PlayListReportUtil {

    /**
     * @param clickPosition 选中的是第一个位置的话 clickPosition=0
     */
    public static void playListPvReport(int clickPosition,
                                        IPlayInfoRetriever iPlayInfoRetriever, String refId) {

        playListPvReport(clickPosition, iPlayInfoRetriever, refId, false);
    }

    public static void playListPvReport(int clickPosition,
                                        IPlayInfoRetriever iPlayInfoRetriever, String refId, boolean isTraySearch) {
        // Without a retriever or a PlayModel there is nothing to report, so the method returns
        // without sending anything.
        if (iPlayInfoRetriever == null) {
            return;
        }

        PlayModel playModel = iPlayInfoRetriever.getPlayModel();
        if (playModel == null) {
            return;
        }

        VideoPlayResponse videoPlayResponse = iPlayInfoRetriever.getPlayResponse();
        PlayListType playType = null;
        // The play type stays null when there is no play response, and getCurUrl maps null to its
        // default code. PlayListType.valueOf throws IllegalArgumentException if the string from
        // PlayUtil is not one of its constant names.
        if (videoPlayResponse != null) {
            playType = PlayListType.valueOf(PlayUtil.getPlayListType(videoPlayResponse));
        }

        // Turns the zero-based position into a one-based one, so the first item becomes 1; the
        // value is only passed on to getCurUrl.
        clickPosition++;
        String cid = null;
        // cid stays null, rather than becoming the text "null", when the model has no category.
        if (playModel.getCategoryId() != null) {
            cid = String.valueOf(playModel.getCategoryId());
        }
        String name = playModel.getVideoName();
        String pid = playModel.getIptvAlbumId();
        String vid = playModel.getVrsVideoInfoId();
        String curUrl = getCurUrl(clickPosition, playType);
        // tid, ct and ref are fixed values and zid carries the caller's refId; cur_url depends
        // only on the play type.
        ReportTools.reportPv(PvDataModel.getBuilder()
                .tid("p")
                .cid(cid)
                .pid(pid)
                .vid(vid)
                .ct(2)
                .cur_url(curUrl)
                .ref("1000102")
                .zid(refId)
                .name(name)
                .build());
    }

    /**
     * 【猜你喜欢】推荐位数据上报
     *
     * @param clickPosition  0开始的位置
     */
    public static void playListShowReport(final int clickPosition, final
    PlayListInfo iPlayListInfo, IPlayInfoRetriever iPlayInfoRetriever) {
        // Only entries flagged as recommendations are reported here; null entries, non-recommended
        // entries and a missing retriever are ignored.
        if (iPlayListInfo == null || !iPlayListInfo.isIs_rec() || iPlayInfoRetriever == null) {
            return;
        }

        PlayModel playModel = iPlayInfoRetriever.getPlayModel();
        if (playModel == null) {
            return;
        }

        // The category id is taken from the list entry, while pid and vid below come from the
        // playing model.
        String cid = null;
        if (iPlayListInfo.getCategoryId() != null) {
            cid = String.valueOf(iPlayListInfo.getCategoryId());
        }

        VideoPlayResponse videoPlayResponse;
        PlayListType playType = null;
        if ((videoPlayResponse = iPlayInfoRetriever.getPlayResponse()) != null) {
            playType = PlayListType.valueOf(PlayUtil.getPlayListType(videoPlayResponse));
        }

        // One-based index, e.g. clickPosition 0 gives 1.
        int index = clickPosition + 1;
        String curUrl = getCurUrl(index, playType);

        ActionDataModel actionModel = ActionDataModel.getBuilder()
                .cid(cid)
                .pid(playModel.getIptvAlbumId())
                .vid(playModel.getVrsVideoInfoId())
                .ar("0")
                .acode("19")
                .cur_url(curUrl)
                .build();
        // Recommendation fields (area, bucket, reid, block type) are copied from the entry onto
        // the built model with setters.
        actionModel.setRef("1000102");
        actionModel.setArea(iPlayListInfo.getAreaRec());
        actionModel.setBucket(iPlayListInfo.getBucket());
        actionModel.setReid(iPlayListInfo.getReid());
        actionModel.setType(iPlayListInfo.getBlockType());
        // 【猜你喜欢】推荐位数据上报
        ReportTools.reportAction(actionModel);
    }

    /**
     * 【猜你喜欢】推荐位数据上报
     */
    public static void playListClickReport(PlayListInfo iPlayListInfo, int Vid, int
            clickPosition, String url, PlayListType playType) {
        if (iPlayListInfo == null) {
            return;
        }

        String cid = null;
        if (iPlayListInfo.getCategoryId() != null) {
            cid = String.valueOf(iPlayListInfo.getCategoryId());
        }
        // All three ids come from the clicked entry, not from the playing model, and clickPosition
        // is passed to getCurUrl unchanged.
        String pid = iPlayListInfo.getAlbumId();
        String vid = iPlayListInfo.getVideoId();
        String curUrl = getCurUrl(clickPosition, playType);

        // rank carries the Vid argument as a decimal string, and targetUrl the caller's url.
        ActionDataModel actionModel = ActionDataModel.getBuilder()
                .cid(cid)
                .pid(pid)
                .vid(vid)
                .ar("0")
                .cur_url(curUrl)
                .targetUrl(url)
                .rank(Integer.toString(Vid))
                .build();
        // Recommended entries get acode 17 plus their recommendation fields; other entries get
        // acode 0. Both branches set the same ref.
        if (iPlayListInfo.isIs_rec()) {
            actionModel.setRef("1000102");
            actionModel.setArea(iPlayListInfo.getAreaRec());
            actionModel.setBucket(iPlayListInfo.getBucket());
            actionModel.setReid(iPlayListInfo.getReid());
            actionModel.setAcode("17");
            actionModel.setType(iPlayListInfo.getBlockType());
        } else {
            actionModel.setAcode("0");
            actionModel.setRef("1000102");
        }
        // 【猜你喜欢】推荐位数据上报
        ReportTools.reportAction(actionModel);
    }

    /**
     * Maps the play-list type to a cur_url code: TV_SERIES_OR_CARTOON and PRE_TYPE give "1000122",
     * while MOVIE, any other type and null give "1000104". The position argument does not change
     * the result, e.g. (5, PRE_TYPE) returns "1000122".
     */
    private static String getCurUrl(int clickPosition, PlayListType playType) {
        String curUrl;
        if (playType == null) {
            curUrl = "1000104";
        } else {
            switch (playType) {
                case MOVIE:
                    curUrl = "1000104";
                    break;
                case PRE_TYPE:
                case TV_SERIES_OR_CARTOON:
                    curUrl = "1000122";
                    break;
                default:
                    curUrl = "1000104";
            }
        }
        return curUrl;
    }

    /**
     * Returns the position with an underscore in front, e.g. "3" becomes "_3", and an empty string
     * for input that StringUtils.isBlank treats as blank.
     */
    private static String getScreenIndex(String screenPosition){
        if(StringUtils.isBlank(screenPosition)){
            return "";
        }
        return "_"+ screenPosition;
    }
}
