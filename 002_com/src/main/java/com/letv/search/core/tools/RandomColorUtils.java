/*
 * Hands out background color resource ids in a fixed cyclic order, starting at a random position
 * that is chosen once per process.
 */
package com.letv.search.core.tools;

import com.letv.search.core.R;

import java.util.Random;

public class RandomColorUtils {

	private static int[] colors = {
			R.color.appBackColor0,
			R.color.appBackColor1,
			R.color.appBackColor2,
			R.color.appBackColor3,
			R.color.appBackColor13,
			R.color.appBackColor5,
			R.color.appBackColor6,
			R.color.appBackColor19,
			R.color.appBackColor9,
			R.color.appBackColor8,
			R.color.appBackColor10,
			R.color.appBackColor7,
			R.color.appBackColor18,
			R.color.appBackColor11,
			R.color.appBackColor12,
			R.color.appBackColor20,
			R.color.appBackColor14,
			R.color.appBackColor15,
			R.color.appBackColor16,
			R.color.appBackColor17,
			R.color.appBackColor21,
			R.color.appBackColor22,
			R.color.appBackColor4
			};
	private static Random sRandom = new Random();
	
	/**
	 * The first randomColor call returns this start index unchanged. Each later call advances it
	 * by one.
	 */
	private static int sCurrentIndex = sRandom.nextInt(colors.length);
	private static boolean isFirst = true;
	
	public static int randomColor(){
		
		if(isFirst){
			isFirst = false;
		}else{
			sCurrentIndex ++ ;
		}
		
		// The modulo wraps around the list. With 23 colors and a start at 21, calls return entries
		// 21, 22, then 0.
		return colors[sCurrentIndex%colors.length];
	}
}
