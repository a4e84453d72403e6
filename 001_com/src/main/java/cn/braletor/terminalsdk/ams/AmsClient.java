/*
 * Runs the terminal's AMS authorization and reports one result to a registered listener.
 * initAmsAuth stores the context and listener, then starts device authentication. amsAuth sends
 * the HTTP request, and AmsAuthResponseListener passes the body to distinguishAuthCode, which maps
 * the server code to a message code. Every outcome goes through setMsg to a main-looper handler,
 * where AmsMessageHandler notifies the listener, retries, or shows the error window through
 * judgeLevel. Counters, the delay and the listener map are fields shared with the package's
 * listener and handler classes.
 */
package cn.braletor.terminalsdk.ams;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.braletor.terminalsdk.ams.wigdets.AmsShowErrorWindow;
import cn.braletor.terminalsdk.base.BaseUrl;
import cn.braletor.terminalsdk.base.ChnnelCibn;
import cn.braletor.terminalsdk.base.config.Constant;
import cn.braletor.terminalsdk.base.jni.HttpRequest;
import cn.braletor.terminalsdk.base.utils.Lg;
import cn.braletor.terminalsdk.bean.AmsAuthResultBean;
import cn.braletor.terminalsdk.tms.DeviceAuthMethod;

import com.alibaba.fastjsons.JSONS;

import java.util.HashMap;

import org.json.JSONObject;

public class AmsClient {
   
    /**
     * These mirror the message codes in AmsMessageHandler: 2000 success, 2001 channel and version
     * check, 1000 error and retry, 1001 show the window, 2002 new request; the calls below pass
     * literals rather than these fields.
     */
    private final int RSEQUEST_SUCCESS = 2000;
    private final int RSEQUEST_FAILE = 2001;
    private final int RSEQUEST_SUCCESS_START = 2002;
    private final int RSEQUEST_ERROR = 1000;
    private final int RSEQUEST_ISSHOW = 1001;
    private Context context;
    String keyName = "amsAuthKey_cibn";
    /**
     * Multiplier for the retry delay (retryNumber * 3000 ms); each 5001 response multiplies it by
     * 10 while below 1000, giving 1, 10, 100, 1000 and then no further growth.
     */
    int retryNumber = 1;
    /**
     * Retries already scheduled; the error branch schedules one only while this is below 2.
     */
    int requestNumber = 0;
    /**
     * Milliseconds to wait before parsing a successful body; 0 parses immediately.
     */
    int delayedTime = 0;
    Handler mHandler;
    
    static final String TAG = AmsClient.class.getSimpleName();
    
    //volatile 禁止指令重排序,保证双重检查锁定时其他线程读到的是完整构造的实例.
    private static volatile AmsClient amsClient = null;
    
    public static AmsClient getInstance() {
        if (amsClient == null) {
            synchronized (AmsClient.class) {
                if (amsClient == null)
                    amsClient = new AmsClient();
            }
        }
        return amsClient;
    }
    
    /**
     * Raw map holding the listener under keyName; every path that notifies it also removes it, so
     * each registration is notified once.
     */
    HashMap hashMap = new HashMap();
 
    public AmsClient(){
        // The main looper makes every AmsMessageHandler callback run on the main thread, whatever
        // thread calls setMsg.
        mHandler = new Handler(Looper.getMainLooper(),new AmsMessageHandler(this));
    }
    
    public void initAmsAuth(Context context, AmsAuthLisitener amsAuthLisitener){
        this.context = context;
        if (amsAuthLisitener != null){
            hashMap.put(keyName, amsAuthLisitener);
        }
        DeviceAuthMethod.getInstance().deviceAuth(new DeviceAuthCallback(this));
    }
    
    final synchronized void amsAuth() {
        HttpRequest.getInstance().excute("comcaAmsAuth", BaseUrl.returnUtermUrl(), new AmsAuthResponseListener(this));
    }
    
