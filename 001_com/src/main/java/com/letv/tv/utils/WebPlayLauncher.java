package com.letv.tv.utils;

import android.content.Context;
import android.content.Intent;

import com.letv.tv.web.WebActivity;

import java.util.ArrayList;

/**
 * Plays an album that only its site may show: the web page shows the first of the pages (the
 * episode picked, then the ones after it).
 */
public class WebPlayLauncher {

    public static void launch(Context context, ArrayList<String> urls, String url) {
        if (context == null) {
            return;
        }
        // An empty list gets the single url. urls must not be null, and the caller's list is
        // changed in place.
        if (urls.isEmpty()) {
            urls.add(url);
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        context.startActivity(intent);
    }
}
