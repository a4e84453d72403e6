/*
 * Adapter that asks the IPlayerVideoListManager for the count and each item on every call and
 * keeps no copy of the list, so the manager's current state is what gets drawn. Each row is a
 * VideoItemView filled in bindItem. Clicks and focus changes on a row are passed back to the
 * manager together with the row view.
 */
package com.letv.tv.control.letv.controller.bottomlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.constants.ContentIconType;
import com.letv.core.model.VideoPlayListItemModel;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.manager.IPlayerVideoListManager;

public class PlayerVideoListAdapter extends RecyclerView.Adapter<PlayerVideoListAdapter.VideoItemHolder> {
    private final IPlayerVideoListManager mPlayListManager;
    private final Context mContext;

    public PlayerVideoListAdapter(Context context, IPlayerVideoListManager mgr) {
        mContext = context;
        mPlayListManager = mgr;
        // Each id is simply the position, so ids only stay stable as long as each video keeps its
        // position.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return mPlayListManager.getItemCount();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    public VideoPlayListItemModel getItem(int position) {
        return mPlayListManager.getItem(position);
    }

    @Override
    public VideoItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type gets the same VideoItemView, and viewType is ignored.
        return new VideoItemHolder(new VideoItemView(mContext));
    }

    @Override
    public void onBindViewHolder(VideoItemHolder holder, int position) {
        holder.bindItem(position);
    }

    class VideoItemHolder extends RecyclerView.ViewHolder {
        private final VideoItemView mItemView;

        VideoItemHolder(final VideoItemView v) {
            super(v);
            mItemView = v;
        }

        void bindItem(int position) {
            VideoPlayListItemModel item = getItem(position);
            // When the manager returns null, nothing is rebound, so a recycled view keeps the
            // tags, content and listeners of its previous binding.
            if (item == null) {
                return;
            }

            // The position tag drives the edge gaps in PlayerBottomItemDecoration. The data tag
            // lets the manager's handlers reach the model from the view they receive.
            mItemView.setTag(R.id.id_item_pos, position);
            mItemView.setTag(R.id.id_item_data, item);
            mItemView.setItemImgUrl(item.getImg());
            mItemView.setItemName(item.getName());
            mItemView.setTRMarkType(getVideoIconType(item));

            // The playing mark is reset on every bind, so a reused view never keeps a stale mark.
            if (mPlayListManager.isVideoPlaying(item.getVideoId())) {
                mItemView.setPlayingMark(View.VISIBLE);
            } else {
                mItemView.setPlayingMark(View.GONE);
            }

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPlayListManager.onVideoListItemClick(view);
                }
            });

            // VideoItemView stores this listener instead of replacing its own, and calls it after
            // its own focus scaling.
            mItemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    mPlayListManager.onVideoListItemFocusChange(view, b);
                }
            });
        }

        /**
         * Returns null for a null item. A null type makes getIconResId return -1, which hides the
         * top-right mark.
         */
        private ContentIconType getVideoIconType(VideoPlayListItemModel item) {
            if (item == null) {
                return null;
            }
            ContentIconType contentIconType = ContentIconType.INSTANCE.getVideoIconType(item.getIconType());
            return contentIconType;
        }
    }
}
