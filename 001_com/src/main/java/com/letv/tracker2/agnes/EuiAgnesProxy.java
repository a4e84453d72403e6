package com.letv.tracker2.agnes;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.protobuf.GeneratedMessage;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.util.Base64SerializerUtil;
import com.letv.tracker2.util.TrackerLog;

import eui.tv.ReportManager;

import java.io.IOException;
import java.util.HashMap;

/**
 *  EuiAgnesProxy
 */
class EuiAgnesProxy {

    /**
     * Versions of com.quadatec.reportlog below this code are treated as lacking agnes reporting.
     */
    private static final int MINIMUM_STV_REPORTLOG_VERSIONCODE = 608;

    /**
     * the ReportManager of EUI
     */
    private ReportManager mReportManager = null;

    /**
     * whether is already enabled
     */
    private boolean mProxyEnabled = false;

    /**
     * proxy initialization
     *
     * @param context context
     */
    void initProxy(Context context) {
        // Decided once at init; a later install or upgrade of the service is not noticed until
        // initProxy runs again.
        mProxyEnabled = isEuiAgnesEnabled(context);
        if(mProxyEnabled) {
            mReportManager = new ReportManager(context);
        }
    }

    /**
     * check whether a report log service with agnes support is installed
     *
     * @param context app context
     * @return true or false
     */
    private static boolean isEuiAgnesEnabled(Context context) {
        boolean isExitVer = false;

        PackageManager pckManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = pckManager.getPackageInfo("com.quadatec.reportlog", 0);
            if (packageInfo != null) {
                int verCode = packageInfo.versionCode;
                if (verCode >= MINIMUM_STV_REPORTLOG_VERSIONCODE) {
                    isExitVer = true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // not installed
        }
        return isExitVer;
    }

    /**
     * check if server is available
     *
     * @return true if the proxy can report
     */
    boolean isServerAvailable() {
        TrackerLog.sdkLog("EuiAgnesProxy", "euiAgnesServerAvailable: " + (mProxyEnabled && (mReportManager != null)));
        return (mProxyEnabled && (mReportManager != null));
    }

    /**
     * send report message
     *
     * @param message_type the type of message. Please refer to {@link MsgType}
     * @param rptMsg the message to be sent. Please refer to {@link RptMsg}
     * @throws Exception the exception
     */
    void reportMessage(final MsgType message_type, final RptMsg rptMsg) throws Exception {
        if (!mProxyEnabled) {
            throw new IOException("Eui proxy is not enabled");
        }

        // bldMsg may clear its fields or return null, so it is called only once here and the
        // result kept.
        final Object bld_msg = rptMsg.bldMsg();
        if (bld_msg == null) {
            throw new NullPointerException("bldMsg is null");
        }

        String msg_str = null;
        try {
            // Only protobuf GeneratedMessage payloads can be encoded; any other type becomes an
            // IOException.
            msg_str = Base64SerializerUtil.encode(message_type, (GeneratedMessage) bld_msg);
        } catch (ClassCastException e) {
            // This calls bldMsg a second time only to name the class in the error message.
            throw new IOException("Msg type: " + rptMsg.bldMsg().getClass() +
                    " is not supported", e);
        }
        if (TextUtils.isEmpty(msg_str)) {
            throw new IOException("Failed to encode the message");
        }
        final String title = "";
        final HashMap<String, String> dict = new HashMap<>();
        dict.put("__agnes_private_serialized_content", msg_str);

        //report by eui_reportlog
        final boolean result = mReportManager.reportAgnes(title, "", "", dict);
        // One failed report turns the proxy off for good, and isServerAvailable returns false from
        // then on, until initProxy is called again.
        if (!result) {
            // reset the switch
            mProxyEnabled = false;
            mReportManager = null;
            throw new IOException("Eui reporting is not supported");
        }
    }
}
