package com.letv.tv.model;

import java.io.Serializable;

/**
 * The terminal check's answer (TerminalManageDAO.terminalEnter): the update status, the newest version's
 * name, address, notes and publish day, the lowest system version it needs, and the terminal's ids.
 * The update pages get it in their arguments under "terminalEnterModel".
 */
public class TerminalEnterModel implements Serializable {

    /**
     * Handed to the update pages as a Serializable argument, so a changed id breaks reading copies
     * serialized earlier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A primitive, so an answer without a status leaves 0.
     */
    private int status;
    private String username;
    private String versionUrl;
    private String versionName;
    private String versionId;
    private String broadcastId;
    private String message;
    private String description;
    private String terminalUuid;
    /**
     * Version texts: comparing them as strings puts "10" before "9", so compare their parts as
     * numbers.
     */
    private String romMinimum;
    private String curRomMinimum;
    /**
     * The publish day stays as the server's text; nothing here parses it.
     */
    private String publishTime;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTerminalUuid() {
        return terminalUuid;
    }

    public void setTerminalUuid(String terminalUuid) {
        this.terminalUuid = terminalUuid;
    }

    public String getRomMinimum() {
        return romMinimum;
    }

    public void setRomMinimum(String romMinimum) {
        this.romMinimum = romMinimum;
    }

    public String getCurRomMinimum() {
        return curRomMinimum;
    }

    public void setCurRomMinimum(String curRomMinimum) {
        this.curRomMinimum = curRomMinimum;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    @Override
    public String toString() {
        // Prints only the status, version and ROM limits. The user, the ids, the message and the
        // description are left out.
        return "TerminalEnterModel [status=" + status + ", versionName=" + versionName + ", versionUrl=" + versionUrl
                + ", romMinimum=" + romMinimum + ", curRomMinimum=" + curRomMinimum + "]";
    }
}
