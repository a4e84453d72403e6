/*
 * Stand-in for leanback-v17's PresenterSelector (not served): picks the presenter of an item.
 */
package android.support.v17.leanback.widget;

public abstract class PresenterSelector {

    public abstract Presenter getPresenter(Object item);
}
