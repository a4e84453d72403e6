/*
 * Decides once, when the class is initialised, whether the device counts as Letv; the managers
 * branch on the cached field.
 */
package eui.tv;

import android.os.SystemProperties;
import android.text.TextUtils;

import eui.tv.letv.LetvTvManager;

public class DeviceUtil {
    public static boolean isLetvDevice  = isLetvDevice();

    public static boolean isLetvDevice() {
        boolean flag = false;
        // A brand match returns at once; otherwise a non-empty LetvTvManager model also counts.
        if (SystemProperties.get("ro.product.brand").equalsIgnoreCase("Letv")) {
            return true;
        }
        if (!TextUtils.isEmpty(LetvTvManager.getModel())) {
            flag = true;
        }
        return flag;
    }

}
