/*
 * Builds the key-value parameters for an ad request; all of the work happens in the constructor,
 * which logs its three arguments and stores them.
 */
package com.letv.sdk.component.http.parameter;

import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.sdk.component.ad.utils.LetvAdUtil;

/**
 * 精准广告投放参数类
 */
public class LetvAdMakerParameter extends LetvBaseCommonParameter {

    private static final long serialVersionUID = -6657449489578981934L;

    private static final String AHL = "ahl";
    private static final String VL = "vl";
    private static final String ATL = "atl";
    private static final String BKS = "bks";

    public LetvAdMakerParameter(String ahl, String vl, String atl) {
        LetvAdUtil.log("AdMakerParameter", "ahl = " + ahl + " vl = " + vl + "  atl = " + atl);
        put(AHL, ahl);
        put(VL, vl);
        put(ATL, atl);
        // The value is the same for every instance, unlike the three caller-supplied values above.
        put(BKS, "2");
    }
}
