/*
 * A serializable holder for an update prompt's title, head text and confirm button label. It has
 * plain getters and setters and a one-line toString for logging.
 */
package com.letv.tv.http.model;

import java.io.Serializable;

public class UpdatePrompt implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -2692489113187809954L;
    private String title;
    private String head;
    private String confirmButtonName;

    public String getConfirmButtonName() {
        return confirmButtonName;
    }

    public String getHead() {
        return head;
    }

    public String getTitle() {
        return title;
    }

    public void setConfirmButtonName(String confirmButtonName) {
        this.confirmButtonName = confirmButtonName;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "Prompt : " + "title=" + title + " head=" + head + " confirmButtonName=" + confirmButtonName;
    }
}
