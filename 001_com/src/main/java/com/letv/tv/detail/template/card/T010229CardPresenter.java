/*
 * Creates T010229CardView cards for item type 10229 and fills them from PosterCard data. The
 * BaseCardView bind inherited from AbstractCardPresenter casts to T010229CardView and passes the
 * card and its position on to the view's updateUi.
 */
package com.letv.tv.detail.template.card;

import android.content.Context;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.card.T010229CardView;
import com.letv.tv.home.template.layout.BaseCardView;

public class T010229CardPresenter extends AbstractCardPresenter {

    public static T010229CardPresenter newInstance(Context context) {
        return new T010229CardPresenter(context);
    }

    /**
     * Only reachable through newInstance, which CardPresenterFactory calls for code 10229.
     */
    private T010229CardPresenter(Context context) {
        super(context);
    }

    @Override
    protected BaseCardView createView() {
        return createCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView cardView, int position) {
        onBindViewHolder(posterCard, (T010229CardView) cardView, position);
    }

    protected T010229CardView createCardView() {
        return new T010229CardView(getContext());
    }

    public void onBindViewHolder(PosterCard posterCard, T010229CardView cardView, int position) {
        cardView.updateUi(posterCard,position);
    }
}
