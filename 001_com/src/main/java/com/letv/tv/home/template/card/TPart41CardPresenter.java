/*
 * Creates and binds TPart41CardView entries. Instances come only from newInstance, and every
 * binding goes to the card's updateUi.
 */
package com.letv.tv.home.template.card;

import android.content.Context;
import android.support.constraint.ConstraintLayout;

import com.letv.tv.home.data.model.PosterCard;

public class TPart41CardPresenter extends AbstractCard2Presenter {

    @Override
    protected ConstraintLayout createLayout() {
        return createCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard item, android.support.constraint.ConstraintLayout view, int row) {
        // The cast holds because createLayout returns only TPart41CardView instances; the item and
        // row position are handed to the typed overload below.
        onBindViewHolder(item, (TPart41CardView) view, row);
    }

    private TPart41CardPresenter(Context context) {
        super(context);
    }

    public static TPart41CardPresenter newInstance(Context context) {
        return new TPart41CardPresenter(context);
    }

    protected TPart41CardView createCardView() {
        return new TPart41CardView(getContext());
    }

    public void onBindViewHolder(PosterCard item, TPart41CardView holder, int row) {
        holder.updateUi(item, row);
    }
}
