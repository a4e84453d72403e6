/*
 * Measures download throughput from a URL. startExecute launches an AsyncTask that streams the
 * response body off the main thread for about ten seconds at most and converts the bytes read into
 * KB per second. The result is then reported on the main thread through RateCallBack. No network,
 * a non-200 status or an I/O error each yield a rate of 0, which onResponse reports as
 * unsuccessful.
 */
package com.letv.tv.velocity.dao;

import android.content.Context;
import android.os.AsyncTask;

import com.letv.core.network.NetworkChangeReceiver;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class RateRequest {

    private static final int CONNECT_TIME_OUT = 10000;
    private static final int READ_TIME_OUT = 10000;
    private static final int BYTE_BUFFER_SIZE = 1024;

    /**
     * Zero doubles as the failure marker: onResponse treats any rate at or below it as failed.
     */
    private static final float RATE_VELOCITY_FAILED = 0.0f;

    private final Context mContext;
    private final RateCallBack mRateCallBack;
    private final String mRequestUrl;

    public interface RateCallBack {
        void callback(boolean isSuc, float rate);
    }

    public RateRequest(Context context, RateCallBack callBack, String requestUrl) {
        mContext = context;
        mRateCallBack = callBack;
        mRequestUrl = requestUrl;
    }

    public void startExecute() {
        // Each call starts a new task, so repeated calls run independent measurements and each one
        // invokes the callback.
        new RateAsyncTask().execute(new String[]{mRequestUrl});
    }

    private float checkLinkRate(String url) {
        float rate = RATE_VELOCITY_FAILED;
        // Skips the request entirely when offline and returns the 0 failure rate.
        if (!NetworkChangeReceiver.isNetAvailable()) {
            return rate;
        }
        HttpURLConnection connection = null;
        InputStream is = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(CONNECT_TIME_OUT);
            connection.setReadTimeout(READ_TIME_OUT);
            connection.connect();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                long startTime;
                is = connection.getInputStream();
                int length;
                int size = -1;
                byte[] buffer = new byte[BYTE_BUFFER_SIZE];
                startTime = System.currentTimeMillis();
                long timeValue = 0;
                boolean isTimeOut = false;

                // Reading stops at end of stream or once 10000 ms have passed since startTime.
                // timeValue is refreshed after every chunk, so the rate divides by the time up to
                // the last chunk read.
                while ((length = is.read(buffer)) != -1 && !isTimeOut) {
                    size += length;
                    timeValue = System.currentTimeMillis();
                    if (timeValue - startTime >= CONNECT_TIME_OUT) {
                        isTimeOut = true;
                    }
                }

                // Bytes/1024 divided by seconds. For example, 2,048,000 bytes over 2000 ms gives
                // 1000 KB/s. With no data read, or no measurable elapsed time, the rate stays 0
                // and is reported as a failure.
                if (timeValue > startTime) {
                    rate = size / (float) BYTE_BUFFER_SIZE / ((float) (timeValue - startTime) / 1000);
                }
            }
        } catch (MalformedURLException e) {
            rate = RATE_VELOCITY_FAILED;
        } catch (ProtocolException e) {
            rate = RATE_VELOCITY_FAILED;
        } catch (IOException e) {
            rate = RATE_VELOCITY_FAILED;
        } finally {
            // This cleanup runs on every path, exceptions included: the connection is disconnected
            // and then the stream is closed.
            if (connection != null) {
                connection.disconnect();
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return rate;
    }

    private void onResponse(float rate) {
        // Any non-positive rate, including a 0 from a failure path, is reported as failure with
        // the rate given as 0.
        if (rate > RATE_VELOCITY_FAILED) {
            mRateCallBack.callback(true, rate);
        } else {
            mRateCallBack.callback(false, RATE_VELOCITY_FAILED);
        }
    }

    private class RateAsyncTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return measureRate((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            // onPostExecute runs on the main thread, so the RateCallBack is invoked there.
            deliverResult((Float) o);
        }

        protected Float measureRate(String... urls) {
            // A null array or a null first URL is treated as failure without touching the network;
            // only the first URL is measured.
            if (urls == null || urls[0] == null) {
                return RATE_VELOCITY_FAILED;
            }
            return checkLinkRate(urls[0]);
        }

        protected void deliverResult(Float rate) {
            onResponse(rate);
        }
    }
}
