/*
 * Builds T322102CardView cards through createCardView and binds a PosterCard to each by handing
 * it, with the given width, to the view's updateUi.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.BaseCardView;
import com.letv.tv.uidesign.card.T322102CardView;

public class T322102CardPresenter extends AbstractCardPresenter {

    @Override
    protected BaseCardView createCardView() {
        return newCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView baseCardView, int width) {
        // The cast picks the typed overload rather than recursing here; a view of another type
        // throws ClassCastException.
        onBindViewHolder(posterCard, (T322102CardView) baseCardView, width);
    }

    private T322102CardPresenter(Context context) {
        super(context);
    }

    public static T322102CardPresenter newInstance(Context context) {
        return new T322102CardPresenter(context);
    }

    /**
     * getContext() comes from the base presenter, which received the newInstance context through
     * super.
     */
    protected T322102CardView newCardView() {
        return new T322102CardView(getContext());
    }

    public void onBindViewHolder(PosterCard posterCard, T322102CardView T322102CardView, int width) {
        T322102CardView.updateUi(posterCard, width);
    }
}
