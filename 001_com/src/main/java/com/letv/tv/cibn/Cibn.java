package com.letv.tv.cibn;

/**
 * The broadcast licence server's answer to a device (its Service element), as CibnVerifier parses it.
 */
public class Cibn {
    private String id;
    /**
     * Null until the parser sets it, so check it before reading the online element.
     */
    private CibnOnline online;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CibnOnline getOnline() {
        return online;
    }

    public void setOnline(CibnOnline online) {
        this.online = online;
    }

    /**
     * The online element: the device id the server knows, its result code and state.
     */
    public static class CibnOnline {
        /**
         * Values are kept as the server's text: codes compare as strings, and a missing element
         * leaves its field null.
         */
        private String deviceId;
        private String resultCode;
        private String state;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
