/*
 * Stand-in for the hidden Amlogic firmware class android.app.SystemWriteManager (not in
 * android-all): reads and writes sysfs nodes, which are plain files, directly.
 */
package android.app;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SystemWriteManager {
    public SystemWriteManager(ISystemWriteService service) {
    }

    /** The node's text without its line end, or "" when it can't be read. */
    public String readSysfs(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    public boolean writeSysfs(String path, String value) {
        try (FileWriter writer = new FileWriter(path)) {
            writer.write(value);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
