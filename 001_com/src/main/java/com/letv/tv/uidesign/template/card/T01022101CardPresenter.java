/*
 * Card presenter that builds T01022101CardView cards and binds each PosterCard by passing it, with
 * its position, to the view's updateUi.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.T01022101CardView;

public class T01022101CardPresenter extends AbstractCardPresenter<T01022101CardView> {

    /**
     * Private, so instances come only from newInstance, and each call makes a new presenter bound
     * to the given context.
     */
    private T01022101CardPresenter(Context context) {
        super(context);
    }

    public static T01022101CardPresenter newInstance(Context context) {
        return new T01022101CardPresenter(context);
    }

    @Override
    protected T01022101CardView newCardView() {
        return new T01022101CardView(getContext());
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, T01022101CardView cardView, int position) {
        cardView.updateUi(posterCard, position);
    }

}
