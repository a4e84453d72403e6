/*
 * Contract setting z-axis zoom and rotate angle, both defaulting to zero.
 */
package com.letv.tv2.plugin.widget;

public interface IGalleryWall {

    void setZAxisZoom(float f);

    void setRotateAngle(int i);

    static final int ROTATE_ANGLE = 0;

    static final float Z_AXIS_ZOOM = 0;
}
