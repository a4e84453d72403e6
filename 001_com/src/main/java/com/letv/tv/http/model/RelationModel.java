/*
 * Pairs a name with a list of Resource items; both start null, and setResources keeps the passed
 * list itself, not a copy.
 */
package com.letv.tv.http.model;

import java.util.List;

public class RelationModel {
    private String cName;
    private List<Resource> resources;

    public String getCName() {
        return this.cName;
    }

    public List<Resource> getResources() {
        return this.resources;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public void setResources(List<Resource> resources) {
        this.resources = resources;
    }
}
