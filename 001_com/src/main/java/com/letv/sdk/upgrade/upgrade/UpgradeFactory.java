package com.letv.sdk.upgrade.upgrade;

/**
 * Hands out the upgrade SDK's implementations: one for the app itself, one for widgets (plugins).
 */
public class UpgradeFactory {

    /**
     * Each call returns a new instance; nothing is shared between calls.
     */
    public static IAPPUpgrade getAPPUpgrade() {
        return new AppUpgrade();
    }

    public static IWidgetUpgrade getWidgetUpgrade() {
        return new WidgetUpgrade();
    }
}
