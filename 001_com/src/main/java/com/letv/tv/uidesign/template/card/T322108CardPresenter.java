/*
 * Builds T322108CardView cards through createCardView and binds a PosterCard to each by handing
 * it, with the given width, to the view's updateUi.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.BaseCardView;
import com.letv.tv.uidesign.card.T322108CardView;

public class T322108CardPresenter extends AbstractCardPresenter {

    @Override
    protected BaseCardView createCardView() {
        return newCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView baseCardView, int width) {
        // The cast routes the call to the typed overload instead of back into this method; a view
        // of another type throws ClassCastException.
        onBindViewHolder(posterCard, (T322108CardView) baseCardView, width);
    }

    private T322108CardPresenter(Context context) {
        super(context);
    }

    public static T322108CardPresenter newInstance(Context context) {
        return new T322108CardPresenter(context);
    }

    /**
     * getContext() comes from the base presenter, which received the newInstance context through
     * super.
     */
    protected T322108CardView newCardView() {
        return new T322108CardView(getContext());
    }

    public void onBindViewHolder(PosterCard posterCard, T322108CardView T322108CardView, int width) {
        T322108CardView.updateUi(posterCard, width);
    }
}
