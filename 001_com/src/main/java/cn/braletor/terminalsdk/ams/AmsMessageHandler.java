/*
 * Handles the messages that AmsClient posts to its main-looper handler, so every listener callback
 * happens on the main thread. A 2000 message reports success, and a 1000 message reports an error
 * and may schedule a retry. A 2001 message compares the result's channel codes and versions with
 * the stored channel key and the app version. If they match, the result goes to judgeLevel for the
 * error window; otherwise it is downgraded to success. 1001 shows the window and 2002 sends a new
 * request.
 */
package cn.braletor.terminalsdk.ams;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.braletor.terminalsdk.ams.wigdets.AmsShowErrorWindow;
import cn.braletor.terminalsdk.base.config.Constant;
import cn.braletor.terminalsdk.base.utils.Lg;
import cn.braletor.terminalsdk.base.utils.SharePrefUtils;
import cn.braletor.terminalsdk.bean.AmsAuthResultBean;

import java.util.List;

final class AmsMessageHandler implements Handler.Callback {

    final AmsClient amsClient;

    AmsMessageHandler(AmsClient amsClient){
        this.amsClient = amsClient;
    }
    
    @Override
    public final boolean handleMessage(Message message) {
        AmsAuthResultBean resultBean;
        if (message != null) {
            switch (message.what) {
                case 2000:
                    // A message without a bean counts as plain success with code 0 and message
                    // "0".
                    if (message.obj != null) {
                        resultBean = (AmsAuthResultBean) message.obj;
                    } else {
                        resultBean = new AmsAuthResultBean();
                        resultBean.setCode(0);
                        resultBean.setLevel(0);
                        resultBean.setMessage("0");
                    }
                    Lg.d(AmsClient.TAG, "responseCode ---->>>>" + resultBean.getCode());
                    String msg = resultBean.getMessage();
                    if (msg == null || msg.equals("")) {
                        msg = "code:" + resultBean.getCode();
                    }
                    // The listener is removed once called, so later results reach no one until
                    // setAuthLisitener registers another.
                    if(amsClient.hashMap.get(amsClient.keyName) != null){
                        ((AmsAuthLisitener) amsClient.hashMap.get(amsClient.keyName)).onSuccess(resultBean.getCode(),msg);
                        amsClient.hashMap.remove(amsClient.keyName);
                    }
                    break;
                case 2001:
                    if (message.obj != null) {
                        resultBean = (AmsAuthResultBean) message.obj;
                    } else {
                        resultBean = new AmsAuthResultBean();
                        resultBean.setCode(0);
                        resultBean.setLevel(0);
                        resultBean.setMessage("0");
                    }
                    Lg.d(AmsClient.TAG, "ChannelCode ------>" + resultBean.getChannelCode());
                    Lg.d(AmsClient.TAG, "Version ------>" + resultBean.getVersion());
                    // With both lists present the restriction applies only if the stored key
                    // matches some channel code and the version name matches some version;
                    // otherwise the code becomes 0 and success is resent. Example: channels
                    // ["a","b"], stored "b", versions ["1.0"], app "2.0" gives i=1, j=0, so
                    // success.
                    if (resultBean.getChannelCode() != null && resultBean.getChannelCode().size() > 0 &&
                            resultBean.getVersion() != null && resultBean.getVersion().size() > 0) {
                        int i = 0;
                        int j = 0;
                        for (String s : (List<String>) resultBean.getChannelCode()) {
                    
                            // With no stored key this is an empty string, which matches only an
                            // empty channel code.
                            String s1 = SharePrefUtils.getString("cibnkey1024", "");
                            Log.d(AmsClient.TAG, "chnnelStr ------>" + s1);
                            Log.d(AmsClient.TAG, "getChannelCode ------>" + s);
                            if (s.equals(s1)) {
                                i = 1;
                            }
                        }
                        for (String s : (List<String>) resultBean.getVersion()) {
                            Log.d(AmsClient.TAG, "getVersionName ------>" + Constant.getVersionName());
                            Log.d(AmsClient.TAG, "s ------>" + s);
                            if (s.equals(Constant.getVersionName())) {
                                j = 1;
                            }
                        }
                        Lg.d(AmsClient.TAG, "i ------>" + i + "--------j----------->" + j);
                        if (i == 1 && j == 1) {
                            amsClient.judgeLevel(resultBean);
                        } else {
                            resultBean.setCode(0);
                            amsClient.setMsg(2000, resultBean);
                        }
                    } else if (resultBean.getVersion() != null && resultBean.getVersion().size() > 0) {
                        int j = 0;
                        for (String s : (List<String>) resultBean.getVersion()) {
                            Log.d(AmsClient.TAG, "getVersionName ------>" + Constant.getVersionName());
                            Log.d(AmsClient.TAG, "s ------>" + s);
                            if (s.equals(Constant.getVersionName())) {
                                j = 1;
                            }
                        }
                        Lg.d(AmsClient.TAG, "i ------>" + j);
                        if (j == 0) {
                            resultBean.setCode(0);
                            amsClient.setMsg(2000, resultBean);
                        } else {
                            amsClient.judgeLevel(resultBean);
                        }
                    } else if (resultBean.getChannelCode() != null && resultBean.getChannelCode().size() > 0) {
                        int i = 0;
                        for (String s : (List<String>) resultBean.getChannelCode()) {
                            String s1 = SharePrefUtils.getString("cibnkey1024", "");
                            Log.d(AmsClient.TAG, "chnnelStr ------>" + s1);
                            Log.d(AmsClient.TAG, "getChannelCode ------>" + s);
                            if (s.equals(s1)) {
                                i = 1;
                            }
                        }
                        Lg.d(AmsClient.TAG, "i ------>" + i);
                        if (i == 0) {
                            amsClient.setMsg(2000, resultBean);
                        } else {
                            amsClient.judgeLevel(resultBean);
                        }
                    } else {
                        // Neither list present: the level alone decides.
                        amsClient.judgeLevel(resultBean);
                    }
                    break;
                case 1001:
                    AmsShowErrorWindow.getInstance().isShow();
                    break;
                case 1000:
                    // Delay example: retryNumber 1 gives 3000 ms, and after one 5001 response
                    // 30000 ms; each scheduled retry raises requestNumber.
                    if (amsClient.requestNumber < 2) {
                        amsClient.mHandler.postDelayed(new RetryAuthTask(this), amsClient.retryNumber * 3000);
                        amsClient.requestNumber++;
                    }
                    String error = null;
                    if (message.obj != null) {
                        try {
                            error = (String) message.obj;
                        } catch (Throwable e) {
                            // not a String: fall back to the default text below
                        }
                    }
                    if (error == null) {
                        error = " AmsAuth is error";
                    }
                    Lg.d(AmsClient.TAG, "error ---->>>>" + error);
                    // The error is reported at once even with a retry pending, and the listener is
                    // removed, so the retry's result reaches a listener only if one is registered
                    // again.
                    if(amsClient.hashMap.get(amsClient.keyName) != null){
                        ((AmsAuthLisitener) amsClient.hashMap.get(amsClient.keyName)).onError(error);
                        amsClient.hashMap.remove(amsClient.keyName);
                    }
            
                    break;
                case 2002:
                    amsClient.amsAuth();
                    break;
            }
        }
        // Returning false lets Handler.handleMessage run next; AmsClient builds a plain Handler,
        // whose default does nothing.
        return false;
    }
}
