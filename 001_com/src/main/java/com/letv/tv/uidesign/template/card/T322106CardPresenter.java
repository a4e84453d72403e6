/*
 * Builds T322106CardView cards through createCardView and binds a PosterCard to each by handing
 * it, with the given width, to the view's updateUi.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.BaseCardView;
import com.letv.tv.uidesign.card.T322106CardView;

public class T322106CardPresenter extends AbstractCardPresenter {

    @Override
    protected BaseCardView createCardView() {
        return newCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView baseCardView, int width) {
        // Casting resolves the call to the typed overload rather than to this method; a view not
        // made here fails the cast.
        onBindViewHolder(posterCard, (T322106CardView) baseCardView, width);
    }

    private T322106CardPresenter(Context context) {
        super(context);
    }

    public static T322106CardPresenter newInstance(Context context) {
        return new T322106CardPresenter(context);
    }

    /**
     * getContext() comes from the base presenter, which received the newInstance context through
     * super.
     */
    protected T322106CardView newCardView() {
        return new T322106CardView(getContext());
    }

    public void onBindViewHolder(PosterCard posterCard, T322106CardView T322106CardView, int width) {
        T322106CardView.updateUi(posterCard, width);
    }
}
