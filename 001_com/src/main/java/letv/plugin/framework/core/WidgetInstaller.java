/*
 * Installs plugin APKs into the host's private "plugins" directory and turns them into Widget
 * objects. APKs come from bundled assets, from downloaded upgrade files, or from a path handed to
 * doInstall. An install parses the file, claims its id in mInstallingWidgetIds, compares it with
 * the version WidgetManager already holds, then copies it in, creates the dex and lib dirs and
 * optionally optimizes it through preInstallWidget. completeInstall then deletes older APK and dex
 * files and extracts native libraries. Uninstall deletes the APK and its dex files, and removes
 * the lib and data dirs once no other version is left. The async variants run the same work on
 * AsyncTask's thread pool and report through listeners in onPostExecute.
 */
package letv.plugin.framework.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import letv.plugin.framework.base.Widget;
import letv.plugin.framework.log.Logger;
import letv.plugin.framework.upgrade.UpgradeProvider;
import letv.plugin.framework.utils.DirectoryIterator;
import letv.plugin.framework.utils.FileUtils;
import letv.plugin.framework.utils.IOUtils;

/**
 * 此类负责插件安装相关，包括Assets内插件复制安装、已经下载插件升级包复制安装、用户指定路径插件安装、插件优化等
 * 
 */
final class WidgetInstaller {

    private final Logger mLogger = new Logger("WidgetInstaller");

    /**
     * Accepts every asset name, so the no-argument copyAssetsWidgets copies every file under
     * assets "plugins".
     */
    private static final FilenameMatcher MATCHER_ANY_FILE = new FilenameMatcher() {
        @Override
        public boolean match(String filename) {
            return true;
        }
    };

    /**
     * Filter applied to each asset file name in copyAssetsWidgets; only names it accepts are
     * copied.
     */
    static interface FilenameMatcher {

        boolean match(String filename);
    }

    /**
     * Accepts an asset name when some listed path, reduced by FileUtils.extractFileName, equals
     * that asset name followed by "-" and digits, the form suffixFilenameWithTimeStamp gives a
     * name without an extension.
     */
    static class MatchInstalledPluginApks implements FilenameMatcher {

        private final List<String> mFilenameMatchList;

        public MatchInstalledPluginApks(List<String> files) {
            mFilenameMatchList = files;
        }

        @Override
        public boolean match(String filename) {
            // Assets的名字与升级包名字或者已经安装的的名字不要冲突
            for (String f : mFilenameMatchList) {
                String installedPluginName = FileUtils.extractFileName(f);
                if (matchFilenamePrefix(filename, installedPluginName)) {
                    return true;
                }
            }
            return false;
        }

        private boolean matchFilenamePrefix(String filename, String installedPluginName) {
            // String.matches must match the whole string and uses the asset name as part of the
            // pattern, so asset "Foo" matches "Foo-42" but not "Foo-", "Foo-4a" or "XFoo-42".
            return installedPluginName.matches(filename + "-[0-9]+");
        }
    }

    /**
     * lib路径
     */
    private static final String APK_LIB = "lib";
    /**
     * lib开头
     */
    private static final String LIB_PREFIX = "lib";
    /**
     * lib后缀
     */
    private static final String LIB_SUFFIX = ".so";
    /**
     * plugin's extension is "*.apk"
     */
    private static final String WIDGET_FILE_EXTENSION = ".apk";
    /**
     * plugins安装的备份说明
     */
    private static final String PLUGIN_PACKAGE_BAK_PREFIX = "bak-";
    /**
     * 测试用的插件文件放在此目录下
     */
    private static final String LETV_PLUGIN_TEST_DIR = "/sdcard/letv_plugin/";
    /**
     * 测试插件名称
     */
    private static final String TEST_PLUGIN_APK_FILENAME = "PluginTestWidget-debug.apk";
    /**
     * apk解析对象
     */
    private final WidgetParser widgetParser;
    /**
     * 此context是宿主context
     */
    private final Context hostContext;
    /**
     * 插件管理对象
     */
    private final WidgetManager mWidgetManager;
    /**
     * 正在安装的插件列表，用于避免安装同一插件while重复执行安装操作
     */
    private final List<Integer> mInstallingWidgetIds;

    WidgetInstaller(Context context) {
        // Used as a set of ids being installed; every read and write below happens inside
        // synchronized (mInstallingWidgetIds).
        mInstallingWidgetIds = new LinkedList<>();
        // The manager singleton is fetched once; doInstall asks it for the currently installed
        // widget of an id.
        mWidgetManager = WidgetManager.getInstance();
        hostContext = context;
        widgetParser = new WidgetParser(hostContext);
    }

