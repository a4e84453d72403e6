/*
 * Adapts the generic Presenter to cards built on a ConstraintLayout subtype T. Creating, binding
 * and unbinding are final here and forward to typed hooks, so a subclass only supplies
 * createLayout and the typed onBindViewHolder. It may also override the typed unbind hook, which
 * does nothing by default.
 */
package com.letv.tv.home.template.card;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.ViewGroup;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.uidesign.presenter.Presenter;

public abstract class AbstractCard2Presenter<T extends ConstraintLayout> extends Presenter {
    private static final String TAG = "AbstractCardPresenter";

    private final Context mContext;

    public AbstractCard2Presenter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Called when the given card layout is unbound.
     *
     * @param viewHolder The card layout to unbind.
     */
    public void onUnbindViewHolder(T viewHolder) {
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The parent is not used; the holder wraps whatever createLayout returns, and the T casts
        // in the bind and unbind methods rely on that.
        T layout = createLayout();
        return new ViewHolder(layout);
    }

    protected abstract T createLayout();

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
        onUnbindViewHolder((T) viewHolder.view);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item, int position) {
        // Every bound item must be a PosterCard; any other type throws ClassCastException here.
        PosterCard model = (PosterCard) item;
        onBindViewHolder(model, (T) viewHolder.view, position);
    }

    public abstract void onBindViewHolder(PosterCard model, T layout, int position);
}
