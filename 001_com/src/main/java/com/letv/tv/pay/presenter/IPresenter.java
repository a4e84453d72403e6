/*
 * Contract for presenters that are released through one teardown call.
 */
package com.letv.tv.pay.presenter;

public interface IPresenter {

    void destroyLogic();
}
