/*
 * Holds the projection, camera and model matrices and multiplies them into one MVP matrix, along
 * with native-order buffers that carry the camera and light positions. setInitStack sets an
 * identity model, a light, a camera and a frustum, then computes the MVP. Later rotate and
 * push/pop calls edit the model matrix only, so getFinalMatrix must be called again before their
 * effect shows. The matrix stack, its top index, the position arrays and their byte buffers are
 * static and shared by every instance, while each instance keeps its own matrices and FloatBuffer
 * views.
 */
package com.letv.tv.videoview.panoramic;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class MatrixState {

    /**
     * 4x4 矩阵 投影用
     */
    public float[] mProjMatrix = new float[16];

    /**
     * 4x4 矩阵 相机用
     */
    public float[] mVMatrix = new float[16];
    /**
     * 4x4 矩阵 物体（动态）的旋转平移用
     **/
    public float[] currMatrix = new float[16];
    /**
     * 存储设置光源位置的数组
     **/
    static float[] lightPosition = new float[]{0, 0, 0};
    public FloatBuffer lightPositionFB;

    /**
     * 存放摄像机位置的缓冲
     **/
    static ByteBuffer cameraBuffer = ByteBuffer.allocateDirect(3 * 4);
    /**
     * 存放光源位置的缓冲
     **/
    static ByteBuffer lightBuffer = ByteBuffer.allocateDirect(3 * 4);
    /**
     * 存放摄像机位置的数组
     **/
    static float[] cameraPosition = new float[3];

    /**
     * 摄像机位置的浮点缓冲
     **/
    public FloatBuffer cameraFB;

    /**
     * 变换矩阵堆栈
     * **/
    static float[][] matrixStack = new float[10][16];
    static int stackTop = -1;

    /**
     * 总变换矩阵
     **/
    public float[] mMVPMatrix = new float[16];

    public void setInitStack(){
        setInitStack(1, 1);
    }

    /**
     * 初始化变换矩阵
     **/
    public void setInitStack(int width, int height) {
        // A zero-degree rotation resets currMatrix to identity.
        Matrix.setRotateM(currMatrix, 0, 0, 1, 0, 0);
        setLightLocation(0.1f, 0.1f, 0.1f);
        setCamera(0f, 0f, 0.1f, 0f, 0f, 0f, 0f, 1f, 0f);
        // The default 1, 1 gives a square ratio; call the two-argument form with the real size.
        float ratio = width * 1.0f / (height * 1.0f);
        // Example: 1920x1080 gives a ratio of about 1.778, so the near plane at distance 1 spans x
        // from -1.778 to 1.778 and y from -1 to 1, with the far plane at 4.
        setProjectFrustum(-ratio, ratio, -1, 1, 1, 4);

        getFinalMatrix();
    }

    /**
     * 保护变换矩阵
     **/
    public void pushMatrix() {
        // The shared stack holds ten matrices. An eleventh nested push, or a pop on an empty
        // stack, indexes outside matrixStack and throws ArrayIndexOutOfBoundsException, so every
        // push needs a matching pop.
        stackTop++;
        System.arraycopy(currMatrix, 0, matrixStack[stackTop], 0, 16);
    }

    /**
     * 恢复变换矩阵
     **/
    public void popMatrix() {
        // This restores whichever matrix was pushed last, by any instance, into this instance's
        // currMatrix.
        System.arraycopy(matrixStack[stackTop], 0, currMatrix, 0, 16);
        stackTop--;
    }

    /**
     * 设置绕xyz轴旋转
     **/
    public void rotate(float angle, float x, float y, float z) {
        // rotateM multiplies on the right, so the rotation applies in object space, and the most
        // recent call acts first on vertices.
        Matrix.rotateM(currMatrix, 0, angle, x, y, z);
    }

    /**
     * 设置透视投影参数
     **/
    public void setProjectFrustum(float left, float right, float bottom, float top, float near, float far) {
        Matrix.frustumM(mProjMatrix, 0, left, right, bottom, top, near, far);
    }

    /**
     * 设置灯光位置
     **/
    public void setLightLocation(float x, float y, float z) {
        // clear puts the position back to 0 so the three floats are written from the start. The
        // byte order is set before asFloatBuffer because the view takes its order when it is
        // created. Since the buffer is static, views held by other instances also see the new
        // values.
        lightBuffer.clear();
        lightPosition[0] = x;
        lightPosition[1] = y;
        lightPosition[2] = z;
        lightBuffer.order(ByteOrder.nativeOrder());
        lightPositionFB = lightBuffer.asFloatBuffer();
        lightPositionFB.put(lightPosition);
        lightPositionFB.position(0);
    }

    /**
     * 设置摄像机
     **/
    public void setCamera
            (
                    float cx,    //摄像机位置x
                    float cy,    //摄像机位置y
                    float cz,    //摄像机位置z
                    float tx,    //摄像机目标点x
                    float ty,    //摄像机目标点y
                    float tz,    //摄像机目标点z
                    float upx,    //摄像机UP向量X分量
                    float upy,    //摄像机UP向量Y分量
                    float upz    //摄像机UP向量Z分量
            )
    {
        Matrix.setLookAtM
                (
                        mVMatrix,
                        0,
                        cx,
                        cy,
                        cz,
                        tx,
                        ty,
                        tz,
                        upx,
                        upy,
                        upz
                );
        cameraPosition[0] = cx;
        cameraPosition[1] = cy;
        cameraPosition[2] = cz;

        // Same pattern as the light buffer: reset, set native order, then make a fresh view and
        // rewind it to 0 so readers start at x.
        cameraBuffer.clear();
        cameraBuffer.order(ByteOrder.nativeOrder());
        cameraFB = cameraBuffer.asFloatBuffer();
        cameraFB.put(cameraPosition);
        cameraFB.position(0);
    }

    /**
     * 获取具体物体的总变换矩阵
     **/
    public float[] getFinalMatrix() {
        float[] mvMatrix = new float[16];
        // The product is P times V times M, so a vertex gets the model rotation first, then the
        // camera, then the projection. The result overwrites mMVPMatrix, and the returned array is
        // that same field.
        Matrix.multiplyMM(mvMatrix, 0, mVMatrix, 0, currMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjMatrix, 0, mvMatrix, 0);
        return mMVPMatrix;
    }

    /**
     * 获取具体物体的变换矩阵
     **/
    public float[] getMMatrix() {
        // This returns the live array, so changes made by the caller alter the model state
        // directly.
        return currMatrix;
    }

    /**
     * 获取投影矩阵
     **/
    public float[] getProjMatrix() {
        return mProjMatrix;
    }

    public float[] getCaMatrix() {
        return mVMatrix;
    }
}
