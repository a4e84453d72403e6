/*
 * Read-only view of an HTTP result: success flag, status code, content length, headers, and a body
 * as a stream or string, each of which may be null.
 */
package cn.com.norvarex.common.http.base;

import android.support.annotation.Nullable;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"BooleanMethodIsAlwaysInverted", "MissingNullability"})
public interface IResponse {
    boolean isSuccess();

    long getContentLength();

    int getCode();


    @Deprecated
    @Nullable
    Object getData();

    @Nullable
    InputStream getByteStream();

    @Nullable
    Map<String, List<String>> getHeaders();

    @Nullable
    String getString();
}
