/*
 * Builds display strings, lookups and flags for the vertical detail page from a DetailModel: an
 * update-progress label chosen by the album's Category, index lookups in episode and tab lists,
 * corner-icon checks, a shortened lead-actor line and a single-paid-episode test.
 * showPlayingProgress first asks showWaitOnLine for a wait-on-line label and builds a progress
 * label only when that comes back empty. All methods are static and keep no state, and a null
 * DetailModel argument gives an empty string or false.
 */
package com.letv.tv.detail.verticaldetail.view.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.letv.core.model.DetailActorModel;
import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.utils.StringUtils;
import com.letv.core.constants.Category;
import com.letv.tv.common.card.LetvConstants;
import com.letv.tv.detail.R;

import java.util.List;

public class DetailModelHelper {

    /**
     * get the playing category progress
     */
    public static String showPlayingProgress(Context context, DetailModel detailModel) {
        // Starts empty so that a null model, or a category with no case below, returns "" rather
        // than null.
        String playingProgress = "";
        if (null != detailModel) {
            // The Category looked up from the model's category id decides which episode field is
            // read and which label format is used.
            Category category = Category.getCategoryById(detailModel.getCategoryId());
            switch (category) {
                case VARIETY_SHOW:
                    String mVmpVideoChart = detailModel.getNowIssue();
                    // For variety shows the current issue is first tested for a wait-on-line
                    // label, and the progress label below is only built when that returned empty.
                    playingProgress = showWaitOnLine(context,
                            mVmpVideoChart, detailModel);
                    // Skips the issue label when the issue value fails the StringUtils.equalsNull
                    // check or is the literal "0", so a show with no aired issue shows nothing.
                    if (StringUtils.equalsNull(playingProgress)
                            && !StringUtils.equalsNull(mVmpVideoChart)
                            && !TextUtils.equals("0", mVmpVideoChart)) {
                        // A finished show gets the issue value followed by a fixed suffix, while
                        // an ongoing one uses the update-to-issue string resource.
                        if (detailModel.isEnd()) {
                            playingProgress = String
                                    .format("%s\u5df2\u5b8c\u7ed3",
                                            mVmpVideoChart);
                        } else {
                            playingProgress = context.getString(
                                    R.string.detail_update_to_n_issue,
                                    detailModel.getNowIssue());
                        }
                    }
                    break;
                case CARTOON:
                case TV_SERIES:
                    String nowEpisode = detailModel.getNowEpisode();
                    playingProgress = showWaitOnLine(context, nowEpisode,
                            detailModel);
                    // The episode label is built only when no wait-on-line label was chosen for
                    // the current episode.
                    if (StringUtils.equalsNull(playingProgress)) {

                        String episodes = detailModel.getEpisodes();

                        // When a total episode count exists and the series has ended, the finished
                        // format takes precedence over every update label.
                        if (!StringUtils.equalsNull(episodes) && detailModel.isEnd()) {
                            playingProgress = String.format("%s\u96c6\u5df2\u5b8c\u7ed3",
                                    nowEpisode);

                        } else if (!StringUtils.equalsNull(nowEpisode)) {
                            // Only with both a total and a current episode other than "0" are the
                            // two values compared as integers.
                            if (!StringUtils.equalsNull(episodes) && !TextUtils.equals("0", nowEpisode)) {

                                // A current episode past the stated total, for example 30 with a
                                // total of 24, shows only the current number; otherwise, say 12 of
                                // 24, both numbers are shown.
                                if (Integer.valueOf(nowEpisode) > Integer.valueOf(episodes)) {
                                    playingProgress = context.getString(R.string.update_to_n_episodes,
                                            nowEpisode);
                                } else {
                                    playingProgress = context.getString(
                                            R.string.update_to_n_episodes_total_n_episodes,
                                            nowEpisode, episodes);
                                }
                            } else {
                                // Without a total count, or when the current episode is "0", only
                                // the current episode number is shown.
                                playingProgress = context.getString(
                                        R.string.update_to_n_episodes, nowEpisode);
                            }
                        }
                    }
                    break;
                case LOVE_CHILD:
                    // This category reads the episode field but formats it with the issue string,
                    // and has no wait-on-line or finished handling.
                    String nowIssue = detailModel.getNowEpisode();
                    if (!TextUtils.isEmpty(nowIssue)) {
                        playingProgress = context.getString(
                                R.string.detail_update_to_n_issue, nowIssue);
                    }
                    break;
                default:
            }
        }
        return playingProgress;
    }

