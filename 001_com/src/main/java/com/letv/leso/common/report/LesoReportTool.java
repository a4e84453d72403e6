/*
 * Holds the process-wide report settings that the report builders read: the channel (ch), the p3
 * terminal code, and a flag telling whether the search was started from outside. Either init or
 * initFromOut sets the p3 code, and only init sets the channel; until then, both values are null.
 */
package com.letv.leso.common.report;

import com.letv.leso.common.jump.LesoCommonJumpUtils;
import com.letv.leso.common.tools.ParamManager;
import com.letv.leso.common.tools.ResourceManager;

public class LesoReportTool {

    public static final String LECHILD_TERMINAL_APP = "-";

    public static final String P3_CODE_LESO = "001";

    public static final String P3_CODE_TV = "002";

    public static final String P3_CODE_DESK = "003";

    public static final String P3_CODE_SDK = "004";

    public static final String P3_CODE_LECHILD = "005";

    /**
     * Set only by init; initFromOut leaves it unchanged.
     */
    private static String sAppCh;
    private static String sP3Code;

    private static boolean isFromOutFlag = false;

    private static String pCode;

    /**
     * In child-search mode the given channel is replaced by "-"; the p3 code then follows the
     * current from-type.
     */
    public static void init(String appCh) {
        if(ResourceManager.isLechildSearch()) {
            sAppCh = LECHILD_TERMINAL_APP;
        } else {
            sAppCh = appCh;
        }
        setFromOutFlag(false);
        setP3Code(getP3CodeByFrom());
    }

    /**
     * Takes the p3 code directly from the caller's terminal type and leaves the channel as it was.
     */
    public static void initFromOut(String terminalType) {
        setFromOutFlag(true);
        setP3Code(terminalType);
    }

    // Maps the caller's from-type to the p3 terminal code
    public static String getP3CodeByFrom() {
        // Example: from-type 2 gives "002", 9 gives "005", and 5 or any other value gives "001".
        String p3Code;
        switch (LesoCommonJumpUtils.getFromType()) {
            case 2:
                p3Code = LesoReportTool.P3_CODE_TV;
                break;
            case 5:
                p3Code = LesoReportTool.P3_CODE_LESO;
                break;
            case 9:
                p3Code = LesoReportTool.P3_CODE_LECHILD;
                break;
            default:
                p3Code = LesoReportTool.P3_CODE_LESO;
                break;
        }
        return p3Code;
    }

    public static void setP3Code(String p3Code) {
        sP3Code = p3Code;
    }

    public static String getP3Code() {
        return sP3Code;
    }

    public static String getAppCh() {
        return sAppCh;
    }

    public static boolean isFromOutFlag () {
        return isFromOutFlag;
    }

    public static void setFromOutFlag(boolean flag) {
        isFromOutFlag = flag;
    }
    /**
     * Read from ParamManager on each call rather than stored here.
     */
    public static String getPcode() {
        return ParamManager.getPcode();
    }
}
