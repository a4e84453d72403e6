/*
 * Builds a device heartbeat report as a HeartbeatRequest protobuf from the shared Agnes
 * environment. The report holds the boot-relative uptime, network details, battery status and a
 * few string properties. Device identity fields are added while mFirstSend is true, and
 * TV-specific values are read by reflection on one hardware type. Any failure while building is
 * rethrown as a TrackerException, except failures in the reflection block, which are only logged.
 * Caller-supplied properties are ignored.
 */
package com.letv.tracker2.agnes;

import android.os.SystemClock;

import com.letv.core.utils.TimerUtils;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.HeartbeatRequestProto;
import com.letv.tracker2.env.Bootup;
import com.letv.tracker2.env.Hardware;
import com.letv.tracker2.env.Network;
import com.letv.tracker2.env.OS;
import com.letv.tracker2.error.TrackerException;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.util.TrackerLog;

public final class Heartbeat extends RptMsg {
	private static final String TAG = "Heartbeat";
	private static final String BUILD_MESSAGE_FAILED = "Fail to build heartbeat message";
	/**
	 * Sent unchanged as the hardware type of every heartbeat this class builds.
	 */
	private static String hardwareType = "TV";
	
	private static String LIVED_TIME = "lived_time";
	private static String WIFI_SSID = "wifi_ssid";
	private static String NETWORK_TYPE = "network_type";
	private static String LEUI_EXP_PGM = "leui_exp_pgm_enabled";
	private static String IMEI_0 = "imei_0";
	private static String LETVMANAGER ="com.android.letvmanager.LetvManager";
	private static String TVMODEL = "agnes_tvmodel";
	private static String TVSN = "agnes_tvsn";
	private static String TVVERSION = "agnes_tvversion";
	private static String TVVERSIONNAME = "agnes_tvversionname";
	private static String TVUIVERSION = "agnes_tvuiversion";
	private static String TVMAC = "agnes_tvmac";
	private static String FASTBOOT = "agnes_fastboot";
	
	/**
	 * While true, bldMsg also adds start time, vendor, build version, model, baseband version and
	 * root flag.
	 */
	private boolean mFirstSend = true;

	public Heartbeat() {

	}

