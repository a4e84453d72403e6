/*
 * Process-wide Context slot; setContext must run before any SystemPropertyProvider lookup.
 */
package eui.tv;

import android.content.Context;

public final class AppContext {

    public static Context context;

    public final static void setContext(Context context) {
        eui.tv.AppContext.context = context;
    }

}
