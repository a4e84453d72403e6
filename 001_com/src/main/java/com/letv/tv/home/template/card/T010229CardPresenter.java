/*
 * Creates T010229CardView cards through createView and binds a PosterCard to one by calling its
 * updateUi with the item and position. The constructor is private, so newInstance is the only way
 * to get one.
 */
package com.letv.tv.home.template.card;

import android.content.Context;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.layout.BaseCardView;

public class T010229CardPresenter extends AbstractCardPresenter {

    private T010229CardPresenter(Context context) {
        super(context);
    }

    public static T010229CardPresenter newInstance(Context context) {
        return new T010229CardPresenter(context);
    }

    protected T010229CardView newCardView() {
        return new T010229CardView(getContext());
    }

    public void onBindViewHolder(PosterCard item, T010229CardView cardView, int position) {
        cardView.updateUi(item, position);
    }

    @Override
    protected BaseCardView createView() {
        return newCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView cardView, int position) {
        onBindViewHolder(posterCard, (T010229CardView) cardView, position);
    }

}
