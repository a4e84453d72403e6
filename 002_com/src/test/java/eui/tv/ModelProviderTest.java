package eui.tv;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.letv.baseservice.aidl.IThirdTvManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class ModelProviderTest {

    /** The boot ad manager's system property table. */
    public static class SystemPropProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns come from the caller's projection; each row holds three values, so the
            // projection must have three columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, "getDeviceName", "Living room"});
            cursor.addRow(new Object[]{2, "getModel", "X4-55"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void otherDevicesTakeTheModelFromTheTvServiceThenThePropertyTableThenThePersistedProperty() {
        // The static flag must be false for the fallback chain below.
        PlatformCheck.isLetvDevice = false;
        AppContext.setContext(RuntimeEnvironment.getApplication());
        // With neither the TV service nor the property table present, the persisted property is
        // used.
        ShadowSystemProperties.override("persist.letv.model", "X4-40");
        assertEquals("X4-40", ModelProvider.getModel());

        Robolectric.setupContentProvider(SystemPropProvider.class, "com.quadatec.bootadmanager");
        // The property table's getModel row now wins over the persisted property.
        assertEquals("X4-55", ModelProvider.getModel());

        // the TV manager service answers its model, and "V2.3" for every other string
        IThirdTvManager tvService = (IThirdTvManager) Proxy.newProxyInstance(IThirdTvManager.class.getClassLoader(),
                new Class[]{IThirdTvManager.class}, (proxy, method, args) -> method.getName().equals("getModel") ? "X4-65" : "V2.3");
        ShadowServiceManager.addBinderService("smarttv.system.tvmanager.service", IThirdTvManager.class, tvService);
        // The TV service, once registered, wins over both; the steps add sources in rising
        // priority.
        assertEquals("X4-65", ModelProvider.getModel());
    }
}
