package com.letv.sdk.component.model;

import java.io.Serializable;

/**
 * One subtitle of a video, as the play-auth answer lists it (VideoPlayResponse.subTitle): its name
 * in the menu and the URL of its file.
 */
public class PromptDto implements Serializable {

    /**
     * With no serialVersionUID, changing this class stops copies serialized before the change from
     * reading.
     */
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
