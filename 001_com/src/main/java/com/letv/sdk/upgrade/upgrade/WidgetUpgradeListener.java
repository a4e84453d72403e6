package com.letv.sdk.upgrade.upgrade;

import android.support.annotation.Nullable;

import com.letv.sdk.upgrade.entity.UpgradeInfo;

/**
 * 检查升级和检查更新的回调接口
 */

public interface WidgetUpgradeListener extends WidgetDownloadListener{

    /**
     * 检查是否有新版本, 或者是该 webapp 已经是最新版本, 不需要更新
     *
     * @param id        webapp 的 ID
     * @param code      检查结果码
     * @param upgradeInfo webapp 的升级信息
     */

    void onCheckUpgradeResult(String id, int code, @Nullable UpgradeInfo upgradeInfo);

}
