/*
 * Holds danmaku display settings as plain int fields, with named constants for their expected
 * values: enable pairs with DANMAKU_DISABLED and DANMAKU_ENABLED, and renderType with the two
 * render-type constants. Setters accept any int without range checks.
 */
package com.letv.tv.http.model.config;

public class DanmakuConfigModel {
    /**
     * 弹幕总开关--不显示弹幕
     */
    public static final int DANMAKU_DISABLED = 0;
    /**
     * 弹幕总开关--显示弹幕
     */
    public static final int DANMAKU_ENABLED = 1;
    /**
     * 弹幕开关--on
     */
    public static final int DANMAKU_SWITCHER_ON = 1;
    /**
     * 弹幕开关--off
     */
    public static final int DANMAKU_SWITCHER_OFF = 0;
    /**
     * 弹幕渲染方式--SurfaceView
     */
    public static final int DANMAKU_RENDER_TYPE_SURFACEVIEW = 0;
    /**
     * 弹幕渲染方式--View
     */
    public static final int DANMAKU_RENDER_TYPE_VIEW = 1;

    /**
     * All three ints start at 0 unless set, so an unset model reads as DANMAKU_DISABLED, and def
     * equals DANMAKU_SWITCHER_OFF; the 0 initializer on renderType equals
     * DANMAKU_RENDER_TYPE_SURFACEVIEW.
     */
    private int enable;// 	弹幕总开关，0为不显示弹幕，1为显示弹幕
    private int def;//	弹幕默认开关
    private int line;//行间距
    // 弹幕渲染方式
    private int renderType = 0;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getDef() {
        return def;
    }

    public void setDef(int def) {
        this.def = def;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public int getRenderType() {
        return renderType;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }
}
