/*
 * Wraps a video id and name as the value of a SportBaseModel typed TOPIC_TYPE_HOT_VIDEO (6). Param
 * keeps the id in field vid, which the Gson annotation also names vid when serialized, while its
 * accessors use videoId; the name field keeps its own name.
 */
package com.letv.leso.common.jump.model;

import com.google.gson.annotations.SerializedName;
import com.letv.leso.common.jump.TVJumpUtils;

public class SportsVODModel extends SportBaseModel<SportsVODModel.Param> {
    public SportsVODModel(String vid, String videoName) {
        super();
        setType(TVJumpUtils.TOPIC_TYPE_HOT_VIDEO);
        Param param = new Param(vid, videoName);
        setValue(param);
    }

    public class Param {
        @SerializedName(value = "vid")
        private String vid;

        private String videoName;

        public Param(String vid, String videoName) {
            this.vid = vid;
            this.videoName = videoName;
        }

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