    /**
     * 在后台线程执行插件卸载操作
     */
    private class UninstallTask extends AsyncTask<Void, Void, Void> {

        private final WidgetImpl widget;
        private final WidgetUninstallListener uninstallListener;

        /**
         * The cast means only WidgetImpl instances can be passed; any other Widget throws
         * ClassCastException when the task is created.
         */
        public UninstallTask(@NonNull Widget widgetImpl, WidgetUninstallListener uninstallListener) {
            this.widget = (WidgetImpl) widgetImpl;
            this.uninstallListener = uninstallListener;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a pool thread, so file deletion does not block the caller.
            doUninstall(widget);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after doUninstall; the reported code is always 0 because
            // doUninstall returns nothing to check.
            if (uninstallListener != null) {
                uninstallListener.onUninstallFinished(0, widget.getWidgetId());
            }
        }

    }

    /**
     * 在后台线程处理插件安装业务，调用doInstall
     * 
     */
    private class InstallTask extends AsyncTask<Void, Void, InstallTaskResult> {

        private final String filePath;
        private final WidgetInstallInternalListener internalListener;
        private final int flag;

        /**
         * The flag is passed unchanged to doInstall, where bit 1 asks for optimization and bit 2
         * allows replacing a same-or-newer installed version.
         */
        public InstallTask(String filePath, WidgetInstallInternalListener internalListener, int flag) {
            this.filePath = filePath;
            this.internalListener = internalListener;
            this.flag = flag;
        }

        @Override
        protected InstallTaskResult doInBackground(Void... params) {
            return doInstall(filePath, flag);
        }

        @Override
        protected void onPostExecute(InstallTaskResult result) {
            if (internalListener != null) {
                // result is never null here, since every path through doInstall returns an
                // InstallTaskResult.
                internalListener.onFinished(result.resultCode, filePath, result.newWidget);
            }
        }
    }

    /**
     * 插件安装结果回调
     */
    static interface WidgetInstallInternalListener {
        /**
         * 插件安装完成
         * 
         * @param resultCode result
         * @param widgetFilePath widgetFilePath
         * @param widget widget
         */
        void onFinished(int resultCode, String widgetFilePath, Widget widget);
    }

    /**
     * 插件卸载结果回调
     */
    static interface WidgetUninstallListener {
        /**
         * 插件卸载完成
         * 
         * @param resultCode result
         * @param widgetId id
         */
        void onUninstallFinished(int resultCode, int widgetId);
    }

    /**
     * 卸载插件
     * 
     * @param widgetImpl widgetImpl
     */
    public void doUninstall(Widget widgetImpl) {
        // Full uninstall: shared cleanup first, then the lib dir and possibly the data dir when no
        // other version of the plugin remains.
        mLogger.i("doUninstall on thread: " + Thread.currentThread().getName() + " for id:===" + widgetImpl.getWidgetId());
        // 删除插件相关数据文件
        doUninstallCommon(widgetImpl);
        // 如果没有其他版本，移除对应的lib目录
        if (!hasOtherVersionApk(widgetImpl)) {
            mLogger.i("no other version apk,remove lib dir, id:" + widgetImpl.getWidgetId());
            // The lib dir is kept while another APK with the same id and name is still in the
            // install dir.
            String libDir = widgetImpl.getLibDir();
            IOUtils.deleteFileOrDir(new File(libDir));
            // 如果odex目录也为空，则移除插件数据根目录
            String[] files = new File(widgetImpl.getDexDir()).list();
            // list() returns null when the dex dir is missing or unreadable, so the data dir is
            // removed only when the dex dir exists and is empty.
            if (files != null && files.length == 0) {
                String dataDir = widgetImpl.getDataDir();
                mLogger.i("no other version apk and dex dir is null,remove root dir:" + dataDir);
                IOUtils.deleteFileOrDir(new File(dataDir));
            }
        }
    }

    /**
     * 卸载冲突插件
     * 
     * @param conflictWidget conflictWidget
     */
    public void doUninstallForConflict(Widget conflictWidget) {
        // Leaves the lib and data dirs in place, unlike doUninstall.
        mLogger.i("doUninstallForConflict on thread: " + Thread.currentThread().getName() + " for id:===" + conflictWidget.getWidgetId());
        // 只删除插件相关数据文件
        doUninstallCommon(conflictWidget);
    }

