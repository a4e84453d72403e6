/*
 * Adds presenter callbacks for a failed request, carrying status, code and message, and for
 * first-request success.
 */
package com.letv.tv.mvp.presenter;

public interface ISubjectCollectPresenter extends BaseFragmentPresenter {

    void onRequestError(int statusCode, String code, String message);

    void onFirstRequestSuccess();
}
