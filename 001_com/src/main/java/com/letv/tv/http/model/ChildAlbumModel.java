package com.letv.tv.http.model;

import java.io.Serializable;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 */
public class ChildAlbumModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The album's id, its topic (pid, 0 when it has none), name and poster, as the children's grid shows them. */
    private int albumId;
    /**
     * As ints, a missing albumId or pid reads as 0, so for pid, 0 means both "no topic" and
     * "absent".
     */
    private int pid;
    private String name;
    private String img;

    public int getAlbumId() { return albumId; }
    public void setAlbumId(int albumId) { this.albumId = albumId; }
    public int getPid() { return pid; }
    public void setPid(int pid) { this.pid = pid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
}
