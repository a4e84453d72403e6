/*
 * Presents PosterCard data in CommonHoriCardView cards. The base class's createView hook returns a
 * view from createCardView, and binding casts the generic view back to CommonHoriCardView and lets
 * updateUi render the card at its position.
 */
package com.letv.tv.detail.template.card;

import android.content.Context;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.card.CommonHoriCardView;
import com.letv.tv.home.template.layout.BaseCardView;

public class T010403CardPresenter extends AbstractCardPresenter {
    @Override
    protected BaseCardView createView() {
        return createCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard data, BaseCardView convertView, int position) {
        // Casting is safe only for views this presenter created; other view types throw
        // ClassCastException.
        onBindViewHolder(data, (CommonHoriCardView) convertView, position);
    }

    /**
     * Construction goes through newInstance only.
     */
    private T010403CardPresenter(Context context) {
        super(context);
    }

    public static T010403CardPresenter newInstance(Context context) {
        return new T010403CardPresenter(context);
    }

    protected CommonHoriCardView createCardView() {
        return new CommonHoriCardView(getContext());
    }

    public void onBindViewHolder(PosterCard data, CommonHoriCardView convertView, int position) {
        convertView.updateUi(data, position);
    }
}
