/*
 * Puts images into Fresco SimpleDraweeView instances. A new controller is built on the UI thread
 * with the view's current controller passed in as the old one, so Fresco can reuse it. Both
 * loaders do nothing for a null view or an empty URL.
 */
package com.le.lepay.unitedsdk.util;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoImageUtil {
    private static int defaultResId = 0;

    /**
     * Shows a local resource directly, with no controller and no network load; a null view is
     * ignored.
     */
    public static void setPlaceholder(int resId, final SimpleDraweeView view) {
        if (view != null) {
            view.setActualImageResource(resId);
        }
    }

    public static void loadImage(String url, final SimpleDraweeView view) {
        if ((view != null) && !TextUtils.isEmpty(url)) {
            final Uri uri = url != null ? Uri.parse(url) : null;
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).setOldController(view.getController()).build();
                    view.setController(controller);
                }
            });
        }
    }

    public static void loadImageResized(String url, final SimpleDraweeView view, int width, int height) {
        // Loads only into a view that has no controller yet, so a view that already has one keeps
        // its image. The request asks Fresco to decode at width by height.
        if ((view != null) && view.getController() == null && !TextUtils.isEmpty(url)) {
            final Uri uri = url != null ? Uri.parse(url) : null;
            final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(width, height)).build();
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).setOldController(view.getController()).setImageRequest(request).build();
                    view.setController(controller);
                }
            });
        }
    }
}
