package com.letv.letvsearch.util;

import com.letv.letvsearch.model.AlbumDataBean;

import java.util.List;

/** The click report's list of the shown albums: their ids, comma-separated. */
public final class ReportHelper {
	private static final ReportHelper INSTANCE = new ReportHelper();

	private ReportHelper() {
	}

	public static ReportHelper getInstance() {
		return INSTANCE;
	}

	public static String buildAlbumIds(List<AlbumDataBean> albums) {
		StringBuilder ids = new StringBuilder();
		// A null list gives the empty string, the same as an empty list.
		if (albums != null) {
			for (AlbumDataBean album : albums) {
				// The comma goes before every id except the first, so ids 1, 2 and 3 give "1,2,3".
				if (ids.length() != 0) {
					ids.append(',');
				}
				ids.append(album.aid);
			}
		}
		return ids.toString();
	}
}
