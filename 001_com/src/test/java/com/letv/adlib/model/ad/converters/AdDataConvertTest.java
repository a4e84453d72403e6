package com.letv.adlib.model.ad.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.ad.tv.PosterAdItem;
import com.letv.adlib.model.ad.types.AdClickShowType;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.SimpleAdMediaType;
import com.letv.adlib.model.exceptions.RequestArkException;
import com.letv.adlib.model.parsers.VASTDataJSONParser;
import com.letv.adlib.model.video.CommonClientInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdDataConvertTest {

    /**
     * The smallest VAST answer the converter takes. The given ads are joined into its Ad array.
     */
    private static String vast(String ads) {
        return "{\"vast\":{\"ip\":\"10.0.0.1\",\"area_id\":\"1\",\"code\":\"0\",\"version\":\"2\",\"stime\":\"100\",\"Ad\":[" + ads + "]}}";
    }

    /**
     * An ad with InLine, which the converter keeps. The creative goes into its Creative list.
     */
    private static String ad(String id, String creative) {
        return "{\"id\":\"" + id + "\",\"order_id\":\"o\",\"order_item_id\":\"oi\",\"cuepoint_type\":\"1\",\"lc\":\"l\","
                + "\"impression_id\":\"i\",\"sub\":\"0\",\"InLine\":{\"AdSystem\":{\"cdata\":\"ark\"},"
                + "\"Impression\":[{\"cdata\":\"http://t.example/im\"}],\"Creatives\":{\"Creative\":[" + creative + "]}}}";
    }

    /**
     * AdParameters is itself a JSON string, hence the double escaping. Its url becomes the media
     * file, and openType WebView becomes the click show type.
     */
    private static final String LINEAR = "{\"id\":\"c1\",\"Linear\":{\"Duration\":\"15\",\"adzone_id\":\"z1\","
            + "\"AdParameters\":\"{\\\"url\\\":\\\"http://cdn.example/a.mp4\\\",\\\"openType\\\":\\\"WebView\\\"}\","
            + "\"VideoClicks\":{\"ClickThrough\":\"http://shop.example/\",\"ClickTracking\":[{\"cdata\":\"http://t.example/c\"}]},"
            + "\"TrackingEvents\":{\"Tracking\":[{\"event\":\"start\",\"cdata\":\"http://t.example/s\"}]}}}";

    @Test
    public void prerollAnswerBecomesPlayableItems() throws Exception {
        CommonClientInfo client = new CommonClientInfo();
        client.appContext = RuntimeEnvironment.getApplication();
        // the second ad has no InLine and is left out
        String json = vast(ad("a1", LINEAR) + ",{\"id\":\"a2\",\"order_id\":\"o\"}");
        ArrayList<CommonAdItem> items = CommonAdDataConverter.convertWithJSONStr(json, client, "272");
        assertEquals(1, items.size());
        CommonAdItem item = items.get(0);
        // Query parameters are appended to the media URL, so only the prefix is fixed.
        assertTrue(item.mediaFileUrl.startsWith("http://cdn.example/a.mp4?"));
        assertEquals(SimpleAdMediaType.VIDEO, item.mediaFileType);
        assertEquals(15, item.duration);
        assertEquals("http://shop.example/", item.clickThrough);
        assertEquals(AdClickShowType.InternalWebView, item.clickShowType);
        assertEquals("a1", item.extraInfo.vastAdData.id);
    }

    @Test
    public void posterAnswerBecomesPosters() throws Exception {
        String nonLinear = "{\"id\":\"c2\",\"NonLinearAds\":{\"NonLinear\":[{\"adzone_id\":\"z9\",\"id\":\"n1\","
                + "\"minSuggestedDuration\":\"5\",\"AdParameters\":\"{\\\"url\\\":\\\"http://cdn.example/p.jpg\\\"}\"}]}}";
        // Parsed first by VASTDataJSONParser. The poster takes adzone_id from the NonLinear entry
        // and id from the enclosing ad.
        ArrayList<PosterAdItem> posters = TVPosterConverter.convert(VASTDataJSONParser.parseAd(vast(ad("p1", nonLinear)), "160"));
        assertEquals(1, posters.size());
        assertEquals("z9", posters.get(0).adzone_id);
        assertEquals("p1", posters.get(0).id);
        assertTrue(posters.get(0).posterJsonStr.contains("p.jpg"));
    }

    @Test
    public void brokenAnswerIsAPageLevelParseError() {
        try {
            // Text that is not JSON is thrown as RequestArkException at the Page cue point,
            // carrying the JSON parser's message.
            CommonAdDataConverter.convertWithJSONStr("busy", new CommonClientInfo(), "272");
            fail();
        } catch (RequestArkException e) {
            assertEquals(CuePointType.Page.value(), e.cuePointType);
            assertTrue(e.innerExMsg.contains("JSONObject"));
        }
    }
}