    /**
     * 卸载插件通用方法
     * 
     * @param widget widget
     */
    public void doUninstallCommon(Widget widget) {
        // 删除插件文件本身
        String widgetLocation = widget.getLocation();
        // The APK is deleted before its dex files; the file name is still taken from the location
        // string afterwards.
        IOUtils.deleteFileOrDir(new File(widgetLocation));
        // 删除插件相关数据文件
        final String fileName = FileUtils.extractFileName(widgetLocation);
        // Deletes each file in the dex dir whose extractFileName result equals that of the APK, so
        // optimized output of other versions is left alone.
        DirectoryIterator.start(widget.getDexDir(), new DirectoryIterator.FileProcessor() {
            @Override
            public boolean process(File file) {
                String queryFileName = FileUtils.extractFileName(file.getAbsolutePath());
                if (fileName.equals(queryFileName)) {
                    mLogger.i("doUninstall===========> " + file.getAbsolutePath());
                    file.delete();
                }
                return false;
            }
        });
    }

    /**
     * 完成安装事务，安装lib文件，清除老版本的apk及odex等
     * 
     * @param widget widget
     */
    public void completeInstall(Widget widget) {
        if (widget == null) {
            return;
        }
        // Older APK and dex files are cleared first; the lib dir is then emptied and refilled from
        // this widget's APK.
        doClearForInstallFinished(widget);
        installSoLibInWidgetApk(widget);
    }

    /**
     * 安装并加载 assert 路径下的插件
     * 
     * @param loadWidgetIds
     * @return
     */
    List<Widget> installAssetsWidgets(List<Integer> loadWidgetIds) {
        mLogger.i("installAssetsWidgets start");
        // The install dir is created before copying so the asset copies have a target.
        ensureInstallFolder();
        copyAssetsWidgets();
        // Loads every APK in the install dir, not only the ones just copied, filtered by
        // loadWidgetIds.
        List<Widget> widgets = loadInstalledWidgets(loadWidgetIds);
        mLogger.i("installAssetsWidgets end");
        return widgets;
    }

    /**
     * 安装并加载插件下载升级目录中的插件
     * 
     * @param loadWidgetIds widgetIds
     */
    List<Widget> installUpgradeWidgets(List<Integer> loadWidgetIds) {
        mLogger.i("installUpgradeWidgets start");
        // Unlike installAssetsWidgets this does not call ensureInstallFolder first.
        copyUpgradedWidgets();
        List<Widget> widgets = loadInstalledWidgets(loadWidgetIds);
        mLogger.i("installUpgradeWidgets end");
        return widgets;
    }

    /**
     * 预安装插件
     * 
     * @param newWidget newWidget
     * @param optimizeFlag optimizeFlag
     * @return Widget
     */
    Widget preInstallWidget(@NonNull Widget newWidget, boolean optimizeFlag) {
        Widget widget;
        // A widget already inside the install dir is used as is; otherwise it is copied under
        // makeInstallFileName and parsed again from the copy.
        if (newWidget.getLocation().startsWith(getWidgetInstallDir())) {
            //已经在安装目录内，不需要安装，直接赋值
            widget = newWidget;
        } else {
            //获取widget安装的目标路径
            String outPutPath = copyToInstallDir(newWidget);
            //解析widget
            widget = widgetParser.parseWidget(outPutPath);
        }
        // widget is null when parsing the copied file fails; the original id and location are
        // logged for that case.
        if (widget == null) {
            mLogger.e("插件安装后解析失败！插件id:" + newWidget.getWidgetId() + " 插件原地址:" + newWidget.getLocation());
        } else {
            // The dex and lib dirs are created before optimizing because execDex2oat passes both
            // to ClassLoaderMaker; failure to create them makes the result null.
            if (createOutputDir(widget)) {
                if (optimizeFlag) {
                    execDex2oat(widget);
                    // An empty dex dir after optimizing is only logged; the widget is still
                    // returned.
                    String[] files = new File(widget.getDexDir()).list();
                    if (files != null && files.length == 0) {
                        mLogger.i("Optimize failure, odex already loaded to memory! id:" + newWidget.getWidgetId() + " version:" + newWidget.getVersionCode());
                    }
                }
            } else {
                //创建输出目录失败
                widget = null;
            }
        }
        return widget;
    }

    /**
     * 对插件进行优化处理
     * 
     * @param widget widget
     */
    void execDex2oat(@NonNull Widget widget) {
        // Builds a class loader over the APK with the dex and lib dirs and the host class loader
        // as parent; the loader is not kept, the call is made for the optimized files it leaves in
        // the dex dir.
        ClassLoaderMaker.make(widget.getLocation(), widget.getDexDir(), widget.getLibDir(), hostContext.getClassLoader(), null);
    }

