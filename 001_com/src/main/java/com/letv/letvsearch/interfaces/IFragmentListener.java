package com.letv.letvsearch.interfaces;

import android.app.Fragment;
import android.content.Context;
import android.view.View;

import com.letv.letvsearch.model.ShortVideoModel;
import com.letv.letvsearch.model.VideoModel;

/**
 * Callbacks from search fragments to their host: background, reporting, focus exit and result
 * clicks.
 */
public interface IFragmentListener {
	/**
	 * Set background
	 * 
	 * @param view
	 */
	void setBackground(View view);

	/**
	 * Totals report categories and user log
	 * 
	 * @param keyword
	 * @param resultCount
	 * @param position
	 * @param categoryForReport
	 * @param aid
	 * @param relWord
	 */
	void countReport(Context context, String keyword, int resultCount, int position, String categoryForReport,
			String relWord, String aid, int position2, String src);

	/**
	 * Fragment focus exit
	 * 
	 * @param last
	 */
	void onExit(Fragment last);

	/**
	 * Search result item is clicked Response
	 * 
	 * @param isfromdesktop
	 * @param categoryName
	 *            : Category name
	 * @param video
	 *            : VideoModel data
	 * @param fragment
	 *            : the old fragment
	 */
	void onItemClick(boolean isfromdesktop, String categoryName, boolean isVideo, VideoModel video,
			ShortVideoModel shortVideoModel, Fragment fragment);
}
