/*
 * Image view that passes background path changes to a BgHandler, which is created only on API 16
 * and up, and skips any request for the path it already holds.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.letv.core.fresco.LeFrescoImageView;

/**
 * 渐变图片层，仅在API 16及以上启用
 */
public class LeGradientBgView extends LeFrescoImageView {
    private String curBgUrl;
    private BgHandler mBgHandler;

    public LeGradientBgView(Context context) {
        super(context);
        init();
    }

    public LeGradientBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LeGradientBgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT >= 16) {
            mBgHandler = new BgHandler(this);
        }
    }

    /**
     * Records the path without sending it to the handler, so a following updateBg with the same
     * value does nothing.
     */
    public void setCurBgUrl(String url) {
        curBgUrl = url;
    }

    public void updateBg(String path) {
        // A null path is turned into an empty one before the comparison.
        path = path == null ? "" : path;
        if (!path.equals(curBgUrl)) {
            // The new path is stored even below API 16, where no handler exists and nothing is
            // sent.
            curBgUrl = path;
            if (Build.VERSION.SDK_INT >= 16 && mBgHandler != null) {
                mBgHandler.handle(new BgMsg(path));
            }
        }
    }
}
