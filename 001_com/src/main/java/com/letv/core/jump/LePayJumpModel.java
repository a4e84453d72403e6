/*
 * Serializable holder for payment jump data: an action, a pull-up flag, a position, CPS_no, video
 * and album ids, jump and back-jump values, and a source. Each field is stored and returned as
 * given by its own accessor. toString renders all nine fields on one brace-delimited line.
 */
package com.letv.core.jump;

import java.io.Serializable;

public class LePayJumpModel implements Serializable {

    /**
     * A fixed serialVersionUID lets instances serialized earlier still be read after compatible
     * edits; changing it makes those stored forms fail to deserialize.
     */
    private static final long serialVersionUID = -3525151714241729849L;

    private String action;
    private boolean needPullUp;
    private String position;
    /**
     * The accessors keep the underscore name as getCPS_no and setCPS_no, so callers must use that
     * exact spelling.
     */
    private String CPS_no;
    // 视频id
    private String videoId;
    // 专辑id
    private String albumId;
    private String jump;
    private String backJump;
    private String source;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isNeedPullUp() {
        return needPullUp;
    }

    public void setNeedPullUp(boolean needPullUp) {
        this.needPullUp = needPullUp;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCPS_no() {
        return CPS_no;
    }

    public void setCPS_no(String CPS_no) {
        this.CPS_no = CPS_no;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getBackJump() {
        return backJump;
    }

    public void setBackJump(String  backJump) {
        this.backJump = backJump;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        // Concatenates every field, so unset strings print as null, e.g. "{ action :null ,
        // needPullUp :false , position :null , ... }".
        return "{ action :" + action + " , needPullUp :" + needPullUp + " , position :" + position + " , CPS_no :" + CPS_no + " , videoId :" + videoId + " , albumId :"
                + albumId + " , jump :" + jump + " , backJump :" + backJump + " , source :" + source + " }";
    }
    
}
