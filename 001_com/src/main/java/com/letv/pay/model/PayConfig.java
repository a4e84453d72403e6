package com.letv.pay.model;

/**
 * The pay module's settings, given once by PayUtils.init.
 */
public class PayConfig {
    /**
     * This is null until init runs, and init may also set it to null.
     */
    private static PayConstants.VersionType sVersionType;
    /**
     * It starts as an empty model, so getCommonParams never returns null.
     */
    private static CommonParamModel sCommonParams = new CommonParamModel();

    public static void init(PayConstants.VersionType versionType, CommonParamModel commonParams) {
        sVersionType = versionType;
        // A null model keeps the one already held rather than clearing it.
        if (commonParams != null) {
            sCommonParams = commonParams;
        }
    }

    public static PayConstants.VersionType getVersionType() {
        return sVersionType;
    }

    public static CommonParamModel getCommonParams() {
        return sCommonParams;
    }
}
