package com.letv.component.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.letv.component.feedback.util.AppLogWriter;
import com.letv.component.feedback.util.LogFileFinder;
import com.letv.component.feedback.util.ZipUtil;
import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class FeedbackLogTest {

    private Context context;
    private File logFile;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Set before any logging, so code reading ContextHolder sees this application.
        ContextHolder.setContext(context);
        // The file every test here reads: applog.log in the log directory.
        logFile = new File(LogPaths.getLogDir(context), "applog.log");
    }

    @Test
    public void pluginLogLinesAreAppendedToTheFeedbackLog() throws Exception {
        // Info and error lines should reach the file; debug must not.
        new Logger2("Search").info("query sent");
        new Logger2("Search").debug("not for feedback");
        new Logger2("Search").error("query failed");

        String text = "";
        // The lines arrive later: poll up to 250 times at 20 ms, about 5 seconds, until the last
        // one is in.
        for (int i = 0; i < 250 && !text.contains("query failed"); i++) {
            Thread.sleep(20);
            text = logFile.exists() ? new String(Files.readAllBytes(logFile.toPath()), "UTF-8") : "";
        }
        // Each line ends with CRLF.
        assertTrue(text.contains("query sent\r\n"));
        assertTrue(text.contains("query failed\r\n"));
        assertFalse(text.contains("not for feedback"));
    }

    @Test
    public void logOverOneMegabyteIsDropped() {
        AppLogWriter.write(context, "small");
        assertTrue(logFile.exists());

        // 1024 × 1024 = 1,048,576 chars of 'x', enough to pass one megabyte.
        char[] big = new char[1024 * 1024];
        java.util.Arrays.fill(big, 'x');
        AppLogWriter.write(context, new String(big));

        // The file over the limit is deleted whole, not trimmed.
        assertFalse(logFile.exists());
    }

    @Test
    public void logFilesAreFoundByModeAndZippedForUpload() throws Exception {
        File dir = new File(LogPaths.getLogDir(context));
        File sub = new File(dir, "sub");
        sub.mkdirs();
        AppLogWriter.write(context, "line");
        new FileOutputStream(new File(sub, "rs.json")).close();
        new FileOutputStream(new File(sub, "notes.txt")).close();

        List<File> jsonOnly = new ArrayList<File>();
        // Mode 0 picks .json files only, subfolders included.
        LogFileFinder.collectLogFiles(dir, jsonOnly, 0);
        assertEquals(1, jsonOnly.size());
        assertEquals("rs.json", jsonOnly.get(0).getName());

        List<File> logs = new ArrayList<File>();
        // Mode 1 takes applog.log and rs.json, not notes.txt.
        LogFileFinder.collectLogFiles(dir, logs, 1);
        assertEquals(2, logs.size());

        File zip = new File(context.getCacheDir(), "feedback.zip");
        ZipUtil.zipFiles(logs, zip);
        Set<String> names = new HashSet<String>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                names.add(e.getName());
            }
        }
        // Entries are named by file name only, without folder.
        assertEquals(new HashSet<String>(java.util.Arrays.asList("applog.log", "rs.json")), names);
    }
}
