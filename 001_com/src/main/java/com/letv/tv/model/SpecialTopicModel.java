/*
 * Holds one special topic: its ids, names and TV picture, plus an album package and a video
 * package that hold its content. The class is Serializable with a fixed serialVersionUID, so
 * serialization also writes both package objects.
 */
package com.letv.tv.model;

import java.io.Serializable;

public class SpecialTopicModel implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The albumPackage and videoPackage setters store whatever they get, null included, and
     * nothing requires either one to be set.
     */
    private SpecialTopicAlbumPackageModel albumPackage;
    /**
     * Serializing a topic with a non-null videoPackage needs that object's class to be
     * serializable as well.
     */
    private VideoTopicsPackageModel videoPackage;
    private String id;
    private String name;
    /**
     * id, pvcid and cid are all kept as Strings, and the class does not check any link between
     * them.
     */
    private String pvcid;
    private String cid;
    private String tvPic;
    private String pubName;

    public SpecialTopicAlbumPackageModel getAlbumPackage() {
        return albumPackage;
    }

    public String getCid() {
        return cid;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPubName() {
        return pubName;
    }

    public String getPvcid() {
        return pvcid;
    }

    public String getTvPic() {
        return tvPic;
    }

    public VideoTopicsPackageModel getVideoPackage() {
        return videoPackage;
    }

    public void setAlbumPackage(SpecialTopicAlbumPackageModel albumPackage) {
        this.albumPackage = albumPackage;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPubName(String pubName) {
        this.pubName = pubName;
    }

    public void setPvcid(String pvcid) {
        this.pvcid = pvcid;
    }

    public void setTvPic(String tvPic) {
        this.tvPic = tvPic;
    }

    public void setVideoPackage(VideoTopicsPackageModel videoPackage) {
        this.videoPackage = videoPackage;
    }

}
