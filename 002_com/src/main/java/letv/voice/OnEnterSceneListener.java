package letv.voice;

/**
 * Told when the voice service has taken the scene.
 */
public interface OnEnterSceneListener {
    void onEnterSceneSuccess();
}
