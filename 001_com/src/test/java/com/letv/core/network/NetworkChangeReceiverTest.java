package com.letv.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.letv.core.utils.ContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    @Test
    public void listenersHearConnectivityBroadcasts() {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        final List<String> events = new ArrayList<String>();
        NetworkChangeReceiver.NetworkChangeListener listener = new NetworkChangeReceiver.NetworkChangeListener() {
            @Override
            public void onConnected() {
                events.add("connected");
            }

            @Override
            public void onDisconnected() {
                events.add("disconnected");
            }
        };
        NetworkChangeReceiver.addListener(listener);
        try {
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList("connected"), events);
            assertTrue(NetworkChangeReceiver.isNetConnected());

            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // the broadcast is taken now, so its second of delay counts from here
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(Arrays.asList("connected", "disconnected"), events);
            assertFalse(NetworkChangeReceiver.isNetConnected());
        } finally {
            NetworkChangeReceiver.removeListener(listener);
        }
    }

    @Test
    public void listenersHearALossOfAllNetworks() {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        final List<String> events = new ArrayList<String>();
        NetworkChangeReceiver.NetworkChangeListener listener = new NetworkChangeReceiver.NetworkChangeListener() {
            @Override
            public void onConnected() {
                events.add("connected");
            }

            @Override
            public void onDisconnected() {
                events.add("disconnected");
            }
        };
        NetworkChangeReceiver.addListener(listener);
        try {
            // no active network at all, as when the cable is pulled
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(Arrays.asList("disconnected"), events);
        } finally {
            NetworkChangeReceiver.removeListener(listener);
        }
    }
}
