package com.le.lepay.unitedsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.le.lepay.unitedsdk.api.ApiClient;
import com.le.lepay.unitedsdk.api.NetworkService;
import com.le.lepay.unitedsdk.config.LePayConfig;
import com.le.lepay.unitedsdk.config.LePayInitUtils;
import com.le.lepay.unitedsdk.util.IdCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

/** The signing, id and vendor rules the cashier rests on. */
@RunWith(RobolectricTestRunner.class)
public class LePayRulesTest {

    @Test
    public void signedUrlEncodesValuesAndSkipsNulls() {
        Context context = RuntimeEnvironment.getApplication();
        // The SDK is initialised before ApiClient hands out a client.
        LePayInitUtils.initLePaySdk(RuntimeEnvironment.getApplication(), new LePayConfig());
        NetworkService api = ApiClient.getInstance(context, "rules");
        Map<String, String> params = new LinkedHashMap<>();
        params.put("user_name", "a b&c");
        params.put("cpsId", null);
        params.put("skuNo", "9");
        // Values are form-encoded (space as +, & as %26), null values are dropped and insertion
        // order is kept, hence LinkedHashMap.
        assertEquals("http://h/p?user_name=a+b%26c&skuNo=9", api.buildSignedUrl("http://h/p", params));
        // signParams builds on the active Legou URL plus the toPayOld path, with the single
        // parameter appended.
        assertEquals(ServerSelector.ActiveServerUrls.activeLegouUrl + "/order/u/toPayOld.json?skuNo=9",
                api.signParams(java.util.Collections.singletonMap("skuNo", "9")));
        api.cancelAll();
    }

    @Test
    public void maskedUidDecodesAndBadInputStays() {
        // encodeId and decodeId are inverses for this pair. Input that decodeId cannot decode is
        // returned unchanged.
        assertEquals("3", IdCodec.decodeId("MTI="));
        assertEquals("MTI=", IdCodec.encodeId("3"));
        assertEquals("not-base64!", IdCodec.decodeId("not-base64!"));
    }

    @Test
    public void serverOverrideTakesOnlyHttpUrls() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With no override package installed the fallback is returned, and a non-http URL in the
        // file is ignored too.
        assertEquals("http://fallback", LocalServerOverride.readServerOverride(context, "http://fallback"));
        LePayTestSupport.pointSdkAt(context, "ftp://127.0.0.1");
        assertEquals("http://fallback", LocalServerOverride.readServerOverride(context, "http://fallback"));
        LePayTestSupport.pointSdkAt(context, "http://127.0.0.1:1");
        assertEquals("http://127.0.0.1:1", LocalServerOverride.readServerOverride(context, "http://fallback"));
    }

    @Test
    public void memberNameIsThePartBeforeMember() {
        Map<String, String> names = new LinkedHashMap<>();
        names.put("12", "黄金会员");
        // The name is the text before 会员 in the matching entry. An entry without that suffix, or
        // ids with no entry, give null.
        assertEquals("黄金", VendorMatcher.extractMemberName("112,34", names));
        names.put("12", "黄金");
        assertNull(VendorMatcher.extractMemberName("112,34", names));
        assertNull(VendorMatcher.extractMemberName("56", names));
    }
}
