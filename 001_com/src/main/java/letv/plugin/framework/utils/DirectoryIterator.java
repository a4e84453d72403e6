package letv.plugin.framework.utils;

import java.io.File;

/**
 * Hands each file of a folder (not its subfolders) to a processor, until the processor returns
 * true.
 */
public class DirectoryIterator {

    public interface FileProcessor {
        /**
         * @return true to stop iterating
         */
        boolean process(File file);
    }

    public static void start(String dirPath, FileProcessor processor) {
        if (dirPath == null) {
            return;
        }
        // listFiles gives null for a missing, unreadable or non-folder path, and then nothing is
        // processed.
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subfolders are skipped, and files arrive in whatever order the file system lists
            // them.
            if (file.isFile() && processor.process(file)) {
                return;
            }
        }
    }
}
