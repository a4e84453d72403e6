/*
 * Turns a PlayHistoryModel into the texts, percentages and flags a play-history screen shows,
 * using only static methods and no shared mutable state. Most methods look up the Category from
 * the record's new category id and branch on it, so the same record yields episode wording for
 * series, period wording for variety-style content and a plain title otherwise. Progress logic
 * goes through getProgressPercent: isPlayEnded, getPlaytimeText and getRemainTime all treat a
 * percentage above 98 as finished. getWatchInfo first checks the consume records held by
 * ConsumeRecordActivity, then either shows a trial state or falls back to getRemainTime. Period
 * numbers in yyyyMMdd form are shortened through getFormatNum depending on the current year.
 */
package com.letv.tv.history;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.letv.core.constants.Category;
import com.letv.core.model.ConsumeRecordTVODModel;
import com.letv.core.model.PlayHistoryModel;
import com.letv.core.utils.ParseUtil;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.activity.ConsumeRecordActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 播放记录展示工具类.
 */
public class PlayHistoryShowUtils {
	/**
	 * Count of leading characters cut from a variety period number that begins with the current
	 * four-digit year, so only the part after the year is shown.
	 */
	private static final int YEAR_LENGTH = 4;

	/**
	 * 容器类型.
	 */
	public enum ContainerType {
		/**
		 * MOVE covers movies and single-episode cartoons, SERIES covers multi-episode content, and
		 * VARIETY covers every other category.
		 */
		MOVE, SERIES, VARIETY;
	}

	/**
	 * 获取收藏类型.
	 * 
	 * @param history
	 *            收藏模型.
	 * @return 类型.
	 */
	public static ContainerType getContainerType(PlayHistoryModel history) {
		Category category = Category.getCategoryById(history.getNewCategoryId());
		ContainerType type;
		// A cartoon whose follownum is exactly 1 is treated as a movie; all other TV series,
		// cartoon and EDU records become SERIES.
		if (category.equals(Category.TV_SERIES) || category.equals(Category.CARTOON)
				|| category.equals(Category.EDU)) {
			Integer followNum = history.getFollownum();
			if (category.equals(Category.CARTOON) && (followNum != null) && (followNum == 1)) {
				type = ContainerType.MOVE;
			} else {
				type = ContainerType.SERIES;
			}
		} else {
			if (category.equals(Category.MOVIE)) {
				type = ContainerType.MOVE;
			} else {
				type = ContainerType.VARIETY;
			}
		}
		return type;
	}

	/**
	 * 获得播放百分比.
	 * 
	 * @param history
	 *            数据.
	 */
	public static int getProgressPercent(PlayHistoryModel history) {
		// -1 means no usable progress: a null record, or a play time or duration of zero.
		int report = -1;
		if (history == null || history.getPlayTime() == 0 || history.getDuration() == 0) {
			return report;
		}
		long total = history.getPlayTime();
		long duration = history.getDuration();
		int percentLong = 0;
		if (duration != 0) {
			// The multiplication is done in long before the division. For example, play time 45000
			// and duration 60000 give 4500000 / 60000 = 75.
			percentLong = (int) ((total * 100) / duration);
		}
		int percent = percentLong;
		// Play time can exceed duration, so the value is capped at 100.
		if (percent > 100) {
			percent = 100;
		}
		int playSeconds = (int) (total / 1000);
		boolean notEnded = history.getIsEnd() == null || !history.getIsEnd();
		// Any record flagged as ended gives 100. So does a play time of -1, and so does any play
		// time from -1999 to -1000, because those divide to -1 seconds.
		if (notEnded && playSeconds != -1 && total != -1) {
			report = percent;
		} else {
			report = 100;
		}
		return report;
	}

