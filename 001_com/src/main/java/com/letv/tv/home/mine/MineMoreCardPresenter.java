/*
 * Supplies the cards of the more-functions row: it creates MineMoreCardView instances and binds
 * each PosterCard with its index by narrowing the generic view and calling the card's updateUi.
 */
package com.letv.tv.home.mine;

import android.content.Context;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.card.AbstractCardPresenter;
import com.letv.tv.home.template.card.MineMoreCardView;
import com.letv.tv.home.template.layout.BaseCardView;

public class MineMoreCardPresenter extends AbstractCardPresenter {
    public MineMoreCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected BaseCardView createView() {
        return createMoreCardView();
    }

    /**
     * Kept separate from createView so a subclass can supply a different MineMoreCardView.
     */
    protected MineMoreCardView createMoreCardView() {
        return new MineMoreCardView(getContext());
    }

    /**
     * The cast assumes the view came from createView; any other BaseCardView would throw.
     */
    @Override
    public void onBindViewHolder(PosterCard card, BaseCardView view, int index) {
        MineMoreCardView cardView = (MineMoreCardView) view;
        onBindViewHolder(card, cardView, index);
    }

    public void onBindViewHolder(PosterCard card, MineMoreCardView view, int index) {
        MineMoreCardView cardView = view;
        cardView.updateUi(card, index);
    }
}
