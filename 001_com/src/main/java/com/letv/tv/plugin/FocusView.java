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
    private FocusRenderer focusRenderer;

    private boolean surfaceReady = false;

    private final Handler handler = new FocusHandler(this);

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
        setClickable(false);
        setFocusable(false);
        setEnabled(false);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        setZOrderOnTop(true);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        focusRenderer = new FocusRenderer(surfaceHolder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        focusRenderer = new FocusRenderer(holder);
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
            focusRenderer.setVisible(false);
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
        this.posX = posX;
        this.posY = posY;
        this.rotation = rotation;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.strokeWidth = strokeWidth;
        handler.removeCallbacksAndMessages(null);
        if (surfaceReady) {          
            focusRenderer.update(posX, posY, rotation, scaleX, scaleY, strokeWidth);
        }
    }

    /**
     * 显示焦点框
     */
    public final void showFocus() {
        if (surfaceReady) {
            focusRenderer.setVisible(true);
        }

    }

}
