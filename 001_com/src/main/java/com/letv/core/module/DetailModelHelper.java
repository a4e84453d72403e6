/*
 * Turns detail-page data into display text and yes-or-no answers: a progress label chosen by
 * content category, lookups by video id, corner-icon type checks, and an actor line capped in
 * length. Every method is static and keeps no state. showPlayingProgress first asks showWaitOnLine
 * for a pending-release label and builds episode or issue text only when that comes back empty.
 */
package com.letv.core.module;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Pair;

import com.letv.core.R;
import com.letv.core.constants.Category;
import com.letv.core.model.DetailActorModel;
import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.utils.PosterSpec;
import com.letv.core.utils.StringUtils;

import java.util.List;

public class DetailModelHelper {

    /**
     * Returns an empty string for a null model or for any category other than the four handled
     * below. The Context supplies the localized strings.
     */
    public static String showPlayingProgress(Context context, DetailModel detailModel) {
        String updateTo = "";

        if (detailModel != null) {
            Category category = Category.getCategoryById(detailModel.getCategoryId());
            switch (category) {
                case TV_SERIES:
                case CARTOON:
                    String nowEpisode = detailModel.getNowEpisode();
                    // A pending-release label wins; the count text below is built only when this
                    // call returned empty.
                    updateTo = showWaitOnLine(context, nowEpisode, detailModel);

                    if (StringUtils.isStringEmpty(updateTo)) {
                        String episodes = detailModel.getEpisodes();
                        // Counts are shown when the total is unknown or the show is still running.
                        // A finished show with a known total gets the completed label instead,
                        // built from nowEpisode.
                        if (StringUtils.isStringEmpty(episodes) || !detailModel.isEnd()) {
                            if (!StringUtils.isStringEmpty(nowEpisode)) {
                                // Example: nowEpisode "12" with episodes "40" on a running show
                                // gives the update-to-12-of-40 string. nowEpisode "45" with
                                // episodes "40" gives the update-to-45 string with no total,
                                // because the current count exceeds the total. Both values go
                                // through Integer.valueOf, so non-numeric text throws
                                // NumberFormatException.
                                if (StringUtils.isStringEmpty(episodes) || TextUtils.equals("0", nowEpisode)) {
                                    updateTo = context.getString(R.string.update_to_n_episodes, nowEpisode);
                                } else if (Integer.valueOf(nowEpisode) > Integer.valueOf(episodes)) {
                                    updateTo = context.getString(R.string.update_to_n_episodes, nowEpisode);
                                } else {
                                    updateTo = context.getString(R.string.update_to_n_episodes_total_n_episodes, nowEpisode, episodes);
                                }
                            }
                        } else {
                            updateTo = String.format("%s集已完结", nowEpisode);
                        }
                    }
                    break;
                case VARIETY_SHOW:
                    String nowIssue = detailModel.getNowIssue();
                    // Same pending-release check as for series, keyed on the issue marker. An
                    // empty issue or an issue of "0" produces no text at all.
                    updateTo = showWaitOnLine(context, nowIssue, detailModel);

                    if (StringUtils.isStringEmpty(updateTo) && !StringUtils.isStringEmpty(nowIssue) && !TextUtils.equals("0", nowIssue)) {
                        if (detailModel.isEnd()) {
                            updateTo = String.format("%s已完结", nowIssue);
                        } else {
                            updateTo = context.getString(R.string.detail_update_to_n_issue, detailModel.getNowIssue());
                        }
                    }
                    break;
                case LOVE_CHILD:
                    // Reads the episode field, not the issue field, and skips the pending-release
                    // check.
                    String latestIssue = detailModel.getNowEpisode();
                    if (!TextUtils.isEmpty(latestIssue)) {
                        updateTo = context.getString(R.string.detail_update_to_n_issue, latestIssue);
                    }
                    break;
            }
        }
        return updateTo;
    }

    /**
     * Returns the pending-release string only for a model where isPositive() is false and the
     * marker is non-empty and not "0". Every other case returns "", which callers treat as no
     * label.
     */
    private static String showWaitOnLine(Context context, String nowEpisode, DetailModel detailModel) {
        if (detailModel == null || StringUtils.isStringEmpty(nowEpisode) || detailModel.isPositive() || TextUtils.equals("0", nowEpisode)) {
            return "";
        } else {
            return context.getString(R.string.wait_on_line);
        }
    }

