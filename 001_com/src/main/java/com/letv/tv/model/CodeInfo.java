package com.letv.tv.model;

/**
 * The streams (definitions) of the oldest version's live and on-demand channels, as its channel and
 * setting answers give them: each has a code, such as "1080p", and the name shown for it; a
 * channel's own streams also carry their bit rate.
 */
public class CodeInfo {

    public static class AllStream {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class HaveStream extends AllStream {
        private String rate;

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }

    public static class LiveStream extends AllStream {
    }
}
