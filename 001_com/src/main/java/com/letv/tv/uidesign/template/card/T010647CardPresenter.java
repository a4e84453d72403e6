/*
 * Builds T010647CardView cards through createCardView and binds a PosterCard to each by handing
 * it, with the given width, to the view's updateUi.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.BaseCardView;
import com.letv.tv.uidesign.card.T010647CardView;

public class T010647CardPresenter extends AbstractCardPresenter {

    @Override
    protected BaseCardView createCardView() {
        return newCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView baseCardView, int width) {
        // The cast routes the call to the typed overload rather than back into this method; a view
        // of another type throws ClassCastException.
        onBindViewHolder(posterCard, (T010647CardView) baseCardView, width);
    }

    private T010647CardPresenter(Context context) {
        super(context);
    }

    public static T010647CardPresenter newInstance(Context context) {
        return new T010647CardPresenter(context);
    }

    /**
     * getContext() comes from the base presenter, which received the newInstance context through
     * super.
     */
    protected T010647CardView newCardView() {
        return new T010647CardView(getContext());
    }

    public void onBindViewHolder(PosterCard posterCard, T010647CardView T010647CardView, int width) {
        T010647CardView.updateUi(posterCard, width);
    }
}
