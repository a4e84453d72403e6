/*
 * Tests an icon type string against fixed codes, one method per code.
 */
package com.letv.core.utils;

import android.text.TextUtils;

public class PosterSpec {
	
	public static boolean iconTypeIsVip(String iconType){
		// Null or empty gives false; otherwise only an exact match counts, so " 3" or "03" is
		// false.
		return TextUtils.isEmpty(iconType)?false:TextUtils.equals("3", iconType);
	}
	
	public static boolean iconTypeIsTVOD(String iconType){
		return TextUtils.isEmpty(iconType)?false:TextUtils.equals("18", iconType);
	}
	
	public static boolean iconTypeIsPreview(String iconType){
		return TextUtils.isEmpty(iconType)?false:TextUtils.equals("7", iconType);
	}
	
	public static boolean iconTypeIsTicket(String iconType){
		return TextUtils.isEmpty(iconType)?false:TextUtils.equals("30", iconType);
	}

}
