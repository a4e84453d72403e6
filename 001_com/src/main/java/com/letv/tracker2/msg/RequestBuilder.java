/*
 * Adds device, app, network and boot-counter properties to outgoing tracker protobuf requests and
 * wraps them in send-message beans. buildSendMsg switches on MsgType and calls the matching
 * addAgnesFields overload. That overload copies the request into a builder, appends properties
 * gathered through commonProp, bootGlobalCount and getIMEIs from the Agnes singleton and
 * BootupDataUtil, and rebuilds the request. With retry set, the overloads instead append only a
 * send_time property. buildCacheSendMsg rebuilds beans from stored request bytes without adding
 * anything. The static start id is shared state read only on the EvtMsg/PlayMsg path.
 */
package com.letv.tracker2.msg;

import android.os.SystemClock;

import com.letv.core.utils.TimerUtils;
import com.letv.tracker.msg.proto.AppRequestProto;
import com.letv.tracker.msg.proto.BaseMsgRequestProto;
import com.letv.tracker.msg.proto.BatchRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EnvironmentRequestProto;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker.msg.proto.EvtMsgRequestProto;
import com.letv.tracker.msg.proto.HeartbeatRequestProto;
import com.letv.tracker.msg.proto.MusicPlayRequestProto;
import com.letv.tracker.msg.proto.PlayRequestProto;
import com.letv.tracker.msg.proto.WidgetRequestProto;
import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.agnes.App;
import com.letv.tracker2.agnes.Environment;
import com.letv.tracker2.agnes.addition.Action;
import com.letv.tracker2.agnes.addition.Version;
import com.letv.tracker2.enums.Area;
import com.letv.tracker2.enums.CrOpr;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.env.Hardware;
import com.letv.tracker2.env.Network;
import com.letv.tracker2.env.OS;
import com.letv.tracker2.env.Phone;
import com.letv.tracker2.env.SimCard;
import com.letv.tracker2.env.Storage;
import com.letv.tracker2.error.TrackerException;
import com.letv.tracker2.msg.sbean.Batch;
import com.letv.tracker2.msg.sbean.Event;
import com.letv.tracker2.msg.sbean.EvtMsg;
import com.letv.tracker2.msg.sbean.Heartbeat;
import com.letv.tracker2.msg.sbean.ItvEvent;
import com.letv.tracker2.msg.sbean.Message;
import com.letv.tracker2.msg.sbean.MusicPlay;
import com.letv.tracker2.msg.sbean.PlayMsg;
import com.letv.tracker2.msg.sbean.VideoPlay;
import com.letv.tracker2.msg.sbean.Widget;
import com.letv.tracker2.util.AppDataUtil;
import com.letv.tracker2.util.BootupDataUtil;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class RequestBuilder {

	private static final String TAG = "RequestBuilder";
	
	/**
	 * Process-wide and initially empty; because addField drops empty values, EvtMsg and PlayMsg
	 * requests carry no start_id field until setStartId is given a non-empty string.
	 */
	private static String sStartId = "";
	
	public static String getStartId() {
		return sStartId;
	}
	
	public static void setStartId(String startId) {
		sStartId = startId;
	}
	
	/**
	 * Reads the phone from the Agnes environment into a map with keys "fuuid", "uuid" and
	 * "imei_<i>", where i is the SIM card's position in the card list. Any exception is logged and
	 * the partly filled map is returned, so a missing key gives null to callers: setValue then
	 * sends an empty value, while addField leaves the field out.
	 */
	public static Map<String, String> getIMEIs() {
		Map<String, String> imeis = new HashMap<String, String>();
		try {
			Phone phone = Agnes.getInstance().getEnv().getPhone();
			if (phone != null) {
				String fuuid = phone.getFuuid();
				String uuid = phone.getUuid();
				imeis.put("fuuid", fuuid);
				imeis.put("uuid", uuid);
				List<SimCard> cardList = phone.getCardList();
				for (int i = 0; i < cardList.size(); i++) {
					SimCard simCard = cardList.get(i);
					String srcImei = simCard.getImei();
					String jnfj = simCard.getJnfj();
					// A card with no jnfj value only logs its getImei value, so indexes can have
					// gaps: if card 0 lacks it and card 1 has it, only "imei_1" is present.
					if (jnfj != null && !("").equals(jnfj)) {
						imeis.put("imei_" + i, jnfj);
					}else{
						TrackerLog.log(TAG, "getIMEIs err imei_" + i + ":" + srcImei);
					}
				}
			}
		} catch (Exception e) {
			TrackerLog.error(TAG, "getIMEI err:" + e);
		}
		return imeis;
	}
	
	/**
	 * Heartbeat overload with no retry flag: every call appends send_time, area, domain and cropr
	 * again. On any exception it returns req unchanged. buildSendMsg's Heartbeat branch wraps the
	 * request without calling this.
	 */
	public static HeartbeatRequestProto.HeartbeatRequest addAgnesFields(HeartbeatRequestProto.HeartbeatRequest req) {
		HeartbeatRequestProto.HeartbeatRequest msg = req;
		try {
			HeartbeatRequestProto.HeartbeatRequest.Builder b = req.toBuilder();
			b.addProps(setValue("send_time", Long.toString(TimerUtils.getCurrentTimer())));
			Area area = Agnes.getInstance().getArea();
			if (area != null) {
				b.addProps(setValue("agnes_area", area.getAreaId()));
				// Domain is "0" only for Area.NONE and "1" for every other non-null area.
				if (area == Area.NONE) {
					b.addProps(setValue("agnes_domain", "0"));
				}else{
					b.addProps(setValue("agnes_domain", "1"));
				}
			}
			
			CrOpr cropr = Agnes.getInstance().getCopr();
			if (cropr != null)  b.addProps(setValue("agnes_cropr", cropr.getOprId()));
			msg = b.build();
		} catch (Exception e) {
			TrackerLog.error(TAG, "heartbeat addAgnesFields error:" + e);
		}
		return msg;
	}
	
	/**
	 * Returns null for a null or empty key; every call in this class passes a non-empty literal
	 * key. A null value becomes "", so the property is always sent, unlike addField, which drops
	 * empty values.
	 */
	private static CommonMsgProto.CommonMsg.Property.Builder setValue(String key, String value) {
		CommonMsgProto.CommonMsg.Property.Builder p = null;
		if(key == null || key.isEmpty()) {
			return null;
		}else{
			if(value == null) value = "";
			p = CommonMsgProto.CommonMsg.Property.newBuilder();
			p.setKey(key);
			p.setValue(value);
		}
		return p;
	}
	
	/**
	 * On a first send, appends commonProp, then bootGlobalCount(MsgType.App). App is not a case in
	 * that switch, so it yields dvc_seq_valid, dvc_sid and dvc_seq_gl but no dvc_seq_mt. With
	 * retry, only send_time is appended and the other properties stay as they are in req. Any
	 * exception is logged and the original req is returned with nothing added.
	 */
	public static AppRequestProto.AppRequest addAgnesFields(AppRequestProto.AppRequest req, boolean retry) {
		AppRequestProto.AppRequest msg = req;
		TrackerLog.log(TAG, "AppRequest:"+retry);
		try {
			AppRequestProto.AppRequest.Builder b = req.toBuilder();
			
			if(!retry){
				List<CommonMsgProto.CommonMsg.Property.Builder> props = commonProp(req.getAppId());
				if (!props.isEmpty()) {
					for (CommonMsgProto.CommonMsg.Property.Builder p : props) {
						b.addProps(p);
					}
				}
				
				List<CommonMsgProto.CommonMsg.Property.Builder> props_1 = bootGlobalCount(MsgType.App);
				if(!props_1.isEmpty()) {
					for (CommonMsgProto.CommonMsg.Property.Builder p : props_1) {
						b.addProps(p);
					}
				}
				
				/*
				 * debug logs
				 */
				int appSeq = -1;
				int appSeqMt = -1;
				// Scans the built props for the APP_SEQ_GL and APP_SEQ_MT keys only to log them,
				// with -1 meaning not found. A non-numeric value makes Integer.valueOf throw, and
				// the catch then returns the original req without any of the added properties.
				List<CommonMsgProto.CommonMsg.Property> propList = b.getPropsList();
				if (propList != null) {
					for (int i = 0; i < propList.size(); i++) {
						if(propList.get(i).getKey().equals(AppDataUtil.APP_SEQ_GL)) {
							appSeq = Integer.valueOf(propList.get(i).getValue());
						}else if (propList.get(i).getKey().equals(AppDataUtil.APP_SEQ_MT)){
							appSeqMt = Integer.valueOf(propList.get(i).getValue());
						}
					}
				}
				TrackerLog.log(TAG, "appSeq = " + appSeq + "； appSeqMt = " + appSeqMt);
				
			}else{
				// A retried request gets a fresh send_time on each retry, because properties
				// appended in earlier calls are not removed.
				b.addProps(setValue("send_time", Long.toString(TimerUtils.getCurrentTimer())));
			}
			msg = b.build();
		} catch (Exception e) {
			TrackerLog.error(TAG, "AppRequest addAgnesFields fail");
		}
		return msg;
	}
	
	/**
	 * Widget requests get commonProp on a first send but no boot-counter properties; a retry adds
	 * only send_time.
	 */
	public static WidgetRequestProto.WidgetRequest addAgnesFields(WidgetRequestProto.WidgetRequest req, boolean retry) {
		WidgetRequestProto.WidgetRequest msg = req;
		try {
			WidgetRequestProto.WidgetRequest.Builder b = req.toBuilder();
			if(!retry){
				List<CommonMsgProto.CommonMsg.Property.Builder> props = commonProp(req.getAppId());
				if (!props.isEmpty()) {
					for (CommonMsgProto.CommonMsg.Property.Builder p : props) {
						b.addProps(p);
					}
				}
			}else{
				b.addProps(setValue("send_time", Long.toString(TimerUtils.getCurrentTimer())));
			}
			msg = b.build();
		} catch (Exception e) {
			TrackerLog.error(TAG, "WidgetRequest addAgnesFields fail");
		}
		return msg;
	}
	
	/**
	 * mtype is passed through to bootGlobalCount to pick the dvc_seq_mt counter. Event and Batch
	 * use the app event number, while ItvEvent matches no case there and so gets no dvc_seq_mt.
	 */
	public static EventRequestProto.EventRequest addAgnesFields(EventRequestProto.EventRequest req, boolean retry, MsgType mtype) {
		EventRequestProto.EventRequest msg = req;
		TrackerLog.log(TAG, "EventRequest:" + retry);
		try {
			EventRequestProto.EventRequest.Builder b = req.toBuilder();
			if(!retry){
				List<CommonMsgProto.CommonMsg.Property.Builder> props = commonProp(req.getAppId());
				if (!props.isEmpty()) {
					for (CommonMsgProto.CommonMsg.Property.Builder p : props) {
						b.addProps(p);
					}
				}
				
				List<CommonMsgProto.CommonMsg.Property.Builder> props_1 = bootGlobalCount(mtype);
				if(!props_1.isEmpty()) {
					for (CommonMsgProto.CommonMsg.Property.Builder p : props_1) {
						b.addProps(p);
					}
				}
				
				/*
				 * debug logs
				 */
				int appSeq = -1;
				int appSeqMt = -1;
				List<CommonMsgProto.CommonMsg.Property> propList = b.getPropsList();
				if (propList != null) {
					for (int i = 0; i < propList.size(); i++) {
						if(propList.get(i).getKey().equals(AppDataUtil.APP_SEQ_GL)) {
							appSeq = Integer.valueOf(propList.get(i).getValue());
						}else if (propList.get(i).getKey().equals(AppDataUtil.APP_SEQ_MT)){
							appSeqMt = Integer.valueOf(propList.get(i).getValue());
						}
					}
				}
				TrackerLog.log(TAG, "appSeq = " + appSeq + "； appSeqMt = " + appSeqMt);
				
			}else{
				b.addProps(setValue("send_time", Long.toString(TimerUtils.getCurrentTimer())));
			}
			msg = b.build();
		} catch (Exception e) {
			TrackerLog.error(TAG, "EventRequest addAgnesFields fail");
		}
		return msg;
	}
	
	/**
	 * Unlike the other overloads there is no try/catch here, so an exception from toBuilder or
	 * getIMEIs propagates to the caller of buildSendMsg. Each nested event goes through the Event
	 * overload with MsgType.Batch, which reads the boot counters once per event. That overload
	 * falls back to the unmodified event if it fails.
	 */
	public static BatchRequestProto.BatchRequest addAgnesFields(BatchRequestProto.BatchRequest req, boolean retry) {
		BatchRequestProto.BatchRequest msg = null;
		TrackerLog.log(TAG, "PlayRequest:"+retry);
		BatchRequestProto.BatchRequest.Builder b = req.toBuilder();
		
		if(!retry){
			// setEvents replaces each event in place at the same index, so the count read before
			// the loop stays valid.
			int eventCount = b.getEventsCount();
			for (int i = 0; i < eventCount; i++) {
				EventRequestProto.EventRequest event = b.getEvents(i);
				event = addAgnesFields(event, false, MsgType.Batch);
				b.setEvents(i, event);
			}
			
			Map<String, String> imeis = getIMEIs();
			b.addProps(setValue("agnes_fuuid", imeis.get("fuuid")));
			b.addProps(setValue("agnes_uuid", imeis.get("uuid")));
			// Only "imei_0" is used; if the first card had no jnfj value, this property is sent
			// empty even when "imei_1" exists.
			b.addProps(setValue("agnes_jnfj", imeis.get("imei_0")));
			
			/*
			 * debug logs
			 */
			int appSeq = -1;
			int appSeqMt = -1;
			List<CommonMsgProto.CommonMsg.Property> propList = b.getPropsList();
			if (propList != null) {
				for (int i = 0; i < propList.size(); i++) {
					if(propList.get(i).getKey().equals(AppDataUtil.APP_SEQ_GL)) {
						appSeq = Integer.valueOf(propList.get(i).getValue());
					}else if (propList.get(i).getKey().equals(AppDataUtil.APP_SEQ_MT)){
						appSeqMt = Integer.valueOf(propList.get(i).getValue());
					}
				}
			}
			TrackerLog.log(TAG, "appSeq = " + appSeq + "； appSeqMt = " + appSeqMt);
			
		}else{
			// Retried batches only get send_time at batch level; their nested events are left as
			// they are.
			b.addProps(setValue("send_time", Long.toString(TimerUtils.getCurrentTimer())));
		}
		msg = b.build();
		return msg;
	}
	
	/**
	 * VideoPlay requests get commonProp plus boot counters whose dvc_seq_mt comes from the video
	 * play number.
	 */
	public static PlayRequestProto.PlayRequest addAgnesFields(PlayRequestProto.PlayRequest req, boolean retry) {
		PlayRequestProto.PlayRequest msg = req;
		TrackerLog.log(TAG, "PlayRequest:"+retry);
		try {
			PlayRequestProto.PlayRequest.Builder b = req.toBuilder();
			
			if(!retry){
				List<CommonMsgProto.CommonMsg.Property.Builder> props = commonProp(req.getAppId());
				if (!props.isEmpty()) {
					for (CommonMsgProto.CommonMsg.Property.Builder p : props) {
						b.addProps(p);
					}
				}
				
				List<CommonMsgProto.CommonMsg.Property.Builder> props_1 = bootGlobalCount(MsgType.VideoPlay);
				if(!props_1.isEmpty()) {
					for (CommonMsgProto.CommonMsg.Property.Builder p : props_1) {
						b.addProps(p);
					}
				}
				
				/*
				 * debug logs
				 */
				int appSeq = -1;
				int appSeqMt = -1;
				List<CommonMsgProto.CommonMsg.Property> propList = b.getPropsList();
				if (propList != null) {
					for (int i = 0; i < propList.size(); i++) {
						if(propList.get(i).getKey().equals(AppDataUtil.APP_SEQ_GL)) {
							appSeq = Integer.valueOf(propList.get(i).getValue());
						}else if (propList.get(i).getKey().equals(AppDataUtil.APP_SEQ_MT)){
							appSeqMt = Integer.valueOf(propList.get(i).getValue());
						}
					}
				}
				TrackerLog.log(TAG, "appSeq = " + appSeq + "； appSeqMt = " + appSeqMt);
				
			}else{
				b.addProps(setValue("send_time", Long.toString(TimerUtils.getCurrentTimer())));
			}
			msg = b.build();
		} catch (Exception e) {
			TrackerLog.error(TAG, "PlayRequest addAgnesFields fail");
		}
		return msg;
	}
	
	/**
	 * MusicPlay mirrors the Widget overload: commonProp on a first send and no boot counters.
	 */
	public static MusicPlayRequestProto.MusicPlayRequest addAgnesFields(MusicPlayRequestProto.MusicPlayRequest req, boolean retry) {
		MusicPlayRequestProto.MusicPlayRequest msg = req;
		try {
			MusicPlayRequestProto.MusicPlayRequest.Builder b = req.toBuilder();
			if(!retry){
				List<CommonMsgProto.CommonMsg.Property.Builder> props = commonProp(req.getAppId());
				if (!props.isEmpty()) {
					for (CommonMsgProto.CommonMsg.Property.Builder p : props) {
						b.addProps(p);
					}
				}
			}else{
				b.addProps(setValue("send_time", Long.toString(TimerUtils.getCurrentTimer())));
			}
			msg = b.build();
		} catch (Exception e) {
			TrackerLog.error(TAG, "PlayRequest addAgnesFields fail");
		}
		return msg;
	}
	
	/**
	 * Environment requests skip commonProp. On a first send they get area and domain, the three
	 * boot-counter properties (Environment has no dvc_seq_mt case), cropr and region. Any failure
	 * returns req unchanged.
	 */
	public static EnvironmentRequestProto.EnvironmentRequest addAgnesFields(EnvironmentRequestProto.EnvironmentRequest req, boolean retry) {
		EnvironmentRequestProto.EnvironmentRequest msg = req;
		try {
			EnvironmentRequestProto.EnvironmentRequest.Builder b = req.toBuilder();
			if(!retry){
				Area area = Agnes.getInstance().getArea();
				if (area != null) {
					b.addProps(setValue("agnes_area", area.getAreaId()));
					if (area == Area.NONE) {
						b.addProps(setValue("agnes_domain", "0"));
					}else{
						b.addProps(setValue("agnes_domain", "1"));
					}
				}
				List<CommonMsgProto.CommonMsg.Property.Builder> props = bootGlobalCount(MsgType.Environment);
				if (!props.isEmpty()) {
					for (CommonMsgProto.CommonMsg.Property.Builder p : props) {
						b.addProps(p);
					}
				}
				CrOpr cropr = Agnes.getInstance().getCopr();
				if (cropr != null) {
					cropr.getOprId();
					b.addProps(setValue("agnes_cropr", cropr.getOprId()));
				}
				
				// A null region still produces an agnes_region property, with an empty value set
				// by setValue.
				b.addProps(setValue("agnes_region", Agnes.getInstance().getRegion()));
			}else{
				b.addProps(setValue("send_time", Long.toString(TimerUtils.getCurrentTimer())));
			}
			msg = b.build();
		} catch (Exception e) {
			TrackerLog.error(TAG, "apprq addAgnesFields error:" + e);
		}
		return msg;
	}
	
	/**
	 * Serves both EvtMsg and PlayMsg. It enriches the nested BaseMsgRequest returned by getAgnes,
	 * adding entries to its field list through addField, which drops empty values, rather than
	 * adding top-level props. There is no retry flag, so each call appends the fields again.
	 */
	public static EvtMsgRequestProto.EvtMsgRequest addAgnesFields(EvtMsgRequestProto.EvtMsgRequest req, MsgType mtype) {
		EvtMsgRequestProto.EvtMsgRequest msg = req;
		try {
			Agnes agnes = Agnes.getInstance();
			BaseMsgRequestProto.BaseMsgRequest base_req = req.getAgnes();
			BaseMsgRequestProto.BaseMsgRequest.Builder b = base_req.toBuilder();
			Environment env = agnes.getEnv();
			
			addField(b, "start_id", getStartId());
			addField(b, "agnes_ver", agnes.getConfig().getAgnesVersion());
			addField(b, "agnes_sendCond", Integer.toString(env.getSendCond()));
			
			// App-specific fields are added only when the base already holds a non-empty app_name
			// field; getAgnesFld returns "" when the field is missing.
			String appName = getAgnesFld(base_req, "app_name");
			if (!appName.isEmpty()) {
				App app = agnes.getApp(appName);
				addField(b, "le_uid", app.getLeUid());
				addField(b, "dvc_sid", BootupDataUtil.getBootUpId());
				// dvc_seq_mt is chosen by mtype, using the event-message counter for EvtMsg and
				// the play-message counter for PlayMsg; any other type leaves it out.
				if (mtype == MsgType.EvtMsg) {
					addField(b, "dvc_seq_mt", BootupDataUtil.getAppEvtMsgNumber() + "");
				}else if (mtype == MsgType.PlayMsg) {
					addField(b, "dvc_seq_mt", BootupDataUtil.getAppPlayMsg() + "");
				}
				addField(b, "dvc_seq_valid", BootupDataUtil.isGlobalCounterValid());
				long seq_gl = BootupDataUtil.getBootUpNumber();
				TrackerLog.log(TAG, "evt getBootUpNumber:" + seq_gl);
				addField(b, "dvc_seq_gl",  seq_gl + "");
				addField(b, "country", app.getCountry());
				addField(b, "province", app.getProvince());
				addField(b, "city", app.getCity());
				addField(b, "longitude", app.getLongitude());
				addField(b, "latitude", app.getLatitude());
				addField(b, "igt_type", app.getIgtType());
				addField(b, "uid", app.getUid());
				addField(b, "pkg_name", app.getPkgName());
				addField(b, "app_ch", app.getChannel());
				addField(b, "device_id", app.getDeviceId());
			}
			
			// Short, non-daylight display name of the device's default time zone.
			addField(b, "timezone", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
			CrOpr cropr = agnes.getCopr();
			addField(b, "cropr", cropr != null ? cropr.getOprId(): "");
			
			String sessionId = agnes.getSessionId();
			Map<String, String> imeis = getIMEIs();
			addField(b, "session_id", sessionId);
			addField(b, "android_id", imeis.get("fuuid"));
			addField(b, "install_id", imeis.get("uuid"));
			String imei1 = imeis.get("imei_0");
			// A missing "imei_0" maps to "", which addField drops, so the field is simply absent
			// in that case.
			addField(b, "agnes_jnfj", imei1 == null ? "" : imei1);
			String imei2 = imeis.get("imei_1");
			// The second value is added only when a second card index produced one.
			if (imei2 != null) {
				addField(b, "agnes_jnfj2", imei2);
			}
			
			Network net = env.getNetwork();
			addField(b, "mac", net.getMacAddress());
			addField(b, "wmac", net.getWMacAddress());
			addField(b, "inner_ip", net.getIpAddress());
			
			// The inner catch keeps a SIM problem, such as an empty card list making get(0) throw,
			// from discarding the whole enrichment. Fields added before the throw stay, but the
			// later nt and ad_id fields are skipped.
			try {
				Phone phone = env.getPhone();
				List<SimCard> cardList = phone.getCardList();
				SimCard card = cardList.get(0);
				addField(b, "imsi", card.getIMSI());
				addField(b, "operator", card.getOperator());
				// For PlayMsg an nt already present in the base is kept and not added a second
				// time; EvtMsg always computes nt.
				String nt = mtype == MsgType.PlayMsg ? getAgnesFld(base_req, "nt") : "";
				if (nt.isEmpty()) {
					// When a network type is known and mobile is connected, nt is the card's
					// network type, or "MOBILE" if the card has none. With a known but non-mobile
					// type, such as Wi-Fi, nt is that type. With no known type, nt is "NONE".
					if (net.getNetworkType() != null
							&& net.isMobileConnected()) {
						if (card.getNetworkType() != null) {
							addField(b, "nt", card.getNetworkType());
						}else {
							addField(b, "nt", "MOBILE");
						}
					}else if (net.getNetworkType() != null) {
						addField(b, "nt", net.getNetworkType());
					}else {
						addField(b, "nt", "NONE");
					}
				}
				addField(b, "ad_id", phone.getAdid());
			} catch (Exception e) {
				TrackerLog.log(TAG, "get simcard info err:" + e);
			}
			
			// As in the other overloads, a null area leaves out the area fields.
			Area area = Agnes.getInstance().getArea();
			if (area != null) {
				addField(b, "sales_cc", area.getAreaId());
				addField(b, "is_sales", area == Area.NONE? "0":"1");
			}
			// Hardware, OS and storage values are read without null checks, so an exception here
			// reaches the outer catch and the original req is returned with none of the fields
			// added.
			Hardware hardware = env.getHardware();
			addField(b, "vendor", hardware.getVendor().getName());
			addField(b, "serialno", hardware.getSerialNo());
			addField(b, "model", hardware.getModel());
			addField(b, "build_ver", hardware.getVendor().getVersion().getVersion());
			OS os = env.getOS();
			addField(b, "os", os.getType());
			addField(b, "os_ver", os.getVersion().toString());
			addField(b, "wifi_ssid", net.getWifiName());
			addField(b, "is_root", os.getIsRoot() ? "1" : "0");
			addField(b, "baseband_ver", os.getBaseBandVersion());
			Storage storage = hardware.getStorage();
			addField(b, "innerStorage_capa", storage.getInnerStorage().getCapacity());
			addField(b, "innerStorage_totalUsed", storage.getInnerStorage().getTotalUsed());
			addField(b, "memory_capacity", storage.getMemory().getCapacity());
			
			// SystemClock.elapsedRealtime is milliseconds since boot, including deep sleep.
			long time = SystemClock.elapsedRealtime();
			addField(b, "lived_time", String.valueOf(time));
			addField(b, "user_cc", Agnes.getInstance().getRegion());
			
			// The builder starts from the original req, and setAgnes replaces its base message
			// with the enriched one, keeping every other field of the request.
			EvtMsgRequestProto.EvtMsgRequest.Builder b_msg = req.toBuilder();
			b_msg.setAgnes(b);
			
			msg = b_msg.build();
			
		} catch (Exception e) {
			TrackerLog.error(TAG, "evtrq add agnes field error:" + e);
		}
		return msg;
	}
	
	/**
	 * Copies time, name, optional description and each property map entry into an Action message,
	 * in the map's iteration order. Protobuf setters throw NullPointerException on null, so a null
	 * key or value in the map fails the build.
	 */
	public static CommonMsgProto.CommonMsg.Action buildAction(Action action) {
		CommonMsgProto.CommonMsg.Action.Builder b = CommonMsgProto.CommonMsg.Action.newBuilder();
		b.setCurrentTime(action.getTime());
		b.setActionName(action.getAction());
		if(action.getDes() != null) b.setActionDes(action.getDes());
		Map<String, String> props = action.getProps();
		if (props != null) {
			Iterator<Map.Entry<String, String>> iter = props.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, String> entry = iter.next();
				CommonMsgProto.CommonMsg.Property.Builder pb = CommonMsgProto.CommonMsg.Property.newBuilder();
				pb.setKey(entry.getKey());
				pb.setValue(entry.getValue());
				b.addProps(pb);
			}
		}
		return b.build();
	}
	
	/**
	 * A full version string takes precedence; otherwise major, minor and patch are set, plus build
	 * when it is present. Any failure is rethrown as TrackerException, which must be unchecked
	 * because no throws clause is declared.
	 */
	public static CommonMsgProto.CommonMsg.Version buildVersion(Version version) {
		try {
			CommonMsgProto.CommonMsg.Version.Builder b = CommonMsgProto.CommonMsg.Version.newBuilder();
			if (version.getVersion() != null) b.setVersion(version.getVersion());
			else {
				b.setMajor(version.getMajor());
				b.setMinor(version.getMinor());
				b.setPatch(version.getPatch());
				if (version.getBuild() != null) b.setBuild(version.getBuild());
			}
			return b.build();
		} catch (Exception e){
			throw new TrackerException("Fail to build version", e);
		}
	}
	
	/**
	 * Null or empty imei, number and operator are left unset, while network type is checked only
	 * for null, so an empty network type is still set.
	 */
	public static CommonMsgProto.CommonMsg.SimCard buildSimCard(SimCard simCard) {
		try {
			CommonMsgProto.CommonMsg.SimCard.Builder pSimCard = CommonMsgProto.CommonMsg.SimCard.newBuilder();
			if (simCard.getImei() != null && !simCard.getImei().equals("")) {
				pSimCard.setImei(simCard.getImei());
			}
			if (simCard.getNumber() != null && !simCard.getNumber().equals("")) {
				pSimCard.setNumber(simCard.getNumber());
			}
			if (simCard.getOperator() != null && !simCard.getOperator().equals("")) {
				pSimCard.setCarrierOperator(simCard.getOperator());
			}
			if (simCard.getNetworkType() != null) {
				pSimCard.setNetworkType(simCard.getNetworkType());
			}
			return pSimCard.build();
		} catch (Exception e) {
			throw new TrackerException("Fail to build simcard", e);
		}
	}
	
	/**
	 * Enriches a live request as a first send and wraps it in the bean for mtype, passing ext
	 * through unchanged. Most overloads return req itself on failure, so the null checks only
	 * trigger for a null req. The Batch overload instead throws in that case. Heartbeat is wrapped
	 * without enrichment. Types with no case, such as CmpsBatch, are logged and give null.
	 */
	public static Message buildSendMsg(MsgType mtype, Object req, int ext) {
		TrackerLog.log(TAG, "buildSendMsg tmsg : "+mtype);    
		Message omsg = null;
		switch (mtype) {
		case App:
			AppRequestProto.AppRequest appreq = addAgnesFields((AppRequestProto.AppRequest)req, false);
			if (appreq != null) {
				omsg = new com.letv.tracker2.msg.sbean.App(ext, appreq);
			}
			break;
		case Widget:
			WidgetRequestProto.WidgetRequest widgetreq = addAgnesFields((WidgetRequestProto.WidgetRequest)req, false);
			if (widgetreq != null) {
				omsg = new Widget(ext, widgetreq);
			}
			break;
		case Event:
			EventRequestProto.EventRequest evreq = addAgnesFields((EventRequestProto.EventRequest) req, false, mtype);
			if (evreq != null) {
				omsg = new Event(ext, evreq);
			}
			break;
		case VideoPlay:
			PlayRequestProto.PlayRequest playreq = addAgnesFields((PlayRequestProto.PlayRequest) req, false);
			if (playreq != null) {
				omsg = new VideoPlay(ext, playreq);
			}
			break;
		case MusicPlay:
			MusicPlayRequestProto.MusicPlayRequest musicreq = addAgnesFields((MusicPlayRequestProto.MusicPlayRequest) req, false);
			if (musicreq != null) {
				omsg = new MusicPlay(ext, musicreq);
			}
			break;
		case Batch:
			BatchRequestProto.BatchRequest batchreq = addAgnesFields((BatchRequestProto.BatchRequest) req, false);
			if (batchreq != null) {
				omsg = new Batch(ext, batchreq);
			}
			break;
		case ItvEvent:
			EventRequestProto.EventRequest itvreq = addAgnesFields((EventRequestProto.EventRequest) req, false, mtype);
			if (itvreq != null) {
				omsg = new ItvEvent(ext, itvreq);
			}
			break;
		case Environment:
			EnvironmentRequestProto.EnvironmentRequest envreq = addAgnesFields((EnvironmentRequestProto.EnvironmentRequest) req, false);
			if (envreq != null) {
				omsg = new com.letv.tracker2.msg.sbean.Environment(ext, envreq);
			}
			break;
		case EvtMsg:
			EvtMsgRequestProto.EvtMsgRequest evtMsgreq = addAgnesFields((EvtMsgRequestProto.EvtMsgRequest) req, MsgType.EvtMsg);
			if (evtMsgreq != null) {
				omsg = new EvtMsg(ext, evtMsgreq);
			}
			break;
		case PlayMsg:
			EvtMsgRequestProto.EvtMsgRequest playMsgreq = addAgnesFields((EvtMsgRequestProto.EvtMsgRequest) req, MsgType.PlayMsg);
			if (playMsgreq != null) {
				omsg = new PlayMsg(ext, playMsgreq);
			}
			break;
		case Heartbeat:
			HeartbeatRequestProto.HeartbeatRequest hbreq = (HeartbeatRequestProto.HeartbeatRequest) req;
			if (hbreq != null) {
				omsg = new Heartbeat(ext, hbreq);
			}
			break;
		default:
			TrackerLog.log(TAG, "msgtype err:" + mtype);
			break;
		}
		
		return omsg;
	}
	
	/**
	 * Rebuilds a bean from stored bytes without adding fields; parse errors propagate through the
	 * throws clause. Types with no case here, including Heartbeat and ItvEvent, return null.
	 */
	public static Message buildCacheSendMsg(MsgType mtype, int ext, FileInputStream fsinput, String sfile) throws Exception {
		TrackerLog.log(TAG, "buildCacheSendMsg mtype : "+mtype + "; ext : " + ext + "； fsinput ： " + fsinput +"；sfile = "+sfile);
		Message omsg = null;
		switch (mtype) {
		case App:
			AppRequestProto.AppRequest reqbase = AppRequestProto.AppRequest.parseFrom(fsinput);
			omsg = new com.letv.tracker2.msg.sbean.App(ext, reqbase);
			break;
		case Widget:
			WidgetRequestProto.WidgetRequest req = WidgetRequestProto.WidgetRequest.parseFrom(fsinput);
			omsg = new Widget(ext, req);
			break;
		case Event:
			EventRequestProto.EventRequest evreq = EventRequestProto.EventRequest.parseFrom(fsinput);
			omsg = new Event(ext, evreq);
			break;
		case VideoPlay:
			PlayRequestProto.PlayRequest videoreq = PlayRequestProto.PlayRequest.parseFrom(fsinput);
			omsg = new VideoPlay(ext, videoreq);
			break;
		case MusicPlay:
			MusicPlayRequestProto.MusicPlayRequest musicreq = MusicPlayRequestProto.MusicPlayRequest.parseFrom(fsinput);
			omsg = new MusicPlay(ext, musicreq);
			break;
		case Batch:
			BatchRequestProto.BatchRequest batchreq = BatchRequestProto.BatchRequest.parseFrom(fsinput);
			omsg = new Batch(ext, batchreq);
			break;
		case Environment:
			EnvironmentRequestProto.EnvironmentRequest enreq = EnvironmentRequestProto.EnvironmentRequest.parseFrom(fsinput);
			omsg = new com.letv.tracker2.msg.sbean.Environment(ext, enreq);
			break;
		case EvtMsg:
			EvtMsgRequestProto.EvtMsgRequest evtMsgreq = EvtMsgRequestProto.EvtMsgRequest.parseFrom(fsinput);
			omsg = new EvtMsg(ext, evtMsgreq);
			break;
		case PlayMsg:
			EvtMsgRequestProto.EvtMsgRequest playMsgreq = EvtMsgRequestProto.EvtMsgRequest.parseFrom(fsinput);
			omsg = new PlayMsg(ext, playMsgreq);
			break;
		case CmpsBatch:
			// CmpsBatch bytes are not parsed. The buffer is sized from the length of the file
			// named by sfile, so sfile must name the file fsinput reads, and the raw bytes go to
			// Batch's byte-array constructor.
			byte[] data = new byte[(int)new File(sfile).length()];
			fsinput.read(data);
			omsg = new Batch(ext, data);
			break;
		default:
			break;
		}
		TrackerLog.log(TAG, "buildCacheSendMsg omsg " + omsg);	
		return omsg;
	}
	
	/**
	 * Null and empty values are both dropped, so callers can pass optional values without guarding
	 * them; the key is not checked.
	 */
	public static void addField(BaseMsgRequestProto.BaseMsgRequest.Builder bmb, String key, String value) {
		if(value == null) value = "";
		if(!value.isEmpty()) {
			CommonMsgProto.CommonMsg.Property.Builder pb = CommonMsgProto.CommonMsg.Property.newBuilder();
			pb.setKey(key);
			pb.setValue(value);
			bmb.addField(pb);
		}
	}
	
	/**
	 * A linear scan in which the first matching key wins. "" is returned when the key is absent,
	 * so a missing field and a field stored with an empty value look the same.
	 */
	private static String getAgnesFld(BaseMsgRequestProto.BaseMsgRequest base, String fldName) {
		List<CommonMsgProto.CommonMsg.Property> list = base.getFieldList();
		for (CommonMsgProto.CommonMsg.Property p : list) {
			String key = p.getKey();
			String value = p.getValue();
			if (key.equals(fldName)) {
				return value;
			}
		}
		return "";
	}
	
	/**
	 * Builds the property list shared by the App, Widget, Event, VideoPlay and MusicPlay
	 * overloads. Any exception here, for example from an empty SIM list in the mobile branch,
	 * propagates, and the calling overload then returns its original request.
	 */
	private static List<CommonMsgProto.CommonMsg.Property.Builder> commonProp(String appId) throws CloneNotSupportedException {
		List<CommonMsgProto.CommonMsg.Property.Builder> props = new ArrayList<CommonMsgProto.CommonMsg.Property.Builder>();
		if(appId != null && !appId.isEmpty()) {
			App app = Agnes.getInstance().getApp(appId);
			String channel = app.getChannel();
			// The channel property is added only for a non-empty appId whose app has a non-empty
			// channel.
			if (!channel.isEmpty()) {
				props.add(setValue("channel", channel));
			}
		}
		
		Map<String, String> imeis = getIMEIs();
		props.add(setValue("agnes_fuuid", imeis.get("fuuid")));
		props.add(setValue("agnes_uuid", imeis.get("uuid")));
		props.add(setValue("agnes_jnfj", imeis.get("imei_0")));
		
		props.add(setValue("agnes_version", Agnes.getInstance().getConfig().getAgnesVersion()));
		String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
		if(timeZone != null) {
			props.add(setValue("agnes_timezone", timeZone));
		}
		
		Environment env = Agnes.getInstance().getEnv();
		Network net= env.getNetwork();
		// Same network choice as the nt field in the EvtMsg overload: the card type or "MOBILE"
		// when mobile is connected, the network type otherwise, and "NONE" when the type is
		// unknown.
		if (net.getNetworkType() != null) {
			if (net.isMobileConnected()) {
				Phone phone = env.getPhone();
				List<SimCard> cardList = phone.getCardList();
				SimCard card = cardList.get(0);
				if (card.getNetworkType() != null) {
					props.add(setValue("agnes_networktype", card.getNetworkType()));
				}else{
					props.add(setValue("agnes_networktype", "MOBILE"));
				}
			}else{
				props.add(setValue("agnes_networktype", net.getNetworkType()));
			}
		}else{
			props.add(setValue("agnes_networktype", "NONE"));
		}
		
		props.add(setValue("agnes_mac", net.getMacAddress()));
		Hardware hd = env.getHardware();
		// The version text is sent only when its message has all required fields set; otherwise
		// the key is still sent with an empty value.
		if (hd.getVendor().getVersion().hasRequiredFields()) {
			props.add(setValue("agnes_build_version", hd.getVendor().getVersion().toString()));
		}else{
			props.add(setValue("agnes_build_version", ""));
		}
		props.add(setValue("agnes_product_vendor", hd.getVendor().getName()));
		props.add(setValue("agnes_product_model", hd.getModel()));
		OS os = env.getOS();
		props.add(setValue("agnes_os_type", os.getType()));
		if (os.getVersion().hasRequiredFields()) {
			props.add(setValue("agnes_os_version", os.getVersion().toString()));
		}else{
			props.add(setValue("agnes_os_version", ""));
		}
		props.add(setValue("agnes_wifi_ssid", net.getWifiName()));
		
		Area area = Agnes.getInstance().getArea();
		if (area != null) {
			props.add(setValue("agnes_area", area.getAreaId()));
			if (area == Area.NONE) {
				props.add(setValue("agnes_domain", "0"));
			}else{
				props.add(setValue("agnes_domain", "1"));
			}
		}
		CrOpr cropr = Agnes.getInstance().getCopr();
		if (cropr != null) {
			props.add(setValue("agnes_cropr", cropr.getOprId()));
		}
		props.add(setValue("agnes_region", Agnes.getInstance().getRegion()));
		
		return props;
	}

	/**
	 * Always returns dvc_seq_valid, dvc_sid and dvc_seq_gl, adding dvc_seq_mt only for Event and
	 * Batch (the app event number) and VideoPlay (the video play number). The VideoPlay case falls
	 * into default's break, which has the same effect. For example, App gives three properties and
	 * logs mtNum = 0.
	 */
	private static List<CommonMsgProto.CommonMsg.Property.Builder> bootGlobalCount(MsgType mtType){
		List<CommonMsgProto.CommonMsg.Property.Builder> props = new ArrayList<CommonMsgProto.CommonMsg.Property.Builder>();
		String dvc_seq_valid = BootupDataUtil.isGlobalCounterValid();
		props.add(setValue("dvc_seq_valid", dvc_seq_valid));
		String dvc_sid = BootupDataUtil.getBootUpId();
		props.add(setValue("dvc_sid", dvc_sid));
		long seq_gl = BootupDataUtil.getBootUpNumber();
		props.add(setValue("dvc_seq_gl",  seq_gl + ""));
		
		long mtNum = 0;
		switch (mtType) {
		case Event:
		case Batch:
			mtNum = BootupDataUtil.getAppEventNumber();
			props.add(setValue("dvc_seq_mt", mtNum + ""));
			break;
		case VideoPlay:
			mtNum = BootupDataUtil.getVideoPlayNumber();
			props.add(setValue("dvc_seq_mt", mtNum + ""));
		default:
			break;
		}
		
		TrackerLog.log(TAG, "bootGlobalCount type = " + mtType 
				+ "; valid = " + dvc_seq_valid + "; bootupId = " + dvc_sid + "; seq_gl = " + seq_gl + "; mtNum = " + mtNum);
		return props;
	}

}
