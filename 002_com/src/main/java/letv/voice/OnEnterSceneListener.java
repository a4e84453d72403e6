package letv.voice;

/**
 * Told when the voice service has accepted the scene (BaseSdk.onEnterSceneSucess).
 */
public interface OnEnterSceneListener {
    /**
     * No arguments: the call itself is the acceptance.
     */
    void onEnterSceneSuccess();
}
