/*
 * Runs log-file uploads through a process-wide singleton and routes their status back to callers.
 * init parses the parameter map once. With client reporting on, every upload call does nothing.
 * Otherwise the log directories are filtered by storage permission, and only if one survives are
 * the request map, the upload service and the main-thread handler set up. startUpload stores an
 * UploadRequest under a new id and submits a LogUploadTask. Internal uploads only log their events
 * and drop their entry on a final event. External ones relay each event through MainHandle so the
 * caller's listener runs on the main thread.
 */
package com.letv.pp.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lecloud.uploadservice.UploadService;
import com.lecloud.uploadservice.UploadStatusListener;
import com.letv.pp.common.TaskEngine;
import com.letv.pp.func.CdeHelper;
import com.letv.pp.task.LogUploadTask;
import com.letv.pp.utils.FileHelper;
import com.letv.pp.utils.LogTool;
import com.letv.pp.utils.PermissionsChecker;
import com.letv.pp.utils.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LogUploader {
    private static final String TAG = "LogUploader";
    
    /**
     * Keys read from the init parameter map. OTHER_LOG_DIRS holds a comma-separated list, and
     * CLIENT_REPORT_LOG equal to "1" turns on client reporting.
     */
    public static final String OTHER_LOG_DIRS = "other_log_dirs";
    
    public static final String LOG_DIR = "log_dir";
    public static final String LOG_FILE = "log_file";
    public static final String CLIENT_REPORT_LOG = "client_report_log";
    
    /**
     * Message codes MainHandle uses to pick which listener method to call; the upload id travels
     * in msg.obj.
     */
    private static final int MSG_ON_GET_HELP_NUMBER = 1;
    private static final int MSG_ON_PROGRESS = 2;
    private static final int MSG_ON_ERROR = 3;
    private static final int MSG_ON_COMPLETED = 4;
    private static final int MSG_ON_CANCELLED = 5;
    
    /**
     * Bundle keys for the values that do not fit in msg.arg1 or msg.obj.
     */
    private static final String KEY_HELP_NUMBER = "help_number";
    private static final String KEY_ERR_CODE = "err_code";
    private static final String KEY_ERR_MSG = "err_msg";
    
    /**
     * Set once by init and never reset, so later init calls with other parameters have no effect.
     */
    private static LogUploader sSingleton;
    
    private static final String UID = "uid";
    private static final String APP_ID = "app_id";
    private static final String APP_CHANNEL = "app_channel";

    /**
     * When true, every upload method skips its work, and the map, service and handler are never
     * created.
     */
    private boolean mClientReport;
    /**
     * True only when at least one log directory passed the permission filter; together with
     * mClientReport it guards every use of mReportRequestMap.
     */
    private boolean mLogDirsValid;
    private String mAppId;
    private String mAppChannel;
    private String mUid;
    private String[] mLogDirs;
    /**
     * Pending requests keyed by upload id. It is a ConcurrentHashMap because it is read and
     * changed by the synchronized methods, the status listeners and the main-thread handler, and
     * these do not all hold one lock.
     */
    private Map<String, UploadRequest> mReportRequestMap;

    private MainHandle mMainHandle;
    /**
     * Listener for internal uploads: it notifies nobody and only removes the request when the
     * upload errors, completes or is cancelled.
     */
    private final UploadStatusListener mInternalUploadStatusListener = new UploadStatusListener() {
        @Override
        public void onGetHelpNumber(String uploadId, String helpNumber) {
            LogTool.i(TAG, "onInternalGetHelpNumber. uploadId(%s), helpNumber(%s)", uploadId, helpNumber);
        }

        @Override
        public void onProgress(String uploadId, int progress) {
            LogTool.i(TAG, "onInternalProgress. uploadId(%s), progress(%s)", uploadId, progress);
        }

        @Override
        public void onError(String uploadId, int errCode, String errMsg) {
            LogTool.i(TAG, "onInternalError. uploadId(%s), errCode(%s), errMsg(%s)", uploadId, errCode, errMsg);
            if (mReportRequestMap.containsKey(uploadId)) {
                mReportRequestMap.remove(uploadId);
            }
        }

        @Override
        public void onCompleted(String uploadId) {
            LogTool.i(TAG, "onInternalCompleted. uploadId(%s)", uploadId);
            if (mReportRequestMap.containsKey(uploadId)) {
                mReportRequestMap.remove(uploadId);
            }
        }

        @Override
        public void onCancelled(String uploadId) {
            LogTool.i(TAG, "onInternalCancelled. uploadId(%s)", uploadId);
            if (mReportRequestMap.containsKey(uploadId)) {
                mReportRequestMap.remove(uploadId);
            }
        }
    };
    
    /**
     * Listener for external uploads: events are posted to MainHandle only when the request has a
     * caller listener. Without one, a final event just removes the request. Entries that do have a
     * listener are left in the map so MainHandle can still find the listener when it handles the
     * message.
     */
    private final UploadStatusListener mExternalUploadStatusListener = new UploadStatusListener() {
        @Override
        public void onGetHelpNumber(String uploadId, String helpNumber) {
            LogTool.i(TAG, "onExternalGetHelpNumber. uploadId(%s), helpNumber(%s)", uploadId, helpNumber);
            // Help-number and progress events for requests without a caller listener are dropped,
            // and the entry stays until a final event.
            if (mReportRequestMap.containsKey(uploadId) && mReportRequestMap.get(uploadId).listener != null) {
                Message msg = mMainHandle.obtainMessage(MSG_ON_GET_HELP_NUMBER, uploadId);
                Bundle bundle = new Bundle();
                bundle.putString(KEY_HELP_NUMBER, helpNumber);
                msg.setData(bundle);
                mMainHandle.sendMessage(msg);
            }
        }

        @Override
        public void onProgress(String uploadId, int progress) {
            LogTool.i(TAG, "onExternalProgress. uploadId(%s), progress(%s)", uploadId, progress);
            if (mReportRequestMap.containsKey(uploadId) && mReportRequestMap.get(uploadId).listener != null) {
                Message msg = mMainHandle.obtainMessage(MSG_ON_PROGRESS, uploadId);
                // Progress fits in arg1, so no Bundle is needed for this message.
                msg.arg1 = progress;
                mMainHandle.sendMessage(msg);
            }
        }

        @Override
        public void onError(String uploadId, int errCode, String errMsg) {
            LogTool.i(TAG, "onExternalError. uploadId(%s), errCode(%s), errMsg(%s)", uploadId, errCode, errMsg);
            if (mReportRequestMap.containsKey(uploadId)) {
                if (mReportRequestMap.get(uploadId).listener == null) {
                    mReportRequestMap.remove(uploadId);
                } else {
                    Message msg = mMainHandle.obtainMessage(MSG_ON_ERROR, uploadId);
                    Bundle bundle = new Bundle();
                    bundle.putInt(KEY_ERR_CODE, errCode);
                    bundle.putString(KEY_ERR_MSG, errMsg);
                    msg.setData(bundle);
                    mMainHandle.sendMessage(msg);

                }
            }
        }

        @Override
        public void onCompleted(String uploadId) {
            LogTool.i(TAG, "onExternalCompleted. uploadId(%s)", uploadId);
            if (mReportRequestMap.containsKey(uploadId)) {
                if (mReportRequestMap.get(uploadId).listener == null) {
                    mReportRequestMap.remove(uploadId);
                } else {
                    mMainHandle.sendMessage(mMainHandle.obtainMessage(MSG_ON_COMPLETED, uploadId));
                }
            }
        }

        @Override
        public void onCancelled(String uploadId) {
            LogTool.i(TAG, "onExternalCancelled. uploadId(%s)", uploadId);
            if (mReportRequestMap.containsKey(uploadId)) {
                if (mReportRequestMap.get(uploadId).listener == null) {
                    mReportRequestMap.remove(uploadId);
                } else {
                    mMainHandle.sendMessage(mMainHandle.obtainMessage(MSG_ON_CANCELLED, uploadId));
                }
            }
        }
    };
    
    /**
     * parseParams must run first because it sets both flags. The map, the upload service and
     * mMainHandle exist only when client reporting is off and a directory is valid, which is why
     * each public upload method checks the same two flags.
     */
    private LogUploader(Context context, HashMap<String, String> params) {
        parseParams(context, params);
        if (!mClientReport && mLogDirsValid) {
            mReportRequestMap = new ConcurrentHashMap<String, UploadRequest>();
            UploadService.doInit(context, null);
            // The handler is bound to the main looper, so caller listeners run on the main thread
            // whatever thread reported the event.
            mMainHandle = new MainHandle(Looper.getMainLooper(), this);
        }
    }
    
    /**
     * With a null map the uploader is disabled. With CLIENT_REPORT_LOG set to "1" it returns
     * before reading anything else, so uid, app id and directories stay null.
     */
    private void parseParams(Context context, HashMap<String, String> params) {
        if (params == null) {
            mLogDirsValid = false;
            return;
        }
        String tmp = params.get(CLIENT_REPORT_LOG);
        if ("1".equals(tmp)) {
            mClientReport = true;
            return;
        }
        
        mUid = params.get(UID);
        mAppId = params.get(APP_ID);
        mAppChannel = params.get(APP_CHANNEL);
        // A missing or empty app id falls back to "0".
        if (StringUtils.isEmpty(mAppId)) {
            mAppId = "0";
        }
        // 获取并检查存储目录
        String logDir = params.get(LOG_DIR);
        String[] otherLogDirs = null;
        String otherDirs = params.get(OTHER_LOG_DIRS);
        if (!StringUtils.isEmpty(otherDirs)) {
            // Splitting keeps blank pieces between commas, so "a,,b" gives {"a", "", "b"}; the
            // loops below skip the blanks.
            otherLogDirs = otherDirs.split(",");
        }
        // Storage permission counts as granted only when neither the read nor the write external
        // storage permission is lacking.
        boolean hasStoragePermission = PermissionsChecker.lacksPermissions(context,
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE") ? false : true;
        // There are three cases: only logDir, only the other dirs, or both. If neither is given,
        // no branch runs and mLogDirsValid stays false.
        if (!StringUtils.isEmpty(logDir) && (otherLogDirs == null || otherLogDirs.length == 0)) { // 只有一个存储目录
            // A directory on external storage is dropped when storage permission is missing; other
            // directories are kept regardless.
            if (FileHelper.isExternalStorage(logDir) && !hasStoragePermission) {
                // do nothing.
            } else {
                mLogDirs = new String[]{logDir};
                mLogDirsValid = true;
            }
        } else if (StringUtils.isEmpty(logDir) && otherLogDirs != null && otherLogDirs.length > 0) { // 有多个存储目录
            ArrayList<String> tempList = new ArrayList<String>();
            for (String dir : otherLogDirs) {                                     
                if (!StringUtils.isEmpty(dir)) {
                    if (FileHelper.isExternalStorage(dir) && !hasStoragePermission) {
                        // do nothing.
                    } else {
                        tempList.add(dir);
                    }
                }
            }
            if (!tempList.isEmpty()) {
                mLogDirs = new String[tempList.size()];
                for (int i = 0; i < tempList.size(); i++) {
                    mLogDirs[i] = tempList.get(i);
                }
                mLogDirsValid = true;
            }
        } else if (!StringUtils.isEmpty(logDir) && otherLogDirs != null && otherLogDirs.length > 0) { // 有多个存储目录
            // When both are given, logDir comes first in mLogDirs, followed by the other dirs in
            // their listed order; duplicates are not removed.
            ArrayList<String> tempList = new ArrayList<String>();
            if (FileHelper.isExternalStorage(logDir) && !hasStoragePermission) {
                // do nothing.
            } else {
                tempList.add(logDir);
            }
            for (String dir : otherLogDirs) {                                     
                if (!StringUtils.isEmpty(dir)) {
                    if (FileHelper.isExternalStorage(dir) && !hasStoragePermission) {
                        // do nothing.
                    } else {
                        tempList.add(dir);
                    }
                }
            }
            // If every directory was filtered out, mLogDirs stays null and the uploader stays
            // disabled.
            if (!tempList.isEmpty()) {
                mLogDirs = new String[tempList.size()];
                for (int i = 0; i < tempList.size(); i++) {
                    mLogDirs[i] = tempList.get(i);
                }
                mLogDirsValid = true;
            }
        }
    }

    /**
     * 初始化LogUploader
     */
    public static void init(Context context, HashMap<String, String> params) {
        // Double-checked creation under the class lock; only the context and params of the first
        // call count.
        if (sSingleton == null) {
            synchronized (LogUploader.class) {
                if (sSingleton == null) {
                    sSingleton = new LogUploader(context, params);
                }
            }
        }
    }

    /**
     * 获取LogUploader对象实例
     */
    public static LogUploader getInstance() {
        // Callers must run init first; otherwise this throws IllegalStateException.
        if (sSingleton == null) {
            throw new IllegalStateException("Not initialized");
        }
        return sSingleton;
    }
    
    /**
     * Stores the uid URL-encoded as UTF-8, so "a b" becomes "a+b". Empty input or an encoding
     * failure stores "". The uid taken from params in parseParams is kept as given.
     */
    public void setUid(String uid) {
        if (StringUtils.isEmpty(uid)) {
            mUid = "";
        } else {
            try {
                mUid = URLEncoder.encode(uid, "UTF-8");
            } catch (Exception e) {
                mUid = "";
            }
        } 
    }
    
    public String getUid() {
        return mUid;
    }
    
    public String getAppid() {
        return mAppId;
    }
    
    public String getAppChannel() {
        return mAppChannel;
    }
    
    public String[] getLogDirs() {
        return mLogDirs;
    }
    
    private LogTaskBroadcastReceiver mLogTaskBroadcastReceiver;
    
    /**
     * 注册日志广播接收者
     */
    public void registerLogTaskReceiver() {
        // Creates and registers the receiver only while the field is null, using the Context
        // returned by CdeHelper.
        if (mLogTaskBroadcastReceiver == null) {
            try {
                mLogTaskBroadcastReceiver = new LogTaskBroadcastReceiver();
                IntentFilter filter = new IntentFilter(LogTaskBroadcastReceiver.ACTION_QUERY_LOG_TASK);
                // Android 13 (API 33) added the export flag for runtime receivers;
                // RECEIVER_NOT_EXPORTED accepts broadcasts only from within this app.
                if (Build.VERSION.SDK_INT >= 33) {
                    CdeHelper.getInstance().getContext().registerReceiver(mLogTaskBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    CdeHelper.getInstance().getContext().registerReceiver(mLogTaskBroadcastReceiver, filter);
                }
            } catch (Exception e) {
                LogTool.e(TAG, "registerLogTaskReceiver. " + e.toString());
            }
        }
    }
    
    /**
     * 解除注册日志广播接收者
     */
    public void unregisterLogTaskReceiver() {
        if (mLogTaskBroadcastReceiver != null) {
            try {
                CdeHelper.getInstance().getContext().unregisterReceiver(mLogTaskBroadcastReceiver);
                // The field is cleared only after a successful unregister, so a later register
                // call builds a new receiver.
                mLogTaskBroadcastReceiver = null;
            } catch (Exception e) {
                LogTool.e(TAG, "unregisterLogTaskReceiver. " + e.toString());
            }
        }
    }
    
    /**
     * 可用于需要立即执行的上传
     * 返回uploadId，如果外部不需要，可忽略
     */
    public synchronized String startUpload(boolean isInternal, String contact,
            String remarks, UploadStatusListener listener) {
        // Returns null when client reporting is on or no directory is valid. In the second case a
        // supplied listener gets onError with code 1 and a null upload id.
        String uploadId = null;
        if (!mClientReport) {
            if (!mLogDirsValid) {
                LogTool.i(TAG, "startUpload. log directory is invalid, do not support the upload log.");
                if (listener != null) {
                    listener.onError(null, 1, "上传目录为空");
                }
            } else {
                // A random UUID with its dashes removed gives a 32-character hex id.
                uploadId = UUID.randomUUID().toString()
                        .replace("-", "");
                UploadRequest request = new UploadRequest(isInternal, contact, remarks, uploadId, listener);
                // The request must be in the map before the task is submitted, because the status
                // listeners look the id up there.
                mReportRequestMap.put(uploadId, request);
                TaskEngine.getInstance().submit(new LogUploadTask(request, isInternal ? mInternalUploadStatusListener : mExternalUploadStatusListener));
            }
        }
        return uploadId;
    }
    
    /**
     * 根据返回的uploadId停止上传操作
     */
    public synchronized void stopUpload(String uploadId) {
        // Sets the request's cancel flag and asks the upload service to stop that id; the map
        // entry is not removed here, since only the status listeners remove entries.
        if (!mClientReport && mLogDirsValid) {
            if (mReportRequestMap.containsKey(uploadId)) {
                mReportRequestMap.get(uploadId).cancel();
                UploadService.stopUpload(uploadId);
            }
        }
    }
    
    /**
     * 停止所有的上传，外部的上传请求会被标记为取消。
     */
    public synchronized void stopAllUploads() {
        // Only external requests get their cancel flag set. Internal ones keep theirs false, while
        // UploadService.stopAllUploads is still asked to stop every upload.
        if (!mClientReport && mLogDirsValid) {
            if (!mReportRequestMap.isEmpty()) {
                String key;
                UploadRequest request;
                // Iterating a ConcurrentHashMap key set does not throw if listeners remove entries
                // at the same time.
                for (Iterator<String> iter = mReportRequestMap.keySet().iterator(); iter.hasNext();) {
                    key = iter.next();
                    request = mReportRequestMap.get(key);
                    if (!request.internal) {
                        request.cancel();
                    }
                }
                UploadService.stopAllUploads();
            }
        }
    }

    /**
     * 日志广播接收者
     */
    public class LogTaskBroadcastReceiver extends BroadcastReceiver {
        /**
         * The action and extra key a sender must use; the broadcast_flag extra must equal this
         * app's package name.
         */
        public static final String ACTION_QUERY_LOG_TASK = "com.letv.pp.action.QUERY_LOG_TASK";
        public static final String KEY_BROADCAST_FLAG = "broadcast_flag";
        private String mAction;
        
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent != null) {
                    String broadcastPkg = intent.getStringExtra(KEY_BROADCAST_FLAG);
                    // Broadcasts whose flag is missing or names another package are ignored.
                    if (context.getPackageName().equals(broadcastPkg)) {
                        mAction = intent.getAction();
                        LogTool.i(TAG, "onReceive. action(%s)", mAction);
                        if (ACTION_QUERY_LOG_TASK.equals(mAction)) {
                            // Starts an internal upload with no contact and no listener, so its
                            // outcome is only logged.
                            LogUploader.getInstance().startUpload(
                                    true, null, "日志上报任务定时自动上报", null);
                        }
                    }
                }
            } catch (Exception e) {
                LogTool.e(TAG, "", e);
            }
        }
    }

    /**
     * Delivers external upload events to the caller's listener on the main thread, finding the
     * request by the upload id in msg.obj.
     */
    private class MainHandle extends Handler {
        private final LogUploader mLogUploader;

        public MainHandle(Looper looper, LogUploader logUploader) {
            super(looper);
            mLogUploader = logUploader;
        }

        @Override
        public void handleMessage(Message msg) {
            String uploadId = (String) msg.obj;
            // Relies on the entry still being in the map: the external listener posts only for
            // requests that have a listener and leaves those entries in place.
            UploadRequest request = mLogUploader.mReportRequestMap.get(uploadId);
            UploadStatusListener listener = request.listener;

            switch (msg.what) {
            case MSG_ON_GET_HELP_NUMBER:
                listener.onGetHelpNumber(uploadId, msg.getData().getString(KEY_HELP_NUMBER));
                break;
            case MSG_ON_PROGRESS:
                listener.onProgress(uploadId, msg.arg1);
                break;
            case MSG_ON_ERROR:
                Bundle bundle = msg.getData();
                listener.onError(uploadId, bundle.getInt(KEY_ERR_CODE), bundle.getString(KEY_ERR_MSG));
                break;
            case MSG_ON_COMPLETED:
                listener.onCompleted(uploadId);
                break;
            case MSG_ON_CANCELLED:
                listener.onCancelled(uploadId);
                break;
            }
        }
    };
}
