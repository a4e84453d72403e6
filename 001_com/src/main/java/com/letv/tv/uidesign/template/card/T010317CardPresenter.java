/*
 * Card presenter that builds T010317CardView cards and binds each PosterCard by passing it, with
 * its position, to the view's updateUi.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.T010317CardView;

public class T010317CardPresenter extends AbstractCardPresenter<T010317CardView> {

    /**
     * Private, so instances come only from newInstance, and each call makes a new presenter bound
     * to the given context.
     */
    private T010317CardPresenter(Context context) {
        super(context);
    }

    public static T010317CardPresenter newInstance(Context context) {
        return new T010317CardPresenter(context);
    }

    @Override
    protected T010317CardView newCardView() {
        return new T010317CardView(getContext());
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, T010317CardView cardView, int position) {
        cardView.updateUi(posterCard, position);
    }

}
