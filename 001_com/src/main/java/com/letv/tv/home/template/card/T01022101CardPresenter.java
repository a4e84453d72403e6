/*
 * Creates T01022101CardView cards through createView and binds a PosterCard to one by calling its
 * updateUi with the item and position. The constructor is private, so newInstance is the only way
 * to get one.
 */
package com.letv.tv.home.template.card;

import android.content.Context;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.layout.BaseCardView;

public class T01022101CardPresenter extends AbstractCardPresenter {

    private T01022101CardPresenter(Context context) {
        super(context);
    }

    public static T01022101CardPresenter newInstance(Context context) {
        return new T01022101CardPresenter(context);
    }

    protected T01022101CardView newCardView() {
        return new T01022101CardView(getContext());
    }

    public void onBindViewHolder(PosterCard item, T01022101CardView cardView, int position) {
        cardView.updateUi(item, position);
    }

    @Override
    protected BaseCardView createView() {
        return newCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView cardView, int position) {
        onBindViewHolder(posterCard, (T01022101CardView) cardView, position);
    }
}