    /**
     * 执行插件安装，安装结果通过listener回调给调用者
     * 
     * @param widgetFilePath
     * @param optimizeFlag
     * @param internalListener
     */
    void doAsyncInstall(String widgetFilePath, int optimizeFlag, WidgetInstallInternalListener internalListener) {
        InstallTask widgetInstallTask = new InstallTask(widgetFilePath, internalListener, optimizeFlag);
        // The shared thread pool lets several installs run at once, which is why doInstall guards
        // ids with mInstallingWidgetIds.
        widgetInstallTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 同步执行插件安装，安装结果通过返回值InstallTaskResult告知调用者
     * 
     * @param widgetFilePath
     * @param optimizeFlag
     * @return InstallTaskResult
     */
    InstallTaskResult doInstall(String widgetFilePath, int optimizeFlag) {
        // Result codes set below: 0 installed, 10 parse or pre-install failure, 11 same id already
        // being installed, 12 version not higher and replacement not requested, 13 installed
        // widget not in state 5.
        Widget newWidget;
        //解析插件信息
        Widget newWidgetInfo = widgetParser.parseWidget(widgetFilePath);
        if (newWidgetInfo == null) {
            mLogger.e("Installing error：widget parse failure，filePath : " + widgetFilePath);
            // Returns before the id is registered, so there is nothing to remove from
            // mInstallingWidgetIds.
            return new InstallTaskResult(10, null);
        }
        mLogger.i("doInstall ==> widgetID:" + newWidgetInfo.getWidgetId() + " widget:>" + newWidgetInfo.hashCode() + "  flag:" + optimizeFlag);
        //插件id校验
        int installedCode = 0;
        int newWidgetId = newWidgetInfo.getWidgetId();
        // Check and add happen under one lock, so of two threads installing the same id only one
        // gets past.
        synchronized (mInstallingWidgetIds) {
            if (mInstallingWidgetIds.contains(newWidgetId)) {
                mLogger.i("The same id widget being installed，id：" + newWidgetId + "widgetObject: " + newWidgetInfo.hashCode());
                // The other thread's entry is left in place; it removes its own id when it
                // finishes.
                return new InstallTaskResult(11, null);
            } else {
                mInstallingWidgetIds.add(newWidgetId);
            }
        }
        mLogger.i("Checking completed, go on. id：" + newWidgetId + " widget:>" + newWidgetInfo.hashCode());
        //解析flag
        final boolean confirm2ReplacingOldVersionWidget = (optimizeFlag & 2) != 0;
        boolean needOptimizeForNewWidget = (optimizeFlag & 1) != 0;
        //获取已安装的插件对象 与 新插件对象比较
        Widget installedWidget = mWidgetManager.getWidget(newWidgetId);
        // With no installed widget for this id the new one is copied in and prepared directly.
        if (installedWidget == null) {
            //直接安装新插件
            mLogger.i("Install the new widget, id:" + newWidgetId + " widget:>" + newWidgetInfo.hashCode());
            newWidget = preInstallWidget(newWidgetInfo, needOptimizeForNewWidget);
        } else {
            //插件已经安装的情况
            boolean needInstallNewWidget = true;
            // Example: installed version 4, new version 5 installs; new version 4 or 3 installs
            // only when bit 2 is set, otherwise code 12.
            if (newWidgetInfo.getVersionCode() > installedWidget.getVersionCode()) {
                //新版本安装
            } else {
                //如果确认需要替换老版本
                if (confirm2ReplacingOldVersionWidget) {
                    //新版本安装
                } else {
                    needInstallNewWidget = false;
                }
            }
            if (needInstallNewWidget) {
                //旧插件状态为5时直接替换
                if (installedWidget.getState() == 5) {
                    //清除已经存在的文件
                    doUninstall(installedWidget);
                    //安装新版本插件
                    newWidget = preInstallWidget(newWidgetInfo, needOptimizeForNewWidget);
                } else {
                    // 记录需要安装
                    newWidget = null;
                    // The installed widget is not in state 5, so it is not touched; nothing is
                    // returned and completeInstall is skipped, leaving old files on disk.
                    installedCode = 13;
                    // Only a strictly newer version is copied and optimized ahead of time; a
                    // forced same-or-lower version is not copied at all in this branch.
                    if (newWidgetInfo.getVersionCode() > installedWidget.getVersionCode()) {
                        // 由于已有旧版本插件已经加载，因此此处只copy并optimize新apk，先不进行安装
                        preInstallWidget(newWidgetInfo, needOptimizeForNewWidget);
                    }
                }
            } else {
                // 版本不高于已安装版本且未要求替换
                newWidget = null;
                // Nothing is copied; the installed widget stays as it is.
                installedCode = 12;
            }
        }
        //记录结果
        if (installedCode == 0) {
            // preInstallWidget returned null, so the copy, parse or directory step failed.
            if (newWidget == null) {
                mLogger.w("Install failed，new widget is NULL!");
                installedCode = 10;
            } else {
                //完成安装插件
                completeInstall(newWidget);
            }
        }
        // Every path after registration reaches this removal, so the id is free for a later
        // install.
        synchronized (mInstallingWidgetIds) {
            // Integer.valueOf makes this List.remove(Object) instead of remove(int index).
            mInstallingWidgetIds.remove(Integer.valueOf(newWidgetId));
        }
        // State 5 is set only on success, after the id lock has been released.
        if (installedCode == 0) {
            // 安装完成后要更改Widget状态
            ((WidgetImpl) newWidget).setState(5);
        }
        return new InstallTaskResult(installedCode, newWidget);
    }

    /**
     * 安装结果类
     */
    static class InstallTaskResult {
        /**
         * 安装结果码
         */
        int resultCode;
        /**
         * 新插件对象
         */
        Widget newWidget;

        public InstallTaskResult(int resultCode, Widget resultWidget) {
            this.resultCode = resultCode;
            this.newWidget = resultWidget;
        }
    }

    /**
     * 卸载插件，后台操作，卸载结果通过callback回调给调用者
     * 
     * @param widget
     * @param uninstallListener
     */
    void doAsyncUninstall(@NonNull Widget widget, WidgetUninstallListener uninstallListener) {
        // The listener is called on the main thread after the pool thread finishes.
        UninstallTask task = new UninstallTask(widget, uninstallListener);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 触发复制测试插件(直接从SD卡指定路径复制)
     */
    void copyUpgradedWidgetsForTest() {
        // Copies the fixed test APK from external storage under a timestamped name; nothing
        // happens when the file is absent.
        copyToInstallDir(LETV_PLUGIN_TEST_DIR + TEST_PLUGIN_APK_FILENAME);
    }

    /**
     * 复制Assets目录下的插件到插件安装目录
     * 
     * @return List<String> 由复制得到文件路径组成的列表
     */
    List<String> copyAssetsWidgets() {
        return copyAssetsWidgets(MATCHER_ANY_FILE);
    }

    /**
     * 复制Assets目录下的插件到插件安装目录，但只复制符合一定条件的插件
     * 
     * @param pluginNameMatcher pluginNameMatcher
     * @return List<String> 由复制得到文件路径组成的列表
     */
    List<String> copyAssetsWidgets(FilenameMatcher pluginNameMatcher) {
        //宿主AssetManager对象
        final AssetManager am = hostContext.getAssets();
        //Assets目录下的插件名称列表
        String[] widgets = null;

        try {
            // On IOException the list stays null and an empty result is returned.
            widgets = am.list("plugins");
        } catch (IOException e) {
            e.printStackTrace();
        }
        //结果数据
        final List<String> result = new ArrayList<>();
        if (widgets != null) {
            for (String widget : widgets) {
                // Names rejected by the matcher are skipped without opening the asset.
                if (!pluginNameMatcher.match(widget)) {
                    //匹配失败，不处理
                    continue;
                }
                InputStream tempInputStream = null;
                try {
                    // The asset is opened under its original name before the name is changed
                    // below.
                    tempInputStream = am.open("plugins" + File.separator + widget);
                    //为本次copy操作生成 输出路径 与 备份路径
                    widget = suffixFilenameWithTimeStamp(widget);
                    try {
                        final String outPutPath = getWidgetInstallDir() + widget;
                        final File installedFile = new File(outPutPath);
                        //如果文件已经存在，就重命名为 bak-**
                        backupWidgetIfExist(installedFile);
                        //复制到目标地址
                        copy(tempInputStream, installedFile);
                        // The logged name and the recorded path both use the timestamped name.
                        mLogger.d("Copy plugin in asset: " + widget);
                        // Only copies that finished without IOException are added.
                        result.add(outPutPath);
                    } catch (IOException e) {
                        // Catches failures of the backup or copy step; the outer catch handles a
                        // failure to open the asset.
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // copy already closes the stream; this also covers an asset that opened but
                    // was never copied.
                    IOUtils.closeStream(tempInputStream);
                }
            }
        }
        return result;
    }

    /**
     * 加载已安装的Widget对象
     * 
     * @param widgetIds widgetIds
     * @return loadedWidgets loadedWidgets
     */
    List<Widget> loadInstalledWidgets(List<Integer> widgetIds) {
        mLogger.d("loadInstalledWidgets start");
        //插件安装路径
        File installDir = new File(getWidgetInstallDir());
        List<Widget> loadedWidgets = new ArrayList<>();
        // A missing install dir gives an empty list.
        if (installDir.isDirectory() && installDir.exists()) {
            File[] installedFiles = installDir.listFiles();
            // listFiles returns null on an I/O error, handled like an empty dir.
            if (installedFiles == null || installedFiles.length == 0) {
                // 如果打开的是一个空目录，就不处理了
                return loadedWidgets;
            }
            for (File file : installedFiles) {
                String outPutPath = file.getAbsolutePath();
                // Any file ending in ".apk", case ignored, is parsed, including renamed "bak-"
                // files, which keep the extension.
                if (WIDGET_FILE_EXTENSION.equalsIgnoreCase(FileUtils.extractFileExt(outPutPath))) {
                    // 解析已安装插件的信息
                    Widget w = widgetParser.parseWidget(outPutPath);
                    if (w == null) {
                        mLogger.e("Widget file parse failure, will delete path:" + outPutPath);
                        // An APK that cannot be parsed is deleted from the install dir.
                        IOUtils.deleteFileOrDir(file);
                    } else {
                        // A null id list loads every parsed widget; otherwise only the listed ids.
                        if (widgetIds == null || widgetIds.contains(w.getWidgetId())) {
                            //设置插件对象状态
                            ((WidgetImpl) w).setState(5);
                            //创建插件对象需要的文件夹
                            createOutputDir(w);
                            //安装插件中的so文件
                            installSoLibInWidgetApk(w);
                            // Each loaded widget has state 5, its dex and lib dirs, and freshly
                            // extracted native libraries.
                            loadedWidgets.add(w);
                        }
                    }
                }
            }
        }
        mLogger.d("loadInstalledWidgets end");
        return loadedWidgets;
    }

    /**
     * 创建插件对象需要的文件夹（如果文件夹已经存在不会重新创建）
     * 
     * @param widget widget对象
     * @return true表示文件夹已经存在或创建成功，false代表失败
     */
    private boolean createOutputDir(Widget widget) {
        // Short-circuits: the lib dir is not created when creating the dex dir fails.
        return IOUtils.createDir(widget.getDexDir()) && IOUtils.createDir(widget.getLibDir());
    }

    /**
     * 判断同名插件是否存在
     * 
     * @param widgetImpl widgetImpl
     * @return 是否有其他版本
     */
    private boolean hasOtherVersionApk(Widget widgetImpl) {
        // 生成几个名字
        boolean hasOtherVersion = false;
        // The prefix is id then name, e.g. id 7 and name "Foo" give "7Foo", matching names built
        // by makeInstallFileName such as "7Foo3.apk".
        String idAndName = widgetImpl.getWidgetId() + widgetImpl.getName();
        String currentVersionNameWithExt = FileUtils.extractFileNameWithExt(widgetImpl.getLocation());
        File dir = new File(getWidgetInstallDir());
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                String fileNameWithExt = f.getName();
                // The current APK is excluded by exact name, so only other files with this prefix
                // count.
                if (fileNameWithExt.startsWith(idAndName) && !fileNameWithExt.equals(currentVersionNameWithExt)) {
                    mLogger.i("has other version widget for id:" + widgetImpl.getWidgetId());
                    hasOtherVersion = true;
                }
            }
        }
        return hasOtherVersion;
    }

    /**
     * 安装结束后清理老版本文件
     * 
     * @param widget widget
     */
    private void doClearForInstallFinished(Widget widget) {
        mLogger.i("doClearForInstallFinished  for id:" + widget.getWidgetId());
        // 生成几个名字
        final String idAndName = widget.getWidgetId() + widget.getName();
        final String currentVersionNameWithExt = FileUtils.extractFileNameWithExt(widget.getLocation());
        // 清除老的apk
        DirectoryIterator.start(getWidgetInstallDir(), new DirectoryIterator.FileProcessor() {
            @Override
            public boolean process(File file) {
                String fileNameWithExt = file.getName();
                // Example: with current "7Foo5.apk", the files "7Foo3.apk" and "7Foo4.apk" are
                // deleted and "7Foo5.apk" is kept.
                if (fileNameWithExt.startsWith(idAndName) && !fileNameWithExt.equals(currentVersionNameWithExt)) {
                    mLogger.i("clear apk======>>>" + file.getAbsolutePath());
                    file.delete();
                }
                return false;
            }
        });
        // 清除老的odex
        final String fileName = FileUtils.extractFileName(widget.getLocation());
        DirectoryIterator.start(widget.getDexDir(), new DirectoryIterator.FileProcessor() {
            @Override
            public boolean process(File file) {
                String queryFileName = FileUtils.extractFileName(file.getAbsolutePath());
                // The reverse of doUninstallCommon: every dex file whose name differs from the
                // current APK's is deleted, keeping only this version's output.
                if (!fileName.equals(queryFileName)) {
                    mLogger.i("clear odex>>>>>>>==" + file.getAbsolutePath());
                    file.delete();
                }
                return false;
            }
        });
    }

    /**
     * 复制升级过来的插件(插件升级是先下载升级插件包，在复制到安装目录，最后安装并加载)
     */
    private void copyUpgradedWidgets() {
        // A null list means no downloaded upgrades and nothing is copied.
        List<String> upgradedFilePaths = UpgradeProvider.getUpgrader().getDownloadedFiles();
        if (upgradedFilePaths != null) {
            // 处理插件升级
            mLogger.d("Plugin's upgrade apks which are already downloaded, to widgetInstall: " + upgradedFilePaths);
            for (String updatedFilePath : upgradedFilePaths) {
                // Each file is copied under a timestamped name; installUpgradeWidgets then parses
                // it in loadInstalledWidgets.
                copyToInstallDir(updatedFilePath);
            }
        }
    }

    /**
     * 复制插件到安装目录
     * 
     * @param hostWidget hostWidget
     */
    @Nullable
    private String copyToInstallDir(Widget hostWidget) {
        // Returns null when the source file does not exist.
        String targetFilePath = null;
        String installerDir = getWidgetInstallDir();
        String widgetOriginalLocation = hostWidget.getLocation();
        File file = new File(widgetOriginalLocation);
        if (file.exists()) {
            // 目标文件不存在或与原文件不同时才复制
            targetFilePath = installerDir + makeInstallFileName(hostWidget);
            File to = new File(targetFilePath);
            // The copy is skipped when an identical file already sits at the target path.
            if (!to.exists() || !FileUtils.isSameFile(file, to)) {
                IOUtils.copyFile(widgetOriginalLocation, targetFilePath);
            }
        }
        return targetFilePath;
    }

    /**
     * 生成安装路径文件名称
     * 
     * @param widget widget
     * @return String
     */
    private String makeInstallFileName(@NonNull Widget widget) {
        // Example: id 7, name "Foo", version 3 give "7Foo3.apk".
        return widget.getWidgetId() + widget.getName() + widget.getVersionCode() + WIDGET_FILE_EXTENSION;
    }


    /**
     * 复制插件文件到安装目录
     * 
     * @param originalWidgetFilePath examplePath
     * @return outputWidgetApkPath
     */
    private String copyToInstallDir(String originalWidgetFilePath) {
        String targetFilePath = null;
        File file = new File(originalWidgetFilePath);
        if (file.exists()) {
            //生成目标路径文件名称
            targetFilePath = getWidgetInstallDir() + suffixFilenameWithTimeStamp(file.getName(), WIDGET_FILE_EXTENSION);
            //如果文件已经存在，就重命名为 bak-**
            File targetFile = new File(targetFilePath);
            // A name taken within the same millisecond would already exist; the existing file is
            // moved aside rather than overwritten.
            backupWidgetIfExist(targetFile);
            //复制文件到目标路径
            IOUtils.copyFile(originalWidgetFilePath, targetFilePath);
            mLogger.d("Copy upgrade apk file: " + originalWidgetFilePath + " --> " + targetFilePath);
        }
        return targetFilePath;
    }

    /**
     * 给安装路径下的已经存在的指定文件重命名为 bak-***
     * 
     * @param targetFile targetFile
     */
    private void backupWidgetIfExist(File targetFile) {
        // The backup always goes into the install dir, whichever dir targetFile is in.
        if (targetFile.exists()) {
            //如果文件已经存在，就重命名为 bak-**
            String name = targetFile.getName();
            String dir = getWidgetInstallDir();
            //生成bak文件
            File bakFile;
            do {
                // The prefix is added repeatedly until the name is free: "Foo.apk" becomes
                // "bak-Foo.apk", or "bak-bak-Foo.apk" when that exists too.
                name = PLUGIN_PACKAGE_BAK_PREFIX + name;
                bakFile = new File(dir, name);
            } while (bakFile.exists());
            targetFile.renameTo(bakFile);
            mLogger.w("Plugin will be overwritten by upgrade package, rename old version plugin package: " + targetFile.getName() + " --> " + name);
        }
    }

    /**
     * 安装插件apk中的so库文件到安装路径
     * 
     * @param widget widget
     */
    private void installSoLibInWidgetApk(Widget widget) {
        //先清空安装路径
        IOUtils.clearDir(new File(widget.getLibDir()));
        // The lib dir is emptied first, so only libraries from this APK remain afterwards.
        try {
            //获取插件路径，并保存到apkFile对象
            String widgetApkLocation = widget.getLocation();
            File apkFile = new File(widgetApkLocation);
            ZipFile zipFile = new ZipFile(apkFile);
            //标记是否已经找到正确的lib
            boolean isLibFound = false;
            //拿到所有文件（含文件夹）信息，并遍历
            Enumeration<?> e = zipFile.entries();
            while (e.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) e.nextElement();
                //必须是文件，不是文件夹
                if (entry != null && !TextUtils.isEmpty(entry.getName()) && !entry.isDirectory()) {
                    // Only entries exactly three levels deep are used, e.g.
                    // "lib/armeabi-v7a/libfoo.so" splits into "lib", the ABI folder and the file
                    // name.
                    String[] entryPath = entry.getName().split(File.separator); //lib/arm/libD.so
                    if (entryPath.length == 3) {
                        //0-根目录（应该是lib），次级目录（应该是平台名，如arm、x86）
                        if (entryPath[0].equals(APK_LIB) && entryPath[2].startsWith(LIB_PREFIX) && entryPath[2].endsWith(LIB_SUFFIX)) {
                            // Entries for the primary ABI are always copied and set isLibFound.
                            if (entryPath[1].equals(Build.CPU_ABI)) {
                                isLibFound = true;
                                //entryPath[2]应该是libD.so
                                copy(zipFile.getInputStream(entry), new File(widget.getLibDir() + entryPath[2]));
                            } else if (entryPath[1].equals(Build.CPU_ABI2)) {
                                //没找到合适的，找Build.CPU_ABI2
                                if (isLibFound == false) {
                                    // Secondary-ABI entries are copied only until a primary-ABI
                                    // entry has been seen, so the result depends on entry order; a
                                    // later primary library with the same name overwrites the
                                    // earlier copy.
                                    copy(zipFile.getInputStream(entry), new File(widget.getLibDir() + entryPath[2]));
                                }
                            }
                        }
                    }
                }
            }
        } catch (ZipException e) {
            // Errors are only printed; libraries copied before the failure stay in the lib dir.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取插件安装目录（路径）
     * 
     * @return 目录
     */
    private String getWidgetInstallDir() {
        // Callers append file names directly to this string to form paths inside the install dir.
        return IOUtils.getPrivateFilesDir(hostContext, "plugins");
    }

    /**
     * 确保插件安装目录存在
     */
    private void ensureInstallFolder() {
        IOUtils.createDir(getWidgetInstallDir(), true);
    }

    /**
     * 复制文件
     * 
     * @param in
     * @param targetFile
     */
    private void copy(InputStream in, File targetFile) throws IOException {
        OutputStream out = null;
        try {
            // createNewFile does nothing for an existing file; FileOutputStream then truncates it,
            // so an existing target is overwritten.
            targetFile.createNewFile();
            out = new BufferedOutputStream(new FileOutputStream(targetFile), 4096);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // The input stream is closed here too, so callers cannot reuse it after copy returns.
            IOUtils.closeStream(in);
            IOUtils.closeStream(out);
        }
    }

    /**
     * 在文件名末尾加上 - 时间戳
     * 
     * @param filename filename
     * @return String
     */
    private String suffixFilenameWithTimeStamp(String filename) {
        // A null extension keeps the original one in the overload below.
        return suffixFilenameWithTimeStamp(filename, null);
    }

    /**
     * 在文件名末尾的 '.' 之前加上 - 时间戳
     * 
     * @param filename filename
     * @param extension extension
     * @return String
     */
    private String suffixFilenameWithTimeStamp(String filename, String extension) {
        // Milliseconds since the epoch; two calls in the same millisecond give the same name.
        String timeStamp = Long.toString(System.currentTimeMillis());
        int lastIndex = filename.lastIndexOf('.');
        // 没有扩展名，直接添加时间戳
        if (lastIndex == -1) {
            return filename + '-' + timeStamp;
        } else {
            // Only the last dot counts: "a.b.apk" with a null extension becomes "a.b-1234.apk".
            return filename.substring(0, lastIndex) + '-' + timeStamp + (extension == null ? filename.substring(lastIndex) : extension);
        }
    }
}
