/*
 * Application entry for the filter module: it runs base setup, registers the FILTER component
 * config, then starts ARouter.
 */
package com.letv.tv.module.filter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.letv.lib.core.utils.AppConfigUtils;
import com.letv.tv.common.base.BaseComponentApplication;
import com.letv.tv.common.base.ComponentConfig;

public class ModuleFilterApplication extends BaseComponentApplication
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        ComponentConfig.FILTER.invoke(this);
        // ARouter's log and debug switches must be set before init, so this block stays above
        // ARouter.init.
        if (AppConfigUtils.isDebug())
        {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式
        }
        ARouter.init(this);
    }

	@Override
	protected boolean isStandalone()
	{
		return false;
	}
}
