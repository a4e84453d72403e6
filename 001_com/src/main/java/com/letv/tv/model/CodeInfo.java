package com.letv.tv.model;

import java.util.ArrayList;

/**
 * The streams (definitions) of the oldest version's live and on-demand channels, as its channel and
 * setting answers give them: each has a code, such as "1080p", and the name shown for it; a
 * channel's own streams also carry their bit rate.
 */
public class CodeInfo {

    /**
     * Not Serializable, unlike the answer models around it.
     */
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

    /**
     * The rate is kept as text, such as a bit-rate string. Nothing parses it here.
     */
    public static class HaveStream extends AllStream {
        private String rate;

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }

    /**
     * Adds nothing. It exists as its own type so that defaultLiveStream cannot be set to a plain
     * AllStream.
     */
    public static class LiveStream extends AllStream {
    }

    /** The setting answer: the on-demand and live streams to choose from and the default of each. */
    private ArrayList<StreamCode> allStreams;
    /**
     * The lists hold StreamCode while the defaults are AllStream or LiveStream. A default is
     * therefore never the same object as a list entry, and only the codes can match.
     */
    private ArrayList<StreamCode> liveStreams;
    private AllStream defaultStream;
    private LiveStream defaultLiveStream;

    public ArrayList<StreamCode> getAllStreams() {
        return allStreams;
    }

    public void setAllStreams(ArrayList<StreamCode> allStreams) {
        this.allStreams = allStreams;
    }

    public ArrayList<StreamCode> getLiveStreams() {
        return liveStreams;
    }

    public void setLiveStreams(ArrayList<StreamCode> liveStreams) {
        this.liveStreams = liveStreams;
    }

    public AllStream getDefaultStream() {
        return defaultStream;
    }

    public void setDefaultStream(AllStream defaultStream) {
        this.defaultStream = defaultStream;
    }

    public LiveStream getDefaultLiveStream() {
        return defaultLiveStream;
    }

    public void setDefaultLiveStream(LiveStream defaultLiveStream) {
        this.defaultLiveStream = defaultLiveStream;
    }
}
