package cn.com.zalrivik.norvarex.listener;

/**
 * An outside link (INFO widget) opened or closed.
 */
public interface OnOutsideLinkClickListener {
    /**
     * url is the link that the INFO widget opens.
     */
    void onLinkShow(String url);

    /**
     * No url is passed, so the host keeps the one it got from onLinkShow.
     */
    void onLinkClose();
}
