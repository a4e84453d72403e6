package com.letv.sdk.component.model;

import java.io.Serializable;

/**
 * One audio track of a video, as the play-auth answer lists it (VideoPlayResponse.audioTrackList):
 * the player asks for it again with its id, language and bit-rate type.
 */
public class AudioTrackDto implements Serializable {

    /**
     * No serialVersionUID is declared, so any change to this class's fields or methods changes the
     * computed one, and copies serialized before the change no longer read.
     */
    private String audioId;
    private String audioName;
    private String langType;
    private String kbpsType;

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getLangType() {
        return langType;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public String getKbpsType() {
        return kbpsType;
    }

    public void setKbpsType(String kbpsType) {
        this.kbpsType = kbpsType;
    }
}
