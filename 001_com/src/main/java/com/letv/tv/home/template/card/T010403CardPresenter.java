/*
 * Creates shared CommonHoriCardView cards rather than a card class of its own, and binds a
 * PosterCard to one by calling its updateUi with the item and position. The constructor is
 * private, so newInstance is the only way to get one.
 */
package com.letv.tv.home.template.card;

import android.content.Context;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.layout.BaseCardView;

public class T010403CardPresenter extends AbstractCardPresenter {

    private T010403CardPresenter(Context context) {
        super(context);
    }

    public static T010403CardPresenter newInstance(Context context) {
        return new T010403CardPresenter(context);
    }

    protected CommonHoriCardView newCardView() {
        return new CommonHoriCardView(getContext());
    }

    public void onBindViewHolder(PosterCard item, CommonHoriCardView cardView, int position) {
        cardView.updateUi(item, position);
    }

    @Override
    protected BaseCardView createView() {
        return newCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView cardView, int position) {
        onBindViewHolder(posterCard, (CommonHoriCardView) cardView, position);
    }
}