    final void distinguishAuthCode(String response) {
        // The defaults describe a success; fields missing from the JSON keep them, and a parse
        // exception is only printed, so a body that is not JSON stays code 0 and is reported as
        // success.
        AmsAuthResultBean amsAuthResultBean = new AmsAuthResultBean();
        amsAuthResultBean.setCode(0);
        amsAuthResultBean.setMessage("认证成功");
        amsAuthResultBean.setLevel(0);
        try {
            if (response != null && !response.equals("")) {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("code")) {
                    amsAuthResultBean.setCode(jsonObject.getInt("code"));
                }
                if (jsonObject.has("version") && jsonObject.getString("version") != null && !jsonObject.getString("version").equals("")) {
                    // version and channelCode arrive as JSON array strings and become String lists
                    // for the check in AmsMessageHandler.
                    amsAuthResultBean.setVersion(JSONS.parseArray(jsonObject.getString("version"), String.class));
                }
                if (jsonObject.has("level")) {
                    amsAuthResultBean.setLevel(jsonObject.getInt("level"));
                }
                if (jsonObject.has("message") && jsonObject.getString("message") != null &&
                        !jsonObject.getString("message").equals("")) {
                    amsAuthResultBean.setMessage(jsonObject.getString("message"));
                }
                if (jsonObject.has("channelCode") && jsonObject.getString("channelCode") != null && !jsonObject.getString("channelCode").equals("")
                        ) {
                    amsAuthResultBean.setChannelCode(JSONS.parseArray(jsonObject.getString("channelCode"), String.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String packageName = ChnnelCibn.setPackageName();
        // For the paysdk package or the leshi key the code is ignored and success is always sent.
        if ((packageName != null && packageName.equals("cn.braletor.paysdk")) || keyName.equals("amsAuthKey_leshi")) {
            setMsg(2000, amsAuthResultBean);
        } else {
            // Example: {"code":4004,"level":2} goes out as 2001 for the channel and version check;
            // an unlisted code such as 4007 sends no message, so the listener is never called.
            switch (amsAuthResultBean.getCode()) {
                case 0:
                case 4001:
                case 4002:
                case 4003:
                    setMsg(2000, amsAuthResultBean);
                    break;
                case 4004:
                case 4005:
                case 4006:
                    setMsg(2001, amsAuthResultBean);
                    break;
                case 5001:
                    if (retryNumber < 1000) {
                        retryNumber = retryNumber * 10;
                    }
                    // The bean's toString becomes the error text passed to onError.
                    setMsg(1000, amsAuthResultBean.toString());
                    break;
            }
        }
    }

    final void setMsg(int i, Object obj) {
        Message message = new Message();
        message.obj = obj;
        message.what = i;
        mHandler.sendMessage(message);
    }

    public boolean isShowDialog() {
        return AmsShowErrorWindow.getInstance().isShowDialog();
    }

    public void setShowMsg(){
        // After 3 seconds the handler calls AmsShowErrorWindow.isShow().
        mHandler.sendEmptyMessageDelayed(RSEQUEST_ISSHOW, 3000);
    }

    final void judgeLevel(final AmsAuthResultBean amsAuthResultBean) {
        Log.d(TAG, "judgeLevel ---->"+amsAuthResultBean.getCode() + amsAuthResultBean.getMessage());
        // Level 1 shows the window only once, since the flag then stays true and a later level 1
        // goes straight to success; levels 2 and 3 clear the flag and show it without a shield
        // listener; any other level shows it with DefaultShieldListener.
        switch (amsAuthResultBean.getLevel()) {
            case 1:
                if(Constant.showFirstLevel){
                    toSendSuccessMessage(amsAuthResultBean);
                }else {
                    Constant.showFirstLevel = true;
                    AmsShowErrorWindow.getInstance().init(context, amsAuthResultBean,true);
                    AmsShowErrorWindow.getInstance().closeShield(new FirstLevelShieldListener(this,amsAuthResultBean));
                }
                break;
            case 2:
                Constant.showFirstLevel = false;
                AmsShowErrorWindow.getInstance().init(context, amsAuthResultBean);
                break;
            case 3:
                Constant.showFirstLevel = false;
                AmsShowErrorWindow.getInstance().init(context, amsAuthResultBean);
                break;
            default:
                Constant.showFirstLevel = false;
                AmsShowErrorWindow.getInstance().init(context, amsAuthResultBean,true);
                AmsShowErrorWindow.getInstance().closeShield(new DefaultShieldListener(this, amsAuthResultBean));
                break;
        }
    }

    final void toSendSuccessMessage(AmsAuthResultBean amsAuthResultBean) {
        // The code is forced to 0 before the message is read, so the fallback text is always
        // "code:0"; the listener is called on the current thread, not through the handler.
        amsAuthResultBean.setCode(0);
        String message = amsAuthResultBean.getMessage();
        if (message == null || message.equals("")) {
            message = "code:" + amsAuthResultBean.getCode();
        }
        if(hashMap.get(keyName) != null){
            ((AmsAuthLisitener) hashMap.get(keyName)).onSuccess(amsAuthResultBean.getCode(),message);
            hashMap.remove(keyName);
        }
    }

    public void unknownAmsAuth(int result, String response,int type) {
        Log.d(TAG, "result ---->>" + result+"---response---->>" + response+"--------type-------->>" + type);
        // An empty response is only logged; no message is sent and the listener is not notified.
        if (TextUtils.isEmpty(response)) {
            Log.e(TAG, "unknownAmsAuth onSucess --> response is null or empty !!!");
        } else {
            Lg.d(TAG, "unknownAmsAuth onSuccess --> " + response);
            // Type 5002 discards this response and issues a fresh request instead.
            if(type == 5002){
                amsAuth();
                return;
            }
            distinguishAuthCode(response);
        }
    }

    public void setAuthLisitener(AmsAuthLisitener listener){
        // A null listener is ignored; a new one replaces any already registered.
        if (listener != null)hashMap.put(keyName, listener);
    }

    public void addAmsAuthTime(int time){
        // Example: 8000 becomes 5000; zero or negative values leave the previous delay in place.
        if(time > 5000){
            time = 5000;
        }
        if(time > 0 ){
            this.delayedTime = time;
        }
    }

}
