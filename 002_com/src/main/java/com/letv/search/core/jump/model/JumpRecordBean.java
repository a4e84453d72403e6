/*
 * Holds one jump record as a pair: the jump rule string and the video name that goes with it. Both
 * fields can be changed later and may be null, since nothing checks them.
 */
package com.letv.search.core.jump.model;

public class JumpRecordBean {
    private String jumpRegular;
    private String videoName;

    public JumpRecordBean(String jumpRegular, String videoName) {
        this.jumpRegular = jumpRegular;
        this.videoName = videoName;
    }

    public String getJumpRegular() {
        return this.jumpRegular;
    }

    public String getVideoName() {
        return this.videoName;
    }

    public void setJumpRegular(String jumpRegular) {
        this.jumpRegular = jumpRegular;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
