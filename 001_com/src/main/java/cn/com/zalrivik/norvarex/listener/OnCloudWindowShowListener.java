package cn.com.zalrivik.norvarex.listener;

public interface OnCloudWindowShowListener {
    /**
     * Carries no details of the window that showed.
     */
    void onCloudWindowShow();
}
