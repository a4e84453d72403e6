package com.letv.pay.control.states;

/**
 * 处理当前交易状态的抽象接口类
 * 
 */
public interface IPayState {
    /**
     * 在当前状态下进行业务处理，并转到下个状态
     */
    public void handle();
 
    /**
     * 在当前状态下进行取消操作
     */
    public void cancle();
}
