/*
 * Card presenter that builds CommonHoriCardView cards and binds each PosterCard by passing it,
 * with its position, to the view's updateUi.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.CommonHoriCardView;

public class T010403CardPresenter extends AbstractCardPresenter<CommonHoriCardView> {

    /**
     * Private, so instances come only from newInstance, and each call makes a new presenter bound
     * to the given context.
     */
    private T010403CardPresenter(Context context) {
        super(context);
    }

    public static T010403CardPresenter newInstance(Context context) {
        return new T010403CardPresenter(context);
    }

    @Override
    protected CommonHoriCardView newCardView() {
        return new CommonHoriCardView(getContext());
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, CommonHoriCardView cardView, int position) {
        cardView.updateUi(posterCard, position);
    }
}
