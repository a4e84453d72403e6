package com.letv.core.stargazer.model;

/**
 * The report part of a VIP promotion, carried as it comes from the promotion API.
 */
public class VipPromotionReport {
}
