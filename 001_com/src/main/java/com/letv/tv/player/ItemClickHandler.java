package com.letv.tv.player;

import android.content.Intent;
import android.view.View;

import com.letv.tv.model.AlbumListForSingleVideo;
import com.letv.tv.model.PlayModel;
import com.letv.tv.player.util.FragmentNavigator;

/**
 * A recommended video chosen: the list closes and the player plays it.
 */
class ItemClickHandler implements com.letv.tv2.plugin.widget.horizontallistview.HorizontalItemClickListener {
    private final SingleVideoRecommendFrag frag;

    ItemClickHandler(SingleVideoRecommendFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The item is carried in the view's tag. Untagged or hidden items, and an activity that is
        // not the player, do nothing.
        AlbumListForSingleVideo item = (AlbumListForSingleVideo) view.getTag();
        if (item == null || !item.isVisiable() || !(frag.activity instanceof PlayActivity)) {
            return;
        }
        PlayModel model = new PlayModel();
        // The item holds its ids as numbers, but the model takes them as strings.
        model.setVrsVideoInfoId(String.valueOf(item.getVrsVideoinfoId()));
        model.setIptvAlbumId(String.valueOf(item.getIptvAlbumId()));
        model.setVideoName(item.getVideoName());
        // The list is removed before play starts. Only the two ids and the name go into the new
        // model.
        FragmentNavigator.removeFragment(frag.activity, frag);
        Intent intent = new Intent();
        intent.putExtra("play_model", model);
        intent.putExtra("is_live_play", false);
        ((PlayActivity) frag.activity).startPlay(intent);
    }
}
