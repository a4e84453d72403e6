/*
 * Finds the current process's child processes by running "ps | grep <pid>" through ShellUtils and
 * parsing each output line into a ProcessInfo. grep matches text loosely, so the parsed pid and
 * ppid are compared with our own pid again. Lines that do not split into nine whitespace-separated
 * columns are logged and skipped. An empty list comes back when the command fails or prints
 * nothing.
 */
package letv.plugin.framework.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import letv.plugin.framework.log.Logger;

public class ProcessUtils {

    private static final Logger mLogger = new Logger("ProcessUtils");

    @NonNull
    public static List<ProcessInfo> getChildProcessesInfo() {
        final int pid = android.os.Process.myPid();
        final List<ProcessInfo> result = new ArrayList<>();
        ShellUtils.CommandResult ret = ShellUtils.execCommand("ps | grep " + pid, false);
        if (ret.result == 0 && ret.successMsgLines != null && ret.successMsgLines.size() > 0) {
            for (String processLine : ret.successMsgLines) {
                if (!TextUtils.isEmpty(processLine)) {
                    //  u0_a169   4018  154   1409632 30448 ffffffff f4960598 S com.example.etvproject:ppp
                    try {
                        ProcessInfo processInfo = new ProcessInfo(processLine);
                        // grep also matches lines where the pid digits appear elsewhere, such as
                        // our own process line or a larger pid containing them. Requiring ppid ==
                        // pid and pid != pid keeps only direct children. With pid 4018, the sample
                        // line above has ppid 154, so it is excluded.
                        if (processInfo.ppid == pid && processInfo.pid != pid) {
                            result.add(processInfo);
                        }
                    } catch (ProcessInfo.ParseException e) {
                        mLogger.w("processInfo parse failed : " + e.getMessage());
                    }
                }
            }
        }
        return result;
    }


    /**
     * Parses one row of ps output whose columns are user, PID, PPID, VSIZE, RSS, WCHAN, PC, state
     * and name. It throws ParseException rather than leaving a partly filled object.
     */
    public static class ProcessInfo {
        /* The process attr length from ps command*/
        private static final int MATCH_LENGTH = 9;

        /* The process attr order in ps out*/
        private static final int USER_INDEX = 0;
        private static final int PID_INDEX = 1;
        private static final int PPID_INDEX = 2;
        private static final int VSIZE_INDEX = 3;
        private static final int RSS_INDEX = 4;
        private static final int WCHAN_INDEX = 5;
        private static final int PC_INDEX = 6;
        private static final int PS_STAT_INDEX = 7;
        private static final int NAME_INDEX = 8;

        @NonNull
        public final String user;
        public final int pid;
        public final int ppid;
        public final long vsize;
        public final long rss;
        @NonNull
        public final String wchan;
        @NonNull
        public final String pc;
        @NonNull
        public final String psStat;
        @NonNull
        public final String name;

        public ProcessInfo(String psLine) throws ParseException {
            if (TextUtils.isEmpty(psLine)) {
                throw new ParseException("process line is empty!");
            }
            // Trimming and then splitting on runs of whitespace turns the sample line into exactly
            // nine fields. A name containing spaces, or a ps that prints another column set, gives
            // a different count and is rejected.
            String[] attrs = psLine.trim().split("\\s+");
            if (attrs.length != MATCH_LENGTH) {
                throw new ParseException("process attr length not matched!");
            }
            user = attrs[USER_INDEX];
            pid = parseInteger(attrs[PID_INDEX], -1);
            // A negative value means either unparsable text or the -1 default, and both are
            // rejected. As a result, pid, ppid, vsize and rss are never negative in a constructed
            // object.
            if (pid < 0) {
                throw new ParseException("process pid parse failed!");
            }
            ppid = parseInteger(attrs[PPID_INDEX], -1);
            if (ppid < 0) {
                throw new ParseException("process ppid parse failed!");
            }
            vsize = parseInteger(attrs[VSIZE_INDEX], -1);
            if (vsize < 0) {
                throw new ParseException("process vsize parse failed!");
            }
            rss = parseInteger(attrs[RSS_INDEX], -1);
            if (rss < 0) {
                throw new ParseException("process rss parse failed");
            }
            wchan = attrs[WCHAN_INDEX];
            pc = attrs[PC_INDEX];
            psStat = attrs[PS_STAT_INDEX];
            name = attrs[NAME_INDEX];
        }

        /**
         * Returns the default when the text is not a decimal int; for example, "ffffffff" gives
         * the fallback.
         */
        private int parseInteger(String number, int defaultValue) {
            try {
                defaultValue = Integer.parseInt(number);
            } catch (NumberFormatException e) {
            }
            return defaultValue;
        }

        private static class ParseException extends Exception {
            public ParseException(String message) {
                super(message);
            }
        }
    }
}
