package com.letv.tv.player.live;

import android.content.Context;

import com.letv.core.log.Logger;
import com.letv.tv.dao.LiveDAO;
import com.letv.tv.model.GeneralLiveProgram;
import com.letv.tv.model.GeneralLiveProgramList;

/**
 * The general (non-sports) live programs: one is looked up by its id in the live list (LiveDAO).
 */
public class GeneralLiveManager {
    /**
     * A program beyond the first 1000 in the list is never found.
     */
    private static final int PROGRAM_LIST_SIZE = 1000;
    private final Logger logger = new Logger("GeneralLiveManager");
    private final Context context;

    public GeneralLiveManager(Context context) {
        this.context = context;
    }

    /** The program of that id, or null when the list has none or can't be had. */
    public GeneralLiveProgram getProgram(String programId) {
        try {
            // The whole list is fetched on every lookup; nothing is kept between calls.
            GeneralLiveProgramList list = new LiveDAO(context).getGeneralLivePrograms(PROGRAM_LIST_SIZE);
            if (list != null && list.getProgram() != null) {
                for (GeneralLiveProgram program : list.getProgram()) {
                    // A null id or a null entry never matches.
                    if (program != null && programId != null && programId.equals(program.getId())) {
                        return program;
                    }
                }
            }
        } catch (Exception e) {
            // A failure is logged and falls through to null, the same as not found.
            logger.error("getGeneralLivePrograms " + e);
        }
        return null;
    }
}
