/*
 * Reports whether an activity's current resource configuration is in landscape orientation,
 * treating a null activity as not landscape.
 */
package com.letv.adlib.model.utils;

import android.app.Activity;
import android.content.res.Configuration;

public class UIController {
	
	public static boolean isLandscape(Activity context){
		if(context==null)
			return false;
		boolean bResult = false;
		Configuration config = context.getResources().getConfiguration();
		if(config.orientation==Configuration.ORIENTATION_LANDSCAPE)
			bResult = true;
		return bResult;		
	}
}
