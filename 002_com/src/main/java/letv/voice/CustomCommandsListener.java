package letv.voice;

/**
 * Receives a spoken custom command registered with addCustomCommands.
 */
public interface CustomCommandsListener {
    /**
     * Gets the spoken command as registered.
     */
    void onCustomCommands(String command);
}
