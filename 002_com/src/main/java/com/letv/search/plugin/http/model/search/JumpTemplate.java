/*
 * Describes a jump target in three parts: an integer type, an Extend block of app launch settings
 * and a ValueEntity wrapping the content Value to open. The nesting is JumpTemplate holding
 * ValueEntity holding Value, so callers reach content fields through getValue().getValue(). No
 * method validates or interprets any field. Each getter returns what its setter last stored, and
 * an unset object reads as null.
 */
package com.letv.search.plugin.http.model.search;

public class JumpTemplate {

    /**
     * The type code is stored as given, and nothing here maps it to a behaviour.
     */
    private int type;
    private Extend extend;
    private ValueEntity value;

    public Extend getExtend() {
        return extend;
    }

    public int getType() {
        return type;
    }

    public ValueEntity getValue() {
        return value;
    }

    public void setExtend(Extend extend) {
        this.extend = extend;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    /**
     * Extend is a non-static inner class, so plain Java code can only create one through an
     * existing JumpTemplate, as in template.new Extend().
     */
    public class Extend {
        private String appName;
        /**
         * isParse and launchMode are ints that stay 0 when never set.
         */
        private int isParse;
        private String action;
        private String storePackageName;
        private int launchMode;
        private String appPackageName;

        public String getAction() {
            return action;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppPackageName() {
            return appPackageName;
        }

        public int getIsParse() {
            return isParse;
        }

        public int getLaunchMode() {
            return launchMode;
        }

        public String getStorePackageName() {
            return storePackageName;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }

        public void setIsParse(int isParse) {
            this.isParse = isParse;
        }

        public void setLaunchMode(int launchMode) {
            this.launchMode = launchMode;
        }

        public void setStorePackageName(String storePackageName) {
            this.storePackageName = storePackageName;
        }
    }

    /**
     * ValueEntity only wraps one Value, and it is also non-static, so building one in code needs
     * an enclosing JumpTemplate.
     */
    public class ValueEntity {
        private Value value;

        public Value getValue() {
            return value;
        }

        public void setValue(Value value) {
            this.value = value;
        }

        /**
         * Value is nested one level deeper and needs a ValueEntity instance to be constructed, for
         * example entity.new Value().
         */
        public class Value {
            private String videoId;
            private int dataType;
            private String name;
            private String albumId;
            private int tvCopyright;

            public String getAlbumId() {
                return albumId;
            }

            public int getDataType() {
                return dataType;
            }

            public String getName() {
                return name;
            }

            public int getTvCopyright() {
                return tvCopyright;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setAlbumId(String albumId) {
                this.albumId = albumId;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTvCopyright(int tvCopyright) {
                this.tvCopyright = tvCopyright;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }
        }
    }
}
