/*
 * Builds T010643CardView cards through createCardView and binds a PosterCard to each by handing
 * it, with the given width, to the view's updateUi.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.BaseCardView;
import com.letv.tv.uidesign.card.T010643CardView;

public class T010643CardPresenter extends AbstractCardPresenter {

    @Override
    protected BaseCardView createCardView() {
        return newCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView baseCardView, int width) {
        // Without the cast this call would resolve to itself; with it, the typed overload runs,
        // and any other view type throws ClassCastException.
        onBindViewHolder(posterCard, (T010643CardView) baseCardView, width);
    }

    private T010643CardPresenter(Context context) {
        super(context);
    }

    public static T010643CardPresenter newInstance(Context context) {
        return new T010643CardPresenter(context);
    }

    /**
     * getContext() comes from the base presenter, which received the newInstance context through
     * super.
     */
    protected T010643CardView newCardView() {
        return new T010643CardView(getContext());
    }

    public void onBindViewHolder(PosterCard posterCard, T010643CardView T010643CardView, int width) {
        T010643CardView.updateUi(posterCard, width);
    }
}