	/**
	 * 获得播放时间显示.
	 * 
	 * @param history
	 *            数据模型.
	 * @param context
	 *            环境.
	 * @return 时间显示.
	 */
	public static String getPlaytimeText(PlayHistoryModel history, Context context) {
		String text = "";
		if (history == null || history.getPlayTime() == 0) {
			return text;
		}
		long total = history.getPlayTime();
		int report = (int) (total / 1000);
		// The ended flag, or the same -1 play-time or -1 second values that getProgressPercent
		// checks, show the play-over text before any percentage is computed.
		if ((history.getIsEnd() != null && history.getIsEnd()) || report == -1 || total == -1) {
			return context.getString(R.string.history_play_over);
		} else if (report < 60) {
			return context.getString(R.string.history_start_little);
		} else {
			int percent = getProgressPercent(history);
			// Above 98 percent counts as finished, which matches the threshold in isPlayEnded and
			// getRemainTime.
			if (percent > 98) {
				text = context.getString(R.string.history_play_over);
			} else {
				// Minutes are not wrapped into hours: 125 seconds gives "02:05", and 3725 seconds
				// gives "62:05".
				String result = String.format(
						"%02d:%02d",
						new Object[] { Integer.valueOf(report / 60),
								Integer.valueOf(report % 60) });
				text = context.getString(R.string.history_play) + result;
			}
		}
		return text;
	}

	/**
	 * 判断是否已经播放完成.
	 * 
	 * @param history
	 *            数据模型.
	 * @return true为播放完成，false播放未完成.
	 */
	public static boolean isPlayEnded(PlayHistoryModel history) {
		boolean isEnded = false;
		if (history == null || history.getPlayTime() == 0) {
			return isEnded;
		}
		long totalTime = history.getPlayTime();
		int s = (int) (totalTime / 1000);
		// If the duration is zero, getProgressPercent returns -1, so a record with play time but
		// no duration and no ended flag counts as not ended.
		if ((history.getIsEnd() == null || !history.getIsEnd()) && totalTime != -1 && s != -1
				&& PlayHistoryShowUtils.getProgressPercent(history) <= 98) {
			isEnded = false;
		} else {
			isEnded = true;
		}
		return isEnded;
	}

	/**
	 * Returns the tail from index start; null, or a string no longer than start, is returned
	 * unchanged.
	 */
	private static String getSubString(String str, int start) {
		if (str != null && str.length() > start) {
			return str.substring(start);
		}
		return str;
	}

	/**
	 * 获得用于显示sub Titie.
	 * 
	 * @param history
	 *            数据模型.
	 * @param cotext
	 *            上下文.
	 * @return 展示文字.
	 */
	public static String getVideoName(PlayHistoryModel history, Context cotext) {
		if (history == null) {
			return "";
		}
		Category category = Category.getCategoryById(history.getNewCategoryId());
		StringBuilder titleStr = new StringBuilder();
		String title;
		// For a series or cartoon with an album name, the result is the album name, a space, the
		// "第" resource, the series number and the "集" resource.
		if (category.equals(Category.TV_SERIES) || category.equals(Category.CARTOON)) {
			if (TextUtils.isEmpty(history.getAlbumName())) {
				titleStr.append(history.getVideoName());
			} else {
				titleStr.append(history.getAlbumName());
				titleStr.append(" ").append(cotext.getResources().getString(R.string.my_letv_di));
				titleStr.append(history.getSeriesNum());
				titleStr.append(cotext.getResources().getString(R.string.my_letv_ji));
			}
		} else if (category.equals(Category.VARIETY_SHOW)) { // 综艺节目比较特殊
			if (TextUtils.isEmpty(history.getAlbumName())) {
				titleStr.append(history.getVideoName());
			} else { // 专辑名称 第XX期
				titleStr.append(history.getAlbumName()); // 专辑名称
				titleStr.append(" ").append(cotext.getResources().getString(R.string.my_letv_di)); // 第
				// The year comes from the device calendar at call time, so the stripping below
				// depends on the current date.
				String curYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
				String periodNum = history.getSeriesNum();
				// With no series number, only the album name and the "第" text are produced; there
				// is no period suffix.
				if (periodNum != null) {
					if (periodNum.startsWith(curYear)) {
						titleStr.append(getSubString(periodNum, YEAR_LENGTH)); // 期号去掉年份
					} else {
						titleStr.append(history.getSeriesNum()); // 显示期号
					}
					titleStr.append(cotext.getResources().getString(R.string.my_letv_qi));// 期
				}
			}
		} else if (category.equals(Category.MOVIE)) {
			titleStr.append(history.getAlbumName());
		} else {
			titleStr.append(history.getVideoName());
		}
		// Whatever was built is passed through StringUtils.isStringEmpty, and an empty string is
		// returned when it reports empty.
		if (StringUtils.isStringEmpty(titleStr.toString())) {
			title = "";
		} else {
			title = titleStr.toString();
		}

		return title;

	}

