/*
 * Renders video onto a textured sphere with OpenGL ES 2.0, acting as a GLSurfaceView renderer. The
 * sphere mesh is loaded once into static direct buffers that all instances share. The player is
 * bound lazily on the GL thread: once onSurfaceCreated and setMediaPlayer have both run,
 * onDrawFrame builds the shader program and an external texture, wraps the texture in a
 * SurfaceTexture and gives the player a Surface. After that, each frame latches the newest video
 * image and turns drag deltas from changeXYZ and sensor values from changedG into rotation angles.
 * It applies those angles through MatrixState and draws the sphere, reporting GL errors to an
 * optional listener.
 */
package com.letv.component.player.panoramic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import com.letv.core.log.Logger;
import com.letv.playlib.player.panoramic.LoadOBJ;
import com.letv.playlib.player.panoramic.MatrixState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 播放全景视频的渲染器.
 */
public class PanoramicVideoRenderer implements GLSurfaceView.Renderer {
	protected static String TAG = "PanoramicVideoRenderer";
	// 视图宽度 视图高度
	public int screenWidth, screenHeight;
	// 定义物体表面点坐标数据的FloatBuffer
	protected static FloatBuffer vertexBuffer;
	// 定义物体表面点法向量数据的FloatBuffer
	protected static FloatBuffer normalBuffer;
	// 顶点纹理坐标数据Buffer
	protected static FloatBuffer textureCoordBuffer;
	// shader中变量在程序中的id
	protected int programHandle; // 程序
	protected int positionHandle; // 点坐标
	protected int textureCoordHandle;// 纹理坐标
	protected int normalHandle;// 法向量
	protected int mvpMatrixHandle;// 总变换矩阵
	protected int modelMatrixHandle; // 位置、旋转变换矩阵
	protected int cameraHandle;// 摄像机
	protected int lightHandle;// 光源
	/**
	 * Gates changedG: while false, sensor values are ignored and tem_z, tem_gz and tem_gx keep
	 * their last values.
	 */
	private boolean mIsUsingGroscope;// 标志陀螺仪
	// 纹理相关变量
	protected int textureId;
	/**
	 * The external OES target is needed because SurfaceTexture fills this texture from the
	 * decoder. The fragment shader's samplerExternalOES must match it.
	 */
	protected static int textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
	protected SurfaceTexture surfaceTexture;
	protected MatrixState matrixState;// 视图矩阵变量
	/**
	 * These are shared by all instances, and a null normals array doubles as the "not loaded yet"
	 * flag checked by loadSphereModel.
	 */
	protected static float[] vertices = null, normals = null, texCoords = null;
	/**
	 * Vertices are stored as xyz triples, so the count is length / 3; glDrawArrays uses it as the
	 * number of vertices to draw.
	 */
	protected static int vertexCount = 0;
	/**
	 * xAngle, yAngle and zAngle are accumulated angles passed to MatrixState.rotate. The tem_*
	 * fields hold the latest inputs from changeXYZ and changedG and are read in onDrawFrame.
	 */
	public float xAngle = 0, yAngle = 0, zAngle = 0, tem_x = 0, tem_y = 0, tem_z = 0,
			tem_gz = 0, tem_gx = 0;
	protected MediaPlayer mediaPlayer = null;
	/**
	 * surfacePending means the player is not yet bound to a GL texture; surfaceCreated is set only
	 * by onSurfaceCreated.
	 */
	protected boolean surfacePending = true, surfaceCreated = false;
	protected RenderErrorListener renderErrorListener;

	public interface RenderErrorListener {
		void OnRenderErrorListener();
	}

	/**
	 * Sphere data is loaded at most once per process; each renderer gets its own MatrixState.
	 */
	public PanoramicVideoRenderer(Context context) {
		Logger.w(TAG, "PanoramicVideoRenderer");

		loadSphereModel(context.getResources());
		matrixState = new MatrixState();
	}

	/**
	 * Only the matrix stack learns the size here; onSurfaceChanged sets the viewport but does not
	 * call this, so callers must do both.
	 */
	public void changeSurfaceSize(int width, int height) {
		matrixState.setInitStack(width, height);
	}
	
	

