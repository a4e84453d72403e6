/*
 * Launches the pay page from a caller intent, either directly or for an Activity result.
 */
package com.letv.tv.pay.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface IPayManager {
    void performLaunchPayPage(Context context, Intent caller);

    void performLaunchPayPageForResult(Activity activity, Intent caller, int requestCode);
}
