package com.letv.tv.utils;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdUtil {

    /**
     * 使用SDK中的View.generateViewId()方法不存在版本兼容性问题, API17新增, 所以API17以下, 需要采取手动设置的方式
     *
     * @return the generated id.
     */
    public static int generateViewId() {
        // Below API 17 (JELLY_BEAN_MR1), View.generateViewId doesn't exist, so a local counter
        // stands in. Ids from the two sources are never mixed on one device.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 ?
                generateViewIdSelf() : View.generateViewId();
    }

    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    private static int generateViewIdSelf() {
        // Compare-and-set loop: it retries when another thread moved the counter, so each caller
        // gets a distinct id. Range is 1..0x00FFFFFF, and after the top it wraps back to 1.
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) {
                newValue = 1; // Roll over to 1, not 0.
            }
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
