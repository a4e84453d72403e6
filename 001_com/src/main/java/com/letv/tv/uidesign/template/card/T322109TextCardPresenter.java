/*
 * Builds T322109TextCardView cards through createCardView and binds a PosterCard to each by
 * handing it, with the given width, to the view's updateUi. Construction goes only through
 * newInstance, because the constructor is private.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.BaseCardView;
import com.letv.tv.uidesign.card.T322109TextCardView;

public class T322109TextCardPresenter extends AbstractCardPresenter {

    @Override
    protected BaseCardView createCardView() {
        return newCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView baseCardView, int width) {
        // The cast picks the typed overload instead of recursing here; a view of another type
        // throws ClassCastException.
        onBindViewHolder(posterCard, (T322109TextCardView) baseCardView, width);
    }

    private T322109TextCardPresenter(Context context) {
        super(context);
    }

    public static T322109TextCardPresenter newInstance(Context context) {
        return new T322109TextCardPresenter(context);
    }

    /**
     * getContext() comes from the base presenter, which received the newInstance context through
     * super.
     */
    protected T322109TextCardView newCardView() {
        return new T322109TextCardView(getContext());
    }

    public void onBindViewHolder(PosterCard posterCard, T322109TextCardView textCardView, int width) {
        textCardView.updateUi(posterCard, width);
    }
}
