package com.letv.leso.util;

import com.letv.core.log.Logger;

/**
 * Follows one search session of the older search screens: when it started and what the user did
 * before a video played (keys typed, results and recommendations clicked, category switches,
 * similar searches), and logs that path when playback starts.
 */
public final class PlayController {

    private static final PlayController INSTANCE = new PlayController();

    private final Logger logger = new Logger("PlayController");
    /**
     * Boxed so that null means unset. start() fills it only when missing, so a time given through
     * setStartTime before start() is kept.
     */
    private Long startTime;
    private boolean started;
    private final StringBuilder actions = new StringBuilder();

    private PlayController() {
    }

    public static PlayController getInstance() {
        return INSTANCE;
    }

    public synchronized void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    /** A new session: the actions recorded so far are dropped. */
    public synchronized void start() {
        started = true;
        // Actions of an earlier session that never reached playback are dropped here.
        actions.setLength(0);
        if (startTime == null) {
            startTime = System.currentTimeMillis();
        }
    }

    public void onKeyInput() {
        record("key");
    }

    public void onResultClick() {
        record("result");
    }

    public void onRecommendClick() {
        record("recommend");
    }

    public void onCategorySwitch() {
        record("category");
    }

    public void onSearchSimilarStarted() {
        record("similar");
    }

    /** Logs the session's path and its time to play; the session ends there. */
    public synchronized void notifyPlayStarted() {
        // Only a started session with a time is logged; the reset below runs either way.
        if (started && startTime != null) {
            logger.info("play after " + (System.currentTimeMillis() - startTime) + " ms: " + actions);
        }
        started = false;
        startTime = null;
        actions.setLength(0);
    }

    private synchronized void record(String action) {
        if (started) {
            // Actions are joined with commas, e.g. "key,key,result".
            actions.append(actions.length() == 0 ? "" : ",").append(action);
        }
    }
}
