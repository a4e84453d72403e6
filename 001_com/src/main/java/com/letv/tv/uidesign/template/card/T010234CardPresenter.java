/*
 * Card presenter that builds T010234CardView cards and binds each PosterCard by passing it, with
 * its position, to the view's updateUi.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.T010234CardView;

public class T010234CardPresenter extends AbstractCardPresenter<T010234CardView> {

    /**
     * Private, so instances come only from newInstance, and each call makes a new presenter bound
     * to the given context.
     */
    private T010234CardPresenter(Context context) {
        super(context);
    }

    public static T010234CardPresenter newInstance(Context context) {
        return new T010234CardPresenter(context);
    }

    @Override
    protected T010234CardView newCardView() {
        return new T010234CardView(getContext());
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, T010234CardView cardView, int position) {
        cardView.updateUi(posterCard, position);
    }

}
