package cn.braletor.terminalsdk;

import android.content.Context;

import cn.braletor.terminalsdk.base.CibnBase;

/**
 * Entry of the terminal SDK for the host app: starts device registration and the licence check.
 */
public class TerminalsSdk {
    /** terminal type of a TV set */
    static final int TERM_TYPE_TV = 1;
    private static volatile TerminalsSdk instance;

    /**
     * Double-checked locking; the volatile field makes other threads see a fully built instance.
     */
    public static TerminalsSdk getInstance() {
        if (instance == null) {
            synchronized (TerminalsSdk.class) {
                if (instance == null) {
                    instance = new TerminalsSdk();
                }
            }
        }
        return instance;
    }

    /**
     * channel: the host's channel code, which the licence server matches against its channel list.
     */
    public void init(Context context, String channel) {
        // Always registers as a TV terminal; the channel is passed on unchanged.
        CibnBase.getInstance().init(context, "", channel, TERM_TYPE_TV);
    }
}
