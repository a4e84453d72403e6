/*
 * Runs one HTTP request per instance on a shared pool of four threads and hands the result string
 * to an Android Handler. A static factory picks GET or POST, and the private constructor queues
 * the task straight away, so run may begin before the factory returns. run sends the norvarex_key,
 * norvarex_token and norvarex_identity params as headers. It then passes one of three things to
 * complete: the response body, the status code as text, or "errorData". complete posts that string
 * once to the OnCompleteHandler, which delivers it on its own Looper.
 */
package cn.com.zalrivik.norvarex.netrequest;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetRequestTask implements Runnable {
    private static ExecutorService threadPool;
    private static final int LOADING_THREADS = 4;
    private static final int BITMAP_READY = 0;
    private boolean cancelled;
    private OnCompleteHandler onCompleteHandler;
    private String mUrl;
    private Map<String, String> mParams;
    /**
     * 0 sends a GET and any other value sends a POST; the factories pass only 0 or 1.
     */
    private int METHOD=0;
    /**
     * Static, so a token set through the three-argument get stays in place. It is sent with every
     * later GET from any task until that method is called again.
     */
    private static String appStoreToken;
    static {
        threadPool = Executors.newFixedThreadPool(LOADING_THREADS);
    }
    /**
     * Set from the connection's date only when the request succeeds; it stays 0 after a failure,
     * an exception, or before run finishes.
     */
    private long mServiceTime=0;
    private NetRequestTask(String url, Map<String, String> params, int type) {
        super();
        mUrl = url;
        mParams = params;
        METHOD=type;
        // Queues the task while still inside the constructor. A handler set on the returned task
        // receives the response only if it is in place before run reaches complete; otherwise
        // complete finds no handler and sends nothing.
        threadPool.execute(this);
    }
    private NetRequestTask(String url,int type) {
        super();
        mUrl = url;
        mParams = null;
        METHOD=type;
        threadPool.execute(this);
    }

    public static NetRequestTask get(String url) {
        return new NetRequestTask(url, 0);
    }
    public static NetRequestTask get(String url, Map<String, String> params) {
        return new NetRequestTask(url, params, 0);
    }
    public static NetRequestTask get(String url, Map<String, String> params,String token) {
        appStoreToken=token;
        return new NetRequestTask(url, params, 0);
    }
    public static NetRequestTask post(String url, Map<String, String> params) {
        return new NetRequestTask(url, params, 1);
    }


    @Override
    public void run() {

        // An empty or null URL ends run without calling complete, so the handler never hears back.
        if (!TextUtils.isEmpty(mUrl)) {
            String key=null;
            String token=null;
            String identity=null;
            if(mParams!=null){
                key=mParams.get("norvarex_key");
                token=mParams.get("norvarex_token");
                identity=mParams.get("norvarex_identity");
            }
            try {
                if(METHOD==0){
                    // A GET without the static token sends the key, token and identity headers
                    // without the Auth-App-Store header.
                    if(appStoreToken!=null){
                        HttpRequest request=HttpRequest.get(mUrl).header("Auth-App-Store",appStoreToken).headerKey(key).headerToken(token).headerIdentity(identity);
                        //设置是否使用压缩
                        request.acceptGzipEncoding().uncompress(true);
                        if (request.ok()) {
                            mServiceTime=request.getConnection().getDate();
                            complete(request.body());
                        }else {
                            // A failed status reaches the same callback as a body, as its number
                            // in text: a 404 arrives as "404".
                            complete(request.code()+"");
                        }

                    }else { HttpRequest request=HttpRequest.get(mUrl).headerKey(key).headerToken(token).headerIdentity(identity);
                        //设置是否使用压缩
                        request.acceptGzipEncoding().uncompress(true);
                        if (request.ok()) {
                            mServiceTime=request.getConnection().getDate();
                            complete(request.body());
                        }else {
                            complete(request.code()+"");
                        }
                    }
                }else {
                    HttpRequest request=HttpRequest.post(mUrl).headerKey(key).headerToken(token).headerIdentity(identity);
                    //设置是否使用压缩
                    request.acceptGzipEncoding().uncompress(true);
                    // The whole params map, including the three header keys, is also sent as the
                    // form body.
                    request.form(mParams);
                    if (request.ok()) {
                        mServiceTime=request.getConnection().getDate();
                        complete(request.body());
                    }else {
                        complete(request.code()+"");
                    }
                }
            } catch (Exception e) {
                // Any exception while building, sending or reading the request is reported as the
                // string "errorData".
                complete("errorData");
                e.printStackTrace();
            }
        }
    }

    public long getServiceTime(){
        return mServiceTime;
    }

    public void setOnCompleteHandler(OnCompleteHandler handler) {
        onCompleteHandler = handler;
    }


    public void cancel() {
        cancelled = true;
    }

    public void complete(String response) {
        // Delivers at most once: the cancel right after posting makes later calls do nothing, and
        // so does an earlier cancel from the caller.
        if (onCompleteHandler != null && !cancelled) {
            // The message's what is BITMAP_READY (0) and its obj is the response string, which
            // handleMessage below casts back.
            Message msg = onCompleteHandler.obtainMessage(BITMAP_READY, response);
            onCompleteHandler.sendMessage(msg);
            cancel();
        }
    }

    public abstract static class OnCompleteHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the Looper this Handler is bound to, so onComplete can touch views when that
            // Looper is the main one.
            onComplete((String)msg.obj);
        }

        public abstract void onComplete(String response);
    }

    public static abstract class OnCompleteListener{
        public abstract void onComplete();
    }
}
