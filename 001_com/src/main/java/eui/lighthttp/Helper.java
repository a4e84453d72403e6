package eui.lighthttp;

import java.io.IOException;
import java.util.Map;

/**
 * Synchronous requests on one shared Client.
 */
public class Helper {
    /**
     * Static, so every Helper shares one OkHttpClient and its connection pool.
     */
    private static final Client sClient = new Client();

    public Response requestByGet(String url) throws IOException {
        // The calling thread blocks until the answer or a failure arrives, so keep these calls off
        // the main thread.
        return new Get().request(sClient, url);
    }

    public Response requestByGet(String url, Headers headers) throws IOException {
        return new Get().request(sClient, url, headers);
    }

    public Response requestByPost(String url, Map<String, String> form, Headers headers) throws IOException {
        return new Post().request(sClient, url, form, headers);
    }

    public Response requestByPost(String url, String json, Headers headers) throws IOException {
        return new Post().request(sClient, url, json, headers);
    }

    public Response requestByDelete(String url) throws IOException {
        return new Delete().request(sClient, url);
    }
}
