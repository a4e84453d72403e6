/*
 * Queries a remote CIBN auth endpoint with the device MAC and reads an XML reply into a Cibn
 * object. checkBroadcast formats the MAC and calls initCibnDevice, which makes up to three GET
 * attempts, each through doGet followed by parseCibn. A null result or an exception only moves on
 * to the next attempt. The outcome is true only when the parsed online section carries one of two
 * accepted result codes.
 */
package com.letv.tv.cibn;

import android.util.Xml;

import com.letv.core.log.Logger;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;

public class CibnVerifier {
    /**
     * Both codes count as authorized in checkBroadcast, so either one yields true.
     */
    public static final String RESULT_CODE_NORMAL = "1";//正常状态
    public static final String RESULT_CODE_ERROR = "-1";//终端返回的错误状态描述
    private static final String DOMAIN = "http://cert.ott.braletor.net";
    private static final String PATH_INIT = "/api/auth/?type=1&recordmode=1&partnerid=stv&addr=%s";
    /**
     * Timeouts are in milliseconds: 10 s to connect and 3 s without data while reading.
     */
    private static final int CONNECTION_TIMEOUT = 10000;
    private static final int SO_TIMEOUT = 3000;

    /**
     * Blocking network call that must run off the main thread. It returns false when every attempt
     * failed, when the online section or resultCode is missing, or when the trimmed code is
     * neither "1" nor "-1".
     */
    public boolean checkBroadcast(String mac) {
        boolean status = false;
        Logger.print("CibnVerifier", "checkBroadcast mac: " + mac);
        // formatMac is applied again inside initCibnDevice; the second pass only upper-cases,
        // because the string already contains colons.
        Cibn cibn = initCibnDevice(formatMac(mac));
        if (cibn != null && cibn.getOnline() != null && cibn.getOnline().getResultCode() != null) {
            String resultCode = cibn.getOnline().getResultCode().trim();
            Logger.print("CibnVerifier", "checkBroadcast resultCode: " + resultCode);
            if (RESULT_CODE_NORMAL.equals(resultCode) || RESULT_CODE_ERROR.equals(resultCode)) {
                status = true;
            }
        }
        Logger.print("CibnVerifier", "checkBroadcast status: " + status);
        return status;
    }

    public Cibn initCibnDevice(String mac) {
        Logger.print("CibnVerifier", "initCibnDevice mac: " + mac);
        // The formatted MAC fills the %s addr parameter of the query string.
        String url = DOMAIN + String.format(PATH_INIT, formatMac(mac));
        Map<String, String> headers = createHttpHeader();

        Cibn result = null;
        // 发起3次重试
        for (int i = 0; i < 3; i++) {
            // A non-200 response makes doGet return null and parseCibn return null, so that
            // attempt is retried like an exception. After three misses the method returns null.
            try {
                String xmlStr = doGet(url, headers);

                // 解析返回数据
                result = parseCibn(xmlStr);
                if (result != null) {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * A 12-character string without colons gets a colon after every second character except the
     * last, and is upper-cased: "aabbccddeeff" becomes "AA:BB:CC:DD:EE:FF". A string with colons
     * is only upper-cased, and null is returned unchanged.
     */
    private String formatMac(String mac) {
        if (mac != null) {
            if (mac.indexOf(":") == -1) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mac.length(); i++) {
                    sb.append(mac.charAt(i));
                    // i != 11 stops a trailing colon after the twelfth character; longer input
                    // still gets colons after later odd indexes.
                    if (i % 2 == 1 && i != 11) {
                        sb.append(":");
                    }
                }
                mac = sb.toString().toUpperCase();
            } else {
                mac = mac.toUpperCase();
            }
        }
        return mac;
    }

    private Map<String, String> createHttpHeader() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept-Charset", "utf-8");
        headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9");
        return headers;
    }

    private String doGet(String url, Map<String, String> headers)
            throws Exception {
        // A new client is built per request and its connection manager is shut down in finally, so
        // no connections carry over between retries.
        HttpClient httpClient = null;
        try {
            httpClient = new DefaultHttpClient();
            httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, CONNECTION_TIMEOUT);
            httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, SO_TIMEOUT);

            HttpGet httpGet = new HttpGet(url);
            Logger.print("CibnVerifier", "url = " + url);

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                httpGet.setHeader(entry.getKey(), entry.getValue());
                Logger.print("CibnVerifier", "setHeader: key = " + entry.getKey() + ", value = " + entry.getValue());
            }
            HttpResponse response = httpClient.execute(httpGet);

            // Only status 200 yields a body, which is decoded as UTF-8; any other status returns
            // null.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                return EntityUtils.toString(response.getEntity(), "utf-8");
            } else {
                Logger.print("CibnVerifier", "response is not 200" + url);
                return null;
            }
        } finally {
            if (httpClient != null) {
                try {
                    httpClient.getConnectionManager().shutdown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a Cibn from the first Service element and its online child. It returns as soon as
     * </online> is reached, so later elements are ignored. Null input returns null, and parse
     * errors are rethrown to initCibnDevice.
     */
    private Cibn parseCibn(String xmlStr)
            throws Exception {
        Logger.print("CibnVerifier", "parseCibn xmlStr: " + xmlStr);
        if (xmlStr == null) {
            return null;
        }

        Cibn cibn = null;

        try {
            XmlPullParser parser = Xml.newPullParser();

            ByteArrayInputStream is = new ByteArrayInputStream(xmlStr.getBytes("utf-8"));

            parser.setInput(is, "utf-8");

            // 获取第一个事件
            int eventType = parser.getEventType();

            // 开始解析
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    String key = parser.getName();

                    if ("Service".equals(key)) {
                        // Each Service start tag replaces any earlier Cibn, dropping its values.
                        cibn = new Cibn();

                        // 获取ID属性
                        String id = parser.getAttributeValue(null, "id");
                        cibn.setId(id);
                    } else if ("online".equals(key)) {
                        if (cibn != null) {
                            cibn.setOnline(new Cibn.CibnOnline());
                        }
                    } else if ("deviceId".equals(key)) {
                        if (cibn != null && cibn.getOnline() != null) {
                            // value
                            parser.next();
                            // parser.next() moves to the element's content, so getText returns the
                            // text value; an empty element would yield the end tag's text.
                            cibn.getOnline().setDeviceId(parser.getText());
                        }
                    } else if ("resultCode".equals(key)) {
                        if (cibn != null && cibn.getOnline() != null) {
                            // value
                            parser.next();
                            cibn.getOnline().setResultCode(parser.getText());
                        }
                    } else if ("state".equals(key)) {
                        if (cibn != null && cibn.getOnline() != null) {
                            // value
                            parser.next();
                            cibn.getOnline().setState(parser.getText());
                        }
                    }

                    break;

                case XmlPullParser.END_TAG:
                    String key3 = parser.getName();
                    if ("online".equals(key3)) {
                        // The Cibn is returned here with whatever fields were seen; a missing
                        // resultCode leaves it null, which checkBroadcast treats as not
                        // authorized.
                        return cibn;
                    }

                    break;
                }

                // 如果xml没有结束，则导航到下一个节点
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        // Reached when no </online> end tag appears; the result may then have no online section at
        // all.
        return cibn;
    }

}
