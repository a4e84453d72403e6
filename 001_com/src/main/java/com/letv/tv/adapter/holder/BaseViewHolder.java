/*
 * Abstract base for view holders that keeps the item view, the application context from
 * ContextProvider, and a position that stays -1 until setPosition is called. itemView and context
 * are aliases of baseView and applicationContext. Subclasses supply focusIn and focusOut.
 */
package com.letv.tv.adapter.holder;

import android.content.Context;
import android.view.View;

import com.letv.core.utils.ContextProvider;

public abstract class BaseViewHolder {
    protected final View baseView;
    /**
     * -1 means no position has been assigned yet.
     */
    private int mPosition = -1;

    protected final Context applicationContext;

    /** The older holders' names for the same view and context. */
    protected final View itemView;
    protected final Context context;

    protected BaseViewHolder(View baseView) {
        this.applicationContext = ContextProvider.getApplicationContext();
        this.baseView = baseView;
        this.itemView = baseView;
        this.context = applicationContext;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public View getBaseView() {
        return baseView;
    }

    public abstract void focusIn();

    public abstract void focusOut();

}
