/*
 * Keeps the model, view and projection matrices for drawing and combines them into one
 * model-view-projection matrix. setInitStack sets up a default camera, light and frustum, and
 * rotate changes the model matrix. getFinalMatrix must be called after any change to get the
 * updated product. The push/pop stack and the light and camera byte buffers are static, so every
 * instance shares them.
 */
package com.letv.tv.player.core.panoramic;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class MatrixState {
	/**
	 * Holds up to ten saved model matrices, with stackTop at -1 when empty, and each push must be
	 * matched by a pop.
	 */
	static float[][] matrixStack=new float[10][16];
	static int stackTop=-1;
	public float[] mMVPMatrix = new float[16];
	public float[] mProjMatrix = new float[16];
    public float[] mVMatrix = new float[16];
    public float[] currMatrix = new float[16];
	
	public void setInitStack()
	{
		setInitStack(1,1);
	} 
	public void setInitStack(int width,int height){
		
		// A zero-degree rotation yields the identity, which resets the model matrix.
		Matrix.setRotateM(currMatrix, 0, 0, 1, 0, 0);
		setLightLocation(0.1f, 0.1f, 0.1f);
		// The eye sits at z 0.1 looking at the origin, so with near 1 and far 4 the visible depth
		// runs from z -0.9 to -3.9.
		setCamera(0, 0, 0.1f, 0, 0, 0, 0f, 1.0f, 0);
		// The no-argument overload passes 1 by 1, giving a square aspect ratio.
		float ratio = (1.0f * width) /( 1.0f * height);
		// Example: 1920 by 1080 gives a ratio of about 1.78, so x spans -1.78 to 1.78 while y
		// spans -1 to 1.
		setProjectFrustum(-ratio, ratio, -1, 1, 1, 4);
		getFinalMatrix();
	}
	
	public void pushMatrix()
	{
		stackTop++;
		for(int i=0;i<16;i++)
		{
			matrixStack[stackTop][i]=currMatrix[i];
		}
	}
	
	public void popMatrix()
	{
		for(int i=0;i<16;i++)
		{
			currMatrix[i]=matrixStack[stackTop][i];
		}
		stackTop--;
	}
	
	public void rotate(float angle,float x,float y,float z)
	{
		Matrix.rotateM(currMatrix, 0, angle, x, y, z);
	}
	
    public void setProjectFrustum
    (
  		float left,
  		float right,
  		float bottom,
  		float top,
  		float near,
  		float far
    )
    {
    	Matrix.frustumM(mProjMatrix, 0, left, right, bottom, top, near, far);
    }
    static float[] lightPosition = {0,0,0};
	static ByteBuffer lightBuffer = ByteBuffer.allocateDirect(4*3);
    public FloatBuffer lightPositionFB;
    public void setLightLocation(float x,float y,float z){
    	lightBuffer.clear();
    	lightPosition[0] = x;
    	lightPosition[1] = y;
    	lightPosition[2] = z;

        // Byte order must be set before asFloatBuffer because the float view takes the order at
        // creation. Each call makes a new view over the same shared bytes, so views held by other
        // instances also see the new position.
        lightBuffer.order(ByteOrder.nativeOrder());
        lightPositionFB=lightBuffer.asFloatBuffer();
        lightPositionFB.put(lightPosition);   
        lightPositionFB.position(0);
      }
    static ByteBuffer cameraBuffer = ByteBuffer.allocateDirect(4*3);
    public FloatBuffer cameraFB;
    static float[] cameraPosition = new float[3];
	public void setCamera
	(
    	float cx,
    	float cy,
    	float cz,
    	float tx,
    	float ty,
    	float tz,
    	float upx,
    	float upy,
    	float upz
    )
    {
        Matrix.setLookAtM(mVMatrix, 0, cx, cy, cz, tx, ty, tz, upx, upy, upz);
        cameraPosition[0] = cx;
        cameraPosition[1] = cy;
        cameraPosition[2] = cz;
        cameraBuffer.clear();
    	cameraBuffer.order(ByteOrder.nativeOrder());
        cameraFB=cameraBuffer.asFloatBuffer();
        cameraFB.put(cameraPosition);   
        cameraFB.position(0);
    }
	public float[] getFinalMatrix()
	{
		// The order matters: view times model is taken first and projection times that second,
		// giving projection·view·model.
		Matrix.multiplyMM(mMVPMatrix, 0, mVMatrix, 0, currMatrix, 0);
		Matrix.multiplyMM(mMVPMatrix, 0, mProjMatrix, 0, mMVPMatrix, 0);
		return mMVPMatrix;
	}
	
	
	/**
	 * Returns the live array rather than a copy, so a caller's edits affect later products.
	 */
	public float[] getMMatrix()
	{
		return currMatrix;
	}
	
	public float[] getProjMatrix()
	{
		return mProjMatrix;
	}
	public float[] getCaMatrix()
	{
		return mVMatrix;
	}
}
