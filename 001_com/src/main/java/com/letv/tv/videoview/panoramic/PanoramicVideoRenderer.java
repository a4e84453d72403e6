/*
 * Plays MediaPlayer video on a sphere mesh loaded from "sphere.obj" and draws it with OpenGL ES
 * 2.0, sampling each frame through a SurfaceTexture bound to an external OES texture. The sphere
 * geometry is parsed once into static direct buffers that all instances share. GL setup is
 * deferred to the first onDrawFrame that sees both a created surface and a player: it builds the
 * shader program and texture, then hands the player a Surface. Later frames take drag deltas from
 * changeXYZ and orientation values from changedG, turn them into rotation angles, apply them on
 * MatrixState between push and pop, and draw the sphere.
 */
package com.letv.tv.videoview.panoramic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import com.letv.core.log.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 球形视频的渲染器
 */
public class PanoramicVideoRenderer implements GLSurfaceView.Renderer {
    /**
     * Holds the view, projection and model transforms; it is pushed and popped around each frame's
     * rotations and supplies the uniforms drawSphere uploads.
     */
    protected MatrixState matrixState;
    protected SurfaceTexture surfaceTexture;
    protected static int textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    /**
     * Number of vertices to draw, set by initSphere to the vertex float count divided by 3 (for
     * example 6,000 floats give 2,000 vertices).
     */
    protected static int vertexCount = 0;
    protected static float[] vertices = null; // 球形的顶点数据
    protected static float[] vNormal = null; // 球形的法向量数据
    protected static float[] vTexCoord = null; // 球形的纹理坐标
    protected static FloatBuffer vertexBuffer;
    protected static FloatBuffer texCoordBuffer;
    protected static FloatBuffer normalBuffer;
    /**
     * Generated in initGlProgram; it is both the texture the shader samples and the name the
     * SurfaceTexture is built on, so the two stay linked.
     */
    protected int textureId;
    /**
     * Clamped to [-90, 90] on every drawn frame.
     */
    public float xAngle = 0; // 绕X轴旋转的角度
    public float yAngle = 0; // 绕Y轴旋转的角度
    /**
     * Overwritten with -tem_z on each frame where |tem_gz| <= 9.0, and it selects which angle the
     * drag deltas change.
     */
    public float zAngle = 0;
    /**
     * Drag deltas set by changeXYZ; onDrawFrame reads them on every frame and never clears them,
     * so a nonzero value keeps turning the view until changeXYZ changes it.
     */
    public float tem_x = 0;
    public float tem_y = 0;
    public float tem_z = 0;
    /**
     * These three come only from changedG and change only while the gyroscope flag is on; at their
     * starting 0 values zAngle stays 0.
     */
    public float tem_gz = 0;
    public float tem_gx = 0;
    public int screenWidth;
    public int screenHeight;
    protected MediaPlayer mediaPlayer = null;
    /**
     * True when the GL program and player surface still need to be built; setMediaPlayer and
     * onSurfaceCreated set it, and onDrawFrame clears it only after the player accepts the
     * surface.
     */
    protected boolean needsSurface = true;
    protected boolean surfaceCreated = false;
    protected int programId; // 自定义渲染管线程序id
    protected int positionLocation;
    protected int texCoordLocation;
    protected int mvpMatrixLocation;
    protected int mMatrixLocation;
    protected int normalLocation;
    protected int cameraLocation;
    protected int lightLocation;
    // 是否使用陀螺仪
    private boolean mIsUsingGroscope;
    protected static String tag = "PanoramicVideoRenderer";
    protected RenderErrorListener errorListener;

    /**
     * Loads the shared sphere data first (it needs the app Resources), then creates the
     * MatrixState that changeSurfaceSize and onDrawFrame use.
     */
    public PanoramicVideoRenderer(Context context) {
        Logger.w(tag, "PanoramicVideoRenderer");

        initSphere(context.getResources());
        matrixState = new MatrixState();
    }

    /**
     * Sets up matrixState from the given size through setInitStack; onSurfaceChanged only sets the
     * viewport, so callers must invoke this themselves whenever the size changes.
     */
    public void changeSurfaceSize(int screenWidth, int screenHeight) {
        matrixState.setInitStack(screenWidth, screenHeight);
    }

