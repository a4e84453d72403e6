package letv.voice;

/**
 * Receives a custom command that the user spoke.
 */
public interface CustomCommandsListener {
    void onCustomCommands(String command);
}
