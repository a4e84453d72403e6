/*
 * init hands the listener to CdeUtil, which reports CDE start-up through onSuccess, or through
 * onFailed with a code and message.
 */
package com.letv.tv;

import com.letv.tv.component.cde.CdeUtil;

/**
 * Cde  统一控制工具类
 */
public class LetvShellTool {

    public static void init(LetvInitListener listener) {
        CdeUtil.getInstance().initCde(listener);
    }

    public interface LetvInitListener {
        void onFailed(int code, String error);

        void onSuccess();
    }


}
