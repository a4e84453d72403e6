package com.letv.tv.common.jump;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeThreadAppJumpTest {

    @Test
    public void missingPlayerSendsTheStoreItsPackageAsJson() {
        Application app = RuntimeEnvironment.getApplication();
        LeThreadAppJump.doThreadJump(app, JSON.parseObject("{\"extend\":{\"appPackageName\":\"com.letv.unityplayer\","
                + "\"minVersionCode\":\"5\",\"action\":\"com.letv.unityplayer.play\"},"
                + "\"value\":{\"type\":1,\"value\":\"42\"}}"), null);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("com.letv.tvos.appstore.external.new", sent.get(0).getAction());
        assertEquals("{\"type\":0,\"pkg\":\"com.letv.unityplayer\"}", sent.get(0).getStringExtra("value"));
    }
}
