package com.letv.sdk.upgrade.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.utils.ContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Download records survive between runs (as JSON in preferences), so an interrupted package
 * download resumes and a finished one is found again.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadRecordManagerTest {

    @Test
    public void recordsResumeAndOnlyKnownTasksChange() {
        // ContextProvider.init must run before getInstance, because the records are kept in
        // preferences that are reached through this context.
        ContextProvider.init(RuntimeEnvironment.getApplication());
        DownloadRecordManager manager = DownloadRecordManager.getInstance();
        UpgradeInfo info = new UpgradeInfo();
        info.setId("111");
        info.setStatus(3);
        info.setVersionCode("25");
        info.setMd5("abc");
        info.setPatchSize("100");

        // createRecord only builds the record, in READY state, and does not store it; hasRecord
        // stays false until putRecord.
        DownloadRecord record = manager.createRecord(info, "/data/plugins/search.apk");
        assertEquals(DownloadStatus.READY.name(), record.getState());
        assertFalse(manager.hasRecord("111"));
        // an update of a task never stored writes nothing
        manager.updateRecord(record, 10L, DownloadStatus.IN_PROGRESS.name());
        assertFalse(manager.hasRecord("111"));

        manager.putRecord(record);
        // updateRecord changes only the size and the state. The path, version, md5 and status set
        // by createRecord must still be there when the record is read back.
        manager.updateRecord(record, 4096L, DownloadStatus.PAUSED_BY_USER.name());
        DownloadRecord stored = manager.getRecord("111");
        assertEquals(4096L, stored.getDownloadedSize());
        assertEquals(DownloadStatus.PAUSED_BY_USER.name(), stored.getState());
        assertEquals("/data/plugins/search.apk", stored.getLocalPath());
        assertEquals("25", stored.getVersionCode());
        assertEquals("abc", stored.getMd5());
        assertEquals(3, stored.getStatus());

        // updateRecordState returns whether a record with that id was stored. "112" never was, so
        // it returns false and writes nothing.
        assertTrue(manager.updateRecordState("111", DownloadStatus.COMPLETED.name()));
        assertEquals(DownloadStatus.COMPLETED.name(), manager.queryRecordAll().get(0).getState());
        assertFalse(manager.updateRecordState("112", DownloadStatus.COMPLETED.name()));

        manager.deleteRecord("111");
        assertNull(manager.getRecord("111"));
    }
}
