package com.letv.tracker2.agnes;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.a.dx;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.util.Base64SerializerUtil;
import com.letv.tracker2.util.TrackerLog;

import eui.tv.EventReporter;

import java.io.IOException;
import java.util.HashMap;

class EuiAgnesProxy {
	private EventReporter mReportManager = null;
	private boolean mProxyEnabled = false;

	// Minimum version code of com.quadatec.reportlog required for reporting
	private static final int MINIMUM_STV_REPORTLOG_VERSIONCODE = 608;

	EuiAgnesProxy() {
	}

	/**
	 * The proxy is enabled only when com.quadatec.reportlog is installed with versionCode of at least
	 * 608.
	 */
	private static boolean isEuiAgnesEnabled(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo info = pm
					.getPackageInfo("com.quadatec.reportlog", 0);
			if (null == info
					|| info.versionCode < MINIMUM_STV_REPORTLOG_VERSIONCODE)
				return false;

			return true;
		} catch (PackageManager.NameNotFoundException e) {
			// package not installed, proxy stays disabled
		}
		return false;
	}

	boolean euiAgnesServerAvailable() {

		TrackerLog.sdkLog("EuiAgnesProxy", "euiAgnesServerAvailable: " + (mProxyEnabled && mReportManager != null));

		return mProxyEnabled && mReportManager != null;
	}

	/**
	 * Throws IOException when the proxy is disabled, when encoding gives nothing or an unsupported
	 * type, or when report() fails. Throws NullPointerException when bldMsg returns null.
	 */
	void send(MsgType msgType, RptMsg msg) throws IOException {
		// Must be enabled
		if (!mProxyEnabled)
			throw new IOException("Eui proxy is not enabled");

		// Get the msg first
		final Object message = msg.bldMsg();

		// msg is null, means not qualified, EvtMsg.bldmsg do this
		if (message == null) {
			throw new NullPointerException("bldMsg is null");
		}

		// Try to encode the message then
		String msgStr = null;
		try {
			msgStr = Base64SerializerUtil.encode(msgType, (dx) message);
		} catch (ClassCastException e) {
			// This calls bldMsg a second time. For builders that clear their state, such as Event,
			// the message built here may differ from the first one.
			throw new IOException("Msg type: "
					+ String.valueOf(msg.bldMsg().getClass())
					+ " is not supported", e);
		}
		
		if (TextUtils.isEmpty(msgStr))
			throw new IOException("Failed to encode the message");

		// Build the map first
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("__agnes_private_serialized_content", msgStr);

		// Send and take care of the Eui exception
		if (!mReportManager.report("", "", "", map)) {
			mProxyEnabled = false;
			mReportManager = null;
			throw new IOException("Eui reporting is not supported");
		}
	}

	/**
	 * The reporter is only created when enabled. A later call that finds the package missing
	 * clears the flag but keeps the old reporter.
	 */
	void setContext(Context context) {
		mProxyEnabled = isEuiAgnesEnabled(context);
		if (mProxyEnabled)
			mReportManager = new EventReporter(context);
	}
}
