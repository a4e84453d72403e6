/*
 * Presenter for item type 10317 that builds a T010317CardView. The BaseCardView bind casts the
 * view to T010317CardView and forwards to the typed overload, which passes the PosterCard and its
 * position to updateUi on the view.
 */
package com.letv.tv.detail.template.card;

import android.content.Context;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.card.T010317CardView;
import com.letv.tv.home.template.layout.BaseCardView;

public class T010317CardPresenter extends AbstractCardPresenter {

    public static T010317CardPresenter newInstance(Context context) {
        return new T010317CardPresenter(context);
    }

    /**
     * Private; CardPresenterFactory obtains each instance through newInstance.
     */
    private T010317CardPresenter(Context context) {
        super(context);
    }

    @Override
    protected BaseCardView createView() {
        return createCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView cardView, int position) {
        onBindViewHolder(posterCard, (T010317CardView) cardView, position);
    }

    protected T010317CardView createCardView() {
        return new T010317CardView(getContext());
    }

    public void onBindViewHolder(PosterCard posterCard, T010317CardView cardView, int position) {
        cardView.updateUi(posterCard,position);
    }
}
