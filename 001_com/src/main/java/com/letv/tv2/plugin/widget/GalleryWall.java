/*
 * A Gallery whose children can be turned about the Y axis by how far they are from the centre. It
 * caches the selected child's bounds as its focus rect and lets through only one left/right key at
 * a time, until a posted task runs. Its selected view is always the focus target.
 */
package com.letv.tv2.plugin.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class GalleryWall extends Gallery implements IGetFocusRectInterface {
    private final Camera camera = new Camera();
    /**
     * Cap in degrees for the tilt; 0, as initView sets, makes getChildStaticTransformation return
     * before changing the transformation.
     */
    private int maxRotationAngle;
    /**
     * Depth for an untilted child; a tilted one is pushed back 1.5 more per degree, so -12 degrees
     * gives 18.
     */
    private float baseZDistance;
    private int coveflowCenter;
    private Rect centerRect;
    Transformation transformation;

    /**
     * Cleared by each accepted left/right key and set again by GalleryWallResetTask.
     */
    boolean isReady = true;

    public GalleryWall(Context context) {
        super(context);
        initView();
    }

    public GalleryWall(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GalleryWall(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        maxRotationAngle = 0;
        baseZDistance = 0;
        setStaticTransformationsEnabled(true);
    }

    /**
     * Pivots about the child's middle, taken from its layout params, rather than its top-left
     * corner.
     */
    private void applyTransformation(View view, Transformation gfTransformation, int rotationAngle) {
        camera.save();
        Matrix imageMatrix = gfTransformation.getMatrix();
        int imageHeight = view.getLayoutParams().height;
        int imageWidth = view.getLayoutParams().width;
        int rotation = Math.abs(rotationAngle);
        float moveZ = (float) (baseZDistance + rotation * 1.5);
        camera.translate(0.0f, 0.0f, moveZ);
        camera.rotateY(rotationAngle);
        camera.getMatrix(imageMatrix);
        imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
        imageMatrix.postTranslate((imageWidth / 2), (imageHeight / 2));
        camera.restore();
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation transformation) {
        if (child == null || transformation == null)
            return false;
        this.transformation = transformation;

        int viewCenterPosition = child.getLeft() + child.getWidth() / 2;
        int childWidth = child.getWidth();
        // Captured once, from the selected child, until getFocusRect drops it.
        if (centerRect == null && child == getSelectedView()) {
            centerRect = new Rect();
            child.getHitRect(centerRect);
        }

        int rotationAngle = 0;

        if (maxRotationAngle == 0)
            return true;
        transformation.clear();
        transformation.setTransformationType(Transformation.TYPE_MATRIX);
        // Only a child centred exactly on the middle stays flat.
        if (viewCenterPosition == coveflowCenter) {
            rotationAngle = 0;
            applyTransformation(child, transformation, rotationAngle);
        } else {
            // One full maximum per child width off centre, clamped: centre 640, child centre 940,
            // width 200 and maximum 30 give -300 / 200 * 30 = -45, cut to -30.
            rotationAngle = (int) ((float) (coveflowCenter - viewCenterPosition) / childWidth * maxRotationAngle);
            if (Math.abs(rotationAngle) > maxRotationAngle) {
                if (rotationAngle < 0) {
                    rotationAngle = -maxRotationAngle;
                } else {
                    rotationAngle = maxRotationAngle;
                }
            }

            applyTransformation(child, transformation, rotationAngle);
        }

        return true;
    }

    @Override
    public Rect getFocusRect() {
        // Recaptures the rect through the cached Transformation when none is held or its left is
        // 0; before any draw pass this returns null.
        if (centerRect == null || centerRect.left == 0) {
            centerRect = null;
            View child = getSelectedView();
            getChildStaticTransformation(child, transformation);
        }
        return centerRect;
    }

    @Override
    public View getFocusView() {
        return getSelectedView();
    }

    @Override
    public boolean isGetRectOrView() {
        // The selected view always carries focus here, so callers can always use the rect or view.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rt;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Further left/right keys are ignored until the posted task marks the wall ready again.
                if (isReady) {
                    isReady = false;
                    rt = super.onKeyDown(keyCode, event);
                    post(new GalleryWallResetTask(this));
                }
                // Left/right are reported as handled whether or not the gallery moved, so they
                // never reach the parent.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Midpoint inside the padding; the rotation angle is measured from it.
        coveflowCenter = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setAnimationDuration(int animationDuration) {
        super.setAnimationDuration(animationDuration);
    }

    @Override
    public void setSpacing(int spacing) {
        super.setSpacing(spacing);
    }


}
