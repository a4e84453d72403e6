/*
 * Startup setup that wires Glide to the shared OkHttp client and clears in-progress download
 * records. It then picks a platform from the video type and, off the main path, copies bundled
 * framework assets into the cache when the stored version differs from the server version. After
 * that copy step it asks the update presenter for a newer version list, at most about every eight
 * hours, and hands a successful response to DownloadFrameWork. The success time is stored only
 * after a response arrives, so a failed fetch is tried again on the next launch.
 */
package cn.com.zalrivik.pub;

import android.content.Context;
import android.text.TextUtils;

import cn.com.norvarex.Platform;
import cn.com.norvarex.PlatformInfo;
import cn.com.norvarex.common.download.DownloadDbHelper;
import cn.com.norvarex.common.http.OkhttpClientUtil;
import cn.com.norvarex.common.utils.NorvarexAsyncTaskUtil;
import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.zalrivik.norvarex.listener.LoadSuccessListener;
import cn.com.zalrivik.norvarex.presenter.FrameworkUpdatePresenter;
import cn.com.zalrivik.norvarex.url.UrlConfig;
import cn.com.zalrivik.norvarex.utils.FileHelper;
import cn.com.zalrivik.norvarex.utils.FileUtil;
import cn.com.zalrivik.norvarex.utils.PreferenceUtils;
import cn.com.zalrivik.norvarex.utils.TimeUitl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

public class VideoPlus {

    /**
     * Compares the stored version, defaulting to "0.0.1", with the server version. When they
     * differ, it stores the server version right away and returns true. Because the write comes
     * before the copy, a copy that throws is not repeated on later launches while the server
     * version stays the same.
     */
    private static boolean isNeedCopy(Context context) {
        if (TextUtils.equals(PreferenceUtils.getStringVersion(context, "0.0" +
                ".1"), UrlConfig.getServerVersion())) {
            return false;
        } else {
            PreferenceUtils.putStringVersion(context, UrlConfig.getServerVersion
                    ());
            return true;
        }
    }

    /**
     * Hour count passed to TimeUitl.isHoursDifference; the last success time defaults to 0 when
     * none was stored yet.
     */
    private static final int TIME_INTERVAL_NEWEST = 8;
    private static final String TIME_SUCCESS_NEWEST = "time_success_newest";

    private static boolean isNeedNewest(Context context) {
        return TimeUitl.isHoursDifference(PreferenceUtils.getVoteLong(context,
                TIME_SUCCESS_NEWEST,
                0L), System
                .currentTimeMillis(), TIME_INTERVAL_NEWEST);
    }

    private static final String INIT_DOWNLOAD = "init_download_node";
    private static final String ASSETS_FILE_NAME_OTT = "ottstructor";
    private static final String ASSETS_FILE_NAME = "framework";


    /**
     * Application下载框架
     *
     * @param context   上下文对象
     * @param videoType 视频类型
     */
    public static void appCreate(final Context context, VideoType videoType) {
        // Glide is set up only once per process; later calls reuse the existing instance.
        if (!Glide.isSetup()) {
            Glide.setup(new GlideBuilder(context));
        }
        OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(OkhttpClientUtil.getClient(context));
        // Routes GlideUrl image loads through the same OkHttp client the rest of the code gets
        // from OkhttpClientUtil.
        Glide.get(context).register(GlideUrl.class, InputStream.class, factory);
        DownloadDbHelper helper = new DownloadDbHelper(context);
        // Runs before any new download is queued below.
        helper.deleteDownloadingInfo();
        final Platform defaultPlatform;
        // BOTH is treated like VIDEOOS. LIVEOS and any other value leave the platform null, so
        // startup stops after the Glide and database steps.
        switch (videoType) {
            case VIDEOOS:
            case BOTH:
                defaultPlatform = Platform.defaultPlatform(new PlatformInfo.Builder()
                        .setApplicationContext(context).setBuId("videoos").builder());
                break;
            case OTT:
                defaultPlatform = Platform.defaultPlatform(new PlatformInfo.Builder()
                        .setApplicationContext(context).setBuId("ott").builder());
                break;
            case LIVEOS:
            default:
                defaultPlatform = null;
        }
        if (defaultPlatform != null) {
            final Platform finalDefaultPlatform = defaultPlatform;
            NorvarexAsyncTaskUtil.doAsyncTask(INIT_DOWNLOAD, new NorvarexAsyncTaskUtil.IDoAsyncTask<Void, Void>() {
                @Override
                public Void doAsyncTask(Void... params) throws Exception {
                    if (isNeedCopy(context)) {
                        // The business id chooses the bundled folder: "videoos" copies
                        // "framework", "ott" copies "ottstructor", both into FileUtil's cache
                        // path.
                        if (TextUtils.equals("videoos", finalDefaultPlatform.getPlatformInfo().getBuId())) {
                            FileHelper.copyFolderFromAssets(context, ASSETS_FILE_NAME, FileUtil
                                    .getCachePath(context));
                        } else if (TextUtils.equals("ott", finalDefaultPlatform.getPlatformInfo().getBuId())) {
                            FileHelper.copyFolderFromAssets(context, ASSETS_FILE_NAME_OTT, FileUtil
                                    .getCachePath(context));
                        }
                    }
                    return null;
                }
            }, new NorvarexAsyncTaskUtil.IAsyncCallback<Void>() {
                @Override
                public void onPreExecute() {

                }

                @Override
                public void onPostExecute(Void result) {
                    // Runs after the asset copy, so any update download starts only once the
                    // bundled files are in place.
                    if (isNeedNewest(context)) {
                        FrameworkUpdatePresenter presenter = new FrameworkUpdatePresenter(context,
                                finalDefaultPlatform);
                        presenter.connect();
                        presenter.setOnSuccessListener(new LoadSuccessListener<String>() {
                            @Override
                            public void loadSuccess(String resultData) {
                                // The time is recorded only on success, which keeps the eight-hour
                                // wait from starting after a failed request.
                                PreferenceUtils.putVote(context, TIME_SUCCESS_NEWEST, System.currentTimeMillis());
                                // The constructor parses the response and starts the downloads
                                // itself; the instance is not kept.
                                new DownloadFrameWork(context, finalDefaultPlatform, resultData);
                            }
                        });
                    }
                }

                @Override
                public void onCancelled() {
                    NorvarexLog.e("cancel");
                }

                @Override
                public void onException(Exception e) {

                }
            });
        }
    }

    /**
     * Chooses which platform appCreate builds; LIVEOS gets none.
     */
    public enum VideoType {
        LIVEOS, VIDEOOS, OTT, BOTH
    }
}
