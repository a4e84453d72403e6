/*
 * Contract for starting and stopping pay-status polling, implemented by ConsumePresenter.
 */
package com.letv.pay.control.presenter.consume;

public interface IConsumePresenter {

    public void consumeProduct();

    public void endConsume();
}
