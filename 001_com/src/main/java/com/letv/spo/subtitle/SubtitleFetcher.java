/*
 * Downloads one subtitle file on a worker thread and delivers the parsed cues on the thread that
 * created the fetcher. The constructor binds the handler to the creating thread's looper. The
 * executor's worker runs run, which picks a parser from the URL, fetches the file with HTTP GET
 * and parses it. It posts message 0 for a non-empty result and 1 otherwise, and handleMessage then
 * calls the callback with the language the fetch was started for.
 */
package com.letv.spo.subtitle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.ParserException;
import com.letv.spo.log.Log;
import com.letv.spo.subtitle.parser.Parser;
import com.letv.spo.subtitle.parser.ParserFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;

public final class SubtitleFetcher extends Handler implements Runnable {

    /**
     * Both methods are called on the handler's thread, with the language the fetch was created
     * for.
     */
    public interface FetcherCallBack {
        void onFetcherComplete(String str, LinkedList<Subtitle> linkedList);

        void onFetcherFailed(String str);
    }

    private static final int MSG_COMPLETE = 0;
    private static final int MSG_FAILED = 1;
    private final String TAG;
    /**
     * Timeouts in milliseconds, as HttpURLConnection takes them: 15 s to connect and 30 s to read.
     */
    private final int CONNECT_TIMEOUT;
    private final int READ_TIMEOUT;
    /**
     * Written by run on the worker thread and read by handleMessage after the message is posted;
     * it stays null unless a 200 response is parsed.
     */
    private LinkedList<Subtitle> subtitleList;
    private String language;
    private String subUrl;
    private FetcherCallBack callBack;

    public SubtitleFetcher(String language, String subUrl, FetcherCallBack callBack) {
        // Binds to the constructing thread's looper, so results return on that thread rather than
        // on the worker.
        super(Looper.myLooper());
        this.TAG = "SubtitleFetcher";
        this.CONNECT_TIMEOUT = 15000;
        this.READ_TIMEOUT = 30000;
        this.subtitleList = null;
        this.language = "";
        this.language = language;
        this.subUrl = subUrl;
        this.callBack = callBack;
    }

    public void run() {
        int responseCode;
        Log.d(this.TAG, "start load subtitle, " + this.subUrl);
        // A null URL or a format with no parser is reported at once through the handler.
        if (this.subUrl == null) {
            Log.e(this.TAG, "subtitle url is NULL.");
            sendEmptyMessage(1);
            return;
        }
        Parser parser = ParserFactory.getParser(this.subUrl);
        if (parser == null) {
            Log.d(this.TAG, "current subtitle not support.");
            sendEmptyMessage(1);
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(this.subUrl).openConnection();
            connection.setRequestMethod("GET");
            connection.setUseCaches(false);
            connection.setConnectTimeout(this.CONNECT_TIMEOUT);
            connection.setReadTimeout(this.READ_TIMEOUT);
            responseCode = connection.getResponseCode();
            // Any status other than 200 leaves subtitleList null, which is reported below as a
            // failure.
            if (responseCode == 200) {
                InputStream in = new BufferedInputStream(connection.getInputStream());
                this.subtitleList = parser.parse(in);
                in.close();
            } else {
                Log.d(this.TAG, "download subtitle failed, response code: " + responseCode);
            }
            if (connection != null) {
                connection.disconnect();
            }
        } catch (MalformedURLException e) {
            Log.d(this.TAG, "subtitle url error." + e.getMessage());
            e.printStackTrace();
            if (connection != null) {
                connection.disconnect();
            }
        } catch (ParserException e2) {
            Log.d(this.TAG, "parse subtitle failed." + e2.getMessage());
            e2.printStackTrace();
            if (connection != null) {
                connection.disconnect();
            }
        } catch (IOException ioEx) {
            Log.d(this.TAG, "load subtitle failed." + ioEx.getMessage());
            ioEx.printStackTrace();
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Throwable th) {
            if (connection != null) {
                connection.disconnect();
            }
            throw th;
        }
        // An empty parse result counts as a failure; 0 and 1 are the values of MSG_COMPLETE and
        // MSG_FAILED.
        if (this.subtitleList == null || this.subtitleList.size() <= 0) {
            sendEmptyMessage(1);
        } else {
            sendEmptyMessage(0);
        }
    }

    public void handleMessage(Message msg) {
        // Without a callback the message is dropped; unknown codes are ignored.
        switch (msg.what) {
            case 0:
                if (this.callBack != null) {
                    this.callBack.onFetcherComplete(this.language, this.subtitleList);
                    return;
                }
                return;
            case 1:
                if (this.callBack != null) {
                    this.callBack.onFetcherFailed(this.language);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
