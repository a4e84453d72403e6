/*
 * Adds device, app and environment properties to tracker protocol-buffer requests and wraps them
 * into sendable Message beans, or rebuilds those beans from cached files. buildSendMsg dispatches
 * on MsgType to an addAgnesFields overload with isSend false. That overload appends properties
 * gathered by commonProp, bootGlobalCount and getIMEIs from the Agnes singleton and
 * BootupDataUtil, while calling an overload with isSend true appends only a send_time stamp.
 * EvtMsg and PlayMsg requests instead get a flat field list on their nested BaseMsgRequest through
 * addField, which drops empty values, plus a start id shared through setStartId. Every overload
 * except the batch one catches its own exceptions and returns the request as given, so a failure
 * leaves a message without the added properties rather than stopping the send.
 */
package com.letv.tracker2.msg;

import android.os.SystemClock;

import com.letv.core.util.TickTimer;
import com.letv.tracker.msg.proto.AppRequestProto;
import com.letv.tracker.msg.proto.AppRequestProto.AppRequest;
import com.letv.tracker.msg.proto.BaseMsgRequestProto;
import com.letv.tracker.msg.proto.BatchRequestProto;
import com.letv.tracker.msg.proto.BatchRequestProto.BatchRequest;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property;
import com.letv.tracker.msg.proto.EnvironmentRequestProto;
import com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker.msg.proto.EventRequestProto.EventRequest;
import com.letv.tracker.msg.proto.EvtMsgRequestProto;
import com.letv.tracker.msg.proto.EvtMsgRequestProto.EvtMsgRequest;
import com.letv.tracker.msg.proto.HeartbeatRequestProto;
import com.letv.tracker.msg.proto.HeartbeatRequestProto.HeartbeatRequest;
import com.letv.tracker.msg.proto.MusicPlayRequestProto;
import com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest;
import com.letv.tracker.msg.proto.PlayRequestProto;
import com.letv.tracker.msg.proto.PlayRequestProto.PlayRequest;
import com.letv.tracker.msg.proto.WidgetRequestProto;
import com.letv.tracker.msg.proto.WidgetRequestProto.WidgetRequest;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Holds only static methods and static state, so every caller shares the single start id and reads
 * the same Agnes singleton. The addAgnesFields overloads differ per request type in which property
 * groups they append, as noted on each.
 */
public class RequestBuilder {

    /**
     * Message for the TrackerException that buildSimCard throws when any step of copying a SimCard
     * fails, including a null card.
     */
    protected static final String BUILD_SIMCARD_FAILED = "Fail to build simcard";
    /**
     * Message for the TrackerException that buildVersion throws when copying a Version fails.
     */
    protected static final String BUILD_VERSION_FAILED = "Fail to build version";
    private static final String TAG = "RequestBuilder";

    /**
     * Starts empty, so until setStartId runs the EvtMsg and PlayMsg path writes no start_id field,
     * because addField drops empty values.
     */
    private static String sStartId = "";

