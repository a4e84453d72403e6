/*
 * Builds T2114CardView cards through createCardView and binds a PosterCard to each by passing it
 * and the width to the view's updateUi.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.BaseCardView;
import com.letv.tv.uidesign.card.T2114CardView;

public class T2114CardPresenter extends AbstractCardPresenter {

    @Override
    protected BaseCardView createCardView() {
        return newCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView baseCardView, int width) {
        // Casting selects the typed overload instead of this method; views not built by
        // newCardView fail the cast with ClassCastException.
        onBindViewHolder(posterCard, (T2114CardView) baseCardView, width);
    }

    private T2114CardPresenter(Context context) {
        super(context);
    }

    public static T2114CardPresenter newInstance(Context context) {
        return new T2114CardPresenter(context);
    }

    /**
     * getContext() comes from the base presenter, which received the newInstance context through
     * super.
     */
    protected T2114CardView newCardView() {
        return new T2114CardView(getContext());
    }

    public void onBindViewHolder(PosterCard posterCard, T2114CardView T2114CardView, int width) {
        T2114CardView.updateUi(posterCard, width);
    }
}
