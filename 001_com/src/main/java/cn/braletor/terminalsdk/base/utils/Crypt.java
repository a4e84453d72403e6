package cn.braletor.terminalsdk.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the host's start-up info (Base64 of DES) with the key saved under the given preference name.
 */
public class Crypt {

    public static String decrypt(String data, String keyName) throws Exception {
        String key = SharePrefUtils.getString(keyName, "");
        // Missing data or a missing key throws instead of decrypting.
        if (data == null || data.length() == 0 || key == null || key.length() == 0) {
            throw new IllegalArgumentException("nothing to decrypt");
        }
        // DES takes an 8-byte key: a longer key is cut to 8 bytes, and a shorter one is padded
        // with zero bytes.
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "DES"));
        // A wrong key or damaged data makes doFinal throw, usually with a padding error.
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
