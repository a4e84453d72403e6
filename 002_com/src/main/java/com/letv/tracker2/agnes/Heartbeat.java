/*
 * Builds the periodic heartbeat request that reports device, network and runtime state, as a
 * protobuf message assembled from the shared Agnes environment. bldMsg reads the hardware, boot,
 * OS and network snapshots from Agnes.getInstance().getEnv(), sets fixed fields, and appends extra
 * key/value properties through addCommonProp. Device identity fields (start time, vendor, build
 * version, model, CP version, root flag) are added only while mFirstSend is true. When the Agnes
 * hardware type index is 16, six more device values are read by reflection from the class named by
 * LETVMANAGER. Any failure outside that reflective block is rethrown as a TrackerException.
 */
package com.letv.tracker2.agnes;

import android.os.SystemClock;

import com.letv.core.util.TickTimer;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.HeartbeatRequestProto;
import com.letv.tracker2.error.TrackerException;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.util.TrackerLog;

import java.lang.reflect.Method;

/**
 * Represent the agnes heartbeat request message
 * 
 */
public final class Heartbeat extends RptMsg {

    private static final String BUILD_MESSAGE_FAILED = "Fail to build heartbeat message";

    /**
     * Sent unchanged as the hardware type of every heartbeat built by this class.
     */
    private static String sType = "TV";

    private static final String TAG = "Heartbeat";
    
    /**
     * Keys of the free-form properties attached to the heartbeat; the receiving side matches on
     * these exact strings.
     */
    private static String LIVED_TIME="lived_time";
    private static String WIFI_SSID="wifi_ssid";
    private static String NETWORK_TYPE="network_type";
    private static String LEUI_EXP_PGM="leui_exp_pgm_enabled";
    /**
     * 设备号
     * */
    private static String IMEI_0="imei_0";
    //增加内部心跳字段，start
    private static String LETVMANAGER="com.android.letvmanager.LetvManager";
    /**电视盒型号*/
    private static String TVMODEL = "agnes_tvmodel";
    /**电视盒序列号*/
    private static String TVSN = "agnes_tvsn";
    /**电视盒软件版本号*/
    private static String TVVERSION = "agnes_tvversion";
    /**电视盒版本ID*/
    private static String TVVERSIONNAME = "agnes_tvversionname";
    /**电视盒UI版本ID*/
    private static String TVUIVERSION = "agnes_tvuiversion";
    /**电视盒MAC地址*/
    private static String TVMAC = "agnes_tvmac";
  //增加内部心跳字段，end
    
    /**Whether this is first heartbeat sending*/
    private boolean mFirstSend=true;

    /**
     * Left empty, so callers cannot attach named property groups to a heartbeat; its property set
     * is fixed by bldMsg.
     */
    @Override
    public void addProps(String name) {
        // Not support
    }

