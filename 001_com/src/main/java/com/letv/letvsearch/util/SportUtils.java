package com.letv.letvsearch.util;

import com.letv.letvsearch.model.AlbumDataBean;

import java.util.ArrayList;
import java.util.HashMap;

/** The sports that a search found, by name: their games (albums), for the sport page. */
public final class SportUtils {
	/**
	 * There is one map for the whole process. It is handed out as is and is not synchronized, so
	 * callers change it directly.
	 */
	private static final HashMap<String, ArrayList<AlbumDataBean>> SPORT_ALBUMS = new HashMap<String, ArrayList<AlbumDataBean>>();

	private SportUtils() {
	}

	/** The games by sport name; the search puts a sport's games here before it opens its page. */
	public static HashMap<String, ArrayList<AlbumDataBean>> getSportAlbums() {
		return SPORT_ALBUMS;
	}

	/** The heading of a sport's games: the first game's sport title, else the sport's name. */
	public static String getTitle(String sportName) {
		ArrayList<AlbumDataBean> albums = SPORT_ALBUMS.get(sportName);
		if (albums != null) {
			for (AlbumDataBean album : albums) {
				// Null games and empty titles are skipped, so a later game's title can still be
				// used.
				if (album != null && album.sportTitle != null && album.sportTitle.length() != 0) {
					return album.sportTitle;
				}
			}
		}
		// The name is also returned when the sport is absent or when none of its games has a
		// title.
		return sportName;
	}
}
