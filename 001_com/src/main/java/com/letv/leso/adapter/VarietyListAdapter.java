package com.letv.leso.adapter;

import android.content.Context;

/**
 * The issues of a variety show on the older detail page's set tab, which the tab filters by month.
 */
public abstract class VarietyListAdapter extends EpisodeAdapter {

    /**
     * Only a common type for the two variety adapters; it adds no behaviour.
     */
    protected VarietyListAdapter(Context context) {
        super(context);
    }
}