    /**
     * Returns the wait-on-line resource string only when the given episode or issue value is
     * present, is not "0", and the model is not marked positive; every other case returns "".
     */
    private static String showWaitOnLine(Context context, String nowSet, DetailModel detailModel) {
        String waitOnLine = "";
        if (null != detailModel) {
            if (!StringUtils.equalsNull(nowSet) && !detailModel.isPositive()) {
                if (!TextUtils.equals("0", nowSet)) {
                    waitOnLine = context.getString(R.string.wait_on_line);
                }
            }
        }
        return waitOnLine;
    }

    /**
     * Scans in order and returns the list index of the first series entry whose video id equals
     * currentVideoId, for example 1 for id "b" in [a, b, c]; a null, empty or non-matching list
     * gives -1.
     */
    public static int getIndexOfCurrentPlayingVideo(String currentVideoId, List<SeriesModel> seriesModels) {
        if (seriesModels == null || seriesModels.size() < 1) {
            return -1;
        }

        for (int i = 0; i < seriesModels.size(); i++) {
            if (currentVideoId.equals(seriesModels.get(i).getVideoId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Unlike the method above, the result is the Integer paired with the first matching id rather
     * than its list index, so ("b", 5) matched by "b" gives 5; a null, empty or non-matching list
     * gives -1.
     */
    public static int getTabPositionByVideoId(String videoId, List<Pair<String, Integer>> tabHeaderModelList) {
        if (tabHeaderModelList == null || tabHeaderModelList.size() < 1) {
            return -1;
        }

        for (int i = 0; i < tabHeaderModelList.size(); i++) {
            if (videoId.equals(tabHeaderModelList.get(i).first)) {
                return tabHeaderModelList.get(i).second;
            }
        }
        return -1;
    }

    public static boolean iconTypeIsVip(DetailModel detailModel) {
        if (detailModel == null) {
            return false;
        }
        String iconType = detailModel.getIconType();
        return TextUtils.equals(LetvConstants.CornerIconType.ICON_TYPE_VIP, iconType);
    }

    /**
     * A null or empty icon type returns false before any comparison with the VIP constant.
     */
    public static boolean iconTypeIsVip(String iconType) {
        return TextUtils.isEmpty(iconType) ? false : TextUtils.equals(LetvConstants.CornerIconType.ICON_TYPE_VIP, iconType);
    }

    public static boolean iconTypeIsTVOD(DetailModel detailModel) {
        if (detailModel == null) {
            return false;
        }
        String iconType = detailModel.getIconType();
        return TextUtils.equals(LetvConstants.CornerIconType.ICON_TYPE_TVOD, iconType);
    }

    /**
     * Same empty-check-then-compare pattern as the VIP overload, against the TVOD constant.
     */
    public static boolean iconTypeIsTVOD(String iconType) {
        return TextUtils.isEmpty(iconType) ? false : TextUtils.equals(LetvConstants.CornerIconType.ICON_TYPE_TVOD, iconType);
    }

    public static boolean iconTypeIsPreview(String iconType) {
        return TextUtils.isEmpty(iconType) ? false : TextUtils.equals(LetvConstants.CornerIconType.ICON_TYPE_PREVIEW, iconType);
    }

    /**
     * 截取演员名单前面部分
     */
    public static String getFixedActorInfo(DetailModel detailModel) {
        // Joins only actors whose role is "0", in list order, separated by single spaces, and
        // stops at the first such name that would bring the length to 40 or more; the space is not
        // counted, so 35 characters plus a 4-character name yields 40.
        if (detailModel == null) {
            return "";
        }
        List<DetailActorModel> actorInfo = detailModel.getActorInfo();
        StringBuilder actorName = new StringBuilder();
        if (actorInfo == null || actorInfo.size() <= 0) {
            return actorName.toString();
        }
        // Marks that a name has already been appended, so the space goes between names and never
        // before the first one.
        boolean flag = false;
        for (DetailActorModel model : actorInfo) {
            if (TextUtils.equals("0", model.getRole())) {
                if (actorName.toString().length() + model.getName().length() >= 40) {
                    break;
                } else {
                    if (flag) {
                        actorName.append(" ");
                    }
                    actorName.append(model.getName());
                    flag = true;
                }
            }
        }
        return actorName.toString();
    }

    /**
     * 视频是单点精确付费单片
     */
    public static boolean isSinglePositive(DetailModel detailModel) {
        // True only when the model is positive, has exactly one positive series entry and carries
        // the TVOD corner icon; a null model or a null series list gives false.
        if (detailModel == null) {
            return false;
        }
        return detailModel.isPositive() && (detailModel.getPositiveSeries() != null) && (detailModel.getPositiveSeries().size() == 1)
                && DetailModelHelper.iconTypeIsTVOD(detailModel);
    }

}