	@Override
	public Object bldMsg () {
		Environment env = Agnes.getInstance().getEnv();
		Hardware hardware = env.getHardware();
		Bootup bootUp = env.getBootUp();
		OS os = env.getOS();
		Network network = env.getNetwork();

		try {
			HeartbeatRequestProto.HeartbeatRequest.Builder msgBuilder = HeartbeatRequestProto.HeartbeatRequest.newBuilder();

			msgBuilder.setStartId(RequestBuilder.getStartId());
			msgBuilder.setCurrentTime(TimerUtils.getCurrentTimer());

			long fastboot = env.getFtbs();
			// Uptime since the env's fastboot mark. With 500000 ms elapsed and ftbs 200000 it
			// sends 300000. If ftbs were 600000 the result is negative, so the raw elapsed time
			// from a second clock read is sent instead.
			long liveTime = android.os.SystemClock.elapsedRealtime() - fastboot;
			liveTime = (liveTime < 0)? android.os.SystemClock.elapsedRealtime() : liveTime;
			addCommonProp(msgBuilder, LIVED_TIME, String.valueOf(liveTime));
			// SSID and network type are added only when known, so a message without them means the
			// value was null.
			if (env.getNetwork().getWifiName() != null) {
				addCommonProp(msgBuilder, WIFI_SSID, env.getNetwork().getWifiName());
			}

			if (network.getNetworkType() != null) {
				addCommonProp(msgBuilder, NETWORK_TYPE, network.getNetworkType());
			}

			msgBuilder.setHardwareType(hardwareType);
			msgBuilder.setBatteryStatus(hardware.getBattery().getStatus());

			if (mFirstSend) {
				if (bootUp != null) {
					// A boot time of -1 or lower is treated as unknown and left out of the
					// message.
					if (bootUp.getTime() > -1) {
						msgBuilder.setStartTime(bootUp.getTime());
					}
				}

				if (hardware.getVendor().getName() != null) {
					msgBuilder.setProductVendor(hardware.getVendor().getName());
				}

				// Build version is set only when the vendor version has its required fields, so
				// buildVersion never sees an incomplete version.
				if(hardware.getVendor().getVersion().hasRequiredFields()) {
					msgBuilder.setBuildVersion(RequestBuilder
							.buildVersion(hardware.getVendor().getVersion()));
				}
				if (hardware.getModel() != null) {
					msgBuilder.setProductModel(hardware.getModel());
				}

				if (os.getBaseBandVersion() != null) {
					msgBuilder.setCpVersion(os.getBaseBandVersion());
				}
				msgBuilder.setIsRoot(os.getIsRoot());
			}
			addCommonProp(msgBuilder, LEUI_EXP_PGM,
					String.valueOf(env.isUserAllowed()));
			// A missing IMEI entry is normalised to an empty string, and an empty IMEI is never
			// sent.
			String imei_0 = RequestBuilder.getIMEIs().get(IMEI_0);
			if (imei_0 == null) {
				imei_0 = "";
			}
			if (!imei_0.equals("")) {
				addCommonProp(msgBuilder, "agnes_jnfj", imei_0);
			}
			addCommonProp(msgBuilder, "app_version", Agnes.getInstance().getConfig().getAgnesVersion());
			
			// Only for hardware type index 16. Each LetvManager getter is invoked statically (null
			// target) and stringified, so a null return becomes "null". The first failing call
			// stops the rest of this block, but properties already added stay and the message is
			// still built.
			if (Agnes.getInstance().getHwtype().getIndex() ==16) {
				try {
					Class<?> letvManager = Class.forName(LETVMANAGER);
					String tvmodel = String.valueOf(letvManager.getDeclaredMethod("getLetvModel").invoke(null));
					addCommonProp(msgBuilder, TVMODEL, tvmodel);
					String tvsn = String.valueOf(letvManager.getDeclaredMethod("getLetvSn").invoke(null));
					addCommonProp(msgBuilder, TVSN, tvsn);
					String tvversion = String.valueOf(letvManager.getDeclaredMethod("getLetvSwVersion").invoke(null));
					addCommonProp(msgBuilder, TVVERSION, tvversion);
					String tvversionname = String.valueOf(letvManager.getDeclaredMethod("getLetvReleaseVersion").invoke(null));
					addCommonProp(msgBuilder, TVVERSIONNAME, tvversionname);
					String tvuiversion = String.valueOf(letvManager.getDeclaredMethod("getLetvUiVersion").invoke(null));
					addCommonProp(msgBuilder, TVUIVERSION, tvuiversion);
					String tvmac = String.valueOf(letvManager.getDeclaredMethod("getLetvMac").invoke(null));
					addCommonProp(msgBuilder, TVMAC, tvmac);
					addCommonProp(msgBuilder,FASTBOOT, Long.toString(env.getFastBoot()));
					
				} catch (Exception e) {
					TrackerLog.error(TAG, "call LETV mgr error", e);
				}
			}
			
			
			HeartbeatRequestProto.HeartbeatRequest msgData = msgBuilder.build();

			TrackerLog.log(TAG, "event bldMsg success msg: \n" + msgData.toString());
			return msgData;

		} catch (final Exception e) {
			throw new TrackerException(BUILD_MESSAGE_FAILED, e);
		}
	}


	/**
	 * Appends one key/value pair to the message's repeated props list; repeated keys are not
	 * merged.
	 */
	private static void addCommonProp (HeartbeatRequestProto.HeartbeatRequest.Builder msgBuilder, final String key, final String value) {
		msgBuilder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey(key).setValue(value));
	}

	@Override
	public void addProps(String properties) {
		return;
	}
	
	
}
