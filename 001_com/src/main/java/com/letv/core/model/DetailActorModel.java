package com.letv.core.model;

/**
 * An actor of an album detail: name and role ("0" for a leading actor).
 */
public class DetailActorModel {

    private String name;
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
}
