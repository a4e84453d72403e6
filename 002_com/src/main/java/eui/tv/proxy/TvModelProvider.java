/*
 * Gets the model from the system TV service, which is cached in a static field once found; without
 * the service it tries the content-provider property, and the persist.letv.model property is the
 * last resort.
 */
package eui.tv.proxy;

import android.os.IBinder;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.letv.baseservice.aidl.IThirdTvManager;
import com.letv.baseservice.aidl.ThirdTvManagerStub;

import eui.tv.TvLogger;
import eui.tv.sysprop.ProductMethodNames;
import eui.tv.sysprop.SystemPropertyProvider;

public final class TvModelProvider {

    private static IThirdTvManager tvManager;
    private static TvLogger log = TvLogger.create("third", "ThirdTvManager");

    public final static String getModel() {
        // A failed lookup leaves tvManager null, so the next call looks the service up again.
        if (tvManager == null) {
            IBinder b = ServiceManager.getService("smarttv.system.tvmanager.service");
            tvManager = ThirdTvManagerStub.asInterface(b);
        }

        if (tvManager != null) {
            try {
                return tvManager.getModel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String model = SystemPropertyProvider.getSystemProperty(ProductMethodNames.modelMethod);
            if (!TextUtils.isEmpty(model)) {
                return model;
            }
        }

        return SystemProperties.get("persist.letv.model", "");
    }
}
