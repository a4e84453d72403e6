/*
 * Starts a ready-made Intent from the stored context. It returns false and starts nothing when
 * either the context or the intent is null.
 */
package com.letv.search.core.jump.recode;

import android.content.Context;
import android.content.Intent;

public class IntentBuilder extends BaseBuilder {
    private Intent mIntent;

    /**
     * The constructor is package-private, so only code in this package creates these builders.
     */
    IntentBuilder(Context context, Intent intent) {
        super(context);
        this.mIntent = intent;
    }

    @Override
    public boolean jump() {
        boolean result = false;
        if (!(checkContextNul() || this.mIntent == null)) {
            this.mContext.startActivity(this.mIntent);
            result = true;
        }
        return result;
    }
}
