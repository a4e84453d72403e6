/*
 * A single shared Apache HttpClient serves GET and POST calls and returns the response body only
 * for status 200. Every other status, and any caught I/O or URI error, gives null. getInstance
 * builds the client lazily, with fixed timeouts and http/https schemes over a thread-safe pooled
 * connection manager. The three GET helpers share executeHttpGet. That method consumes the body of
 * non-200 responses before returning null. The query-parameter GET URL-encodes its pairs and hands
 * the full URL to the plain get. close shuts the pool and clears the singleton, so a later
 * getInstance starts over with a new client.
 */
package com.letv.tv.player;

import com.letv.core.log.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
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
import org.apache.http.util.EntityUtils;

public class HttpHelper {
    private final static String TAG = "HttpHelper";
    /**
     * Created lazily by getInstance and cleared by close.
     */
    private static HttpHelper mInstance = null;
    private HttpClient mClient = null;

    private HttpHelper() {
        BasicHttpParams params = new BasicHttpParams();
        // Connect timeout 6 s and socket read timeout 30 s, both in milliseconds; socket buffer 8
        // KiB.
        HttpConnectionParams.setConnectionTimeout(params, 6000);
        HttpConnectionParams.setSoTimeout(params, 30000);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        SSLSocketFactory sslFactory = SSLSocketFactory.getSocketFactory();
        schemeRegistry.register(new Scheme("https", sslFactory, 443));
        // A pooled thread-safe manager lets the one client serve several threads. Each entity must
        // be read or consumed to give its connection back, which every request method here does.
        ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
        mClient = new DefaultHttpClient(manager, params);
    }

    public static HttpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new HttpHelper();
        }
        return mInstance;
    }

    public String get(String uri) {
        // mClient is null only after close(); a caller still holding the old instance then gets
        // null instead of an exception.
        if (mClient == null) {
            return null;
        }

        try {
            HttpEntity entity = executeHttpGet(uri);
            // Null here means a non-200 status, since executeHttpGet already consumed that body.
            if(entity == null) return null;
            String string = EntityUtils.toString(entity);
            return string;
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void getNoOutput(String uri) {
        if (mClient == null) {
            return;
        }

        try {
            HttpEntity entity = executeHttpGet(uri);
            if(entity == null) return;
            // consumeContent reads out the body so the pooled connection is released. Unlike get
            // and GetBinary, this method also swallows IllegalArgumentException.
            entity.consumeContent();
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

    public String get(String uri, List<NameValuePair> queryParams) {
        StringBuilder paramsBuilder = new StringBuilder();
        boolean first = true;
        try {
            // queryParams must not be null; an empty list adds nothing, and uri is requested as
            // is.
            for (NameValuePair pair : queryParams) {
                if (first) {
                    paramsBuilder.append('?');
                    first = false;
                } else {
                    paramsBuilder.append('&');
                }

                // Pairs (q, "a b") and (n, "1") give "?q=a+b&n=1", and a null name or value
                // becomes the text "null". uri must not already hold a query, or a second '?' is
                // appended.
                paramsBuilder.append(URLEncoder.encode(String.valueOf(pair.getName()), "UTF-8"));
                paramsBuilder.append('=');
                paramsBuilder.append(URLEncoder.encode(String.valueOf(pair.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            return null;
        }

        String encodedParamsStr = paramsBuilder.toString();

        Logger.d(TAG, "encodedParamsStr = '" + encodedParamsStr + "'");

        // The encoded suffix keeps new URI in executeHttpGet from failing on spaces or other
        // characters that are illegal in a URI.
        return get(uri + encodedParamsStr);
    }

    public byte[] GetBinary(String uri) {
        if (mClient == null) {
            return null;
        }
        byte[] mData = null;
        try {
            HttpEntity entity = executeHttpGet(uri);
            if(entity == null) return null;
            // Reads the whole body into memory; mData stays null on a non-200 status or a caught
            // exception.
            mData = EntityUtils.toByteArray(entity);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mData;
    }

    private HttpEntity executeHttpGet(String uri) throws IOException, URISyntaxException, IllegalArgumentException {
    	// A malformed string makes new URI throw URISyntaxException, which each caller catches and
    	// turns into null.
    	HttpGet httpget = new HttpGet(new URI(uri));
        HttpResponse response = mClient.execute(httpget);
        HttpEntity entity = null;
        // Any status other than 200 gives a null entity, after its body is consumed. Callers then
        // return null.
        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            entity = response.getEntity();
        } else if (response.getEntity() != null) {
            response.getEntity().consumeContent();
        }
        Logger.d(TAG, "Status: " + response.getStatusLine().toString());
        return entity;
	}

	public String Post(String uri, String body) {
        if (mClient == null) {
            return null;
        }
        String result = null;
        try {
            // HttpPost(String) parses uri with URI.create, so a malformed one throws
            // IllegalArgumentException, which is not caught here.
            HttpPost post = new HttpPost(uri);
            if (body != null) {
                // A null body sends the POST with no entity.
                post.setEntity(new StringEntity(body));
            }
            HttpResponse response = mClient.execute(post);
            HttpEntity entity = response.getEntity();
            // The cast holds because the constructor always builds a DefaultHttpClient; its cookie
            // store keeps response cookies for later requests on the same client.
            Logger.d("HttpHelper", "cookies: " + ((AbstractHttpClient) mClient).getCookieStore().getCookies());
            Logger.d(TAG, response.getStatusLine().toString());
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // Non-200 responses are consumed and give null, as do caught exceptions, which are
                // dropped without logging.
                result = EntityUtils.toString(entity);
            } else if (entity != null) {
                entity.consumeContent();
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return result;
    }

    public String Post(String uri, List<NameValuePair> values) {
        if (mClient == null) {
            return null;
        }
        String result = null;
        try {
            HttpPost post = new HttpPost(uri);
            // The pairs go as an application/x-www-form-urlencoded body in UTF-8.
            post.setEntity(new UrlEncodedFormEntity(values, "UTF-8"));
            HttpResponse response =  mClient.execute(post);
            HttpEntity entity = response.getEntity();
            Logger.d("HttpHelper", "cookies: " + ((AbstractHttpClient) mClient).getCookieStore().getCookies());
            Logger.d(TAG, "Status: " + response.getStatusLine().toString());
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                result = EntityUtils.toString(entity);
            } else if (entity != null) {
                entity.consumeContent();
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
            // ClientProtocolException is caught first and dropped, so only other IOExceptions are
            // logged; both return null.
            Logger.d(TAG, "Error get http: " + e);
        }
        return result;
    }

    public void close() {
        // Shutting down the manager closes all pooled connections. Call close at most once per
        // instance, since a second call finds mClient null.
        mClient.getConnectionManager().shutdown();
        mInstance = null;
        mClient = null;
    }

}
