/*
 * Card presenter that builds T010330CardView cards and binds each PosterCard by passing it, with
 * its position, to the view's updateUi.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.T010330CardView;

public class T010330CardPresenter extends AbstractCardPresenter<T010330CardView> {

    /**
     * Private, so instances come only from newInstance, and each call makes a new presenter bound
     * to the given context.
     */
    private T010330CardPresenter(Context context) {
        super(context);
    }

    public static T010330CardPresenter newInstance(Context context) {
        return new T010330CardPresenter(context);
    }

    @Override
    protected T010330CardView newCardView() {
        return new T010330CardView(getContext());
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, T010330CardView cardView, int position) {
        cardView.updateUi(posterCard, position);
    }

}
