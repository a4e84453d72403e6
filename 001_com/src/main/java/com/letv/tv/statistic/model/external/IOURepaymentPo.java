package com.letv.tv.statistic.model.external;

/**
 * 存在贷欠费. 页面之间跳转用到的中间参数.
 */
public class IOURepaymentPo extends BaseExternalPo {
}
