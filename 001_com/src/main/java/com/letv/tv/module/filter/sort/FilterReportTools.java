/*
 * Builds dotted spm ids from a page and grid position and sends click reports through
 * AgnesReportTools. Each public report method builds the id, assembles an extra-property map and
 * hands both to doReport. Every caller here passes false, so only click reports go out.
 */
package com.letv.tv.module.filter.sort;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.tv.common.report.AgnesReportTools;
import com.letv.tv.common.report.ReportPropInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FilterReportTools
{
	/**
	 * Fixed prefix, then the page text, then the row zero-padded to four digits: page "list" and
	 * row 3 give "476726.list.0003".
	 */
	public static String buildClickSpmId(String page, int row)
	{
		String spmid = "476726";

		// page id
		spmid += String.format(Locale.getDefault(), ".%s", page);

		// row
		spmid += String.format(Locale.getDefault(), ".%04d", row);

		return spmid;
	}

	/**
	 * Same as the two-argument form, plus the column padded to six digits: page "list", row 3 and
	 * col 12 give "476726.list.0003.000012".
	 */
	public static String buildClickSpmId(String page, int row, int col)
	{
		String spmid = "476726";

		// page id
		spmid += String.format(Locale.getDefault(), ".%s", page);

		// row
		spmid += String.format(Locale.getDefault(), ".%04d", row);

		// col
		spmid += String.format(Locale.getDefault(), ".%06d", col);

		return spmid;
	}

	/**
	 * 功能：item 条目的点击上报
	 * 
	 * @param page
	 *            页面ID
	 * @param row
	 *            页面上元素所在的行
	 * @param col
	 *            当前条目在当前行的列号
	 * @param extraProps
	 *            额外的参数属性集合（JSON）
	 */
	public static void onItemClickReport(String page, int row, int col, String extraProps)
	{
		String reportSpmId = buildClickSpmId(page, row, col);
		// Null when extraProps is null or empty; otherwise one map entry per top-level JSON key.
		Map<String, String> extraProp = buildExtraMap(extraProps);
		doReport(reportSpmId, extraProp, false);
	}

	/**
	 * 功能：item 条目的点击上报
	 * 
	 * @param page
	 *            页面ID
	 * @param row
	 *            页面上元素所在的行
	 * @param col
	 *            当前条目在当前行的列号
	 * @param extraValue
	 *            自定义上报
	 */
	public static void onItemClickReport1(String page, int row, int col, String extraValue)
	{
		String reportSpmId = buildClickSpmId(page, row, col);
		Map<String, String> extraProp = new HashMap<String, String>();
		// The raw value goes under the single key searchContent, unlike onItemClickReport, which
		// parses JSON.
		extraProp.put("searchContent", extraValue);
		doReport(reportSpmId, extraProp, false);
	}

	/**
	 * 功能：item 条目的点击上报
	 * 
	 * @param page
	 *            页面ID
	 * @param row
	 *            页面上元素所在的行
	 * @param extraValue
	 *            自定义上报
	 */
	public static void onItemClickReport1(String page, int row, String extraValue)
	{
		String reportSpmId = buildClickSpmId(page, row);
		Map<String, String> extraProp = new HashMap<String, String>();
		extraProp.put("searchContent", extraValue);
		doReport(reportSpmId, extraProp, false);
	}

	private static void doReport(String spmId, Map<String, String> extraProp, boolean exposureReport)
	{
		if (exposureReport)
		{ // 曝光
			AgnesReportTools.reportExpose(ReportPropInfo.buildPropInfo(spmId, "").setExtraProp(extraProp));
		}
		else
		{
			// 点击
			AgnesReportTools.reportClick(ReportPropInfo.buildPropInfo(spmId, "").setExtraProp(extraProp));
		}
	}

	/**
	 * Flattens a JSON object string into string pairs; nested objects or arrays become their
	 * toString text, and malformed JSON makes fastjson throw.
	 */
	private static Map<String, String> buildExtraMap(String extra)
	{
		if (TextUtils.isEmpty(extra))
		{
			return null;
		}

		Map<String, String> result = new HashMap<String, String>();
		JSONObject obj = JSON.parseObject(extra);
		for (Map.Entry<String, Object> entry : obj.entrySet())
		{
			result.put(entry.getKey(), entry.getValue().toString());
		}
		return result;
	}
}
