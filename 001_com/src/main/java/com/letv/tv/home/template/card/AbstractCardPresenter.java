/*
 * Bridges CardPresenter to typed BaseCardView cards. The final create, bind and unbind overrides
 * cast the holder's view to T and hand off to createView, the typed onBindViewHolder and the typed
 * unbind hook. That hook does nothing unless a subclass overrides it.
 */
package com.letv.tv.home.template.card;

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

    /**
     * Called when the given card view is unbound.
     *
     * @param viewHolder The card view to unbind.
     */
    public void onUnbindViewHolder(T viewHolder) {
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The view from createView becomes the holder's view, so the T casts below hold as long as
        // createView returns a T.
        T view = createView();
        return new ViewHolder(view);
    }

    protected abstract T createView();

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
        onUnbindViewHolder((T) viewHolder.view);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item, int position) {
        // Items must be PosterCard instances, or this cast throws ClassCastException.
        PosterCard model = (PosterCard) item;
        onBindViewHolder(model, (T) viewHolder.view, position);
    }

    public abstract void onBindViewHolder(PosterCard model, T view, int position);

}
