package com.letv.tv.appstore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;

import com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface;
import com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener;
import com.letv.core.utils.ContextProvider;
import com.letv.tvos.downloadprovider.DownloadAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStoreInstallerTest {

    /**
     * The device's app store: installing a package reports its start and one progress step; asking for a
     * package's info fails.
     */
    private static final class StoreService extends AppStoreDownloadInterface.Stub {
        OnDownloadListener listener;

        public long setOnDownloadListener(OnDownloadListener l) {
            listener = l;
            return 1;
        }

        public void installApp(String packageName) throws RemoteException {
            listener.onDownloadStart(packageName);
            DownloadAppInfo info = new DownloadAppInfo();
            info.packageName = packageName;
            info.totalBytes = 1000;
            info.downloadedBytes = 250;
            listener.onDownloadRunning(info);
        }

        public void cancelDownload(long downloadId) {
        }

        public void cancelDownloadListener(long listenerId) {
        }

        public void getAppInfo(String packageName) throws RemoteException {
            listener.onGetAppInfoFailure(null);
        }

        public int getAppStatus(String packageName) {
            return 0;
        }

        public void pauseDownload(long downloadId) {
        }

        public void pauseDownloadForPkg(String packageName) {
        }

        public void resumeDownload(long downloadId) {
        }

        public void resumeDownloadForPkg(String packageName) {
        }

        public void updateApp(String packageName, int updateType) {
        }
    }

    private static AppStoreDownloadImpl recorder(final List<String> events) {
        return new AppStoreDownloadImpl() {
            public void onServiceConnect() {
                events.add("connected");
            }

            public void onServiceConnectFailed() {
                events.add("failed");
            }

            public boolean onDownloadStart(String packageName) {
                events.add("start " + packageName);
                return false;
            }

            public boolean onDownloadprogress(double progress) {
                events.add("progress " + progress);
                return false;
            }

            public boolean onGetAppInfoSuccess(DownloadAppInfo info) {
                events.add("info");
                return false;
            }

            public boolean onGetAppInfoFailure(DownloadAppInfo info) {
                events.add("no info");
                return false;
            }
        };
    }

    @Test
    public void installGoesThroughTheDeviceAppStore() {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        // a device on the blacklist has no app store service
        List<String> blocked = new ArrayList<>();
        ShadowBuild.setModel("U4C");
        AppStoreInstaller refused = new AppStoreInstaller("com.example.blocked", 0L, recorder(blocked));
        assertEquals(Arrays.asList("failed"), blocked);
        refused.destory();

        ShadowBuild.setModel("X60");
        Intent service = new Intent("com.letv.tvos.appstore.AppStoreDownloadInterface").setPackage("com.letv.tvos.appstore");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service,
                new ComponentName("com.letv.tvos.appstore", "AppStoreService"), new StoreService());
        List<String> events = new ArrayList<>();
        AppStoreInstaller installer = new AppStoreInstaller("com.example.game", 0L, recorder(events));
        shadowOf(Looper.getMainLooper()).idle();
        installer.startDownload();
        assertEquals(Arrays.asList("connected", "start com.example.game", "progress 25.0"), events);
        installer.getPackageInfo();
        assertEquals("no info", events.get(events.size() - 1));
    }
}
