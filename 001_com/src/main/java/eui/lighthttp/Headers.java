/*
 * Keeps header names and values in a map, one value per name, and converts the map to OkHttp
 * headers on demand. Every read builds a fresh okhttp3.Headers from the map, so reads reflect
 * earlier adds and removes.
 */
package eui.lighthttp;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Headers {

    private Map<String, String> mHeadersMap;

    public Headers() {
        mHeadersMap = new HashMap<>();
    }

    Headers(okhttp3.Headers headers) {
        mHeadersMap = new HashMap<>();
        // Only one value per name is stored, so a repeated header keeps just one of its values.
        for (String key : headers.names()) {
            String value = headers.get(key);
            mHeadersMap.put(key, value);
        }
    }

    public Headers(Map<String,String> headersMap) {
        // The given map is stored, not copied, so later changes to the caller's map show up here
        // and the reverse.
        mHeadersMap = headersMap;
    }

    public Headers(String key, String value) {
        mHeadersMap = new HashMap<>();
        mHeadersMap.put(key,value);
    }

    public void addHeader(String key, String value) {
        if (mHeadersMap == null) {
            mHeadersMap =new HashMap<>();
        }
        mHeadersMap.put(key,value);
    }

    public String get(String key) {
        return toOkHttpHeaders().get(key);
    }

    public Date getDate(String key) {
        return toOkHttpHeaders().getDate(key);
    }

    public Set<String> names() {
        return toOkHttpHeaders().names();
    }

    public List<String> values(String key) {
        return toOkHttpHeaders().values(key);
    }

    @Override
    public String toString() {
        return toOkHttpHeaders().toString();
    }

    public void remove(String key) {
        if (mHeadersMap != null) {
            mHeadersMap.remove(key);
        }
    }

    public void removeAll() {
        if (mHeadersMap != null) {
            mHeadersMap.clear();
        }
    }

    okhttp3.Headers toOkHttpHeaders() {
        return okhttp3.Headers.of(mHeadersMap);
    }
}
