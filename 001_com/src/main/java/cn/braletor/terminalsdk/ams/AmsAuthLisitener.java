package cn.braletor.terminalsdk.ams;

/**
 * Told the outcome of the licence (AMS) check.
 */
public interface AmsAuthLisitener {
    /**
     * Also called when a closable error window is closed, so success can follow an error window.
     */
    void onSuccess(int code, String message);

    void onError(String error);
}
