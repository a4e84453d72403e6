package com.letv.tv.uidesign.presenter;

/**
 * A readonly {@link PresenterSelector} which returns the same {@link Presenter} for every
 * item.
 */
public final class SinglePresenterSelector extends PresenterSelector {
    private final Presenter mPresenter;

    /**
     * Every item maps to this presenter, whatever item or isFirst is passed.
     */
    public SinglePresenterSelector(Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Presenter getPresenter(Object item, boolean isFirst) {
        return mPresenter;
    }

    @Override
    public Presenter[] getPresenters() {
        // A new one-element array on each call, so callers may change it freely.
        return new Presenter[] {mPresenter};
    }
}
