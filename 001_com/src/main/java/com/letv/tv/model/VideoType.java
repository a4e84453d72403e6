/*
 * Names the kinds of playable content, each with a numeric type and a lowercase name, and finds a
 * kind by that name.
 */
package com.letv.tv.model;

public enum VideoType {

    VIDEO(2, "video"),// 视频
    ALBUM(1, "album"),// 专辑
    /**
     * Declaration order differs from the numeric types: ALBUM is 1 and VIDEO is 2.
     */
    SUBJECT(3, "subject");// 专题
    private int type;
    private String name;

    private VideoType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Returns null when no name matches, e.g. for "Video" or null, since the match is exact and
     * case-sensitive.
     */
    public static VideoType getVideoTypeByName(String name) {
        VideoType videoType = null;
        for (VideoType types : VideoType.values()) {
            if (types.getName().equals(name)) {
                videoType = types;
                break;
            }
        }
        return videoType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
