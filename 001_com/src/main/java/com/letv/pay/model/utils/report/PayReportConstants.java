/*
 * Holds string constants for pay reporting. All values are Strings, matching the String parameters
 * of PayReportInterface.
 */
package com.letv.pay.model.utils.report;

public class PayReportConstants {

    /**
     * ACTION_SUC and AC_0 share the value "0", so a comparison by value cannot tell them apart.
     */
    public static final String ACTION_SUC = "0";
    public static final String PAGE_RECHARGE = "recharge";
    public static final String PAGE_ONE = "1";
    public static final String AC_0 = "0";

    /**
     * Each PG_ID_ constant holds exactly the digits in its own name, so a renamed constant must
     * keep its value in step.
     */
    public static final String PG_ID_1000601 = "1000601";
    /**
     * AC_5 holds "5" and AC_0 holds "0", the digits after the AC_ prefix.
     */
    public static final String AC_5 = "5";

    public static final String PG_ID_1000603 = "1000603";
    public static final String PG_ID_1000604 = "1000604";
    public static final String PG_ID_1000606 = "1000606";
    public static final String PG_ID_1000607 = "1000607";
    public static final String PG_ID_1000613 = "1000613";
    public static final String PG_ID_1000616 = "1000616";

    public static final String PG_ID_1000623 = "1000623";
    public static final String PG_ID_1000629 = "1000629";
    public static final String PG_ID_1000630 = "1000630";
    public static final String PG_ID_1000631 = "1000631";

    public static final String PG_ID_1000916 = "1000916";
    public static final String PG_ID_1000917 = "1000917";
    public static final String PG_ID_1000918 = "1000918";
    public static final String PG_ID_1000919 = "1000919";
    public static final String PG_ID_1000920 = "1000920";

    public static final String PG_ID_1000942 = "1000942";
    public static final String PG_ID_1000943 = "1000943";
    public static final String PG_ID_1000944 = "1000944";
    public static final String PG_ID_1000945 = "1000945";

}
