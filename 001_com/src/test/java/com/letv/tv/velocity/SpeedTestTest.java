package com.letv.tv.velocity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.letv.core.utils.ContextProvider;
import com.letv.standin.api.ApiServerStandIn;
import com.letv.tv.model.VODStreamCode;
import com.letv.tv.velocity.dao.RateRequest;
import com.letv.tv.velocity.model.RecommendModel;
import com.letv.tv.velocity.utils.VelocityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {

    private static List<Object> measure(Context context, String url) throws InterruptedException {
        final List<Object> result = new ArrayList<>();
        new RateRequest(context, new RateRequest.RateCallBack() {
            @Override
            public void callback(boolean isSuc, float rate) {
                result.add(isSuc);
                result.add(rate);
            }
        }, url).startExecute();
        for (int i = 0; i < 200 && result.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    /** The recommended node's file is downloaded, its rate picks the stream, which is kept. */
    @Test
    public void rateOfTheRecommendedNodePicksTheStreamCode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContextProvider.init(RuntimeEnvironment.getApplication());
        String base = ApiServerStandIn.start();
        RecommendModel recommend = JSON.parseObject("{\"nodelist\":[{\"location\":\"" + base
                + "speedtest/file?size=4194304\"},{\"location\":\"" + base + "other\"}]}", RecommendModel.class);

        List<Object> result = measure(context, VelocityUtil.parseRecommendUrl(recommend));
        assertEquals(Boolean.TRUE, result.get(0));
        float rate = (Float) result.get(1);
        assertTrue(rate > 0);
        VelocityUtil.saveVodStreamCode(VODStreamCode.calcStreamCode(rate), true);
        assertEquals(VODStreamCode.getStreamCode(context, VODStreamCode.calcStreamCode(rate).getCode()),
                VelocityUtil.getVodStreamCode());

        // a node that answers with an error counts as a failed test with no rate
        List<Object> failed = measure(context, base + "speedtest/missing");
        assertEquals(Boolean.FALSE, failed.get(0));
        assertEquals(0f, (Float) failed.get(1), 0f);
        assertEquals("", VelocityUtil.parseRecommendUrl(new RecommendModel()));
    }

    /** A node that answers with an empty file gives no rate: the test fails. */
    @Test
    public void emptyFileCountsAsAFailedTest() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        List<Object> result = measure(RuntimeEnvironment.getApplication(),
                ApiServerStandIn.start() + "speedtest/file?size=0");
        assertEquals(Boolean.FALSE, result.get(0));
        assertEquals(0f, (Float) result.get(1), 0f);
    }
}
