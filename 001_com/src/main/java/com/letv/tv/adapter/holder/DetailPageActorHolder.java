/*
 * Fills one detail-page row with a horizontal list of actors taken from the bound DetailModel's
 * actor info. The constructor titles the row and attaches the layout manager and spacing
 * decoration built by DetailPageHolder to this row's RecyclerView. bindHolder must store the model
 * through bindBaseHolder before initActors reads it. Events from the actor adapter pass through
 * mActorsListener, which forwards them to the outer listener and scrolls a focused actor into
 * view.
 */
package com.letv.tv.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.letv.core.model.DetailActorModel;
import com.letv.core.model.DetailModel;
import com.letv.core.log.Logger;
import com.letv.tv.R;
import com.letv.tv.adapter.NewDetailActorsAdapter;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.utils.PageSwitchUtils;

public class DetailPageActorHolder extends DetailPageHolder<DetailModel> {

    /**
     * Handed to NewDetailActorsAdapter; every callback reads the outer listener field without a
     * null check, and release() sets that field to null.
     */
    private final IRecyclerStateChangeListener mActorsListener = new IRecyclerStateChangeListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The click is reported with the fixed value 3, not the item position, and the actor
            // model tagged on the view then decides whether an internal jump follows.
            listener.onItemClick(view, 3);
            Logger.d("DetailPageActorHolder", "onItemClickgoto actor page");
            DetailActorModel actorModel = (DetailActorModel) view.getTag();
            // A jump happens only when the view carries an actor model with a non-empty jump
            // string; otherwise the click stops at the outer listener.
            if (actorModel != null && !TextUtils.isEmpty(actorModel.getJump())) {
                PageSwitchUtils.handleInternalJump(
                        context, actorModel.getJump(), "1000205");
            }
        }

        @Override
        public void onItemHasFocus(boolean hasFocus, View view, int position) {
            // Tags the view with module id "4" before forwarding, and forwards mPosition, the
            // row's index, rather than the actor's index.
            view.setTag(R.id.detail_module_id, String.valueOf(4));
            listener.onItemHasFocus(hasFocus, view, mPosition);
            if (hasFocus) {
                // Only gaining focus scrolls; alignBelow true pins an item found past the last
                // visible one at offset 0.
                scrollToItem(position, layoutManager, recyclerView, true);
            }
        }

        @Override
        public void onSelect(int position) {
            listener.onSelect(position);
        }
    };

    public DetailPageActorHolder(
            View itemView, Context context, IRecyclerStateChangeListener listener) {
        super(itemView, context, listener);

        TextView textView = (TextView) itemView.findViewById(R.id.tv_title);
        textView.setText(R.string.detail_actors_list_title);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_recycler_view);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(spacesItemDecoration);
    }

    @Override
    public void bindHolder(DetailModel detailModel, int position) {
        bindBaseHolder(detailModel, position);
        // initActors reads this.detailModel, which bindBaseHolder has just set.
        initActors();
    }

    private void initActors() {
        // With a null or empty actor list nothing changes: visibility and the previous adapter
        // stay as they were.
        if (detailModel.getActorInfo() != null && detailModel.getActorInfo().size() > 0) {
            itemView.setVisibility(View.VISIBLE);
            NewDetailActorsAdapter adapter = new NewDetailActorsAdapter(
                    context, detailModel.getActorInfo(), mActorsListener);
            adapter.setStopHeadTrailKeyListener(true);
            recyclerView.setAdapter(adapter);
        }
    }
}
