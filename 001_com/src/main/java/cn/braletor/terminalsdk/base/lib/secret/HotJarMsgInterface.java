package cn.braletor.terminalsdk.base.lib.secret;

/**
 * Told when a hot jar has been loaded.
 */
public interface HotJarMsgInterface {
    /**
     * Called by JarDirUtil each time a new jar path is loaded, with that jar's entry class.
     */
    void onHotJarLoaded(Class<?> entry);
}
