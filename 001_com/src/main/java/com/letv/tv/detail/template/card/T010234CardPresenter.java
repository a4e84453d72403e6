/*
 * Presenter behind item type 10234: createView returns a new T010234CardView. The inherited bind
 * casts the BaseCardView to that class and forwards to the typed overload, which lets the view
 * update itself from the PosterCard and its position.
 */
package com.letv.tv.detail.template.card;

import android.content.Context;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.card.T010234CardView;
import com.letv.tv.home.template.layout.BaseCardView;

public class T010234CardPresenter extends AbstractCardPresenter {

    public static T010234CardPresenter newInstance(Context context) {
        return new T010234CardPresenter(context);
    }

    /**
     * Kept private so that other classes obtain instances through newInstance, as
     * CardPresenterFactory does.
     */
    private T010234CardPresenter(Context context) {
        super(context);
    }

    @Override
    protected BaseCardView createView() {
        return createCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView cardView, int position) {
        onBindViewHolder(posterCard, (T010234CardView) cardView, position);
    }

    protected T010234CardView createCardView() {
        return new T010234CardView(getContext());
    }

    public void onBindViewHolder(PosterCard posterCard, T010234CardView cardView, int position) {
        cardView.updateUi(posterCard,position);
    }
}
