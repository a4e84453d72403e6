package com.letv.core.stargazer.model;

/**
 * The cashier data part of a VIP promotion, carried as it comes from the promotion API.
 */
public class CashierData {
}
