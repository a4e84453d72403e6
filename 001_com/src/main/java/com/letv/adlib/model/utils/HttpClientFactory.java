/*
 * Builds HTTP clients and sends plain POST requests. createHttpClient sets up a pooled,
 * thread-safe connection manager for http on port 80 with at most five connections. It uses one
 * timeout from HClientParams for pool waits, connecting and socket reads. It can also install a
 * retry handler that pauses two seconds before each retry it allows. post writes a body through a
 * URLConnection and returns the joined response lines, or "" on any failure.
 */
package com.letv.adlib.model.utils;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.request.HClientParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;

/**
 * HTTpClient客户端工厂。
 * 
 * 
 */
public class HttpClientFactory {
    /**
     * 创建客户端，并配备默认参数。
     * 
     * @return
     */
    public static DefaultHttpClient createHttpClient() {
        // All settings come from a default HClientParams.
        return createHttpClient(new HClientParams());
    }
    
    /**
     * 创建客户端。
     * 
     * @param params
     * @return
     */
    public static DefaultHttpClient createHttpClient(HClientParams params) {
        SchemeRegistry registry = new SchemeRegistry();
        // Only http is registered, so connections from this manager cannot use https.
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        BasicHttpParams pparams = new BasicHttpParams();
        ConnManagerParams.setMaxTotalConnections(pparams, 5);
        // The per-route limit equals the total, so a single host can take the whole pool.
        ConnManagerParams.setMaxConnectionsPerRoute(pparams, new ConnPerRouteBean(5));
        // This is the wait for a free pooled connection; the same value also limits connecting and
        // reading below.
        ConnManagerParams.setTimeout(pparams, params.timeout);
        ThreadSafeClientConnManager cman = new ThreadSafeClientConnManager(pparams, registry);
        BasicHttpParams httpParams = new BasicHttpParams();
        HttpProtocolParams.setUserAgent(httpParams, "ark_android/1.0");
        HttpConnectionParams.setConnectionTimeout(httpParams, params.timeout);
        HttpConnectionParams.setSoTimeout(httpParams, params.timeout);
        
        DefaultHttpClient client = new DefaultHttpClient(cman, httpParams);
        // 异常重试处理
        if (params.retryCount > 0 && params.requestSendRetryEnabled) {
            client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(params.retryCount,
                    params.requestSendRetryEnabled) {
                
                @Override
                public boolean retryRequest(IOException exception, int executionCount,
                        HttpContext context) {
                    ARKDebugManager.showArkDebugInfo("HTTP retry-handler", "Retrying request - entry ");
                    // The base handler decides by attempt count and exception type. Each allowed
                    // retry first blocks the request thread for 2000 ms; an interrupted sleep
                    // still retries.
                    if (!super.retryRequest(exception, executionCount, context)) {
                        ARKDebugManager.showArkDebugInfo("HTTP retry-handler", "Won't retry - " + System.currentTimeMillis());
                        return false;
                    } else {
                        try {
                            Thread.sleep(2000); // 2000毫秒重试一次
                        } catch (InterruptedException e) {
                            // do nothing
                            
                        }
                        ARKDebugManager.showArkDebugInfo("HTTP retry-handler", "Retrying request - " + System.currentTimeMillis());
                        return true;
                    }
                }
            });
        }
        
        return client;
    }

    public static String post(String sendUrl, String logLines) {
        String result = "";
        try {
            URL realUrl = new URL(sendUrl);
            URLConnection conn = realUrl.openConnection();
            
            // 设置通用属性
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // Setting doOutput makes this a POST. The body is written in the platform default
            // charset.
            PrintWriter out = new PrintWriter(conn.getOutputStream());
            out.print(logLines);
            out.flush();
            String line;
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            // Response lines are joined without separators, so line breaks are lost.
            while ((line = in.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            ARKDebugManager.showArkErrorInfo("发送日志失败", e);
            // Discards any partial response read before the failure.
            result = "";
        }
        return result;
    }
}
