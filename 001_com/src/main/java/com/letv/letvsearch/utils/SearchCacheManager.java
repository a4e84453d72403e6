package com.letv.letvsearch.utils;

import android.content.Context;

import com.letv.core.exception.DataException;
import com.letv.leso.model.RecommendAlbum;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The hot search's rank lists (film, TV, cartoon, variety, guess), asked for once and kept for the
 * app's run.
 */
public final class SearchCacheManager {
	/**
	 * This field is guarded by the class lock of loadRankAlbums, so concurrent first calls send
	 * only one request.
	 */
	private static HashMap<String, ArrayList<RecommendAlbum>> sRankAlbums;

	private SearchCacheManager() {
	}

	/** The lists, or null when the server gave none; a failed request throws. */
	public static synchronized HashMap<String, ArrayList<RecommendAlbum>> loadRankAlbums(Context context) {
		// Only a non-null answer is kept. After a null answer, the next call asks again.
		if (sRankAlbums == null) {
			try {
				sRankAlbums = SearchDataUtils.getHotAlbumFromRecommend(context);
			} catch (java.io.IOException e) {
				// The IOException becomes a DataException. The field stays null, so the next call
				// tries again.
				throw new DataException(e.getMessage());
			}
		}
		return sRankAlbums;
	}
}
