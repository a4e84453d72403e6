/*
 * Holds the GLSL source for a textured, point-lit shader pair that a GL program compiles and links
 * together. The vertex stage projects each vertex with uMVPMatrix, works out ambient, diffuse and
 * specular light terms in model space through uMMatrix, and passes them with the texture
 * coordinate to the fragment stage. It passes them through varyings whose names and types must
 * match in both strings. The host code must supply every named uniform, attribute and the sTexture
 * sampler.
 */
package com.letv.sdk.videoview.panoramic;

/**
 * Shader code.
 */
public class Shader {

	/**
	 * Light intensities are fixed in main: ambient 0.8, diffuse 0.7 scaled by max(0, N·L), and
	 * specular 0.3 scaled by (R·E)^50. All three have alpha 1 before scaling, so alpha is lit like
	 * the colour channels.
	 */
	public static final String VERTEXT_SHADER = ""
			/* 总变换矩阵 */
			+ "uniform mat4 uMVPMatrix; //总变换矩阵\n"
			/* 变换矩阵 */
			+ "uniform mat4 uMMatrix; //变换矩阵\n"
			+ "uniform vec3 uLightLocation;//光源位置\n"
			+ "uniform vec3 uCamera;//摄像机位置\n\n"
			+ "attribute vec3 aPosition;  //顶点位置\n"
			+ "attribute vec3 aNormal;    //顶点法向量\n"
			+ "attribute vec2 aTextureCoord;   //顶点纹理坐标\n\n"
			+ "varying vec2 vTextureCoord;  //用于传递给片元着色器的变量\n"
			+ "varying vec4 vambient;\n"
			+ "varying vec4 vdiffuse;\n"
			+ "varying vec4 vspecular;\n\n"
			/* 定位光光照计算的方法 */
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
			/* 环境光 */
			+ "  ambient=lightAmbient;//直接得出环境光的最终强度\n\n"
			/* 法向量*/
			+ "  vec3 normalTarget=normal;//计算变换后的法向量\n"
			+ "  vec3 newNormal=(uMMatrix*vec4(normalTarget,1)).xyz;\n"
			+ "  newNormal=normalize(newNormal); //对法向量规格化\n"
			/* 摄像机 */
			+ "  vec3 eye= normalize(uCamera-(uMMatrix*vec4(aPosition,1)).xyz);   //计算从表面点到摄像机的向量\n"
			/* 表面点到光源位置 */
			+ "  vec3 vp= normalize(lightLocation-(uMMatrix*vec4(aPosition,1)).xyz);  //计算从表面点到光源位置的向量vp\n"
			+ "  float nDotViewPosition=max(0.0,dot(newNormal,vp));\n\n"
			/* 计算散射光*/
			+ "  diffuse=lightDiffuse*nDotViewPosition;//计算散射光的最终强度\n\n"
			/* 求视线与光线的半向量 */
			+ "  vec3 halfVector=normalize(vp+eye);//求视线与光线的半向量\n"
			+ "  float shininess=50.0;//粗糙度，越小越光滑\n"
			+ "  vec3 Rvec=normalize(2.0*dot(newNormal,vp)*newNormal-vp);\n"
			+ "  float nDotViewHalfVector=max(0.0,dot(Rvec,eye));//法线与半向量的点积\n"
			+ "  float powerFactor=max(0.0,pow(nDotViewHalfVector,shininess));//镜面反射光强度因子\n\n"
			+ "  specular=lightSpecular*powerFactor;//计算镜面光的最终强度\n\n"
			+ "}\n\n"
			/* main */
			+ "void main()\n"
			+ "{\n"
			/* 根据总变换矩阵计算此次绘制此顶点位置 */
			+ "   gl_Position = uMVPMatrix * vec4(aPosition,1); //根据总变换矩阵计算此次绘制此顶点位置\n"
			+ "   pointLight(normalize(aNormal),vambient,vdiffuse,vspecular,uLightLocation,vec4(0.8,0.8,0.8,1.0),vec4(0.7,0.7,0.7,1.0),vec4(0.3,0.3,0.3,1.0));\n"
			/* 将接收的纹理坐标传递给片元着色器 */
			+ "   vTextureCoord = aTextureCoord;//将接收的纹理坐标传递给片元着色器\n" + "}";

	/**
	 * Needs GL_OES_EGL_image_external, so the bound texture must be an external OES texture, not a
	 * plain 2D one. A texel c facing away from the light gets c*0.8 (ambient only). Facing it
	 * head-on with peak specular, it gets c*(0.8+0.7+0.3)=1.8c, which a normalized colour buffer
	 * clamps.
	 */
	public static final String FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n"
			+ "precision mediump float;\n" + "uniform samplerExternalOES sTexture;//纹理内容数据\n"
			+ "varying vec2 vTextureCoord; //接收从顶点着色器过来的参数\n" + "\n"
			+ "varying vec4 vambient;\n" + "varying vec4 vdiffuse;\n"
			+ "varying vec4 vspecular;\n" + "\n" + "void main()\n" + "{\n"
			/* 将计算出的颜色给此片元 */
			+ "   //将计算出的颜色给此片元\n"
			+ "   vec4 finalColor=texture2D(sTexture, vTextureCoord);\n"
			+ "   //给此片元颜色值 \n"
			+ "   gl_FragColor = finalColor*vambient+finalColor*vspecular+finalColor*vdiffuse;//给此片元颜色值\n"
			+ "}\n";

}
