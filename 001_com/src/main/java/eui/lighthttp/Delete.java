/*
 * Sends HTTP DELETE requests through the OkHttp client held by a Client, with no body, a form body
 * built from a map, or a JSON string body. The public overloads all lead into the private
 * four-argument method. That method builds the request, runs it synchronously on the calling
 * thread and wraps the OkHttp response in a Response. A null Client or a missing OkHttp client
 * gives null and sends nothing.
 */
package eui.lighthttp;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class Delete extends AbstractRequest {

    /**
     * Media type for string bodies, which are sent as JSON.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public Response request(Client client, String url) throws IOException {
        return request(client, url, ((Headers)null));
    }

    public Response request(Client client, String url, Headers headers) throws IOException {
        if (client == null || client.getOkHttpClient() == null) {
            return null;
        }
        return request(client, url, (RequestBody) null, headers);
    }

    public Response request(Client client, String url, Map<String, String> params) throws IOException {
        return request(client, url, params,null);
    }

    public Response request(Client client, String url, Map<String, String> params, Headers headers) throws IOException {
        if (client == null || client.getOkHttpClient() == null) {
            return null;
        }
        // A null params map sends no body.
        if (params == null) {
            return request(client, url, (RequestBody) null, headers);
        } else {
            // Each map entry becomes one form field, so this body is form-encoded, not JSON.
            return request(client, url, buildBody(params), headers);
        }
    }

    public Response request(Client client, String url, String body) throws IOException {
        return request(client, url, body, null);
    }

    public Response request(Client client, String url, String body, Headers headers) throws IOException {
        if (client == null || client.getOkHttpClient() == null) {
            return null;
        }
        // Null or empty text sends no body.
        // Non-empty text is sent as JSON.
        if (TextUtils.isEmpty(body)) {
            return request(client, url, (RequestBody) null, headers);
        } else {
            return request(client, url, RequestBody.create(JSON, body), headers);
        }
    }

    private Response request(Client client, String url, RequestBody body) throws IOException {
        return request(client, url, body, null);
    }

    private Response request(Client client, String url, RequestBody body, Headers headers) throws IOException {
        Request.Builder builder = new Request.Builder();
        // Chooses between a DELETE carrying the given body and one without a body.
        if (body != null) {
            builder.delete(body);
        } else {
            builder.delete();
        }
        // The builder is changed in place, so the value returned by applyHeaders is not needed.
        applyHeaders(client, builder, headers);
        Request request = builder.url(url).build();
        // execute blocks until the server answers. IOException from the call reaches the caller,
        // unlike the null-client case, which returns null.
        okhttp3.Response response = client.getOkHttpClient().newCall(request).execute();
        return new Response(response);
    }


    private RequestBody buildBody(Map<String, String> params) {
        // A null map would give an empty form body.
        Map<String, String> requestParams = (params == null) ? new HashMap<String, String>() : params;
        FormBody.Builder form = new FormBody.Builder();
        Set<Map.Entry<String, String>> paramSet = requestParams.entrySet();
        if (paramSet != null) {
            for (Map.Entry<String, String> param : paramSet) {
                form.add(param.getKey(), param.getValue());
            }
        }
        return form.build();
    }
}
