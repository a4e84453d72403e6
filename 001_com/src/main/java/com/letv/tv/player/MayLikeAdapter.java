package com.letv.tv.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.utils.ImageUtils;
import com.letv.tv.model.AlbumListForSingleVideo;
import com.letv.tv.player.adapter.RecommendItemBinder;

/**
 * The "others are watching" items: a poster and a name; a padding item is kept blank and can't
 * take the focus.
 */
class MayLikeAdapter implements RecommendItemBinder {
    private final SingleVideoRecommendFrag frag;

    MayLikeAdapter(SingleVideoRecommendFrag frag) {
        this.frag = frag;
    }

    @Override
    public View createItemView(ViewGroup parent) {
        // attachToRoot is false: the caller adds the view to parent itself.
        return LayoutInflater.from(frag.activity).inflate(LayoutIds.single_video_may_like_item, parent, false);
    }

    @Override
    public void bind(View itemView, AlbumListForSingleVideo item) {
        itemView.setTag(item);
        // A padding item is made INVISIBLE rather than GONE, so it keeps its slot. It is also made
        // unfocusable, so the focus skips it.
        boolean shown = item.isVisiable();
        itemView.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        itemView.setFocusable(shown);
        // Only shown items get a title and poster. A reused view turned padding keeps its old
        // content, hidden.
        if (shown) {
            ((TextView) itemView.findViewById(ViewIds.may_like_title)).setText(item.getVideoName());
            ImageUtils.loadImage(item.getViewpic_400x300(),
                    (ImageView) itemView.findViewById(ViewIds.may_like_image), null, null);
        }
    }
}
