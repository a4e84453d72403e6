/*
 * Holds the model, view and projection matrices for panoramic OpenGL drawing and combines them
 * into one model-view-projection matrix. setInitStack sets up a default identity model, a camera,
 * a light and a frustum. rotate changes the model matrix, and pushMatrix/popMatrix save and
 * restore it. getFinalMatrix must be called after any change to get the updated product. The save
 * stack and the camera and light buffers are static, so every instance shares them.
 */
package com.letv.playlib.player.panoramic;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 矩阵状态管理类
 */
public class MatrixState {
	/**
	 * Each push needs a later pop; more than ten unpopped pushes run past the array and throw.
	 */
	static float[][] matrixStack = new float[10][16]; // 最大深度 10
	static int stackIndex = -1;// 堆栈指针
	/**
	 * 投影矩阵
	 */
	public float[] mProjMatrix = new float[16];// 4x4矩阵 投影用
	/**
	 * 视图矩阵
	 */
	public float[] mVMatrix = new float[16]; // 摄像机位置朝向9参数矩阵
	/**
	 * 当前变换矩阵
	 */
	public float[] currMatrix;
	/**
	 * 光源其位置矩阵
	 */
	public FloatBuffer lightPositionFB;

	/**
	 * 摄像机位置矩阵
	 */
	public FloatBuffer cameraFB;

	/**
	 * 最终变换矩阵
	 */
	public float[] mMVPMatrix = new float[16];


	public MatrixState() {
		// 初始化当前矩阵
		currMatrix = new float[16];
	}

	public void setInitStack() {
		setInitStack(1, 1);
	}

	/**
	 * 设置初始堆栈
	 * 
	 */
	public void setInitStack(int w, int h) {
		// A rotation of zero degrees makes currMatrix the identity.
		Matrix.setRotateM(currMatrix, 0, 0, 1, 0, 0);
		setLightLocation(0.1f, 0.1f, 0.1f);// 设置光源的位置
		setCamera(0, 0f, 0.1f, 0f, 0f, 0f, 0f, 1.0f, 0f);// 设置摄像机
		float widthFactor = w * 1.0f;
		float heightFactor = h * 1.0f;
		// Floats keep the ratio fractional. For example, 1920 by 1080 gives about 1.78, so the
		// frustum spans -1.78 to 1.78 horizontally, with near 1 and far 4.
		float ratio = widthFactor / heightFactor;// 计算纵横比
		setProjectFrustum(-ratio, ratio, -1, 1, 1, 4);// 设置投影
		getFinalMatrix();
	}

	/**
	 * 保护现场
	 * 
	 */
	public void pushMatrix() {
		stackIndex++;
		System.arraycopy(currMatrix, 0, matrixStack[stackIndex], 0,
				currMatrix.length);
	}

	/**
	 * 恢复现场
	 * 
	 */
	public void popMatrix() {
		System.arraycopy(matrixStack[stackIndex], 0, currMatrix, 0,
				matrixStack[stackIndex].length);
		stackIndex--;
	}

	/**
	 * 绕指定轴旋转
	 * 
	 */
	public void rotate(float angle, float x, float y, float z) {
		Matrix.rotateM(currMatrix, 0, angle, x, y, z);
	}

	/**
	 * 设置投影参数
	 * 
	 */
	public void setProjectFrustum(float left, float right, float bottom,
			float top, float near, float far) {
		Matrix.frustumM(mProjMatrix, 0, left, right, bottom, top, near, far);
	}


	/**
	 * 设置摄像机 eye代表摄像机位置 center代表观察的中心点 up代表摄像机的角度
	 */
	static float[] cameraPositionData = new float[3];
	static ByteBuffer cameraByteBuffer = ByteBuffer.allocateDirect(4 * 3);

	public void setCamera(//大概是摄像机的位置
			float x_eye, float y_eye, float z_eye,
			float x_center, float y_center, float z_center,
			float x_up, float y_up, float z_up) {
		Matrix.setLookAtM(mVMatrix, 0, x_eye, y_eye, z_eye, x_center, y_center,
				z_center, x_up, y_up, z_up);

		cameraPositionData[0] = x_eye;
		cameraPositionData[1] = y_eye;
		cameraPositionData[2] = z_eye;
		// Reusing the static buffer means each call overwrites the bytes that every earlier
		// cameraFB view reads. The position is reset to 0 so the view is read from the start.
		cameraByteBuffer.clear();
		cameraByteBuffer.order(ByteOrder.nativeOrder());//设置字节顺序
		cameraFB = cameraByteBuffer.asFloatBuffer();
		cameraFB.put(cameraPositionData);
		cameraFB.position(0);
	}

	/**
	 * 设置光源位置
	 * 
	 */
	static float[] lightPositionData = { 0, 0, 0 };//光源位置
	static ByteBuffer lightByteBuffer = ByteBuffer.allocateDirect(4 * 3);//存储光源坐标点位置的缓存

	public void setLightLocation(float x, float y, float z) {
		lightByteBuffer.clear();
		lightPositionData[0] = x;
		lightPositionData[1] = y;
		lightPositionData[2] = z;
		lightByteBuffer.order(ByteOrder.nativeOrder());
		lightPositionFB = lightByteBuffer.asFloatBuffer();
		lightPositionFB.put(lightPositionData);
		lightPositionFB.position(0);
	}

	/**
	 * 提供给外部获取最终的变换矩阵
	 */
	public float[] getFinalMatrix() {
		// View times model is computed first, then projection times that result.
		Matrix.multiplyMM(mMVPMatrix, 0, mVMatrix, 0, currMatrix, 0);
		Matrix.multiplyMM(mMVPMatrix, 0, mProjMatrix, 0, mMVPMatrix, 0);
		return mMVPMatrix;
	}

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
