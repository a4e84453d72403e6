package letv.desktop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class DesktopManagerTest {

    @Test
    public void enabledDesktopTagsComeFromTheDesktopServiceAndAFailedCallGivesNull() {
        // One-slot array so the lambda sees a later change; null makes the service throw.
        final String[][] tags = {{"home", "kids"}};
        // the desktop service answers its enabled tags, and fails once there are none
        IDesktopManager service = (IDesktopManager) Proxy.newProxyInstance(IDesktopManager.class.getClassLoader(),
                new Class[]{IDesktopManager.class}, (proxy, method, args) -> {
                    if (tags[0] == null) {
                        throw new RemoteException("desktop service died");
                    }
                    return method.getName().equals("getEnabledTags") ? tags[0] : null;
                });
        ShadowServiceManager.addBinderService("desktop_manager", IDesktopManager.class, service);

        assertArrayEquals(new String[]{"home", "kids"}, DesktopManager.getInstance().getEnabledDesktopTags());
        tags[0] = null;
        // The RemoteException does not escape; getEnabledDesktopTags gives null instead.
        assertNull(DesktopManager.getInstance().getEnabledDesktopTags());
    }
}
