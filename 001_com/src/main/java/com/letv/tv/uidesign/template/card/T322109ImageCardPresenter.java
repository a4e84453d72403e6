/*
 * Builds T322109ImageCardView cards through createCardView and binds a PosterCard to each by
 * handing it, with the given width, to the view's updateUi. Construction goes only through
 * newInstance, because the constructor is private.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.BaseCardView;
import com.letv.tv.uidesign.card.T322109ImageCardView;

public class T322109ImageCardPresenter extends AbstractCardPresenter {

    @Override
    protected BaseCardView createCardView() {
        return newCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView baseCardView, int width) {
        // Casting selects the typed overload rather than this method; a view not built by
        // newCardView fails with ClassCastException.
        onBindViewHolder(posterCard, (T322109ImageCardView) baseCardView, width);
    }

    private T322109ImageCardPresenter(Context context) {
        super(context);
    }

    public static T322109ImageCardPresenter newInstance(Context context) {
        return new T322109ImageCardPresenter(context);
    }

    /**
     * getContext() comes from the base presenter, which received the newInstance context through
     * super.
     */
    protected T322109ImageCardView newCardView() {
        return new T322109ImageCardView(getContext());
    }

    public void onBindViewHolder(PosterCard posterCard, T322109ImageCardView imageCardView, int width) {
        imageCardView.updateUi(posterCard, width);
    }
}
