package letv.plugin.framework.upgrade;

import com.upgrade.UpgradeEntity;
import com.upgrade.UpgradeInterface;

import java.util.List;

import letv.plugin.framework.log.Logger;

/**
 * This class is ideal for situation that you want to disable upgrade module!
 * In this class, all method will do nothing except announcing it is not valid!
 */
public class UpgradeDisableObject implements UpgradeInterface {

    private final Logger mLogger = new Logger("UpgradeDisableObject");

    /**
     * This method will do nothing, just announced it has been called!
     * @param upgradeEntities
     * @param object
     */
    @Override
    public void checkUpgradeAndDownload(List<UpgradeEntity> upgradeEntities, Object object) {
        mLogger.w("Upgrade模块已关闭，checkUpgradeAndDownload(List<UpgradeEntity>, Object)接口调用无效！");
    }

    /**
     * This method will do nothing, just announced it has been called!
     * @param upgradeIds
     */
    @Override
    public List<String> getDownloadedFiles(List<String> upgradeIds) {
        mLogger.w("Upgrade模块已关闭，getDownloadedFiles(List<String> upgradeIds)接口调用无效！");
        // Callers must handle null here rather than an empty list.
        return null;
    }

    @Override
    public List<String> getDownloadedFiles() {
        mLogger.w("Upgrade模块已关闭，getDownloadedFiles()接口调用无效！");
        return null;
    }

    @Override
    public boolean isWidgetApkDownloaded(String upgradeId) {
        // The log text names isWidgetUpgradeComplete() although this is isWidgetApkDownloaded();
        // search logs by that text.
        mLogger.w("Upgrade模块已关闭，isWidgetUpgradeComplete()接口调用无效！");
        // Reports "not downloaded" so callers never try to install a package.
        return false;
    }

    @Override
    public String getWidgetUpgradePackagePath(String upgradeId) {
        mLogger.w("Upgrade模块已关闭，getWidgetUpgradePackagePath()接口调用无效！");
        // Null means no package path; callers must check before building a File.
        return null;
    }

    /**
     * This method will do nothing, just announced it has been called!
     */
    @Override
    public void setUpgradeCompleteListener(UpgradeCompleteListener listener) {
        // The listener is dropped and will never be called.
        mLogger.w("Upgrade模块已关闭，setUpgradeCompleteListener()接口调用无效！");
    }

    /**
     * This method will do nothing, just announced it has been called!
     */
    @Override
    public void onUpgradeCompleted(List<String> upgradeIds) {
        mLogger.w("Upgrade模块已关闭，onUpgradeCompleted(List<String> upgradeIds)接口调用无效！");
    }

    /**
     * This method will do nothing, just announced it has been called!
     */
    @Override
    public void onUpgradeCompleted() {
        mLogger.w("Upgrade模块已关闭，onUpgradeCompleted()接口调用无效！");
    }

    @Override
    public void onUpgradeCompleted(String upgradeId) {
        mLogger.w("Upgrade模块已关闭，onUpgradeCompleted(int)接口调用无效！");
    }

    /**
     * This method will do nothing, just announced it has been called!
     * @param upgradeTaskId
     */
    @Override
    public void stopDownload(String upgradeTaskId) {
        mLogger.w("Upgrade模块已关闭，stopDownload(String upgradeTaskId)接口调用无效！");
    }

    /**
     * This method will do nothing, just announced it has been called!
     */
    @Override
    public void stopDownloadAll(){
        mLogger.w("Upgrade模块已关闭，stopDownloadAll()接口调用无效！");
    }
}
