package com.letv.tv.adapter.holder;

import android.view.View;

import com.letv.leso.model.SearchResultModel;
import com.letv.tv.model.ChannelInformation;

/**
 * A card of the children's album list: a search result shown as a channel card, with its rank
 * label when the list is a ranking.
 */
public class ChildAlbumListViewHolder extends ChannelInformationViewHolder {

    public ChildAlbumListViewHolder(View view) {
        super(view);
    }

    public void setData(String channel, SearchResultModel model, boolean isRank, int position) {
        // The result's data type (1 album, 2 video) is the card's content type, as for the channel's
        // album cards.
        bindInformation(new ChannelInformation(channel, model.getName(), model.getSubTitle(), model.getPoster20(), isRank,
                position, model.getRating(), model.getDataType(), null));
        pid = model.getAid();
        vid = model.getVid();
    }
}
