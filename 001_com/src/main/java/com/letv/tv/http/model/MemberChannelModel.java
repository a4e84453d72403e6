/*
 * Groups two lists of ChannelAlbumModel entries, fDataList and sDataList, with one
 * ChannelMainBlockModel held in recUrl.
 */
package com.letv.tv.http.model;

import java.util.List;

public class MemberChannelModel {
    private List<ChannelAlbumModel> fDataList;
    private List<ChannelAlbumModel> sDataList;
    private ChannelMainBlockModel recUrl;

    /**
     * Each list is stored by reference, so changes made through a returned list show up in this
     * model.
     */
    public void setFDataList(List<ChannelAlbumModel> fDataList) {
        this.fDataList = fDataList;
    }

    public List<ChannelAlbumModel> getFDataList() {
        return fDataList;
    }

    public void setSDataList(List<ChannelAlbumModel> sDataList) {
        this.sDataList = sDataList;
    }

    public List<ChannelAlbumModel> getSDataList() {
        return sDataList;
    }

    public void setRecUrl(ChannelMainBlockModel recUrl) {
        this.recUrl = recUrl;
    }

    public ChannelMainBlockModel getRecUrl() {
        return recUrl;
    }
}
