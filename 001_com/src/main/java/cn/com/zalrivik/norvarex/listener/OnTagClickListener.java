package cn.com.zalrivik.norvarex.listener;

public interface OnTagClickListener {
    /**
     * Carries no details of which tag was clicked.
     */
    void onTagClick();
}
