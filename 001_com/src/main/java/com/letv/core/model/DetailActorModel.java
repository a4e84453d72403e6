package com.letv.core.model;

/**
 * An actor of an album detail: name and role ("0" for a leading actor).
 */
public class DetailActorModel {

    private String name;
    /**
     * A string, so test for a leading role with "0".equals(role). A missing role is null, not "0".
     */
    private String role;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    // the other version's actor row shows the picture and opens the jump
    private String img;
    private String jump;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }
}
