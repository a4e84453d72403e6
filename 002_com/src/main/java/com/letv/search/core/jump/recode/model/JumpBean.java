package com.letv.search.core.jump.recode.model;

/**
 * A jump rule as the search server sends it: {"type":2,"value":{...},"extend":{...}}. The value
 * object is kept as its JSON text.
 */
public class JumpBean {
    /**
     * 0 when never set.
     */
    private int type;
    /**
     * Text rather than an object, so each jump type can read its own fields from it.
     */
    private String value;
    private ExtendBean extend;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    @Override
    public String toString() {
        // value is printed in full as its JSON text.
        return "JumpBean{type=" + type + ", value=" + value + ", extend=" + extend + "}";
    }

    /**
     * Target of an external (41) or model (141) jump: the app, how its intent is made and the
     * lowest version that takes it.
     */
    public static class ExtendBean {
        private String action;
        private String appName;
        private String appPackageName;
        private String fromExt;
        private int isParse;
        private int launchMode;
        /**
         * Compared with the installed versionCode; when never set it stays 0, and any installed
         * version passes.
         */
        private int minVersionCode;
        private int model;
        private int transferType;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getAppPackageName() {
            return appPackageName;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }

        public String getFromExt() {
            return fromExt;
        }

        public void setFromExt(String fromExt) {
            this.fromExt = fromExt;
        }

        public int getIsParse() {
            return isParse;
        }

        public void setIsParse(int isParse) {
            this.isParse = isParse;
        }

        public int getLaunchMode() {
            return launchMode;
        }

        public void setLaunchMode(int launchMode) {
            this.launchMode = launchMode;
        }

        public int getMinVersionCode() {
            return minVersionCode;
        }

        public void setMinVersionCode(int minVersionCode) {
            this.minVersionCode = minVersionCode;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public int getTransferType() {
            return transferType;
        }

        public void setTransferType(int transferType) {
            this.transferType = transferType;
        }

        @Override
        public String toString() {
            // Only the fields that decide where the intent goes and whether it may go are printed.
            return "ExtendBean{action=" + action + ", appPackageName=" + appPackageName + ", launchMode=" + launchMode
                    + ", minVersionCode=" + minVersionCode + "}";
        }
    }
}