	/**
	 * 获得用于显示Title.
	 * 
	 * @param history
	 *            数据模型.
	 * @return 展示文字.
	 */
	public static String getName(PlayHistoryModel history) {
		if (history == null) {
			return "";
		}
		Category category = Category.getCategoryById(history.getNewCategoryId());
		StringBuilder titleStr = new StringBuilder();
		String title;
		// These categories prefer the album name and fall back to the video name when the album
		// name is empty; every other category always uses the video name.
		if (category.equals(Category.TV_SERIES) || category.equals(Category.CARTOON)
				|| category.equals(Category.VARIETY_SHOW) || category.equals(Category.MOVIE)
				|| category.equals(Category.LOVE_CHILD)
				|| category.equals(Category.DOCUMENTARY) || category.equals(Category.EDU)) {
			if (TextUtils.isEmpty(history.getAlbumName())) {
				titleStr.append(history.getVideoName());
			} else {
				titleStr.append(history.getAlbumName());
			}
		} else {
			titleStr.append(history.getVideoName());
		}

		if (StringUtils.isStringEmpty(titleStr.toString())) {
			title = "";
		} else {
			title = titleStr.toString();
		}

		return title;
	}

	/**
	 * 设置集数/更新多少集，设置更新多少期/期次号.
	 * 
	 * @param context
	 *            上下文.
	 * @param collectItem
	 *            历史记录数据.
	 */
	@NonNull
	public static String[] getCollectInfo(PlayHistoryModel collectItem, Context context) {
		// Index 0 holds the current episode or period text, and index 1 holds the total or
		// updated-to text. Both stay empty unless episodes is above 1.
		String[] collectInfo = new String[2];
		StringBuffer textCollectNum = new StringBuffer(); // 更新多少集或期！
		StringBuffer textUpdateNum = new StringBuffer(); // 当前第几集或期！

		Integer playCount = collectItem.getEpisodes();
		Category category = Category.getCategoryById(collectItem.getNewCategoryId());

		if (playCount != null && playCount.intValue() > 1) {

			if (category.equals(Category.TV_SERIES) || category.equals(Category.CARTOON)
					|| category.equals(Category.EDU)) {
				if (collectItem.getFollownum() != null) {
					// Integer.equals compares values, so the full-series text is chosen when
					// follownum equals the episode count; otherwise the updated-to text is used.
					if (collectItem.getFollownum().equals(collectItem.getEpisodes())) {
						textCollectNum.append(context.getString(
								R.string.channel_album_follow_full_title,
								collectItem.getFollownum().toString()));

					} else {
						textCollectNum.append(context.getString(R.string.series_episodes_s,
								collectItem.getFollownum().toString()));
					}
				}
				textUpdateNum.append(context.getResources().getString(R.string.my_letv_di)); // 第
				textUpdateNum.append(collectItem.getSeriesNum());
				textUpdateNum.append(context.getResources().getString(R.string.my_letv_ji)); // 集
				// Two spaces are appended after the episode text even when follownum is null.
				textUpdateNum.append("  ");
			}

			if (category.equals(Category.MOVIE) || category.equals(Category.ENTERTAINMENT)
					|| category.equals(Category.SPORTS) || category.equals(Category.VARIETY_SHOW)
					|| category.equals(Category.ORIGINATE)
					|| category.equals(Category.DOCUMENTARY)
					|| category.equals(Category.FINANCE_ECONOMICS)
					|| category.equals(Category.LOVE_CHILD)
					|| category.equals(Category.CONSULT)) {
				String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

				String seriesNum = collectItem.getSeriesNum();
				Integer followNum = collectItem.getFollownum();

				if (seriesNum != null) {

					if (followNum != null) {
						// Only when both numbers begin with the current year are they shortened
						// through getFormatNum; otherwise they are shown raw.
						if (seriesNum.startsWith(year) && followNum.toString().startsWith(year)) {
							textCollectNum.append(context.getString(
									R.string.channel_album_follow_title2,
									getFormatNum(followNum, "yyyy", "yyyy-MM-dd",
											"MM-dd")));

							// Here seriesNum must parse as an Integer; a value that starts with
							// the year but contains non-digits makes Integer.valueOf throw
							// NumberFormatException.
							textUpdateNum.append(getFormatNum(Integer.valueOf(seriesNum), "yyyy",
									"yyyy-MM-dd", "MM-dd"));
							textUpdateNum.append(context.getResources().getString(
									R.string.my_letv_qi));
						} else {
							textCollectNum.append(context.getString(
									R.string.channel_album_follow_title2, followNum.toString()));

							textUpdateNum.append(collectItem.getSeriesNum());
							textUpdateNum.append(context.getResources().getString(
									R.string.my_letv_qi));
						}

					} else {
						// Without a follownum, the collect slot shows the series number followed
						// by the "期全" resource instead of an updated-to count.
						if (seriesNum.startsWith(year)) {
							textCollectNum.append(getFormatNum(Integer.valueOf(seriesNum), "yyyy",
									"yyyy-MM-dd", "MM-dd"));
							textCollectNum.append(context.getResources().getString(
									R.string.my_letv_qiquan));
							textUpdateNum.append(getFormatNum(Integer.valueOf(seriesNum), "yyyy",
									"yyyy-MM-dd", "MM-dd"));
							textUpdateNum.append(context.getResources().getString(
									R.string.my_letv_qi));
						} else {
							textCollectNum.append(collectItem.getSeriesNum());
							textCollectNum.append(context.getResources().getString(
									R.string.my_letv_qiquan));
							textUpdateNum.append(collectItem.getSeriesNum());
							textUpdateNum.append(context.getResources().getString(
									R.string.my_letv_qi));
						}
					}

					// The trailing spacing is added only when a series number exists, so a null
					// seriesNum leaves both slots empty for these categories.
					textUpdateNum.append("  ");
				}
			}

		}
		collectInfo[0] = textUpdateNum.toString();
		collectInfo[1] = textCollectNum.toString();
		return collectInfo;
	}

