package com.letv.tracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.letv.tracker.msg.proto.BatchRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EnvironmentRequestProto;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker.msg.proto.EvtMsgRequestProto;
import com.letv.tracker.msg.proto.PlayRequestProto;
import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.agnes.App;
import com.letv.tracker2.agnes.Event;
import com.letv.tracker2.agnes.EvtMsg;
import com.letv.tracker2.agnes.VideoPlay;
import com.letv.tracker2.enums.Area;
import com.letv.tracker2.enums.CrOpr;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.HwType;
import com.letv.tracker2.error.TrackerException;
import com.letv.tracker2.msg.sender.BatchSender;
import com.letv.tracker2.util.MessageUtil;

import eui.agnes.EuiAgnes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Tracker reports as the app makes them: Agnes with a context, an app, its events and plays. The
 * device is offline, so nothing is sent to the report servers and every message is kept on disk.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerReportTest {

    private static App offlineApp() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");
        Agnes agnes = Agnes.getInstance(HwType.TV_COMMON, CrOpr.GuoGuang);
        agnes.setContext(context);
        for (int i = 0; i < 100 && !agnes.getEnv().isInit(); i++) {
            Thread.sleep(100);
        }
        App app = agnes.getApp("tracker_test");
        app.getVersion().setVersion("1.2.3");
        return app;
    }

    @Test
    public void offlineEventAndEnvironmentAreQueuedToDiskAsProtobuf() throws Exception {
        App app = offlineApp();
        Event event = app.createEvent(EventType.Click);
        event.addProp("tab", "home");
        Agnes.getInstance().report(event);

        EventRequestProto.EventRequest request;
        FileInputStream in = new FileInputStream(waitForFile("Event_"));
        try {
            request = EventRequestProto.EventRequest.parseFrom(in);
        } finally {
            in.close();
        }
        assertEquals("tracker_test", request.getAppId());
        assertEquals("click", request.getEventId());
        assertEquals("home", prop(request.getPropsList(), "tab"));

        EnvironmentRequestProto.EnvironmentRequest env;
        in = new FileInputStream(waitForFile("Environment_"));
        try {
            env = EnvironmentRequestProto.EnvironmentRequest.parseFrom(in);
        } finally {
            in.close();
        }
        assertEquals(Agnes.getInstance().getEnv().getStartId(), env.getStartId());
        assertTrue(env.hasCurrentTime());
        assertEquals("android-id-1", prop(env.getPropsList(), "agnes_fuuid"));
        assertEquals(env, EnvironmentRequestProto.EnvironmentRequest.parseFrom(env.toByteArray()));
    }

    @Test
    public void videoPlayBuildsOnePlayRequestPerChange() throws Exception {
        VideoPlay play = offlineApp().createVideoPlay();
        play.setVideoId("v42");
        play.setVideoLength(600);
        play.launch();

        PlayRequestProto.PlayRequest request = PlayRequestProto.PlayRequest.PARSER.parseFrom(
                ((PlayRequestProto.PlayRequest) play.bldMsg()).toByteArray());
        assertEquals("v42", request.getVid());
        assertEquals(600, request.getLength());
        assertEquals(1, request.getActionsCount());
        assertEquals("1.2.3", prop(request.getPropsList(), "app_version"));
        // nothing changed since: no second message
        assertNull(play.bldMsg());
    }

    @Test
    public void evtMsgCarriesItsFieldsInTheAgnesPart() throws Exception {
        EvtMsg msg = offlineApp().createEvtMsg(EventType.Click);
        msg.setRoute_id("r7");

        EvtMsgRequestProto.EvtMsgRequest request = EvtMsgRequestProto.EvtMsgRequest.PARSER.parseFrom(
                ((EvtMsgRequestProto.EvtMsgRequest) msg.bldMsg()).toByteArray());
        assertEquals("Agnes", request.getAgnes().getKey());
        assertEquals("click", prop(request.getAgnes().getFieldList(), "e_name"));
        assertEquals("r7", prop(request.getAgnes().getFieldList(), "route_id"));
        assertNull(msg.bldMsg());
    }

    @Test
    public void euiBatchIsQueuedWithDeviceWideCounters() throws Exception {
        offlineApp();
        EuiAgnes.initSdk(RuntimeEnvironment.getApplication(), HwType.TV_COMMON, Area.CN);
        HashMap<String, String> props = new HashMap<String, String>();
        props.put("tab", "home");
        EuiAgnes.reportBatch("tracker_test", Arrays.asList("w1"), Arrays.asList("click"),
                Arrays.asList(props));

        BatchRequestProto.BatchRequest batch;
        FileInputStream in = new FileInputStream(waitForFile("Batch_"));
        try {
            batch = BatchRequestProto.BatchRequest.parseFrom(in);
        } finally {
            in.close();
        }
        assertEquals(1, batch.getEventsCount());
        EventRequestProto.EventRequest event = batch.getEvents(0);
        assertEquals("click", event.getEventId());
        assertEquals("home", prop(event.getPropsList(), "tab"));
        assertEquals("true", prop(event.getPropsList(), "dvc_seq_valid"));
    }

    @Test
    public void compressedBatchIsHeadedWithItsOwnAppId() throws Exception {
        offlineApp();
        BatchSender sender = BatchSender.getInstance();
        // no report server: each send is refused at once
        Class<?> server = Class.forName("com.letv.tracker2.msg.sender.Server");
        Field ip = server.getDeclaredField("sServerIp");
        ip.setAccessible(true);
        ip.set(null, "127.0.0.1");
        Field port = server.getDeclaredField("sServerPort");
        port.setAccessible(true);
        port.set(null, 1);
        byte[] batch = batchOf("second_app").toByteArray();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(zip);
        out.putNextEntry(new ZipEntry(String.valueOf(batch.length)));
        out.write(batch);
        out.close();
        try {
            sender.send((byte) 0, batchOf("first_app"));
        } catch (TrackerException e) {
        }
        try {
            sender.send((byte) 0, zip.toByteArray());
        } catch (TrackerException e) {
        }
        Method write = BatchSender.class.getDeclaredMethod("writeMessage", OutputStream.class);
        write.setAccessible(true);
        String header = (String) write.invoke(sender, new ByteArrayOutputStream());
        assertTrue(header, header.contains("second_app"));
    }

    private static BatchRequestProto.BatchRequest batchOf(String appId) {
        return BatchRequestProto.BatchRequest.newBuilder().setCurrentTime(1L)
                .addEvents(EventRequestProto.EventRequest.newBuilder().setCurrentTime(1L).setAppId(appId))
                .build();
    }

    private static String prop(List<CommonMsgProto.CommonMsg.Property> props, String key) {
        for (CommonMsgProto.CommonMsg.Property p : props) {
            if (key.equals(p.getKey())) {
                return p.getValue();
            }
        }
        return null;
    }

    private static File waitForFile(final String prefix) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            String dir = MessageUtil.getUnsentPath();
            File[] files = dir == null ? null : new File(dir).listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File d, String name) {
                    return name.startsWith(prefix) && !name.endsWith("temp");
                }
            });
            if (files != null && files.length > 0) {
                return files[0];
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + prefix + " file queued in " + MessageUtil.getUnsentPath());
    }
}
