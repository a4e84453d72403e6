/*
 * Downloads a file from a URL into the FileUtil cache directory and reports the result through two
 * listeners. connect(url, label) starts one DownloadTaskRunner task. A failure increments an
 * instance-wide counter and hands the label to the error listener. Once five failures have been
 * counted, the platform report gets a warning instead. A successful download with a true result
 * resets the counter and passes the stored time node to the success listener.
 */
package cn.com.zalrivik.norvarex.presenter;

import android.content.Context;
import android.support.annotation.Nullable;

import cn.com.norvarex.Platform;
import cn.com.norvarex.common.download.DownloadTask;
import cn.com.norvarex.common.download.DownloadTaskRunner;
import cn.com.norvarex.common.download.SingleDownloadListener;
import cn.com.norvarex.common.report.Report;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.LoadErrorListener;
import cn.com.zalrivik.norvarex.listener.LoadSuccessListener;
import cn.com.zalrivik.norvarex.model.ILocationModel;
import cn.com.zalrivik.norvarex.utils.FileUtil;

public class RetryDownFrameworkPresenter extends NetworkPresenter {

    /**
     * Either the platform passed in directly or the static LocationPresenter platform, depending
     * on the constructor used.
     */
    private Platform mPlatform = null;

    /**
     * Counts failures across every download this instance starts and returns to 0 only after a
     * success.
     */
    private int retryCount = 0;    //重试次数记录 默认为0

    /**
     * Set only by the ILocationModel constructor, so instances built with a Platform never call
     * mListener on success.
     */
    private TimeNode mTimeNode;
    private LoadSuccessListener<Object> mListener;
    private LoadErrorListener<String> mErrorListener;

    public RetryDownFrameworkPresenter(Context context, Platform platFrom) {
        super(context, platFrom);
        this.mPlatform = platFrom;
    }

    public RetryDownFrameworkPresenter(Context context, ILocationModel location, TimeNode timeNode) {
        super(context, location);
        this.mPlatform = LocationPresenter.mPlatFrom;
        this.mTimeNode = timeNode;
    }

    @Override
    public void connect(String url, String hotLabels) {
        super.connect(url, hotLabels);
        downFramework(url, hotLabels);
    }

    private void downFramework(final String url, final String hotLabel) {
        final String path = FileUtil.getCachePath(context);

        DownloadTaskRunner runner = new DownloadTaskRunner(mPlatform);
        runner.startTask(new DownloadTask(context, url, path), new SingleDownloadListener<DownloadTask, Boolean>() {
            @Override
            public void onTaskStart(DownloadTask task) {

            }

            @Override
            public void onTaskProgress(DownloadTask task, int process) {

            }

            @Override
            public boolean isFinishing() {
                return false;
            }

            @Override
            public void onTaskFailed(DownloadTask task, @Nullable Throwable throwable) {
                retryCount++;
                // Failures 1 through 4 go to the error listener with the label. Failure 5 and
                // every later one go only to the platform report.
                if (retryCount < 5) {
                    final LoadErrorListener listener = RetryDownFrameworkPresenter.this.mErrorListener;
                    if (listener != null) {
                        listener.loadError(hotLabel);
                    }
                } else {
                    // Falls back to the static platform when this instance was built with a null
                    // Platform.
                    final Platform platform = mPlatform != null ? mPlatform : LocationPresenter.mPlatFrom;
                    platform.getReport().report(Report.ReportLevel.w, getClass().getName(),
                            "[data error] , cause by : framework download error 5 times, and hotLabel is miss");
                }
            }

            @Override
            public void onTaskSuccess(DownloadTask task, Boolean aBoolean) {
                final LoadSuccessListener listener = RetryDownFrameworkPresenter.this.mListener;
                // Calls the listener only for a non-null true result. The counter is reset even
                // when the result is false or null.
                if (listener != null && aBoolean != null && aBoolean && mTimeNode != null) {
                    listener.loadSuccess(mTimeNode);
                }
                retryCount = 0;
            }
        });
    }

    public void setSuccessListener(LoadSuccessListener<Object> successListener) {
        this.mListener = successListener;
    }

    public void setOnErrorListener(LoadErrorListener<String> errorListener) {
        this.mErrorListener = errorListener;
    }
}
