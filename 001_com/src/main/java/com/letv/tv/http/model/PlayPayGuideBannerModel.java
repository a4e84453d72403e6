package com.letv.tv.http.model;

import java.io.Serializable;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 */
public class PlayPayGuideBannerModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /** One banner of the pay guide: its title and picture. */
    public static class BannerItem implements Serializable {

        /**
         * Static and Serializable on its own, so an item can be stored without an outer model.
         */
        private static final long serialVersionUID = 1L;

        private String name;

        private String img;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
