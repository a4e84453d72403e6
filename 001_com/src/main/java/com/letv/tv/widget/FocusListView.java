/*
 * A ListView that registers itself as its own item-selection listener, so it can run
 * ViewUtils.setupSelectedView once on the first selection and then pass every selection and
 * nothing-selected event on to a listener set from outside. The overridden
 * setOnItemSelectedListener only stores that outer listener, so the internal one stays registered.
 * getFocusRect wraps ViewUtils.getFocusBounds in a FocusRect for the FocusStateProvider role.
 */
package com.letv.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.letv.core.utils.ViewUtils;
import com.letv.tv.plugin.FocusRect;
import com.letv.tv.plugin.FocusStateProvider;

public class FocusListView extends ListView implements AdapterView.OnItemSelectedListener,
        FocusStateProvider {

    private OnItemSelectedListener itemSelectedListener;
    /**
     * Set by the first onItemSelected call and never cleared, so setupSelectedView runs at most
     * once per instance.
     */
    private boolean selectionReported = false;

    public FocusListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This calls the superclass setter directly, because the override below only stores the
        // listener; calling the override here would leave the list with no listener registered.
        super.setOnItemSelectedListener(this);
    }

    public FocusListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnItemSelectedListener(this);
    }

    @Override
    public final FocusRect getFocusRect() {
        return new FocusRect(ViewUtils.getFocusBounds(this));
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
        // only the first selection is reported
        if (!selectionReported) {
            selectionReported = true;
            ViewUtils.setupSelectedView(adapter, view);
        }

        // The outer listener gets every selection, including the first one, after the one-time
        // setup.
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(adapter, view, position, id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapter) {
        if (itemSelectedListener != null) {
            itemSelectedListener.onNothingSelected(adapter);
        }
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        // The listener is kept here rather than passed to super, so the internal listener from the
        // constructors stays registered and forwards to it.
        this.itemSelectedListener = listener;
    }

}
