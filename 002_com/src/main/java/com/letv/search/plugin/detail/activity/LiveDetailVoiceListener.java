/*
 * Turns a voice command whose type carries a page number into a page switch on the live detail
 * activity's paged grid, ignoring numbers that point outside the existing pages.
 */
package com.letv.search.plugin.detail.activity;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.voice.CustomCommandCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @类名: 
 *       LiveDetailVoiceListener
 * @类路径:
 *       com.letv.search.plugin.detail.activity.LiveDetailVoiceListener
 */
final class LiveDetailVoiceListener implements CustomCommandCallback {

	final LiveDetailActivity activity;
	
	LiveDetailVoiceListener(LiveDetailActivity liveDetailActivity) {
		activity = liveDetailActivity;
	}

	@Override
	public final void onCommand(String type, String value) {
		if (!StringUtils2.isEmpty(type)) {
			activity.liveDetailLogger.info("voice type page,value: " + type + "," + value);
			// Every non-digit is stripped, so a type such as "page 3" becomes "3"; the spoken
			// number is 1-based and is made 0-based below, giving page index 2.
			Pattern p = Pattern.compile("[^0-9]");
			Matcher m = p.matcher(type);
			String num = m.replaceAll("");
			if (!StringUtils2.isEmpty(num)) {
				// Parsing throws when the digits overflow an int, for example more than ten
				// digits, and that case is only printed.
				try {
					int pageIndex = Integer.parseInt(num) - 1;
					// Zero parses to -1 and is ignored, as is any index at or past the grid's page
					// count.
					if (pageIndex >= 0 && activity.gridView != null && activity.gridView.getPageCount() > pageIndex) {
						activity.gridView.setCurrentPage(pageIndex);
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
