package letv.plugin.framework.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a shell command and collects its exit code and output lines.
 */
public class ShellUtils {

    public static class CommandResult {
        /**
         * Stays -1, with successMsgLines null, when the shell could not run or the wait was
         * interrupted.
         */
        public int result = -1;
        public List<String> successMsgLines;
    }

    public static CommandResult execCommand(String command, boolean isRoot) {
        CommandResult ret = new CommandResult();
        Process process = null;
        try {
            // With isRoot the command runs through su rather than sh.
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            // The command goes in on the shell's stdin followed by exit, so the shell ends and the
            // read below reaches end of output.
            os.write((command + "\nexit\n").getBytes());
            os.flush();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            List<String> lines = new ArrayList<>();
            String line;
            // Output is read to the end before waitFor, so a full pipe cannot stall the process.
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            ret.result = process.waitFor();
            ret.successMsgLines = lines;
            os.close();
            reader.close();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return ret;
    }
}
