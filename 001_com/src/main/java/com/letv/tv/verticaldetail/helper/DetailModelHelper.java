/*
 * Derives display text and flags for the vertical detail page from a DetailModel.
 * showPlayingProgress picks a progress line by category: it first asks showWaitOnLine whether the
 * title is still waiting to go online, and only otherwise builds an ended or updated-to text from
 * string resources through the application context. The other static methods search series or tab
 * lists by video id, test the corner icon type against LetvConstants values and join lead actor
 * names under a length cap. isSinglePositive combines these tests, and DataUtils uses it when
 * choosing page modules.
 */
package com.letv.tv.verticaldetail.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.letv.core.model.DetailActorModel;
import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.core.constants.Category;
import com.letv.tv.common.card.LetvConstants;

import java.util.List;

/**
 * DetailModel 中 辅助方法 Helper
 */

public class DetailModelHelper {


    /**
     * 展现当前剧集播放进度
     */
    public static String showPlayingProgress(DetailModel detailModel) {

        // The application context is used only to resolve string resources, so no Activity is
        // needed and the method can run from any caller.
        Context context = ContextProvider.getApplicationContext();

        // An empty string is the no-text result: it is returned for a null model, for MOVIE, for
        // categories outside the switch and whenever no branch fills in text.
        String result = "";
        if (detailModel != null) {
            String categoryId = detailModel.getCategoryId();
            Category category = Category.getCategoryById(categoryId);
            String nowEpisode;
            switch (category) {
                case TV_SERIES:
                case CARTOON:
                    nowEpisode = detailModel.getNowEpisode();
                    result = showWaitOnLine(nowEpisode, detailModel);
                    // The waiting-to-go-online text takes precedence; the ended and updated-to
                    // texts are built only when showWaitOnLine returned nothing.
                    if (StringUtils.equalsNull(result)) {// not waiting to go online
                        String episodes = detailModel.getEpisodes();
                        if (!StringUtils.equalsNull(episodes)) {// 找出来有nowEpisode 和 episodes field
                            // The ended text needs both a total-episode value and isEnd(). The
                            // break leaves the whole switch, so the updated-to texts below are
                            // skipped.
                            if (detailModel.isEnd()) {// 完结状态的取nowEpisode
                                result = String.format("%s集已完结", nowEpisode);
                                break;
                            }
                        }

                        if (!StringUtils.equalsNull(nowEpisode)) {
                            // With no total, or with a current episode of "0", only the
                            // single-argument updated-to text is shown. Example: nowEpisode "0"
                            // with episodes "24" gives the update-to-n text with "0".
                            if (StringUtils.equalsNull(episodes) || TextUtils.equals("0", nowEpisode)) {// no total episodes or nowEpisode is 0
                                result = context.getString(R.string.update_to_n_episodes, nowEpisode);
                            } else if (Integer.valueOf(nowEpisode) > Integer.valueOf(episodes)) {
                                result = context.getString(R.string.update_to_n_episodes, nowEpisode);
                            } else {
                                // Example: nowEpisode "12" and episodes "24" fill the two-argument
                                // resource with 12 and 24.
                                result = context.getString(R.string.update_to_n_episodes_total_n_episodes, nowEpisode, episodes);
                            }
                        }
                    }
                    break;
                // Movies get no progress text, so the empty result is returned.
                case MOVIE:

                    break;
                case VARIETY_SHOW:
                    // Variety shows track progress by issue rather than episode, and the same
                    // value drives the waiting check.
                    String issue = detailModel.getNowIssue();
                    result = showWaitOnLine(issue, detailModel);
                    // The empty branch keeps the waiting text already in result. An issue of "0"
                    // or a blank issue leaves the result empty.
                    if (!StringUtils.equalsNull(result)) {

                    } else if (!StringUtils.equalsNull(issue) && !TextUtils.equals("0", issue)) {
                        if (detailModel.isEnd()) {
                            // The ended text for issues has no episode suffix, only the issue
                            // value followed by the ended wording.
                            result = String.format("%s已完结", issue);
                            break;
                        } else {
                            result = context.getString(R.string.detail_update_to_n_issue, detailModel.getNowIssue());
                        }
                    }
                    break;
                case LOVE_CHILD:
                    // This category skips the waiting check and does not exclude "0": any
                    // non-empty nowEpisode is shown with the issue resource.
                    nowEpisode = detailModel.getNowEpisode();
                    if (!TextUtils.isEmpty(nowEpisode)) {
                        result = context.getString(R.string.detail_update_to_n_issue, nowEpisode);
                    }
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * 是否是等待上线 Series
     *
     * @return 返回 Empty String 正常 | 返回正常文案 表示等待状态
     */
    private static String showWaitOnLine(String indexStr, DetailModel detailModel) {
        // The waiting text comes from resources, and an empty string means the title is not in the
        // waiting state.
        Context context = ContextProvider.getApplicationContext();
        String result = "";
        if (detailModel != null) {
            // All three must hold: some progress is present, isPositive() is false and the
            // progress is not "0". Example: index "5" on a title that is not positive yields the
            // wait-on-line text.
            if (!StringUtils.equalsNull(indexStr)// 有进度
                    && !detailModel.isPositive()// 未上映
                    && !TextUtils.equals("0", indexStr)) {// 0进度
                result = context.getString(R.string.wait_on_line);
            }
        }
        return result;
    }

    /**
     * 通过peso获取对应第几个剧集
     * 注意：peso有可能有缺失 返回-1
     */
    public static int getIndexOfCurrentPlayingVideo(String examplePeso, List<SeriesModel> seriesList) {
        // A null or empty list returns -1, the same value as a video id that is not found, so
        // callers cannot tell the two apart.
        if (seriesList == null || seriesList.size() < 1) {
            return -1; //peso默认存在的，不存在就是获取数据有问题
        }

        // This is a linear scan that returns the first position whose video id equals examplePeso.
        // examplePeso is dereferenced, so it must be non-null whenever the list is non-empty.
        for (int index = 0; index < seriesList.size(); index++) {
            if (examplePeso.equals(seriesList.get(index).getVideoId())) {
                return index;
            }
        }
        return -1;
    }

    /**
     * This returns the Integer stored with the first pair whose first element equals videoId, not
     * that pair's index in the list. It returns -1 for an empty list or no match, and videoId must
     * be non-null for a non-empty list.
     */
    public static int getTabPositionByVideoId(String videoId, List<Pair<String, Integer>> positionList) {
        if (positionList == null || positionList.size() < 1) {
            return -1;
        }

        for (int index = 0; index < positionList.size(); index++) {
            if (videoId.equals(positionList.get(index).first)) {
                return positionList.get(index).second;
            }
        }
        return -1;
    }

    /**
     * A null model counts as not VIP. Otherwise the model's icon type is compared by
     * TextUtils.equals, which also accepts null values.
     */
    public static boolean iconTypeIsVip(DetailModel detailModel) {
        if (detailModel == null) {
            return false;
        } else {
           return TextUtils.equals(LetvConstants.CornerIconType.ICON_TYPE_VIP, detailModel.getIconType());
        }
    }

    /**
     * The String overloads treat null or empty input as a non-match before comparing with the
     * constant.
     */
    public static boolean iconTypeIsVip(String iconType) {
        if (TextUtils.isEmpty(iconType)) {
            return false;
        } else {
            boolean equals = TextUtils.equals(LetvConstants.CornerIconType.ICON_TYPE_VIP, iconType);
            return equals;
        }
    }

    /**
     * This is the same shape as the VIP check, but against the TVOD constant; isSinglePositive and
     * DataUtils rely on it.
     */
    public static boolean iconTypeIsTVOD(DetailModel detailModel) {
        if (detailModel == null) {
            return false;
        } else {
            return TextUtils.equals(LetvConstants.CornerIconType.ICON_TYPE_TVOD, detailModel.getIconType());
        }
    }

    public static boolean iconTypeIsTVOD(String iconType) {
        if (TextUtils.isEmpty(iconType)) {
            return false;
        } else {
            boolean equals = TextUtils.equals(LetvConstants.CornerIconType.ICON_TYPE_TVOD, iconType);
            return equals;
        }
    }

    /**
     * This has only a String form: empty or null is false, otherwise it is an exact match with the
     * preview constant.
     */
    public static boolean iconTypeIsPreview(String iconType) {
        if (TextUtils.isEmpty(iconType)) {
            return false;
        } else {
            boolean equals = TextUtils.equals(LetvConstants.CornerIconType.ICON_TYPE_PREVIEW, iconType);
            return equals;
        }
    }

    /**
     * 拼接当前 Detail Model 的 ActorInfo 中演员名字，总长度限制在 40 个字符内
     */
    public static String getFixedActorInfo(DetailModel mDetailModel) {
        // A null model yields an empty string, the same as a model with no role-"0" actors.
        if (mDetailModel == null) {
            return "";
        }

        StringBuilder actorSb = new StringBuilder();
        List<DetailActorModel> actorInfo = mDetailModel.getActorInfo();
        if (actorInfo != null && actorInfo.size() > 0) {
            // This flag keeps a single space between names and no leading space before the first
            // one.
            boolean isFristName = true;
            for (DetailActorModel value : actorInfo) {

                // Only actors whose role is "0" are joined; every other role is skipped without
                // affecting the length count.
                if (TextUtils.equals("0", value.getRole())) {
                    // 如果 40个字符内 ，添加显示
                    int maxFixedLength = 40;
                    // The check adds the current text length to the next name and ignores the
                    // separating space. Example: 35 characters plus a 4-character name gives 39,
                    // so the name is appended and the total becomes 40.
                    if (actorSb.toString().length() + value.getName().length() < maxFixedLength) {
                        if (!isFristName) {
                            actorSb.append(" ");
                        }
                        isFristName = false;
                        actorSb.append(value.getName());
                    } else {
                        // The first name that would not fit ends the loop, so later shorter names
                        // are never tried.
                        break;
                    }
                }
            }
        }

        return actorSb.toString();
    }

    /**
     * 判断当前的 detail model 是上映单集剧集
     */
    public static boolean isSinglePositive(DetailModel mDetailModel) {
        // This is true only when the title is positive, has exactly one positive series and
        // carries the TVOD icon type; a null model or null series list gives false.
        if (mDetailModel != null) {
            return mDetailModel.isPositive() && mDetailModel.getPositiveSeries() != null
                    && mDetailModel.getPositiveSeries().size() == 1 && DetailModelHelper.iconTypeIsTVOD(mDetailModel);
        } else {
            return false;
        }
    }
}
