/*
 * Base for jump builders: it keeps the Context a builder starts from and lets subclasses check it
 * for null before using it.
 */
package com.letv.search.core.jump.recode;

import android.content.Context;

public abstract class BaseBuilder implements IJumpDistributor.Builder {
    /**
     * DynamicJumpBuilder launches directly only when the install state equals this value.
     */
    public static final int INSTALL_STATE_INSTALLED = 2;
    public static final int INSTALL_STATE_LOWVERSION = 1;
    public static final int INSTALL_STATE_UNINSTALLED = 0;
    protected Context mContext;

    BaseBuilder(Context context) {
        this.mContext = context;
    }

    protected boolean checkContextNul() {
        return this.mContext == null;
    }
}
