/*
 * Holds LOAD_AUTO_PLAY_JS_DELAY, one shared constant set to 3000.
 */
package com.letv.leso.common.webplayer.constant;

public class JsConstant {
    public static final int LOAD_AUTO_PLAY_JS_DELAY = 3000;
}
