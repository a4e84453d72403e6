/*
 * Builds T010636CardView cards through createCardView and binds a PosterCard to each by handing
 * it, with the given width, to the view's updateUi.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.BaseCardView;
import com.letv.tv.uidesign.card.T010636CardView;

public class T010636CardPresenter extends AbstractCardPresenter {

    @Override
    protected BaseCardView createCardView() {
        return newCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView baseCardView, int width) {
        // Casting makes the call resolve to the typed overload rather than to this method; a view
        // not made by this presenter fails the cast.
        onBindViewHolder(posterCard, (T010636CardView) baseCardView, width);
    }

    private T010636CardPresenter(Context context) {
        super(context);
    }

    public static T010636CardPresenter newInstance(Context context) {
        return new T010636CardPresenter(context);
    }

    /**
     * getContext() comes from the base presenter, which received the newInstance context through
     * super.
     */
    protected T010636CardView newCardView() {
        return new T010636CardView(getContext());
    }

    public void onBindViewHolder(PosterCard posterCard, T010636CardView T010636CardView, int width) {
        T010636CardView.updateUi(posterCard, width);
    }
}
