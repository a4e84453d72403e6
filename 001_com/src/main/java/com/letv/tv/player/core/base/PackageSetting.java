package com.letv.tv.player.core.base;

/**
 * @describe 应用配置
 */
public interface PackageSetting
{

    /**
     * @describe show logExtend
     */
    int LETV_LOG_LEVEL = 3;

    /**
     * @describe save log
     */
    boolean LETV_LOG_SAVE = false;

    /**
     * @describe 是否进行自动更新
     */
    boolean LETV_UPDATE = true;

    /**
     * @describe t2登录
     */
    boolean LOGIN_T2 = true;

    /**
     * @describe 测试界面
     */
    boolean show_test = false;
}
