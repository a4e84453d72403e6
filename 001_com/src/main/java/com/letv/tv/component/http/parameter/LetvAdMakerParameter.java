/*
 * Builds the query parameters for an ad-maker request. The constructor logs the three sizes and
 * stores the ad height, video height and ad width under short keys, then adds a fixed bks value.
 */
package com.letv.tv.component.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.tv.component.ad.utils.LetvAdUtil;

public class LetvAdMakerParameter extends LetvBaseParameter {

    private static final long serialVersionUID = -6657449489578981934L;
    private static final String AHL = "ahl";// * ahl:广告高度
    private static final String VL = "vl";// * vl : 视频高度
    private static final String ATL = "atl";// * atl:广告宽度
    private static final String BKS = "bks";

    public LetvAdMakerParameter(String ad_height, String video_height, String ad_width) {
        LetvAdUtil.log("AdMakerParameter", "ahl = " + ad_height + " vl = " + video_height + "  atl = " + ad_width);
        put(AHL, ad_height);
        put(VL, video_height);
        put(ATL, ad_width);
        // bks is always the literal "2", whatever the constructor receives.
        put(BKS, "2");
    }

}