    /**
     * Static and synchronized so that renderers built on different threads parse the OBJ file at
     * most once; vNormal being non-null marks that the work is done.
     */
    protected static synchronized void initSphere(Resources resources) {
        // 如果已经进行过加载，则不用重新加载
        if (vNormal == null) {
            LoadOBJ obj = new LoadOBJ(resources, "sphere.obj", 0.01f);
            vertices = obj.vertices;
            vNormal = obj.vNormal;
            vTexCoord = obj.vTexCoord;
            vertexCount = vertices.length / 3;

            //OpenGL接口需要定点数据在FB缓冲中
            ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
            vbb.order(ByteOrder.nativeOrder());
            vertexBuffer = vbb.asFloatBuffer();
            vertexBuffer.put(vertices);
            // Rewinds after put so GL reads from the first vertex instead of the end of the data.
            vertexBuffer.position(0);

            ByteBuffer rbb = ByteBuffer.allocateDirect(vNormal.length * 4);
            rbb.order(ByteOrder.nativeOrder());
            normalBuffer = rbb.asFloatBuffer();
            normalBuffer.put(vNormal);
            normalBuffer.position(0);

            // 纹理坐标数据初始化
            ByteBuffer tbb = ByteBuffer.allocateDirect(vTexCoord.length * 4);
            tbb.order(ByteOrder.nativeOrder());
            texCoordBuffer = tbb.asFloatBuffer();
            texCoordBuffer.put(vTexCoord);
            texCoordBuffer.position(0);
        }
    }

    /**
     * Re-arms setup so that the next onDrawFrame builds a fresh surface for this player.
     */
    public void setMediaPlayer(MediaPlayer mp) {
        Logger.w(tag, "setMediaPlayer");
        needsSurface = true;
        mediaPlayer = mp;
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        Logger.w(tag, "onSurfaceCreated");
        // A new GL context means any earlier program and texture ids no longer apply, so setup is
        // forced to run again.
        surfaceCreated = true;
        needsSurface = true;
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        Logger.w(tag, "onSurfaceChanged");
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        // Setup frames draw nothing; if no surface or player is there yet, the frame does nothing
        // and the check repeats on the next frame.
        if (needsSurface) {
            if (surfaceCreated && mediaPlayer != null) {
                Logger.w(tag, "initOpenGL");
                initGlProgram();
                surfaceTexture = new SurfaceTexture(textureId);
                // On failure needsSurface stays true, so the next frame runs initGlProgram and
                // creates another SurfaceTexture before trying again.
                try {
                    mediaPlayer.setSurface(new Surface(surfaceTexture));
                } catch (IllegalStateException ex) {
                    Logger.e(tag, "error setting surface to media player, will try in next onDrawFrame.");
                    Logger.e(tag, ex.getMessage());
                    return;
                }
                needsSurface = false;
            }
        } else {
            // Latches the newest decoded video frame into the external texture before drawing.
            surfaceTexture.updateTexImage();
            float dx = tem_x, dy = tem_y;
            // Below -4 on tem_gx both deltas change sign, so the same gesture turns the view the
            // opposite way.
            if (tem_gx < -4) {
                dx = -dx;
                dy = -dy;
            }

            // Deltas of 0.1 or less are ignored. zAngle picks the mapping: for zAngle 90 and dx 2,
            // the second branch runs and xAngle drops by 2; for zAngle 0 the third branch runs and
            // yAngle drops by 2 instead.
            if ((Math.abs(dx)) > 0.1) {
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
            // Same four zAngle ranges as for dx, with the vertical delta mapped onto the other
            // axis so that dragging follows the screen under roll.
            if ((Math.abs(dy)) > 0.1) {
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

            // 矩阵保护现场
            matrixState.pushMatrix();
            if (xAngle > 90f) {
                xAngle = 90f;
            }
            if (xAngle < -90f) {
                xAngle = -90f;
            }
            if (Math.abs(tem_gz) <= 9.0) {
                zAngle = -tem_z;
            }
            // The roll from the device is applied first, then the pitch and yaw built up from drag
            // input.
            matrixState.rotate(zAngle, 0, 0, 1);
            // 绕X轴旋转
            matrixState.rotate(xAngle, 1, 0, 0);
            // 绕Y轴旋转
            matrixState.rotate(yAngle, 0, 1, 0);
            // 处理竖直方向的翻转
            // 绕Y轴旋转180度
            matrixState.rotate(180f, 0, 1, 0);
            // 绕Z轴旋转180度
            matrixState.rotate(180f, 0, 0, 1);
            // Draws with the rotated state; popMatrix right after throws the rotations away, so
            // every frame rebuilds them from the angles alone.
            drawSphere();
            // 矩阵恢复现场
            matrixState.popMatrix();
        }
    }

    /**
     * Issues one full frame: clears color and depth, binds the program and external texture,
     * points the three attribute arrays at the shared buffers, uploads matrices, camera and light,
     * then draws every vertex as triangles.
     */
    protected void drawSphere() {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_CULL_FACE); // 启用剔除剔除背面
        // Clockwise triangles count as front faces; with culling on, only those are drawn.
        GLES20.glFrontFace(GLES20.GL_CW);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // 指定使用某套着色器程序
        GLES20.glUseProgram(programId);
        checkGlError("glUseProgram");

        //激活纹理[0]号通道
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        //绑定当前纹理
        GLES20.glBindTexture(textureTarget, textureId);

        vertexBuffer.position(0);
        // Stride 12 is three 4-byte floats per position; the texture coordinate stride 8 below is
        // two floats, and the normal stride is again 12.
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);
        checkGlError("glVertexAttribPointer maPosition");
        GLES20.glEnableVertexAttribArray(positionLocation);
        checkGlError("glEnableVertexAttribArray maPositionHandle");

        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
        checkGlError("glVertexAttribPointer maTextureHandle");
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        checkGlError("glEnableVertexAttribArray maTextureHandle");

        normalBuffer.position(0);
        GLES20.glVertexAttribPointer(normalLocation, 3, GLES20.GL_FLOAT, false, 12, normalBuffer);
        checkGlError("glVertexAttribPointer maNormalHandle");
        GLES20.glEnableVertexAttribArray(normalLocation);
        checkGlError("glEnableVertexAttribArray maNormalHandle");

        // 把总变换矩阵送入着色器
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, matrixState.getFinalMatrix(), 0);
        // 把变换矩阵送入着色器
        GLES20.glUniformMatrix4fv(mMatrixLocation, 1, false, matrixState.getMMatrix(), 0);
        // 把摄像机位置送入着色器
        GLES20.glUniform3fv(cameraLocation, 1, matrixState.cameraFB);
        // 把光源位置送到着色器
        GLES20.glUniform3fv(lightLocation, 1, matrixState.lightPositionFB);

