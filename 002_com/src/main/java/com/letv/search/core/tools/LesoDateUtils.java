/*
 * Normalizes release-date strings and timestamps into display text: a year, a day, "MM.dd" or
 * "HH:mm". The two release-date methods share one chain of regex checks against the whole input.
 * Inputs that already look like a year or a date are cut or returned with their own separators
 * kept. Other inputs are parsed as epoch milliseconds and formatted. Any input that fails every
 * step yields an empty string, not an exception.
 */
package com.letv.search.core.tools;

import com.letv.core.util.DateUtils;
import com.letv.core.util.StringUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LesoDateUtils {

	/**
	 * 年正则表达式,例如:2014
	 */
	private static final String RELEASE_DATE_REGEXP_YEAR = "[0-9]{4}";
	
	/**
	 * 年月日正则表达式,例如:20141023,2014-10-23
	 */
	private static final String RELEASE_DATE_REGEXP_YEAR_MONTH_DAY = "[0-9]{4}\\-?[0-9]{2}\\-?[0-9]{2}";
	
	/**
	 * 分钟精确到时分的正则表达式,例如:2014-10-23 14:41
	 */
	private static final String RELEASE_DATE_REGEXP_YEAR_MONTH_DAY_HOUR_MINUTE = "[0-9]{4}\\-?[0-9]{2}\\-?[0-9]{1,2} [0-9]{2}\\:[0-9]{2}";
	
	/** 分钟精确到时分秒的正则表达式,例如:2014-10-23 14:41:41 */
	private static final String RELEASE_DATE_REGEXP_YEAR_MONTH_DAY_HOUR_MINUTE_SECOND = "[0-9]{4}\\-?[0-9]{2}\\-?[0-9]{2} [0-9]{2}\\:[0-9]{2}\\:[0-9]{2}";
	
	private LesoDateUtils() {

	}

	/**
	 * Returns the date part without reformatting it, so "20141023" comes back as "20141023", not
	 * "2014-10-23". Only the millisecond fallback produces dashes.
	 */
	public static final String getDateFromReleaseDate_yyyy_MM_dd(String date) {

		if(StringUtils2.isEmpty(date)){
			return "";			
		}
		
		Pattern yyyy = Pattern.compile(RELEASE_DATE_REGEXP_YEAR, Pattern.CASE_INSENSITIVE);//2014
		Matcher yyyyMatcher = yyyy.matcher(date);

		Pattern yyyyMMdd = Pattern.compile(RELEASE_DATE_REGEXP_YEAR_MONTH_DAY, Pattern.CASE_INSENSITIVE);//20141023 ,2014-10-23
		Matcher yyyyMMddMatcher = yyyyMMdd.matcher(date);

		Pattern yyyyMMddHHmm = Pattern.compile(RELEASE_DATE_REGEXP_YEAR_MONTH_DAY_HOUR_MINUTE, Pattern.CASE_INSENSITIVE);//2014-10-23 14:41
		Matcher yyyyMMddHHmmMatcher = yyyyMMddHHmm.matcher(date);

		Pattern yyyyMMddHHmmss = Pattern.compile(RELEASE_DATE_REGEXP_YEAR_MONTH_DAY_HOUR_MINUTE_SECOND, Pattern.CASE_INSENSITIVE);//2014-10-23 14:41:41
		Matcher yyyyMMddHHmmssMatcher = yyyyMMddHHmmss.matcher(date);

		String time_yyyy_dd_MM = "";

		// Order matters: a bare year is returned as is. An eight-digit string is treated as a date
		// before the timestamp fallback is tried, so it is never read as milliseconds.
		if(yyyyMatcher.matches()){

			time_yyyy_dd_MM = date;
			
		}else if (yyyyMMddMatcher.matches()) {
			
			time_yyyy_dd_MM = date;

		} else if (yyyyMMddHHmmMatcher.matches()) {
			
			// Keeps the text before the space, so "2014-10-23 14:41" becomes "2014-10-23".
			String[] temp = date.split(" ");
			time_yyyy_dd_MM = temp[0];

		} else if (yyyyMMddHHmmssMatcher.matches()) {
			
			String[] temp = date.split(" ");
			time_yyyy_dd_MM = temp[0];

		} else {
			
			try {

				// Any input that is neither a pattern match nor a valid long, such as
				// "2014/10/23", throws here and falls to the empty result.
				long millis = Long.parseLong(date);

				Date current = DateUtils.toDate(millis);

				// Formats in the device's default time zone, so the same millis can give a
				// different day on another device.
				SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

				time_yyyy_dd_MM = dayFormat.format(current);

			} catch (Exception ex) {
				time_yyyy_dd_MM = "";
			}

		}

		return time_yyyy_dd_MM;
	}

	/**
	 * 将 yyyyMMdd 转换为 MM.dd
	 * 
	 * @return
	 */
	public static String getDateFromString_MMdd(String date) {

		if(StringUtils2.isEmpty(date)){
			return "";
		}

		// Example: "20141023" is parsed here and reformatted as "10.23". A parse failure prints
		// its stack trace and returns "".
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

		String currentTime = "";

		try {

			Date whenDay = format.parse(date);

			SimpleDateFormat dayFormat = new SimpleDateFormat("MM.dd", Locale.getDefault());

			currentTime = dayFormat.format(whenDay);

		} catch (ParseException e) {

			e.printStackTrace();
			currentTime = "";
		}

		return currentTime;
	}
	/**
	 * 获取日历 MM.dd
	 * @return
	 */
	public static String getDateFromTimeStampToCanlendar(long timeStamp){
		String ret = "";
		// Only negative values are rejected. Zero is formatted as the epoch day in the local time
		// zone.
		if(timeStamp < 0){
			return ret;
		}
		Date current = new Date(timeStamp); 
		SimpleDateFormat dayFormat = new SimpleDateFormat("MM.dd", Locale.getDefault());
		ret = dayFormat.format(current);
		
		return ret;
	}
	
	/**
	 * 获取简单时间 HH:mm
	 * @return
	 */
	public static String getDateFromTimeStampToSimpleDate(long timeStamp){
		String ret = "";
		if(timeStamp < 0){
			return ret;
		}
		Date current = new Date(timeStamp); 
		// Uses 24-hour time. For example, a timestamp at 2:41 PM local time gives "14:41".
		SimpleDateFormat dayFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
		ret = dayFormat.format(current);
		
		return ret;
	}
	
	/**
	 * @param date 年月日正则表达式,例如:2014,20141023,2014-10-23
	 * @return 年份
	 */
	public static String getYearFromReleaseDate(String date) {

		if(StringUtils2.isEmpty(date)){
			return "";			
		}
		
		Pattern yyyy = Pattern.compile(RELEASE_DATE_REGEXP_YEAR, Pattern.CASE_INSENSITIVE);//2014
		Matcher yyyyMatcher = yyyy.matcher(date);

		Pattern yyyyMMdd = Pattern.compile(RELEASE_DATE_REGEXP_YEAR_MONTH_DAY, Pattern.CASE_INSENSITIVE);//20141023 ,2014-10-23
		Matcher yyyyMMddMatcher = yyyyMMdd.matcher(date);

		Pattern yyyyMMddHHmm = Pattern.compile(RELEASE_DATE_REGEXP_YEAR_MONTH_DAY_HOUR_MINUTE, Pattern.CASE_INSENSITIVE);//2014-10-23 14:41
		Matcher yyyyMMddHHmmMatcher = yyyyMMddHHmm.matcher(date);

		Pattern yyyyMMddHHmmss = Pattern.compile(RELEASE_DATE_REGEXP_YEAR_MONTH_DAY_HOUR_MINUTE_SECOND, Pattern.CASE_INSENSITIVE);//2014-10-23 14:41:41
		Matcher yyyyMMddHHmmssMatcher = yyyyMMddHHmmss.matcher(date);

		String time_yyyy = "";

		if(yyyyMatcher.matches()){

			time_yyyy = date;

		}else if (yyyyMMddMatcher.matches()) {
			
			// All three matched date forms start with the four-digit year, so the first four
			// characters are the year.
			time_yyyy = date.substring(0, 4);

		} else if (yyyyMMddHHmmMatcher.matches()) {

			time_yyyy = date.substring(0, 4);

		} else if (yyyyMMddHHmmssMatcher.matches()) {

			time_yyyy = date.substring(0, 4);

		} else {

			try {

				// Unlike the other branches, this formats the year from a millisecond value in the
				// local time zone.
				long millis = Long.parseLong(date);

				Date current = DateUtils.toDate(millis);

				SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy", Locale.getDefault());

				time_yyyy = dayFormat.format(current);

			} catch (Exception ex) {
				time_yyyy = "";
			}

		}

		return time_yyyy;
	}
}
