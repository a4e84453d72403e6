/*
 * Computes an MD5 fingerprint of the first signing certificate of an APK file on disk.
 * getApkSignInfo asks PackageManager to parse the archive together with its signatures and takes
 * signatures[0]. It then passes that certificate's bytes to doFingerprint, which formats the
 * digest as colon-separated hex pairs. Any failure along the way yields null instead of an
 * exception.
 */
package com.letv.plugin.pluginloader.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;

public class SignInfoUtils {
    /**
     * Parses the archive file without installing it; a parse error is caught and leaves the result
     * null.
     */
    private static PackageInfo getPackageInfo(Context context, String archivePath) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;

        try {
            packageInfo = packageManager.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return packageInfo;
    }

    /**
     * Each byte is masked with 0xff so it is non-negative, then zero-padded to two digits: 0x0A
     * becomes "0a" and -1 becomes "ff", so bytes {0x0A, 0xFF} give "0a:ff". An unknown algorithm
     * name returns null.
     */
    private static String doFingerprint(byte[] byteStr, String algorithmName) {
        String signatureStr = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance(algorithmName);
            md5.update(byteStr);
            byte[] digestedBytes = md5.digest();
            signatureStr = "";
            for (int i = 0; i < digestedBytes.length; i++) {
                if (i != 0) {
                    signatureStr = signatureStr + ":";
                }
                int b = digestedBytes[i] & 0xff;
                String hexStr = Integer.toHexString(b);
                if (hexStr.length() == 1) {
                    signatureStr = signatureStr + "0";
                }
                signatureStr = signatureStr + hexStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
            signatureStr = null;
        }
        return signatureStr;
    }

    public static String getApkSignInfo(Context context, String filePath) {
        String publicKey = null;
        try {
            Signature[] signatures;
            PackageInfo packageInfo = getPackageInfo(context, filePath);

            if (packageInfo != null) {
                signatures = packageInfo.signatures;
                if (signatures != null && signatures.length > 0) {
                    // Only the first certificate is fingerprinted; any further signers are
                    // ignored.
                    publicKey = doFingerprint(packageInfo.signatures[0].toByteArray(), "MD5");
                    Log.e("hash: ", publicKey);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return publicKey;
    }
}
