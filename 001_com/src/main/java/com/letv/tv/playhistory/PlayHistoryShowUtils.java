/*
 * Turns a play-history record into the text and flags that history screens show. These are titles,
 * subtitles, episode or period labels, a progress line, remaining time, trial status and whether
 * playback has ended. Most methods map the record's new category id to a Category and branch on
 * it: series, cartoons and education get episode text, variety shows get period text, and movies
 * and other categories fall back to album name, video name or remaining time. Finished playback is
 * judged the same way throughout: an isEnd flag, a play time of -1, or more than 98 percent
 * watched. Period numbers that start with the current year go through getFormatNum to become
 * dates. All methods are static and keep no state; they read their arguments, the clock, string
 * resources and, in getWatchInfo, the consume records from ConsumeRecordActivity.
 */
package com.letv.tv.playhistory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.letv.core.utils.ParseUtil;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.activity.ConsumeRecordActivity;
import com.letv.core.constants.Category;
import com.letv.core.model.ConsumeRecordTVODModel;
import com.letv.tv.http.model.PlayHistoryModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PlayHistoryShowUtils {
    /**
     * Count of leading characters cut from a period number that begins with the current year,
     * leaving what follows the year.
     */
    private static final int YEAR_LENGTH = 4;

    /**
     * Layout kinds a history item maps to; getContainerType picks one from the category and the
     * follow count.
     */
    public enum ContainerType {
        MOVE, SERIES, VARIETY;
    }

    /**
     * Series, cartoon and education categories are SERIES, except a cartoon whose follow number is
     * exactly 1, which is laid out like a movie. Movies are MOVE and every other category is
     * VARIETY. The record must be non-null, since its category id is read first.
     */
    public static ContainerType getContainerType(PlayHistoryModel playhistoryBean) {
        Category categoryId = Category.getCategoryById(playhistoryBean.getNewCategoryId());
        if (categoryId.equals(Category.TV_SERIES) || categoryId.equals(Category.CARTOON) || categoryId.equals(Category.EDU)) {
            Integer followNum = playhistoryBean.getFollownum();
            if (categoryId.equals(Category.CARTOON) && followNum != null && followNum == 1) {
                return ContainerType.MOVE;
            } else {
                return ContainerType.SERIES;
            }
        } else if (categoryId.equals(Category.MOVIE))
            return ContainerType.MOVE;
        else
            return ContainerType.VARIETY;
    }

    // 我在看接口进度转换%
    public static int getProgressPercent(PlayHistoryModel playhistoryBean) {
        // -1 means progress cannot be computed: the record, its play time or its duration is null.
        int progoressPer = -1;
        if (playhistoryBean == null || playhistoryBean.getPlayTime() == null || playhistoryBean.getDuration() == null)
            return progoressPer;
        Long playTime = playhistoryBean.getPlayTime();// 毫秒
        Long sumTime = playhistoryBean.getDuration();// 毫秒
        progoressPer = 0;
        if (sumTime != 0) {
            // Integer percent, truncated toward zero: 45000 ms of 60000 ms gives 75. A zero
            // duration leaves 0 instead of dividing by zero. The math is done in long because
            // playTime is a Long, so 100 * playTime does not overflow int.
            progoressPer = (int) (100 * playTime / sumTime);
        }
        // Only the upper bound is clamped, so a play time longer than the duration still reads
        // 100.
        if (progoressPer > 100) {
            progoressPer = 100;
        }
        // The finished test below runs after the percent is computed and overrides it: isEnd true
        // returns 100 even when only 10 percent was played.
        int playSecond = (int) (playTime / 1000);// 秒
        // isEnd为true 或者 播放秒数为-1 或者 播放进度为-1 时 展示已看完
        if ((playhistoryBean.getIsEnd() != null && playhistoryBean.getIsEnd()) || playSecond == -1 || playTime == -1)
            return 100;
        else
            return progoressPer;
    }

    // 我在看接口文案转换（使用）
    public static String getPlaytimeText(PlayHistoryModel playhistoryBean, Context context) {
        // Without a play time there is nothing to describe, so the text is empty; duration is not
        // needed for this check.
        if (playhistoryBean == null || playhistoryBean.getPlayTime() == null) {
            return "";
        }
        String progress = "";
        Long playTime = playhistoryBean.getPlayTime();// 毫秒
        int playSecond = (int) (playTime / 1000);
        // isEnd为true 或者 播放秒数为-1 或者 播放进度为-1 时 展示已看完
        if ((playhistoryBean.getIsEnd() != null && playhistoryBean.getIsEnd()) || playSecond == -1 || playTime == -1) {
            progress = context.getString(R.string.history_play_over);
        } else if (playSecond < 60) {
            // Under one minute played reads as just started. This test comes before the percent
            // test, so a 50 s clip with 49.5 s played shows the just-started text, not the
            // finished one.
            progress = context.getString(R.string.history_start_little);
        } else if (getProgressPercent(playhistoryBean) > 98) {
            // getProgressPercent returns -1 when duration is null, and -1 never passes this test.
            progress = context.getString(R.string.history_play_over);
        } else {
            // Minutes and seconds played, each padded to two digits: 125 s becomes 02:05, and 6000
            // s becomes 100:00.
            progress += String.format("%02d:%02d", playSecond / 60, playSecond % 60);
            progress = context.getString(R.string.history_play) + progress;
        }
        return progress;
    }

    // 我在看接口点击播放事件转换（使用）
    public static boolean isPlayEnded(PlayHistoryModel playhistoryBean) {
        if (playhistoryBean == null || playhistoryBean.getPlayTime() == null) {
            return false;
        }
        Long playTime = playhistoryBean.getPlayTime();// 毫秒
        int playSecond = (int) (playTime / 1000);// 秒
        boolean playEnded = false;
        // isEnd为true 或者 播放秒数为-1 或者 播放进度为-1 时 展示已看完
        if ((playhistoryBean.getIsEnd() != null && playhistoryBean.getIsEnd()) || playTime == -1 || playSecond == -1) {
            playEnded = true;
        } else if (getProgressPercent(playhistoryBean) > 98) {
            // Uses the same 98 percent threshold as the finished text in getPlaytimeText, but has
            // no under-one-minute branch. A short clip watched to 99 percent is therefore ended
            // here, even though its text says just started.
            playEnded = true;
        }
        return playEnded;
    }

    /**
     * Returns the input unchanged when it is null or has no characters past start: ("abc", 4)
     * gives "abc" and ("abcdef", 4) gives "ef".
     */
    private static String getSubString(String input, int start) {
        if (input == null || input.length() <= start) {
            return input;
        } else {
            return input.substring(start);
        }
    }

    /**
     * 影片名称的获取
     *
     * @param playHistoryData
     * @param context
     * @return
     */
    public static String getVideoName(PlayHistoryModel playHistoryData, Context context) {
        if (playHistoryData == null) {
            return "";
        }
        // Series and cartoons read as the album name, a space, then the episode label around
        // seriesNum. Variety shows use the period label, movies use only the album name, and other
        // categories use the video name. A null or empty album name falls back to the video name.
        Category cid = Category.getCategoryById(playHistoryData.getNewCategoryId());
        StringBuilder record = new StringBuilder();
        // 电视剧【albumName】第【集】集——云朵 第13集
        if (cid.equals(Category.TV_SERIES) || cid.equals(Category.CARTOON)) {
            if (TextUtils.isEmpty(playHistoryData.getAlbumName())) {
                record.append(playHistoryData.getVideoName());
            } else {
                record.append(playHistoryData.getAlbumName());
                record.append(" ").append(context.getResources().getString(R.string.my_letv_di));
                // seriesNum is appended as is; StringBuilder writes a null value as the text null.
                record.append(playHistoryData.getSeriesNum());
                record.append(context.getResources().getString(R.string.my_letv_ji));
            }
        } else if (cid.equals(Category.VARIETY_SHOW)) {
            if (TextUtils.isEmpty(playHistoryData.getAlbumName())) {
                record.append(playHistoryData.getVideoName());
            } else {
                record.append(playHistoryData.getAlbumName());
                record.append(" ").append(context.getResources().getString(R.string.my_letv_di));
                // Compared against the year from the device clock, so the same record can render
                // differently after the year changes.
                String currentyear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                String seriesNum = playHistoryData.getSeriesNum();
                if (seriesNum != null) {
                    // A period number starting with the current year loses its first YEAR_LENGTH
                    // characters, so YYYYMMDD becomes MMDD; any other number is shown whole. A
                    // null seriesNum leaves only the album name and the leading label, with no
                    // closing suffix.
                    if (seriesNum.startsWith(currentyear) == true) {
                        record.append(getSubString(seriesNum, YEAR_LENGTH));
                    } else {
                        record.append(playHistoryData.getSeriesNum());
                    }
                    record.append(context.getResources().getString(R.string.my_letv_qi));
                }
            }
        } else if (cid.equals(Category.MOVIE)) {
            // Album name is used even when empty; only the final equalsNull check turns such a
            // result into an empty string.
            record.append(playHistoryData.getAlbumName());// videoName不准确
        } else {
            record.append(playHistoryData.getVideoName());
        }
        // StringUtils.equalsNull decides whether the built text counts as empty, and in that case
        // an empty string is returned instead.
        return StringUtils.equalsNull(record.toString()) ? "" : record.toString();
    }

    public static String getName(PlayHistoryModel playHistoryData, Context context) {
        if (playHistoryData == null) {
            return "";
        }
        Category cid = Category.getCategoryById(playHistoryData.getNewCategoryId());
        // Album name wins for the categories listed below, falling back to the video name when it
        // is null or empty; all other categories use the video name. Unlike getVideoName, no
        // episode or period number is added.
        StringBuilder record = new StringBuilder();
        // 有专辑名的分类优先展示专辑名
        if (cid.equals(Category.TV_SERIES) || cid.equals(Category.CARTOON) || cid.equals(Category.VARIETY_SHOW) || cid.equals(Category.MOVIE)
                || cid.equals(Category.LOVE_CHILD) || cid.equals(Category.DOCUMENTARY) || cid.equals(Category.EDU)) {
            if (TextUtils.isEmpty(playHistoryData.getAlbumName())) {
                record.append(playHistoryData.getVideoName());
            } else {
                record.append(playHistoryData.getAlbumName());
            }
        } else {
            record.append(playHistoryData.getVideoName());
        }
        return StringUtils.equalsNull(record.toString()) ? "" : record.toString();
    }

    /**
     * 副标题的获取
     *
     * @param playHistoryData
     * @param context
     * @return
     */
    public static String getSubTitle(PlayHistoryModel playHistoryData, Context context) {
        if (playHistoryData == null) {
            return "";
        }
        // Episode categories get episode and follow text, variety shows get period text, and a
        // documentary with a positive album id gets its video name. Everything else, including a
        // documentary without an album id, gets the remaining-time text.
        Category cid = Category.getCategoryById(playHistoryData.getNewCategoryId());
        StringBuilder time = new StringBuilder();
        // 电视剧、动漫【seriesNum】集 / 【followNum】集更新--第12集 / 60集更新
        if (cid.equals(Category.TV_SERIES) || cid.equals(Category.CARTOON) || cid.equals(Category.EDU)) {
            time.append(getEpisodeText(playHistoryData, context));
        } else if (cid.equals(Category.VARIETY_SHOW)) {
            time.append(getPeriodText(playHistoryData, context));
        } else if (cid.equals(Category.DOCUMENTARY) && playHistoryData.getIptvAlbumId() != null && playHistoryData.getIptvAlbumId() > 0) {
            time.append(playHistoryData.getVideoName());
        } else {
            time.append(getRemainTime(playHistoryData, context));
        }
        return StringUtils.equalsNull(time.toString()) ? "" : time.toString();
    }

    /*
     * 集数、整集数、期数
     */
    @NonNull
    public static String[] getCollectInfo(PlayHistoryModel record, Context context) {
        // Slot 0 holds the current episode or period text and slot 1 holds the follow or total
        // text. Both stay empty strings unless the record has more than one episode.
        String[] msg = new String[2];
        StringBuffer category = new StringBuffer();
        StringBuffer time = new StringBuffer();
        // The record is dereferenced without a null check, so callers must pass a non-null record.
        Integer collectCount = record.getEpisodes();
        Category cid = Category.getCategoryById(record.getNewCategoryId());
        if (collectCount != null && collectCount > 1) {
            // 电视剧、动漫、教育
            if (cid.equals(Category.TV_SERIES) || cid.equals(Category.CARTOON) || cid.equals(Category.EDU)) {
                if (record.getFollownum() != null) {
                    // Integer.equals compares values. A follow count equal to the episode total
                    // uses channel_album_follow_full_title; any other count uses
                    // channel_album_follow_title.
                    if (record.getFollownum().equals(record.getEpisodes()))
                        category.append(context.getString(R.string.channel_album_follow_full_title, record.getFollownum().toString()));
                    else
                        category.append(context.getString(R.string.channel_album_follow_title, record.getFollownum().toString()));
                }

                time.append(context.getResources().getString(R.string.my_letv_di));
                time.append(record.getSeriesNum());
                time.append(context.getResources().getString(R.string.my_letv_ji));
                // The two trailing spaces are part of the returned slot 0 text.
                time.append("  ");
            }

            // This is a second if, not an else branch, but the two category lists share no member,
            // so at most one block fills the slots.
            if (cid.equals(Category.MOVIE) || cid.equals(Category.ENTERTAINMENT) || cid.equals(Category.SPORTS) || cid.equals(Category.VARIETY_SHOW)
                    || cid.equals(Category.ORIGINATE) || cid.equals(Category.DOCUMENTARY) || cid.equals(Category.FINANCE_ECONOMICS)
                    || cid.equals(Category.LOVE_CHILD) || cid.equals(Category.CONSULT)) {
                String currentyear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                String seriesNum = record.getSeriesNum();
                Integer followNum = record.getFollownum();
                if (seriesNum != null) {
                    if (followNum != null) {
                        // Date formatting is used only when both numbers begin with the current
                        // year. seriesNum must then parse as an int, and getFormatNum reads both
                        // as yyyyMMdd.
                        if (seriesNum.startsWith(currentyear) == true && (followNum).toString().startsWith(currentyear)) {
                            category.append(context.getString(R.string.channel_album_follow_title2, getFormatNum(followNum, "yyyy", "yyyy-MM-dd", "MM-dd")));

                            time.append(getFormatNum(Integer.valueOf(seriesNum), "yyyy", "yyyy-MM-dd", "MM-dd"));
                            time.append(context.getResources().getString(R.string.my_letv_qi));
                        } else {
                            category.append(context.getString(R.string.channel_album_follow_title2, followNum.toString()));

                            time.append(record.getSeriesNum());
                            time.append(context.getResources().getString(R.string.my_letv_qi));
                        }
                    } else {
                        // Without a follow count, slot 1 repeats the period number with the
                        // my_letv_qiquan suffix instead of a follow text.
                        if (seriesNum.startsWith(currentyear) == true) {
                            category.append(getFormatNum(Integer.valueOf(seriesNum), "yyyy", "yyyy-MM-dd", "MM-dd"));
                            category.append(context.getResources().getString(R.string.my_letv_qiquan));

                            time.append(getFormatNum(Integer.valueOf(seriesNum), "yyyy", "yyyy-MM-dd", "MM-dd"));
                            time.append(context.getResources().getString(R.string.my_letv_qi));
                        } else {
                            category.append(record.getSeriesNum());
                            category.append(context.getResources().getString(R.string.my_letv_qiquan));

                            time.append(record.getSeriesNum());
                            time.append(context.getResources().getString(R.string.my_letv_qi));
                        }
                    }
                    // Trailing spaces are added only when a period number was written.
                    time.append("  ");
                }
            }

        }
        msg[0] = time.toString();
        msg[1] = category.toString();
        return msg;
    }

    /**
     * 获取试看状态或剩余时间
     *
     * @param record
     * @param context
     * @return
     */
    public static String getWatchInfo(PlayHistoryModel record, Context context) {
        // A consume record whose pid matches the album id suppresses the trial labels. Otherwise
        // tryPlayType 0 and 1 pick the two trial strings, and any other value or null falls
        // through to the remaining-time text.
        Integer trialbroadcast = record.getTryPlayType();
        List<ConsumeRecordTVODModel> tvodRecordList = ConsumeRecordActivity.getUpdateTVODConsumeRecord();
        boolean result = false;
        // The list is scanned in order and stops at the first match; a null album id is compared
        // as the text null.
        for (ConsumeRecordTVODModel tvodRecord : tvodRecordList) {
            if (tvodRecord.getPid().equals(String.valueOf(record.getIptvAlbumId()))) {
                result = true;
                break;
            }
        }
        if (trialbroadcast != null && !result) {
            if (trialbroadcast == 0)
                return context.getString(R.string.my_letv_shikanzhong);
            else if (trialbroadcast == 1)
                return context.getString(R.string.my_letv_shikanwan);
            else
                return getRemainTime(record, context);
        } else {
            return getRemainTime(record, context);
        }
    }

    /**
     * 获取集数
     *
     * @param record
     * @param context
     * @return
     */
    private static String getEpisodeText(PlayHistoryModel record, Context context) {
        // Example: seriesNum 12, follow 60 and episodes 60 give the episode label for 12, a slash,
        // then channel_album_follow_full_title for 60. A null follow count leaves only the episode
        // label.
        StringBuilder time = new StringBuilder();
        time.append(context.getResources().getString(R.string.my_letv_di));
        time.append(record.getSeriesNum());
        time.append(context.getResources().getString(R.string.my_letv_ji));

        if (record.getFollownum() != null && record.getFollownum().equals(record.getEpisodes()))
            time.append("/").append(context.getString(R.string.channel_album_follow_full_title, record.getFollownum().toString()));
        else if (record.getFollownum() != null)
            time.append("/").append(context.getString(R.string.channel_album_follow_title, record.getFollownum().toString()));

        return time.toString();
    }

    /**
     * 获取剩余时间
     *
     * @param record
     * @param context
     * @return
     */
    private static String getRemainTime(PlayHistoryModel record, Context context) {
        StringBuilder time = new StringBuilder();
        Long playTime;// 毫秒
        // A null play time counts as 0 s played here, but getProgressPercent still returns -1 for
        // it. Such a record reaches the duration branch and shows the whole duration as remaining.
        if (record.getPlayTime() == null) {
            playTime = 0L;
        } else {
            playTime = record.getPlayTime();
        }
        int playSecond = (int) (playTime / 1000);
        if ((record.getIsEnd() != null && record.getIsEnd()) || playSecond == -1 || playTime == -1) {
            time.append(context.getString(R.string.history_play_over));
        } else if (getProgressPercent(record) > 98) {
            // Same 98 percent threshold as isPlayEnded, so the remaining time is never shown for a
            // record that counts as ended.
            time.append(context.getString(R.string.history_play_over));
        } else if (record.getDuration() != null) {
            // A missing duration leaves the text empty. Example: 600 s duration with 135 s
            // played gives "07分45秒".
            int convetSecond = (int) (record.getDuration() / 1000);
            int remainTime = convetSecond - playSecond;
            String remainTimeStr = String.format("%02d分%02d秒", remainTime / 60, remainTime % 60);
            String remainTimeTip = context.getString(R.string.playhistory_remain_time, remainTimeStr);
            time.append(remainTimeTip);
        }
        return time.toString();
    }

    /**
     * 获取期数
     *
     * @param record
     * @param context
     * @return
     */
    private static String getPeriodText(PlayHistoryModel record, Context context) {
        // Follows the same period rules as the second block of getCollectInfo, but joins the
        // period and the follow text with a slash in one string. The follow part is dropped when
        // followNum is null, and a null seriesNum gives an empty string.
        StringBuilder category = new StringBuilder();
        String currentyear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        String seriesNum = record.getSeriesNum();
        Integer followNum = record.getFollownum();
        if (seriesNum != null && followNum != null) {
            if (seriesNum.startsWith(currentyear) == true && (followNum).toString().startsWith(currentyear)) {
                category.append(getFormatNum(Integer.valueOf(seriesNum), "yyyy", "yyyy-MM-dd", "MM-dd"));
                category.append(context.getResources().getString(R.string.my_letv_qi));
                category.append("/").append(context.getString(R.string.channel_album_follow_title2, getFormatNum(followNum, "yyyy", "yyyy-MM-dd", "MM-dd")));
            } else {
                category.append(record.getSeriesNum());
                category.append(context.getResources().getString(R.string.my_letv_qi));
                category.append("/").append(context.getString(R.string.channel_album_follow_title2, followNum.toString()));
            }
        } else if (seriesNum != null) {
            if (seriesNum.startsWith(currentyear) == true) {
                category.append(getFormatNum(Integer.valueOf(seriesNum), "yyyy", "yyyy-MM-dd", "MM-dd"));
                category.append(context.getResources().getString(R.string.my_letv_qi));
            } else {
                category.append(record.getSeriesNum());
                category.append(context.getResources().getString(R.string.my_letv_qi));
            }
        }
        return category.toString();
    }

    /**
     * Reads the number as a yyyyMMdd date and compares its year, formatted with sdf0format, to the
     * current year. A date from an earlier year is formatted with sdf1format, otherwise with
     * sdf2format. With the callers' patterns, a past-year YYYYMMDD becomes YYYY-MM-DD and a
     * current-year one becomes MM-DD.
     */
    private static String getFormatNum(Integer seriesNum, String sdf0format, String sdf1format, String sdf2format) {
        String result = "";
        try {
            // Formatters are created on each call, so concurrent callers share none of
            // SimpleDateFormat's mutable state.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat sdf0 = new SimpleDateFormat(sdf0format);
            SimpleDateFormat sdf1 = new SimpleDateFormat(sdf1format);
            SimpleDateFormat sdf2 = new SimpleDateFormat(sdf2format);

            // SimpleDateFormat is lenient by default, so out-of-range months or days roll over
            // into a later date instead of failing.
            Date playtime = sdf.parse(seriesNum.toString());
            Date nowtime = new Date();
            String playy = sdf0.format(playtime);
            String nowy = sdf0.format(nowtime);

            if (Integer.parseInt(playy) < Integer.parseInt(nowy)) {
                result = sdf1.format(playtime);
            } else {
                result = sdf2.format(playtime);
            }
        } catch (ParseException e) {
            // An unparsable number yields an empty string after the stack trace is printed.
            e.printStackTrace();
        }

        return result;
    }

    // 我在看接口影片名称的获取下一集（使用）
    public static String getNextVideoName(PlayHistoryModel playHistoryData, Context context) {
        if (playHistoryData == null) {
            return "";
        }
        // Builds the label for the episode after the one in the record. Series and cartoons show
        // the album name plus the next episode number; variety shows and movies show only the
        // album name, and other categories show the video name.
        Category cid = Category.getCategoryById(playHistoryData.getNewCategoryId());
        StringBuilder record = new StringBuilder();
        // 电视剧【albumName】第【集】集——云朵 第13集
        if (cid.equals(Category.TV_SERIES) || cid.equals(Category.CARTOON)) {
            if (TextUtils.isEmpty(playHistoryData.getAlbumName())) {
                record.append(playHistoryData.getVideoName());
            } else {
                try {
                    record.append(playHistoryData.getAlbumName());
                    record.append(" ").append(context.getResources().getString(R.string.my_letv_di));
                    if (playHistoryData.getNvid() == null) { // 没有下一集id时展示第1集
                        record.append((int) Math.ceil((double) 1));
                    } else { // 当前集数 + 1
                        // seriesNum is parsed as a float with 0 passed as the fallback, then 1 is
                        // added and the sum is rounded up: "12" gives 13 and "12.5" gives 14.
                        record.append((int) Math.ceil((double) (ParseUtil.parseFloat(playHistoryData.getSeriesNum(), 0) + 1)));
                    }
                    record.append(context.getResources().getString(R.string.my_letv_ji));
                } catch (Exception e) {
                    // Any exception keeps the text appended before it, so the label can stop
                    // partway.
                    e.printStackTrace();
                }
            }
        } else if (cid.equals(Category.VARIETY_SHOW)) {
            if (TextUtils.isEmpty(playHistoryData.getAlbumName())) {
                record.append(playHistoryData.getVideoName());
            } else {
                record.append(playHistoryData.getAlbumName());
            }
        } else if (cid.equals(Category.MOVIE)) {
            record.append(playHistoryData.getAlbumName());// videoName不准确
        } else {
            record.append(playHistoryData.getVideoName());
        }
        return StringUtils.equalsNull(record.toString()) ? "" : record.toString();
    }
}
