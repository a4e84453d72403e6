package com.letv.tv.http.model;

import java.io.Serializable;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 * One program of the user page (channel 799): its place ({@code pos}), texts, banner pictures and
 * link.
 */
public class UserPageModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A string, so compare places as text or parse them first; "10" sorts before "2" as text.
     */
    private String pos;
    private String title;
    private String subTitle;
    private String url;
    /**
     * Each picture names its size in its field name, such as 929 by 466. Keep the names exact,
     * since they match the answer's keys.
     */
    private String img929x466;
    private String img615x225;
    private String img400x300;

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg929x466() {
        return img929x466;
    }

    public void setImg929x466(String img929x466) {
        this.img929x466 = img929x466;
    }

    public String getImg615x225() {
        return img615x225;
    }

    public void setImg615x225(String img615x225) {
        this.img615x225 = img615x225;
    }

    public String getImg400x300() {
        return img400x300;
    }

    public void setImg400x300(String img400x300) {
        this.img400x300 = img400x300;
    }
}
