/*
 * Contract for telling a content page to move left or right.
 */
package com.letv.core.activity;

public interface ContentPageInterface {
    void moveToNextPage(PageDirect pageDirect);

    public enum PageDirect {
        PAGE_DIRECT_LEFT,
        PAGE_DIRECT_RIGHT
    }
}
