package com.upgrade;

import java.util.List;

/**
 * What the plugin framework asks of an upgrader: check and download newer widget packages, tell
 * where downloaded packages are, and learn when the framework has installed them.
 */
public interface UpgradeInterface {

    /**
     * Told when the package of an upgrade task has been downloaded.
     */
    interface UpgradeCompleteListener {
        /**
         * upgradeId is the task id an UpgradeEntity carried.
         */
        void upgradeComplete(String upgradeId);
    }

    void setUpgradeCompleteListener(UpgradeCompleteListener listener);

    /**
     * downloadListener is typed Object; this interface does not fix what it must be.
     */
    void checkUpgradeAndDownload(List<UpgradeEntity> upgradeEntities, Object downloadListener);

    List<String> getDownloadedFiles(List<String> upgradeIds);

    List<String> getDownloadedFiles();

    boolean isWidgetApkDownloaded(String upgradeId);

    String getWidgetUpgradePackagePath(String upgradeId);

    void onUpgradeCompleted(List<String> upgradeIds);

    void onUpgradeCompleted();

    void onUpgradeCompleted(String upgradeId);

    void stopDownload(String upgradeTaskId);

    void stopDownloadAll();
}
