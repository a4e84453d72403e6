/*
 * Gives request classes a shared step that copies a Headers object onto an OkHttp request builder.
 */
package eui.lighthttp;

import okhttp3.Request;

public abstract class AbstractRequest {

    protected Request.Builder applyHeaders(Client client, Request.Builder request, Headers headers){
        if (headers != null && headers.toOkHttpHeaders() != null) {
            return request.headers(headers.toOkHttpHeaders());
        }
        return request;
    }

}
