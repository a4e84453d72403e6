/*
 * Creates and binds T010647CardView cards for a row. Instances come only from newInstance, because
 * the constructor is private.
 */
package com.letv.tv.home.template.card;

import android.content.Context;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.layout.BaseCardView;

public class T010647CardPresenter extends AbstractCardPresenter {

    @Override
    protected BaseCardView createView() {
        return createCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard item, BaseCardView view, int row) {
        // The cast holds because createView only ever returns T010647CardView instances; binding
        // just forwards the item and row to the card's updateUi.
        onBindViewHolder(item, (T010647CardView) view, row);
    }

    private T010647CardPresenter(Context context) {
        super(context);
    }

    public static T010647CardPresenter newInstance(Context context) {
        return new T010647CardPresenter(context);
    }

    protected T010647CardView createCardView() {
        return new T010647CardView(getContext());
    }

    public void onBindViewHolder(PosterCard item, T010647CardView holder, int row) {
        holder.updateUi(item, row);
    }
}
