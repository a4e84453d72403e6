package com.letv.tv.player.live;

import android.content.Context;

import com.letv.core.log.Logger;
import com.letv.tv.dao.LiveDAO;
import com.letv.tv.model.SportsLiveProgram;
import com.letv.tv.model.SportsLiveProgramList;

/**
 * The sports live programs: one is looked up by its id in the sports list (LiveDAO, type 1, as the
 * player's sports list asks it).
 */
public class SportsManager {
    /**
     * Type 1 and size 1000 match SportsLiveSource's query, so both see the same programs.
     */
    private static final int SPORTS_TYPE = 1;
    private static final int PROGRAM_LIST_SIZE = 1000;
    private final Logger logger = new Logger("SportsManager");
    private final Context context;

    public SportsManager(Context context) {
        this.context = context;
    }

    /** The program of that id, or null when the list has none or can't be had. */
    public SportsLiveProgram getProgram(String programId) {
        try {
            // The whole list is fetched on every lookup; nothing is kept between calls.
            SportsLiveProgramList list = new LiveDAO(context).getSportLivePrograms(SPORTS_TYPE, PROGRAM_LIST_SIZE);
            if (list != null && list.getItems() != null) {
                for (SportsLiveProgram program : list.getItems()) {
                    // A null id or a null entry never matches.
                    if (program != null && programId != null && programId.equals(program.getId())) {
                        return program;
                    }
                }
            }
        } catch (Exception e) {
            // A failure is logged and falls through to null, the same as not found.
            logger.error("getSportLivePrograms " + e);
        }
        return null;
    }
}
