/*
 * Creates T010444CardView cards through createView and binds a PosterCard to one by calling its
 * updateUi with the item and position. The constructor is private, so newInstance is the only way
 * to get one.
 */
package com.letv.tv.home.template.card;

import android.content.Context;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.layout.BaseCardView;

public class T010444CardPresenter extends AbstractCardPresenter {

    private T010444CardPresenter(Context context) {
        super(context);
    }

    public static T010444CardPresenter newInstance(Context context) {
        return new T010444CardPresenter(context);
    }

    protected T010444CardView newCardView() {
        return new T010444CardView(getContext());
    }

    public void onBindViewHolder(PosterCard item, T010444CardView cardView, int position) {
        cardView.updateUi(item, position);
    }

    @Override
    protected BaseCardView createView() {
        return newCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView cardView, int position) {
        onBindViewHolder(posterCard, (T010444CardView) cardView, position);
    }
}
