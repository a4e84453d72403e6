/*
 * Implements IPayEntry by starting the PayTransactionManager flow for both pay and payVip, so
 * those two entries behave the same here; exchange and recharge have empty bodies.
 */
package com.letv.pay.control;

public class DefaultPayEntry implements IPayEntry {
    private final PayTransactionManager payTransactionManager;

    public DefaultPayEntry() {
        payTransactionManager = PayTransactionManager.getInstance();
    }

    @Override
    public void pay() {
        payTransactionManager.startTransition();
    }

    @Override
    public void exchange() {

    }

    @Override
    public void payVip() {
        payTransactionManager.startTransition();
    }

    @Override
    public void recharge() {

    }
}
