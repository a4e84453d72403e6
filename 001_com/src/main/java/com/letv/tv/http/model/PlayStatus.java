package com.letv.tv.http.model;

import com.letv.coresdk.http.bean.LetvBaseBean;

/**
 * The P2P proxy's play state answer (/state/play), read as it comes, without a data wrapper; it
 * holds only the fields that the code reads.
 */
public class PlayStatus extends LetvBaseBean {

    private static final long serialVersionUID = 1L;

    /** The proxy's download state: {"state":{"resource":{"download_rate":bytes a second}}}. */
    private State state;

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    /**
     * Each level can be null, so check state and then resource before reading the rate.
     */
    public static class State {
        private Resource resource;

        public Resource getResource() {
            return resource;
        }

        public void setResource(Resource resource) {
            this.resource = resource;
        }
    }

    public static class Resource {
        /**
         * Bytes a second: 1048576 is 1 MiB/s. An int holds rates up to about 2 GiB/s.
         */
        private int download_rate;

        public int getDownload_rate() {
            return download_rate;
        }

        public void setDownload_rate(int download_rate) {
            this.download_rate = download_rate;
        }
    }
}
