/*
 * Card presenter that builds T010444CardView cards and binds each PosterCard by passing it, with
 * its position, to the view's updateUi.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.T010444CardView;

public class T010444CardPresenter extends AbstractCardPresenter<T010444CardView> {

    /**
     * Private, so instances come only from newInstance, and each call makes a new presenter bound
     * to the given context.
     */
    private T010444CardPresenter(Context context) {
        super(context);
    }

    public static T010444CardPresenter newInstance(Context context) {
        return new T010444CardPresenter(context);
    }

    @Override
    protected T010444CardView newCardView() {
        return new T010444CardView(getContext());
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, T010444CardView cardView, int position) {
        cardView.updateUi(posterCard, position);
    }

}
