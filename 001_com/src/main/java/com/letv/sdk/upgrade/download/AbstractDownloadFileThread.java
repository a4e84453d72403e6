/*
 * Downloads one upgrade package on a worker thread, checks its MD5 and, for a patch, merges it
 * into a new APK before reporting the outcome. run() calls the subclass's downloadFile(), which
 * normally streams bytes through writeNetworkStreamToFile2(). That method resumes from the already
 * downloaded size and keeps the DownloadRecord's total size and status current. Each
 * UpgradeException goes to dealWithException(), which may delete the record and file and turns the
 * status into a numeric result code for the listener. Listener callbacks are posted to the main
 * thread, and cancel() from another thread stops the read loop through a volatile flag.
 */
package com.letv.sdk.upgrade.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.github.sisong.HPatch;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.letv.httpcoresdk.utils.FileUtils;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.upgrade.DownloadListener;
import com.letv.sdk.upgrade.utils.ContextProvider;
import com.letv.sdk.upgrade.utils.Logger;
import com.letv.sdk.upgrade.utils.MD5Util;
import com.letv.sdk.upgrade.utils.ReportUtil;
import com.letv.sdk.upgrade.utils.SDUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载文件线程抽象类，用于定义download的分类
 */
abstract class AbstractDownloadFileThread implements Runnable {

    /**
     * 主线程handler,用于回调跟主线程相关的操作
     */
    private static Handler mUiThreadHandler = new Handler(
            Looper.getMainLooper());
    /**
     * 下载参数
     */
    @NonNull
    private final DownloadParameters mDownloadParameters;
    /**
     * 日志处理
     */
    protected Logger logger = new Logger("DownloadFile");
    /**
     * 下载完成后的回调接口
     */
    protected DownloadListener listener;
    /**
     * 下载记录管理器
     */
    protected DownloadRecordManager recordManager = DownloadRecordManager
            .getInstance();
    /**
     * 下载是否取消
     */
    private volatile boolean mIsDownloadCancelled;

    /**
     * @param downloadParameters 下载参数
     * @param listener           下载的监听器，回调下载结果
     */
    public AbstractDownloadFileThread(@NonNull DownloadParameters downloadParameters, DownloadListener listener) {
        // A null parameters object is rejected here, so the final field needs no null checks
        // later. The listener may be null, and each notify method then does nothing.
        if (downloadParameters == null) {
            throw new NullPointerException("Para 'downloadParameters' MUST NOT be null when new AbstractDownloadFileThread");
        }

        mDownloadParameters = downloadParameters;
        this.listener = listener;
        mIsDownloadCancelled = false;
    }

