/*
 * Loads and unloads one plugin widget, tracking progress through the widget's numeric state.
 * doAsyncLoad checks the calling thread and the state, then runs LoadAsyncTask. Its constructor
 * marks the widget as loading, doInBackground builds the widget context and parses its manifest
 * off the main thread, and onPostExecute stores the result, creates the lifecycle callback and
 * notifies the listener on the main thread. doLoad does the same work synchronously, without a
 * listener or the watchdog. doUnload reverses a load: it terminates the plugin Application and
 * removes it from the framework's application list by reflection.
 */
package letv.plugin.framework.core;

import android.app.ActivityThread;
import android.app.Application;
import android.app.LoadedApk;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import letv.plugin.framework.base.LifecycleCallback;
import letv.plugin.framework.base.WidgetContext;
import letv.plugin.framework.core.manifest.ManifestParser;
import letv.plugin.framework.log.Logger;
import letv.plugin.framework.reflect_utils.FieldUtils;
import letv.plugin.framework.utils.ThreadUtils;

final class WidgetLoader {
    private static final Logger mLogger = new Logger("WidgetLoader");
    private final WidgetImpl mWidget;

    public WidgetLoader(@NonNull WidgetImpl widget) {
        mWidget = widget;
    }

    /**
     * The listener gets -1 when this is called off the UI thread and -2 while the state is 10, the
     * value both load paths set during loading. An already loaded widget reports success at once
     * with its existing context.
     */
    public void doAsyncLoad(@NonNull Context hostContext, WidgetLoadListener loadListener) {
        if (ThreadUtils.isNotUIThread()) {
            mLogger.i("在非UI线程做load操作，id:" + mWidget.getWidgetId());
            if (loadListener != null) {
                loadListener.onLoadFailure(mWidget, -1);
            }
        } else if (mWidget.getState() == 10) {
            if (loadListener != null) {
                loadListener.onLoadFailure(mWidget, -2);
            }
        } else if (mWidget.isLoaded()) {
            if (loadListener != null) {
                loadListener.onLoadSuccess(mWidget, mWidget.getWidgetContext());
            }
        } else {
            // THREAD_POOL_EXECUTOR lets several widgets load in parallel instead of queuing behind
            // AsyncTask's serial default executor.
            new LoadAsyncTask(mWidget, hostContext, loadListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Runs on the caller's thread with no thread check and no listener; the state ends at 15 on
     * success and 5 when no context could be made.
     */
    public void doLoad(@NonNull Context hostContext) {
        if (mWidget.isLoaded()) {
            return;
        }

        mWidget.setState(10);
        final WidgetContext widgetContext = loadWidget(mWidget, hostContext);
        mWidget.setState(widgetContext != null ? 15 : 5);
        mWidget.setWidgetContext(widgetContext);
    }

    /**
     * Returns -1 off the UI thread, -2 unless the state is 15 (LOADED, per the log below), and 42
     * after a completed unload.
     */
    public int doUnload() {
        if (ThreadUtils.isNotUIThread()) {
            mLogger.i("在非UI线程做unload操作，id:" + mWidget.getWidgetId());
            return -1;
        }

        if (mWidget.getState() != 15) {
            mLogger.i("插件状态不是LOADED，无法unload，当前状态:" + mWidget.getState() + "，id：" + mWidget.getWidgetId());
            return -2;
        }

        // Order matters: the unload hook and Application.onTerminate need the widget context,
        // which removeReferenceForUnload then clears.
        mWidget.widgetOnUnload();
        ((Application) mWidget.getWidgetContext().getApplicationContext()).onTerminate();
        removeReferenceForUnload();
        // Clearing these flags and setting state 5 puts the widget back to the values a fresh load
        // expects.
        mWidget.setApplicationCreated(false);
        mWidget.setStartActivatorTried(false);
        mWidget.setState(5);

        return 42;
    }

    @Nullable
    private WidgetContext loadWidget(WidgetImpl widget, Context hostContext) {
        // A null context is logged and returned as is; the manifest is parsed only when a context
        // was made.
        WidgetContext result = WidgetContextMaker.makeWidgetContext(widget, hostContext);

        if (result == null) {
            mLogger.i("makeWidgetContext retrun null!!! on [loadWidget]");
        } else {
            parseWidgetManifest(widget, result);
        }
        return result;
    }

    /**
     * 当目录中的文件多于给定的名称数量时，删除目录中与给定名称同名的dex文件
     *
     * @param libsArray   要删除的文件名
     * @param sdFiles     目录中已有的文件名
     * @param optimizeDir 文件所在目录
     */
    private void deleteOldDexFiles(final String[] libsArray,
                                   final String[] sdFiles,
                                   final String optimizeDir) {
        // Nothing is deleted unless the directory lists more files than the names given. Example:
        // names {a.dex, b.dex} and three directory entries delete a.dex and b.dex from
        // optimizeDir, where they exist as plain files.
        if (libsArray != null && sdFiles != null && !TextUtils.isEmpty(optimizeDir) && sdFiles.length > libsArray.length) {
            for (String libOld : libsArray) {
                File dexFile = new File(optimizeDir, libOld);
                if (dexFile.exists() && dexFile.isFile()) {
                    if (dexFile.delete()) {
                        mLogger.d("success to delete dex file: " + dexFile.getAbsolutePath());
                    } else {
                        mLogger.w("failed to delete dex file: " + dexFile.getAbsolutePath());
                    }
                }
            }
        }
    }

    private void parseWidgetManifest(WidgetImpl widget, WidgetContext widgetContext) {
        // A manifest already set on the widget is reused; unload clears it, so the next load
        // parses it again.
        if (!widget.hasLightManifest()) {
            widget.setLightManifest(ManifestParser.parse(widgetContext));
        }
    }

    private void removeReferenceForUnload() {
        LoadedApk loadedApk;
        try {
            // Reads the LoadedApk behind the widget's base context, then the Application it holds,
            // and removes that object from ActivityThread's mAllApplications list.
            loadedApk = (LoadedApk) FieldUtils.readField(mWidget.getWidgetContext().getBaseContext(), "mPackageInfo");
            ActivityThread currentActivityThread = WidgetManager.getInstance().currentActivityThread();
            Object pluginApp = FieldUtils.readField(loadedApk, "mApplication");
            Object mAllApplications = FieldUtils.readField(currentActivityThread, "mAllApplications");
            if (mAllApplications instanceof ArrayList) {
                ((ArrayList) mAllApplications).remove(pluginApp);
            }
        } catch (IllegalAccessException e) {
            // A reflection failure only prints the trace; the widget context and manifest are
            // still cleared below.
            e.printStackTrace();
        }
        mWidget.setWidgetContext(null);
        mWidget.setLightManifest(null);
    }

    /**
     * Callbacks arrive on the main thread, except the -1 failure, which doAsyncLoad reports on the
     * calling thread.
     */
    public interface WidgetLoadListener {

        void onLoadSuccess(WidgetImpl widget, WidgetContext widgetContext);

        void onLoadFailure(WidgetImpl widget, int errorCode);
    }

    /**
     * Inner rather than static because doInBackground calls the loader's own loadWidget.
     */
    class LoadAsyncTask extends AsyncTask<Void, Void, Boolean> {

        private final WidgetImpl widget;
        private final Context hostContext;
        private final WidgetLoadListener loadListener;
        private WidgetContext widgetContext;
        private WidgetLoadLockedCaseHandler mWidgetLoadLockedCaseHandler;

        public LoadAsyncTask(WidgetImpl widget, Context hostContext, WidgetLoadListener loadListener) {
            this.widget = widget;
            this.hostContext = hostContext;
            this.loadListener = loadListener;
            mLogger.i("Create widget loading task, widgetId = " + widget.getWidgetId());

            // Set in the constructor, on the thread calling doAsyncLoad, so a second doAsyncLoad
            // made before this task finishes fails with -2.
            this.widget.setState(10);

            // The locked-process handler is created only for API 19 through 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mWidgetLoadLockedCaseHandler = new WidgetLoadLockedCaseHandler(widget, hostContext);
            }
        }

        @Override
        protected void onPreExecute() {
            // Arms the watchdog on the main thread right before the background load starts.
            if (mWidgetLoadLockedCaseHandler != null) {
                mWidgetLoadLockedCaseHandler.onWidgetLoadPreExecute();
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            mLogger.i("Widget loading task is running");

            // Kept in a field so that onPostExecute can publish it on the main thread.
            widgetContext = loadWidget(widget, hostContext);

            return widgetContext != null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Cancels any pending timeout before the result is handled.
            if (mWidgetLoadLockedCaseHandler != null) {
                mWidgetLoadLockedCaseHandler.onWidgetLoadFinish();
            }

            mLogger.i("Widget loading task is finished, widgetId = " + widget.getWidgetId() + ", success: " + result);

            if (result) {
                // widget load success
                widget.setWidgetContext(widgetContext);
                // The widget holds its context and state 15 before its load hook and the listener
                // run.
                widget.setState(15);

                createLifeCallback(widget);
                widget.widgetOnLoad();
                if (loadListener != null) {
                    loadListener.onLoadSuccess(widget, widgetContext);
                }
            } else {
                widget.setState(5);

                if (loadListener != null) {
                    // 4098 is reported whenever no widget context could be made.
                    loadListener.onLoadFailure(widget, 4098);
                }
            }
        }

        /**
         * Loads the class named by the widget from the plugin's own class loader and creates it
         * with its no-argument constructor. A missing or uninstantiable class only prints a trace
         * and leaves the widget without a callback; an existing callback is never replaced.
         */
        private void createLifeCallback(WidgetImpl widget) {
            if (!widget.hasLifecycleCallback()) {
                String callbackClazz = widget.getCallbackClassName();
                if (!TextUtils.isEmpty(callbackClazz)) {
                    try {
                        LifecycleCallback callback = (LifecycleCallback) widgetContext.getClassLoader().loadClass(callbackClazz).newInstance();
                        widget.setLifecycleCallback(callback);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
