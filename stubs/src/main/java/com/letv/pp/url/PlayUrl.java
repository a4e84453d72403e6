package com.letv.pp.url;

/**
 * Stand-in for the P2P SDK's play address: the local P2P service (server) would fetch the
 * link-shell address for the player. No such service runs here (see the CDE stand-in,
 * com.letv.pp.func.CdeHelper), so, as that stand-in does, the play address is the link-shell
 * address itself, or null when there is none.
 */
public class PlayUrl {

    private final String mUrl;

    public PlayUrl(String server, String url, String taskId, String ext) {
        mUrl = url;
    }

    public String getPlay() {
        return mUrl == null || mUrl.length() == 0 ? null : mUrl;
    }
}
