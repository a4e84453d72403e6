package com.letv.tv.model;

/**
 * One entry of the oldest version's main menu: its id (273 is the sign-in entry), its name, its type (0 a text entry, 1 an icon entry) and its icon's drawable id.
 */
public class MenuResponse implements java.io.Serializable {
    /**
     * Boxed. Comparing it with 273 by getId() == 273 unboxes it and throws NullPointerException
     * when it is null.
     */
    private Integer id;
    private String name;
    /**
     * Primitive, so an entry built without a type is 0, a text entry.
     */
    private int type;
    /**
     * Null when the entry has no icon drawable. Unboxing it then throws.
     */
    private Integer icon;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getIcon() {
        return icon;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    /** The channel's code ("index" for the home channel), read by the older start and preload code. */
    private String channelCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
