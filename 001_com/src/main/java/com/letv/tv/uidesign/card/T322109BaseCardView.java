/*
 * Abstract base for a family of focusable cards: the constructor inflates whatever layout the
 * subclass returns from getPosterLayoutId and creates a shared focus highlight. updateUi only
 * stores the bound PosterCard in cardData, so subclasses call super first and then read it.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.widget.FocusProcessor;

public abstract class T322109BaseCardView extends BaseCardView implements View.OnFocusChangeListener {
    protected FocusProcessor.ViewFocusHighlight focusHighlight;

    protected PosterCard cardData;

    public T322109BaseCardView(Context context) {
        this(context, null);
    }

    public T322109BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getPosterLayoutId runs during construction, before subclass field initializers, so
        // overrides must return a constant and not rely on subclass state.
        LayoutInflater.from(getContext()).inflate(getPosterLayoutId(), this);

        if (focusHighlight == null) {
            focusHighlight = new FocusProcessor.ViewFocusHighlight(1, false, true);
        }
    }

    @Override
    public void updateUi(Object info, int adapterPosition) {
        cardData = (PosterCard) info;
    }

    protected abstract int getPosterLayoutId();

    @Override
    public boolean needFocusBrode() {
        return false;
    }

    @Override
    public boolean needScale() {
        return false;
    }
}
