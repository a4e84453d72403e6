/*
 * Declares the two calls for showing or hiding a video logo.
 */
package com.letv.tv.control.letv.controller.controlview;

public interface IVideoLogoControl {
    void tryShowLogo();

    void tryHideLogo();
}