	/**
	 * 设置是否可以看到剩余时长.
	 * 
	 * @param context
	 *            上下文.
	 * @param collectItem
	 *            历史记录数据.
	 */
	public static String getWatchInfo(PlayHistoryModel collectItem, Context context) {
		// 已有该专辑的消费记录时不显示试看状态
		Integer tryPlayType = collectItem.getTryPlayType();
		// isTryPlay becomes true when any consume record's pid equals the album id as a string. A
		// match suppresses the trial texts below.
		boolean isTryPlay = false;
		List<ConsumeRecordTVODModel> list = ConsumeRecordActivity.getUpdateTVODConsumeRecord();

		for (ConsumeRecordTVODModel model : list) {
			if (model.getPid().equals(String.valueOf(collectItem.getIptvAlbumId()))) {
				isTryPlay = true;
				break;
			}
		}

		String watchAble = "";
		// A tryPlayType of 0 or 1 selects one of two trial resource strings. Any other value, a
		// null type or a matched record falls through to the remaining-time text.
		if (tryPlayType != null && !isTryPlay) {
			if (tryPlayType.intValue() == 0) {
				watchAble = context.getString(R.string.my_letv_shikanzhong);
			} else if (tryPlayType.intValue() == 1) {
				watchAble = context.getString(R.string.my_letv_shikanwan);
			} else {
				watchAble = getRemainTime(collectItem, context);
			}
		} else {
			watchAble = getRemainTime(collectItem, context);
		}

		return watchAble;
	}

