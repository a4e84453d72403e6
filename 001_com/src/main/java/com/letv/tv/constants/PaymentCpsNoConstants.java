/*
 * Two fixed sixteen-digit string tags, one for each screen named by its constant.
 */
package com.letv.tv.constants;

public class PaymentCpsNoConstants {
    /** 支付渠道标记 */
    public static final String DETAIL_C_PAGE = "4477074063438581";
    public static final String DETAIL_PLAYER = "9212908925071110";
}
