/*
 * Draws a focus frame on a transparent SurfaceView layered above the window, and hands all drawing
 * to a FocusMoveManagerImp built on the view's SurfaceHolder. The surface callbacks own the
 * renderer's life: surfaceCreated builds and starts a fresh one and sets surfaceReady, and
 * surfaceDestroyed destroys it and clears both. The show, hide, update and move calls reach the
 * renderer only while surfaceReady is true and are dropped otherwise, while setMoveTime and setRy
 * only check the renderer for null.
 */
package com.letv.tv.plugin;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 
 * @ClassName {FocusView}
 * @Description: 焦点框自定义surface控件
 */
public class FocusView extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder surfaceHolder;
    private FocusMoveManagerImp focusRenderer;

    private boolean surfaceReady = false;

    private final Handler handler = new Handler();

    /**
     * Last values passed to updateFocus; scaleX and strokeWidth are reused from here when a call's
     * stroke width is 10 or less.
     */
    private float posX;
    private float posY;
    private float rotation;
    private float scaleX;
    private float scaleY;
    private float strokeWidth;

    public FocusView(Context context) {
        super(context);
        initView();
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // The view is made non-clickable, non-focusable and disabled so the overlay does not take
        // focus or clicks from the content beneath it.
        setClickable(false);
        setFocusable(false);
        setEnabled(false);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // Putting the surface on top and making its pixel format transparent lets only the drawn
        // frame show over the rest of the window.
        setZOrderOnTop(true);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        focusRenderer = new FocusMoveManagerImp(surfaceHolder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new renderer replaces the one made in initView, so values given through setMoveTime or
        // setRy before this point went to the replaced instance.
        focusRenderer = new FocusMoveManagerImp(holder);
        focusRenderer.start();

        surfaceReady = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        focusRenderer.destroy();
        focusRenderer = null;

        surfaceReady = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * 隐藏焦点框
     */
    public final void hideFocus() {
        if (surfaceReady) {
            focusRenderer.setHide(true);
        }

    }


    /**
     * 更新焦点框到指定位置
     * 
     * @param posX
     *            左上角坐标位置
     * @param posY
     *            左上角坐标位置
     * @param rotation
     *            焦点框的旋转角度
     * @param scaleX
     *            焦点框的横向尺寸
     * @param scaleY
     *            焦点框的纵向尺寸
     * @param strokeWidth
     *            焦点框的边框宽度
     */
    public final void updateFocus(float posX, float posY, float rotation, float scaleX, float scaleY, float strokeWidth) {
        // 边框宽度不大于 10 时沿用上一次的横向尺寸和边框宽度
        if (strokeWidth <= 10)
        {
            scaleX = this.scaleX;
            strokeWidth = this.strokeWidth;            
        }
        // Values are stored even before the surface exists, but nothing is drawn until a later
        // call finds surfaceReady true.
        this.posX = posX;
        this.posY = posY;
        this.rotation = rotation;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.strokeWidth = strokeWidth;
        handler.removeCallbacksAndMessages(null);
        if (surfaceReady) {          
            focusRenderer.setRy(rotation);
            focusRenderer.setStrokeWidth(strokeWidth);
            // The new position goes in as both start and end of startChange, on x and on y; for
            // example posX 100 and posY 50 give startChange(100, 100, 50, 50, scaleX, scaleY).
            focusRenderer.startChange(posX, posX, posY, posY, scaleX, scaleY);
        }
    }

    /**
     * 显示焦点框
     */
    public final void showFocus() {
        if (surfaceReady) {
            focusRenderer.setHide(false);
        }

    }

    /** Moves the frame from (fX, fY) to (tX, tY) and to size nW x nH, in the steps set by setMoveTime. */
    public final void startChange(float fX, float tX, float fY, float tY, float nW, float nH) {
        if (surfaceReady) {
            focusRenderer.startChange(fX, tX, fY, tY, nW, nH);
        }
    }

    public final void setMoveTime(int moveTime) {
        if (focusRenderer != null) {
            focusRenderer.setMoveTime(moveTime);
        }
    }

    public final void setRy(float ry) {
        if (focusRenderer != null) {
            focusRenderer.setRy(ry);
        }
    }
}
