package com.letv.tv.model;

import java.io.Serializable;

/**
 * One message of the user's message box, as the message screen reads it from the message store:
 * id, title, content, type with its name, icon URL and the time it came (epoch milliseconds).
 */
public class MessageModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive, so 0 when absent.
     */
    private int id;

    private String title;

    private String content;

    /**
     * Set apart from typename, and nothing keeps the two in step.
     */
    private int type;

    private String typename;

    private String icon;

    /**
     * Epoch milliseconds held as text. Parse it as a long, for example "60000", which is one
     * minute after the epoch.
     */
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
