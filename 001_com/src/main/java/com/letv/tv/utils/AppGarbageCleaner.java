/*
 * Background thread that clears two shared-preference files of cached live-program data and then
 * records a flag in its own preference file. Later runs see the flag and skip the work until the
 * app's data is cleared.
 */
package com.letv.tv.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.letv.core.log.Logger;

/**
 * 清理一些历史缓存数据
 */
public class AppGarbageCleaner extends Thread {
    private final String TAG = "AppGarbageCleaner";

    private final String PRE_FILE = "app_garbage_cleaner";
    private final String PRE_KEY_IS_CLEANED_LIVE_CACHE = "is_cleared_live_cache";

    private final Context mContext;
    private final SharedPreferences mPreferences;

    public AppGarbageCleaner(Context context) {
        this.mContext = context;
        mPreferences = this.mContext.getSharedPreferences(PRE_FILE, Context.MODE_PRIVATE);

        this.setPriority(Thread.NORM_PRIORITY - 1);
    }

    @Override
    public void run() {
        clearLiveCache();
    }

    private void clearLiveCache() {
        boolean isCleanedCache = mPreferences.getBoolean(PRE_KEY_IS_CLEANED_LIVE_CACHE, false);
        if (!isCleanedCache) {
            Logger.i(TAG, "clear live cache");
            mContext.getSharedPreferences("letv_program_file_name", Context.MODE_PRIVATE).edit().clear().apply();
            mContext.getSharedPreferences("letv_program_file", Context.MODE_PRIVATE).edit().clear().apply();

            // The flag is written only after both clears are queued. apply() writes
            // asynchronously, so the clear may run again on the next start if the process dies
            // first.
            mPreferences.edit().putBoolean(PRE_KEY_IS_CLEANED_LIVE_CACHE, true).apply();
        }
    }
}
