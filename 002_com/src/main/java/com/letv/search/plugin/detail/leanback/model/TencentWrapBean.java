/*
 * Holds one Stargazer payload of img, title, jump and hasImg strings, reached through getStargazer
 * and setStargazer. The LOCAL_KEY constants name string keys that match those fields plus a
 * homeTime key, and toString nests the Stargazer's own text.
 */
package com.letv.search.plugin.detail.leanback.model;

import java.io.Serializable;

public class TencentWrapBean implements Serializable {

    public static final String LOCAL_KEY_FLAG = "hasImg";
    public static final String LOCAL_KEY_HOME_TIME = "homeTime";
    public static final String LOCAL_KEY_IMG = "img";
    public static final String LOCAL_KEY_JUMP = "jump";
    public static final String LOCAL_KEY_TITLE = "title";

    /**
     * Stays null until setStargazer runs, and toString then prints "stargazer=null".
     */
    private Stargazer stargazer;


    public Stargazer getStargazer() {
        return stargazer;
    }



    public void setStargazer(Stargazer stargazer) {
        this.stargazer = stargazer;
    }


    @Override
    public String toString() {
        return "VipResultBean{" +
                "stargazer=" + stargazer +

                '}';
    }

    /**
     * Has the same shape as VipResultBean.Stargazer but is a separate type, so one cannot be
     * passed where the other is expected; hasImg is stored as a String rather than a boolean.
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


        /**
         * Quotes jump, img and title but prints hasImg without quotes.
         */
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


}
