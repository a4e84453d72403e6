/*
 * Takes a version-list JSON string, records each listed node's CDN URL in preferences, and
 * downloads every listed file in the background into a per-node folder under the app cache. The
 * constructor runs the whole chain at once: loadFrameworkUpdateSuccess parses and stores,
 * checkFramework passes the URLs to preloadStructor, and preloadStructor runs an async task tagged
 * PRE_LOAD_STRUCTOR that queues one DownloadTask per URL on a lazily created runner.
 * DownloadStructorController receives the batch result, reports each success to
 * DownloadSuccessHelper and resubmits the failures once. stop cancels the async task by its tag.
 */
package cn.com.zalrivik.norvarex.helper;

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
import cn.com.zalrivik.norvarex.utils.ParseUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DownloadFrameWorkHelper {

    /**
     * Tag under which the preload async task is registered, so stop can cancel it by the same
     * name.
     */
    private static final String PRE_LOAD_STRUCTOR = "pre_load_structors";
    private Context mContext;

    /**
     * Created on the first preload and kept, so the retry of failed tasks goes through the same
     * runner.
     */
    private DownloadTaskRunner mSturctorDownloadTaskRunner;
    private Platform mPlatform;

    /**
     * The third argument is parsed as the version JSON itself, not fetched. A null or empty string
     * leaves the constructor with nothing to do beyond storing the fields.
     */
    public DownloadFrameWorkHelper(Context context, Platform platform, String frameworkDownloadUrl) {
        this.mPlatform = platform;
        this.mContext = context;
        loadFrameworkUpdateSuccess(frameworkDownloadUrl);
    }

    private void loadFrameworkUpdateSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            Set<String> stringSet = new HashSet<>();
            Map<String, String> nodeMap = new LinkedHashMap<String, String>();
            List<DownLoadVersionNode> nodeList = ParseUtil.onJsonDownLoadUpdateVersion(result).getNodes();
            if (nodeList != null && nodeList.size() > 0) {
                String[] url = new String[nodeList.size()];
                for (int i = 0; i < nodeList.size(); i++) {
                    DownLoadVersionNode mNode = nodeList.get(i);
                    // Stored in the "video++_os_structor" preferences under the key name_version.
                    // For example, node "abc" at version "1.2" with cdnurl U gives key "abc_1.2"
                    // mapped to U, and a repeated name_version overwrites the earlier entry.
                    NorvarexPreferenceHelper.putString(mContext, "video++_os_structor", mNode.getNodeName() + "_" + mNode.getVersion(), mNode.getCdnurl());
                    url[i] = mNode.getCdnurl();
                    stringSet.add(mNode.getNodeName() + "_" + mNode.getVersion());
                    nodeMap.put(mNode.getNodeName(), mNode.getVersion());
                    NorvarexLog.i("======loadFrameworknodename====" + mNode.getNodeName());
                }
                // Reached only when at least one node was parsed, so an empty or missing node list
                // starts no download.
                checkFramework(url);
            }
        }
    }

    private void checkFramework(String[] url) {
        preloadStructor(url, new DownloadStructorController());
    }

    private void preloadStructor(final String[] urls, final TaskListener listener) {
        if (mSturctorDownloadTaskRunner == null) {
            mSturctorDownloadTaskRunner = new DownloadTaskRunner(mPlatform);
        }
        NorvarexAsyncTaskUtil.doAsyncTask(PRE_LOAD_STRUCTOR, new NorvarexAsyncTaskUtil.IDoAsyncTask<String, Void>() {
            @Override
            public Void doAsyncTask(String... params) throws Exception {
                if (params != null && params.length > 0) {
                    List<DownloadTask> tasks = new ArrayList<>();
                    for (String structorUrl : params) {
                        // Each URL must contain ".json" after its last "/", and the file name must
                        // contain "_". For ".../abc_1.2.json" the name is "abc_1.2" and the
                        // directory is "abc", so every version of a node lands in the same folder.
                        // If either marker is missing, lastIndexOf returns -1 and substring
                        // throws.
                        String fileName = structorUrl.substring(structorUrl.lastIndexOf("/") + 1, structorUrl.lastIndexOf(".json"));
                        String structorDirectoryName = fileName.substring(0, fileName.lastIndexOf("_"));
                        DownloadTask task = new DownloadTask(mContext, structorUrl, NorvarexFileUtil.getCachePath(mContext) + "/framework/" + structorDirectoryName, true);
                        tasks.add(task);
                    }
                    // All tasks start as one batch with the controller as listener, so
                    // onTasksComplete sees the outcome of the whole set.
                    mSturctorDownloadTaskRunner.startTasks(tasks, listener);
                }
                return null;
            }
        }, null, urls);
    }

    /**
     * Only the async task that builds the tasks is cancelled by tag; the runner itself is not
     * touched here.
     */
    public void stop() {
        NorvarexAsyncTaskUtil.cancel(PRE_LOAD_STRUCTOR);
    }

    private class DownloadStructorController extends MultDownloadListener<DownloadTask, Boolean> {

        @Override
        public void onTaskStart(DownloadTask task) {
        }

        @Override
        public void onTaskProgress(DownloadTask task, int progress) {
        }

        /**
         * Successful URLs are passed to DownloadSuccessHelper one by one. Failures are resubmitted
         * with a null listener, so a second failure is neither reported nor retried again.
         */
        @Override
        public void onTasksComplete(List<DownloadTask> successTask, List<DownloadTask> failTask) {
            if (successTask != null && successTask.size() > 0) {
                for (int i = 0; i < successTask.size(); i++) {
                    DownloadTask successOne = successTask.get(i);
                    DownloadSuccessHelper.downloadSuccess(mContext, successOne.getDownloadUrl());
                }
            }
            if (failTask != null && failTask.size() > 0) {
                mSturctorDownloadTaskRunner.startTasks(failTask, null);
            }
        }

        @Override
        public void onTaskFailed(DownloadTask task, @Nullable Throwable throwable) {
            super.onTaskFailed(task, throwable);
        }

        @Override
        public void onTaskSuccess(DownloadTask task, Boolean result) {
            super.onTaskSuccess(task,result);
        }

        /**
         * Always reports false to the base listener.
         */
        @Override
        public boolean isFinishing() {
            return false;
        }
    }
}
