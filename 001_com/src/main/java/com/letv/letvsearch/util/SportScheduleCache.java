package com.letv.letvsearch.util;

import com.letv.letvsearch.model.AlbumDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A sport's next games as its result shows them: start time and name of the first two games the
 * search put in {@link SportUtils}, by sport name.
 */
public final class SportScheduleCache {
	private SportScheduleCache() {
	}

	/**
	 * The map is rebuilt on each call, so a change in SportUtils shows on the next call.
	 */
	public static HashMap<String, ArrayList<String>> getSchedules() {
		HashMap<String, ArrayList<String>> schedules = new HashMap<String, ArrayList<String>>();
		for (Map.Entry<String, ArrayList<AlbumDataBean>> entry : SportUtils.getSportAlbums().entrySet()) {
			ArrayList<String> schedule = new ArrayList<String>();
			if (entry.getValue() != null) {
				for (AlbumDataBean game : entry.getValue()) {
					// Each game adds two entries, so four ends the list after the second game:
					// [time1, name1, time2, name2].
					if (schedule.size() == 4) {
						break;
					}
					schedule.add(game.displayStartTime);
					schedule.add(game.name);
				}
			}
			// A sport whose game list is null still gets an empty schedule.
			schedules.put(entry.getKey(), schedule);
		}
		return schedules;
	}
}
