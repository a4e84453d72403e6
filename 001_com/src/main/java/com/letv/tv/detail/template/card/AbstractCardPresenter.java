/*
 * Same pattern as AbstractCard2Presenter, but for BaseCardView cards built on CardPresenter. The
 * final Presenter callbacks create the view through createView, then forward binding and unbinding
 * to typed methods that receive the PosterCard and the cast card view.
 */
package com.letv.tv.detail.template.card;

import android.content.Context;
import android.view.ViewGroup;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.layout.BaseCardView;
import com.letv.tv.uidesign.presenter.CardPresenter;
import com.letv.tv.uidesign.presenter.Presenter;

public abstract class AbstractCardPresenter<T extends BaseCardView> extends CardPresenter {
    private static final String TAG = "AbstractCardPresenter";
    private final Context mContext;

    public AbstractCardPresenter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        T cardView = createView();
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item, int position) {
        // The item is cast to PosterCard, so any other item type throws ClassCastException before
        // the subclass is reached.
        onBindViewHolder(((PosterCard) item), (T) viewHolder.view, position);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        onUnbindViewHolder((T) viewHolder.view);
    }

    protected abstract T createView();

    public abstract void onBindViewHolder(PosterCard posterCard, T cardView, int position);

    /**
     * No-op by default; overriding it is optional.
     */
    public void onUnbindViewHolder(T cardView) {
    }
}
