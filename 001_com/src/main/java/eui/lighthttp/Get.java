/*
 * Sends an HTTP GET through the Client's OkHttp client with optional headers and blocks until the
 * response arrives, wrapping it in a Response. A null Client or a missing OkHttp client gives
 * null.
 */
package eui.lighthttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Get请求
 */
public class Get extends AbstractRequest {

    public Response request(Client client, String url) throws IOException {
        // Null headers sends the request with no added headers.
        return request(client, url, null);
    }

    public Response request(Client client, String url, Headers headers) throws IOException {
        if (client == null || client.getOkHttpClient() == null) {
            return null;
        }
        Request.Builder builder = new Request.Builder();
        applyHeaders(client, builder, headers);
        Request request = builder.url(url).build();
        Call call = client.getOkHttpClient().newCall(request);
        return new Response(call.execute());
    }

}
