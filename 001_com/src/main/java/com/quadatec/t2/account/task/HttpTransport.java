/*
 * Performs one HTTP exchange through the lighthttp Helper and keeps the parsed JSON reply for
 * later lookups. Parameters collected in mParam become form fields for doPost or a query string
 * for the GET methods. Each request method rewrites mUrl in place, so one instance serves one
 * request. When doPost, doGet or doQRCodeLoginGet throws, the URL host is swapped for the next
 * entry in the shared IP list and the method calls itself again; each retry consumes one entry, so
 * retries are bounded by the list size.
 */
package com.quadatec.t2.account.task;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.coresdk.utils.MD5;
import com.quadatec.t2.account.manager.ConfigManager;
import com.quadatec.t2.account.util.AccountUtils;
import com.quadatec.t2.account.util.LetvManagerUtil;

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
    private static final String TAG_BIND = TAG + "[bindAPI]";
    private final Context mContext;
    private final Helper mHelper;
    private final JSONObject mParam = new JSONObject();
    private JSONObject mResponse = null;
    private final List<String> mIpList;
    private String mUrl;
    private static final String KEY_LANGUAGE = "lang";
    /**
     * Default used only until getParamStr reads the context locale.
     */
    private String language = "zh-cn";


    public HttpTransport(Context context, String url,List<String> ipList) {
        if (TextUtils.isEmpty(url)
                || !(url.startsWith(BaseRunner.PROTO_HTTPS) || url
                .startsWith(BaseRunner.PROTO_HTTP))) {
            throw new IllegalArgumentException();
        }
        mContext = context;
        mUrl = url;
        mIpList = ipList;
        mHelper = new Helper();
    }

    public void doPost() {
        try {
            // Adds the general parameter once, or mac=... when it is empty. If mUrl already
            // contains the general parameter, nothing is added, so a retry does not append it
            // twice.
            String LetvTvParam = LetvManagerUtil.getGeneralParam();
            if (!TextUtils.isEmpty(LetvTvParam)) {
                if (mUrl.contains(LetvTvParam))
                    LetvTvParam = "";
            } else {
                LetvTvParam = "mac=" + LetvManagerUtil.getLetvMac();
            }

            if (!LetvTvParam.isEmpty()) {
                // Adds '?' only when it is not already the last character. For example,
                // ".../login" becomes ".../login?mac=...".
                if (mUrl.charAt(mUrl.length() - 1) != '?') {
                    mUrl += "?";
                }
                mUrl += LetvTvParam;
            }
            Logger.print(TAG, "do post, visit url:" + mUrl);
            Map<String, String> params = new HashMap<String, String>();
            // Values are read with getString, so numbers and booleans are posted as their text
            // form.
            Iterator<String> it = mParam.keys();
            while (it.hasNext()) {
                String key = it.next();
                params.put(key, mParam.getString(key));
            }
            Response response = null;
            Headers headers = new Headers();
            response = mHelper.requestByPost(mUrl, params, headers);
            String data = response.getContent();
            Logger.print(TAG, "do post, [url]" + mUrl + "[response]:\n" + data);
            // A reply that is not JSON throws here and is handled like a network failure, which
            // triggers an IP retry.
            mResponse = new JSONObject(data);
        } catch (JSONException e) {
            Logger.print(TAG, "JSONException>>" + e.getMessage());
            reTryRequestPost();
        } catch (Exception e) {
            Logger.print(TAG, e.toString());
            reTryRequestPost();
        }
    }




    /**
     * Sends the body unchanged with an Accept: application/json header. There is no repeat and no
     * fallback host, and on any failure mResponse keeps whatever it held before.
     */
    public void doContentTypePost(String body) {
        try {
            Logger.print(TAG_BIND, "do post, visit url:" + mUrl);
            Logger.print(TAG_BIND, "do post, visit body:" + body);
            Response response;
            Headers headers = new Headers();
            headers.addHeader("Accept", "application/json");
            response = mHelper.requestByPost(mUrl, body, headers);

            String data = response.getContent();
            Logger.print(TAG, "do post, [url]" + mUrl + "[response]:\n" + data);
            mResponse = new JSONObject(data);
        } catch (JSONException e) {
            Logger.print(TAG_BIND, "JSONException>>" + e.getMessage());
        } catch (Exception e) {
            Logger.print(TAG_BIND, "Exception>>" + e.getMessage());

        }
    }
    /**
     * Prefixed to the MD5 input of the TK header.
     */
    private static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";// 私钥，用于TK签名
    public void doQRCodeLoginGet() {
        // Saved so a retry can rebuild the query from the base URL rather than appending it to a
        // URL that already has one.
        String urlBeforeQuery = mUrl;
        try {
            Logger.print(TAG, "doQRCodeLoginGet do get, visit url:" + mUrl);
            Response response;
            StringBuilder builder = new StringBuilder("");
            Iterator<String> it = mParam.keys();
            Map<String, String> param = new HashMap<String, String>();
            while (it.hasNext()) {
                String key = it.next();
                param.put(key, mParam.getString(key));
            }
            //对请求参数进行排序
            Set<String> keySet = param.keySet();
            List<String> list = new ArrayList<String>(keySet);
            // Sorting makes the query, and so the signature, independent of insertion order. For
            // example, keys type, guid and plat give "guid=..&plat=..&type=tv". Keys with empty
            // values are skipped.
            Collections.sort(list);
            for (int i = 0; i < list.size(); i++) {
                if(!TextUtils.isEmpty(param.get(list.get(i)))) {
                    if(!TextUtils.isEmpty(builder)) {
                        builder.append("&");
                    }
                    builder.append(list.get(i)+ "=" + param.get(list.get(i)));
                }
            }

            Headers headers = new Headers();
            if (mCheckTk) {
                // Current epoch seconds plus the value returned by ConfigManager.getServerTime.
                // The same number is sent in plain text after the dot.
                long val = System.currentTimeMillis() / 1000 + ConfigManager.getServerTime(ContextProvider.getApplicationContext());
                // The hash input is the prefix, the timestamp, the URL before its query is
                // attached, and then the sorted query with no '?' between them.
                headers.addHeader("TK", MD5.toMd5(PRIVATE_KEY + val + mUrl + builder) + "." + val);
            }
            if (mUrl.charAt(mUrl.length() - 1) != '?') {
                mUrl += "?";
            }
            // Skips appending when mUrl already contains the query, so a second run on the same
            // URL does not duplicate it.
            if (!mUrl.contains(builder)) {
                mUrl += builder;
            }
            // Removes the trailing '?' left when every parameter was empty.
            if (mUrl.endsWith("?")) {
                mUrl = mUrl.substring(0, mUrl.length() - 1);
            }

            response = mHelper.requestByGet(mUrl, headers);
            int code = response.getStatusCode();
            Logger.print(TAG, "code ======" + code + "[url]" + mUrl);
            // Repeats once on the same URL. If the repeat also fails, mResponse is left unchanged,
            // null for a new instance.
            if (code != 200) {
                response = mHelper.requestByGet(mUrl, headers);
                code = response.getStatusCode();
                Logger.print(TAG, "code ======" + code);
                if (code == 200) {
                    String data = response.getContent();
                    Logger.print(TAG, "doQRCodeLoginGet do get, [url]" + mUrl + "[response]:\n" + data);
                    mResponse = new JSONObject(data);
                }
            } else {
                String data = response.getContent();
                Logger.print(TAG, "doQRCodeLoginGet do get, [url]" + mUrl + "[response]:\n" + data);
                mResponse = new JSONObject(data);
            }
        } catch (JSONException e) {
            Logger.print(TAG, "JSONException>>" + e.getMessage());
            // Restores the pre-query URL and moves to the next IP. The retry rebuilds the query
            // and recomputes the TK header.
            reTryRequestQRCodeLoginGet(urlBeforeQuery);
        } catch (Exception e) {
            reTryRequestQRCodeLoginGet(urlBeforeQuery);
        }
    }

    public void doGet() {
        try {
            Logger.print(TAG, "do get, visit url:" + mUrl);
            Response response = null;
            // Unlike doQRCodeLoginGet, keys follow the JSONObject's iteration order and empty
            // values are kept.
            StringBuilder builder = new StringBuilder("");
            Iterator<String> it = mParam.keys();
            while (it.hasNext()) {
                String key = it.next();
                if (builder.length() > 0) {
                    builder.append("&");
                }
                builder.append(key);
                builder.append("=");
                builder.append(mParam.getString(key));
            }

            if (mUrl.charAt(mUrl.length() - 1) != '?') {
                mUrl += "?";
            }
            if (!mUrl.contains(builder)) {
                mUrl += builder;
            }
            // Joined with '&' after the parameters, unless mUrl already contains it.
            String LetvTvParam = LetvManagerUtil.getGeneralParam();
            if (!TextUtils.isEmpty(LetvTvParam)) {
                if (!mUrl.contains(LetvTvParam)) {
                    mUrl += "&" + LetvTvParam;
                }
            }

            if (mUrl.endsWith("?")) {
                mUrl = mUrl.substring(0, mUrl.length() - 1);
            }

            Headers headers = new Headers();
            response = mHelper.requestByGet(mUrl, headers);
            int code = response.getStatusCode();
            Logger.print(TAG, "code ======" + code + "[url]" + mUrl);
            if (code != 200) {
                response = mHelper.requestByGet(mUrl, headers);
                code = response.getStatusCode();
                Logger.print(TAG, "code ======" + code);
                if (code == 200) {
                    String data = response.getContent();
                    Logger.print(TAG, "do get, [url]" + mUrl + "[response]:\n" + data);
                    mResponse = new JSONObject(data);
                }
            } else {
                String data = response.getContent();
                Logger.print(TAG, "do get, [url]" + mUrl + "[response]:\n" + data);
                mResponse = new JSONObject(data);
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
     * Retries only while an IP remains; otherwise the failure ends here with mResponse unchanged.
     */
    private void reTryRequestPost() {
        Logger.print(TAG, "===the post mIpList : " + mIpList);
        if (replaceDomainWithNextIp())
            doPost();
    }

    private void reTryRequestGet() {
        Logger.print(TAG, "===the get mIpList : " + mIpList);
        if (replaceDomainWithNextIp())
            doGet();
    }

    private void reTryRequestQRCodeLoginGet(String urlBeforeQuery) {
        Logger.print(TAG, "===the qrcode get mIpList : " + mIpList);
        mUrl = urlBeforeQuery;
        if (replaceDomainWithNextIp())
            doQRCodeLoginGet();
    }

    /**
     * Replace the domain with IP
     *
     * @return true if succeed, false if there is no available IP
     */
    private boolean replaceDomainWithNextIp() {
        boolean isSuc = false;
        if (mIpList != null && !mIpList.isEmpty()) {
            int start = mUrl.indexOf("://") == -1 ? 0 : mUrl
                    .indexOf("://") + 3;
            int end = mUrl.indexOf("/", start);
            StringBuilder builder = new StringBuilder();
            if (mUrl.indexOf("://") != -1) {
                builder.append(mUrl.substring(0, mUrl.indexOf("://") + 3));
            }
            builder.append(mIpList.get(0));
            mUrl = builder.append(mUrl.substring(end)).toString();
            // Removing the used entry is what ends the recursive retries once the list is empty.
            mIpList.remove(0);

            isSuc = true;
        }
        return isSuc;
    }

    public void setParam(String key, Object value) {
        try {
            // org.json's put throws for a null key or a non-finite number. Such a parameter is
            // only logged and not stored.
            mParam.put(key, value);
        } catch (JSONException e) {
            Logger.print(TAG, "JSONException>>" + e.getMessage());
        }
    }

    public String getStrResponse(String key) {
        String returnParam = null;
        if (mResponse != null) {
            try {
                // getString turns non-string values into text and throws when the key is absent,
                // which surfaces as null.
                returnParam = mResponse.getString(key);
            } catch (JSONException e) {
                Logger.print(TAG, "JSONException>>" + e.getMessage());
            }
        }
        return returnParam;
    }

    public Boolean getBooleanResponse(String key) {
        Boolean returnParam = null;
        try {
            if (mResponse != null) {
                // Accepts a JSON boolean or the strings "true"/"false" in any case. Anything else
                // yields null.
                returnParam = mResponse.getBoolean(key);
            }
        } catch (JSONException e) {
            Logger.print(TAG, "JSONException>>" + e.getMessage());
        }

        return returnParam;
    }


    public String getParamStr() {
        if(mContext != null){
            // Side effect: stores the normalised locale under lang, so calling this before a
            // request adds lang to that request.
            language =  mContext.getResources().getConfiguration().locale.toString().toLowerCase();
            language = AccountUtils.formatLanguage(language);
            setParam(KEY_LANGUAGE, language);
        }
        return mParam != null ? mParam.toString() : "";
    }

    public String getResponseStr() {
        return mResponse != null ? mResponse.toString() : "";
    }
    /**
     * Read only by doQRCodeLoginGet. While false, no TK header is sent.
     */
    private boolean mCheckTk = false;
    public void setCheckTk(boolean isCheckTk) {
        mCheckTk = isCheckTk;
    }

    public void doDelete() {
        try {
            Response response;
            // Adds no parameters and has no IP fallback. A non-200 status is repeated once on the
            // same URL.
            response = mHelper.requestByDelete(mUrl);
            int code = response.getStatusCode();
            Logger.print(TAG_BIND, "code ======" + code + "url = " + mUrl);
            if (code != 200) {
                response = mHelper.requestByDelete(mUrl);
                code = response.getStatusCode();
                Logger.print(TAG_BIND, "code ======" + code);
                if (code == 200) {
                    String data = response.getContent();
                    mResponse = new JSONObject(data);
                }
            } else {
                String data = response.getContent();
                mResponse = new JSONObject(data);
            }
        } catch (JSONException e) {
            Logger.print(TAG_BIND, "JSONException>>" + e.getMessage());

        } catch (Exception e) {
            Logger.print(TAG_BIND, "Exception" + e.getMessage());
        }
    }
}
