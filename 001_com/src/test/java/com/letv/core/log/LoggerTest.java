package com.letv.core.log;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void aFullBufferIsAppendedToTheLogFile() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // a device with memory: the app's start took this one (none free) for a low-memory device,
        // which logs to no file
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Worked number: 500 MiB = 524,288,000 bytes available.
        memory.availMem = 500L * 1024 * 1024;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Has to run after setMemoryInfo so the device class is worked out again from this memory.
        DevicesUtils.initImageScale();
        // file logging stays off for the process once a full buffer met no storage: earlier tests
        // in this sandbox had none
        ReflectionHelpers.setStaticField(Logger.class, "canWriteLog", true);
        StringBuilder line = new StringBuilder();
        // "player started " is 15 chars, so the loop stops at 334 repeats, which is 5,010 chars.
        while (line.length() < 5000) {
            line.append("player started ");
        }
        Logger.write("PlayTag", line.toString());

        File log = new File(LogConfig.getLogPath(), LogManager.LOG_NAME);
        // Waits up to 50 × 100 ms = 5 s for the file. The extra 100 ms lets the append finish
        // after the file appears.
        for (int i = 0; i < 50 && !log.exists(); i++) {
            Thread.sleep(100);
        }
        Thread.sleep(100);
        String text = FileUtils.readFile(log);
        assertTrue(text, text.contains(" > PlayTag > player started"));
    }
}
