package com.letv.pay.control;

/**
 * description: 支付行为接入，提供所有的支付入口，根据不同的支付入口提前生成order、启动相应的流转流程
 */
public interface IPayEntry {
    /**支付影片*/
    void pay();
    /**兑换影片*/
    void exchange();
    /**支付VIP*/
    void payVip();
    /** 充值*/
    void recharge();
}
