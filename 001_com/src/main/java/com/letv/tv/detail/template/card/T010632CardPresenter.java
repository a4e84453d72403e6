/*
 * Renders PosterCard items as CommonVertCardView cards. createView returns createCardView's
 * result, and binding narrows the base view type so updateUi receives the card and its position.
 */
package com.letv.tv.detail.template.card;

import android.content.Context;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.card.CommonVertCardView;
import com.letv.tv.home.template.layout.BaseCardView;

public class T010632CardPresenter extends AbstractCardPresenter {
    @Override
    protected BaseCardView createView() {
        return createCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard data, BaseCardView convertView, int position) {
        // The downcast assumes the view was produced by createView; any other BaseCardView throws
        // ClassCastException.
        onBindViewHolder(data, (CommonVertCardView) convertView, position);
    }

    /**
     * Instances are made only through newInstance.
     */
    private T010632CardPresenter(Context context) {
        super(context);
    }

    public static T010632CardPresenter newInstance(Context context) {
        return new T010632CardPresenter(context);
    }

    protected CommonVertCardView createCardView() {
        return new CommonVertCardView(getContext());
    }

    public void onBindViewHolder(PosterCard data, CommonVertCardView convertView, int position) {
        convertView.updateUi(data, position);
    }
}
