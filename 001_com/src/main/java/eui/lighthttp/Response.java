package eui.lighthttp;

import java.io.IOException;
import java.io.InputStream;

/**
 * Answer to a request: the status code and the body, read once either as text or as a stream.
 */
public class Response {
    private final okhttp3.Response mResponse;

    public Response(okhttp3.Response response) {
        mResponse = response;
    }

    public int getStatusCode() {
        return mResponse.code();
    }

    /** The body as text; null when there is none. */
    public String getContent() throws IOException {
        // OkHttp's string() reads the whole body and closes it, so call only one of getContent and
        // getInputStream, and only once.
        return mResponse.body() == null ? null : mResponse.body().string();
    }

    /** The body as a stream, for the caller to close; null when there is none. */
    public InputStream getInputStream() {
        return mResponse.body() == null ? null : mResponse.body().byteStream();
    }
}
