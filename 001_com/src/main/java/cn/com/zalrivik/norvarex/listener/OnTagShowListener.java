package cn.com.zalrivik.norvarex.listener;

public interface OnTagShowListener {
    /**
     * Carries no details of which tag showed.
     */
    void onTagShow();
}
