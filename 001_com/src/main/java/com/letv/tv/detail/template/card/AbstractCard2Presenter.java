/*
 * Base presenter for cards whose view is a ConstraintLayout subclass. It makes the Presenter
 * callbacks final and reduces them to createLayout, a typed bind that takes a PosterCard, and an
 * optional unbind hook, so subclasses never handle Presenter.ViewHolder directly.
 */
package com.letv.tv.detail.template.card;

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

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The parent is not used; the view comes only from createLayout().
        T cardView = createLayout();
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item, int position) {
        // The item is cast to PosterCard, so any other item type throws ClassCastException here.
        onBindViewHolder((PosterCard) item, (T) viewHolder.view, position);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        onUnbindViewHolder((T) viewHolder.view);
    }

    protected abstract T createLayout();

    public abstract void onBindViewHolder(PosterCard posterCard, T cardView, int position);

    /**
     * No-op by default; subclasses override it only if they need it.
     */
    public void onUnbindViewHolder(T cardView) {
    }
}
