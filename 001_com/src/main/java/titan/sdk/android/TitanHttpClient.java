package titan.sdk.android;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class TitanHttpClient
{
    private final static String TAG = "p2p";

    /**
     * Shared between the worker and the waiting thread and guarded by the instance monitor; stays
     * false unless the worker reports success before the wait ends.
     */
    private boolean mResult = false;

    private void checkProxyAsync(final int port, final int con_tmo, final int io_tmo, final String expection) {
        Thread t = new Thread() {
            public void run() {
                boolean ok = false;
                String url = String.format("http://127.0.0.1:%d/jsond/ping", port);
                Log.d(TAG, String.format("checkProxyAsync: enter! url=%s, tmo=(%d, %d)", url, con_tmo, io_tmo));
                BufferedReader reader = null;
                try {
                    URL request_url = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) request_url.openConnection();
                    connection.setRequestMethod("GET");
                    // CONNECTION TIMEOUT
                    connection.setConnectTimeout(con_tmo);
                    // READ TIMEOUT
                    connection.setReadTimeout(io_tmo);
                    connection.connect();

                    int statusCode = connection.getResponseCode();
                    Log.d(TAG, String.format("checkProxyAsync: connect ok! statusCode=%d", statusCode));
                    // Only status 200 reads the body; any other code leaves ok false.
                    if (HttpURLConnection.HTTP_OK == statusCode) {
                        //读取返回数据
                        InputStream is = connection.getInputStream();
                        reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                        String line = "";
                        String result = "";
                        // Lines are joined without their line breaks, so a body of two lines a and
                        // b compares as "ab" against expection.
                        while ((line = reader.readLine()) != null) {
                            result += line;
                        }
                        if (expection.equals(result)) {
                            Log.d(TAG, String.format("checkProxyAsync: PASS: http data ok! "));
                            ok = true;
                        } else {
                            Log.e(TAG, String.format("checkProxyAsync: NO-PASS: result failed. result=%s, expection=%s", result, expection));
                        }
                    } else {
                        Log.e(TAG, String.format("checkProxyAsync: NO-PASS: HTTP failed. Check Proxy! statusCode=%d", statusCode));
                        reader = null;
                    }
                } catch(final SocketTimeoutException xx) {
                    Log.e(TAG, String.format("checkProxyAsync: NO-PASS: socket timeout. Check Proxy! message=%s", xx.getMessage()));
                } catch (final IOException xx) {
                    Log.e(TAG, String.format("checkProxyAsync: NO-PASS: IOException found! message=%s", xx.getMessage()));
                } catch (final Throwable xx) {
                    Log.e(TAG, String.format("checkProxyAsync: NO-PASS: Throwable found! message=%s", xx.getMessage()), xx);
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                            Log.d(TAG, String.format("checkProxyAsync: close socket ok"));
                        } catch (final IOException xx) {
                            Log.e(TAG, String.format("checkProxyAsync: Error in close input-stream: message=%s", xx.getMessage()));
                        }
                    }
                }

                Log.d(TAG, String.format("checkProxyAsync: ok=%b.", ok));
                // Reached on every path, so the waiter is woken early even on failure instead of
                // waiting out wait_tmo.
                setResult(ok);
            }
        };
        t.start();
    }

    /**
     * Synchronized, so it blocks until the waiter has released the monitor inside wait, then sets
     * the flag and wakes it.
     */
    public synchronized void setResult(boolean ok) {
        Log.d(TAG, String.format("checkProxySync: recv ok=%b.", ok));
        mResult = ok;
        notifyAll();
    }

    /**
     * ----------------------------------------
     *  测试代理服务的 网络请求
     * ----------------------------------------
     * @param port local proxy port
     * @param con_tmo connect timeout, ms
     * @param io_tmo read timeout, ms
     * @param expection expected response body
     * @param wait_tmo wait timeout, ms
     */
    private synchronized boolean checkProxySync(final int port, final int con_tmo, final int io_tmo, final String expection, final int wait_tmo) {
        boolean ok = false;

        Log.d(TAG, String.format("checkProxySync: <1> enter!"));
        // The thread is started while this method holds the monitor, so setResult cannot run until
        // wait releases it and the notification cannot be missed.
        this.checkProxyAsync(port, con_tmo, io_tmo, expection);

        try {
            // Waits up to wait_tmo ms; 0 means no time limit, and a negative value throws
            // IllegalArgumentException, caught below so the result is false.
            wait(wait_tmo);
            ok = this.mResult;
            Log.d(TAG, String.format("checkProxySync: <2> wait ok, result=%b", ok));

        } catch (final InterruptedException xx) {
            Log.e(TAG, String.format("checkProxySync: <3> wait interrupted, result=%b.", ok));
        } catch (final Throwable xx) {
            Log.e(TAG, String.format("checkProxySync: <4> Throwable found! message=%s", xx.getMessage()), xx);
        }

        return ok;
    }

    public  static boolean checkProxy(final int port, final int con_tmo, final int io_tmo, final String expection, final int wait_tmo) {
        // A new instance per call keeps each check's monitor and mResult separate, so a late
        // worker from a timed-out check cannot affect another.
        TitanHttpClient tc1 = new TitanHttpClient();
        return tc1.checkProxySync(port, con_tmo, io_tmo, expection, wait_tmo);
    }

}
