/*
 * Pairs a Stargazer (img, title, jump, hasImg) with a User that carries homeTime, and isShowBFirst
 * combines the two into one display decision. Both parts are filled only through their setters and
 * must both be set before isShowBFirst is called, because it reads each one without a null check.
 * The LOCAL_KEY constants give string keys that match these field names.
 */
package com.letv.search.plugin.detail.leanback.model;

import com.letv.core.util.StringUtils2;

import java.io.Serializable;

public class VipResultBean implements Serializable {

    public static final String LOCAL_KEY_FLAG = "hasImg";
    public static final String LOCAL_KEY_HOME_TIME = "homeTime";
    public static final String LOCAL_KEY_IMG = "img";
    public static final String LOCAL_KEY_JUMP = "jump";
    public static final String LOCAL_KEY_TITLE = "title";

    private Stargazer stargazer;

    private User user;

    public Stargazer getStargazer() {
        return stargazer;
    }

    public User getUser() {
        return user;
    }

    /**
     * Returns true only when the stargazer has an img or a title and the user has a homeTime, each
     * tested with StringUtils2.isEmpty. For example, img empty, title "A" and homeTime "B" give
     * true, while the same values with homeTime empty give false. A null stargazer or user throws
     * NullPointerException here.
     */
    public boolean isShowBFirst() {
        return (!StringUtils2.isEmpty(getStargazer().getImg()) || !StringUtils2.isEmpty(getStargazer().getTitle())) && !StringUtils2.isEmpty(getUser().getHomeTime());
    }

    public void setStargazer(Stargazer stargazer) {
        this.stargazer = stargazer;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "VipResultBean{" +
                "stargazer=" + stargazer +
                ", user=" + user +
                '}';
    }

    /**
     * This is a separate type from TencentWrapBean.Stargazer even though the fields are the same.
     */
    public static class Stargazer {

        private String hasImg;
        private String img;
        private String jump;
        private String title;


        public String getHasImg() {
            return hasImg;
        }

        public String getImg() {
            return img;
        }

        public String getJump() {
            return jump;
        }

        public String getTitle() {
            return title;
        }


        public void setHasImg(String hasImg) {
            this.hasImg = hasImg;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        @Override
        public String toString() {
            return "Stargazer{" +
                    "jump='" + jump + '\'' +
                    ", img='" + img + '\'' +
                    ", title='" + title + '\'' +
                    ", hasImg=" + hasImg +
                    '}';
        }
    }

    /**
     * Holds only homeTime, which is the value isShowBFirst checks on the user side.
     */
    public static class User {
        private String homeTime;

        public String getHomeTime() {
            return homeTime;
        }

        public void setHomeTime(String homeTime) {
            this.homeTime = homeTime;
        }

        @Override
        public String toString() {
            return "User{" +
                    "homeTime='" + homeTime + '\'' +
                    '}';
        }
    }
}
