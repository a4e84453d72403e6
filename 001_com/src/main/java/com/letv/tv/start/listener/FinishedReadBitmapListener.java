/*
 * Callback that receives a decoded bitmap, or null when reading failed.
 */
package com.letv.tv.start.listener;

import android.graphics.Bitmap;

public interface FinishedReadBitmapListener {
    
    /**完成位图文件的读取
     */
    public void finishedReadBitmap(Bitmap btp);
}
