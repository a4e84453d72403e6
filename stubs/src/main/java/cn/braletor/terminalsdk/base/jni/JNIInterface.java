package cn.braletor.terminalsdk.base.jni;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the terminal SDK's native library (JNI) and the CIBN terminal and licence (AMS)
 * servers behind it, which can't be had. It keeps the start-up settings, registers the device
 * from them, and the licence server always refuses this terminal.
 */
public class JNIInterface {
    /** the licence server's refusal: not authorised, level 2 (the app must close) */
    static final int AMS_REFUSED = 4004;
    private static final JNIInterface instance = new JNIInterface();
    private JSONObject config;
    private long handle;
    private boolean open;

    public static JNIInterface getInstance() {
        return instance;
    }

    public void openSdkState() {
        open = true;
    }

    public synchronized long InitJNI(long handle, String config, int length) {
        this.config = JSON.parseObject(config);
        this.handle = handle != 0 ? handle : this.handle + 1;
        return this.handle;
    }

    public String comcaMgmtGetSover(long handle) {
        return handle != 0 && handle == this.handle ? "stand-in" : null;
    }

    /** answer of a request; null when there is none */
    public synchronized String request(long handle, String method, Object... args) {
        if (!open || handle == 0 || handle != this.handle || config == null) {
            return null;
        }
        JSONObject answer = new JSONObject();
        if ("comcaDeviceAuth".equals(method)) {
            answer.put("code", 0);
            answer.put("devId", config.getString("devId"));
        } else if ("comcaAmsAuth".equals(method)) {
            answer.put("code", AMS_REFUSED);
            answer.put("level", 2);
            answer.put("message", "本终端未获授权，无法使用");
        } else {
            return null;
        }
        return answer.toJSONString();
    }
}
