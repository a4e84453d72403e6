/*
 * Card presenter that builds T010107CardView cards and binds each PosterCard by passing it, with
 * its position, to the view's updateUi.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.T010107CardView;

public class T010107CardPresenter extends AbstractCardPresenter<T010107CardView> {

    /**
     * Private, so instances come only from newInstance, and each call makes a new presenter bound
     * to the given context.
     */
    private T010107CardPresenter(Context context) {
        super(context);
    }

    public static T010107CardPresenter newInstance(Context context) {
        return new T010107CardPresenter(context);
    }

    @Override
    protected T010107CardView newCardView() {
        return new T010107CardView(getContext());
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, T010107CardView cardView, int position) {
        cardView.updateUi(posterCard, position);
    }
}
