/*
 * Backs a card row with CommonVertDetailCardView views. createView delegates creation to
 * createCardView using the presenter's context, and the base-typed bind downcasts the view and
 * lets updateUi draw the PosterCard at the given position.
 */
package com.letv.tv.detail.template.card;

import android.content.Context;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.card.CommonVertDetailCardView;
import com.letv.tv.home.template.layout.BaseCardView;

public class T010552CardPresenter extends AbstractCardPresenter {
    @Override
    protected BaseCardView createView() {
        return createCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard data, BaseCardView convertView, int position) {
        // Valid only for views built by this presenter; a view of another class causes
        // ClassCastException.
        onBindViewHolder(data, (CommonVertDetailCardView) convertView, position);
    }

    /**
     * Private, so every instance comes from newInstance.
     */
    private T010552CardPresenter(Context context) {
        super(context);
    }

    public static T010552CardPresenter newInstance(Context context) {
        return new T010552CardPresenter(context);
    }

    protected CommonVertDetailCardView createCardView() {
        return new CommonVertDetailCardView(getContext());
    }

    public void onBindViewHolder(PosterCard data, CommonVertDetailCardView convertView, int position) {
        convertView.updateUi(data, position);
    }
}
