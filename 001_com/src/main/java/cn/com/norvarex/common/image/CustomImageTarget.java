/*
 * Glide view target that draws loaded drawables into an ImageView, stretches near-square static
 * images to a square, and caps how often animations loop. onResourceReady keeps the drawable so
 * onStart and onStop can resume and pause it with the lifecycle.
 */
package cn.com.norvarex.common.image;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SquaringDrawable;

public class CustomImageTarget extends ImageViewTarget<GlideDrawable> {
    private GlideDrawable resource;
    /**
     * Loop limit handed to the drawable; -1 when the view-only constructor is used.
     */
    private int           maxLoopCount;

    public CustomImageTarget(ImageView view) {
        this(view, -1);
    }

    public CustomImageTarget(ImageView view, int maxLoopCount) {
        super(view);
        this.maxLoopCount = maxLoopCount;
    }

    /**
     * Non-positive values are ignored, so the limit cannot be set back to -1 here.
     */
    public void setMaxLoopCount(int maxLoopCount) {
        if (maxLoopCount > 0) {
            this.maxLoopCount = maxLoopCount;
        }
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        if (!resource.isAnimated()) {
            float viewRatio = (float) view.getWidth() / view
                    .getHeight();
            float intrinsicRatio =
                    (float) resource.getIntrinsicWidth() / resource
                            .getIntrinsicHeight();
            // Both ratios must be within 0.05 of 1. For example, a 100x102 view (0.98) showing a
            // 200x200 image (1.0) is wrapped to a 100-pixel square.
            if (Math.abs(viewRatio - 1f) <= 0.05f && Math.abs(intrinsicRatio - 1f) <= 0.05f) {
                resource = new SquaringDrawable(resource, view.getWidth());
            }
        }
        super.onResourceReady(resource, glideAnimation);
        this.resource = resource;
        this.resource.setLoopCount(maxLoopCount);
        this.resource.start();
    }

    @Override
    protected void setResource(GlideDrawable resource) {
        view.setImageDrawable(resource);
    }

    @Override
    public void onStart() {
        if (resource != null) {
            resource.start();
        }
    }

    @Override
    public void onStop() {
        if (resource != null) {
            resource.stop();
        }
    }
}
