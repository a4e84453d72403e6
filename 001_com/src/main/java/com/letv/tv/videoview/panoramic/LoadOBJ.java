/*
 * Parses an OBJ-format text asset into three flat float arrays with one entry per face corner:
 * positions multiplied by a scale factor, normals, and texture coordinates. The constructor runs
 * the parse at once. If the asset cannot be opened or read, the IOException is only printed and
 * the public fields keep their earlier values, which are null on a first load. Faces are expanded
 * rather than indexed, so a vertex shared by several faces is copied once per use.
 */
package com.letv.tv.videoview.panoramic;

import android.content.res.Resources;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class LoadOBJ {

    public float[] vertices;
    public float[] vNormal;
    public float[] vTexCoord;

    public LoadOBJ(Resources res, String fileName, float scale){
        loadObj(res, fileName, scale);
    }

    public void loadObj(Resources res, String fileName, float scale){
        ArrayList<Float> alv = new ArrayList<Float>();
        ArrayList<Float> aln = new ArrayList<Float>();
        ArrayList<Float> alt = new ArrayList<Float>();
        ArrayList<Float> alvResult = new ArrayList<Float>();
        ArrayList<Float> alnResult = new ArrayList<Float>();
        ArrayList<Float> altResult = new ArrayList<Float>();

        try {
            InputStream in = res.getAssets().open(fileName);
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader br = new BufferedReader(isr);
            String temps = null;
            while ((temps = br.readLine()) != null) {
                // Splits on runs of spaces. A line with a leading space gets an empty first token,
                // and an empty line gets a single empty token, so neither matches a prefix and
                // both are skipped.
                String[] tempsVa = temps.split("[ ]+");
                if (tempsVa[0].trim().equals("v")) {
                    alv.add(Float.parseFloat(tempsVa[1]));
                    alv.add(Float.parseFloat(tempsVa[2]));
                    alv.add(Float.parseFloat(tempsVa[3]));
                } else if (tempsVa[0].trim().equals("vn")) {
                    aln.add(Float.parseFloat(tempsVa[1]));
                    aln.add(Float.parseFloat(tempsVa[2]));
                    aln.add(Float.parseFloat(tempsVa[3]));
                } else if (tempsVa[0].trim().equals("vt")) {
                    alt.add(Float.parseFloat(tempsVa[1]));
                    alt.add(Float.parseFloat(tempsVa[2]));
                } else if (tempsVa[0].trim().equals("f")) {
                    // Only corners one to three are read, so faces must be triangles written as
                    // v/vt/vn. A fourth corner is ignored, and a corner lacking any of the three
                    // indices stops parsing with an uncaught runtime exception.
                    for (int i = 1; i <= 3; i++)
                    {
                        //提取顶点，法向量和纹理坐标索引
                        String[] str = tempsVa[i].split("/");
                        // OBJ indices start at 1. For example, position index 2 becomes 1 and
                        // reads floats 3, 4 and 5 of alv.
                        int posIndex = Integer.parseInt(str[0]) - 1;
                        int texIndex = Integer.parseInt(str[1]) - 1;
                        int norIndex = Integer.parseInt(str[2]) - 1;
                        alvResult.add(alv.get(posIndex * 3));
                        alvResult.add(alv.get(posIndex * 3 + 1));
                        alvResult.add(alv.get(posIndex * 3 + 2));
                        alnResult.add(aln.get(norIndex * 3));
                        alnResult.add(aln.get(norIndex * 3 + 1));
                        alnResult.add(aln.get(norIndex * 3 + 2));
                        // Texture coordinates hold two floats each, so their stride is 2, not 3.
                        altResult.add(alt.get(texIndex * 2));
                        altResult.add(alt.get(texIndex * 2 + 1));
                    }
                }
            }

            int vSize=alvResult.size();
            int vtSize=altResult.size();
            vertices = new float[vSize];
            // Normals are sized from the position count because each corner adds three floats of
            // each. For N corners, vertices and vNormal hold 3N floats and vTexCoord holds 2N.
            vNormal = new float[vSize];
            vTexCoord = new float[vtSize];
            for (int i = 0; i < vertices.length; i++) {
                // The scale affects positions only, so normals and texture coordinates are not
                // changed.
                vertices[i] = alvResult.get(i) * scale;
                vNormal[i] = alnResult.get(i);
            }
            for (int i = 0; i < vTexCoord.length; i++) {
                vTexCoord[i] = altResult.get(i);
            }

        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
