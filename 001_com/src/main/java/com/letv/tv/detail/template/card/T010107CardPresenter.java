/*
 * Presenter for item type 10107 that creates a T010107CardView and fills it from a PosterCard. The
 * BaseCardView overload required by AbstractCardPresenter casts the view and forwards to the typed
 * overload, which calls updateUi with the card and its position.
 */
package com.letv.tv.detail.template.card;

import android.content.Context;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.card.T010107CardView;
import com.letv.tv.home.template.layout.BaseCardView;

public class T010107CardPresenter extends AbstractCardPresenter {

    public static T010107CardPresenter newInstance(Context context) {
        return new T010107CardPresenter(context);
    }

    /**
     * The constructor is private, so other classes, CardPresenterFactory among them, obtain
     * instances through newInstance.
     */
    private T010107CardPresenter(Context context) {
        super(context);
    }

    @Override
    protected BaseCardView createView() {
        return createCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView cardView, int position) {
        onBindViewHolder(posterCard, (T010107CardView) cardView, position);
    }

    protected T010107CardView createCardView() {
        return new T010107CardView(getContext());
    }

    public void onBindViewHolder(PosterCard posterCard, T010107CardView cardView, int position) {
        cardView.updateUi(posterCard,position);
    }
}
