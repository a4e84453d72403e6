package com.letv.tv.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.letv.core.utils.ContextProvider;
import com.letv.tv.aidl.service.CdeAidlService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The CDE service as another app binds it: only the app's own packages get play addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class CdeAidlServiceTest {

    /**
     * The only running process has this package and the test's own pid. An in-process call comes
     * from that pid, so the service sees the caller as this package.
     */
    private ICdeBinder bindAs(String callerPackage) {
        Context app = RuntimeEnvironment.getApplication();
        ContextProvider.init(RuntimeEnvironment.getApplication());
        ActivityManager.RunningAppProcessInfo caller = new ActivityManager.RunningAppProcessInfo(callerPackage, Process.myPid(), new String[]{callerPackage});
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(caller));
        // A new service for each bind, so it sees the process list set just before.
        CdeAidlService service = Robolectric.buildService(CdeAidlService.class).create().get();
        return ICdeBinder.Stub.asInterface(service.onBind(new Intent()));
    }

    @Test
    public void theAppsOwnPackagesGetTheLinkShellAddressOthersNothing() throws Exception {
        // The app's own package gets the URL back unchanged. Any other package gets null.
        assertEquals("http://v.example/a.m3u8", bindAs("com.letv.tv.lechild").getLinkShellUrl("http://v.example/a.m3u8"));
        assertNull(bindAs("com.other.app").getLinkShellUrl("http://v.example/a.m3u8"));
    }
}
