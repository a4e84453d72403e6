package letv.voice;

/**
 * Receives the scene code that a voice back end (BaseSdk) derives from a spoken command, with up
 * to two parameters ("" when unused).
 */
public interface OnSceneCodeListener {
    /**
     * Unused parameters arrive as empty strings, so compare with "" rather than null.
     */
    void onSceneCode(int voiceCode, String param1, String param2);
}
