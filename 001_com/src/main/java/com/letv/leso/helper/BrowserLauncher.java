package com.letv.leso.helper;

import android.content.Intent;

import com.letv.leso.common.jump.LesoCommonJumpUtils;
import com.letv.leso.common.webplayer.model.WebStreamPlayPo;
import com.letv.leso.common.webplayer.tools.WebPlayJumpUtils;

/**
 * Plays the web video an older search screen was opened for (extras web_play_url, web_play_name,
 * web_play_website) in the search's web player.
 */
public final class BrowserLauncher {

    private BrowserLauncher() {
    }

    /**
     * A missing extra is passed on as null.
     */
    public static void launch(Intent intent) {
        WebStreamPlayPo po = new WebStreamPlayPo();
        po.setPlayUrl(intent.getStringExtra("web_play_url"));
        po.setName(intent.getStringExtra("web_play_name"));
        po.setWebsite(intent.getStringExtra("web_play_website"));
        // Opens the search's web player. openInBrowser hands the same three fields to the browser
        // instead.
        LesoCommonJumpUtils.jumpToWebView(po);
    }

    /** Opens the page (extra web_play_url) in a browser, as the search's web player does when it finds no stream. */
    public static void openInBrowser(Intent intent) {
        WebStreamPlayPo po = new WebStreamPlayPo();
        po.setPlayUrl(intent.getStringExtra("web_play_url"));
        po.setName(intent.getStringExtra("web_play_name"));
        po.setWebsite(intent.getStringExtra("web_play_website"));
        // Reads the same three extras as launch, so both stay in step.
        WebPlayJumpUtils.onPlayVideoOnWeb(po);
    }
}
