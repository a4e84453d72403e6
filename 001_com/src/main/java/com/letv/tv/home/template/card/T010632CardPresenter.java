/*
 * Creates shared CommonVertCardView cards rather than a card class of its own, and binds a
 * PosterCard to one by calling its updateUi with the item and position. The constructor is
 * private, so newInstance is the only way to get one.
 */
package com.letv.tv.home.template.card;

import android.content.Context;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.layout.BaseCardView;

public class T010632CardPresenter extends AbstractCardPresenter {

    private T010632CardPresenter(Context context) {
        super(context);
    }

    public static T010632CardPresenter newInstance(Context context) {
        return new T010632CardPresenter(context);
    }

    protected CommonVertCardView newCardView() {
        return new CommonVertCardView(getContext());
    }

    public void onBindViewHolder(PosterCard item, CommonVertCardView cardView, int position) {
        cardView.updateUi(item, position);
    }

    @Override
    protected BaseCardView createView() {
        return newCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView cardView, int position) {
        onBindViewHolder(posterCard, (CommonVertCardView) cardView, position);
    }
}
