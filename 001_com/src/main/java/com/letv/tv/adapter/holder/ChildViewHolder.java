package com.letv.tv.adapter.holder;

import android.view.View;

import com.letv.tv.http.model.ChildAlbumModel;
import com.letv.tv.model.ChannelInformation;

/**
 * A card of the children's grid (ChildAdapter): the album shown as a channel card.
 */
public class ChildViewHolder extends ChannelInformationViewHolder {

    public ChildViewHolder(View view) {
        super(view);
    }

    public void setData(ChildAlbumModel album) {
        // Content type 1: an album, as the channel's album cards.
        bindInformation(new ChannelInformation("", album.getName(), "", album.getImg(), 1, null));
    }
}
