/*
 * Supplies T010330CardView cards to the base card presenter. createView builds each view through
 * createCardView, and the generic bind casts the recycled view and hands the PosterCard and
 * position to the view's own updateUi.
 */
package com.letv.tv.detail.template.card;

import android.content.Context;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.card.T010330CardView;
import com.letv.tv.home.template.layout.BaseCardView;

public class T010330CardPresenter extends AbstractCardPresenter {
    @Override
    protected BaseCardView createView() {
        return createCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard data, BaseCardView convertView, int position) {
        // The cast holds only for views this presenter built in createView; a view of any other
        // type throws ClassCastException here.
        onBindViewHolder(data, (T010330CardView) convertView, position);
    }

    /**
     * The constructor is private, so instances come only from newInstance.
     */
    private T010330CardPresenter(Context context) {
        super(context);
    }

    public static T010330CardPresenter newInstance(Context context) {
        return new T010330CardPresenter(context);
    }

    protected T010330CardView createCardView() {
        return new T010330CardView(getContext());
    }

    public void onBindViewHolder(PosterCard data, T010330CardView convertView, int position) {
        convertView.updateUi(data, position);
    }

}