    /**
     * With isSend false, appends the commonProp group for the request's app id and the boot
     * counter group, then scans the result only to log the two sequence values. With isSend true,
     * appends just a send_time stamp. Any exception, such as a non-numeric sequence value, is
     * logged and the unmodified input is returned, since appRq is only replaced after build
     * succeeds.
     */
    public static AppRequestProto.AppRequest addAgnesFields(AppRequestProto.AppRequest appRq,
            boolean isSend) {
        // Stays -1 in the log when no property carries the AppDataUtil.APP_SEQ_MT key.
        long seq_mt = -1;
        TrackerLog.log(TAG, "AppRequest:" + isSend);
        try {
            AppRequestProto.AppRequest.Builder appRqBld = appRq.toBuilder();
            if (!isSend) {
                List<CommonMsgProto.CommonMsg.Property.Builder> propBldList = commonProp(appRq.getAppId());
                if (!propBldList.isEmpty()) {
                    for (CommonMsgProto.CommonMsg.Property.Builder p : propBldList) {
                        appRqBld.addProps(p);
                    }
                }

                // MsgType.App hits the default branch of bootGlobalCount, so only dvc_seq_valid,
                // dvc_sid and dvc_seq_gl are added here, with no dvc_seq_mt.
                propBldList = bootGlobalCount(MsgType.App);
                if (!propBldList.isEmpty()) {
                    for (CommonMsgProto.CommonMsg.Property.Builder p : propBldList) {
                        appRqBld.addProps(p);
                    }
                }

                // seq_gl
                List<Property> pl = appRqBld.getPropsList();
                // The scan reads back what was just appended plus any props already on the input;
                // if a key repeats, the last occurrence wins. Integer.valueOf throws
                // NumberFormatException on a non-numeric value, and the outer catch then returns
                // the input unchanged.
                long seq_gl = -1;
                if (pl != null) {
                    for (int i = 0; i < pl.size(); i++) {
                        if (pl.get(i).getKey().equals(AppDataUtil.APP_SEQ_GL)) {
                            seq_gl = Integer.valueOf(pl.get(i).getValue());
                        } else if (pl.get(i).getKey().equals(AppDataUtil.APP_SEQ_MT)) {
                            seq_mt = Integer.valueOf(pl.get(i).getValue());
                        }
                    }
                }
                TrackerLog.log(TAG, "appSeq = " + seq_gl + "； appSeqMt = " + seq_mt);
            } else {
                // This branch adds nothing else, so a request enriched earlier with isSend false
                // keeps its earlier props and gains one send_time entry per call.
                appRqBld.addProps(setValue("send_time", Long.toString(TickTimer.getCurrentTime())));
            }
            appRq = appRqBld.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, "AppRequest addAgnesFields fail");
        }
        return appRq;
    }

    /**
     * Runs each contained event through the event overload with MsgType.Batch, so each event gets
     * the common group and boot counters with the app event number as dvc_seq_mt. The batch itself
     * only gets the fuuid, uuid and first jnfj props. Unlike the other overloads this one has no
     * try block, so an exception raised here, for example by Integer.valueOf in the sequence scan,
     * reaches the caller.
     */
    public static BatchRequestProto.BatchRequest addAgnesFields(BatchRequestProto.BatchRequest batchRq,
            boolean isSend) {
        long seq_mt = -1;
        TrackerLog.log(TAG, "PlayRequest:" + isSend);

        BatchRequestProto.BatchRequest.Builder appRqBld = batchRq.toBuilder();
        if (!isSend) {
            // add agnes fields to all events
            int cnt = appRqBld.getEventsCount();
            // Replacing an event with setEvents keeps the count fixed, so reading it once before
            // the loop covers every event.
            for (int i = 0; i < cnt; i++) {
                EventRequestProto.EventRequest e = appRqBld.getEvents(i);
                // The event overload catches its own failures and returns the event as given, so
                // one failing event stays unenriched without stopping the rest.
                appRqBld.setEvents(i, addAgnesFields(e, false, MsgType.Batch));
            }

            // A key absent from the map yields null, which setValue turns into an empty value, so
            // these three props are always present on the batch.
            Map<String, String> map = getIMEIs();
            appRqBld.addProps(setValue("agnes_fuuid", map.get("fuuid")));
            appRqBld.addProps(setValue("agnes_uuid", map.get("uuid")));
            appRqBld.addProps(setValue("agnes_jnfj", map.get("imei_0")));

            // seq_gl
            List<Property> pl = appRqBld.getPropsList();
            // The batch props scanned here hold only what was on the input and the three
            // identifiers just added, since the counters went onto the nested events.
            long seq_gl = -1;
            if (pl != null) {
                for (int i = 0; i < pl.size(); i++) {
                    if (pl.get(i).getKey().equals(AppDataUtil.APP_SEQ_GL)) {
                        seq_gl = Integer.valueOf(pl.get(i).getValue());
                    } else if (pl.get(i).getKey().equals(AppDataUtil.APP_SEQ_MT)) {
                        seq_mt = Integer.valueOf(pl.get(i).getValue());
                    }
                }
            }
            TrackerLog.log(TAG, "appSeq = " + seq_gl + "； appSeqMt = " + seq_mt);

        } else {
            appRqBld.addProps(setValue("send_time", Long.toString(TickTimer.getCurrentTime())));
        }
        batchRq = appRqBld.build();
        return batchRq;
    }

    /**
     * Adds area, boot counters, carrier operator and region when isSend is false, and only
     * send_time when it is true. It does not append the commonProp group. Failures are logged and
     * the input request is returned as given.
     */
    public static EnvironmentRequestProto.EnvironmentRequest addAgnesFields(EnvironmentRequestProto.EnvironmentRequest envRq,
            boolean isSend) {
        try {
            EnvironmentRequestProto.EnvironmentRequest.Builder envRqBld = envRq.toBuilder();
            if (!isSend) {

                Area area = Agnes.getInstance().getArea();
                if (area != null) {
                    envRqBld.addProps(setValue("agnes_area", area.getAreaId()));
                    // Area.NONE maps agnes_domain to "0" and every other area to "1"; with a null
                    // area neither agnes_area nor agnes_domain is added.
                    if (area == Area.NONE) {
                        envRqBld.addProps(setValue("agnes_domain", "0"));
                    } else {
                        envRqBld.addProps(setValue("agnes_domain", "1"));
                    }
                }

                // MsgType.Environment falls to the default branch of bootGlobalCount, so no
                // dvc_seq_mt is added.
                List<Property.Builder> propList = bootGlobalCount(MsgType.Environment);
                if (!propList.isEmpty()) {
                    for (Property.Builder p : propList) {
                        envRqBld.addProps(p);
                    }
                }

                CrOpr copr = Agnes.getInstance().getCopr();
                if (copr != null) {
                    copr.getOprId();
                    envRqBld.addProps(setValue("agnes_cropr", copr.getOprId()));
                }
                // Added even when the region is null, since setValue turns a null value into an
                // empty string.
                envRqBld.addProps(setValue("agnes_region", Agnes.getInstance().getRegion()));
            } else {
                envRqBld.addProps(setValue("send_time", Long.toString(TickTimer.getCurrentTime())));
            }
            envRq = envRqBld.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, "apprq addAgnesFields error:" + e);
        }
        return envRq;
    }

    /**
     * Works like the app overload, except mtype chooses the boot counter. MsgType.Event and
     * MsgType.Batch add the app event number as dvc_seq_mt, while any other type, such as the
     * ItvEvent that buildSendMsg passes, adds no dvc_seq_mt. With isSend true only send_time is
     * appended; exceptions leave the request as given.
     */
    public static EventRequestProto.EventRequest addAgnesFields(EventRequestProto.EventRequest evtRq,
            boolean isSend, MsgType mtype) {
        long seq_mt = -1;
        TrackerLog.log(TAG, "EventRequest:" + isSend);
        try {
            EventRequestProto.EventRequest.Builder evtRqBld = evtRq.toBuilder();
            if (!isSend) {
                List<Property.Builder> propBldList = commonProp(evtRq.getAppId());
                if (!propBldList.isEmpty()) {
                    for (Property.Builder p : propBldList) {
                        evtRqBld.addProps(p);
                    }
                }

                propBldList = bootGlobalCount(mtype);
                if (!propBldList.isEmpty()) {
                    for (Property.Builder p : propBldList) {
                        evtRqBld.addProps(p);
                    }
                }

                // seq_gl
                List<Property> pl = evtRqBld.getPropsList();
                long seq_gl = -1;
                if (pl != null) {
                    for (int i = 0; i < pl.size(); i++) {
                        if (pl.get(i).getKey().equals(AppDataUtil.APP_SEQ_GL)) {
                            seq_gl = Integer.valueOf(pl.get(i).getValue());
                        } else if (pl.get(i).getKey().equals(AppDataUtil.APP_SEQ_MT)) {
                            seq_mt = Integer.valueOf(pl.get(i).getValue());
                        }
                    }
                }
                TrackerLog.log(TAG, "appSeq = " + seq_gl + "； appSeqMt = " + seq_mt);
            } else {
                evtRqBld.addProps(setValue("send_time", Long.toString(TickTimer.getCurrentTime())));
            }
            evtRq = evtRqBld.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, "EventRequest addAgnesFields fail");
        }
        return evtRq;
    }

    /**
     * Builds a flat field list on the nested BaseMsgRequest for EvtMsg and PlayMsg requests
     * through addField, so null or empty values are left out. App-specific fields and sequence
     * numbers are added only when the incoming request already carries a non-empty app_name field,
     * which selects the App from the Agnes singleton. Failures in the SIM-card block are contained
     * in an inner try so later fields still get added; any other exception is logged and the
     * request returned unchanged.
     */
    public static EvtMsgRequestProto.EvtMsgRequest addAgnesFields(EvtMsgRequestProto.EvtMsgRequest evtMsgRq,
            MsgType mtype) {
        try {
            Agnes agnes = Agnes.getInstance();
            BaseMsgRequestProto.BaseMsgRequest baseMsgRq = evtMsgRq.getAgnes();
            BaseMsgRequestProto.BaseMsgRequest.Builder baseMsgRqBld = baseMsgRq.toBuilder();
            Environment env = agnes.getEnv();

            // start_id
            addField(baseMsgRqBld, "start_id", getStartId());

            // agnes version
            addField(baseMsgRqBld, "agnes_ver", agnes.getConfig().getAgnesVersion());

            // agnes_sendCond
            addField(baseMsgRqBld, "agnes_sendCond", Integer.toString(env.getSendCond()));

            // Looked up in the original baseMsgRq, not the builder, so only an app_name present on
            // the input counts; getAgnesFld returns an empty string when it is absent.
            String pkg = getAgnesFld(baseMsgRq, "app_name");
            if (!pkg.isEmpty()) {
                App app = agnes.getApp(pkg);
                addField(baseMsgRqBld, "le_uid", app.getLeUid());

                addField(baseMsgRqBld, "dvc_sid", BootupDataUtil.getBootUpId());
                // add seq
                if (mtype == MsgType.EvtMsg) {
                    addField(baseMsgRqBld, "dvc_seq_mt", BootupDataUtil.getAppEvtMsgNumber() + "");
                } else if (mtype == MsgType.PlayMsg) {
                    addField(baseMsgRqBld, "dvc_seq_mt", BootupDataUtil.getAppPlayMsg() + "");
                }

                // glCnt seq_gl
                addField(baseMsgRqBld, "dvc_seq_valid", BootupDataUtil.isGlobalCounterValid());
                // Read once so the logged value and the written dvc_seq_gl match.
                long seq_gl = BootupDataUtil.getBootUpNumber();
                TrackerLog.log(TAG, "evt getBootUpNumber:" + seq_gl);
                addField(baseMsgRqBld, "dvc_seq_gl", String.valueOf(seq_gl));

                addField(baseMsgRqBld, "country", app.getCountry());
                addField(baseMsgRqBld, "province", app.getProvince());
                addField(baseMsgRqBld, "city", app.getCity());
                addField(baseMsgRqBld, "longitude", app.getLongitude());
                addField(baseMsgRqBld, "latitude", app.getLatitude());
                addField(baseMsgRqBld, "igt_type", app.getIgtType());

                addField(baseMsgRqBld, "uid", app.getUid());
                addField(baseMsgRqBld, "pkg_name", app.getPkgName());
                addField(baseMsgRqBld, "app_ch", app.getChannel());
                addField(baseMsgRqBld, "device_id", app.getDeviceId());
            }

            // Passing false asks for the standard-time name, so the value does not change with
            // daylight saving; SHORT gives the abbreviated form for the default locale.
            addField(baseMsgRqBld, "timezone",
                    TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));

            CrOpr copr = Agnes.getInstance().getCopr();
            // A null operator maps to an empty string, which addField drops, so no cropr field is
            // written.
            addField(baseMsgRqBld, "cropr", copr != null ? copr.getOprId() : "");

            String sessionid = agnes.getSessionId();
            addField(baseMsgRqBld, "session_id", sessionid);

            // fuuid and uuid become android_id and install_id. getIMEIs fills imei_N only for
            // cards with a non-empty jnfj, so a phone whose first card has none gets no
            // agnes_jnfj.
            Map<String, String> map = getIMEIs();
            addField(baseMsgRqBld, "android_id", map.get("fuuid"));
            addField(baseMsgRqBld, "install_id", map.get("uuid"));
            String jnfj = map.get("imei_0");
            if (jnfj == null) {
                jnfj = "";
            }
            addField(baseMsgRqBld, "agnes_jnfj", jnfj);
            // Only written when the card at index 1 reports a non-empty jnfj.
            String jnfj2 = map.get("imei_1");
            if (jnfj2 != null) {
                addField(baseMsgRqBld, "agnes_jnfj2", jnfj2);
            }

            // networkType,address
            Network network = env.getNetwork();
            addField(baseMsgRqBld, "mac", network.getMacAddress());
            addField(baseMsgRqBld, "wmac", network.getWMacAddress());
            addField(baseMsgRqBld, "inner_ip", network.getIpAddress());

            try {
                Phone phone = env.getPhone();
                // An empty card list makes get(0) throw, which the inner catch logs. imsi,
                // operator, nt and ad_id are then all left out, while the fields after the block
                // are still added.
                SimCard simcard = phone.getCardList().get(0);
                addField(baseMsgRqBld, "imsi", simcard.getIMSI());
                addField(baseMsgRqBld, "operator", simcard.getOperator());

                // play msgs may already carry nt
                String ntStr = "";
                // A play message that already carries nt keeps it and nothing is added, so the key
                // is never written twice. Otherwise nt is derived: "NONE" when the network type is
                // null, the SIM card's network type or "MOBILE" when mobile data is connected, and
                // the network's own type in all other cases.
                if (mtype == MsgType.PlayMsg) {
                    ntStr = getAgnesFld(baseMsgRq, "nt");
                }
                if (ntStr.isEmpty()) {
                    if (network.getNetworkType() != null) {
                        if (network.isMobileConnected()) {
                            if (simcard.getNetworkType() != null) {
                                addField(baseMsgRqBld, "nt", simcard.getNetworkType());
                            } else {
                                addField(baseMsgRqBld, "nt", "MOBILE");
                            }
                        } else {
                            addField(baseMsgRqBld, "nt", network.getNetworkType());
                        }
                    } else {
                        addField(baseMsgRqBld, "nt", "NONE");
                    }
                }

                addField(baseMsgRqBld, "ad_id", phone.getAdid());

            } catch (Exception e) {
                TrackerLog.log(TAG, "get simcard info err:" + e);
            }

            Area area = agnes.getArea();
            // As in the other methods, a null area leaves out the area fields.
            if (area != null) {
                addField(baseMsgRqBld, "sales_cc", area.getAreaId());

                if (area == Area.NONE) {
                    addField(baseMsgRqBld, "is_sales", "0");
                } else {
                    addField(baseMsgRqBld, "is_sales", "1");
                }
            }

            // hardware
            Hardware hw = env.getHardware();
            // Vendor, model and serial come from the Hardware object of the current Environment;
            // build_ver is the vendor version's own version string.
            addField(baseMsgRqBld, "vendor", hw.getVendor().getName());
            addField(baseMsgRqBld, "serialno", hw.getSerialNo());
            addField(baseMsgRqBld, "model", hw.getModel());
            addField(baseMsgRqBld, "build_ver", hw.getVendor().getVersion().getVersion());

            // software
            OS os = env.getOS();
            addField(baseMsgRqBld, "os", os.getType());
            addField(baseMsgRqBld, "os_ver", os.getVersion().toString());
            addField(baseMsgRqBld, "wifi_ssid", network.getWifiName());
            // Sent as "1" when rooted and "0" otherwise, since every field value is a string.
            addField(baseMsgRqBld, "is_root", os.getIsRoot() ? "1" : "0");
            addField(baseMsgRqBld, "baseband_ver", os.getBaseBandVersion());

            Storage storage = hw.getStorage();
            addField(baseMsgRqBld, "innerStorage_capa", storage.getInnerStorage().getCapacity());
            addField(baseMsgRqBld, "innerStorage_totalUsed", storage.getInnerStorage()
                    .getTotalUsed());
            addField(baseMsgRqBld, "memory_capacity", storage.getMemory().getCapacity());

            // SystemClock.elapsedRealtime counts milliseconds since boot, including deep sleep, so
            // a device up for 90 seconds sends "90000".
            String lived_time = String.valueOf(SystemClock.elapsedRealtime());
            addField(baseMsgRqBld, "lived_time", lived_time);

            addField(baseMsgRqBld, "user_cc", agnes.getRegion());

            // The updated base message replaces the agnes field on a copy of the request; the
            // returned object is a new message built from that copy.
            EvtMsgRequestProto.EvtMsgRequest.Builder evtMsgRqBld = evtMsgRq.toBuilder();
            evtMsgRqBld.setAgnes(baseMsgRqBld);

            evtMsgRq = evtMsgRqBld.build();

        } catch (Exception e) {
            TrackerLog.error(TAG, "evtrq add agnes field error:" + e);
        }

        return evtMsgRq;
    }

    /**
     * Heartbeats have no isSend switch. Every call appends send_time, then area and domain when an
     * area is set, and the carrier operator id when one is set. buildSendMsg wraps a heartbeat
     * without calling this method. Failures are logged and the input heartbeat is returned.
     */
    public static HeartbeatRequestProto.HeartbeatRequest addAgnesFields(
            HeartbeatRequestProto.HeartbeatRequest heartbeatRq) {
        try {
            HeartbeatRequestProto.HeartbeatRequest.Builder heartbeatRqBld = heartbeatRq.toBuilder();

            heartbeatRqBld.addProps(setValue("send_time", Long.toString(TickTimer.getCurrentTime())));

            Area area = Agnes.getInstance().getArea();
            if (area != null) {
                heartbeatRqBld.addProps(setValue("agnes_area", area.getAreaId()));
                if (area == Area.NONE) {
                    heartbeatRqBld.addProps(setValue("agnes_domain", "0"));
                } else {
                    heartbeatRqBld.addProps(setValue("agnes_domain", "1"));
                }
            }

            CrOpr copr = Agnes.getInstance().getCopr();
            if (copr != null) {
                heartbeatRqBld.addProps(setValue("agnes_cropr", copr.getOprId()));
            }

            heartbeatRq = heartbeatRqBld.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, "heartbeat addAgnesFields error:" + e);
        }

        return heartbeatRq;
    }

    /**
     * Music play requests get only the commonProp group when isSend is false, with no boot
     * counters and no sequence scan, and only send_time when isSend is true.
     */
    public static MusicPlayRequestProto.MusicPlayRequest addAgnesFields(
            MusicPlayRequestProto.MusicPlayRequest playRq,
            boolean isSend) {
        try {
            MusicPlayRequestProto.MusicPlayRequest.Builder playRqBld = playRq.toBuilder();
            if (!isSend) {
                List<Property.Builder> propBldList = commonProp(playRq.getAppId());
                if (!propBldList.isEmpty()) {
                    for (Property.Builder p : propBldList) {
                        playRqBld.addProps(p);
                    }
                }
            } else {
                playRqBld.addProps(setValue("send_time", Long.toString(TickTimer.getCurrentTime())));
            }
            playRq = playRqBld.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, "PlayRequest addAgnesFields fail");
        }
        return playRq;
    }

    /**
     * Like the app overload, but the boot counter group is built for MsgType.VideoPlay, which adds
     * the video play number as dvc_seq_mt. With isSend true only send_time is added; failures
     * return the request as given.
     */
    public static PlayRequestProto.PlayRequest addAgnesFields(PlayRequestProto.PlayRequest playRq,
            boolean isSend) {
        long seq_mt = -1;
        TrackerLog.log(TAG, "PlayRequest:" + isSend);
        try {
            PlayRequestProto.PlayRequest.Builder playRqBld = playRq.toBuilder();
            if (!isSend) {
                List<Property.Builder> propBldList = commonProp(playRq.getAppId());
                if (!propBldList.isEmpty()) {
                    for (Property.Builder p : propBldList) {
                        playRqBld.addProps(p);
                    }
                }

                propBldList = bootGlobalCount(MsgType.VideoPlay);
                if (!propBldList.isEmpty()) {
                    for (Property.Builder p : propBldList) {
                        playRqBld.addProps(p);
                    }
                }

                // seq_gl
                List<Property> pl = playRqBld.getPropsList();
                long seq_gl = -1;
                if (pl != null) {
                    for (int i = 0; i < pl.size(); i++) {
                        if (pl.get(i).getKey().equals(AppDataUtil.APP_SEQ_GL)) {
                            seq_gl = Integer.valueOf(pl.get(i).getValue());
                        } else if (pl.get(i).getKey().equals(AppDataUtil.APP_SEQ_MT)) {
                            seq_mt = Integer.valueOf(pl.get(i).getValue());
                        }
                    }
                }
                TrackerLog.log(TAG, "appSeq = " + seq_gl + "； appSeqMt = " + seq_mt);
            } else {
                playRqBld.addProps(setValue("send_time", Long.toString(TickTimer.getCurrentTime())));
            }
            playRq = playRqBld.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, "PlayRequest addAgnesFields fail");
        }
        return playRq;
    }

    /**
     * Widget requests get only the commonProp group when isSend is false and only send_time when
     * it is true; failures return the request unchanged.
     */
    public static WidgetRequestProto.WidgetRequest addAgnesFields(
            WidgetRequestProto.WidgetRequest widgetRq,
            boolean isSend) {
        try {
            WidgetRequestProto.WidgetRequest.Builder widgetRqBld = widgetRq.toBuilder();
            if (!isSend) {
                List<Property.Builder> propBldList = commonProp(widgetRq.getAppId());
                if (!propBldList.isEmpty()) {
                    for (Property.Builder p : propBldList) {
                        widgetRqBld.addProps(p);
                    }
                }
            } else {
                widgetRqBld.addProps(setValue("send_time", Long.toString(TickTimer.getCurrentTime())));
            }
            widgetRq = widgetRqBld.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, "WidgetRequest addAgnesFields fail");
        }
        return widgetRq;
    }

    /**
     * Skips the field when the value is null or empty: addField(b, "imsi", null) adds nothing,
     * while addField(b, "os", "x") adds one field. This differs from setValue, which keeps empty
     * values, so the flat EvtMsg format only carries fields that have content.
     */
    public static void addField(BaseMsgRequestProto.BaseMsgRequest.Builder bld, String key,
            String val) {
        if (val == null) {
            val = "";
        }
        if (!val.isEmpty()) {
            Property.Builder pbld = CommonMsgProto.CommonMsg.Property.newBuilder();
            pbld.setKey(key);
            pbld.setValue(val);
            bld.addField(pbld);
        }
    }

    /**
     * Always returns dvc_seq_valid, dvc_sid and dvc_seq_gl, and adds a fourth entry, dvc_seq_mt,
     * only for VideoPlay (video play number) or Event and Batch (app event number). For example,
     * MsgType.Event yields four properties and MsgType.App three.
     */
    private static List<Property.Builder> bootGlobalCount(MsgType mtype) {
        List<Property.Builder> propBldList = new ArrayList<Property.Builder>();
        propBldList.add(setValue("dvc_seq_valid",
                BootupDataUtil.isGlobalCounterValid()));
        propBldList.add(setValue("dvc_sid",
                BootupDataUtil.getBootUpId()));
        long seq_gl = BootupDataUtil.getBootUpNumber();
        propBldList.add(setValue("dvc_seq_gl",
                String.valueOf(seq_gl)));
        // Stays 0 in the log line when the type adds no dvc_seq_mt.
        long mtNum = 0;
        switch (mtype) {
            case VideoPlay:
                mtNum = BootupDataUtil.getVideoPlayNumber();
                propBldList.add(setValue("dvc_seq_mt",
                        String.valueOf(mtNum)));
                break;

            case Event:
            case Batch:
                mtNum = BootupDataUtil.getAppEventNumber();
                propBldList.add(setValue("dvc_seq_mt",
                        String.valueOf(mtNum)));
                break;

            default:
                break;
        }

        // The log calls BootupDataUtil again rather than reusing the values added above.
        TrackerLog.log(TAG, "bootGlobalCount type = " + mtype + "; valid = "
                + BootupDataUtil.isGlobalCounterValid() + "; bootupId = "
                + BootupDataUtil.getBootUpId() + "; seq_gl = " + seq_gl + "; mtNum = " + mtNum);
        return propBldList;
    }

    /**
     * Sets time and name always, the description only when non-null, and one Property per map
     * entry in the map's iteration order. Map keys and values must be non-null, since generated
     * protobuf setters throw NullPointerException on null and nothing here catches it.
     */
    public static CommonMsgProto.CommonMsg.Action buildAction(Action act) {
        CommonMsgProto.CommonMsg.Action.Builder actBuilder = CommonMsgProto.CommonMsg.Action.newBuilder();
        actBuilder.setCurrentTime(act.getTime());
        actBuilder.setActionName(act.getAction());

        if (act.getDes() != null) {
            actBuilder.setActionDes(act.getDes());
        }

        Map<String, String> props = act.getProps();
        if (props != null) {
            Property.Builder p = null;
            for (Map.Entry<String, String> entry : props.entrySet()) {
                p = CommonMsgProto.CommonMsg.Property.newBuilder();
                p.setKey(entry.getKey());
                p.setValue(entry.getValue());
                actBuilder.addProps(p);
            }
        }

        return actBuilder.build();
    }

    /**
     * Parses the protocol message for mtype from fsinput and wraps it with appid; no fields are
     * added on this path. A malformed file makes parseFrom throw InvalidProtocolBufferException,
     * an IOException that propagates to the caller. Types without a case here, including Heartbeat
     * and ItvEvent, return null.
     */
    public static Message buildCacheSendMsg(MsgType mtype, int appid,
            FileInputStream fsinput, String sfile)
            throws IOException {
        TrackerLog.log(TAG, "buildCacheSendMsg mtype : " + mtype + "; ext : "
                + appid + "； fsinput ： " + fsinput + "；sfile = " + sfile);
        Message tmsg = null;
        switch (mtype) {
            case App:
                AppRequest appRq = AppRequest.parseFrom(fsinput);
                tmsg = new com.letv.tracker2.msg.sbean.App(appid, appRq);
                break;
            case Widget:
                WidgetRequest widgetRq = WidgetRequest.parseFrom(fsinput);
                tmsg = new Widget(appid, widgetRq);
                break;
            case Event:
                EventRequest evtRq = EventRequest.parseFrom(fsinput);
                tmsg = new Event(appid, evtRq);
                break;
            case VideoPlay:
                PlayRequest playRq = PlayRequest.parseFrom(fsinput);
                tmsg = new VideoPlay(appid, playRq);
                break;
            case MusicPlay:
                MusicPlayRequest mPlayRq = MusicPlayRequest.parseFrom(fsinput);
                tmsg = new MusicPlay(appid, mPlayRq);
                break;
            case Batch:
                BatchRequest batchRq = BatchRequest.parseFrom(fsinput);
                tmsg = new Batch(appid, batchRq);
                break;
            case Environment:
                EnvironmentRequestProto.EnvironmentRequest envirRq = EnvironmentRequestProto.EnvironmentRequest
                        .parseFrom(fsinput);
                tmsg = new com.letv.tracker2.msg.sbean.Environment(appid, envirRq);
                break;
            case EvtMsg:
                EvtMsgRequestProto.EvtMsgRequest evtMsgRq = EvtMsgRequestProto.EvtMsgRequest
                        .parseFrom(fsinput);
                tmsg = new EvtMsg(appid, evtMsgRq);
                break;
            case PlayMsg:
                // evtMsgRq was declared in the EvtMsg case; all case labels share one switch
                // scope, so it is only reassigned here.
                evtMsgRq = EvtMsgRequestProto.EvtMsgRequest
                        .parseFrom(fsinput);
                tmsg = new PlayMsg(appid, evtMsgRq);
                break;
            case CmpsBatch:
                // compressed batch: read the whole file as raw bytes
                File batchf = new File(sfile);
                // The buffer is sized from the length of the file at sfile, so sfile must name the
                // file fsinput reads; the raw bytes go to Batch without parsing.
                byte data[] = new byte[(int) batchf.length()];
                fsinput.read(data);
                tmsg = new Batch(appid, data);
                break;
        }
        TrackerLog.log(TAG, "buildCacheSendMsg omsg " + tmsg);
        return tmsg;
    }

    /**
     * Runs msg through the matching addAgnesFields overload with isSend false and wraps the result
     * in the message bean for mtype, with ext as the bean's first argument. msg must be the
     * request class for mtype, or the cast throws ClassCastException to the caller. Heartbeats are
     * wrapped as given, and an unknown type is logged and yields null.
     */
    public static Message buildSendMsg(MsgType mtype, Object msg, int ext) {
        TrackerLog.log(TAG, "buildSendMsg tmsg : " + mtype);
        Message tmsg = null;
        switch (mtype) {
            case App:
                AppRequest appRq = addAgnesFields((AppRequest) msg, false);
                if (appRq != null) {
                    tmsg = new com.letv.tracker2.msg.sbean.App(ext, appRq);
                }
                break;
            case Widget:
                WidgetRequest widgetRq = addAgnesFields((WidgetRequest) msg, false);
                if (widgetRq != null) {
                    tmsg = new Widget(ext, widgetRq);
                }
                break;
            case Event:
                // Passing mtype here selects the app event counter for Event, while the ItvEvent
                // case below gets no dvc_seq_mt.
                EventRequest evtRq = addAgnesFields((EventRequest) msg, false, mtype);
                if (evtRq != null) {
                    tmsg = new Event(ext, evtRq);
                }
                break;
            case VideoPlay:
                PlayRequest playRq = addAgnesFields((PlayRequest) msg, false);
                if (playRq != null) {
                    tmsg = new VideoPlay(ext, playRq);
                }
                break;
            case MusicPlay:
                MusicPlayRequest mPlayRq = addAgnesFields((MusicPlayRequest) msg, false);
                if (mPlayRq != null) {
                    tmsg = new MusicPlay(ext, mPlayRq);
                }
                break;
            case Batch:
                BatchRequest batchRq = addAgnesFields((BatchRequest) msg, false);
                if (batchRq != null) {
                    tmsg = new Batch(ext, batchRq);
                }
                break;
            case ItvEvent:
                EventRequest itvEvtRq = addAgnesFields((EventRequest) msg, false, mtype);
                if (itvEvtRq != null) {
                    tmsg = new ItvEvent(ext, itvEvtRq);
                }
                break;
            case Environment:
                EnvironmentRequest envirRq = addAgnesFields((EnvironmentRequest) msg, false);
                if (envirRq != null) {
                    tmsg = new com.letv.tracker2.msg.sbean.Environment(ext, envirRq);
                }
                break;
            case EvtMsg:
                // EvtMsg and PlayMsg share one overload; the type passed picks the dvc_seq_mt
                // counter and whether an nt field already on the request is kept.
                EvtMsgRequest evtMsgRq = addAgnesFields((EvtMsgRequest) msg, MsgType.EvtMsg);

                if (evtMsgRq != null) {
                    tmsg = new EvtMsg(ext, evtMsgRq);
                }
                break;
            case PlayMsg:
                EvtMsgRequest playMsgRq = addAgnesFields((EvtMsgRequest) msg, MsgType.PlayMsg);

                if (playMsgRq != null) {
                    tmsg = new PlayMsg(ext, playMsgRq);
                }
                break;
            case Heartbeat:
                HeartbeatRequest heartbeatRq = (HeartbeatRequest) msg;
                if (heartbeatRq != null) {
                    tmsg = new Heartbeat(ext, heartbeatRq);
                }
                break;
            default:
                TrackerLog.log(TAG, "msgtype err:" + mtype);
                break;
        }

        return tmsg;
    }

    /**
     * Copies imei, number and operator only when non-null and non-empty, and the network type
     * whenever it is non-null. Any exception, including the NullPointerException from a null card,
     * is rethrown as a TrackerException carrying BUILD_SIMCARD_FAILED and the cause.
     */
    public static CommonMsgProto.CommonMsg.SimCard buildSimCard(SimCard card) {
        try {
            CommonMsgProto.CommonMsg.SimCard.Builder builder = CommonMsgProto.CommonMsg.SimCard.newBuilder();
            if (card.getImei() != null && !card.getImei().equals("")) {
                builder.setImei(card.getImei());
            }
            if (card.getNumber() != null && !card.getNumber().equals("")) {
                builder.setNumber(card.getNumber());
            }
            if (card.getOperator() != null && !card.getOperator().equals("")) {
                builder.setCarrierOperator(card.getOperator());
            }

            if (card.getNetworkType() != null) {
                builder.setNetworkType(card.getNetworkType());
            }

            return builder.build();
        } catch (Exception e) {
            throw new TrackerException(BUILD_SIMCARD_FAILED, e);
        }
    }

    /**
     * A non-null full version string takes precedence and leaves the numeric parts unset.
     * Otherwise major, minor and patch are always set, and build only when non-null. Failures are
     * rethrown as TrackerException with BUILD_VERSION_FAILED.
     */
    public static CommonMsgProto.CommonMsg.Version buildVersion(Version ver) {
        try {
            CommonMsgProto.CommonMsg.Version.Builder builder = CommonMsgProto.CommonMsg.Version.newBuilder();

            if (ver.getVersion() != null) {
                builder.setVersion(ver.getVersion());
            } else {
                builder.setMajor(ver.getMajor());
                builder.setMinor(ver.getMinor());
                builder.setPatch(ver.getPatch());
                if (ver.getBuild() != null) {
                    builder.setBuild(ver.getBuild());
                }
            }

            return builder.build();
        } catch (Exception e) {
            throw new TrackerException(BUILD_VERSION_FAILED, e);
        }
    }

    /**
     * Collects the property group shared by app, event, play, music play and widget requests.
     * Because setValue keeps empty values, most keys are present even when their source is null;
     * only channel, agnes_timezone, agnes_area, agnes_domain and agnes_cropr can be left out.
     * Exceptions, such as an empty card list while mobile data is connected, propagate to the
     * calling overload, which then returns its request unchanged.
     */
    private static List<Property.Builder> commonProp(String appId)
            throws CloneNotSupportedException {
        List<Property.Builder> propBldList = new ArrayList<Property.Builder>();

        // A null or empty app id skips the App lookup and the channel prop; an empty channel
        // string also leaves it out.
        if (appId != null && !appId.isEmpty()) {
            App app = Agnes.getInstance().getApp(appId);
            String appChannel = app.getChannel();
            if (!appChannel.isEmpty()) {
                propBldList.add(setValue("channel",
                        appChannel));
            }
        }

        // fuuid, uuid & first jnfj
        Map<String, String> map = getIMEIs();
        propBldList.add(setValue("agnes_fuuid", map.get("fuuid")));
        propBldList.add(setValue("agnes_uuid", map.get("uuid")));
        propBldList.add(setValue("agnes_jnfj", map.get("imei_0")));

        propBldList.add(setValue("agnes_version",
                Agnes.getInstance().getConfig().getAgnesVersion()));
        String timezoneStr = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        if (timezoneStr != null) {
            propBldList
                    .add(setValue("agnes_timezone", timezoneStr));
        }

        Environment env = Agnes.getInstance().getEnv();

        // networkType,with mobile support
        Network network = env.getNetwork();
        // Same precedence as the nt field of the EvtMsg path: a null network type gives "NONE",
        // mobile uses the first SIM card's type or "MOBILE", and otherwise the network's own type
        // is used.
        if (network.getNetworkType() != null) {
            if (network.isMobileConnected()) {
                SimCard simcard = env.getPhone().getCardList()
                        .get(0);
                if (simcard.getNetworkType() != null) {
                    propBldList.add(setValue("agnes_networktype",
                            simcard.getNetworkType()));
                } else {
                    propBldList.add(setValue("agnes_networktype", "MOBILE"));
                }
            } else {
                propBldList.add(setValue("agnes_networktype", network
                        .getNetworkType()));
            }
        } else {
            propBldList.add(setValue("agnes_networktype", "NONE"));
        }

        propBldList.add(setValue("agnes_mac", network.getMacAddress()));

        Hardware hw = env.getHardware();
        // The vendor version is written with toString only when hasRequiredFields reports all
        // required fields set; otherwise an empty value keeps the key present.
        if (hw.getVendor().getVersion().hasRequiredFields()) {
            propBldList.add(setValue("agnes_build_version",
                    hw.getVendor().getVersion().toString()));
        } else {
            propBldList.add(setValue("agnes_build_version", ""));
        }

        propBldList.add(setValue("agnes_product_vendor", hw.getVendor().getName()));
        propBldList.add(setValue("agnes_product_model", hw.getModel()));

        OS os = env.getOS();
        propBldList.add(setValue("agnes_os_type", os.getType()));
        // Same rule as for the build version: toString only when hasRequiredFields holds, else an
        // empty value.
        if (os.getVersion().hasRequiredFields()) {
            propBldList.add(setValue("agnes_os_version",
                    os.getVersion().toString()));
        } else {
            propBldList.add(setValue("agnes_os_version", ""));
        }

        propBldList.add(setValue("agnes_wifi_ssid", network.getWifiName()));

        Area area = Agnes.getInstance().getArea();
        if (area != null) {
            propBldList.add(setValue("agnes_area", area.getAreaId()));
            if (area == Area.NONE) {
                propBldList.add(setValue("agnes_domain", "0"));
            } else {
                propBldList.add(setValue("agnes_domain", "1"));
            }
        }

        CrOpr copr = Agnes.getInstance().getCopr();
        if (copr != null) {
            propBldList.add(setValue("agnes_cropr",
                    copr.getOprId()));

        }
        propBldList.add(setValue("agnes_region", Agnes.getInstance().getRegion()));
        return propBldList;
    }

    /**
     * Returns the value of the first field with the given key, or an empty string when none
     * matches, so a field present with an empty value reads the same as an absent one.
     */
    private static String getAgnesFld(BaseMsgRequestProto.BaseMsgRequest baseMsgRq, String key) {
        List<Property> propList = baseMsgRq.getFieldList();
        for (Property p : propList) {
            if (p.getKey().equals(key)) {
                return p.getValue();
            }
        }
        return "";
    }

    /**
     * Collects the phone's fuuid and uuid and the jnfj value of each sim card.
     *
     * @return map with keys "fuuid", "uuid" and "imei_0", "imei_1", ...
     */
    public static Map<String, String> getIMEIs() {
        // A null phone gives an empty map, and an exception part way through returns whatever was
        // filled so far. The card index is the key suffix, so if only the second card has a jnfj
        // the map has imei_1 but no imei_0.
        Map<String, String> map = new HashMap<String, String>();
        try {
            Phone phone = Agnes.getInstance().getEnv().getPhone();
            if (phone != null) {
                String fuuid = phone.getFuuid();
                String uuid = phone.getUuid();
                map.put("fuuid", fuuid);
                map.put("uuid", uuid);

                List<SimCard> cardList = phone.getCardList();
                String imei;
                String key;
                for (int i = 0; i < cardList.size(); i++) {
                    SimCard card = cardList.get(i);
                    imei = card.getImei();
                    // The stored value is the card's jnfj; the getImei value is used only in the
                    // log line when jnfj is null or empty.
                    key = card.getJnfj();
                    if (key != null && !key.equals("")) {
                        map.put("imei_" + i, key);
                    } else {
                        TrackerLog.log(TAG, "getIMEIs err imei_" + i + ":" + imei);
                    }
                }
            }
        } catch (Exception e) {
            TrackerLog.error(TAG, "getIMEI err:" + e);
        }
        return map;
    }

    /**
     * Read by the EvtMsg and PlayMsg path as the start_id field.
     */
    public static String getStartId() {
        return sStartId;
    }

    /**
     * Replaces the static start id read by every later EvtMsg and PlayMsg enrichment.
     */
    public static void setStartId(String startId) {
        sStartId = startId;
    }

    /**
     * Returns null for a null or empty key; every caller here passes a non-empty literal, so a
     * null never reaches addProps. A null value becomes "", so setValue("agnes_region", null)
     * still yields a property with that key and an empty value.
     */
    private static Property.Builder setValue(String key, String value) {
        if (key == null || key.isEmpty()) {
            return null;
        } else {
            if (value == null) {
                value = "";
            }
            return Property.newBuilder().setKey(key).setValue(value);
        }
    }

}
