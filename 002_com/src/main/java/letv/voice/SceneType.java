package letv.voice;

/**
 * Scene types a screen announces to the voice service; the name (toString) is what is sent in the
 * "sceneType" list.
 */
public enum SceneType {
    TYPE_GRID, TYPE_LIST, TYPE_SEARCH, TYPE_EPISODE
}