        // Subclass hook that runs with the program and attributes already bound, so extra uniforms
        // can be set before the draw call.
        onBeforeDraw();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
        checkGlError("glDrawArrays");
        // Blocks until GL has finished the draw before the frame returns.
        GLES20.glFinish();
    }

    /**
     * Left empty here.
     */
    protected void onBeforeDraw() {
    }

    /**
     * Compiles the lighting shader pair, looks up every attribute and uniform, and creates the
     * video texture. A missing location throws a RuntimeException out of onDrawFrame; when linking
     * fails (programId 0) no texture is created and textureId keeps its earlier value.
     */
    protected void initGlProgram() {
        // Per vertex it computes ambient, diffuse and specular terms for a point light, with fixed
        // strengths of 0.8, 0.7 and 0.3 passed from main, and hands them to the fragment stage.
        String vertexShader = "uniform mat4 uMVPMatrix; //总变换矩阵\n" +
                "uniform mat4 uMMatrix; //变换矩阵\n" +
                "uniform vec3 uLightLocation;//光源位置\n" +
                "uniform vec3 uCamera;//摄像机位置\n" +
                "\n" +
                "attribute vec3 aPosition;  //顶点位置\n" +
                "attribute vec3 aNormal;    //顶点法向量\n" +
                "attribute vec2 aTextureCoord;   //顶点纹理坐标\n" +
                "\n" +
                "varying vec2 vTextureCoord;  //用于传递给片元着色器的变量\n" +
                "varying vec4 vambient;\n" +
                "varying vec4 vdiffuse;\n" +
                "varying vec4 vspecular;\n" +
                "\n" +
                "//定位光光照计算的方法\n" +
                "void pointLight(//定位光光照计算的方法\n" +
                "  in vec3 normal,//法向量\n" +
                "  inout vec4 ambient,//环境光最终强度\n" +
                "  inout vec4 diffuse,//散射光最终强度\n" +
                "  inout vec4 specular,//镜面光最终强度\n" +
                "  in vec3 lightLocation,//光源位置\n" +
                "  in vec4 lightAmbient,//环境光强度\n" +
                "  in vec4 lightDiffuse,//散射光强度\n" +
                "  in vec4 lightSpecular//镜面光强度\n" +
                "){\n" +
                "  ambient=lightAmbient;//直接得出环境光的最终强度\n" +
                "\n" +
                "  vec3 normalTarget=normal;//计算变换后的法向量\n" +
                "  vec3 newNormal=(uMMatrix*vec4(normalTarget,1)).xyz;\n" +
                "  newNormal=normalize(newNormal); //对法向量规格化\n" +
                "  vec3 eye= normalize(uCamera-(uMMatrix*vec4(aPosition,1)).xyz);   //计算从表面点到摄像机的向量\n" +
                "  vec3 vp= normalize(lightLocation-(uMMatrix*vec4(aPosition,1)).xyz);  //计算从表面点到光源位置的向量vp\n" +
                "  float nDotViewPosition=max(0.0,dot(newNormal,vp));\n" +
                "\n" +
                "  diffuse=lightDiffuse*nDotViewPosition;//计算散射光的最终强度\n" +
                "\n" +
                "  vec3 halfVector=normalize(vp+eye);//求视线与光线的半向量\n" +
                "  float shininess=50.0;//粗糙度，越小越光滑\n" +
                "  vec3 Rvec=normalize(2.0*halfVector*newNormal-vp);\n" +
                "  float nDotViewHalfVector=max(0.0,dot(Rvec,eye));//法线与半向量的点积\n" +
                "  float powerFactor=max(0.0,pow(nDotViewHalfVector,shininess));//镜面反射光强度因子\n" +
                "\n" +
                "  specular=lightSpecular*powerFactor;//计算镜面光的最终强度\n" +
                "\n" +
                "}\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "   gl_Position = uMVPMatrix * vec4(aPosition,1); //根据总变换矩阵计算此次绘制此顶点位置\n" +
                "   pointLight(normalize(aNormal),vambient,vdiffuse,vspecular,uLightLocation,vec4(0.8,0.8,0.8,1.0),vec4(0.7,0.7,0.7,1.0),vec4(0.3,0.3,0.3,1.0));\n" +
                "   vTextureCoord = aTextureCoord;//将接收的纹理坐标传递给片元着色器\n" +
                "}";
        // Samples the external video texture and multiplies the color by the sum of the three
        // light terms; it needs the OES external image extension.
        String fragmentShader = "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "uniform samplerExternalOES sTexture;//纹理内容数据\n" +
                "varying vec2 vTextureCoord; //接收从顶点着色器过来的参数\n" +
                "\n" +
                "varying vec4 vambient;\n" +
                "varying vec4 vdiffuse;\n" +
                "varying vec4 vspecular;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "   //将计算出的颜色给此片元\n" +
                "   vec4 finalColor=texture2D(sTexture, vTextureCoord);\n" +
                "   //给此片元颜色值 \n" +
                "   gl_FragColor = finalColor*vambient+finalColor*vspecular+finalColor*vdiffuse;//给此片元颜色值\n" +
                "}\n";
        programId = createProgram(vertexShader, fragmentShader);
        if (programId != 0) {
            positionLocation = GLES20.glGetAttribLocation(programId, "aPosition");
            checkGlError("glGetAttribLocation aPosition");
            if (positionLocation == -1) {
                throw new RuntimeException("Could not get attrib location for aPosition");
            }
            texCoordLocation = GLES20.glGetAttribLocation(programId, "aTextureCoord");
            checkGlError("glGetAttribLocation aTextureCoord");
            if (texCoordLocation == -1) {
                throw new RuntimeException("Could not get attrib location for aTextureCoord");
            }
            mvpMatrixLocation = GLES20.glGetUniformLocation(programId, "uMVPMatrix");
            checkGlError("glGetUniformLocation uMVPMatrix");
            if (mvpMatrixLocation == -1) {
                throw new RuntimeException("Could not get attrib location for uMVPMatrix");
            }
            mMatrixLocation = GLES20.glGetUniformLocation(programId, "uMMatrix");
            checkGlError("glGetUniformLocation uMMatrix");
            if (mMatrixLocation == -1) {
                throw new RuntimeException("Could not get attrib location for uMMatrix");
            }
            normalLocation = GLES20.glGetAttribLocation(programId, "aNormal");
            checkGlError("glGetUniformLocation aNormal");
            if (normalLocation == -1) {
                throw new RuntimeException("Could not get attrib location for aNormal");
            }

            // 获取摄像机位置及光源位置的句柄
            cameraLocation = GLES20.glGetUniformLocation(programId, "uCamera");
            checkGlError("glGetUniformLocation uCamera");
            if (cameraLocation == -1) {
                throw new RuntimeException("Could not get attrib location for uCamera");
            }
            lightLocation = GLES20.glGetUniformLocation(programId, "uLightLocation");
            checkGlError("glGetUniformLocation uLightLocation");
            if (lightLocation == -1) {
                throw new RuntimeException("Could not get attrib location for uLightLocation");
            }

            // Only one texture name is requested, and it becomes the SurfaceTexture target in
            // onDrawFrame.
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            //指定某些纹理操作是针对特定纹理的
            textureId = textures[0];
            //绑定纹理
            GLES20.glBindTexture(textureTarget, textureId);
            checkGlError("glBindTexture mTextureID");

            //设置缩小过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
            GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            //设置放大过滤为使用纹理中坐标最接近的若干个颜色，通过加权平均算法得到需要绘制的像素颜色
            GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            //设置环绕方向S，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            //设置环绕方向T，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
    }

    /**
     * Returns a compiled shader handle, or 0 when creation or compilation fails; a shader that
     * fails to compile is deleted after its log is written.
     */
    protected int compileShader(int shaderType, String shaderSource) {
        int shader = GLES20.glCreateShader(shaderType);
        if (shader != 0) {
            GLES20.glShaderSource(shader, shaderSource);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                Logger.e(tag, "Could not compile shader " + shaderType + ":");
                Logger.e(tag, GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }

    /**
     * Returns a linked program handle or 0. It stops before creating a program if either shader
     * fails, and deletes the program if linking fails, so callers test only for 0.
     */
    protected int createProgram(String vertexSource, String fragSource) {
        int programHandle = 0;
        int vertShaderHandle = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertShaderHandle == 0)
            return programHandle;
        int fragShaderHandle = compileShader(GLES20.GL_FRAGMENT_SHADER, fragSource);
        if (fragShaderHandle == 0)
            return programHandle;
        programHandle = GLES20.glCreateProgram();
        if (programHandle != 0) {
            GLES20.glAttachShader(programHandle, vertShaderHandle);
            checkGlError("glAttachShader");
            GLES20.glAttachShader(programHandle, fragShaderHandle);
            checkGlError("glAttachShader");
            GLES20.glLinkProgram(programHandle);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GLES20.GL_TRUE) {
                Logger.e(tag, "Could not link program: ");
                Logger.e(tag, GLES20.glGetProgramInfoLog(programHandle));
                GLES20.glDeleteProgram(programHandle);
                programHandle = 0;
            }
        }
        return programHandle;
    }

    /**
     * Reads one pending GL error flag per call and never throws, so drawing goes on after an
     * error; the listener is called and glFinish runs only when a listener is set.
     */
    protected void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Logger.e(tag, op + ": glError " + error);
            if (errorListener != null) {
                errorListener.OnRenderErrorListener();
                GLES20.glFinish();
            }
        }
    }

    /**
     * Stores the latest drag deltas; onDrawFrame applies them on every frame.
     */
    public void changeXYZ(float x, float y) {
        tem_x = x;
        tem_y = y;
    }

    /**
     * Ignored while the gyroscope flag is off, so the previous orientation values stay in force.
     */
    public void changedG(float tem_z, float tem_gz, float tem_gx) {
        if (mIsUsingGroscope) {
            this.tem_z = tem_z;
            this.tem_gz = tem_gz;
            this.tem_gx = tem_gx;
        }
    }

    public boolean isUsingGroscope() {
        return mIsUsingGroscope;
    }

    /**
     * Turns gyroscope input on or off; it decides whether changedG stores its values.
     */
    public void setIsUsingGroscope(boolean isVertical) {
        this.mIsUsingGroscope = isVertical;
    }

    public void setRenderErrorListener(RenderErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Called from checkGlError on the GL thread each time a GL error is found.
     */
    public interface RenderErrorListener {
        void OnRenderErrorListener();
    }
}
