package com.letv.core.fresco;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Starts Fresco and loads image URLs into drawee views such as {@link LeFrescoImageView}.
 */
public class FrescoUtils {

    /**
     * Call before any drawee view is inflated or any other method here is used, since drawee views
     * need Fresco set up first.
     */
    public static void init(Context context) {
        Fresco.initialize(context);
    }

    /**
     * Loads without keeping the old image, so the view may show its placeholder until the new
     * image arrives.
     */
    public static void loadImageUrl(String url, SimpleDraweeView view, boolean autoPlayAnimations) {
        loadImageUrl(url, view, autoPlayAnimations, false);
    }

    /**
     * @param retainImage with true, the image shown now stays until the new one is there.
     */
    public static void loadImageUrl(String url, SimpleDraweeView view, boolean autoPlayAnimations, boolean retainImage) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        // A fresh controller each call: the drawee drops the earlier request when the new
        // controller is set.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setOldController(retainImage ? view.getController() : null)
                .setAutoPlayAnimations(autoPlayAnimations)
                .build();
        view.setController(controller);
    }

    /**
     * Loads the URL decoded at the given size (a view that shows a small picture of a large image).
     */
    public static void loadImageUrl(String url, SimpleDraweeView view, int width, int height) {
        // The old controller is always reused here, so the current image stays until the resized
        // one is there.
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setResizeOptions(new ResizeOptions(width, height)).build())
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }

    /**
     * Clears what the view shows, then loads the URL (an empty URL leaves the view empty).
     */
    public static void resetImageURI(String url, SimpleDraweeView view, boolean autoPlayAnimations) {
        // The view is cleared before the URL check in loadImageUrl, so an empty URL still blanks
        // the view.
        if (view == null) {
            return;
        }
        view.setController(null);
        loadImageUrl(url, view, autoPlayAnimations, false);
    }

    /**
     * From TRIM_MEMORY_RUNNING_LOW up, the decoded images held in memory are dropped.
     */
    public static void onTrimMemory(int level) {
        // The check on the level means TRIM_MEMORY_RUNNING_MODERATE is ignored, while running low,
        // critical, UI hidden and every background level clear the cache. The init check makes a
        // call before init do nothing.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW && Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }

    public static void onLowMemory() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }

    /**
     * Lets paused image requests go on (a list calls it when it stops scrolling).
     */
    public static void resume() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().resume();
        }
    }

    /**
     * Holds image requests back (a list calls it while it scrolls).
     */
    public static void pause() {
        // Each pause needs a later resume, or paused requests stay held.
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().pause();
        }
    }

    public static void loadImageUrl(String url, SimpleDraweeView view) {
        loadImageUrl(url, view, false);
    }

    public static void resetImageURI(String url, SimpleDraweeView view) {
        resetImageURI(url, view, false);
    }

    /**
     * Loads the URL into the view and tells the listener when it is shown or fails.
     */
    public static void loadImageUrl(String url, SimpleDraweeView view, ControllerListener listener) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        view.setController(Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url))
                .setControllerListener(listener).setOldController(view.getController()).build());
    }

    /**
     * Fetches the URL into the memory cache, for a view that shows it later.
     */
    public static void loadImageUrl(String url) {
        // Only the bitmap memory cache is filled. A view that loads the same URL later finds it
        // there unless a trim cleared it first.
        if (!TextUtils.isEmpty(url) && Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().prefetchToBitmapCache(ImageRequest.fromUri(url), null);
        }
    }

    /**
     * Decodes the URL and hands the bitmap (or the failure) to the subscriber on the main thread.
     */
    public static void addLoadImgListener(String url, BaseBitmapDataSubscriber subscriber) {
        if (TextUtils.isEmpty(url) || !Fresco.hasBeenInitialized()) {
            return;
        }
        // The subscriber runs at once when the result comes on the main thread, and is posted to
        // it otherwise. The bitmap is only valid inside the callback, so copy it to keep it.
        Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(url), null)
                .subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
    }
}
