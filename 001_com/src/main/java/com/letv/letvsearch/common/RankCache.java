package com.letv.letvsearch.common;

import com.letv.core.exception.NetworkException;
import com.letv.letvsearch.model.AlbumBean;
import com.letv.letvsearch.utils.SearchDataUtils;

import java.io.IOException;
import java.util.HashMap;

/**
 * The hot-search pages' albums by catalog: one request a catalog, type, page and size, kept for
 * the life of the process, so going back to a letter shows it again without a request.
 */
public final class RankCache {
	private static final HashMap<String, AlbumBean> CACHE = new HashMap<String, AlbumBean>();

	private RankCache() {
	}

	/**
	 * The catalog is the letters typed (searchType 0) or any other search text (1); both go to the
	 * search by key. No answer gives null and is not kept; a failed request throws.
	 */
	public static AlbumBean getAlbums(String catalog, String type, int page, int pageSize, int searchType) {
		// For example, searchType 0, catalog "ab", type "1", page 2 and size 20 give
		// "0|ab|1|2|20". The same text under searchType 0 and 1 is kept twice, though the request
		// is the same.
		String key = searchType + "|" + catalog + "|" + type + "|" + page + "|" + pageSize;
		// The lock covers only the map, not the request, so one slow request does not hold up
		// other lookups.
		synchronized (CACHE) {
			if (CACHE.containsKey(key)) {
				return CACHE.get(key);
			}
		}
		AlbumBean albums;
		try {
			albums = SearchDataUtils.getAlbumDataByLetter(catalog, type, page, pageSize);
		} catch (IOException e) {
			throw new NetworkException(e);
		}
		// A missing answer is not kept, so the next call asks again. Entries are never removed.
		if (albums != null) {
			synchronized (CACHE) {
				CACHE.put(key, albums);
			}
		}
		return albums;
	}
}
