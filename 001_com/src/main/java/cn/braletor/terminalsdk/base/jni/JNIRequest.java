package cn.braletor.terminalsdk.base.jni;

import cn.braletor.terminalsdk.base.CibnBase;

/**
 * Direct calls into the native part.
 */
public class JNIRequest {
    private static volatile JNIRequest instance;

    /**
     * The same double-checked singleton as in TerminalsSdk.
     */
    public static JNIRequest getInstance() {
        if (instance == null) {
            synchronized (JNIRequest.class) {
                if (instance == null) {
                    instance = new JNIRequest();
                }
            }
        }
        return instance;
    }

    public void openSdkState() {
        JNIInterface.getInstance().openSdkState();
    }

    /** the native part's version */
    public String comcaMgmtGetSover() {
        // Passes CibnBase.handleId, so the answer depends on that handle having been set.
        return JNIInterface.getInstance().comcaMgmtGetSover(CibnBase.handleId);
    }
}