	/**
	 * <ul>
	 * 加载球体模型数据 sphere.obj，只加载一次，之后所有实例共享.
	 * </ul>
	 */
	protected synchronized static void loadSphereModel(Resources resources) {
		// Because the method is static and synchronized, concurrent constructors cannot both load;
		// a later call sees non-null normals and returns.
		if(normals == null){
			LoadOBJ m = new LoadOBJ(resources, "sphere.obj", 0.01f);
			vertices = m.vertices;
			normals = m.vNormal;
			texCoords = m.vTexCoord;
			// For example, 2880 floats give 960 vertices.
			vertexCount = vertices.length / 3;
			
			// Direct, native-order buffers at 4 bytes per float are what glVertexAttribPointer can
			// read. Rewinding to position 0 after put makes GL read from the first float.
			vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
					.order(ByteOrder.nativeOrder()).asFloatBuffer();
			vertexBuffer.put(vertices).position(0);

			ByteBuffer llbb = ByteBuffer
					.allocateDirect(normals.length * 4);
			llbb.order(ByteOrder.nativeOrder());// 设置字节顺序
			normalBuffer = llbb.asFloatBuffer();// 转换为Float型缓冲
			normalBuffer.put(normals);
			normalBuffer.position(0);

			ByteBuffer fbb = ByteBuffer.allocateDirect(texCoords.length * 4); // 纹理坐标数据的初始化
			fbb.order(ByteOrder.nativeOrder()); // 设置字节顺序
			textureCoordBuffer = fbb.asFloatBuffer(); // 转换为Float型缓冲
			textureCoordBuffer.put(texCoords); // 向缓冲区中放入纹理坐标数据
			textureCoordBuffer.position(0); // 设置缓冲区起始位置
		}
	}

	public void setMediaPlayer(MediaPlayer mediaPlayer) {
		Logger.w(TAG, "setMediaPlayer");
		// Re-arming surfacePending makes the next frame build a new program, texture and
		// SurfaceTexture for this player.
		surfacePending = true;
		this.mediaPlayer = mediaPlayer;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		Logger.w(TAG, "onSurfaceCreated");
		surfaceCreated = true;
		// A new EGL context drops earlier GL objects, so the next frame must run initGL again.
		surfacePending = true;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		Logger.w(TAG, "onSurfaceChanged");
		// 设置视窗大小及位置
		GLES20.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Frames in this branch draw nothing; rendering starts on the frame after the player
		// accepts the surface.
		if (surfacePending) {
			if (surfaceCreated && mediaPlayer != null) {
				Logger.w(TAG, "initOpenGL");
				initGL();
				// This must come after initGL, since textureId is only a valid texture on this GL
				// thread once initGL has generated it.
				surfaceTexture = new SurfaceTexture(textureId);
				try {
					mediaPlayer.setSurface(new Surface(surfaceTexture));
				} catch (IllegalStateException ex) {
					Logger.e(TAG, "error setting surface to media player, will try in next onDrawFrame.");
					Logger.e(TAG, ex.getMessage());
					// surfacePending stays true, so the next frame retries, running initGL again
					// and creating another texture.
					return;
				}
				surfacePending = false;
			}
		} else {
			// This latches the newest decoded frame into textureId and must run on the GL thread
			// with the context current.
			surfaceTexture.updateTexImage();
			float dx = tem_x, dy = tem_y;
			// When tem_gx is below -4, both drag deltas are inverted; for example, dx = 2 becomes
			// -2.
			if(tem_gx < -4){
				dx = -dx;
				dy = -dy;
			}
			
			// Deltas of 0.1 or less are ignored. Which angle a horizontal drag changes depends on
			// the band zAngle is in. For example, zAngle = 90 gives xAngle -= dx, zAngle = 0 gives
			// yAngle -= dx, and zAngle = 170 gives yAngle += dx.
			if (Math.abs(dx) > 0.1) {
				if (zAngle < -135 | zAngle > 135) {
					yAngle += dx;
				} else if (45 <= zAngle & zAngle <= 135) {
					xAngle -= dx;
				} else if (-45 <= zAngle & zAngle < 45) {
					yAngle -= dx;
				} else if (-135 <= zAngle & zAngle < -45) {
					xAngle += dx;
				}
			}
			// Vertical drags use the same bands with the axes swapped; for example, zAngle = 0
			// gives xAngle += dy.
			if (Math.abs(dy) > 0.1) {
				if (zAngle < -135 | zAngle > 135) {
					xAngle -= dy;
				} else if (45 <= zAngle & zAngle <= 135) {
					yAngle -= dy;
				} else if (-45 <= zAngle & zAngle < 45) {
					xAngle += dy;
				} else if (-135 <= zAngle & zAngle < -45) {
					yAngle += dy;
				}
			}
			
			// Pushing first lets popMatrix undo this frame's rotations, so they do not build up
			// inside MatrixState; the angle fields carry the accumulation instead.
			matrixState.pushMatrix();
			// Only xAngle is clamped, to [-90, 90]; for example, 95 becomes 90, while yAngle grows
			// without bound.
			if (xAngle > 90) {
				xAngle = 90;
			}
			if (xAngle < -90) {
				xAngle = -90;
			}
			
			// 重力z分量不超过9时才让z角度跟随陀螺仪
			if(Math.abs(tem_gz) <= 9){
				// When |tem_gz| exceeds 9, zAngle keeps its previous value.
				zAngle = -tem_z;
			}
			// The rotations are applied in the order z, x, y, and then two fixed 180-degree turns.
			matrixState.rotate(zAngle, 0, 0, 1);
			matrixState.rotate(xAngle, 1, 0, 0);
			matrixState.rotate(yAngle, 0, 1, 0);

			// 翻转球体的初始朝向
			matrixState.rotate(180, 0, 1, 0);
			matrixState.rotate(180, 0, 0, 1);

			drawSphere();
			matrixState.popMatrix();
		}
	}

