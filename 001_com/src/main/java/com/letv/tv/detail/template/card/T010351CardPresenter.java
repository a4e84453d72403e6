/*
 * Produces CommonVertDetailTriviaCardView cards for the base card presenter. The factory hook
 * createView delegates to createCardView, and the generic onBindViewHolder narrows the view to
 * that type before passing the card and its position to updateUi.
 */
package com.letv.tv.detail.template.card;

import android.content.Context;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.card.CommonVertDetailTriviaCardView;
import com.letv.tv.home.template.layout.BaseCardView;

public class T010351CardPresenter extends AbstractCardPresenter {
    @Override
    protected BaseCardView createView() {
        return createCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard data, BaseCardView convertView, int position) {
        // Narrowing is only valid for views made by createCardView; binding a foreign BaseCardView
        // fails with ClassCastException.
        onBindViewHolder(data, (CommonVertDetailTriviaCardView) convertView, position);
    }

    /**
     * Private, so newInstance is the only way to get one.
     */
    private T010351CardPresenter(Context context) {
        super(context);
    }

    public static T010351CardPresenter newInstance(Context context) {
        return new T010351CardPresenter(context);
    }

    /**
     * Each call builds a fresh view from the context stored by the base presenter.
     */
    protected CommonVertDetailTriviaCardView createCardView() {
        return new CommonVertDetailTriviaCardView(getContext());
    }

    public void onBindViewHolder(PosterCard data, CommonVertDetailTriviaCardView convertView, int position) {
        convertView.updateUi(data, position);
    }
}
