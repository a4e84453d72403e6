/*
 * Replaces fragment wiring for API level 23 and later. Here the shared fragment controller reaches
 * its activity through an mHost object rather than FragmentManagerImpl.mActivity. After the host's
 * controller is copied into the widget, the outer-instance, activity and context fields of that
 * host object are all pointed at the widget activity.
 */
package letv.plugin.framework.activity;

import android.app.Activity;
import android.support.annotation.NonNull;

import letv.plugin.framework.base.Widget;
import letv.plugin.framework.reflect_utils.FieldUtils;

public class Api23ActivityReconstructor extends Api21ActivityReconstructor {
    public Api23ActivityReconstructor(@NonNull HostActivity hostActivity, @NonNull Activity widgetActivity, @NonNull Widget widget) {
        super(hostActivity, widgetActivity, widget);
    }

    @Override
    protected void replaceFragments() {
        if (isKeyStepsOK) {
            try {
                FieldUtils.replaceField(widgetActivity, "mFragments", hostActivity);
                // This reads the host's controller, the same object that is now shared with the
                // widget.
                Object mFragments = FieldUtils.readField(hostActivity, "mFragments");
                Object mHost = FieldUtils.readField(mFragments, "mHost");
                // The outer-instance field this$0 is rewritten as well, so calls that go through
                // the enclosing instance also reach the widget activity.
                FieldUtils.writeField(mHost, "this$0", widgetActivity);
                FieldUtils.writeField(mHost, "mActivity", widgetActivity);
                FieldUtils.writeField(mHost, "mContext", widgetActivity);
            } catch (Exception e) {
                mLogger.e("reconstruct error! mFragments.attachActivity failed!!");
                e.printStackTrace();
                isKeyStepsOK = false;
            }
        }
    }
}
