/*
 * Reads a Wavefront-style OBJ text file from the app's assets and flattens it into non-indexed
 * arrays ready for drawing. The arrays hold vertex positions scaled by a factor, normals and
 * texture coordinates. The constructor loads at once and fills the three public arrays that a
 * renderer then reads.
 */
package com.letv.playlib.player.panoramic;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 加载本地的obj文件
 */
public class LoadOBJ {
	public float[] vertices;// 顶点数据
	public float[] vNormal;// 法向量数据
	public float[] vTexCoord;// 纹理数据

	public LoadOBJ(Resources res, String name, float size) {
		loadObj(res, name, size);
	}

	/**
	 * Faces must come after the v, vn and vt lines they refer to, because each corner is looked up
	 * in the lists read so far.
	 */
	public void loadObj(Resources res, String name, float size) {
		ArrayList<Float> alv = new ArrayList<>();// 原始顶点坐标
		ArrayList<Float> alvResult = new ArrayList<>();// 结果顶点坐标
		ArrayList<Float> alt = new ArrayList<>();// 原始纹理坐标
		ArrayList<Float> altResult = new ArrayList<>();// 结果纹理数据
		ArrayList<Float> aln = new ArrayList<>();// 原始法线向量
		ArrayList<Float> alnResult = new ArrayList<>();// 结果法向量数据

		try {
			// 加载obj文件的 v vn vt f 语句
			InputStream in = res.getAssets().open(name);
			InputStreamReader isr = new InputStreamReader(in);
			BufferedReader br = new BufferedReader(isr);
			String temps = null;
			while ((temps = br.readLine()) != null) {
				// A blank line splits to a single empty token and matches no branch, so it is
				// skipped.
				String[] tempsVXYZ = temps.split("[ ]+");
				if (tempsVXYZ[0].trim().equals("v")) {// v语句
					alv.add(Float.parseFloat(tempsVXYZ[1]));
					alv.add(Float.parseFloat(tempsVXYZ[2]));
					alv.add(Float.parseFloat(tempsVXYZ[3]));
				} else if (tempsVXYZ[0].trim().equals("vn")) {// vn语句
					aln.add(Float.parseFloat(tempsVXYZ[1]));
					aln.add(Float.parseFloat(tempsVXYZ[2]));
					aln.add(Float.parseFloat(tempsVXYZ[3]));
				} else if (tempsVXYZ[0].trim().equals("vt")) {// vt语句
					alt.add(Float.parseFloat(tempsVXYZ[1]));
					alt.add(Float.parseFloat(tempsVXYZ[2]));
				} else if (tempsVXYZ[0].trim().equals("f")) {// 三角形
					// f 3/3/1 4/4/1 2/2/1
					for (int k = 1; k <= 3; k++) {// 具体数据的插入
						// Only the first three corners of each face are read, each written as
						// vertex/texture/normal indices. OBJ indices start at 1, hence the minus
						// one. For 3/3/1 the position comes from alv elements 6 to 8 and the
						// normal from aln elements 0 to 2.
						String[] pointIndex = tempsVXYZ[k].split("/");
						int vIndex = Integer.parseInt(pointIndex[0]) - 1;
						int nIndex = Integer.parseInt(pointIndex[2]) - 1;
						int tIndex = Integer.parseInt(pointIndex[1]) - 1;
						// 顶点数据的插入
						alvResult.add(alv.get(vIndex * 3));
						alvResult.add(alv.get(vIndex * 3 + 1));
						alvResult.add(alv.get(vIndex * 3 + 2));
						// 法向量数据的插入
						alnResult.add(aln.get(nIndex * 3));
						alnResult.add(aln.get(nIndex * 3 + 1));
						alnResult.add(aln.get(nIndex * 3 + 2));
						// 纹理数据的插入
						altResult.add(alt.get(tIndex * 2));
						altResult.add(alt.get(tIndex * 2 + 1));
					}
				}
			}
			int vSize = alvResult.size();
			int tSize = altResult.size();
			vertices = new float[vSize];// 构建一个精确的顶点数组
			// Normals are sized from the position count because each corner adds three floats to
			// both lists.
			vNormal = new float[vSize];
			vTexCoord = new float[tSize];
			for (int i = 0; i < vertices.length; i++) {
				vertices[i] = alvResult.get(i) * size;
				vNormal[i] = alnResult.get(i);
			}
			for (int i = 0; i < vTexCoord.length; i++) {
				vTexCoord[i] = altResult.get(i);
			}
		} catch (IOException e) {
			// A read failure happens before the arrays are assigned, so the stack trace is printed
			// and the fields keep what they held before.
			e.printStackTrace();
		}
	}
}
