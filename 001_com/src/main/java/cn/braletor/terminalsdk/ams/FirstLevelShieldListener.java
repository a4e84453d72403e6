package cn.braletor.terminalsdk.ams;

import cn.braletor.terminalsdk.ams.wigdets.AmsShowErrorWindow;
import cn.braletor.terminalsdk.bean.AmsAuthResultBean;

/**
 * When the closable error window is closed, the app goes on: the listener is told success.
 */
final class FirstLevelShieldListener implements AmsShowErrorWindow.CloseShieldLisitener {
    final AmsClient amsClient;
    final AmsAuthResultBean bean;

    FirstLevelShieldListener(AmsClient amsClient, AmsAuthResultBean bean) {
        this.amsClient = amsClient;
        this.bean = bean;
    }

    @Override
    public final void onCloseShield() {
        // Closing the window lets the app go on, with the result that opened it reported as
        // success.
        amsClient.toSendSuccessMessage(bean);
    }
}
