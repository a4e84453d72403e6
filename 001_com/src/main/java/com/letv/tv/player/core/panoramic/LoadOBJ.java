/*
 * Parses a Wavefront-style OBJ text asset into three flat float arrays for non-indexed drawing,
 * where each triangle corner gets its own position, normal and texture coordinate. Positions,
 * normals and texture coordinates are first gathered in file order. Each face line then looks them
 * up by index and appends copies, so corners shared between faces are duplicated. Positions are
 * multiplied by a scale factor, while normals and texture coordinates are kept as read.
 */
package com.letv.tv.player.core.panoramic;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class LoadOBJ {
	/**
	 * Loads at once, so the public arrays are filled when construction returns unless the asset
	 * could not be read.
	 */
	public LoadOBJ (Resources r, String fname, float dlx)
	{
		loadObj( r, fname, dlx);
	}
	public float[] vertices;
	public float[] vNormal;
	public float[] vTexCoord;
	
	public void loadObj(Resources r, String fname, float dlx)
	{
		ArrayList<Float> alv=new ArrayList<Float>();
		ArrayList<Float> alvn=new ArrayList<Float>();
		ArrayList<Float> alft=new ArrayList<Float>();
		ArrayList<Float> alvResult=new ArrayList<Float>();
		ArrayList<Float> alvnResult=new ArrayList<Float>();
		ArrayList<Float> altResult=new ArrayList<Float>();
		try 
		{
			InputStream is = r.getAssets().open(fname);
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String temps = null;
			while ((temps = br.readLine()) != null)
			{
				// Tokens are split on runs of spaces, and a line is acted on only when its first
				// token is v, vn, vt or f, so comment and other lines are skipped.
				String[] tempsa = temps.split("[ ]+");
				if (tempsa[0].trim().equals("v")) 
				{
					alv.add(Float.parseFloat(tempsa[1]));
					alv.add(Float.parseFloat(tempsa[2]));
					alv.add(Float.parseFloat(tempsa[3]));
				} 
				else if (tempsa[0].trim().equals("vn")) 
				{
					alvn.add(Float.parseFloat(tempsa[1]));
					alvn.add(Float.parseFloat(tempsa[2]));
					alvn.add(Float.parseFloat(tempsa[3]));
				} 
				else if (tempsa[0].trim().equals("vt")) 
				{
					alft.add(Float.parseFloat(tempsa[1]));
					alft.add(Float.parseFloat(tempsa[2]));
				}
				else if (tempsa[0].trim().equals("f")) 
				{
					// each face vertex is "vertex/texcoord/normal", 1-based
					for (int i = 1; i <= 3; i++) 
					{
						// Only the first three corners are read, so a quad or larger polygon loses
						// its extra corners. Example: corner 5/2/7 reads position floats 12 to 14,
						// texture floats 2 and 3, and normal floats 18 to 20.
						String tempstr = tempsa[i];
						String[] tempstrsa = tempstr.split("/");
						int vIndex = Integer.parseInt(tempstrsa[0]) - 1;
						int tIndex = Integer.parseInt(tempstrsa[1]) - 1;
						int nIndex = Integer.parseInt(tempstrsa[2]) - 1;
						alvResult.add(alv.get(vIndex * 3));
						alvResult.add(alv.get(vIndex * 3 + 1));
						alvResult.add(alv.get(vIndex * 3 + 2));
						alvnResult.add(alvn.get(nIndex * 3));
						alvnResult.add(alvn.get(nIndex * 3 + 1));
						alvnResult.add(alvn.get(nIndex * 3 + 2));
						altResult.add(alft.get(tIndex * 2));
						altResult.add(alft.get(tIndex * 2 + 1));
					}
				}
			}
			int w = alvResult.size();
			int ft = altResult.size();
			
			vertices = new float[w];

			// Sized from the position count because each corner adds three floats to both result
			// lists, so the two always match in length.
			vNormal = new float[w];
			vTexCoord = new float[ft];
			for(int i=0;i<w;i++)
			{
				// Scaling happens after face expansion, so a dlx of 2 doubles every coordinate of
				// every corner.
				vertices[i]=alvResult.get(i)*dlx;
				vNormal[i] = alvnResult.get(i);
			}
			for(int i=0;i<ft;i++)
			{
				vTexCoord[i] = altResult.get(i);
			}
		}
		catch (IOException e) 
		{
			// A read failure is only printed, and the arrays keep their previous values, null on a
			// first load, because they are assigned only after the loop finishes.
			e.printStackTrace();
		}
	}
}
