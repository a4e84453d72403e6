/*
 * Binds a liked-album card with its rank flag and position, score, resolved video type and icon
 * type, then records the album's IPTV album id as pid and its vid.
 */
package com.letv.tv.adapter.holder;

import android.view.View;

import com.letv.tv.http.model.UserLikeAlbumModel;
import com.letv.tv.model.ChannelInformation;
import com.letv.tv.model.VideoType;

/**
 * Channel label view holder.
 */
public class ChannelLabelViewHolder extends ChannelInformationViewHolder {

    public ChannelLabelViewHolder(View view) {
        super(view);
    }

    public void setData(String channel, UserLikeAlbumModel album, boolean showRank, int rankPosition) {
        VideoType videoType = VideoType.getVideoTypeByName(album.getVideoType());
        bindInformation(new ChannelInformation(channel, album.getName(), album.getSubTitle(), album.getPic_400X300(), showRank, rankPosition,
                album.getScore(), videoType.getType(), album.getIconType()));
        // Set after binding, since bindInformation does not touch these fields.
        pid = album.getIptvAlbumId();
        vid = album.getVid();
    }
}
