package com.letv.core.config;

import static org.junit.Assert.assertEquals;

import com.letv.core.util.ApplicationHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

    @Test
    public void deviceTypeIsLookedUpInTheBundledConfigOnce() {
        ApplicationHolder.setApplication(RuntimeEnvironment.getApplication());

        assertEquals("DEVICE_X60", DeviceManager.getDeviceInfo("X60").getName());
        // An unknown model gives the same entry: the first lookup's result is kept.
        assertEquals("DEVICE_X60", DeviceManager.getDeviceInfo("other").getName());
    }
}
