/*
 * Static helpers that AES-encrypt a string into Base64 text and decrypt such text back. Both use
 * ECB mode with PKCS5 padding and a key made from the UTF-8 bytes of the key string, so the two
 * are inverses when given the same key. In decrypt, every caught exception is printed and then
 * thrown as a LePaySDKException with state 6. encrypt does the same, except that an
 * InvalidKeyException is only printed.
 */
package com.letv.lepaysdk.utils;

import android.util.Base64;

import com.letv.lepaysdk.network.LePaySDKException;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 *         AES 加密解密算法 MODEL： ECB PADDING：PKCS5Padding
 */
public class AESEncoder {

    public static final String KEY_ALGORITHM = "AES";
    public static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";

    /**
     * @param content    <需加密的数据>
     * @param encryptKey <加密密钥> 使用AES加密
     * @throws LePaySDKException
     */
    public static String encrypt(String content, String encryptKey) throws LePaySDKException {

        // A single exception object is built up front and thrown from whichever catch block runs.
        LePaySDKException exception = new LePaySDKException();
        Cipher cp = null;

        try {
            // AES accepts only keys of 16, 24 or 32 bytes, so the key string's UTF-8 length must
            // be one of those or init rejects it.
            SecretKeySpec keySpec = new SecretKeySpec(encryptKey.getBytes("utf-8"), KEY_ALGORITHM);
            cp = Cipher.getInstance(CIPHER_ALGORITHM);
            cp.init(Cipher.ENCRYPT_MODE, keySpec);
        } catch (UnsupportedEncodingException e) {
            exception.setExceptionState(6);
            e.printStackTrace();
            throw exception;
        } catch (NoSuchAlgorithmException e) {
            exception.setExceptionState(6);
            e.printStackTrace();
            throw exception;
        } catch (NoSuchPaddingException e) {
            exception.setExceptionState(6);
            e.printStackTrace();
            throw exception;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        try {
            // The plain text is encoded with the platform default charset, while the key uses
            // UTF-8.
            byte[] result = cp.doFinal(content.getBytes());
            // Flag 0 is Base64.DEFAULT, which adds line breaks to long output; decrypt decodes
            // with the same flag and accepts them.
            return Base64.encodeToString(result, 0);

        } catch (IllegalBlockSizeException e) {
            exception.setExceptionState(6);
            e.printStackTrace();
            throw exception;
        } catch (BadPaddingException e) {
            exception.setExceptionState(6);
            e.printStackTrace();
            throw exception;
        }

    }

    /**
     * @param secret    <需解密的数据>
     * @param decryptKey <解密密钥> 使用AES解密
     * @throws LePaySDKException
     */
    public static String decrypt(String secret, String decryptKey) throws LePaySDKException {

        LePaySDKException exception = new LePaySDKException();
        Cipher cp = null;
        SecretKeySpec keySpec = null;

        try {
            // The key must be built from the same string as in encrypt, since the bytes are taken
            // the same way.
            keySpec = new SecretKeySpec(decryptKey.getBytes("utf-8"), KEY_ALGORITHM);
            cp = Cipher.getInstance(CIPHER_ALGORITHM);
            cp.init(Cipher.DECRYPT_MODE, keySpec);
        } catch (UnsupportedEncodingException e) {
            exception.setExceptionState(6);
            e.printStackTrace();
            throw exception;
        } catch (InvalidKeyException e) {
            exception.setExceptionState(6);
            e.printStackTrace();
            throw exception;
        } catch (NoSuchAlgorithmException e) {
            exception.setExceptionState(6);
            e.printStackTrace();
            throw exception;
        } catch (NoSuchPaddingException e) {
            exception.setExceptionState(6);
            e.printStackTrace();
            throw exception;
        }

        try {
            // The decrypted bytes are read back with the platform default charset, the same one
            // encrypt used for the plain text.
            byte[] result = cp.doFinal(Base64.decode(secret, 0));
            return new String(result);
        } catch (IllegalBlockSizeException e) {
            exception.setExceptionState(6);
            e.printStackTrace();
            throw exception;
        } catch (BadPaddingException e) {
            exception.setExceptionState(6);
            e.printStackTrace();
            throw exception;
        }
    }
}
