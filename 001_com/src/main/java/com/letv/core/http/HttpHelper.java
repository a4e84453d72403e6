/*
 * Performs blocking HTTP requests through one lazily created shared instance and returns the
 * response body, or null when a request fails or the status is not 200. Plain string GETs,
 * including the parameterised get, use HttpURLConnection with 10 s connect and 20 s read timeouts.
 * getNoOutput, GetBinary and both Post variants use one Apache DefaultHttpClient over a
 * thread-safe connection pool with 6 s connect and 30 s socket timeouts. GetHttpResponseTask runs
 * the string GET on an AsyncTask worker thread and hands the result to a callback on the main
 * thread. close tears down the pool and clears the instance, so the next getInstance builds a new
 * client.
 */
package com.letv.core.http;

import android.os.AsyncTask;
import android.support.annotation.RequiresApi;

import com.letv.core.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

@RequiresApi(api = 3)
public class HttpHelper {

    private static final String TAG = "HttpHelper";

    /**
     * Receives the body from GetHttpResponseTask, or null when the GET failed or the status was
     * not 200.
     */
    public interface GetHttpResponseCallback {
        public void onGetHttpResponse(String response);
    }

    /**
     * fetchInBackground runs on the worker thread and deliverResult runs from onPostExecute on the
     * main thread; both are protected, so a subclass can change the fetch or the delivery while
     * keeping that thread split.
     */
    public static class GetHttpResponseTask extends AsyncTask<String, Void, String> {

        private final GetHttpResponseCallback mCallback;

        public GetHttpResponseTask(GetHttpResponseCallback callback) {
            mCallback = callback;
        }

        @Override
        protected String doInBackground(String... uri) {
            return fetchInBackground(uri);
        }

        protected String fetchInBackground(String... uri) {
            // Only the first argument is fetched and extra URLs are ignored; executing with no
            // arguments throws before any request is made.
            String response = getInstance().get(uri[0]);
            Logger.i("LetvHttp", "http response: " + response);
            return response;
        }

        @Override
        protected void onPostExecute(String entry) {
            deliverResult(entry);
        }

        protected void deliverResult(String response) {
            mCallback.onGetHttpResponse(response);
        }
    }

    /**
     * Created by the first getInstance call and reset to null by close.
     */
    private static HttpHelper mInstance = null;
    /**
     * These two timeouts apply only to get(String); the Apache client takes its own timeouts from
     * the constructor.
     */
    private static final int CONNECT_TIME_OUT = 10000;
    private static final int READ_TIME_OUT = 20000;
    /**
     * Length of the char buffer that read fills on each pass, so a 2500-char body is read in
     * chunks of 1024, 1024 and 452.
     */
    private static final int BYTE_BUFFER_SIZE = 1024;

    /**
     * Null after close; the request methods that use it check it first and then return null or do
     * nothing, while get(String) never touches it.
     */
    private HttpClient mClient = null;

