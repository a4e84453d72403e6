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

    /**
     * The inverse of decodeId: "3" gives Base64 of "12", "MTI=". A uid that is not a decimal long
     * is returned unchanged.
     */
    public static String encodeId(String id) {
        try {
            return Base64.encodeToString(String.valueOf(Long.parseLong(id) << 2).getBytes(), Base64.NO_WRAP);
        } catch (Exception e) {
            return id;
        }
    }
}
