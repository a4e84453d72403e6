package com.letv.leso.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * A stream's type parameter (the referer its site asks for) comes URL-encoded in the play info;
 * this gives it back as text (unchanged when it isn't encoded).
 */
public final class TypeParamDecoder {

    private TypeParamDecoder() {
    }

    public static String decode(String param) {
        if (param == null || param.length() == 0) {
            return param;
        }
        // A malformed escape, such as a lone '%', throws IllegalArgumentException and the text is
        // kept as given. A '+' decodes to a space.
        try {
            return URLDecoder.decode(param, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return param;
        }
    }
}
