/*
 * Adapts the untyped Presenter callbacks to typed card views. Creating a holder wraps the card
 * from createCardView, which by default is newCardView. Binding casts the item to PosterCard and
 * the view to T, then calls the typed abstract bind. Unbinding forwards to a hook that takes no
 * arguments. The three Presenter overrides are final, so subclasses customize only through these
 * hooks.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;
import android.view.ViewGroup;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.card.BaseCardView;
import com.letv.tv.uidesign.presenter.CardPresenter;
import com.letv.tv.uidesign.presenter.Presenter;

public abstract class AbstractCardPresenter<T extends BaseCardView> extends CardPresenter {

    private final Context mContext;

    public AbstractCardPresenter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new Presenter.ViewHolder(createCardView());
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item, int position) {
        // An item that is not a PosterCard throws ClassCastException here, before the subclass is
        // reached.
        onBindViewHolder((PosterCard) item, (T) viewHolder.view, position);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        onUnbindViewHolder();
    }

    /**
     * Gets neither the view nor the item, and by default does nothing.
     */
    public void onUnbindViewHolder() {

    }

    protected abstract T newCardView();

    protected T createCardView() {
        return newCardView();
    }

    public abstract void onBindViewHolder(PosterCard posterCard, T cardView, int position);
}
