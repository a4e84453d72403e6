package com.letv.tv.player.data;

import android.content.Context;

import com.letv.tv.dao.LiveDAO;
import com.letv.tv.model.SportsLiveProgram;
import com.letv.tv.model.SportsLiveProgramList;

/** The sports live programmes, as the live list asks for them (type 1); blocking, off the main thread. */
public class SportsLiveSource {
	private final Context context;

	public SportsLiveSource(Context context) {
		this.context = context;
	}

	/** The programme with this id, or null when the list has none or could not be had. */
	public SportsLiveProgram getProgram(String id) {
		try {
			// Only the first 1000 programmes of type 1 are searched; an id further down, or a null
			// id, gives null.
			SportsLiveProgramList list = new LiveDAO(context).getSportLivePrograms(1, 1000);
			if (list != null && list.getItems() != null) {
				for (SportsLiveProgram program : list.getItems()) {
					if (program != null && id != null && id.equals(program.getId())) {
						return program;
					}
				}
			}
		} catch (Exception e) {
			// Any failure gives null, the same as not found.
			return null;
		}
		return null;
	}
}
