/*
 * Runs one second after TencentWrapUtil.refresh. It marks the owner as timed out and, if no wrap
 * bean has arrived, starts one more request.
 */
package com.letv.search.plugin.util2;

import android.util.Log;

final class TimeoutTask implements Runnable{
    final TencentWrapUtil owner;

    TimeoutTask(TencentWrapUtil tencentWrapUtil)
    {
        owner = tencentWrapUtil;
    }

    @Override
    public final void run()
    {
        owner.timedOut = true;
        if (owner.wrapBean == null)
        {
            Log.i("TencentWrapUtil", "run overtime code, reload");
            owner.requestWrapData();
        }
    }
}
