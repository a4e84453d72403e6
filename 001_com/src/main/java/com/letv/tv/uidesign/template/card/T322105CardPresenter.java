/*
 * Builds T322105CardView cards through createCardView and binds a PosterCard to each by handing
 * it, with the given width, to the view's updateUi.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.BaseCardView;
import com.letv.tv.uidesign.card.T322105CardView;

public class T322105CardPresenter extends AbstractCardPresenter {

    @Override
    protected BaseCardView createCardView() {
        return newCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView baseCardView, int width) {
        // The cast makes the typed overload run instead of this method; a view of another type
        // throws ClassCastException.
        onBindViewHolder(posterCard, (T322105CardView) baseCardView, width);
    }

    private T322105CardPresenter(Context context) {
        super(context);
    }

    public static T322105CardPresenter newInstance(Context context) {
        return new T322105CardPresenter(context);
    }

    /**
     * getContext() comes from the base presenter, which received the newInstance context through
     * super.
     */
    protected T322105CardView newCardView() {
        return new T322105CardView(getContext());
    }

    public void onBindViewHolder(PosterCard posterCard, T322105CardView T322105CardView, int width) {
        T322105CardView.updateUi(posterCard, width);
    }
}
