/*
 * Groups three jump settings, two JumpActionModel entries and one JumpAppConfigModel, as a
 * Serializable bean with plain accessors.
 */
package com.letv.tv.http.model.config;

import java.io.Serializable;

public class JumpConfigModel implements Serializable {
    /**
     * Fixed at 1L, so serialized data stays readable across class changes only while this value is
     * kept. Serializing an instance also writes each non-null referenced model, so those types
     * must be Serializable as well, or writeObject throws NotSerializableException.
     */
    private static final long serialVersionUID = 1L;

    private JumpActionModel videoPlay;
    private JumpActionModel subject;
    private JumpAppConfigModel jumpAppConf;

    public JumpActionModel getVideoPlay() {
        return videoPlay;
    }

    public void setVideoPlay(JumpActionModel videoPlay) {
        this.videoPlay = videoPlay;
    }

    public JumpActionModel getSubject() {
        return subject;
    }

    public void setSubject(JumpActionModel subject) {
        this.subject = subject;
    }

    public JumpAppConfigModel getJumpAppConf() {
        return jumpAppConf;
    }

    public void setJumpAppConf(JumpAppConfigModel jumpAppConf) {
        this.jumpAppConf = jumpAppConf;
    }
}
