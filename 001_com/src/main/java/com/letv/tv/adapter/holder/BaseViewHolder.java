package com.letv.tv.adapter.holder;

import android.content.Context;
import android.view.View;

import com.letv.core.utils.ContextProvider;

/**
 * Base for holders that track their own position and react to focus; position stays -1 until
 * setPosition is called.
 */
public abstract class BaseViewHolder {
    protected final View baseView;
    private int mPosition = -1;

    protected final Context applicationContext;

    protected BaseViewHolder(View baseView) {
        // The application context is held instead of the view's context.
        this.applicationContext = ContextProvider.getApplicationContext();
        this.baseView = baseView;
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
