package com.le.bugreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Sends a report body in one HTTP POST and turns failures into two checked exceptions:
 * NetworkException for I/O errors and BadResponseException for a non-2xx status.
 */
class HttpClient {

    static class NetworkException extends IOException {
        public NetworkException(String url, Exception ex) {
            super(String.format("Network error when posting to %s", url));
            initCause(ex);
        }
    }


    static class BadResponseException extends Exception {

        public BadResponseException(String url, int statusCode) {
            super(String.format(Locale.US, "Got non-200 response code (%d) from %s", statusCode,
                    url));
        }

    }

    static void post(String url, String body) throws NetworkException, BadResponseException {
        HttpURLConnection conn = null;
        BufferedReader br = null;
        try {
            Logger.logInfo("do http post");
            URL target = new URL(url);
            conn = (HttpURLConnection) target.openConnection();
            // Only connecting is bounded, to 3000 ms; no read timeout is set.
            conn.setConnectTimeout(3000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // A chunk length of 0 asks HttpURLConnection for its default chunk size, so the body
            // streams without a declared length.
            conn.setChunkedStreamingMode(0);
            conn.setRequestMethod("POST");
            //请求
            conn.connect();
            OutputStream os = conn.getOutputStream();
            os.write(body.getBytes("UTF-8"));
            //响应
            InputStreamReader isr = new InputStreamReader(conn.getInputStream());
            br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String temp;
            while ((temp = br.readLine()) != null) {
                sb.append(new String(temp.getBytes(), "utf-8"));
            }
            Logger.logInfo("http response content:" + sb);
            isr.close();

            // The status is read only after the body. For 400 and up, getInputStream has already
            // thrown, so that case ends as NetworkException rather than BadResponseException.
            int statusCode = conn.getResponseCode();
            Logger.logInfo("status:" + statusCode);
            // Integer division accepts any 2xx code: 204 / 100 is 2 and passes, while 302 / 100 is
            // 3 and throws.
            if (statusCode / 100 != 2) {
                throw new BadResponseException(url, statusCode);
            }
        } catch (IOException e) {
            // Every IOException, including a malformed URL or a timeout, is wrapped with the URL
            // in its message and the original as cause.
            throw new NetworkException(url, e);
        } finally {
            IOUtils.closeQuietly(br);
            IOUtils.close(conn);
        }

    }
}
