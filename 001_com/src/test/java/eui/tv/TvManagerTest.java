package eui.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;

import eui.tv.letv.LetvTvManager;
import eui.tv.util.DBUtil;
import eui.tv.util.KeyConstant;

@RunWith(RobolectricTestRunner.class)
public class TvManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Tests repoint the static database path, so the default is kept for restore() to put back.
     */
    private final String defaultDbPath = DBUtil.sDbPath;

    @Before
    public void readTheDevice() {
        // DeviceUtil reads the brand once, at its first use in the process: an earlier test may have said "Letv"
        DeviceUtil.isLetvDevice = DeviceUtil.isLetvDevice();
    }

    @After
    public void restore() {
        DBUtil.sDbPath = defaultDbPath;
    }

    /**
     * Builds a fresh prop(key, value) database from key, value pairs and points DBUtil at it. The
     * file is deleted first because CREATE TABLE fails on an existing table. An odd count of
     * arguments throws ArrayIndexOutOfBoundsException.
     */
    private void writePropDb(String... keyValues) {
        File file = new File(context.getCacheDir(), "tvprop.db");
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE prop (key TEXT PRIMARY KEY, value TEXT)");
        for (int i = 0; i < keyValues.length; i += 2) {
            ContentValues row = new ContentValues();
            row.put("key", keyValues[i]);
            row.put("value", keyValues[i + 1]);
            db.insert("prop", null, row);
        }
        db.close();
        DBUtil.sDbPath = file.getPath();
    }

    @Test
    public void otherMakersDeviceIsReadFromThePropertyDatabase() {
        writePropDb(KeyConstant.getDeviceName, "Living room", KeyConstant.getDeviceType, "3",
                KeyConstant.getSn, "SN-1");
        assertFalse(DeviceUtil.isLetvDevice);
        assertEquals("Living room", TvManager.getDeviceName(context));
        assertEquals(TvManager.DEVICE_TYPE_BOX, TvManager.getDeviceType());
        assertEquals("SN-1", TvManager.getSn());
    }

    @Test
    public void withoutServiceOrDatabaseTheDefaultsApply() {
        // The file is never created, so the database gives nothing. The name then falls back to
        // the system property and the type to DEVICE_TYPE_TV.
        DBUtil.sDbPath = new File(context.getCacheDir(), "none.db").getPath();
        ShadowSystemProperties.override("persist.letv.device.name", "Bedroom");
        assertEquals("Bedroom", TvManager.getDeviceName(context));
        assertEquals(TvManager.DEVICE_TYPE_TV, TvManager.getDeviceType());
    }

    @Test
    public void letvFirmwareReportingAPhoneIsTreatedAsABox() {
        // Firmware that reports a phone type is still given back as a box.
        ShadowSystemProperties.override("ro.letv.device_type", String.valueOf(LetvTvManager.DEVICE_TYPE_PHONE));
        assertEquals(LetvTvManager.DEVICE_TYPE_BOX, LetvTvManager.getDeviceType());
    }
}
