/*
 * Launches the jump descriptor carried by a search result, using the application context, the
 * result's name and an empty Bundle; when the result or its jump is null, it shows the
 * network-error toast instead.
 */
package com.letv.search.plugin.jump;

import android.os.Bundle;
import android.util.Log;

import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.jump2.JumpLauncher;
import com.letv.search.plugin.util2.ToastUtils;
import com.letv.search.plugin.http.model.search.BaseResult;

public final class BaseResultJumper {
    public static void jumpByResult(BaseResult baseResult) {
        if (baseResult != null && baseResult.getJump() != null) {
            Log.e("dev", "jump = 可能出现错误的跳转>>>>>");
            JumpLauncher.jumpWithTencentCheck(ContextHolder.getContext(),
                    baseResult.getJump(), baseResult.getName(), new Bundle());
            return;
        }
        ToastUtils.showNetworkError();
    }
}
