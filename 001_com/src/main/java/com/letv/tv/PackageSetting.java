/*
 * Build-wide switches for log level, log saving, self-update and login checks, inherited by
 * LetvSetting and by classes that implement it.
 */
package com.letv.tv;

public interface PackageSetting {
    /**
     * 设置本次编译日志等级
     */
    int LETV_LOG_LEVEL = 4;
    /**
     * 要不要写入日志文件
     */
    boolean LETV_LOG_SAVE = false;
    /**
     * 编译为自升级版本
     */
    boolean LETV_UPDATE = true;

    boolean show_test = false;
/**
     * login check
     */
    boolean LOGIN_T2 = true;
}