    /**
     * Linear scan that returns the position of the first series whose video id equals videoId. It
     * returns -1 for a null, empty or non-matching list. videoId must be non-null whenever the
     * list has entries, since equals is called on it.
     */
    public static int getIndexOfCurrentPlayingVideo(String videoId, List<SeriesModel> listSeriesModels) {
        int index = -1;
        if (listSeriesModels == null || listSeriesModels.size() < 1) {
            return index;
        }
        for (int i = 0; i < listSeriesModels.size(); i++) {
            if (videoId.equals(listSeriesModels.get(i).getVideoId())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Unlike the method above, returns the matching pair's second value rather than its list
     * position, and the first pair whose first equals videoId decides. Example: [("a",0),("b",2)]
     * with "b" gives 2. Returns -1 when nothing matches.
     */
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    public static int getTabPositionByVideoId(String videoId, List<Pair<String, Integer>> listSeriesModels) {
        int index = -1;
        if (listSeriesModels == null || listSeriesModels.size() < 1) {
            return index;
        }
        for (int i = 0; i < listSeriesModels.size(); i++) {
            if (videoId.equals(listSeriesModels.get(i).first)) {
                index = listSeriesModels.get(i).second;
                break;
            }
        }
        return index;
    }

    /**
     * 角标类型为3时是会员
     */
    public static boolean iconTypeIsVip(DetailModel mDetailModel) {
        // A null model is not VIP; otherwise this gives the same answer as the String overload
        // applied to the model's icon type.
        if (mDetailModel == null) {
            return false;
        }
        return TextUtils.equals("3", mDetailModel.getIconType());
    }
    /**
     * 角标类型为3时是会员
     */
    public static boolean iconTypeIsVip(String iconType) {
        if (TextUtils.isEmpty(iconType)) {
            return false;
        }
        return TextUtils.equals("3", iconType);
    }

    /**
     * 角标类型为18时是点播
     */
    public static boolean iconTypeIsTVOD(DetailModel mDetailModel) {
        // A null model is not on-demand; otherwise the same test as the String overload.
        if (mDetailModel == null) {
            return false;
        }
        return TextUtils.equals("18", mDetailModel.getIconType());
    }
    /**
     * 角标类型为18时是点播
     */
    public static boolean iconTypeIsTVOD(String iconType) {
        if (TextUtils.isEmpty(iconType)) {
            return false;
        }
        return TextUtils.equals("18", iconType);
    }

    /**
     * 角标类型：30 票务
     */
    public static boolean iconTypeIsTicket(String iconType) {
        if (TextUtils.isEmpty(iconType)) {
            return false;
        }
        return TextUtils.equals("30", iconType);
    }

    /**
     * 拼接角色为0的演员名，总长度不超过40个字符
     */
    public static String getFixedActorInfo(DetailModel mDetailModel) {
        if (mDetailModel == null) {
            return "";
        }
        String playdate = "";
        StringBuilder sb = new StringBuilder();
        List<DetailActorModel> actors = mDetailModel.getActorInfo();
        if (actors != null && actors.size() > 0) {
            boolean multiple = false;
            for (DetailActorModel actor : actors) {
                if (TextUtils.equals("0", actor.getRole())) {
                    // Only actors with role "0" count, taken in list order. The check leaves out
                    // the joining space, so the text can reach exactly 40 characters: with 34
                    // built and a 5-character name, 39 is under 40, so the space and the name are
                    // appended, giving 40. The loop stops at the first name that would reach 40,
                    // so later, shorter names are not added either.
                    if (sb.toString().length() + actor.getName().length() >= 40) {
                        break;
                    }
                    if (multiple) {
                        sb.append(" ");
                    }
                    sb.append(actor.getName());
                    multiple = true;
                }
            }
        }
        playdate = sb.toString();
        return playdate;
    }

    /**
     *  是否点播单选集
     */
    public static boolean isSinglePositive(DetailModel mDetailModel) {
        if (mDetailModel == null) {
            return false;
        }

        // True only when the model is positive, has exactly one positive series entry, and
        // PosterSpec accepts its icon type; PosterSpec is used here, not this class's
        // iconTypeIsTVOD. A non-positive model always gives false.
        if (mDetailModel.isPositive()) {
            return mDetailModel.getPositiveSeries() != null
                    && mDetailModel.getPositiveSeries().size() == 1
                    && PosterSpec.iconTypeIsTVOD(mDetailModel.getIconType());
        }

        return false;
    }
}
