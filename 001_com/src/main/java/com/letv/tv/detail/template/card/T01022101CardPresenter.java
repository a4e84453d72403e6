/*
 * Builds T01022101CardView cards for item type 1022101 and binds PosterCard data to them. The
 * inherited BaseCardView bind casts the view to T01022101CardView and delegates to the typed bind,
 * which hands the card and its position to updateUi.
 */
package com.letv.tv.detail.template.card;

import android.content.Context;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.card.T01022101CardView;
import com.letv.tv.home.template.layout.BaseCardView;

public class T01022101CardPresenter extends AbstractCardPresenter {

    public static T01022101CardPresenter newInstance(Context context) {
        return new T01022101CardPresenter(context);
    }

    /**
     * The constructor is private, so new presenters come from newInstance, which is what
     * CardPresenterFactory calls.
     */
    private T01022101CardPresenter(Context context) {
        super(context);
    }

    @Override
    protected BaseCardView createView() {
        return createCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView cardView, int position) {
        onBindViewHolder(posterCard, (T01022101CardView) cardView, position);
    }

    protected T01022101CardView createCardView() {
        return new T01022101CardView(getContext());
    }

    public void onBindViewHolder(PosterCard posterCard, T01022101CardView cardView, int position) {
        cardView.updateUi(posterCard,position);
    }
}