    /**
     * 一个线程就是下载到一个文件，如果是增量升级，会返回一个.patch文件，需要合并成一个新的apk
     * 如果是正常升级，则返回.apk文件
     */
    @Override
    public void run() {
        // UpgradeInfo supplies the record id, package name and expected MD5 values used by every
        // branch below.
        UpgradeInfo upgradeInfo = mDownloadParameters.getUpgradeInfo();
        File downloadedFile;

        // 这里调用了downloadFile方法，这是一个抽象方法，由子类实现
        try {
            // A null return means no file was produced, for example when DownloadFileThread ran
            // out of URLs. It is reported as IO_ERROR, which also deletes the record and the
            // partial file.
            downloadedFile = downloadFile();
            if (downloadedFile == null) {
                logger.i("download file is null IO_ERROR");
                dealWithException(new UpgradeException(DownloadStatus.IO_ERROR));
                return;
            }

        } catch (UpgradeException e) {
            // Thrown statuses, including PAUSED_BY_USER after a cancel, all go through the same
            // handler, so no MD5 or merge step runs for them.
            dealWithException(e);
            return;
        }
        // 如果是增量升级
        logger.i("download file path :" + downloadedFile.getAbsolutePath());
        // Any path containing ".patch" is treated as a delta package. Its own MD5 is checked
        // first, then it is merged into an installed APK, and the merged result is checked against
        // the full-package MD5.
        if (downloadedFile.getAbsolutePath().contains(".patch")) {
            try {
                // 判断下载的增量包md5值是否正确
                if (checkFileMD5(downloadedFile, upgradeInfo.getPatchmd5())) {
                    // 正确，我们进入merge步骤
                    // old apk file path
                    String sourcePath;
                    // packageType 0 patches the running application's own APK and names the result
                    // .apk. packageType 1 patches another installed package and names the result
                    // .papk.
                    int packageType = 0;
                    if (upgradeInfo.getId().equals("dummyId")) {
                        // ID等于dummyId时使用当前应用的安装包作为old apk
                        sourcePath = ContextProvider.getApplicationContext().getPackageResourcePath();
                    } else {
                        packageType = 1;
                        // Without a package name there is no old APK to merge against. If the
                        // named package is not installed, getApplicationInfo throws
                        // NameNotFoundException, which the catch below turns into
                        // COMPLETED_PATCH_MERGE_ERROR.
                        if (upgradeInfo.getPckName() == null) {
                            logger.i("patch: packageName  is null");
                            dealWithException(new UpgradeException(
                                    DownloadStatus.COMPLETED_PATCH_MERGE_ERROR));
                            return;
                        }
                        // 通过包名获取到old apk的地址
                        sourcePath = ContextProvider.getApplicationContext().getPackageManager()
                                .getApplicationInfo(upgradeInfo.getPckName(), 0)
                                .sourceDir;
                    }
                    // The old APK path is checked for null before it is handed to the native
                    // patcher.
                    if (sourcePath == null) {
                        logger.i("patch: old apk path is null");
                        dealWithException(new UpgradeException(
                                DownloadStatus.COMPLETED_PATCH_MERGE_ERROR));
                    } else {
                        // 拼出新的apk在磁盘上存储的路径以及文件名
                        String packagePath = downloadedFile.getAbsolutePath();
                        // The result keeps everything up to and including the dot before "patch"
                        // and then appends the suffix. For example, /d/app.patch becomes
                        // /d/app.apk for the own app, or /d/app.papk for another package.
                        String resultPath = packagePath.substring(0,
                                packagePath.lastIndexOf(".patch") + 1) +
                                (packageType == 1 ? "papk" : "apk");
                        // Merge old apk and patch
                        // sourcePath: old apk file path; patch: downloadedFile; resultPath: new apk
                        int mergeResult = HPatch.patch(sourcePath,
                                downloadedFile.getAbsolutePath(), resultPath, 0);
                        logger.i("patch merge file  source path  :"
                                + sourcePath + "， resultPath:" + resultPath + "; mergeResult:" + mergeResult);
                        // HPatch.patch returns 0 on success; any other value is treated as a merge
                        // failure without looking at the output file.
                        if (mergeResult != 0) {
                            dealWithException(new UpgradeException(
                                    DownloadStatus.COMPLETED_PATCH_MERGE_ERROR));
                        } else {
                            // 检查合并之后生成的apk的md5值是否正确
                            if (checkFileMD5(new File(resultPath), upgradeInfo.getMd5())) {

                                // 等于的话，就代表升级包已经下载完毕
                                // 更新数据库中的下载记录
                                DownloadRecord record = recordManager
                                        .getRecord(upgradeInfo.getId());
                                // The record's local path is pointed at the merged APK rather than
                                // the patch, and its status is set to COMPLETED at the stored
                                // total size. A missing record is only logged, and success is
                                // still reported.
                                if (record == null) {
                                    logger.w("Patch download record is null when upgrade package downloaded successfully!");
                                } else {
                                    record.setLocalPath(resultPath);
                                    // 更新下载记录（就是下载，成功，失败，网络断开了，手动点击了暂停之类的状态给更新一下）
                                    recordManager.updateRecord(record, record.getTotalSize(), DownloadStatus.COMPLETED.name());
                                }
                                logger.i("Patch down and merge success!");

                                // 全做完了，通知一声
                                ReportUtil.reportMerge(mergeResult != 0 ? 1 : 0, mergeResult, "", upgradeInfo);
                                // mergeResult is 0 on this branch, so reportMerge receives 0 as
                                // its first argument. Result code 1 is what notifyDownloadOver
                                // treats as success.
                                notifyDownloadOver(1, upgradeInfo);
                            } else {
                                // When the merged APK's MD5 does not match, the failure is
                                // reported and the patch file is removed. dealWithException then
                                // also deletes the record and the file at the parameters' path.
                                ReportUtil.reportMerge(1, mergeResult, String.valueOf(DownloadStatus.COMPLETED_PATCH_MERGE_MD5_ERROR), upgradeInfo);
                                FileUtils.deleteFile(downloadedFile);
                                dealWithException(new UpgradeException(
                                        DownloadStatus.COMPLETED_PATCH_MERGE_MD5_ERROR));
                            }
                        }
                    }
                } else {
                    // A patch whose own MD5 is wrong never reaches the merge step.
                    dealWithException(new UpgradeException(
                            DownloadStatus.COMPLETED_PATCH_MD5_ERROR));
                }
            } catch (Exception e) {
                // Any exception from the package lookup, the merge or the hashing ends as
                // COMPLETED_PATCH_MERGE_ERROR, which deletes the record and the file.
                logger.e("patch handle error msg:" + e.getStackTrace());
                dealWithException(new UpgradeException(
                        DownloadStatus.COMPLETED_PATCH_MERGE_ERROR));
            }
        } else if (checkFileMD5(downloadedFile, upgradeInfo.getMd5())) {
            // Download success when download size equals the size of server file and MD5 check passed
            DownloadRecord record = recordManager.getRecord(upgradeInfo
                    .getId());
            // For a full package, a matching MD5 is the only success test. The record is marked
            // COMPLETED at its stored total size, and the listener gets result code 1.
            if (record == null) {
                logger.w("Download record is null when upgrade package downloaded successfully!");
            } else {
                recordManager.updateRecord(record, record.getTotalSize(), DownloadStatus.COMPLETED.name());
            }
            notifyDownloadOver(1, upgradeInfo);
            // record may be null here; string concatenation then prints "null" rather than
            // failing.
            logger.i(DownloadStatus.COMPLETED + " : " + record);
        } else {
            // A full package with the wrong MD5 maps to result code 9, and it is deleted along
            // with its record.
            dealWithException(new UpgradeException(
                    DownloadStatus.COMPLETED_MD5_ERROR));
        }
    }

