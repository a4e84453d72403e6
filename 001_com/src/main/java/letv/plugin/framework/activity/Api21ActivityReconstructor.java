/*
 * Extends the base reconstruction for API level 21 and later. It appends mVoiceInteractor to the
 * fields copied from the host and, once the base window steps succeed, registers the widget
 * activity as the window's dismissed callback. It also supplies the host's WindowManager, so
 * setupWindowManager no longer receives null.
 */
package letv.plugin.framework.activity;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import java.lang.reflect.Method;

import letv.plugin.framework.base.Widget;

public class Api21ActivityReconstructor extends ActivityReconstructor {

    public Api21ActivityReconstructor(@NonNull HostActivity hostActivity, @NonNull Activity widgetActivity, @NonNull Widget widget) {
        super(hostActivity, widgetActivity, widget);
        // Appended after the base names that init added, so it is copied last.
        unImportantFields.add("mVoiceInteractor");
    }

    @Override
    protected void reconstructWidgetWindow() {
        super.reconstructWidgetWindow();
        if (isKeyStepsOK) {
            try {
                // 设置Window的mWindowDismissCallback
                Method setWindowDismissCallbackMethod = Class.forName("android.view.Window").getDeclaredMethod("setOnWindowDismissedCallback", Class.forName("android.view.Window$OnWindowDismissedCallback"));
                setWindowDismissCallbackMethod.setAccessible(true);
                setWindowDismissCallbackMethod.invoke(widgetActivityWindow, widgetActivity);
            } catch (Exception e) {
                mLogger.e("reconstruct error! replace mWindow's mContext and mLayoutInflater failed!!");
                e.printStackTrace();
                isKeyStepsOK = false;
            }
        }
    }

    @Override
    protected WindowManager getWindowManager() {
        return (WindowManager) hostActivity.getSystemService(Context.WINDOW_SERVICE);
    }
}
