/*
 * Serializable bean holding the data for a payment jump: action, pull-up flag, position, CPS_no,
 * video and album ids, jump and back-jump payloads, and source. All are plain fields with getters
 * and setters and no checks. toString writes out every stored field in a fixed order.
 */
package com.letv.tv.common.jump;

import java.io.Serializable;

/**
 * 支付跳转bean
 */
public class LePayJumpModel implements Serializable {
	/**
	 * A fixed id keeps serialized instances readable across builds as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -3525151714241729849L;
	private String action;
    /**
     * Defaults to false until setNeedPullUp is called.
     */
    private boolean needPullUp;
    private String position;
    private String CPS_no;
    private String videoId;
    private String albumId;
    private String jump;//支付跳转数据对象
    private String backJump;//支付跳转数据对象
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

    public void setBackJump(String backJump) {
        this.backJump = backJump;
    }
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSingleCashier(boolean isSingleCashier) {
    }

    @Override
    public String toString() {
        // Null fields print as "null". For example, a new model starts with "{ action :null ,
        // needPullUp :false", and the jump and backJump strings are printed in full.
        return "{ action :" + action + " , needPullUp :" + needPullUp + " , position :" + position + " , CPS_no :" + CPS_no + " , videoId :" + videoId + " , albumId :" + albumId + " , jump :" + jump + " , backJump :" + backJump + " , source :" + source + " }";
    }
}
