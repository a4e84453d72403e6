/*
 * Sends HTTP requests for one URL held in mUrl through the lighthttp Helper. Parameters are
 * collected in a JSON object, and each successful reply is stored as parsed JSON that the typed
 * getters read. doGet, doPost and doQRCodeLoginGet splice data into mUrl in place. When one of
 * them throws, it replaces the URL's host with the next entry of the shared IP list and calls
 * itself again, stopping once the list is empty. doGet, doQRCodeLoginGet and doDelete retry a
 * non-200 status once on the same URL.
 */
package com.letv.core.account.task;

import android.text.TextUtils;

import com.quadatec.t2.account.util.AccountUtils;
import com.letv.core.log.Logger;
import com.letv.core.utils.MD5Util;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.SystemUtil;

import eui.lighthttp.Headers;
import eui.lighthttp.Helper;
import eui.lighthttp.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTransport {
    private final static String TAG = HttpTransport.class.getSimpleName();
    private final static String TAG_BIND = TAG + "[bindAPI]";

    // 用于计算TK请求头的私钥
    private final static String PRIVATE_KEY = "YOUR_PRIVATE_KEY";

    private final JSONObject mParam = new JSONObject();
    /**
     * Null until a request parses a reply; a failed request leaves the earlier value in place, so
     * the getters may read a previous reply.
     */
    private JSONObject mResponse = null;
    private boolean mCheckTk = false;
    private final Helper mHelper;
    /**
     * Requests rewrite this field in place, adding parameters, a MAC address or a fallback host,
     * and later calls start from the rewritten value.
     */
    private String mUrl;

    private final List<String> mIpList;

    public HttpTransport(String url, List<String> ipList) {
        mUrl = url;
        mIpList = ipList;
        mHelper = new Helper();
    }

    public void doPost() {
        try {
            String macAddress = SystemUtil.getMacAddress();
            String mac = macAddress;
            // When a MAC address is returned and already in the URL, nothing is added. When it is
            // returned but absent, it is appended as is. Only when it is empty are "mac=" and a
            // second lookup used.
            if (!TextUtils.isEmpty(macAddress)) {
                if (mUrl.contains(macAddress)){
                    mac = "";
                }
            } else {
                mac = "mac=" + SystemUtil.getMacAddress();
            }
            if(!TextUtils.isEmpty(mac)) {
                // '?' is added only when the URL does not already end with one, so a URL like
                // ".../bind/?" does not get a second.
                if (mUrl.charAt(mUrl.length() - 1) != '?') {
                    mUrl += "?";
                }
                mUrl+= mac;
            }

            Logger.print(TAG, "do post, visit url:" + mUrl);

            // 封装post请求数据到Map

            Map<String, String> params = new HashMap<String, String>();
            // Parameters go out as a string map; getString turns non-string values into their
            // string form.
            Iterator<String> keys = mParam.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, mParam.getString(key));
            }

            Headers headers = new Headers();
            Response res = mHelper.requestByPost(mUrl, params, headers);

            String response = res.getContent();

            Logger.print(TAG, "do post, [url]" + mUrl + "[response]:\n" + response);

            mResponse = new JSONObject(response);

        } catch (JSONException e) {
            Logger.print(TAG, "JSONException>>" + e.getMessage());
            // A parse or network failure moves on to the next fallback IP and repeats the whole
            // post.
            reTryRequestPost();
        } catch (Exception e) {
            Logger.print(TAG, e.toString());
            reTryRequestPost();
        }
    }

    public void doContentTypePost(String postBody) {
        try {
            Logger.print(TAG_BIND, "do post, visit url:" + stripQuery(mUrl));
            Logger.print(TAG_BIND, "do post, visit body:" + postBody);
            Headers headers = new Headers();
            headers.addHeader("Accept", "application/json");
            // Only the raw body is sent, not the parameter map; failures are only logged, leaving
            // mResponse unchanged and trying no fallback IP.
            Response res = mHelper.requestByPost(mUrl, postBody, headers);

            String response = res.getContent();

            Logger.print(TAG, "do post, [url]" + stripQuery(mUrl) + "[response]:\n" + response);
            mResponse = new JSONObject(response);
        } catch (JSONException e) {
            Logger.print(TAG_BIND, "JSONException>>" + e.getMessage());
        } catch (Exception e) {
            Logger.print(TAG_BIND, "Exception>>" + e.getMessage());
        }
    }

    // 去掉url中的查询参数(其中可能含有token)，仅用于日志
    private static String stripQuery(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf('?');
        return index == -1 ? url : url.substring(0, index);
    }

    public void doQRCodeLoginGet() {
        String urlBeforeQuery = mUrl;
        try {
            Logger.print(TAG, "doQRCodeLoginGet do get, visit url:" + mUrl);
            StringBuilder sb = new StringBuilder();

            Iterator<String> keys = mParam.keys();

            Map<String,String> params = new HashMap<>();

            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, mParam.getString(key));
            }

            Set<String> paramsKey = params.keySet();
            List<String> fkList = new ArrayList<>(paramsKey);
            // Keys are sorted so the query string, and with it the TK signature, is built in a
            // stable order; parameters with empty values are skipped.
            Collections.sort(fkList);

            for(int i = 0; i < fkList.size(); i++) {
                String value = params.get(fkList.get(i));
                if (!TextUtils.isEmpty(value)) {
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append("&");
                    }
                    sb.append(fkList.get(i)).append("=").append(params.get(fkList.get(i)));
                }
            }

            Headers headers = new Headers();
            if(mCheckTk){
                // The signature input is the private key, the Unix time in seconds, the URL still
                // without its query, and the sorted query. The header value is the lower-case MD5
                // + "." + that same seconds value.
                long timesTmp = System.currentTimeMillis()/1000;
                String token = MD5Util.toLowerMd5(PRIVATE_KEY + timesTmp + mUrl + sb);
                headers.addHeader("TK", token+"."+timesTmp);
            }
            if (mUrl.charAt(mUrl.length() - 1) != '?') {
                mUrl += "?";
            }
            // The query is appended only when the URL does not already contain it, so a reused
            // instance does not repeat it.
            if (!mUrl.contains(sb)) {
                mUrl+= sb;
            }
            // With no non-empty parameters the query is empty, so the trailing '?' added above is
            // removed again.
            if (mUrl.endsWith("?")) {
                mUrl = mUrl.substring(0,mUrl.length()-1);
            }
            Response res = mHelper.requestByGet(mUrl,headers);
            int code = res.getStatusCode();
            Logger.print(TAG, "code ======" + code + "[url]" + mUrl);
            // A non-200 status gets one more identical request. If that one also fails, mResponse
            // is left as it was and no fallback IP is tried.
            if(code != 200){
                res = mHelper.requestByGet(mUrl,headers);
                code  = res.getStatusCode();
                Logger.print(TAG, "code ======" + code);
                if(code  == 200) {
                    String response = res.getContent();
                    Logger.print(TAG, "doQRCodeLoginGet do get, [url]" + mUrl);
                    mResponse = new JSONObject(response);
                }
            }else {
                String response = res.getContent();
                Logger.print(TAG, "doQRCodeLoginGet do get, [url]" + mUrl);
                mResponse = new JSONObject(response);
            }
        } catch (JSONException e) {
            Logger.print(TAG, "JSONException>>" + e.getMessage());
            reTryRequestQRCodeLoginGet(urlBeforeQuery);
        } catch (Exception e) {
            // Any exception, including one thrown during the repeated request, moves on to the
            // next IP; the recursion ends when the IP list is empty.
            reTryRequestQRCodeLoginGet(urlBeforeQuery);
        }
    }

    public void doGet() {
        try {
            Logger.print(TAG, "do get, visit url:" + mUrl);

            StringBuilder sb = new StringBuilder();
            Iterator<String> keys = mParam.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Unlike doQRCodeLoginGet, this keeps mParam's own key order, includes empty
                // values and sends no TK header.
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(key);
                sb.append("=");
                sb.append(mParam.getString(key));
            }

            // 拼接请求参数
            if (mUrl.charAt(mUrl.length() - 1) != '?') {
                mUrl += "?";
            }
            if (!mUrl.contains(sb)) {
                mUrl+= sb;
            }
            String macAddress = SystemUtil.getMacAddress();
            if (!TextUtils.isEmpty(macAddress) && !mUrl.contains(macAddress)) {
                // The MAC address is appended after '&' as is, with no key name, unless the URL
                // already contains it.
                mUrl += "&"+macAddress;
            }

            if (mUrl.endsWith("?")) {
                mUrl = mUrl.substring(0,mUrl.length()-1);
            }

            Headers headers = new Headers();

            Response res = mHelper.requestByGet(mUrl,headers);

            int code = res.getStatusCode();
            Logger.print(TAG, "code ======" + code + "[url]" + mUrl);
            if(code != 200){
                res = mHelper.requestByGet(mUrl,headers);
                code  = res.getStatusCode();
                Logger.print(TAG, "code ======" + code);
                if(code  == 200) {
                    String response = res.getContent();
                    Logger.print(TAG, "do get, [url]" + mUrl + "[response]:\n" + response);

                    mResponse = new JSONObject(response);
                }
            }else {
                String response = res.getContent();
                Logger.print(TAG, "do get, [url]" + mUrl + "[response]:\n" + response);

                mResponse = new JSONObject(response);
            }

        } catch (JSONException e) {
            Logger.print(TAG, "JSONException>>" + e.getMessage());
            reTryRequestGet();
        } catch (Exception e) {
            Logger.print(TAG, "Exception>>" + e.getMessage());
            reTryRequestGet();
        }
    }

    /**
     * 继续用ip请求
     */
    private void reTryRequestPost() {
        Logger.print(TAG, "===the post mIpList : " + mIpList);

        // Each retry uses up one IP, so there are at most as many extra attempts as the list held
        // at the first failure.
        if (replaceDomainWithNextIp()) {
            doPost();
        }
    }

    private void reTryRequestGet() {
        Logger.print(TAG, "===the get mIpList : " + mIpList);

        if (replaceDomainWithNextIp()) {
            doGet();
        }
    }

    private void reTryRequestQRCodeLoginGet(String urlBeforeQuery) {
        Logger.print(TAG, "===the qrcode get mIpList : " + mIpList);
        // mUrl is reset to its value from before the query and signature were added, so the
        // retried call rebuilds both for the new host instead of appending to the old URL.
        mUrl = urlBeforeQuery;
        if (replaceDomainWithNextIp()) {
            doQRCodeLoginGet();
        }
    }

    /**
     * 找到Url中的Domain部分，并替换原Domain为新的IP。
     */
    private boolean replaceDomainWithNextIp() {
        boolean result = false;

        if (mIpList != null && !mIpList.isEmpty()) {
            // 找到Url中的Domain部分，并替换原Domain为新的IP。
            String regFirSlash = "://";

            int fromIndex = mUrl.indexOf(regFirSlash);
            if (fromIndex == -1) {
                fromIndex = 0;
            } else {
                fromIndex += regFirSlash.length();
            }

            int secSlashIndex = mUrl.indexOf("/", fromIndex);
            StringBuilder newUrl = new StringBuilder();
            if (fromIndex != -1) {
                newUrl.append(mUrl, 0, fromIndex);
            }
            newUrl.append(mIpList.get(0)).append(mUrl.substring(secSlashIndex));
            mUrl = newUrl.toString();
            // The used IP is removed from the list shared with BaseRunner, so each IP is tried at
            // most once.
            mIpList.remove(0);
            result = true;
        }

        return result;
    }

    public void setParam(String key, Object value) {
        try {
            mParam.put(key, value);
        } catch (JSONException e) {
            Logger.print(TAG, "JSONException>>" + e.getMessage());
        }
    }

    public String getStrResponse(String key) {
        String val = null;
        try {
            if (mResponse != null) {
                // getString throws for a missing key; the exception is logged and null is
                // returned.
                val = mResponse.getString(key);
            }
        } catch (JSONException e) {
            Logger.print(TAG, "JSONException>>" + e.getMessage());
        }
        return val;
    }

    public Boolean getBooleanResponse(String key) {
        Boolean val = null;
        try {
            if (mResponse != null) {
                // getBoolean also accepts the strings "true" and "false"; any other value, or a
                // missing key, gives null.
                val = mResponse.getBoolean(key);
            }
        } catch (JSONException e) {
            Logger.print(TAG, "JSONException>>" + e.getMessage());
        }
        return val;
    }

    public String getParamStr() {
        // This getter also stores a lang parameter. A locale string that contains '#', meaning one
        // with a script such as zh_CN_#Hans, is sent as "zh-cn"; any other is lower-cased and
        // passed through AccountUtils.formatLanguage.
        String lang = ResUtils.getResources().getConfiguration().locale.toString();
        lang = lang.toLowerCase();
        if (!lang.contains("#")) {
            lang = AccountUtils.formatLanguage(lang);
        } else {
            lang = "zh-cn";
        }
        setParam("lang", lang);
        return mParam != null ? mParam.toString() : "";
    }

    public String getResponseStr() {
        return mResponse != null ? mResponse.toString() : "";
    }

    public void setCheckTk(boolean mCheckTk) {
        this.mCheckTk = mCheckTk;
    }

    public void doDelete() {
        try {
            // DELETE sends no parameters or headers; a non-200 status is retried once, and
            // exceptions are only logged, with no fallback IP.
            Response res = mHelper.requestByDelete(mUrl);
            int code = res.getStatusCode();
            Logger.print(TAG_BIND, "code ======" + code + "url = " + mUrl);
            if (code != 200) {
                res = mHelper.requestByDelete(mUrl);
                code = res.getStatusCode();
                Logger.print(TAG_BIND, "code ======" + code);
                if (code == 200) {
                    String response = res.getContent();
                    mResponse = new JSONObject(response);
                }
            } else {
                String response = res.getContent();
                mResponse = new JSONObject(response);
            }
        } catch (JSONException e) {
            Logger.print(TAG_BIND, "JSONException>>" + e.getMessage());
        } catch (Exception e) {
            Logger.print(TAG_BIND, "Exception" + e.getMessage());
        }
    }
}
