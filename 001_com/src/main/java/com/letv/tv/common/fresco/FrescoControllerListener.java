/*
 * Gives Fresco's ControllerListener empty bodies for the submit, intermediate-image and release
 * callbacks, so subclasses only have to implement the remaining callbacks they care about.
 */
package com.letv.tv.common.fresco;

import com.facebook.drawee.controller.ControllerListener;

import javax.annotation.Nullable;

public abstract class FrescoControllerListener implements ControllerListener {
    @Override
    public void onSubmit(String id, Object callerContext) {
    }

    @Override
    public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
    }

    @Override
    public void onRelease(String id) {}
}
