/*
 * Reads a version list from a server response, records each entry's CDN URL in preferences, and
 * downloads every listed file into a per-name folder under the cache's framework directory. The
 * constructor starts the whole flow, so creating an instance is enough. Parsing and preference
 * writes happen on the caller's thread. The file-name parsing and task queueing run in a
 * background task, and one shared task runner carries both the first batch and a single retry of
 * whatever failed.
 */
package cn.com.zalrivik.pub;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.com.norvarex.Platform;
import cn.com.norvarex.common.download.DownloadTask;
import cn.com.norvarex.common.download.DownloadTaskRunner;
import cn.com.norvarex.common.download.MultDownloadListener;
import cn.com.norvarex.common.download.TaskListener;
import cn.com.norvarex.common.utils.NorvarexAsyncTaskUtil;
import cn.com.norvarex.common.utils.NorvarexFileUtil;
import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.norvarex.common.utils.NorvarexPreferenceHelper;
import cn.com.zalrivik.norvarex.constuct.DownLoadVersionNode;
import cn.com.zalrivik.norvarex.helper.DownloadSuccessHelper;
import cn.com.zalrivik.norvarex.utils.ParseUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


public class DownloadFrameWork {
    private DownloadTaskRunner mSturctorDownloadTaskRunner;
    private static final String PRE_LOAD_STRUCTOR = "pre_load_structors";
    private Platform mPlatform;
    private Context mContext;

    /**
     * Runs the parse and download start at once; nothing else needs calling afterwards.
     */
    DownloadFrameWork(Context context, Platform platform, String resultData) {
        this.mPlatform = platform;
        this.mContext = context;
        loadFrameworkUpdateSuccess(resultData);
    }

    /**
     * Passes each finished download to DownloadSuccessHelper and queues failed ones once more
     * through the same runner.
     */
    private class DownloadStructorController extends MultDownloadListener<DownloadTask, Boolean> {


        @Override
        public void onTaskFailed(DownloadTask task, @Nullable Throwable throwable) {
            super.onTaskFailed(task, throwable);
        }

        @Override
        public void onTaskSuccess(DownloadTask task, Boolean aBoolean) {
            super.onTaskSuccess(task, aBoolean);
        }

        @Override
        public void onTaskStart(DownloadTask task) {

        }

        @Override
        public void onTaskProgress(DownloadTask key, int progress) {

        }

        /**
         * Both lists may be null or empty; each is checked on its own, so successes are handled
         * even when some tasks failed.
         */
        @Override
        public void onTasksComplete(List<DownloadTask> completedTasks, List<DownloadTask> failedTasks) {
            if (completedTasks != null && completedTasks.size() > 0) {
                for (int i = 0; i < completedTasks.size(); i++) {
                    DownloadTask task = completedTasks.get(i);
                    DownloadSuccessHelper.downloadSuccess(mContext, task.getDownloadUrl());
                }
            }
            // retry the failed downloads once, without a listener
            if (failedTasks != null && failedTasks.size() > 0) {
                // The retry gets no listener, so this controller hears nothing of it and a second
                // failure is not queued again from here.
                mSturctorDownloadTaskRunner.startTasks(failedTasks, null);
            }
        }

        @Override
        public boolean isFinishing() {
            // Always reports not finishing, so the controller keeps receiving callbacks for as
            // long as the runner sends them.
            return false;
        }
    }


    private void preloadStructor(final String[] url, TaskListener listener) {
        // Created lazily and kept in the field because onTasksComplete reuses it for the retry.
        if (mSturctorDownloadTaskRunner == null) {
            mSturctorDownloadTaskRunner = new DownloadTaskRunner(mPlatform);
        }
        // The URL array goes in as the varargs params; no callback is passed, so the result is not
        // observed.
        NorvarexAsyncTaskUtil.doAsyncTask(PRE_LOAD_STRUCTOR, new NorvarexAsyncTaskUtil.IDoAsyncTask<String, Void>() {
            @Override
            public Void doAsyncTask(String... params) throws Exception {
                if (params != null && params.length > 0) {
                    List<DownloadTask> tasks = new ArrayList<>();
                    for (String s : params) {
                        // Takes the text between the last slash and the last ".json", e.g.
                        // ".../player_3.json" gives "player_3". If no ".json" follows the last
                        // slash, substring throws and no task in the batch is started.
                        String fileName = s.substring(s.lastIndexOf("/") + 1, s.lastIndexOf(".json"));
                        // Drops the last underscore and what follows, so "player_3" becomes
                        // "player", the folder name. A name without an underscore makes
                        // substring(0, -1) throw.
                        String name = fileName.substring(0, fileName.lastIndexOf("_"));
                        DownloadTask task = new DownloadTask(mContext, s, NorvarexFileUtil.getCachePath(mContext) + "/framework/" + name, true);
                        tasks.add(task);
                    }
                    mSturctorDownloadTaskRunner.startTasks(tasks, listener);
                }
                return null;
            }
        }, null, url);
    }


    private void checkFramework(String[] url) {
        preloadStructor(url, new DownloadStructorController());
    }


    /**
     * A null or empty result does nothing, and so does a response with no nodes.
     */
    private void loadFrameworkUpdateSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            Set<String> hackySet = new HashSet<>();
            List<DownLoadVersionNode> nodes = ParseUtil.onJsonDownLoadUpdateVersion(result).getNodes();
            if (nodes != null && nodes.size() > 0) {
                Map<String, String> maps = new LinkedHashMap<String, String>();
                String[] urls = new String[nodes.size()];
                for (int i = 0; i < nodes.size(); i++) {
                    DownLoadVersionNode node = nodes.get(i);
                    // Keys each CDN URL by name and version, e.g. node "player", version "3" is
                    // stored under "player_3".
                    NorvarexPreferenceHelper.putString(mContext, "video++_os_structor", node.getNodeName() + "_" + node.getVersion()
                            , node.getCdnurl());
                    // The URLs keep node order, so urls[i] belongs to nodes.get(i).
                    urls[i] = node.getCdnurl();
                    hackySet.add(node.getNodeName() + "_" + node.getVersion());
                    maps.put(node.getNodeName(), node.getVersion());
                    NorvarexLog.i("======loadFrameworknodename====" + node.getNodeName());
                }
                checkFramework(urls);
            }
        }
    }


}
