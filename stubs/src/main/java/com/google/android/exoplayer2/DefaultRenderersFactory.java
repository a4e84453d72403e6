/*
 * Stand-in for the vendor-modified ExoPlayer 2 (about r2.5; not served): DefaultRenderersFactory.
 * Called members only. No media is decoded or rendered here; see SimpleExoPlayer.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;

public class DefaultRenderersFactory implements RenderersFactory {
    public static final int EXTENSION_RENDERER_MODE_OFF = 0;

    /**
     * Ignores its arguments, unlike the library.
     */
    public DefaultRenderersFactory(Context context, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
            int extensionRendererMode) {
    }
}