    /**
     * Sets the volatile flag that the write loop in writeNetworkStreamToFile2() checks before each
     * read. The loop exits at its next check, after the current chunk has been written.
     */
    void cancel() {
        mIsDownloadCancelled = true;
    }

    boolean isDownloadCancelled() {
        return mIsDownloadCancelled;
    }

    /**
     * Statuses in the first group delete both the download record and the file at the parameters'
     * path, so a later attempt starts from zero. NETWORK_ABSENT and PAUSED_BY_USER keep both,
     * because writeNetworkStreamToFile2() has already saved the downloaded size in the record.
     * Unlisted statuses, such as NO_RECORD_ERROR, touch neither.
     */
    private void dealWithException(@NonNull UpgradeException e) {
        logger.i("deal exception, e: " + e);
        UpgradeInfo upgradeInfo = mDownloadParameters.getUpgradeInfo();
        DownloadStatus downloadStatus = e.getState();

        switch (downloadStatus) {
            case NETWORK_ABSENT:
                break;
            case IO_ERROR:
            case SPACE_NOT_ENOUGH:
            case SDCARD_NOT_MOUNTED:
            case URL_INVALID:
            case SERVER_FILE_SIZE_ERROR:
            case COMPLETED_MD5_ERROR:
            case COMPLETED_PATCH_MD5_ERROR:
            case COMPLETED_PATCH_MERGE_ERROR:
            case COMPLETED_PATCH_MERGE_MD5_ERROR:
                recordManager.deleteRecord(upgradeInfo.getId());
                FileUtils.deleteFile(mDownloadParameters.getFilePath());
                break;
            case PAUSED_BY_USER:
                break;
        }

        // The listener and the reports see only this numeric code, not the status itself.
        int resultCode = translateResultCode(downloadStatus);
        logger.i("notifyDownloadStatusChange, resultCode: " + resultCode);
        notifyDownloadOver(resultCode, upgradeInfo);
        logger.i(downloadStatus + " : " + upgradeInfo);
    }

