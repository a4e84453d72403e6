package com.le.lepay.unitedsdk.util;

import android.util.Base64;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class IdCodec {
    /**
     * Expects Base64 text of a decimal long and returns that number shifted right by 2: "MTI="
     * decodes to "12", giving "3". On any failure the input is returned unchanged.
     */
    public static String decodeId(String base64) {
        String decoded = base64;
        try {
            byte[] bytes = Base64.decode(base64, 0);
            decoded = "" + (Long.valueOf(new String(bytes)).longValue() >> 2);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return decoded;
    }
}
