package com.letv.tv.gif;

import android.content.Context;
import android.widget.ImageView;

import com.letv.core.log.Logger;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * An image view that also plays a GIF file (android-gif-drawable's GifDrawable): the float ad
 * shows a downloaded GIF in it and pauses, resumes and stops it with the playback.
 */
public class GifImageView extends ImageView {

    private static final String TAG = "GifImageView";

    private GifDrawable gifDrawable;

    public GifImageView(Context context) {
        super(context);
    }

    public void gifSetFile(File file) {
        // The old GIF is stopped and dropped first, so a file that fails to open leaves the view
        // empty, not showing the old one.
        gifStop();
        gifDrawable = null;
        try {
            gifDrawable = new GifDrawable(file);
        } catch (IOException e) {
            Logger.print(TAG, "gifSetFile failed: " + file);
        }
        // With a failed load this sets null and clears the view.
        setImageDrawable(gifDrawable);
    }

    public void gifPlay() {
        // Play, pause and stop do nothing until a GIF has loaded.
        if (gifDrawable != null) {
            gifDrawable.start();
        }
    }

    public void gifPause() {
        if (gifDrawable != null) {
            gifDrawable.pause();
        }
    }

    /** Stops the GIF and goes back to its first frame. */
    public void gifStop() {
        if (gifDrawable != null) {
            gifDrawable.stop();
            gifDrawable.reset();
        }
    }
}
