/*
 * Builds an ad request's parameters directly in the constructor. The three given values go under
 * the keys ahl, vl and atl, and bks is set to the constant "2".
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.log.Logger;

public class AdMakerParameter extends LetvBaseCommonParameter {
    private static final long serialVersionUID = -6657449489578981934L;
    private static final String AHL = "ahl";
    private static final String VL = "vl";
    private static final String ATL = "atl";
    private static final String BKS = "bks";
    public AdMakerParameter(String ahl, String vl, String atl) {
        // Logs all three inputs before storing them, so every instance produces one log line.
        Logger.print("AdMakerParameter","ahl = " + ahl + " vl = " + vl + "  atl = " + atl);
        put(AHL, ahl);
        put(VL, vl);
        put(ATL, atl);
        put(BKS, "2");
    }
}