	/**
	 * <ul>
	 * 最终的GL绘制方法
	 * </ul>
	 */
	protected void drawSphere() {
		// Each frame clears to opaque black and resets depth. Back faces are culled, with
		// clockwise winding treated as front.
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		// 打开深度检测
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);
		// 打开背面剪裁
		GLES20.glEnable(GLES20.GL_CULL_FACE);
		// 顺时针卷绕为正面
		GLES20.glFrontFace(GLES20.GL_CW);
		GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);

		// 制定使用某套着色器程序
		
		GLES20.glUseProgram(programHandle);
		checkGlError("glUseProgram");
		
		
		// 激活指定纹理单元0
		GLES20.glActiveTexture( GLES20.GL_TEXTURE0 );
		GLES20.glBindTexture(textureTarget, textureId);

		// Each buffer is rewound because glVertexAttribPointer reads from the buffer's current
		// position. Positions use a 12-byte stride and texture coordinates an 8-byte stride.
		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false,
				3 * 4, vertexBuffer);
		checkGlError("glVertexAttribPointer maPosition");
		GLES20.glEnableVertexAttribArray(positionHandle);
		checkGlError("glEnableVertexAttribArray maPositionHandle");

		textureCoordBuffer.position(0);
		GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT,
				false, 2 * 4, textureCoordBuffer);
		checkGlError("glVertexAttribPointer maTextureHandle");
		GLES20.glEnableVertexAttribArray(textureCoordHandle);
		checkGlError("glEnableVertexAttribArray maTextureHandle");

		normalBuffer.position(0); // 将缓冲区0位作为顶点数据的开始
		GLES20.glVertexAttribPointer(normalHandle, 3, GLES20.GL_FLOAT, false,
				3 * 4, normalBuffer); // 为顶点属法向量赋数据

		checkGlError("glVertexAttribPointer maNormalHandle");
		GLES20.glEnableVertexAttribArray(normalHandle);// 允许顶点法向量属性
		checkGlError("glEnableVertexAttribArray maNormalHandle");

		// These matrices come from MatrixState after this frame's rotations, so they must be sent
		// after onDrawFrame's rotate calls.
		GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false,
				matrixState.getFinalMatrix(), 0);// 将最终变换矩阵传入渲染管线
		GLES20.glUniformMatrix4fv(modelMatrixHandle, 1, false,
				matrixState.getMMatrix(), 0);// 将位置、旋转变换矩阵传入渲染管线

		GLES20.glUniform3fv(cameraHandle, 1, matrixState.cameraFB);// 将镜头位置传入渲染管线
		GLES20.glUniform3fv(lightHandle, 1, matrixState.lightPositionFB);// 将光源位置传入渲染管线
		 
		// Overrides run with the program, texture, attributes and uniforms already set and can
		// change them before the draw.
		onPreDraw();

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
		checkGlError("glDrawArrays");
		// glFinish blocks until the GPU has finished this frame.
		GLES20.glFinish();
	}
	
	/**
	 * 子类可以重写该方法在渲染管线前再次设置渲染属性.
	 */
	protected void onPreDraw(){}


	/**
	 * The vertex shader computes per-vertex ambient, diffuse and specular terms with fixed
	 * strengths 0.8, 0.7 and 0.3 and passes texture coordinates through. The fragment shader
	 * multiplies the sampled video colour by the sum of those terms. If createProgram returns 0,
	 * no handles or texture are set up.
	 */
	protected void initGL() {
		programHandle = createProgram(
				// 顶点shader
				"" + "uniform mat4 uMVPMatrix; //总变换矩阵\n"
						+ "uniform mat4 uMMatrix; //变换矩阵\n"
						+ "uniform vec3 uLightLocation;//光源位置\n"
						+ "uniform vec3 uCamera;//摄像机位置\n"
						+ "\n"
						+ "attribute vec3 aPosition;  //顶点位置\n"
						+ "attribute vec3 aNormal;    //顶点法向量\n"
						+ "attribute vec2 aTextureCoord;   //顶点纹理坐标\n"
						+ "\n"
						+ "varying vec2 vTextureCoord;  //用于传递给片元着色器的变量\n"
						+ "varying vec4 vambient;\n"
						+ "varying vec4 vdiffuse;\n"
						+ "varying vec4 vspecular;\n"

						+ "\n"
						+ "//定位光光照计算的方法\n"
						+ "void pointLight(//定位光光照计算的方法\n"
						+ "  in vec3 normal,//法向量\n"
						+ "  inout vec4 ambient,//环境光最终强度\n"
						+ "  inout vec4 diffuse,//散射光最终强度\n"
						+ "  inout vec4 specular,//镜面光最终强度\n"
						+ "  in vec3 lightLocation,//光源位置\n"
						+ "  in vec4 lightAmbient,//环境光强度\n"
						+ "  in vec4 lightDiffuse,//散射光强度\n"
						+ "  in vec4 lightSpecular//镜面光强度\n"
						+ "){\n"
						+ "  ambient=lightAmbient;//直接得出环境光的最终强度\n"
						+ "\n"
						+ "  vec3 normalTarget=normal;//计算变换后的法向量\n"
						+ "  vec3 newNormal=(uMMatrix*vec4(normalTarget,1)).xyz;\n"
						+ "  newNormal=normalize(newNormal); //对法向量规格化\n"
						+ ""
						+ "  vec3 eye= normalize(uCamera-(uMMatrix*vec4(aPosition,1)).xyz);   //计算从表面点到摄像机的向量\n"
						+ "  vec3 vp= normalize(lightLocation-(uMMatrix*vec4(aPosition,1)).xyz);  //计算从表面点到光源位置的向量vp\n"
						+ "  float nDotViewPosition=max(0.0,dot(newNormal,vp));\n"
						+ "\n"
						+ "  diffuse=lightDiffuse*nDotViewPosition;//计算散射光的最终强度\n"
						+ "\n"
						+ "  vec3 halfVector=normalize(vp+eye);//求视线与光线的半向量\n"
						+ "  float shininess=50.0;//粗糙度，越小越光滑\n"
						+ "  vec3 Rvec=normalize(2.0*halfVector*newNormal-vp);\n"
						+ "  float nDotViewHalfVector=max(0.0,dot(Rvec,eye));//法线与半向量的点积\n"
						+ "  float powerFactor=max(0.0,pow(nDotViewHalfVector,shininess));//镜面反射光强度因子\n"
						+ "\n"
						+ "  specular=lightSpecular*powerFactor;//计算镜面光的最终强度\n" + "\n"
						+ "}\n"
						+ "\n"
						+ "void main()\n"
						+ "{\n"
						+ "   gl_Position = uMVPMatrix * vec4(aPosition,1); //根据总变换矩阵计算此次绘制此顶点位置\n"
						+ "   pointLight(normalize(aNormal),vambient,vdiffuse,vspecular,uLightLocation,vec4(0.8,0.8,0.8,1.0),vec4(0.7,0.7,0.7,1.0),vec4(0.3,0.3,0.3,1.0));\n"
						+ "   vTextureCoord = aTextureCoord;//将接收的纹理坐标传递给片元着色器\n"
						+ "}"
				,
				// 片元shader
				"#extension GL_OES_EGL_image_external : require\n"
						+ "precision mediump float;\n"
						+ "uniform samplerExternalOES sTexture;//纹理内容数据\n"
						+ "varying vec2 vTextureCoord; //接收从顶点着色器过来的参数\n"
						+ "\n"
						+ "varying vec4 vambient;\n" + "varying vec4 vdiffuse;\n"
						+ "varying vec4 vspecular;\n" + "\n" +

						"void main()\n" + "{\n"
						+ "   //将计算出的颜色给此片元\n"
						+ "   vec4 finalColor=texture2D(sTexture, vTextureCoord);\n"
						+ "   //给此片元颜色值 \n"
						+ "   gl_FragColor = finalColor*vambient+finalColor*vspecular+finalColor*vdiffuse;//给此片元颜色值\n"
						+ "}\n");

		if (programHandle != 0) { // 如果程序创建成功 获取程序中顶点位置属性引用id
			positionHandle = GLES20.glGetAttribLocation(programHandle,
					"aPosition");
			checkGlError("glGetAttribLocation aPosition");
			// -1 means the name was not found in the linked program; the RuntimeException is
			// thrown on the GL thread out of onDrawFrame.
			if (positionHandle == -1) {
				throw new RuntimeException(
						"Could not get attrib location for aPosition");
			}
			textureCoordHandle = GLES20.glGetAttribLocation(programHandle,
					"aTextureCoord");
			checkGlError("glGetAttribLocation aTextureCoord");
			if (textureCoordHandle == -1) {
				throw new RuntimeException(
						"Could not get attrib location for aTextureCoord");
			}
			mvpMatrixHandle = GLES20.glGetUniformLocation(programHandle,
					"uMVPMatrix");
			checkGlError("glGetUniformLocation uMVPMatrix");
			if (mvpMatrixHandle == -1) {
				throw new RuntimeException(
						"Could not get attrib location for uMVPMatrix");
			}
			modelMatrixHandle = GLES20.glGetUniformLocation(programHandle,
					"uMMatrix");
			checkGlError("glGetUniformLocation uMMatrix");
			if (modelMatrixHandle == -1) {
				throw new RuntimeException(
						"Could not get attrib location for uMMatrix");
			}
			normalHandle = GLES20.glGetAttribLocation(programHandle, "aNormal");
			checkGlError("glGetUniformLocation aNormal");
			if (normalHandle == -1) {
				throw new RuntimeException(
						"Could not get attrib location for aNormal");
			}
			cameraHandle = GLES20.glGetUniformLocation(programHandle,
					"uCamera");
			checkGlError("glGetUniformLocation uCamera");
			if (cameraHandle == -1) {
				throw new RuntimeException(
						"Could not get attrib location for uCamera");
			}
			lightHandle = GLES20.glGetUniformLocation(programHandle,
					"uLightLocation");
			checkGlError("glGetUniformLocation uLightLocation");
			if (lightHandle == -1) {
				throw new RuntimeException(
						"Could not get attrib location for uLightLocation");
			}
			// Each initGL call generates one new texture and binds it to the external target.
			int[] texturesId = new int[1];
			GLES20.glGenTextures(1, texturesId, 0);
			textureId = texturesId[0];
			GLES20.glBindTexture(textureTarget, textureId);
			checkGlError("glBindTexture mTextureID");

			// Can't do mipmapping with mediaplayer source
			GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER,
					GLES20.GL_NEAREST);

			// Linear interpolation
			GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER,
					GLES20.GL_LINEAR);

			// 纹理拉伸策略.
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		}
	}

	/**
	 * <ul>
	 * 编译指定类型的shader
	 * </ul>
	 */
	protected int compileShader(int shaderType, String source) {
		// Returns 0 when the shader cannot be created or does not compile; a failed shader is
		// logged and deleted first.
		int shader = GLES20.glCreateShader(shaderType);
		if (shader != 0) {
			GLES20.glShaderSource(shader, source);
			GLES20.glCompileShader(shader);
			// 获取编译后的状态
			int[] compiled = new int[1];
			GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
			if (compiled[0] == 0) {
				Logger.e(TAG, "Could not compile shader " + shaderType + ":");
				Logger.e(TAG, GLES20.glGetShaderInfoLog(shader));
				GLES20.glDeleteShader(shader);
				shader = 0;
			}
		}
		return shader;
	}

	/**
	 * <ul>
	 * 创建GL程序
	 * </ul>
	 */
	protected int createProgram(String vertexSource, String fragmentSource) {
		// A result of 0 from compileShader stops program creation, and 0 tells initGL that setup
		// failed.
		int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
		if (vertexShader == 0) {
			return 0;
		}

		int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER,
				fragmentSource);
		if (fragmentShader == 0) {
			return 0;
		}

		int program = GLES20.glCreateProgram();
		if (program != 0) {
			GLES20.glAttachShader(program, vertexShader);
			checkGlError("glAttachShader");
			GLES20.glAttachShader(program, fragmentShader);
			checkGlError("glAttachShader");
			GLES20.glLinkProgram(program);
			int[] linkStatus = new int[1];
			GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
			// A program that fails to link is logged and deleted, and 0 is returned.
			if (linkStatus[0] != GL10.GL_TRUE) {
				Logger.e(TAG, "Could not link program: ");
				Logger.e(TAG, GLES20.glGetProgramInfoLog(program));
				GLES20.glDeleteProgram(program); // 若失败删除程序
				program = 0;
			}
		}
		return program;
	}

	protected void checkGlError(String op) {
		// glGetError returns one pending error per call, so each check reports at most one error.
		int error = GLES20.glGetError();
		if (error != GLES20.GL_NO_ERROR) {
			Logger.e(TAG, op + ": glError " + error);
			// Without a listener, errors are only logged; with one, it is notified and glFinish is
			// called for every error found.
			if(renderErrorListener != null){
				renderErrorListener.OnRenderErrorListener();
				GLES20.glFinish();
			}
		}
	}

	/**
	 * z is ignored. The values are not cleared by onDrawFrame, so a nonzero delta is applied again
	 * on every frame until the caller sends new values.
	 */
	public void changeXYZ(float x, float y, float z) {
		tem_x = x;
		tem_y = y;
	}

	/**
	 * The arguments map as x to tem_z (the source of zAngle), y to tem_gz and z to tem_gx.
	 */
	public void changedG(float x, float y, float z) {
		if (mIsUsingGroscope) {
			tem_z = x;
			tem_gz = y;
			tem_gx = z;
		}
	}

	public boolean isUsingGroscope() {
		return mIsUsingGroscope;
	}

	public void setIsUsingGroscope(boolean mIsUsingGroscope) {
		this.mIsUsingGroscope = mIsUsingGroscope;
	}
	
	/**
	 * The listener is notified from checkGlError on the GL thread.
	 */
	public void setRenderErrorListener(RenderErrorListener renderErrorListener) {
		this.renderErrorListener = renderErrorListener;
	}
}
