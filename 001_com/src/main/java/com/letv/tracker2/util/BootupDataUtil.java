package com.letv.tracker2.util;

import com.letv.tracker2.msg.RequestBuilder;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Sequence numbers of the messages sent since boot: one over all messages (dvc_seq_gl) and one per
 * message kind (dvc_seq_mt), with the boot's start id (dvc_sid). Each get...Number call takes the
 * next number. The counters are device-wide only when the EUI agnes service counts for all apps
 * (dvc_seq_valid).
 */
public final class BootupDataUtil {

    /**
     * The counters live only in static memory, so they restart with each process. The first call
     * to each getter returns 1.
     */
    private static final AtomicLong sBootUpNumber = new AtomicLong();
    private static final AtomicLong sAppEventNumber = new AtomicLong();
    private static final AtomicLong sVideoPlayNumber = new AtomicLong();
    private static final AtomicLong sAppEvtMsgNumber = new AtomicLong();
    private static final AtomicLong sAppPlayMsgNumber = new AtomicLong();
    /**
     * This is volatile so a value set on one thread is seen on others without locking.
     */
    private static volatile boolean sGlobalCounterValid;

    private BootupDataUtil() {
    }

    public static String getBootUpId() {
        return RequestBuilder.getStartId();
    }

    public static long getBootUpNumber() {
        // incrementAndGet is atomic, so two threads never receive the same number.
        return sBootUpNumber.incrementAndGet();
    }

    public static long getAppEventNumber() {
        return sAppEventNumber.incrementAndGet();
    }

    public static long getVideoPlayNumber() {
        return sVideoPlayNumber.incrementAndGet();
    }

    public static long getAppEvtMsgNumber() {
        return sAppEvtMsgNumber.incrementAndGet();
    }

    public static long getAppPlayMsg() {
        return sAppPlayMsgNumber.incrementAndGet();
    }

    /**
     * Returns the text "true" or "false". It stays "false" until setGlobalCounterValid(true) is
     * called.
     */
    public static String isGlobalCounterValid() {
        return String.valueOf(sGlobalCounterValid);
    }

    public static void setGlobalCounterValid(boolean valid) {
        sGlobalCounterValid = valid;
    }
}
