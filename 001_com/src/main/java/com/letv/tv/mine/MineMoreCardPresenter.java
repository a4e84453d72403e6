/*
 * Card presenter for a "more" row. createCardView returns a new MineMoreCardView, and binding
 * passes each PosterCard and its position to that view's updateUi.
 */
package com.letv.tv.mine;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.BaseCardView;
import com.letv.tv.uidesign.card.MineMoreCardView;
import com.letv.tv.uidesign.template.card.AbstractCardPresenter;

public class MineMoreCardPresenter extends AbstractCardPresenter {

    public MineMoreCardPresenter(Context context) {
        super(context);
    }
    protected MineMoreCardView newCardView() {
        return new MineMoreCardView(getContext());
    }

    @Override
    protected BaseCardView createCardView() {
        return newCardView();
    }
    public void onBindViewHolder(PosterCard card, MineMoreCardView cardView, int position) {
        cardView.updateUi(card, position);
    }

    /**
     * Generic bind entry point. The cast holds because createCardView only makes MineMoreCardView
     * instances, and the call routes to the typed overload above.
     */
    @Override
    public void onBindViewHolder(PosterCard item, BaseCardView cardView, int position) {
        onBindViewHolder(item, (MineMoreCardView)cardView, position);
    }
}
