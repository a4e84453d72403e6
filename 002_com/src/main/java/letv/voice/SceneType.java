package letv.voice;

/**
 * The kinds of screen a voice scene can hold; the name goes to the voice service.
 */
public enum SceneType {
    /**
     * The constant's name is what is sent, so renaming one changes what the service receives.
     */
    TYPE_GRID, TYPE_LIST, TYPE_EPISODE, TYPE_SEARCH, TYPE_VIDEO, TYPE_PAGE
}
