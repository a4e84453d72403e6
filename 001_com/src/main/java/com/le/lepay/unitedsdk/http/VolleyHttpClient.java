/*
 * Volley-backed HttpClient kept in a static map, one instance per caller-supplied key, each with
 * its own request queue. sendRequestWithParams appends URL-encoded query parameters and passes the
 * URL to sendRequest. sendRequest issues a GET with JSON content-type headers, a 10-second timeout
 * and no retries, and turns failures into a message from ErrorMessages. Both image methods share a
 * lazily built ImageLoader on the same queue. cancelAll cancels this instance's pending requests,
 * then stops every cached instance and forgets them all.
 */
package com.le.lepay.unitedsdk.http;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.le.lepay.unitedsdk.exception.ErrorMessages;
import com.le.lepay.unitedsdk.log.LOG;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/*
 * volley实现的http client工具类
*/
public class VolleyHttpClient implements HttpClient{

    public static final String TAG = VolleyHttpClient.class.getSimpleName();

    private RequestQueue requestQueue;
	private Context context;
	private ImageLoader imageLoader;
	/**
	 * Static cache keyed by the string passed to getInstance; cancelAll empties it.
	 */
	private static Map<String, VolleyHttpClient> instances = new HashMap<String, VolleyHttpClient>();

	private VolleyHttpClient(Context context) {
		this.context = context;
		requestQueue = Volley.newRequestQueue(context);
	}

	/**
	 * Returns the cached client for key, creating one on first use. The stored client keeps the
	 * application context, so an Activity passed in is not retained. A later call with the same
	 * key ignores its context argument.
	 */
	public static HttpClient getInstance(Context context, String key) {
		if (!instances.containsKey(key)) {
			instances.put(key, new VolleyHttpClient(context.getApplicationContext()));
		}
		return instances.get(key);
	}

	private String buildUrl(String url, Map<String, String> params) {
		if (params != null && params.size() != 0) {
			StringBuilder sb = new StringBuilder("");
			sb.append(url).append("?");
			for (String key : params.keySet()) {
				String value = params.get(key);
				if (key != null && value != null) {
					sb.append(key).append("=").append(URLEncoder.encode(value)).append("&");
				}
			}
			// Drops the trailing '&'. If every pair was skipped, this removes the '?' instead and
			// returns the bare url.
			return sb.deleteCharAt(sb.length() - 1).toString();
		}
		return url;
	}

	/**
	 * Builds a new header map for each request; the User-agent value comes from the http.agent
	 * system property.
	 */
	private Map<String, String> buildHeaders(int method) {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/json; charset=utf-8");
		headers.put("User-agent", System.getProperty("http.agent"));
		return headers;
	}

	@Override
	public void cancelAll() {
        // A filter that accepts every request cancels everything still queued or in flight on this
        // instance's queue; Volley delivers no callback for cancelled requests.
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
		// Stops and clears every cached client for all keys, so the next getInstance builds a fresh queue.
		for (VolleyHttpClient client : instances.values()) {
			client.requestQueue.stop();
		}
		instances.clear();
	}

    @Override
    public void loadImage(ImageView target, String path, int mImgResId) {
        Log.i(TAG, "url:" + path);
        // Creates one ImageLoader per client on first use, shared by both loadImage overloads; the
        // synchronized re-check stops two threads from each building one.
        if (imageLoader == null) {
            synchronized (this) {
                if (imageLoader == null) {
                    imageLoader = new ImageLoader(requestQueue, new com.le.lepay.unitedsdk.util.ImageCache());
                }
            }
        }
        // Clears the previous image so a stale picture is not shown during the load. mImgResId
        // serves as both the placeholder and the error image.
        target.setImageDrawable(null);
        LOG.logD("w: " + target.getWidth() + "  h: " + target.getHeight());
        imageLoader.get(path, ImageLoader.getImageListener(target, mImgResId, mImgResId));
    }

    @Override
    public void loadImage(String path, ImageLoader.ImageListener imageListener) {
        Log.i(TAG, "url:" + path);
        if (imageLoader == null) {
            synchronized (this) {
                if (imageLoader == null) {
                    imageLoader = new ImageLoader(requestQueue, new com.le.lepay.unitedsdk.util.ImageCache());
                }
            }
        }
        imageLoader.get(path, imageListener);
    }

    public void sendRequest(String url, final RequestCallback callback) {
        // With a null callback nothing is sent and onStart is never called.
        if(callback == null) {
            return;
        }
        // onStart fires before the request is queued, so loading UI can appear before any response
        // arrives.
        callback.onStart();
        Log.i(TAG, "url:"+url);
        final StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i(TAG, "response:" + response);
                callback.onSuccess(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Without an HTTP response, such as a timeout or no connection, the 500 message is
                // used. Otherwise the status code picks the message, which is null for codes
                // ErrorMessages does not list.
                Log.e(TAG, "error:" + error + "status:");
                ErrorMessages errorMessages = new ErrorMessages();
                if(error.networkResponse != null) {
                    callback.onFailure(errorMessages.getMessageByCode(error.networkResponse.statusCode));
                } else{
                    callback.onFailure(errorMessages.getMessageByCode(500));
                }
            }
        }) {

            // Parameters travel in the URL built by buildUrl rather than in a body, so this keeps
            // the default.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return super.getParams();
            }

            @Override
            public Map<String, String> getHeaders() {
                return buildHeaders(Request.Method.GET);
            }
        };
        // A 10,000 ms timeout, 0 retries and backoff 1.0 mean each request is tried once and fails
        // after about 10 seconds without a reply.
        request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 1.0f));
        requestQueue.add(request);
    }

	@Override
	public void sendRequestWithParams(String path, Map<String, String> params, RequestCallback callback) {
		// Same null-callback guard as sendRequest, checked before the URL is built.
		if(callback == null) {
			return;
		}
		String url = buildUrl(path, params);
        sendRequest(url, callback);
	}
}
