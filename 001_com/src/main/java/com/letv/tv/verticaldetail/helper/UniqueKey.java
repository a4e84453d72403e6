/*
 * Holds shared integer keys; Player carries a forced-pause code.
 */
package com.letv.tv.verticaldetail.helper;

public interface UniqueKey {

    /**
     * 播放器相关 常量KEY
     */
    interface Player {
        /**
         * 在当前页面做 强制暂停
         */
        public static final int FORCE_PAUSE = 100;
    }


}
