package com.letv.tv.uidesign.adapter;

import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.presenter.PresenterSelector;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An {@link AbstractDataAdapter} over an ArrayList; each change is reported to the observers.
 */
public class ArrayListDataAdapter extends AbstractDataAdapter {

    private final ArrayList<Object> mItems = new ArrayList<>();

    public ArrayListDataAdapter() {
        super();
    }

    public ArrayListDataAdapter(Presenter presenter) {
        super(presenter);
    }

    public ArrayListDataAdapter(PresenterSelector presenterSelector) {
        super(presenterSelector);
    }

    @Override
    public int size() {
        return mItems.size();
    }

    @Override
    public Object get(int position) {
        return mItems.get(position);
    }

    public int indexOf(Object item) {
        return mItems.indexOf(item);
    }

    public void add(Object item) {
        // Appends at the end and notifies at that index.
        add(mItems.size(), item);
    }

    public void add(int index, Object item) {
        mItems.add(index, item);
        // The notice goes out after the list has changed, so observers read the new contents.
        notifyItemRangeInserted2(index, 1);
    }

    public void addAll(int index, Collection items) {
        // A null or empty collection changes nothing and sends no notice.
        if (items == null || items.isEmpty()) {
            return;
        }
        mItems.addAll(index, items);
        notifyItemRangeInserted2(index, items.size());
    }

    public void addAll(Collection items) {
        addAll(mItems.size(), items);
    }

    public boolean remove(Object item) {
        // Only the first equal item is removed.
        int index = mItems.indexOf(item);
        if (index >= 0) {
            // Removes by index, not by object, so the removed slot is exactly the one reported.
            mItems.remove(index);
            notifyItemRangeRemoved2(index, 1);
        }
        return index >= 0;
    }

    public void replace(int position, Object item) {
        mItems.set(position, item);
        // A same-slot swap is reported as a change, not as a removal plus an insertion.
        notifyItemRangeChanged(position, 1);
    }

    @Override
    public void clear() {
        int itemCount = mItems.size();
        // An empty list sends no removal notice.
        if (itemCount == 0) {
            return;
        }
        mItems.clear();
        notifyItemRangeRemoved2(0, itemCount);
    }
}
