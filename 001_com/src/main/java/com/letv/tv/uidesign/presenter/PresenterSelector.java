/*
 * Picks a Presenter per item; the one-argument lookup passes isFirst as true.
 */
package com.letv.tv.uidesign.presenter;

public abstract class PresenterSelector {

    public Presenter getPresenter(Object item) {
        return getPresenter(item, true);
    }

    public abstract Presenter getPresenter(Object item, boolean isFirst);

    public Presenter[] getPresenters() {
        return null;
    }

}
