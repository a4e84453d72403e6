/*
 * Holds one global Context in a static field, null until assigned.
 */
package com.letv.tv.ad.util;

import android.content.Context;

public class AdConstants {
    
    /** 全局上下文 */
    public static Context SHARED_CONTEXT = null;
    
}
