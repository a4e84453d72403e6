/*
 * Builds T322107CardView cards through createCardView and binds a PosterCard to each by handing
 * it, with the given width, to the view's updateUi.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.BaseCardView;
import com.letv.tv.uidesign.card.T322107CardView;

public class T322107CardPresenter extends AbstractCardPresenter {

    @Override
    protected BaseCardView createCardView() {
        return newCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView baseCardView, int width) {
        // Without the cast this call would resolve to itself; with it, the typed overload runs,
        // and other view types throw ClassCastException.
        onBindViewHolder(posterCard, (T322107CardView) baseCardView, width);
    }

    private T322107CardPresenter(Context context) {
        super(context);
    }

    public static T322107CardPresenter newInstance(Context context) {
        return new T322107CardPresenter(context);
    }

    /**
     * getContext() comes from the base presenter, which received the newInstance context through
     * super.
     */
    protected T322107CardView newCardView() {
        return new T322107CardView(getContext());
    }

    public void onBindViewHolder(PosterCard posterCard, T322107CardView T322107CardView, int width) {
        T322107CardView.updateUi(posterCard, width);
    }
}
