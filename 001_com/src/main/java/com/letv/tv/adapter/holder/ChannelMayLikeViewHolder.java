/*
 * Binds a "may like" album card with score and video type but no rank or icon type. It also keeps
 * the album's bucket, areaRec, reid and block type, plus vid and pid, on the holder. These values
 * come from the last setData call unless a setter replaces them afterward.
 */
package com.letv.tv.adapter.holder;

import android.view.View;

import com.letv.tv.http.model.UserLikeAlbumModel;
import com.letv.tv.model.ChannelInformation;
import com.letv.tv.model.VideoType;

/**
 * Channel "may like" view holder.
 */
public class ChannelMayLikeViewHolder extends ChannelInformationViewHolder {


    /**
     * Copied from the bound album in setData and exposed through the getters below; this class
     * never reads them itself.
     */
    private String bucket;
    private String areaRec;
    private String reid;

    private String blocktype;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getAreaRec() {
        return areaRec;
    }

    public void setAreaRec(String areaRec) {
        this.areaRec = areaRec;
    }

    public String getReid() {
        return reid;
    }

    public void setReid(String reid) {
        this.reid = reid;
    }

    public String getBlocktype() {
        return blocktype;
    }

    public void setBlocktype(String blocktype) {
        this.blocktype = blocktype;
    }


    public ChannelMayLikeViewHolder(View view) {
        super(view);
    }

    public void setData(String channel, UserLikeAlbumModel album) {
        VideoType videoType = VideoType.getVideoTypeByName(album.getVideoType());
        bindInformation(new ChannelInformation(channel, album.getName(), album.getSubTitle(), album.getPic_400X300(), album.getScore(),
                videoType.getType()));
        bucket = album.getBucket();
        areaRec = album.getAreaRec();
        reid = album.getReid();
        vid = album.getVid();
        pid = album.getIptvAlbumId();

        blocktype = album.getBlockType();
    }
}
