/*
 * Loads a Wavefront OBJ model from app assets and flattens it into per-vertex arrays ready for
 * drawing. Position, normal and texture coordinate lines are first collected into raw lists, then
 * each triangle face copies the values its indices point to. Shared vertices are therefore
 * duplicated, and the three public arrays line up vertex by vertex.
 */
package com.letv.sdk.videoview.panoramic;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class LoadOBJ {
    public float[] vertices; // 用于存储最终的数据
    public float[] vNormal; // 存储法向量数据
    public float[] vTexCoord; // 存储结果纹理坐标数据

    /**
     * Parsing runs in the constructor; on an I/O error the arrays stay null.
     */
    public LoadOBJ(Resources r, String fname, float scale) {
        loadObj(r, fname, scale);
    }

    // 加载物体数据的方法
    public void loadObj(Resources r, String fname, float scale) {
        // 原始顶点坐标列表--直接从obj文件中加载
        ArrayList<Float> alv = new ArrayList<Float>();
        // 原始法向量坐标列表--直接从obj文件中加载
        ArrayList<Float> alt = new ArrayList<Float>();
        // 原始纹理坐标列表--直接从obj文件中加载
        ArrayList<Float> alvt = new ArrayList<Float>();
        // 顶点组装数据列表
        ArrayList<Float> alvResult = new ArrayList<Float>();
        // 法向量组装数据列表
        ArrayList<Float> altResult = new ArrayList<Float>();
        // 纹理坐标组装数据列表
        ArrayList<Float> alvtResult = new ArrayList<Float>();

        try {
            InputStream in = r.getAssets().open(fname);
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader br = new BufferedReader(isr);
            String temps;
            int pointAlreadyRead = 0;
            // Tokens are split on runs of spaces only, so a line with leading spaces yields an
            // empty first token and is skipped, and tab-separated lines are not recognised.
            while ((temps = br.readLine()) != null) {
                // 用空格把temps分为字符串数组
                String[] tempsVal = temps.split("[ ]+");
                if (tempsVal[0].trim().equals("v")) {
                    // 将当前顶点坐标的x,y,z依次加入原始顶点坐标列表
                    alv.add(Float.parseFloat(tempsVal[1]));
                    alv.add(Float.parseFloat(tempsVal[2]));
                    alv.add(Float.parseFloat(tempsVal[3]));
                } else if (tempsVal[0].trim().equals("vn")) {
                    // 将当前顶点法向量的x,y,z依次加入原始法向量坐标列表
                    alt.add(Float.parseFloat(tempsVal[1]));
                    alt.add(Float.parseFloat(tempsVal[2]));
                    alt.add(Float.parseFloat(tempsVal[3]));
                } else if (tempsVal[0].trim().equals("vt")) {
                    // 将当前顶点纹理坐标的s,t依次加入原始纹理坐标列表
                    alvt.add(Float.parseFloat(tempsVal[1]));
                    alvt.add(Float.parseFloat(tempsVal[2]));
                } else if (tempsVal[0].trim().equals("f")) {
                    // 如果此行是三角形面数据则按照"/"拆分字符串，
                    // 并将对应顶点，顶点法向量，顶点纹理坐标添加进结果列表
                    for (int i = 1; i <= 3; i++) {
                        String[] tempsVxyz = tempsVal[i].split("/");
                        int vIndex = Integer.parseInt(tempsVxyz[0]) - 1;
                        int tIndex = Integer.parseInt(tempsVxyz[1]) - 1;
                        int vtIndex = Integer.parseInt(tempsVxyz[2]) - 1;
                        // 根据提取出的顶点索引等到顶点并放进结果中
                        alvResult.add(alv.get(vIndex * 3));
                        alvResult.add(alv.get(vIndex * 3 + 1));
                        alvResult.add(alv.get(vIndex * 3 + 2));

                        // 根据提取出的顶点法向量索引等到顶点法向量并放进结果中
                        altResult.add(alt.get(vtIndex * 3));
                        altResult.add(alt.get(vtIndex * 3 + 1));
                        altResult.add(alt.get(vtIndex * 3 + 2));
                        // 根据提取出的纹理坐标索引等到纹理坐标并放进结果中
                        alvtResult.add(alvt.get(tIndex * 2));
                        alvtResult.add(alvt.get(tIndex * 2 + 1));

                    }
                }

            }
            // Each face adds nine position floats, nine normal floats and six texture floats, so
            // vNormal can share the position length; scale is applied to positions only.
            pointAlreadyRead = alvResult.size();
            vertices = new float[pointAlreadyRead];
            vNormal = new float[alvResult.size()];
            vTexCoord = new float[alvtResult.size()];
            for(int i=0;i<pointAlreadyRead;i++){
                vertices[i] = alvResult.get(i)*scale; // 此时总的顶点数据
                vNormal[i] = altResult.get(i); // 此时最终的法向量数据
            }
            for(int i=0;i<alvtResult.size();i++){
                vTexCoord[i] = alvtResult.get(i); // 此时最终的纹理数据
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
