/*
 * Three platform name strings, general, child and live, each with a fixed default. The setters
 * replace them without checks, and toString lists all three.
 */
package com.letv.leso.common.config.model;

public class ParamPlatform {
    private String platform = "tv";
    /**
     * Child default, separate from the general platform so child requests can use another value.
     */
    private String childPlatform = "lechildtv";
    /**
     * Live default, kept apart in the same way as the child value.
     */
    private String livePlatform = "livetv";

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getChildPlatform() {
        return childPlatform;
    }

    public void setChildPlatform(String childPlatform) {
        this.childPlatform = childPlatform;
    }

    public String getLivePlatform() {
        return livePlatform;
    }

    public void setLivePlatform(String livePlatform) {
        this.livePlatform = livePlatform;
    }

    @Override
    public String toString() {
        return "ParamPlatform{" +
                "platform='" + platform + '\'' +
                ", childPlatform='" + childPlatform + '\'' +
                ", livePlatform='" + livePlatform + '\'' +
                '}';
    }
}
