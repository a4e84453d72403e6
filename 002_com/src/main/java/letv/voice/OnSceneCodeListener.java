package letv.voice;

/**
 * Receives the voice commands of a scene as codes with up to two parameters.
 */
public interface OnSceneCodeListener {
    void onSceneCode(int sceneCode, String param1, String param2);
}
