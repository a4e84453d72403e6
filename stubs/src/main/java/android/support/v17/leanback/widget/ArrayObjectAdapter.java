/*
 * Stand-in for leanback-v17's ArrayObjectAdapter (not served): items kept in an ArrayList.
 */
package android.support.v17.leanback.widget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ArrayObjectAdapter extends ObjectAdapter {

    private final List<Object> items = new ArrayList<Object>();

    public ArrayObjectAdapter(PresenterSelector presenterSelector) {
        super(presenterSelector);
    }

    public ArrayObjectAdapter(Presenter presenter) {
        super(presenter);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    public void add(Object item) {
        items.add(item);
        // The real adapter notifies an inserted range instead.
        notifyChanged();
    }

    public void addAll(int index, Collection items) {
        this.items.addAll(index, items);
        notifyChanged();
    }
}