    private HttpHelper() {


        HttpParams httpParameters = new BasicHttpParams();

        // Set the timeout in milliseconds until a connection is established.
        // The default value is zero, that means the timeout is not used.
        HttpConnectionParams.setConnectionTimeout(httpParameters, 6 * 1000);

        // Set the default socket timeout (SO_TIMEOUT) in milliseconds which is
        // the timeout for waiting for data.
        HttpConnectionParams.setSoTimeout(httpParameters, 30 * 1000);
        HttpConnectionParams.setSocketBufferSize(httpParameters, 8192);

        // Registers plain sockets on port 80 and the library's default SSL factory on 443, so http
        // and https URIs without an explicit port go to those ports.
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        final SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
        schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));

        // The thread-safe manager pools connections, so the one shared client can serve requests
        // from several threads; close shuts it down.
        ClientConnectionManager cm = new ThreadSafeClientConnManager(httpParameters, schemeRegistry);

        mClient = new DefaultHttpClient(cm, httpParameters);
    }

    public static HttpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new HttpHelper();
        }
        return mInstance;
    }

    /**
     * Returns the body only for status 200; a null url, any other status such as 404, or an
     * IOException yields null.
     */
    public String get(String url) {
        String GetValue = null;
        if (url != null) {
            Logger.i("LetvHttp", "Get  " + url);
            HttpURLConnection httpConn = null;
            InputStream ins = null;
            try {
                URL getUrl = new URL(url);
                httpConn = (HttpURLConnection) getUrl.openConnection();
                httpConn.setRequestMethod("GET");
                httpConn.setDoInput(true);
                httpConn.setUseCaches(false);
                httpConn.setConnectTimeout(CONNECT_TIME_OUT);
                httpConn.setReadTimeout(READ_TIME_OUT);
                // getResponseCode sends the request and waits for the status line, so both
                // timeouts already apply here.
                int code = httpConn.getResponseCode();
                Logger.i("LetvHttp", "http responseCode: " + code);
                if (code == 200) {
                    ins = httpConn.getInputStream();
                    String line = null;
                    line = read(httpConn.getInputStream());
                    GetValue = line;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The connection is disconnected and the stream closed whether or not reading
                // succeeded.
                if (httpConn != null)
                    httpConn.disconnect();
                if (ins != null) {
                    try {
                        ins.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return GetValue;
    }

    /**
     * Decodes with the platform default charset because the reader gets no charset, returns an
     * empty string for an empty body, and closes the stream by closing the reader.
     */
    private String read(InputStream stream) throws IOException {
        String str = null;
        if (stream != null) {
            char[] buffer = new char[BYTE_BUFFER_SIZE];
            InputStreamReader reader = null;
            try {
                StringBuilder builder = new StringBuilder();
                reader = new InputStreamReader(stream);
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    builder.append(buffer, 0, n);
                }
                str = builder.toString();
            } finally {
                if (reader != null) {
                    reader.close();
                }
            }
        }
        return str;
    }

    /**
     * Sends a GET through the pooled client and drops the body; consuming it lets the connection
     * return to the pool. URI, protocol, I/O and argument errors are printed and swallowed.
     */
    public void getNoOutput(String Uri) {
        if (mClient != null) {
            try {
                HttpEntity entry = executeHttpGet(Uri);
                if (entry != null) {
                    entry.consumeContent();
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each name and value is URL-encoded as UTF-8, then joined with '?', '=' and '&' before being
     * appended to Uri; an empty list appends nothing.
     */
    public String get(String Uri, List<NameValuePair> params) {
        String encodedParamsStr = null;

        try {
            StringBuilder paramsStr = new StringBuilder();
            boolean first = true;
            for (NameValuePair nameValuePair : params) {
                if (first) {
                    paramsStr.append('?');
                    first = false;
                }
                else
                    paramsStr.append('&');
                // String.valueOf turns a null name or value into the text "null" before encoding;
                // URLEncoder writes a space as '+', so the pair q and "a b" becomes ?q=a+b.
                paramsStr.append(URLEncoder.encode(String.valueOf(nameValuePair.getName()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(nameValuePair.getValue()), "UTF-8"));
            }
            encodedParamsStr = paramsStr.toString();

        } catch (UnsupportedEncodingException e) {
            return null;
        }

        Logger.d(TAG, "encodedParamsStr = '" + encodedParamsStr + "'");
        // The query goes through get(String), so it uses HttpURLConnection and its timeouts rather
        // than the pooled client.
        String result = get(Uri + encodedParamsStr);
        return result;

    }

    /**
     * Reads the whole 200 response body into memory; returns null when the client is closed, the
     * status is not 200, or a URI, protocol or I/O error occurs.
     */
    public byte[] GetBinary(String Uri) {
        byte[] content = null;
        try {
            if (mClient != null) {
                HttpEntity entry = executeHttpGet(Uri);
                if (entry != null) {

                    content = EntityUtils.toByteArray(entry);
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Returns null for a non-200 status after consuming the response body.
     */
    private HttpEntity executeHttpGet(String uri) throws IOException, URISyntaxException, IllegalArgumentException {
        // Parsing through URI makes a malformed address fail with URISyntaxException before any
        // connection is made.
        HttpGet httpGet = new HttpGet(new URI(uri));
        HttpResponse response = mClient.execute(httpGet);
        HttpEntity entry = null;
        // Only exactly 200 counts as success, so a 201 or 204 response also returns null.
        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            entry = response.getEntity();
        } else if (response.getEntity() != null) {
            response.getEntity().consumeContent();
        }
        Logger.d(TAG, "Status: " + response.getStatusLine().toString());
        return entry;
    }

    /**
     * Sends para as the raw request body, or no body when para is null; returns the body text on
     * 200 and null otherwise, and protocol and I/O errors are swallowed without logging.
     */
    public String Post(String Uri, String para) {
        String ret = null;
        try {
            if (mClient != null) {
                HttpPost httpPost = new HttpPost(Uri);
                if (para != null) {

                    StringEntity entity = new StringEntity(para);

                    httpPost.setEntity(entity);

                }

                HttpResponse response = mClient.execute(httpPost);

                // The cast to AbstractHttpClient in the cookie log holds because mClient is only
                // ever assigned a DefaultHttpClient.
                HttpEntity entry = response.getEntity();
                // Only the cookie count is logged; cookie values may hold session secrets
                Logger.d(TAG, "cookies: " + ((AbstractHttpClient) mClient).getCookieStore().getCookies().size());
                Logger.d(TAG, response.getStatusLine().toString());

                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    // EntityUtils decodes with the charset named in the response's content type,
                    // falling back to the library default when none is given.
                    ret = EntityUtils.toString(entry);

                } else if (entry != null) {
                    entry.consumeContent();
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return ret;
    }

    /**
     * Sends the pairs as a UTF-8 form body, so (a, 1) and (b, "c d") go out as a=1&b=c+d; I/O
     * errors are logged, protocol errors are swallowed silently, and both return null.
     */
    public String Post(String Uri, List<NameValuePair> para) {
        String ret = null;
        try {
            if (mClient != null) {
                HttpPost httpPost = new HttpPost(Uri);
                UrlEncodedFormEntity p_entity = new UrlEncodedFormEntity(para, HTTP.UTF_8);
                httpPost.setEntity(p_entity);

                HttpResponse response = mClient.execute(httpPost);
                HttpEntity entry = response.getEntity();
                // Only the cookie count is logged; cookie values may hold session secrets
                Logger.d(TAG, "cookies: " + ((AbstractHttpClient) mClient).getCookieStore().getCookies().size());
                Logger.d(TAG, "Status: " + response.getStatusLine().toString());
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    ret = EntityUtils.toString(entry);
                } else if (entry != null) {
                    entry.consumeContent();
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
            Logger.d(TAG, "Error get http: " + e);
        }
        return ret;
    }

    /**
     * A caller still holding this instance after close gets null from the pooled methods, while
     * get(String) keeps working.
     */
    public void close() {
        mClient.getConnectionManager().shutdown();
        mClient = null;
        mInstance = null;
    }

}
