/*
 * Hosts a payment web page in a WebView and links it to the device through a JavaScript bridge.
 * provideConfig reads the launch intent's JSON "value" extra and picks the page URL from it. An
 * invalid URL or a failed load sends the user to OffShelfActivity instead. registerJsHandlers
 * exposes named handlers that the page calls to read app, device, user and order data, or to
 * launch other activities. Key events and lifecycle changes are pushed back to the page through
 * callHandler. The activity finishes either through the page's "close" handler or once
 * OffShelfActivity returns, and either way the result is handed on to the caller.
 */
package com.le.lepay.unitedsdk.activity;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.le.lepay.libs.jsbridge.base.BaseWebViewActivity;
import com.le.lepay.libs.jsbridge.core.JsCallback;
import com.le.lepay.unitedsdk.R;
import com.le.lepay.unitedsdk.source.AppSourceUtils;
import com.le.lepay.unitedsdk.config.LePay;
import com.le.lepay.unitedsdk.log.LOG;
import com.le.lepay.unitedsdk.model.CashierInfo;
import com.le.lepay.unitedsdk.model.TvUserInfo;
import com.le.lepay.unitedsdk.userinfo.GetUserInfoManager;
import com.le.lepay.unitedsdk.util.DeviceInfo;
import com.le.lepay.unitedsdk.util.IdCodec;
import com.le.lepay.unitedsdk.util.SharedPrefsHelper;
import com.letv.tracker2.enums.EventType;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewActivity extends BaseWebViewActivity implements AccountManagerCallback<Bundle> {
    /**
     * Cached signed-in user. It is loaded in provideConfig and loaded again lazily by the
     * getUserInfo handler if it is still null.
     */
    private TvUserInfo userInfo;
    /**
     * Raw JSON from the intent's "value" extra. It is parsed for the page URL and sent back
     * unchanged as the "data" extra when the page closes.
     */
    private String intentValue;
    private Handler handler = new Handler();
    /**
     * Set to this in onCreate, after initWebView has registered the handlers. This is enough
     * because the login handler only reads it when the page calls it later.
     */
    private WebViewActivity activity;
    private String from;
    private String videoId;
    private int isToTencent;
    /**
     * Last page address chosen by provideConfig. Both branches below leave it equal to code_no.
     */
    private String url;
    private String receiverAction;

    @Override
    protected void onCreate(@Nullable Bundle extras) {
        // The layout must be set before initWebView, which registers the bridge handlers on the
        // webView field.
        super.onCreate(extras);
        setContentView(R.layout.activity_webview);
        initWebView();
        activity = this;
    }

    @Override
    public Config provideConfig() {
        // The user info is read here, before the page loads, so that configureWebSettings has a
        // uid fallback if the off-shelf path runs.
        userInfo = GetUserInfoManager.getInstance().getUserInfo(this);
        String activityUrl;//动态后台id
        intentValue = getIntent().getStringExtra("value");
        from = getIntent().getStringExtra("from");
        receiverAction = getIntent().getStringExtra("receiver_action");
        videoId = getIntent().getStringExtra("videoId");
        isToTencent = getIntent().getIntExtra("isToTencent", -1);
        //解析intentValue的值
        JSONObject jsonObject = JSON.parseObject(intentValue);
        String code_no = jsonObject.getString("code_no");
        Boolean isSonic = jsonObject.getBoolean("isSonic");
        activityUrl = getIntent().getStringExtra("activityUrl");
        Log.i("WebViewActivity", "activityUrl:" + activityUrl);
        // A missing "isSonic" key in the JSON defaults to true, so Sonic loading is opt-out.
        if (isSonic == null) isSonic = true;
        // A non-empty "activityUrl" extra takes priority over the JSON's "code_no" as the page to
        // open.
        if (!TextUtils.isEmpty(activityUrl)) {
            code_no = activityUrl;
        }
        if (!TextUtils.isEmpty(url) && url.equals(code_no)) {
            Log.i("WebViewActivity", "mUrl:" + url);
        } else {
            url = code_no;
        }
        //URL不合法，返回错误
        if (TextUtils.isEmpty(code_no) || (!code_no.startsWith("http://") && !code_no.startsWith("https://"))) {
            startOffShelf(configureWebSettings(), 18001);
            // A null config is returned after starting OffShelfActivity, so no page is configured
            // for loading.
            return null;
        }
        return new Config(code_no, isSonic);
    }

    @Override
    protected void onReceivedError(int errorCode, String description) {
        super.onReceivedError(errorCode, description);
        // The error is acted on only when the description string equals the current URL. HTTP 404
        // maps to off-shelf code 18001, and every other code maps to 18002.
        if (description.equals(getUrl())) {
            int action;
            switch (errorCode) {
                case HttpURLConnection.HTTP_NOT_FOUND:
                    action = 18001;
                    break;
                default:
                    action = 18002;
                    break;

            }
            startOffShelf(configureWebSettings(), action);
        }
    }

    /**
     * Registers each bridge handler under the name the page calls. Most handlers reply with a flat
     * JSON object through callback.onResult. The context passed in is the application context, not
     * the activity.
     */
    protected void registerJsHandlers(final Context context) {
        Log.i("WebViewActivity", "set default handler");

        webView.registerHandler("getAppInfo", new com.le.lepay.libs.jsbridge.core.JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                // The "appVerCode" key carries the channel id, and "appVerName" carries the SDK
                // version, as the calls below show.
                String appVerCode = DeviceInfo.getChannelId(context);
                String appVerName = DeviceInfo.getSdkVersion(context);
                String packageName = getPackageName();
                String isDebug = getIntent().getStringExtra("isLepay_Debug");
                // The intent extra "isLepay_Debug" wins when it is non-empty, and the saved
                // "isDebug" preference is used otherwise. Boolean.valueOf is true only for "true"
                // in any case, so an extra of "yes" sends debug "0".
                boolean debug = isDebug == null || isDebug.isEmpty() ? SharedPrefsHelper.getBoolean("isDebug", false) : Boolean.valueOf(isDebug).booleanValue();
                Map<String, String> params = new HashMap<String, String>();
                params.put("appVerCode", appVerCode);
                params.put("appVerName", appVerName);
                params.put("packageName", packageName);
                params.put("debug", debug ? "1" : "0");
                String info = JSON.toJSONString(params);

                Log.i("WebViewActivity", "AppInfo:" + info);

                callback.onResult(info);
            }
        });
        webView.registerHandler("getBurrowParams", new com.le.lepay.libs.jsbridge.core.JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                String value = getIntent().getStringExtra("value");
                // "type" defaults to 1 when the launching intent did not set it, and a null
                // "fromExt" is sent as an empty string.
                int type = getIntent().getIntExtra("type", 1);
                String from1 = getIntent().getStringExtra("from");
                String fromExt = getIntent().getStringExtra("fromExt");
                if (fromExt == null) fromExt = "";
                Map<String, String> params = new HashMap<String, String>();
                params.put("value", value);
                params.put("type", Integer.toString(type));
                params.put("from", from1);
                params.put("fromExt", fromExt);
                String info = JSON.toJSONString(params);
                Log.i("WebViewActivity", "BurrowParams:" + info);
                callback.onResult(info);
            }
        });
        webView.registerHandler("getDeviceInfo", new com.le.lepay.libs.jsbridge.core.JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                String deviceKey = DeviceInfo.getDeviceId(context);
                String mac = DeviceInfo.getWifiMac();
                String ip = DeviceInfo.getIpAddress2();
                // The platform id is numeric and is turned into a string so that every value in
                // the map is a string.
                String deviceType = Integer.toString(DeviceInfo.getPlatformId());
                String os = DeviceInfo.getAndroidVersion(context);
                String display = DeviceInfo.getDisplayResolution(context);
                String terminal = DeviceInfo.getTerminalType();
                String broadcastId = DeviceInfo.getBroadcastId();

                Map<String, String> params = new HashMap<String, String>();
                params.put("deviceKey", deviceKey);
                params.put("mac", mac);
                params.put("ip", ip);
                params.put("deviceType", deviceType);
                params.put("os", os);
                params.put("display", display);
                params.put("terminal", terminal);
                params.put("broadcastId", broadcastId);
                // The channel id comes from the LePay singleton's config rather than from
                // DeviceInfo, so LePay must be configured before the page asks for it.
                params.put("channelId", LePay.getInstance().getConfig().channelId);
                String info = JSON.toJSONString(params);
                Log.d("WebViewActivity", "DeviceInfo: " + info);
                callback.onResult(info);
            }
        });

        webView.registerHandler("getUserInfo", new com.le.lepay.libs.jsbridge.core.JsHandler() {
                    @Override
                    public void handle(String data, JsCallback callback) {
                        if (userInfo == null) userInfo = GetUserInfoManager.getInstance().getUserInfo(context);
                        // With no signed-in user the handler returns without calling the callback,
                        // so the page gets no reply at all.
                        if (userInfo == null) return;
                        String uid = userInfo.getUid();
                        String token = userInfo.getToken();
                        String loginName = userInfo.getLogin_name();
                        // The display name falls back in this order: nick_name, nickname, mobile,
                        // login_name, username. For example, a user with only a mobile number set
                        // is shown by that number.
                        String nickName = !TextUtils.isEmpty(userInfo.getNick_name()) ? userInfo.getNick_name() :
                                !TextUtils.isEmpty(userInfo.getNickname()) ? userInfo.getNickname() :
                                        !TextUtils.isEmpty(userInfo.getMobile()) ? userInfo.getMobile() :
                                                !TextUtils.isEmpty(userInfo.getLogin_name()) ? userInfo.getLogin_name() : userInfo.getUsername();
                        String bean = userInfo.getBean();
                        // The avatar URL is derived from the user's "bean" field through
                        // GetUserInfoManager.
                        String avatar = GetUserInfoManager.getInstance().getUserInfoAvatar(bean);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("uid", uid);
                        params.put("token", token);
                        params.put("nickName", nickName);
                        params.put("loginName", loginName);
                        params.put("avatar", avatar);
                        String info = JSON.toJSONString(params);
                        // The token is not written to the log
                        Log.d("WebViewActivity", "userInfo: uid=" + uid);
                        callback.onResult(info);
                    }
                }
        );
        webView.registerHandler("getRamInfo", new com.le.lepay.libs.jsbridge.core.JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                String ram = DeviceInfo.getStorageTotal(context);

                Map<String, String> params = new HashMap<String, String>();
                params.put("ram", ram);
                String info = JSON.toJSONString(params);
                Log.d("WebViewActivity", "RamInfo: " + info);
                callback.onResult(info);
            }
        });
        webView.registerHandler("burrowTo", new com.le.lepay.libs.jsbridge.core.JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                //{action:"",type:'',value:'',fromExt:"" flags:0x00
                JSONObject param = JSONObject.parseObject(data);
                String action = param.getString("action");
                // getIntValue yields 0 when "type" is missing.
                int type = param.getIntValue("type");
                String value = param.getString("value");
                String fromExt = param.getString("fromExt");
                // "from" is always this app's package name, whatever the page sends.
                String from = getPackageName();
                Integer flags = param.getInteger("flags");
                if (flags == null) {
                    // Without explicit flags, FLAG_ACTIVITY_NEW_TASK is used. Android needs that
                    // flag when starting an activity from the application context used here.
                    // Page-supplied flags without it can make startActivity throw, which the catch
                    // reports as "false".
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                }

                Map<String, String> params = new HashMap<String, String>();
                try {
                    Intent intent = new Intent();
                    intent.setAction(action);
                    intent.addFlags(flags);
                    intent.putExtra("type", type);
                    intent.putExtra("value", value);
                    intent.putExtra("fromExt", fromExt);
                    intent.putExtra("from", from);
                    context.startActivity(intent);
                    params.put("result", "true");
                } catch (Exception e) {
                    // Any launch failure, such as no activity matching the action, is reported to
                    // the page as result "false" instead of crashing the bridge.
                    params.put("result", "false");
                }
                callback.onResult(JSON.toJSONString(params));
            }
        });
        webView.registerHandler("isInstalled", new com.le.lepay.libs.jsbridge.core.JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                JSONObject param = JSONObject.parseObject(data);
                String packageName = param.getString("pkgName");
                Map<String, String> params = new HashMap<String, String>();
                Intent launchIntent = new Intent();
                // The query intent carries only a package. The result is "true" when the package
                // manager lists at least one activity for it.
                launchIntent.setPackage(packageName);
                List packages = getPackageManager().queryIntentActivities(launchIntent, 0);
                if (packages.size() > 0) {
                    params.put("result", "true");
                } else {
                    params.put("result", "false");
                }
                callback.onResult(JSON.toJSONString(params));
            }
        });
        webView.registerHandler("openAppStore", new com.le.lepay.libs.jsbridge.core.JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                JSONObject param = JSONObject.parseObject(data);
                int type = param.getInteger("type");
                String value = param.getString("value");
                String action = param.getString("action");
                // Launching is delegated entirely to AppSourceUtils, and this handler never calls
                // the callback, so the page receives no result.
                AppSourceUtils.startAction(context, type, value, action);
            }
        });
        webView.registerHandler("close", new com.le.lepay.libs.jsbridge.core.JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                Log.d("WebViewActivity", "close");
                // These defaults describe a user cancel and are kept only if parsing throws before
                // any of them is assigned. A parsed object without the keys gives resultCode 0 and
                // null status and content.
                int resultCode = 0;
                String ePayStatus = "CANCEL";
                String content = "用户取消";
                Map<String, String> params = new HashMap<String, String>();
                try {
                    JSONObject param = JSONObject.parseObject(data);
                    resultCode = param.getIntValue("resultCode");
                    ePayStatus = param.getString("ePayStatus");
                    content = param.getString("content");
                    params.put("result", "true");
                } catch (Exception e) {
                    params.put("result", "false");
                }
                // The page is answered first, and then the result is set before finish, because a
                // result set after finish would not reach the caller.
                callback.onResult(JSON.toJSONString(params));
                Intent intent = new Intent();
                intent.putExtra("ePayStatus", ePayStatus);
                intent.putExtra("content", content);
                // The original launch JSON is returned so that the caller can match this result to
                // its request.
                intent.putExtra("data", intentValue);
                setResult(resultCode, intent);
                finish();
            }
        });
        webView.registerHandler("login", new com.le.lepay.libs.jsbridge.core.JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                Map<String, String> params = new HashMap<String, String>();
                try {
                    // The activity is passed both as the context and as the
                    // AccountManagerCallback. "true" only means the login UI call did not throw,
                    // not that the user signed in.
                    GetUserInfoManager.getInstance().callLoginUI(activity, activity);
                    params.put("result", "true");
                } catch (Exception e) {
                    params.put("result", "false");
                }
                callback.onResult(JSON.toJSONString(params));
            }
        });
        webView.registerHandler("report", new com.le.lepay.libs.jsbridge.core.JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                Map<String, String> params = new HashMap<String, String>();
                Map<String, String> result = new HashMap<String, String>();
                String eventType = "";
                try {
                    JSONObject info = JSON.parseObject(data);
                    for (String key : info.keySet()) {
                        String value = info.getString(key);
                        // "eventType" is pulled out, "widgetId" and "uid" are dropped, and every
                        // other key is copied into params.
                        switch (key) {
                            case "eventType":
                                eventType = value;
                                break;
                            case "widgetId":
                                break;
                            case "uid":
                                break;
                            default:
                                params.put(key, value);
                                break;
                        }
                    }
                    boolean flag = false;

                    // Case-insensitive match of the page's event id against the known tracker
                    // event types.
                    for (EventType type : EventType.values()) {
                        if (type.getEventId().equalsIgnoreCase(eventType)) {
                            flag = true;
                            break;
                        }
                    }
                    // "true" means only that the payload parsed. An unknown event type still
                    // reports "true".
                    result.put("result", "true");

                } catch (Exception e) {
                    e.printStackTrace();
                    result.put("result", "false");
                }
                callback.onResult(JSON.toJSONString(result));
            }
        });
        webView.registerHandler("open", new com.le.lepay.libs.jsbridge.core.JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                //网页传过来的参数
                JSONObject params = JSON.parseObject(data);
                String action = params.getString("action");
                Integer flags = params.getInteger("flags");
                if (flags == null) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                }
                // Clears the URI permission grant flags, so a page-supplied flags value can never
                // make the launched activity receive read, write, persistable or prefix URI
                // grants.
                flags &= ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                String pkgName = params.getString("pkgName");
                //返回值
                Map<String, String> result = new HashMap<>();
                try {
                    Intent intent = new Intent();
                    if (!TextUtils.isEmpty(action)) {
                        intent.setData(Uri.parse(action));
                    }
                    intent.setFlags(flags);
                    if (!TextUtils.isEmpty(pkgName)) {
                        // A non-empty pkgName limits resolution to that one package.
                        intent.setPackage(pkgName);
                    }
                    startActivity(intent);
                    result.put("result", "true");
                } catch (Exception e) {
                    result.put("result", "false");
                }
                callback.onResult(JSON.toJSONString(result));
            }
        });
        webView.registerHandler("burrowToCheckLePlus", new com.le.lepay.libs.jsbridge.core.JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                Map<String, Object> result = new HashMap<>();
                try {
                    // Throws NameNotFoundException when the package is not installed, and the
                    // catch turns that into result false.
                    PackageInfo pi = getPackageManager().getPackageInfo("com.quadatec.ucenter", PackageManager.GET_ACTIVITIES);
                    int versionCode = pi.versionCode;
                    // Versions below 25 are refused with a toast. For example, version 24 sends
                    // false, while version 25 launches the action with type 12.
                    if (versionCode < 25) {
                        Toast.makeText(WebViewActivity.this, "请及时更新【个人中心】版本", Toast.LENGTH_SHORT).show();
                        // Unlike the other handlers, this result is a JSON boolean, not the string
                        // "true" or "false".
                        result.put("result", false);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("com.quadatec.ucenter.action");
                        intent.putExtra("type", 12);
                        intent.putExtra("from", getPackageName());
                        startActivity(intent);
                        result.put("result", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.put("result", false);
                }
                callback.onResult(JSON.toJSONString(result));

            }
        });
        webView.registerHandler("getLePlusVipPayment", new com.le.lepay.libs.jsbridge.core.JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                Map<String, Object> result = new HashMap<>();
                Intent intent = getIntent();
                // The "skuInfo" extra holds a JSON-serialized SkuInfo. When the extra is absent,
                // the parse gives null and the image and SKU fields are left out.
                CashierInfo.SpuDetail.SkuInfo skuInfo = JSON.parseObject(intent.getStringExtra("skuInfo"), CashierInfo.SpuDetail.SkuInfo.class);
                if (skuInfo != null) {
                    result.put("lePlusImage", skuInfo.getLePlusResultImage());
                    result.put("skuId", skuInfo.getSkuId());
                }
                // A missing "quasiEndTime" extra is sent as 0.
                result.put("quasiEndTime", intent.getLongExtra("quasiEndTime", 0));
                result.put("orderNo", intent.getStringExtra("orderNo"));
                String value = JSON.toJSONString(result);
                Log.i("WebViewActivity", "getLePlusVipPayment:" + result);
                callback.onResult(value);
            }
        });
    }


    /**
     * The "uid" argument is whatever configureWebSettings returns. Request code 99 brings control
     * back to onActivityResult, which forwards that activity's result and finishes.
     */
    protected void startOffShelf(String uid, int action) {
        Intent intent = new Intent(this, OffShelfActivity.class);
        intent.putExtra("errorcode", action);
        intent.putExtra("uid", uid);
        startActivityForResult(intent, 99);
    }


    @Override
    protected void initWebView() {
        // The base class must create the webView before handlers can be registered on it.
        super.initWebView();
        // The application context is used so the handlers do not hold the activity as their
        // Context. Launches made through it therefore need FLAG_ACTIVITY_NEW_TASK.
        registerJsHandlers(getApplicationContext());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        // Every key press is mirrored to the page as keyDown with the key code as a string. For
        // example, the back key sends {"keyCode":"4"}.
        if (action == KeyEvent.ACTION_DOWN) {
            Log.d("WebViewActivity", "onKeyDown");
            Map<String, String> params = new HashMap<>();
            params.put("keyCode", String.valueOf(event.getKeyCode()));
            String value = JSONObject.toJSONString(params);
            webView.callHandler("keyDown", value, new JsCallback() {
                @Override
                public void onResult(String data) {
                }
            });

        }
        // Releases are mirrored as keyUp in the same format.
        if (action == KeyEvent.ACTION_UP) {
            Log.d("WebViewActivity", "onKeyUp");
            Map<String, String> params = new HashMap<>();
            params.put("keyCode", String.valueOf(event.getKeyCode()));
            String value = JSONObject.toJSONString(params);
            webView.callHandler("keyUp", value, new JsCallback() {
                @Override
                public void onResult(String data) {
                }
            });
        }

        // The back key is always consumed; the page is notified on release
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The page hears backPress once per press, on the non-down event. Its boolean reply is
            // only logged.
            if (action != KeyEvent.ACTION_DOWN) {
                webView.callHandler("backPress", "", new JsCallback() {
                    @Override
                    public void onResult(String data) {
                        Log.d("WebViewActivity", "onBackPressed result：" + Boolean.parseBoolean(data));
                    }
                });
                Log.d("WebViewActivity", "onBackPressed");

            }
            // Returning true stops the framework from acting on back at all, so closing is left to
            // the page's "close" handler.
            return true;
        } else {
            // Every key other than back keeps its normal dispatch after being mirrored to the
            // page.
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onPause() {
        // The page is told before the base class pauses, while the WebView is still active.
        webView.callHandler("pause", "", new JsCallback() {
            @Override
            public void onResult(String data) {
            }
        });
        Log.d("WebViewActivity", "onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The page is notified of resume before the base class handler runs.
        webView.callHandler("resume", "", new JsCallback() {
            @Override
            public void onResult(String data) {
            }
        });
        Log.d("WebViewActivity", "onResume");
        super.onResume();
    }

    @Override
    protected void onStart() {
        // The page is notified of start before the base class handler runs.
        webView.callHandler("start", "", new JsCallback() {
            @Override
            public void onResult(String data) {
            }
        });
        Log.d("WebViewActivity", "onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        // The page is told before the base class stops.
        webView.callHandler("stop", "", new JsCallback() {
            @Override
            public void onResult(String data) {
            }
        });
        Log.d("WebViewActivity", "onStop");
        super.onStop();
    }

    @Override
    protected void onSonicReady() {
        super.onSonicReady();
    }

    /**
     * Returns an id rather than configuring settings. It is the "product_key" from the launch
     * JSON, passed through IdCodec.decodeId, or the signed-in user's uid when that key is empty.
     */
    protected String configureWebSettings() {
        JSONObject jsonObject = JSON.parseObject(getIntent().getStringExtra("value"));
        String uid = jsonObject.getString("product_key");
        // The uid fallback applies only when a user is cached. An empty key with no user still
        // goes through IdCodec.decodeId.
        if (TextUtils.isEmpty(uid) && userInfo != null) {
            uid = userInfo.getUid();
        } else {
            uid = IdCodec.decodeId(uid);
        }
        return uid;
    }

    /**
     * Left empty so that back never closes the activity directly.
     */
    @Override
    public void onBackPressed() {
        // Back is handled in dispatchKeyEvent
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LOG.logD("onActivityResult");
        // The result of OffShelfActivity, including its code and data, is handed on to this
        // activity's caller before closing.
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void run(AccountManagerFuture<Bundle> accountManagerFuture) {

    }


}