	private static String getEpisodeText(PlayHistoryModel history, Context context) {
		// Builds "第N集", then adds a slash and either the full-series text (when follownum equals
		// episodes) or the updated-to text; nothing is added when follownum is null.
		StringBuilder episode = new StringBuilder();
		episode.append(context.getResources().getString(R.string.my_letv_di));
		episode.append(history.getSeriesNum());
		episode.append(context.getResources().getString(R.string.my_letv_ji));
		if ((history.getFollownum() != null) && (history.getFollownum().equals(history.getEpisodes()))) {
			episode.append("/").append(
					context.getString(R.string.channel_album_follow_full_title, history
							.getFollownum().toString()));
		} else if (history.getFollownum() != null) {
			episode.append("/").append(
					context.getString(R.string.series_episodes_s, history.getFollownum()
							.toString()));
		}
		return episode.toString();
	}

	/**
	 * 获得剩余时间.
	 * 
	 * @param history
	 *            数据模型.
	 * @param context
	 *            上下文.
	 * @return 文字显示.
	 */
	private static String getRemainTime(PlayHistoryModel history, Context context) {
		StringBuilder result = new StringBuilder();
		long total = history.getPlayTime() == 0 ? 0 : history.getPlayTime();
		int s = (int) (total / 1000);

		// These are the same finished checks as getPlaytimeText, so both methods agree on when to
		// show the play-over text.
		if ((history.getIsEnd() != null && history.getIsEnd()) || s == -1 || total == -1) {
			result.append(context.getString(R.string.history_play_over));
		} else {
			int percent = getProgressPercent(history);
			if (percent > 98) {
				result.append(context.getString(R.string.history_play_over));
			} else {
				int time = history.getDuration();
				// The remaining time is whole seconds of duration minus whole seconds played. For
				// example, duration 600000 and play time 150000 give 600 - 150 = 450 seconds,
				// shown as "07分30秒". If the play time is zero, the full duration is shown, because
				// the percentage is -1.
				int ups = time / 1000 - s;
				String leftTime = String.format("%02d分%02d秒", new Object[] {
						Integer.valueOf(ups / 60), Integer.valueOf(ups % 60) });
				result.append(context.getString(R.string.playhistory_remain_time, leftTime));
			}
		}

		return result.toString();

	}

	/**
	 * 获得发行期字符串.
	 * 
	 * @param history
	 *            数据模型.
	 * @param context
	 *            上下文.
	 * @return 文字显示.
	 */
	private static String getPeriodText(PlayHistoryModel history, Context context) {
		StringBuilder period = new StringBuilder();
		String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

		String seriesNum = history.getSeriesNum();
		Integer followNum = history.getFollownum();

		// When both numbers are present, the text has the form "period/updated-to". When only
		// seriesNum is present, just the period is shown; when seriesNum is null, the result is
		// empty.
		if (seriesNum != null && followNum != null) {
			if (seriesNum.startsWith(year) && followNum.toString().startsWith(year)) {
				period.append(getFormatNum(Integer.valueOf(seriesNum), "yyyy",
						"yyyy-MM-dd", "MM-dd"));
				period.append(context.getResources().getString(R.string.my_letv_qi));
				period.append("/").append(
						context.getString(R.string.channel_album_follow_title2,
						getFormatNum(followNum, "yyyy", "yyyy-MM-dd", "MM-dd")));
			} else {
				period.append(history.getSeriesNum());
				period.append(context.getResources().getString(R.string.my_letv_qi));
				period.append("/").append(
						context.getString(R.string.channel_album_follow_title2,
						followNum.toString()));
			}
		} else if (seriesNum != null) {
			if (seriesNum.startsWith(year)) {
				period.append(getFormatNum(Integer.valueOf(seriesNum), "yyyy",
						"yyyy-MM-dd", "MM-dd"));
				period.append(context.getResources().getString(R.string.my_letv_qi));
			} else {
				period.append(history.getSeriesNum());
				period.append(context.getResources().getString(R.string.my_letv_qi));
			}

		}
		return period.toString();

	}

