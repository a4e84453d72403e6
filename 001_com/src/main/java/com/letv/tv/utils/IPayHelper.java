/*
 * Callback contract for opening a payment desk from a context.
 */
package com.letv.tv.utils;

import android.content.Context;

public interface IPayHelper {

    public void gotoPayDesk(Context context);

}
