/*
 * Runs upgrade package downloads, one task per UpgradeInfo id, on a fixed thread pool.
 * startDownload first checks the stored DownloadRecord for that id. It reports an already verified
 * file as done, starts over when the version changed or the checksum fails, or else resumes from a
 * byte offset. It then either hands the ip and host urls straight to a DownloadFileThread, or asks
 * the IDownloadUrlRequest for node lists of both urls and runs a G3DownloadFileThread over them.
 * Running tasks sit in a concurrent map keyed by id, and ids still waiting for node lists sit in a
 * concurrent set, so a second start for the same id is ignored.
 */
package com.letv.sdk.upgrade.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.letv.httpcoresdk.utils.FileUtils;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.upgrade.DownloadListener;
import com.letv.sdk.upgrade.upgrade.IDownloadUrlRequest;
import com.letv.sdk.upgrade.utils.DebugUtil;
import com.letv.sdk.upgrade.utils.Logger;
import com.letv.sdk.upgrade.utils.MD5Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadManager {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    @Nullable
    private static DownloadManager sManager = null;  // Singleton
    @NonNull
    private final Logger mLogger;
    /**
     * Posts listener callbacks from startDownload onto the main looper.
     */
    @NonNull
    private final Handler mUiThreadHandler;
    @NonNull
    private final ExecutorService mDownloadFileThreadPool;
    /**
     * Running download threads keyed by UpgradeInfo id; filled by startDownloadInternal and
     * startG3DownloadFileThread, emptied by the cancel and remove methods.
     */
    @NonNull
    private final ConcurrentHashMap<String, AbstractDownloadFileThread> mDownloadTaskThreadMap;
    /**
     * Ids whose node url requests are still outstanding; an id leaves this set only after its
     * thread, if one is made, is already in the task map.
     */
    @NonNull
    private final Set<String> mPendingG3RequestIds;
    @NonNull
    private final DownloadRecordManager mDownloadRecordManager;

    private static final int WAIT_DOWNLOAD_TASKS_TERMINATION_TIMEOUT = 1000;

    @NonNull
    public static DownloadManager getInstance() {
        if (sManager == null) {
            sManager = new DownloadManager();
        }
        return sManager;
    }

    public void initContext(Context context) {

    }

    private DownloadManager() {
        super();
        this.mLogger = new Logger("DownloadManager");
        this.mUiThreadHandler = new Handler(Looper.getMainLooper());
        // A fixed pool of DownloadConstants.processorCount threads, so at most that many downloads
        // run at once and later ones wait in its queue.
        this.mDownloadFileThreadPool = Executors.newFixedThreadPool(DownloadConstants.processorCount);
        this.mDownloadTaskThreadMap = new ConcurrentHashMap<>();
        this.mPendingG3RequestIds = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
        this.mDownloadRecordManager = DownloadRecordManager.getInstance();
    }



    /**
     * Start download apk or patch file
     */
    public void startDownload(@NonNull final UpgradeInfo info,
                              @NonNull String filePath,
                              @NonNull IUpgradePackageProvider packageProvider,
                              @NonNull final IDownloadUrlRequest g3Request,
                              final DownloadListener downloadListener) {
        // The null checks are explicit because @NonNull annotations are not enforced at run time.
        if (info == null) {
            throw new NullPointerException("Para 'info' MUST NOT be null when invoke DownloadManager.startDownload()");
        }
        if (filePath == null) {
            throw new NullPointerException("Para 'filePath' MUST NOT be null when invoke DownloadManager.startDownload()");
        }
        if (packageProvider == null) {
            throw new NullPointerException("Para 'packageProvider' MUST NOT be null when invoke DownloadManager.startDownload()");
        }
        // A task id that is already in the map or waiting for its node urls means the request is
        // dropped without calling the listener.
        if (mDownloadTaskThreadMap.containsKey(info.getId()) || mPendingG3RequestIds.contains(info.getId())) {
            mLogger.w("Download task already running, ignore the download request");
            return;
        }
        // The new record starts in READY with size 0 and is stored here only when no record exists
        // for the id; otherwise the stored record drives the choice below.
        DownloadRecord newRecord = mDownloadRecordManager.createRecord(info, filePath);
        long lastDownloadedSize = 0;
        DownloadRecord lastRecord = mDownloadRecordManager.getRecord(newRecord.getId());
        if (lastRecord == null) {
            mDownloadRecordManager.putRecord(newRecord);   // First download
        } else {
            // Version names are compared for exact equality only; for example "1.2" against "1.10"
            // gives nonzero and counts as a new version, so the old file is deleted and the
            // download starts from byte 0.
            String lastVersionName = lastRecord.getVersionName();
            String currVersionName = newRecord.getVersionName();
            if (compareStringEquals(lastVersionName, currVersionName) != 0) {
                // version changed, last download is invalid
                updateOldDownloadRecord(newRecord, filePath);
            } else {
                String lastState = lastRecord.getState();
                if (lastState.equals(DownloadStatus.COMPLETED.name())) {
                    // Checks the file at filePath against the md5 from the UpgradeInfo, not the
                    // md5 kept in the old record.
                    boolean isSameFile = MD5Util.getFileMD5(new File(newRecord.getLocalPath())).equals(newRecord.getMd5());
                    if (isSameFile) {
                        mLogger.i("the file is already downloaded");
                        // Success is posted to the main thread and no task is registered, so
                        // nothing is downloaded again.
                        mUiThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mLogger.i("downloadOver mDownloadState = 1");
                                if (downloadListener != null) {
                                    downloadListener.onDownloadSuccess(info);
                                }
                            }
                        });
                        return;
                    } else { //have download success but md5 is not same
                        updateOldDownloadRecord(newRecord, filePath);
                    }
                } else if (lastState.equals(DownloadStatus.PAUSED_BY_USER.name())
                        || lastState.equals(DownloadStatus.NETWORK_ABSENT.name())) { // PAUSED by user or network error
                    // After a pause or network loss, the byte count saved in the record becomes
                    // the resume offset.
                    lastDownloadedSize = lastRecord.getDownloadedSize();
                    setContinueLastDownload(newRecord, lastDownloadedSize);
                    mLogger.i("Last download not finish, maybe paused by user, already downloaded(bytes): " + lastDownloadedSize);
                } else if (lastState.equals(DownloadStatus.IN_PROGRESS.name())) { // In progress
                    // For a record left IN_PROGRESS, the offset is the length of the partial file
                    // on disk rather than the stored count; File.length gives 0 for a missing
                    // file, which starts from the beginning.
                    lastDownloadedSize = getFileLastDownloadSize(filePath);
                    setContinueLastDownload(newRecord, lastDownloadedSize);
                    mLogger.i("Last download not finish, process exit abnormally, already downloaded(bytes): " + lastDownloadedSize);
                }
            }
        }

        // Only READY or IN_PROGRESS can reach here: createRecord sets READY and
        // setContinueLastDownload sets IN_PROGRESS on this same object, so every path that did not
        // return enters the case below.
        DownloadStatus state = DownloadStatus.valueOf(newRecord.getState());
        switch (state) {
            case READY:  // No break here
            case IN_PROGRESS:
                // Marks the stored record IN_PROGRESS before any thread starts; updateRecordState
                // changes nothing if no record is stored.
                mDownloadRecordManager.updateRecordState(newRecord.getId(), DownloadStatus.IN_PROGRESS.name());
                mLogger.i(DownloadStatus.IN_PROGRESS + " : " + info);
                // A null or blank version url posts error code 5 to the listener and starts
                // nothing.
                if (!isUrlValid(info.getVersionUrl())) {
                    printLog("Download url is empty.");
                    mUiThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mLogger.i("Download error: invalid url");
                            if (downloadListener != null) {
                                downloadListener.onDownloadError(5, info);
                            }
                        }
                    });

                    break;
                }

                // pick the patch urls or the full package urls
                String url =null;
                String urlIp = null;

                // A file path containing ".patch" selects the patch url pair; any other path
                // selects the full package url pair.
                if (filePath.contains(".patch")) {
                    url = info.getPatchUrl();
                    urlIp = info.getPatchIpUrl();
                } else {
                    url = info.getVersionUrl();
                    urlIp = info.getVersionIpUrl();
                }

                final DownloadParameters parameters = new DownloadParameters(url, urlIp, filePath, lastDownloadedSize, info, packageProvider);

                // With static urls enabled the two urls are downloaded directly; otherwise node
                // lists are requested for them first.
                if(DebugUtil.isUseStaticDownloadUrl()) {
                    this.startDownloadInternal(parameters, downloadListener);
                    return;
                }
                this.startDownloadG3Internal(parameters, g3Request, downloadListener);
                return;
        }
    }



    /**
     * Return apk file absolute path if downloaded, null if no.
     */
    @Nullable
    public String getDownloadedFile(String taskId) {
        // Returns the stored path only when the record is COMPLETED and the file still exists; no
        // md5 check is made here.
        DownloadRecord record = mDownloadRecordManager.getRecord(taskId);
        if (record != null && record.getState().equals(DownloadStatus.COMPLETED.name())) {
            // Return file path
            String path = record.getLocalPath();
            File file = new File(path);
            if (file.exists()) {
                mLogger.i("getDownloadedFile taskId :" + taskId + ", filepath :" + path);
                return path;
            }
        }
        return null;
    }

    /**
     * Return apk file absolute path if downloaded with the given version code, null if no.
     */
    @Nullable
    public String getDownloadedFile(String taskId, String versionCode) {
        // A record without a version code is deleted and null is returned; otherwise the path is
        // returned only for a COMPLETED record with an equal version code whose file still exists.
        DownloadRecord record = mDownloadRecordManager.getRecord(taskId);
        String path = null;
        if (record != null) {
            if (record.getVersionCode() == null) {
                mDownloadRecordManager.deleteRecord(taskId);
            } else {
                if (record.getState().equals(DownloadStatus.COMPLETED.name())
                        && record.getVersionCode().equals(versionCode)) {
                    String localPath = record.getLocalPath();
                    File file = new File(localPath);
                    if (file.exists()) {
                        path = localPath;
                    }
                }
            }
        }

        return path;
    }

    public void cancelAllWidgetsDownload() {
        mLogger.d("cancelAllWidgetsDownload");
        // Cancels every running task except the one with id "dummyId".
        cancelDownloadTasksWithFilter(new NotHandleAppTask());
    }

    public void cancelAllDownload() {
        mLogger.d("cancelAllDownload");
        cancelDownloadTasksWithFilter(new HandleAllTask());
    }

    private void cancelDownloadTasksWithFilter(TaskFilter filter) {
        // Removing keys during this loop is allowed because a ConcurrentHashMap key set iterator
        // is weakly consistent and never throws ConcurrentModificationException.
        for (String taskId: mDownloadTaskThreadMap.keySet()) {
            if (filter.isFiltered(taskId)) {
                continue;
            }
            cancelDownloadTask(taskId);
        }
    }

    /**
     * Stop the download task, the download thread will delete the downloading file and record.
     */
    public void cancelDownload(String taskId) {
        // Ids that are not in the task map are ignored.
        if (mDownloadTaskThreadMap.keySet().contains(taskId)) {
            cancelDownloadTask(taskId);
        }
    }

    private void setContinueLastDownload(@NonNull DownloadRecord record, long lastDownloadedSize) {
        // Also sets state and size on the passed record object, which is what lets startDownload
        // see IN_PROGRESS in it afterwards.
        mDownloadRecordManager.updateRecord(record, lastDownloadedSize, DownloadStatus.IN_PROGRESS.name());
    }

    private void updateOldDownloadRecord(@NonNull DownloadRecord record, @NonNull String filePath) {
        // Overwrites the stored record with the fresh READY one, then deletes the old file so the
        // new download begins at an empty path.
        mDownloadRecordManager.updateRecordIfExists(record);
        FileUtils.deleteFile(filePath);
    }

    private int compareStringEquals(@NonNull String lastVersionName, @NonNull String currVersionName) {
        mLogger.i("compareStringEquals :" + lastVersionName + "--" + currVersionName);
        // startDownload only uses whether this result is zero.
        return lastVersionName.compareTo(currVersionName);
    }

    private long getFileLastDownloadSize(@NonNull String filePath) {
        File mFile = new File(filePath);
        return  mFile.length();
    }

    // Cancel thread:

    private interface TaskFilter {
        boolean isFiltered(String taskId);
    }

    /**
     * Filters nothing, so every task is cancelled.
     */
    private static class HandleAllTask implements TaskFilter {
        @Override
        public boolean isFiltered(String taskId) {
            return false;
        }
    }

    /**
     * Filters out the task id "dummyId" and nothing else.
     */
    private static class NotHandleAppTask implements TaskFilter {
        @Override
        public boolean isFiltered(String taskId) {
            return "dummyId".equals(taskId);
        }
    }

    private void cancelDownloadTask(@NonNull String taskId) {
        AbstractDownloadFileThread task = mDownloadTaskThreadMap.get(taskId);
        // The entry is removed before cancel, so the id is free for a new startDownload at once.
        mDownloadTaskThreadMap.remove(taskId);
        if (task != null) {
            task.cancel();
        }
    }
    private void startDownloadInternal(final DownloadParameters parameters, DownloadListener downloadListener){
        List<String> urls = new ArrayList<>();
        // The ip url is placed before the host url in the list given to the thread.
        urls.add(parameters.getIpUrl());
        urls.add(parameters.getUrl());
        DownloadFileThread task = new DownloadFileThread(parameters, urls, downloadListener);
        // Registering before execute means a repeated startDownload for this id is ignored even
        // before the thread begins.
        mDownloadTaskThreadMap.put(parameters.getUpgradeInfo().getId(), task);
        mDownloadFileThreadPool.execute(task);
    }
    // request the G3 node lists for the host url and then for the ip url
    private void startDownloadG3Internal(final DownloadParameters parameters,    @NonNull final IDownloadUrlRequest g3Request, final DownloadListener downloadListener){
        // Added before the first request so a repeated startDownload for the same id is ignored
        // while both requests run.
        mPendingG3RequestIds.add(parameters.getUpgradeInfo().getId());
        String path = parameters.getUrl();
        mLogger.d("startDownloadG3Internal path :" + path);
        g3Request.request(path, new IDownloadUrlRequest.G3UrlsResultCallback() {
                @Override
                public void onResult(final String hostjson) {
                    mLogger.d("startDownloadG3Internal hostjson = " +  hostjson );
                    String path = parameters.getIpUrl();
                    mLogger.d("startDownloadG3Internal path2 :" + path);
                    // The ip url request is made only after the host url result arrives, and both
                    // results are then handled together.
                    g3Request.request(path, new IDownloadUrlRequest.G3UrlsResultCallback() {
                        @Override
                        public void onResult(String ippatjson) {
                            mLogger.d("startDownloadG3Internal ippath :" + ippatjson );
                            dealG3RequestResult(hostjson, ippatjson, parameters, downloadListener);
                        }
                    });
                }
            }
        );
    }

    private boolean isUrlValid(@Nullable String url) {
        // Null, empty or whitespace-only text counts as invalid.
        return !(url == null || url.trim().length() == 0);

    }

    private void dealG3RequestResult(@Nullable String hostjson, String ippatjson,
                                     @NonNull final DownloadParameters parameters, DownloadListener downloadListener) {
        // Host url nodes come before ip url nodes, and G3DownloadFileThread tries them in that
        // order. If both lists are empty, the listener gets error code 5 directly on the thread
        // running the callback, not through the main-thread handler.
        List<String> urls =parseG3Urls(hostjson);
        List<String> urlsIP = parseG3Urls(ippatjson);
        urls.addAll(urlsIP);
        if (urls.isEmpty()) {
            mLogger.w("g3 urls is null, g3 json is wrong");
            if (downloadListener != null) {
                downloadListener.onDownloadError(5, parameters.getUpgradeInfo());
            }
        } else {
            printLog("G3DownloadUrlsRequest,urls = " + urls);
            startG3DownloadFileThread(parameters, urls, downloadListener);
        }
        // Removed last, after any thread is already in the task map, so the id is never absent
        // from both at once and open to a duplicate start.
        mPendingG3RequestIds.remove(parameters.getUpgradeInfo().getId());
    }

    /**
     * Reads the "location" of each object in the "nodelist" array; for
     * {"nodelist":[{"location":"a"},{"location":"b"}]} it returns [a, b]. Null or blank input
     * gives an empty list, and a JSONException stops parsing but keeps the urls read before it.
     */
    @NonNull
    private List<String> parseG3Urls( @Nullable String g3json) {
        printLog("parseG3Urls, sourceData = " + g3json);
        List<String> urls = new ArrayList<>();
        if (g3json != null && g3json.trim().length() != 0) {
            try {
                // The "PK" prefix only changes the log line; parsing still goes ahead.
                if (g3json.startsWith("PK")) {
                    printLog("parseG3Urls, sourceData may be apk file");
                } else {
                    printLog("parseG3Urls, sourceData = " + g3json);
                }
                JSONObject json = new JSONObject(g3json);
                JSONArray g3Array = json.getJSONArray("nodelist");

                for (int i = 0; i < g3Array.length(); i++) {
                    JSONObject item = (JSONObject) g3Array.get(i);
                    String url = item.getString("location");
                    urls.add(url);

                    printLog("Download url url" + i + " = " + url);
                }
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        return urls;
    }

    private void startG3DownloadFileThread(@NonNull DownloadParameters parameters, @NonNull List<String> urls, DownloadListener downloadListener) {
        G3DownloadFileThread thread = new G3DownloadFileThread(parameters, urls, downloadListener);
        this.mDownloadTaskThreadMap.put(parameters.getUpgradeInfo().getId(), thread);
        this.mDownloadFileThreadPool.submit(thread);
    }



    private void printLog(String  message){
        mLogger.i(message);
    }

    public void removeDownloadTask(String taskId) {
        // Drops the map entry without cancelling the thread.
        mDownloadTaskThreadMap.remove(taskId);
    }

    public void deleteRecord(String taskId) {
        mDownloadRecordManager.deleteRecord(taskId);
    }

    public void removeDownloadRecordsAndFile(String taskId) {
        DownloadRecord record = mDownloadRecordManager.getRecord(taskId);
        // Only COMPLETED records are removed together with their file; records in any other state
        // are left alone.
        if (record != null && record.getState().equals(DownloadStatus.COMPLETED.name())) {
            FileUtils.deleteFile(record.getLocalPath());
            mDownloadRecordManager.deleteRecord(taskId);
        }
    }





}
