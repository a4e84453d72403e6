/*
 * Wraps a Bundle of playback details, using the key layout the phone-side broadcast expects, and
 * is built through the nested ParamsBuilder. Callers set fields with the chained setters, then
 * call buildForVOD or buildForLive. Each build copies the current field values into a new Bundle,
 * so one builder can produce several results. getBundleParams returns that bundle itself, which
 * PhoneInteractManager stores and sends.
 */
package com.letv.tv.phone_interaction;

import android.os.Bundle;

public class PhonePushParams {
    /**
     * Private, so instances come only from ParamsBuilder.
     */
    private PhonePushParams(Bundle bundle) {
        pushBundle = bundle;
    }

    private final Bundle pushBundle;

    public Bundle getBundleParams() {
        return pushBundle;
    }

    /**
     * Fluent builder: each setter stores one field and returns this for chaining.
     */
    public static class ParamsBuilder {
        private static final String KEY_PLAY_NAME = "tv_play_video_name";
        private static final String KEY_PLAY_TYPE = "tv_play_type";
        private static final String KEY_PLAY_VID = "tv_play_vid";
        private static final String KEY_PLAY_AID = "tv_play_aid";
        private static final String KEY_PLAY_CATEGORY = "tv_play_category";
        private static final String KEY_PLAY_CID = "cid";
        private static final String KEY_TV_SIGNAL = "tvSignal";

        private static final String VALUE_VOD_NAME = "TVPlayType_VOD";

        private static final String CATEGORY_ID_LIVE = "TVPlayCategory_LIVE";
        private static final String CATEGORY_ID_TELEPLAY = "TVPlayCategory_TELEPLAY";
        private static final String CATEGORY_ID_VARIETY = "TVPlayCategory_VARIETY";
        private static final String CATEGORY_ID_PE = "TVPlayCategory_PE";
        private static final String CATEGORY_ID_MOVIE = "TVPlayCategory_MOVIE";
        private static final String CATEGORY_ID_MANGA = "TVPlayCategory_MANGA";
        private static final String CATEGORY_ID_OTHER = "TVPlayCategory_OTHER";

        private String playName;
        private String playCategory;
        private String playVid;
        private String playAid;

        private String playCid;

        /**
         * On-demand layout: adds the type key and the numeric cid next to the category name;
         * fields never set are stored with null values.
         */
        public PhonePushParams buildForVOD() {
            Bundle pushParams = new Bundle();
            pushParams.putString(KEY_PLAY_NAME, playName);
            pushParams.putString(KEY_PLAY_TYPE, VALUE_VOD_NAME);
            pushParams.putString(KEY_PLAY_CATEGORY, playCategory);
            pushParams.putString(KEY_PLAY_VID, playVid);
            pushParams.putString(KEY_PLAY_AID, playAid);
            pushParams.putString(KEY_PLAY_CID, playCid);
            pushParams.putString(KEY_TV_SIGNAL, "2");
            return new PhonePushParams(pushParams);
        }

        /**
         * Live layout: uses the fixed live category with no type key and no cid, so any value set
         * through playCategory is ignored here.
         */
        public PhonePushParams buildForLive() {
            Bundle pushParams = new Bundle();
            pushParams.putString(KEY_PLAY_NAME, playName);
            pushParams.putString(KEY_PLAY_CATEGORY, CATEGORY_ID_LIVE);
            pushParams.putString(KEY_PLAY_VID, playVid);
            pushParams.putString(KEY_PLAY_AID, playAid);
            pushParams.putString(KEY_TV_SIGNAL, "2");
            return new PhonePushParams(pushParams);
        }

        public ParamsBuilder playName(String name) {
            playName = name;
            return this;
        }

        /**
         * Keeps the raw id as cid and maps it to a category name: 1 movie, 2 teleplay, 4 PE, 5
         * manga, 11 variety. Any other id, such as 3, gives the other category with cid "3".
         */
        public ParamsBuilder playCategory(int categoryId) {
            playCid = String.valueOf(categoryId);
            switch (categoryId) {
                case 1: {
                    playCategory = CATEGORY_ID_MOVIE;
                    break;
                }
                case 2: {
                    playCategory = CATEGORY_ID_TELEPLAY;
                    break;
                }
                case 4: {
                    playCategory = CATEGORY_ID_PE;
                    break;
                }
                case 5: {
                    playCategory = CATEGORY_ID_MANGA;
                    break;
                }
                case 11: {
                    playCategory = CATEGORY_ID_VARIETY;
                    break;
                }
                default: {
                    playCategory = CATEGORY_ID_OTHER;
                    break;
                }
            }
            return this;
        }

        public ParamsBuilder playVid(String vid) {
            playVid = vid;
            return this;
        }

        public ParamsBuilder playAid(String aid) {
            playAid = aid;
            return this;
        }

    }

}
