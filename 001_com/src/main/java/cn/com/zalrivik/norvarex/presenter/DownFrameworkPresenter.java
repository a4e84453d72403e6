/*
 * Downloads a framework file from a URL into the app cache directory under the given name. When
 * the download ends with a true result, it reports that name to the success listener. A failed
 * task is restarted with the same listener until the failure count reaches five. cancel stops the
 * download runner as well as the base request.
 */
package cn.com.zalrivik.norvarex.presenter;

import android.content.Context;
import android.support.annotation.Nullable;

import cn.com.norvarex.Platform;
import cn.com.norvarex.common.download.DownloadTask;
import cn.com.norvarex.common.download.DownloadTaskRunner;
import cn.com.norvarex.common.download.SingleDownloadListener;
import cn.com.zalrivik.norvarex.helper.DownloadSuccessHelper;
import cn.com.zalrivik.norvarex.model.ILocationModel;
import cn.com.zalrivik.norvarex.utils.FileUtil;

public class DownFrameworkPresenter extends NetworkPresenter {

    private Platform mPlatform = null;
    private DownloadTaskRunner mDownloadRunner;
    /**
     * Counts failures for the whole presenter and is never reset, so every download this presenter
     * starts draws on the same retries.
     */
    private int count = 0;

    public DownFrameworkPresenter(Context context, Platform platform) {
        super(context, platform);
        mPlatform = platform;
        mDownloadRunner = new DownloadTaskRunner(mPlatform);
    }

    public DownFrameworkPresenter(Context context, ILocationModel locationModel) {
        super(context, locationModel);
        // This constructor takes the platform from LocationPresenter's shared field as it stands
        // at construction.
        mPlatform = LocationPresenter.mPlatFrom;
        mDownloadRunner = new DownloadTaskRunner(mPlatform);
    }

    @Override
    public void connect(String url, String framePath) {
        super.connect(url,framePath);
        downFramework(url,framePath);
    }

    private void downFramework(final String url, final String fileName) {
        final String filePath = FileUtil.getCachePath(context) + fileName;
        mDownloadRunner.startTask(new DownloadTask(context, url, filePath, true), new SingleDownloadListener<DownloadTask, Boolean>() {
            @Override
            public void onTaskStart(DownloadTask task) {

            }

            @Override
            public boolean isFinishing() {
                return false;
            }

            @Override
            public void onTaskProgress(DownloadTask task, int currentProgress) {

            }

            @Override
            public void onTaskFailed(DownloadTask task, @Nullable Throwable throwable) {
                count++;
                // Example: the first failure makes count 1 and starts a retry, while the fifth
                // makes it 5 and stops, so one download gets at most five attempts in all.
                if(count<5){
                    mDownloadRunner.startTask(task, this);
                }
            }

            @Override
            public void onTaskSuccess(DownloadTask task, Boolean aBoolean) {
                if (successListener != null && aBoolean != null && aBoolean) {
                    // The listener gets the bare fileName, not the cache path the file was saved
                    // under.
                    successListener.loadSuccess(fileName);
                    DownloadSuccessHelper.downloadSuccess(context,url);
                }
            }
        });
    }

    @Override
    public void cancel() {
        super.cancel();
        mDownloadRunner.cancel();
    }
}
