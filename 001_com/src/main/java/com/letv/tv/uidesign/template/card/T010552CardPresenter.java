/*
 * Card presenter that builds CommonVertDetailCardView cards and binds each PosterCard by passing
 * it, with its position, to the view's updateUi.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.CommonVertDetailCardView;

public class T010552CardPresenter extends AbstractCardPresenter<CommonVertDetailCardView> {

    /**
     * Private, so instances come only from newInstance, and each call makes a new presenter bound
     * to the given context.
     */
    private T010552CardPresenter(Context context) {
        super(context);
    }

    public static T010552CardPresenter newInstance(Context context) {
        return new T010552CardPresenter(context);
    }

    @Override
    protected CommonVertDetailCardView newCardView() {
        return new CommonVertDetailCardView(getContext());
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, CommonVertDetailCardView cardView, int position) {
        cardView.updateUi(posterCard, position);
    }
}
