/*
 * Stand-in for leanback-v17's ItemBridgeAdapter (not served): a RecyclerView adapter that shows the
 * items of an ObjectAdapter through their presenters (one view type a presenter).
 */
package android.support.v17.leanback.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ItemBridgeAdapter extends RecyclerView.Adapter<ItemBridgeAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final Presenter presenter;
        final Presenter.ViewHolder holder;

        ViewHolder(Presenter presenter, Presenter.ViewHolder holder) {
            super(holder.view);
            this.presenter = presenter;
            this.holder = holder;
        }

        public final Presenter.ViewHolder getViewHolder() {
            return holder;
        }
    }

    private final ObjectAdapter adapter;
    private final List<Presenter> presenters = new ArrayList<Presenter>();
    View.OnFocusChangeListener focusHighlight;

    public ItemBridgeAdapter(ObjectAdapter adapter) {
        this.adapter = adapter;
        adapter.registerObserver(new ObjectAdapter.Observer() {
            @Override
            public void onChanged() {
                // Every change rebinds all items, where the real adapter also passes item ranges.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return adapter.size();
    }

    @Override
    public int getItemViewType(int position) {
        Presenter presenter = adapter.getPresenter(adapter.get(position));
        int type = presenters.indexOf(presenter);
        if (type < 0) {
            presenters.add(presenter);
            type = presenters.size() - 1;
        }
        return type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Presenter presenter = presenters.get(viewType);
        ViewHolder holder = new ViewHolder(presenter, presenter.onCreateViewHolder(parent));
        if (focusHighlight != null) {
            // This replaces any focus listener the presenter set, where the real adapter chains to
            // it.
            holder.itemView.setOnFocusChangeListener(focusHighlight);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.presenter.onBindViewHolder(holder.holder, adapter.get(position));
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        holder.presenter.onUnbindViewHolder(holder.holder);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        holder.presenter.onViewAttachedToWindow(holder.holder);
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        holder.presenter.onViewDetachedFromWindow(holder.holder);
    }
}
