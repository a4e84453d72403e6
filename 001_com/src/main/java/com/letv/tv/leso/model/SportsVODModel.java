/*
 * Sports single-video jump data: the constructor fixes the type at 6 and wraps the video id and
 * name in a Param, which JsonUtils later turns into the jump JSON.
 */
package com.letv.tv.leso.model;

import com.google.gson.annotations.SerializedName;

/**
 * 体育单视频跳转数据
 */

public class SportsVODModel extends SportBaseModel<SportsVODModel.Param> {

    public SportsVODModel(String vid, String videoName) {
        setType(6);
        setValue(new Param(vid, videoName));
    }

    /**
     * An inner, non-static class, so each Param belongs to an outer model instance; the
     * constructor creates it.
     */
    public class Param {



        public Param(String vid, String videoName) {
            this.vid = vid;
            this.videoName = videoName;
        }
        /**
         * Gson reads and writes this field as "vid", while its accessors are named getVideoId and
         * setVideoId.
         */
        @SerializedName("vid")
        private String vid;
        private String videoName;


        public String getVideoId() {
            return vid;
        }

        public void setVideoId(String videoId) {
            this.vid = videoId;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }
    }
}
