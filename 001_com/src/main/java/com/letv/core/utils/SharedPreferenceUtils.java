/*
 * Opens named SharedPreferences through a Context stored by init(). A null name falls back to a
 * fixed default file name. Without a stored context, getDefaultPreference opens nothing and
 * returns the previously opened instance.
 */
package com.letv.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtils {  
  
    private static SharedPreferences mSharedPreferences;   
    private static Context mContext;  
      
    private SharedPreferenceUtils(Context context){    
          
    }  
      
    public static void init(Context context){    
        mContext = context;  
    }  
      
    public static SharedPreferences getDefaultPreference(String name){    
        if(mContext != null )    
            mSharedPreferences=mContext.getSharedPreferences(name == null ? getDefaultSharedPreferencesName(mContext) : name,     
                    Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);    
        // Returns the last assigned instance. If init was never called, this is null at first, or
        // else whatever an earlier call opened, even under a different name.
        return mSharedPreferences;  
    }  
      
    private static String getDefaultSharedPreferencesName(Context context) {    
        return "com_letv_tv_preferences";  
    }  
}
