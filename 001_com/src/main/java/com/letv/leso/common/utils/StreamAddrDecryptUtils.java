/*
 * Encrypts and decrypts strings with DESede, using a key built from a text key and carrying
 * ciphertext as Base64. Both directions derive the key with build3DesKey, so the same text key
 * must be used on each side. Each returns null on failure instead of throwing.
 */
package com.letv.leso.common.utils;

import android.util.Base64;
import com.letv.core.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class StreamAddrDecryptUtils {
    private static final String Algorithm = "DESede"; // 定义 加密算法,可用 DES,DESede,Blowfish

    // orgData为被加密的数据，strAeskey为密钥字符串
    // 返回Base64编码的密文
    public static String encryptMode(String orgData, String strAeskey) {
        // Cipher.getInstance with only the algorithm name uses the provider's default mode and
        // padding, and decryptMode relies on the same default.
        try {
            SecretKeySpec deskey = new SecretKeySpec(build3DesKey(strAeskey), Algorithm);
            Cipher c1 = Cipher.getInstance(Algorithm);
            c1.init(Cipher.ENCRYPT_MODE, deskey);
            byte[] outByte = c1.doFinal(orgData.getBytes("UTF-8"));
            if (outByte != null) {
                // Flag 0 is Base64.DEFAULT, whose encoded output can contain line breaks.
                return new String(Base64.encode(outByte, 0), "UTF-8");
            }
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (NoSuchPaddingException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Also reached when orgData or strAeskey is null, because the NullPointerException falls
        // into the general catch.
        return null;
    }

    // strDataInput为Base64编码的密文，strAeskey为密钥字符串
    public static String decryptMode(String strDataInput, String strAeskey) {
        String str = null;
        if (StringUtils.equalsNull(strDataInput) || StringUtils.equalsNull(strAeskey)) {
            return str;
        }
        try {
            SecretKeySpec deskey = new SecretKeySpec(build3DesKey(strAeskey), Algorithm);
            Cipher c1 = Cipher.getInstance(Algorithm);
            c1.init(Cipher.DECRYPT_MODE, deskey);
            // Input that is not valid Base64, or that fails to decrypt, is caught and yields null.
            byte[] outByte = c1.doFinal(Base64.decode(strDataInput, 0));
            if (outByte != null) {
                return new String(outByte, "UTF-8");
            }
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (NoSuchPaddingException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return str;
    }

    // 根据密钥字符串返回24字节长数字数组
    public static byte[] build3DesKey(String keyStr) throws UnsupportedEncodingException {
        // Length counts UTF-8 bytes, not characters, so a 10-character key of 3-byte characters is
        // 30 bytes and only its first 24 are used.
        byte[] key = new byte[24]; // 声明一个24位的字节数组，默认里面都是0
        byte[] temp = keyStr.getBytes("UTF-8");
        // 将字符串中的字符转为字节数组

        /*
         * 执行数组拷贝 System.arraycopy(源数组，从源数组哪里开始拷贝，目标数组，拷贝多少位)
         */
        if (key.length > temp.length) {// 如果temp不够24位，则拷贝temp数组整个长度的内容到key数组中
            System.arraycopy(temp, 0, key, 0, temp.length);
        } else {
            System.arraycopy(temp, 0, key, 0, key.length);
        }// 否则，拷贝24个

        return key;
    }
}
