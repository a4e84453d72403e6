/*
 * Search result for a song. It adds singer, album, song and xiamiId strings to BaseResult and
 * keeps its own globalId and letv_original_id fields. No value is checked or converted.
 */
package com.letv.search.plugin.http.model.search;

public class MusicResult extends BaseResult {

    /**
     * These two fields back the overridden accessors below. Any code reading or writing globalId
     * or letv_original_id through BaseResult's methods on a MusicResult reaches these fields, not
     * BaseResult's implementation.
     */
    private String globalId;
    private String letv_original_id;
    private String xiamiId;
    private String singers;
    private String albumId;
    private String songId;

    public String getAlbumId() {
        return albumId;
    }

    @Override
    public String getGlobalId() {
        return globalId;
    }

    @Override
    public String getLetv_original_id() {
        return letv_original_id;
    }

    public String getSingers() {
        return singers;
    }

    public String getSongId() {
        return songId;
    }

    public String getXiamiId() {
        return xiamiId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    @Override
    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    @Override
    public void setLetv_original_id(String letv_original_id) {
        this.letv_original_id = letv_original_id;
    }

    public void setSingers(String singers) {
        this.singers = singers;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setXiamiId(String xiamiId) {
        this.xiamiId = xiamiId;
    }

    /**
     * Lists all six stored fields, each in quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "MusicResult{" +
                "globalId='" + globalId + '\'' +
                ", letv_original_id='" + letv_original_id + '\'' +
                ", xiamiId='" + xiamiId + '\'' +
                ", singers='" + singers + '\'' +
                ", albumId='" + albumId + '\'' +
                ", songId='" + songId + '\'' +
                '}';
    }
}
