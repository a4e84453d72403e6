/*
 * Card presenter that builds CommonVertDetailTriviaCardView cards and binds each PosterCard by
 * passing it, with its position, to the view's updateUi.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.CommonVertDetailTriviaCardView;

public class T010351CardPresenter extends AbstractCardPresenter<CommonVertDetailTriviaCardView> {

    /**
     * Private, so instances come only from newInstance, and each call makes a new presenter bound
     * to the given context.
     */
    private T010351CardPresenter(Context context) {
        super(context);
    }

    public static T010351CardPresenter newInstance(Context context) {
        return new T010351CardPresenter(context);
    }

    @Override
    protected CommonVertDetailTriviaCardView newCardView() {
        return new CommonVertDetailTriviaCardView(getContext());
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, CommonVertDetailTriviaCardView cardView, int position) {
        cardView.updateUi(posterCard, position);
    }
}
