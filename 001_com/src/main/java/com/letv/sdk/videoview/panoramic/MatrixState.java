/*
 * Holds the model, view and projection matrices for the panoramic scene and combines them into one
 * MVP matrix with android.opengl.Matrix. setInitStack sets an identity model, a camera just in
 * front of the origin, a light and a frustum, then getFinalMatrix multiplies them. The matrix
 * stack, the light and camera arrays and their direct buffers are static, so every instance shares
 * them.
 */
package com.letv.sdk.videoview.panoramic;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class MatrixState {
	public float[] mProjMatrix = new float[16]; // 4x4投影矩阵

	public float[] mVMatrix = new float[16]; // 相机位置矩阵

	/**
	 * Fixed depth of ten: pushing more than ten times without popping, or popping an empty stack,
	 * indexes outside the array and throws.
	 */
	static float[][] matrixStack = new float[10][16];
	static int stackTop = -1;

	public float[] currMatrix = new float[16]; // 当前变换矩阵
	// 灯
	static float[] lightPosition = new float[] { 0, 0, 0 }; // 初始灯光位置

	public FloatBuffer lightPositionFB;

	static ByteBuffer lightBuffer = ByteBuffer.allocateDirect(3 * 4);// 字节缓冲区
	// 摄像机
	static ByteBuffer cameraBuffer = ByteBuffer.allocateDirect(3 * 4);// 字节缓冲区
	static float[] cameraPosition = new float[3];
	public FloatBuffer cameraFB;

	public float[] mMVPMatrix = new float[16];// 获取总的变换矩阵；

	/**
	 * InitStack(初始化矩阵）
	 */
	public void setInitStack(){
		setInitStack(1, 1);
	}
	/**
	 * The projection aspect ratio is width/height; the no-argument overload passes 1/1, which
	 * gives a square ratio.
	 */
	public void setInitStack(int viewWidth, int viewHeight){
		// A zero-degree rotation leaves currMatrix as the identity.
		Matrix.setRotateM(currMatrix, 0, 0, 1, 0, 0);
		setLightLocation(0.1f, .1f, .1f);
		setCamera(0, 0, 0.1f, 0f, 0f, 0f, 0f, 1.0f, 0.0f);

		// Multiplying by 1.0f forces float division: 1920x1080 gives a ratio of 1.78, so the
		// frustum spans x from -1.78 to 1.78 with near plane 1 and far plane 4.
		float ratio = viewWidth * 1.0f / (viewHeight * 1.0f);
		setProjectFrustum(-ratio, ratio, -1, 1, 1, 4);
		getFinalMatrix();
	}

	/**
	 * pushMatrix(保护场景）
	 */
	public void pushMatrix() {
		stackTop++;
		System.arraycopy(currMatrix, 0, matrixStack[stackTop], 0, 16);
	}

	/**
	 * popMatrix(恢复场景）
	 */
	public void popMatrix() {
		System.arraycopy(matrixStack[stackTop], 0, currMatrix, 0, 16);
		stackTop--;
	}
	
	public void rotate(float angle, float x, float y, float z) {
		Matrix.rotateM(currMatrix, 0, angle, x, y, z);
	}

	/*
	 * 设置透视投影前后矩阵
	 */
	public void setProjectFrustum(float left, float right, float bottom,
			float top, float near, float far) {
		Matrix.frustumM(mProjMatrix, 0, left, right, bottom, top, near, far);
	}

	/*
	 * 设置灯光位置
	 */
	public void setLightLocation(float x, float y, float z) {
		lightBuffer.clear();
		lightPosition[0] = x;
		lightPosition[1] = y;
		lightPosition[2] = z;
		// Native byte order lets OpenGL read the floats correctly from the direct buffer, which
		// holds exactly three floats (12 bytes).
		lightBuffer.order(ByteOrder.nativeOrder());// 设置字节顺序
		lightPositionFB = lightBuffer.asFloatBuffer();
		lightPositionFB.put(lightPosition);
		lightPositionFB.position(0);
	}

	/*
	 * 设置摄像机
	 */
	public void setCamera(float cx, // 摄像机位置x
			float cy,// 摄像机位置y
			float cz,// 摄像机位置z
			float tx,// 摄像机目标点x
			float ty,// 摄像机目标点y
			float tz, // 摄像机目标点z
			float upx,// 摄像机UP向量X分量
			float upy,// 摄像机UP向量Y分量
			float upz// 摄像机UP向量Z分量
	) {
		Matrix.setLookAtM(mVMatrix, 0, cx, cy, cz, tx, ty, tz, upx, upy, upz);
		cameraPosition[0] = cx;
		cameraPosition[1] = cy;
		cameraPosition[2] = cz;
		cameraBuffer.clear();
		cameraBuffer.order(ByteOrder.nativeOrder());// 设置字节顺序
		cameraFB = cameraBuffer.asFloatBuffer();
		cameraFB.put(cameraPosition);
		cameraFB.position(0);
	}


	public float[] getFinalMatrix() {
		// Builds projection times view times model: view times model first, then projection times
		// that result.
		Matrix.multiplyMM(mMVPMatrix, 0, mVMatrix, 0, currMatrix, 0);
		Matrix.multiplyMM(mMVPMatrix, 0, mProjMatrix, 0, mMVPMatrix, 0);
		return mMVPMatrix;
	}

	/**
	 * These getters return the live arrays, so edits by callers change the state directly.
	 */
	public float[] getMMatrix() {
		return currMatrix;
	}

	public float[] getProjMatrix() {
		return mProjMatrix;
	}

	public float[] getCaMatrix() {
		return mVMatrix;
	}
}
