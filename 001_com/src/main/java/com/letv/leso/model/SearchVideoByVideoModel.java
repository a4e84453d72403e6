/*
 * Holds one video entry: id, IPTV album id, name, area, director, description and a big and a
 * small image URL, each behind a plain getter and setter with no checks.
 */
package com.letv.leso.model;

public class SearchVideoByVideoModel {

    private String bigImage;
    /**
     * id and iptvAlbumId are primitive longs, so an absent value reads 0 rather than null, and 0
     * cannot be told apart from a missing id.
     */
    private long id;
    private long iptvAlbumId;
    private String name;
    private String area;
    private String smallImage;
    private String description;
    /**
     * director is a single String, unlike the map-based director data in SearchResultModel.
     */
    private String director;
    
    public String getArea() {
        return this.area;
    }
    public String getBigImage() {
        return this.bigImage;
    }
    public String getDescription() {
        return this.description;
    }
    public String getDirector() {
        return this.director;
    }
    public long getId() {
        return this.id;
    }
    public long getIptvAlbumId() {
        return this.iptvAlbumId;
    }
    public String getName() {
        return this.name;
    }
    public String getSmallImage() {
        return this.smallImage;
    }
    public void setArea(String area) {
        this.area = area;
    }
    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setDirector(String director) {
        this.director = director;
    }
    public void setId(long id) {
        this.id = id;
    }
    public void setIptvAlbumId(long iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

}
