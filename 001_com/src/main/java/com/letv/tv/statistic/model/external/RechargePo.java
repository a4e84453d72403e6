/*
 * Recharge external-link object that adds nothing to the base fields.
 */
package com.letv.tv.statistic.model.external;

/**
 * 说明: 充值外链PO
 */
public class RechargePo extends BaseExternalPo {
    private static final long serialVersionUID = 1L;

}
