/*
 * Builds TPart41CardView cards on the ConstraintLayout-based presenter base. createLayout returns
 * a view from createCardView, and the ConstraintLayout bind casts it back to TPart41CardView so
 * updateUi can render the PosterCard at its position.
 */
package com.letv.tv.detail.template.card;

import android.content.Context;
import android.support.constraint.ConstraintLayout;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.card.TPart41CardView;

public class TPart41CardPresenter extends AbstractCard2Presenter {

    @Override
    protected ConstraintLayout createLayout() {
        return createCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard data, ConstraintLayout convertView, int position) {
        // The cast holds only for layouts this presenter created in createLayout; any other
        // ConstraintLayout throws ClassCastException.
        onBindViewHolder(data, (TPart41CardView) convertView, position);
    }

    /**
     * Private constructor; instances come from newInstance.
     */
    private TPart41CardPresenter(Context context) {
        super(context);
    }

    public static TPart41CardPresenter newInstance(Context context) {
        return new TPart41CardPresenter(context);
    }

    protected TPart41CardView createCardView() {
        return new TPart41CardView(getContext());
    }

    public void onBindViewHolder(PosterCard data, TPart41CardView convertView, int position) {
        convertView.updateUi(data, position);
    }
}
