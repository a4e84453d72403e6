/*
 * Maps a result's source and pay flag to a corner-label type, then draws that type onto a TextView
 * as a background, a text colour and a text. resolveLabelType produces the int type and applyLabel
 * consumes it. applyLabel reads label strings and two colours that loadResources caches in static
 * fields. loadResources must run before applyLabel; otherwise every type except the theater one
 * reads a still-null string, and both colours are 0. SearchConfig flags can hide every label or
 * allow only one paid type to show.
 */
package com.letv.search.plugin.util2;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.tools.StringUtil;
import com.letv.search.plugin.R;

public final class CornerLabelUtils {
	private final static Logger2 logger = new Logger2("CornerTools");
	/**
	 * Label texts cached by loadResources. Only theaterLabel is written again later, by
	 * applyLabel.
	 */
	private static String childLabel = null;
	private static String letvVipLabel = null;
	private static String vipLabel = null;
	private static String cibnVipLabel = null;
	private static String wasuVipLabel = null;
	private static String mgtvVipLabel = null;
	private static String gagLabel = null;
	private static String originalLabel = null;
	private static String trailerLabel = null;
	private static String cibnLabel = null;
	private static String wasuLabel = null;
	private static String mgtvLabel = null;
	private static String topicLabel = null;
	private static String exclusiveLabel = null;
	private static String theaterLabel = null;
	/**
	 * These hold resolved colour values, not resource ids. applyLabel passes them straight to
	 * setTextColor, so both stay 0 until loadResources runs.
	 */
	private static int vipTextColor;
	private static int otherTextColor;

	/**
	 * Paid content (isPay 1) gets a VIP type. It is specialised when subSrc matches one of the
	 * three known sources and is the generic VIP type otherwise. Free content gets the plain
	 * source type, or 0 (no label) for any other or null subSrc. Example: a subSrc matched by
	 * isWasuSource gives WASU when isPay is 0 and WASU_VIP when isPay is 1.
	 */
	public static int resolveLabelType(String subSrc, int isPay, String payPlatform) {
		logger.info("categoryId:0, subCategory: null, dataType: 1, subSrc:" + subSrc + ", ispay:" + isPay
				+ ", payPlatform:" + payPlatform + ", isHomemade:0, videoType:null, playMark:0");
		int labelType = 0;
		boolean isTrailerCategory = "180002".equals(null);
		if (isTrailerCategory) {
			labelType = SourceKind.TRAILER;
			return labelType;
		}

		boolean isGagCategory = "180003".equals(null);
		if (isGagCategory) {
			labelType = SourceKind.GAG;
			return labelType;
		}

		if (isPaidType(isPay)) {
			if (isCibnSource(subSrc))
				labelType = SourceKind.CIBN_VIP;
			else if (isWasuSource(subSrc))
				labelType = SourceKind.WASU_VIP;
			else if (isMgtvSource(subSrc))
				labelType = SourceKind.MGTV_VIP;
			else
				labelType = SourceKind.LETV_VIP;
		} else if (isCibnSource(subSrc)) {
			labelType = SourceKind.CIBN;
		} else if (isWasuSource(subSrc)) {
			labelType = SourceKind.WASU;
		} else if (isMgtvSource(subSrc)) {
			labelType = SourceKind.MGTV;
		}
		return labelType;
	}

	public static boolean isDisabled() {
		return false;
	}

	/**
	 * Only the exact value 1 counts as paid; 0, 2 and negative values are all treated as free.
	 */
	public static boolean isPaidType(int ispay) {
		return (1 == ispay);
	}

	/**
	 * equals is called on the literal, so a null subSrc gives false instead of throwing. The same
	 * holds for the two checks below.
	 */
	private static boolean isCibnSource(String subSrc) {
		return "cibn".equals(subSrc);
	}

	private static boolean isWasuSource(String subSrc) {
		return "wasutv".equals(subSrc);
	}

	private static boolean isMgtvSource(String subSrc) {
		return "mgtvott".equals(subSrc);
	}

	/**
	 * Reads every label string and both colours from the context held by ContextHolder and caches
	 * them for applyLabel.
	 */
	public static void loadResources() {
		Resources res = ContextHolder.getContext().getResources();
		childLabel = res.getString(R.string.leso_common_rotate_icon_child);
		letvVipLabel = res.getString(R.string.leso_common_rotate_icon_letv_vip);
		vipLabel = res.getString(R.string.leso_common_rotate_icon_vip);
		cibnVipLabel = res.getString(R.string.leso_common_rotate_icon_cibn_vip);
		wasuVipLabel = res.getString(R.string.leso_common_rotate_icon_wasu_vip);
		mgtvVipLabel = res.getString(R.string.leso_common_rotate_icon_mgtv_vip);
		gagLabel = res.getString(R.string.leso_common_rotate_icon_gag);
		originalLabel = res.getString(R.string.leso_common_rotate_icon_original);
		trailerLabel = res.getString(R.string.leso_common_rotate_icon_trailer);
		cibnLabel = res.getString(R.string.leso_common_rotate_icon_cibn);
		wasuLabel = res.getString(R.string.leso_common_rotate_icon_wasu);
		mgtvLabel = res.getString(R.string.leso_common_rotate_icon_mgtv);
		topicLabel = res.getString(R.string.leso_common_rotate_icon_topic);
		exclusiveLabel = res.getString(R.string.leso_common_rotate_icon_exclusive);
		theaterLabel = res.getString(R.string.leso_common_rotate_icon_theater);

		vipTextColor = res.getColor(R.color.vip_lable_text_color);
		otherTextColor = res.getColor(R.color.other_lable_text_color);
	}

