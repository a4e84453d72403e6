/*
 * Declares the HTTP client contract. Factory methods build DELETE, GET, PUT and POST requests from
 * a URL plus name-value pairs or a JSON body. The built request, typed as HttpRequestBase, is then
 * passed to doHttpRequest, which yields a String using the given org.xml.sax Parser and can throw
 * the package's error types, or to executeHttpRequest, which yields the raw HttpResponse.
 */
package com.branonex.lib;

import com.branonex.lib.error.ClassParseException;
import com.branonex.lib.error.ClasssException;
import com.branonex.lib.error.ErrorException;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONObject;
import org.xml.sax.Parser;

interface HttpApi {
    HttpDelete createHttpDelete(String url, List<NameValuePair> params);

    HttpGet createHttpGet(String url, List<NameValuePair> params);

    HttpPost createHttpPost(String url, JSONObject json);

    /**
     * Takes one header pair apart from the varargs pairs, so a caller may pass zero or more body
     * parameters after it.
     */
    HttpPost createHttpPost(String url, NameValuePair requestHeader, NameValuePair... params);

    HttpPost createHttpPost(String url, NameValuePair requestHeader, JSONObject json);

    HttpPut createHttpPut(String url, List<NameValuePair> params);

    String doHttpRequest(HttpRequestBase request, Parser parser)
            throws ClasssException, ClassParseException, IOException,
            ParseException, ErrorException;

    HttpResponse executeHttpRequest(HttpRequestBase request) throws IOException;
}
