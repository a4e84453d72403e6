/*
 * Builds T322110CardView cards through createCardView and binds a PosterCard to each. Unlike the
 * other width-only presenters, it also passes along a layout style chosen once in newInstance.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.BaseCardView;
import com.letv.tv.uidesign.card.T322110CardView;

public class T322110CardPresenter extends AbstractCardPresenter {
    /**
     * Set only in the constructor and passed to every updateUi call, so all cards bound by one
     * presenter share the same style.
     */
    int layoutStyle;

    @Override
    protected BaseCardView createCardView() {
        return newCardView();
    }

    @Override
    public void onBindViewHolder(PosterCard posterCard, BaseCardView baseCardView, int width) {
        // The cast makes the typed overload run rather than this method; a view of another type
        // throws ClassCastException.
        onBindViewHolder(posterCard, (T322110CardView) baseCardView, width);
    }

    private T322110CardPresenter(Context context, int layoutStyle) {
        super(context);
        this.layoutStyle = layoutStyle;
    }

    public static T322110CardPresenter newInstance(Context context, int layoutStyle) {
        return new T322110CardPresenter(context, layoutStyle);
    }

    protected T322110CardView newCardView() {
        return new T322110CardView(getContext());
    }

    public void onBindViewHolder(PosterCard posterCard, T322110CardView cardView, int width) {
        // The width comes from the caller on each bind, while layoutStyle stays the value given to
        // newInstance.
        cardView.updateUi(posterCard, width, layoutStyle);
    }
}
