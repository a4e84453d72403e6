/*
 * Card presenter that builds T010229CardView cards and binds each PosterCard by passing it, with
 * its position, to the view's updateUi.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.T010229CardView;

public class T010229CardPresenter extends AbstractCardPresenter<T010229CardView> {

    /**
     * Private, so instances come only from newInstance, and each call makes a new presenter bound
     * to the given context.
     */
    private T010229CardPresenter(Context context) {
        super(context);
    }

    public static T010229CardPresenter newInstance(Context context) {
        return new T010229CardPresenter(context);
    }

    @Override
    protected T010229CardView newCardView() {
        return new T010229CardView(getContext());
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, T010229CardView cardView, int position) {
        cardView.updateUi(posterCard, position);
    }
}
