/*
 * Sends a blocking HTTP POST through the OkHttp client held by a Client, with either a URL-encoded
 * form body or a JSON string body. The public overloads build the RequestBody, and the private
 * four-argument request then applies headers, sets the URL and wraps the OkHttp response.
 */
package eui.lighthttp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends POST requests with a form or JSON body.
 */

public class Post extends AbstractRequest {

    /**
     * The charset parameter makes RequestBody.create encode JSON strings as UTF-8.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public Response request(Client clt, String url, Map<String, String> form) throws IOException {
        return request(clt, url, form, null);
    }

    /**
     * Returns null without sending anything when clt or its OkHttp client is null.
     */
    public Response request(Client clt, String url, Map<String, String> form, Headers headers) throws IOException {
        if (clt != null && clt.getOkHttpClient() != null) {
            return request(clt, url, buildBody(form), headers);
        }

        return null;
    }

    public Response request(Client clt, String url, String json) throws IOException {
        return request(clt, url, json, null);
    }

    /**
     * Same null rule as the form overload, but the string is sent as the body unchanged.
     */
    public Response request(Client clt, String url, String json, Headers headers) throws IOException {
        if (clt != null && clt.getOkHttpClient() != null) {
            return request(clt, url, RequestBody.create(JSON, json), headers);
        }

        return null;
    }

    private Response request(Client clt, String url, RequestBody body) throws IOException {
        return request(clt, url, body, null);
    }

    /**
     * This overload does not check clt, so callers must check it first. The call runs on the
     * calling thread, and network IOExceptions reach the caller.
     */
    private Response request(Client clt, String url, RequestBody body, Headers headers) throws IOException {
        Request.Builder builder = new Request.Builder();
        builder.post(body);

        applyHeaders(clt, builder, headers);

        Request request = builder.url(url).build();
        okhttp3.Response okResponse = clt.getOkHttpClient().newCall(request).execute();
        Response response = new Response(okResponse);

        return response;
    }

    /**
     * A null map gives an empty form body. For example, {a=1, b=2} gives "a=1&b=2" in the map's
     * iteration order.
     */
    private RequestBody buildBody(Map<String, String> form) {
        if (form == null) {
            form = new HashMap<>();
        }

        FormBody.Builder formBuilder = new FormBody.Builder();

        Set<Map.Entry<String, String>> entrySet = form.entrySet();
        if (entrySet != null) {
            for (Map.Entry<String, String> entry : entrySet) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
        }

        RequestBody body = formBuilder.build();

        return body;
    }
}
