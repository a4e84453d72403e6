/*
 * Creates CommonVertCardView cards through the base presenter's createCardView hook and fills each
 * from a PosterCard by calling updateUi with the width unchanged. The private constructor leaves
 * newInstance as the only way to build one.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.BaseCardView;
import com.letv.tv.uidesign.card.CommonVertCardView;

public class T010632CardPresenter extends AbstractCardPresenter {

    @Override
    protected BaseCardView createCardView() {
        return newCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView baseCardView, int width) {
        // The cast picks the typed overload below instead of recursing into this method, so a view
        // of any other type throws ClassCastException.
        onBindViewHolder(posterCard, (CommonVertCardView) baseCardView, width);
    }

    private T010632CardPresenter(Context context) {
        super(context);
    }

    public static T010632CardPresenter newInstance(Context context) {
        return new T010632CardPresenter(context);
    }

    protected CommonVertCardView newCardView() {
        return new CommonVertCardView(getContext());
    }

    public void onBindViewHolder(PosterCard posterCard, CommonVertCardView commonVertCardView, int width) {
        commonVertCardView.updateUi(posterCard, width);
    }
}
