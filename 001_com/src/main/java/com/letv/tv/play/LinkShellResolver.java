package com.letv.tv.play;

import com.letv.tv.component.cde.CdeUtil;

/**
 * Turns a stream address into its link-shell form through the CDE (the P2P service's protected
 * address), as the live player hands it on to {@link PlayEnvironment}'s play server.
 */
public class LinkShellResolver {

    public static String resolve(String url) {
        // The CDE singleton does the whole conversion; this class adds nothing.
        return CdeUtil.getInstance().getLinkShellUrl(url);
    }
}
