/*
 * Creates and binds T010636CardView cards. The base presenter's createView hook calls
 * createCardView, and the generic bind casts the view and forwards the PosterCard and position to
 * updateUi.
 */
package com.letv.tv.detail.template.card;

import android.content.Context;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.card.T010636CardView;
import com.letv.tv.home.template.layout.BaseCardView;

public class T010636CardPresenter extends AbstractCardPresenter {
    @Override
    protected BaseCardView createView() {
        return createCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard data, BaseCardView convertView, int position) {
        // Works only for views this presenter created; a different view type throws
        // ClassCastException.
        onBindViewHolder(data, (T010636CardView) convertView, position);
    }

    /**
     * Private constructor; use newInstance.
     */
    private T010636CardPresenter(Context context) {
        super(context);
    }

    public static T010636CardPresenter newInstance(Context context) {
        return new T010636CardPresenter(context);
    }

    protected T010636CardView createCardView() {
        return new T010636CardView(getContext());
    }

    public void onBindViewHolder(PosterCard data, T010636CardView convertView, int position) {
        convertView.updateUi(data, position);
    }
}