	private static String getFormatNum(Integer time, String formatYear,
			String formatNextYear, String formatCurrentYear) {
		String result;
		try {
			// The input is read as yyyyMMdd. SimpleDateFormat is lenient by default, so
			// out-of-range month or day digits roll over instead of failing.
			final SimpleDateFormat source = new SimpleDateFormat("yyyyMMdd");
			final SimpleDateFormat formatYearData = new SimpleDateFormat(formatYear);
			final SimpleDateFormat formatNextYearData = new SimpleDateFormat(formatNextYear);
			final SimpleDateFormat formatCurrentYearData = new SimpleDateFormat(formatCurrentYear);

			Date fromYearTime = source.parse(time.toString());
			Date currentTime = new Date();

			String fromYearTimeStr = formatYearData.format(fromYearTime);
			String currentTimeStr = formatYearData.format(currentTime);

			// The years are compared as integers. An earlier year uses formatNextYear (the full
			// date), and the current or a later year uses formatCurrentYear (month and day only).
			if (Integer.parseInt(fromYearTimeStr) < Integer.parseInt(currentTimeStr)) {
				result = formatNextYearData.format(fromYearTime);
			} else {
				result = formatCurrentYearData.format(fromYearTime);
			}
		} catch (ParseException e) {
			// An unparseable number gives an empty string rather than an exception.
			result = "";
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取系列下个视频的name.
	 * 
	 * @param history
	 *            数据模型.
	 * @param cotext
	 *            上下文.
	 * @return 展示文字.
	 */
	public static String getNextVideoName(PlayHistoryModel history, Context cotext) {
		if (history == null) {
			return "";
		}
		Category category = Category.getCategoryById(history.getNewCategoryId());
		StringBuilder titleStr = new StringBuilder();
		String title;
		if (category.equals(Category.TV_SERIES) || category.equals(Category.CARTOON)) {
			if (TextUtils.isEmpty(history.getAlbumName())) {
				titleStr.append(history.getVideoName());
			} else {
				try {
					titleStr.append(history.getAlbumName());
					titleStr.append(" ").append(cotext.getResources().getString(R.string.my_letv_di));
					// With no nvid, the next episode is always 1. Otherwise the series number is
					// parsed by ParseUtil with 0 as its second argument, then 1 is added and the
					// result is rounded up. For example, "12" gives 13 and "12.5" gives 14.
					if (history.getNvid() == null) {
						titleStr.append((int) Math.ceil(1));
					} else {
						titleStr.append((int) Math.ceil(ParseUtil.parseFloat(history.getSeriesNum(), 0) + 1));
					}
					titleStr.append(cotext.getResources().getString(R.string.my_letv_ji));
				} catch (Exception e) {
					e.printStackTrace();

				}
			}
		} else if (category.equals(Category.VARIETY_SHOW)) { // 综艺节目比较特殊
			// Unlike getVideoName, variety shows get only the album name here, with no period
			// number.
			if (TextUtils.isEmpty(history.getAlbumName())) {
				titleStr.append(history.getVideoName());
			} else {
				titleStr.append(history.getAlbumName()); // 专辑名称
			}
		} else if (category.equals(Category.MOVIE)) {
			titleStr.append(history.getAlbumName());
		} else {
			titleStr.append(history.getVideoName());
		}
		if (StringUtils.isStringEmpty(titleStr.toString())) {
			title = "";
		} else {
			title = titleStr.toString();
		}

		return title;

	}
}