    /**
     * Several statuses share a code: NETWORK_ABSENT and SERVER_FILE_SIZE_ERROR both give 2, and
     * COMPLETED_PATCH_MD5_ERROR and SDCARD_NOT_MOUNTED both give 12. Any unlisted status,
     * including NO_RECORD_ERROR, gives 10.
     */
    private int translateResultCode(@NonNull DownloadStatus downloadStatus) {
        switch (downloadStatus) {
            case PAUSED_BY_USER:
                return 7;
            case NETWORK_ABSENT:
            case SERVER_FILE_SIZE_ERROR:
                return 2;
            case SPACE_NOT_ENOUGH:
                return 3;
            case IO_ERROR:
                return 4;
            case URL_INVALID:
                return 5;
            case COMPLETED_MD5_ERROR:
                return 9;
            case COMPLETED_PATCH_MERGE_ERROR:
                return 11;
            case COMPLETED_PATCH_MERGE_MD5_ERROR:
                return 13;
            case COMPLETED_PATCH_MD5_ERROR:
            case SDCARD_NOT_MOUNTED:
                return 12;
            default:
                return 10;
        }
    }

    /**
     * Only codes 2, 3, 4, 5 and 12 are reported as download errors. Pause (7) and the MD5 and
     * merge codes still reach onDownloadError, but notifyDownloadOver does not report them.
     */
    private boolean isDownLoadError(int resultCode) {
        switch (resultCode) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 12:
                return true;
            default:
                return false;
        }
    }

    // 检查md5值是否正确
    private boolean checkFileMD5(@NonNull File file, @NonNull String targetMD5) {
        // The comparison ignores case, so an uppercase expected hash matches a lowercase computed
        // one. On a mismatch, both hashes and the file length are logged.
        String downloadFileMD5 = MD5Util.getFileMD5(file);
        if (downloadFileMD5.equalsIgnoreCase(targetMD5)) {
            return true;
        } else {
            logger.i("check the downloaded file md5: " + downloadFileMD5 + " and expected md5: " + targetMD5);
            logger.i("downloaded file size is : " + file.length());
            return false;
        }
    }

    /**
     * Replaces the URL in the shared parameters, where writeNetworkStreamToFile2() reads it. It
     * must therefore be called before each download attempt.
     */
    protected final void setUrl(String url) {
        mDownloadParameters.setUrl(url);
    }

    /**
     * 下载文件
     */
    @Nullable
    protected abstract File downloadFile() throws UpgradeException;

    /**
     * @return 下载文件
     * @throws UpgradeException
     */
    @NonNull
    protected File writeNetworkStreamToFile2() throws UpgradeException {
        // Streams the package into the file at the parameters' path, starting at the parameters'
        // downloaded size. The method returns the file only when the stream ends; a cancel or an
        // error leaves by UpgradeException.
        int len = 0;
        // 获取已经下载的文件长度
        long downloadedSize = mDownloadParameters.getDownloadedSize();
        // 已下载的内容 + 剩余等待下载的长度
        long totalSize = 0;
        // seek为false时是从头开始下载的，为true时是从上次断点的位置开始下载
        boolean seek = false;
        // 存放下载内容的文件
        File localFile = null;
        InputStream in = null;
        // 刚开始的时候是写新文件
        FileOutputStream fos = null;
        // 断点的时候是写已存在的文件
        RandomAccessFile raf = null;

        // 获取下载接口
        IUpgradePackageProvider packageProvider = mDownloadParameters.getPackageProvider();
        // A missing provider throws an unchecked exception, which neither DownloadFileThread nor
        // run() catches.
        if (packageProvider == null) {
            throw new NullPointerException("mServerPackageFileProvider SHOULD NOT be null when enter 'writeNetworkStreamToFile()'");
        }
        // UpgradeInfo中id
        String id = mDownloadParameters.getUpgradeInfo().getId();
        // 获取下载记录
        DownloadRecord downloadRecord = recordManager.getRecord(id);
        // Progress and the total size are saved in this record, so no download starts without one.
        // NO_RECORD_ERROR maps to code 10 and deletes nothing.
        if (downloadRecord == null) {
            throw new UpgradeException(DownloadStatus.NO_RECORD_ERROR);
        }

        int fetchedContentLength;
        try {
            // The downloaded size is sent as the start offset, together with the host taken from
            // the package URL. The content length returned is then added to that offset to get the
            // total.
            packageProvider.fetchPackageFile(mDownloadParameters.getUrl(), mDownloadParameters.getDownloadedSize(), getHostHeader(mDownloadParameters));
            fetchedContentLength = packageProvider.getContentLength();
            in = packageProvider.getInputStream();
            if (in == null) {
                logger.i("writeNetworkStreamToFile: file input stream null IO_ERROR");
                throw new UpgradeException(DownloadStatus.IO_ERROR);
            }
            String state = Environment.getExternalStorageState();

            // External storage must be mounted before anything is written.
            if (!Environment.MEDIA_MOUNTED.equals(state)) {
                throw new UpgradeException(DownloadStatus.SDCARD_NOT_MOUNTED);
            }

            // 判断外部存储上是否有足够的存储空间
            if (SDUtils.getSDFreeSize() - (fetchedContentLength / 1024 / 1024) < 100) {
                // The remaining length is turned into whole megabytes by integer division, so
                // 52,428,800 bytes counts as 50. The download throws when SDUtils.getSDFreeSize()
                // minus that figure is below 100.
                throw new UpgradeException(DownloadStatus.SPACE_NOT_ENOUGH);
            }

            // For example, 1,000 bytes already on disk plus a content length of 9,000 gives a
            // total of 10,000. A total of zero or less is treated as a bad server size.
            totalSize = fetchedContentLength + downloadedSize;

            if (totalSize <= 0) {
                throw new UpgradeException(DownloadStatus.SERVER_FILE_SIZE_ERROR);
            }

            // The total is stored before any writing, so run() can later mark COMPLETED using
            // record.getTotalSize().
            downloadRecord.setTotalSize(totalSize);
            recordManager.putRecord(downloadRecord);

            com.letv.sdk.upgrade.utils.FileUtils.makeFilePath(mDownloadParameters.getFilePath());
            localFile = new File(mDownloadParameters.getFilePath());
            // A fresh download deletes and recreates any leftover file before writing from the
            // start.
            if (downloadedSize == 0 && localFile.exists()) {
                localFile.delete();
                localFile.createNewFile();
            }

            // A resume opens the file in "rwd" mode, where each write reaches storage
            // synchronously, and seeks to the saved offset. A fresh download uses a plain
            // FileOutputStream instead.
            seek = downloadedSize == 0 ? false : true;
            if (seek) {
                raf = new RandomAccessFile(localFile, "rwd");
                raf.seek(downloadedSize);
            } else {
                fos = new FileOutputStream(localFile);
            }
            // Bytes are read in chunks of up to 400 KB. Each chunk written posts a progress
            // callback with the running size and the total.
            byte[] buffer = new byte[1024 * 400];
            while (!isDownloadCancelled()) {
                len = in.read(buffer);
                if (len == -1)
                    break;

                if (seek) {
                    raf.write(buffer, 0, len);
                } else {
                    fos.write(buffer, 0, len);
                }
                downloadedSize += len;
                // 上报下载进度
                notifyProgressChanged(downloadedSize, totalSize);
            }
            // On cancel, the record keeps the bytes written so far with status PAUSED_BY_USER. The
            // exception is rethrown unchanged by DownloadFileThread.
            if (isDownloadCancelled()) {
                logger.d("Download is canceled, already downloaded(bytes): " + downloadedSize);
                recordManager.updateRecord(downloadRecord, downloadedSize, DownloadStatus.PAUSED_BY_USER.name());
                throw new UpgradeException(DownloadStatus.PAUSED_BY_USER);
            }

        } catch (FileNotFoundException e) {
            // FileNotFoundException is caught before IOException because it is a subclass of it.
            // It maps to IO_ERROR, which makes dealWithException delete the record and the file.
            ThrowableExtension.printStackTrace(e);
            logger.i("FileNotFoundException : IO_ERROR");
            throw new UpgradeException(DownloadStatus.IO_ERROR);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            logger.i("NetIOException: " + e.getMessage());
            // Other I/O errors keep the partial file. The record is updated with the bytes written
            // so far and NETWORK_ABSENT, a status that dealWithException leaves in place.
            recordManager.updateRecord(downloadRecord, downloadedSize, DownloadStatus.NETWORK_ABSENT.name());
            throw new UpgradeException(DownloadStatus.NETWORK_ABSENT);
        } finally {
            // Each stream is closed in its own try, so a failure closing one does not stop the
            // others from closing; close errors are ignored.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }

            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }

            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException e) {
            }
        }

        // Reached only when the stream has ended without a cancel or an error.
        return localFile;
    }

    /**
     * Takes the host from the patch URL when the target path ends in .patch, otherwise from the
     * full-package URL. A malformed URL is logged, and an empty host is passed on.
     */
    private String getHostHeader(DownloadParameters p) {
        logger.i("getHostHeader ==> " + p.getFilePath());
        String str = p.getFilePath().endsWith(".patch") ? p.getUpgradeInfo().getPatchUrl() : p.getUpgradeInfo().getVersionUrl();
        String host = "";
        try {
            URL mUrl = new URL(str);
            logger.i("getHostHeader ==>" + mUrl.getHost());
            host = mUrl.getHost();
        } catch (MalformedURLException e) {
            logger.e("getHostHeader error!");
        }
        return host;
    }

    /**
     * 下载结束后，通知调用者
     */
    protected void notifyDownloadOver(int mDownloadState, UpgradeInfo upgradeInfo) {
        // The callback runs on the main thread through the shared static handler. listener is read
        // again inside the task because the field is not final.
        if (listener != null) {
            mUiThreadHandler.post(new Runnable() {

                @Override
                public void run() {
                    logger.i("downloadOver mDownloadState = " + mDownloadState);
                    if (listener != null) {
                        // isPatch tests endsWith(".patch") on the parameters' path. The flag
                        // chooses which MD5 goes into the report.
                        boolean isPatch = mDownloadParameters.getFilePath().endsWith(".patch") ? true
                                : false;
                        String md5 = isPatch ? upgradeInfo.getPatchmd5() : upgradeInfo.getMd5();
                        if (mDownloadState == 1) {
                            ReportUtil.reportDownload(0, mDownloadState, isPatch ? 1 : 0, md5, upgradeInfo);
                            listener.onDownloadSuccess(upgradeInfo);
                        } else {
                            if (isDownLoadError(mDownloadState))
                                ReportUtil.reportDownload(1, mDownloadState, isPatch ? 1 : 0, md5, upgradeInfo);
                            listener.onDownloadError(mDownloadState, upgradeInfo);
                        }
                    }
                }
            });
        }
    }

    /**
     * Called once per chunk from the download thread. Each call posts its own main-thread task, so
     * updates arrive in order but later than the write.
     */
    protected void notifyProgressChanged(final long downloadedSize, final long totalSize) {
        if (listener != null) {
            mUiThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onProgressChanged(downloadedSize, totalSize);
                    }
                }
            });
        }
    }

    /**
     * DownloadFileThread posts this when it moves on to a later URL in its list.
     */
    protected void notifyUrlChanged(final String url) {
        if (listener != null) {
            mUiThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onURLChanged(url);
                    }
                }
            });
        }
    }
}
