/*
 * Stand-in for leanback-v17's ObjectAdapter (not served): a list of items with the presenter
 * selector that shows them, and the observer that ItemBridgeAdapter registers.
 */
package android.support.v17.leanback.widget;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectAdapter {

    /**
     * This only hears whole changes, where the real observer also hears item ranges.
     */
    interface Observer {
        void onChanged();
    }

    private final PresenterSelector presenterSelector;
    private final List<Observer> observers = new ArrayList<Observer>();

    ObjectAdapter(PresenterSelector presenterSelector) {
        this.presenterSelector = presenterSelector;
    }

    ObjectAdapter(final Presenter presenter) {
        this(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object item) {
                return presenter;
            }
        });
    }

    public final Presenter getPresenter(Object item) {
        return presenterSelector.getPresenter(item);
    }

    public abstract int size();

    public abstract Object get(int position);

    void registerObserver(Observer observer) {
        observers.add(observer);
    }

    protected final void notifyChanged() {
        for (Observer observer : observers) {
            observer.onChanged();
        }
    }
}
