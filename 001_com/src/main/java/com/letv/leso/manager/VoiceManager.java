package com.letv.leso.manager;

import com.letv.leso.voice.VoiceInputSink;

/**
 * Stand-in for the device's voice engine on the older search board (no recogniser here): it
 * keeps the board's voice panel as the place a session shows, opens and closes sessions on it
 * while the board is in front, and closes an open one when the board leaves the front.
 */
public final class VoiceManager {

    /**
     * State is static and every method is synchronized, so all callers share one session.
     */
    private static VoiceInputSink sink;
    private static boolean resumed;
    private static boolean listening;

    private VoiceManager() {
    }

    public static synchronized void attach(VoiceInputSink voiceSink) {
        sink = voiceSink;
    }

    public static synchronized void resume() {
        resumed = true;
    }

    public static synchronized void pause() {
        resumed = false;
        // Leaving the front closes any open session, and start does nothing until resume.
        stop();
    }

    /** Opens a session on the attached panel, if the board is in front and none is open. */
    public static synchronized void start() {
        // A second start while a session is open does nothing.
        if (resumed && sink != null && !listening) {
            listening = true;
            sink.start();
        }
    }

    public static synchronized void stop() {
        if (listening && sink != null) {
            sink.stop();
        }
        // The flag is cleared even with no panel attached, so a later start can open a session.
        listening = false;
    }
}