    /**
     * Appends rather than replaces: the properties form a repeated list, so adding the same key
     * twice sends two entries.
     */
    private static void addCommonProp(HeartbeatRequestProto.HeartbeatRequest.Builder builder, String key, String value) {
    	builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey(key).setValue(value));
    }
    
    /**
     * Builds a fresh request on every call, so values such as lived time and network state reflect
     * the moment of the call.
     */
    @Override
    public Object bldMsg() {
        Agnes agnes = Agnes.getInstance();
    	Environment env = agnes.getEnv();
        com.letv.tracker2.env.Hardware hardware = env.getHardware();
        com.letv.tracker2.env.Bootup bootup = env.getBootUp();
        com.letv.tracker2.env.OS os = env.getOS();
        com.letv.tracker2.env.Network network= env.getNetwork();
        HeartbeatRequestProto.HeartbeatRequest.Builder builder;
        try {
        	builder = HeartbeatRequestProto.HeartbeatRequest.newBuilder();
            
            builder.setStartId(RequestBuilder.getStartId());
            builder.setCurrentTime(TickTimer.getCurrentTime());
            // Lived time is the elapsed realtime since the environment's ftbs mark, e.g.
            // elapsedRealtime 90000 and ftbs 30000 give 60000; if ftbs lies ahead of the clock the
            // raw elapsedRealtime is sent instead of a negative value.
            long ftbs=env.getFtbs();
            long lived_time=SystemClock.elapsedRealtime()-ftbs;
            if(lived_time<0){
            	lived_time=SystemClock.elapsedRealtime();
            }
            addCommonProp(builder, LIVED_TIME, String.valueOf(lived_time));
            // A null Wi-Fi name or network type is left out entirely instead of being sent as an
            // empty value.
            if(env.getNetwork().getWifiName()!=null){
            	addCommonProp(builder, WIFI_SSID, env.getNetwork().getWifiName());
            }
            if(network.getNetworkType()!=null){
            	addCommonProp(builder, NETWORK_TYPE, network.getNetworkType());
            }
            builder.setHardwareType(sType);
            builder.setBatteryStatus(hardware.getBattery().getStatus());
            // The identity block runs only while mFirstSend is true; each field inside is set only
            // when its source value is present, so absent values are left unset in the message.
            if(mFirstSend){
            	// A boot time of -1 or lower counts as unknown and is not sent.
            	if (bootup != null &&bootup .getTime() > -1) {
                    // Set start time if it is valid
            		builder.setStartTime(bootup.getTime());
                }
                if (hardware.getVendor().getName() != null) {
                    // Set product vendor name if it is valid
                	builder.setProductVendor(hardware.getVendor().getName());
                }
                // The build version is sent only when the vendor version has all required fields,
                // since RequestBuilder.buildVersion formats it from them.
                if (hardware.getVendor().getVersion().hasRequiredFields()) {
                    // Set build version if it is valid
                	builder.setBuildVersion(RequestBuilder.buildVersion(hardware.getVendor().getVersion()));
                }
                if (hardware.getModel() != null) {
                    // Set product model if it is valid
                	builder.setProductModel(hardware.getModel());
                }
                if (os.getBaseBandVersion() != null) {
                    // Set product CP version if it is valid
                	builder.setCpVersion(os.getBaseBandVersion());
                }
                builder.setIsRoot(os.getIsRoot());
                
            }

            // Sent on every heartbeat, whatever the mFirstSend state.
            addCommonProp(builder, LEUI_EXP_PGM, String.valueOf(env.isUserAllowed())); 
            // The first IMEI is read from RequestBuilder's map; a missing or empty entry means the
            // "agnes_jnfj" property is not added.
            String vid=RequestBuilder.getIMEIs().get(IMEI_0);
            if(vid==null) vid="";
            if(!vid.equals(""))
            addCommonProp(builder, "agnes_jnfj", vid);   
            addCommonProp(builder, "app_version", agnes.getConfig().getAgnesVersion());
            
            //增加内部心跳字段，start
    	    if(agnes.getHwtype().getIndex() == 16){
    	    	// The reflective calls are wrapped separately so a missing class or method only
    	    	// drops these extra properties; the heartbeat is still built. Properties added
    	    	// before the failing call stay in the message.
    	    	try {
    	      		// Looked up by name at runtime, so this code has no compile-time dependency on
    	      		// that class.
    	      		Class<?> cls= Class.forName(LETVMANAGER);
    	      		Method method;
    	      		String LetvModel;
    	      		method = cls.getDeclaredMethod("getLetvModel");
    	      		// invoke(null) calls the method statically; if it returns null, String.valueOf
    	      		// turns that into the text "null", which is then sent as the value.
    	      		LetvModel = String.valueOf(method.invoke(null));//获取电视盒型号
    	      		addCommonProp(builder, TVMODEL, LetvModel);
    	      		method = cls.getDeclaredMethod("getLetvSn");
    	      		LetvModel = String.valueOf(method.invoke(null));//获取电视盒序列号
    	      		addCommonProp(builder, TVSN, LetvModel);
    	      		method = cls.getDeclaredMethod("getLetvSwVersion");
    	      		LetvModel = String.valueOf(method.invoke(null));//获取电视盒软件版本号
    	      		addCommonProp(builder, TVVERSION, LetvModel);
    	      		method = cls.getDeclaredMethod("getLetvReleaseVersion");
    	      		LetvModel = String.valueOf(method.invoke(null));//获取电视盒版本ID
    	      		addCommonProp(builder, TVVERSIONNAME, LetvModel);
    	      		method = cls.getDeclaredMethod("getLetvUiVersion");
    	      		LetvModel = String.valueOf(method.invoke(null));//获取电视盒UI版本ID
    	      		addCommonProp(builder, TVUIVERSION, LetvModel);
    	      		method = cls.getDeclaredMethod("getLetvMac");
    	      		LetvModel = String.valueOf(method.invoke(null));//获取电视盒MAC地址
    	      		addCommonProp(builder, TVMAC, LetvModel);
    	      		// The fast-boot value comes from the environment, not from reflection, but it
    	      		// sits inside the try so it is skipped if any earlier reflective call fails.
    	      		addCommonProp(builder, FASTBOOT, Long.toString(env.getFastBoot()));//是否快启动

    	      		
    	      	}catch (Exception e) {
    	      		// Logged and swallowed on purpose, so the outer catch never sees reflection
    	      		// errors.
    	      		TrackerLog.error(TAG, "call LETV mgr error", e);
    	      	}
    	      	
    	    }
    	  //增加内部心跳字段，end
    	    HeartbeatRequestProto.HeartbeatRequest request=builder.build();
    	    // The whole request is logged, including device identifiers and the MAC value.
    	    TrackerLog.log(TAG, "event bldMsg success msg: \n" + request.toString());
    	    return request;
        } catch (final Exception e) {
        	// Every other failure, such as a null environment part, surfaces to the caller as a
        	// TrackerException carrying the cause.
        	throw new TrackerException(BUILD_MESSAGE_FAILED,e);
        }
    }
    
    /**
     * Static, so it is set when the class initializes, before bldMsg can ever read it, even though
     * it is declared last.
     */
    private static String FASTBOOT = "agnes_fastboot";

}
