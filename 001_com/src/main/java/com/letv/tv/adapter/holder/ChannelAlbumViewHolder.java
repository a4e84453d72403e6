/*
 * Binds a channel album card by copying the album's name, sub name, image, data type and pay icon
 * type, together with the channel, into the shared information view holder.
 */
package com.letv.tv.adapter.holder;

import android.view.View;

import com.letv.tv.http.model.ChannelAlbumModel;
import com.letv.tv.model.ChannelInformation;

/**
 * Channel album view holder.
 */
public class ChannelAlbumViewHolder extends ChannelInformationViewHolder {

    public ChannelAlbumViewHolder(View view) {
        super(view);
    }

    public void setData(String channel, ChannelAlbumModel album) {
        bindInformation(new ChannelInformation(channel, album.getName(), album.getSubName(), album.getImg(), album.getDataType(),
                album.getDifferentPayIconType()));
    }
}