	/**
	 * A null view is ignored. Type 0 or search type 9 hides the view, and under search type 15
	 * every type except CIBN_VIP is hidden. Otherwise three switches choose the background, the
	 * colour and the text for the same type. A type that none of the switches covers gets
	 * background 0, colour 0 and empty text, so the final check hides it.
	 */
	public static void applyLabel(TextView textView, int labelType) {
		if (textView == null) {
			return;
		}
		if (labelType == 0 || SearchConfig.isSearchType9()) {
			textView.setVisibility(View.GONE);
			return;
		}
		if (SearchConfig.isSearchType15() && labelType != SourceKind.CIBN_VIP) {
			textView.setVisibility(View.GONE);
			return;
		}
		int bgResId = 0;
		switch (labelType) {
			case SourceKind.LETV_VIP:
			case SourceKind.CIBN_VIP:
			case SourceKind.WASU_VIP:
			case SourceKind.MGTV_VIP:
			case SourceKind.THEATER:
				bgResId = R.drawable.bg_vip_lable;
				break;
			case SourceKind.CHILD:
			case SourceKind.GAG:
			case SourceKind.TRAILER:
			case SourceKind.CIBN:
			case SourceKind.WASU:
			case SourceKind.MGTV:
				bgResId = R.drawable.bg_other_lable;
				break;
			case SourceKind.TOPIC:
				bgResId = R.drawable.bg_topic_lable;
				break;
			case SourceKind.EXCLUSIVE:
			case SourceKind.ORIGINAL:
				bgResId = R.drawable.bg_exclusive_lable;
				break;
		}
		textView.setBackgroundResource(bgResId);
		int textColorId = 0;
		switch (labelType) {
			case SourceKind.LETV_VIP:
			case SourceKind.CIBN_VIP:
			case SourceKind.WASU_VIP:
			case SourceKind.MGTV_VIP:
			case SourceKind.THEATER:
				textColorId = vipTextColor;
				break;
			case SourceKind.CHILD:
			case SourceKind.GAG:
			case SourceKind.TRAILER:
			case SourceKind.CIBN:
			case SourceKind.WASU:
			case SourceKind.MGTV:
			case SourceKind.TOPIC:
			case SourceKind.EXCLUSIVE:
			case SourceKind.ORIGINAL:
				textColorId = otherTextColor;
				break;
		}
		textView.setTextColor(textColorId);
		String label = "";
		switch (labelType) {
			case SourceKind.LETV_VIP:
				label = letvVipLabel;
				break;
			case SourceKind.CIBN_VIP:
				// Under search type 15 this is the only type that can show, and it shows the
				// generic VIP text instead of the source-specific one.
				if (SearchConfig.isSearchType15()) {
					label = vipLabel;
				} else {
					label = cibnVipLabel;
				}
				break;
			case SourceKind.WASU_VIP:
				label = wasuVipLabel;
				break;
			case SourceKind.MGTV_VIP:
				label = mgtvVipLabel;
				break;
			case SourceKind.THEATER:
				// The theater text is reloaded on every call instead of coming from the cache. The
				// variant depends on search type 2, and the result overwrites theaterLabel.
				Resources res = ContextHolder.getContext().getResources();
				if (!(SearchConfig.isSearchType2())) {
					theaterLabel = res.getString(R.string.leso_common_rotate_icon_theater);
				} else {
					theaterLabel = res.getString(R.string.leso_common_rotate_icon_theater_for_letv);
				}
				label = theaterLabel;
				break;
			case SourceKind.CHILD:
				label = childLabel;
				break;
			case SourceKind.GAG:
				label = gagLabel;
				break;
			case SourceKind.TRAILER:
				label = trailerLabel;
				break;
			case SourceKind.CIBN:
				label = cibnLabel;
				break;
			case SourceKind.WASU:
				label = wasuLabel;
				break;
			case SourceKind.MGTV:
				label = mgtvLabel;
				break;
			case SourceKind.TOPIC:
				label = topicLabel;
				break;
			case SourceKind.EXCLUSIVE:
				label = exclusiveLabel;
				break;
			case SourceKind.ORIGINAL:
				label = originalLabel;
				break;
		}
		if (!StringUtils2.isEmpty(label)) {
			textView.setText(label);
			textView.setVisibility(View.VISIBLE);
		} else
			textView.setVisibility(View.GONE);
	}

	/**
	 * Search type 9 makes this true for any input. Otherwise payDateType must be 1021 and
	 * payPlatform must contain the item "542015", as judged by StringUtil.isContainsItem.
	 */
	public static boolean isFreeVip(int payDateType, String payPlatform) {
		return (payDateType == 1021 && StringUtil.isContainsItem(payPlatform, "542015")) || SearchConfig.isSearchType9();
	}
}
