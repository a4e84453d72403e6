/*
 * Lets a presenter receive the fragment's view-creation, resume, view-destruction and destroy
 * callbacks.
 */
package com.letv.tv.mvp.presenter;

public interface BaseFragmentPresenter {

    void onCreateView();

    void onResume();

    void onDestroyView();

    void onDestroy();
}
