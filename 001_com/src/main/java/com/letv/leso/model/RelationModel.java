/*
 * Groups related content under one category name: a RelationModel holds the name and a list of
 * Resource entries, and each entry carries an id, type, title, subtitle, short description and
 * three poster URLs at fixed sizes. Neither class checks or derives anything, and each getter
 * returns what its setter stored, or null if it was never set.
 */
package com.letv.leso.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RelationModel {

    private String cName;

    public String getCName() {
        return this.cName;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    /**
     * getResources hands back the stored list itself, not a copy, so adding or removing entries
     * through it changes this model.
     */
    private ArrayList<Resource> resources;

    public ArrayList<Resource> getResources() {
        return this.resources;
    }

    public void setResources(ArrayList<Resource> resources) {
        this.resources = resources;
    }

    /**
     * Resource implements Serializable but the outer RelationModel does not, so only single
     * resources can go through Java serialization as they stand.
     */
    public static class Resource implements Serializable {

        /**
         * Fixed serialization version; changing it makes streams written with the old value fail
         * to read back.
         */
        private static final long serialVersionUID = 1L;
        private String id;
        private String img615x225;
        private String type;
        private String shortDesc;
        private String title;
        private String img400x300;
        private String img929x466;
        private String subTitle;

        public String getId() {
            return this.id;
        }

        public String getImg400x300() {
            return this.img400x300;
        }

        public String getImg615x225() {
            return this.img615x225;
        }

        public String getImg929x466() {
            return this.img929x466;
        }

        public String getShortDesc() {
            return this.shortDesc;
        }

        public String getSubTitle() {
            return this.subTitle;
        }

        public String getTitle() {
            return this.title;
        }

        public String getType() {
            return this.type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg400x300(String img400x300) {
            this.img400x300 = img400x300;
        }

        public void setImg615x225(String img615x225) {
            this.img615x225 = img615x225;
        }

        public void setImg929x466(String img929x466) {
            this.img929x466 = img929x466;
        }

        public void setShortDesc(String shortDesc) {
            this.shortDesc = shortDesc;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
