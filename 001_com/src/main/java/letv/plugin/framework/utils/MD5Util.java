/*
 * Computes MD5 digests written as 32 uppercase hex characters, either of a string's bytes or of a
 * whole file mapped read-only into memory. Files go through getFileMD5 and then the private
 * ByteBuffer overload. String hashing returns null on failure, while file hashing returns "".
 */
package letv.plugin.framework.utils;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    public static String MD5(String s) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        String result;
        try {
            // getBytes uses the platform default charset, so for non-ASCII input the digest
            // depends on that charset.
            byte[] btInput = s.getBytes();
            //实例化确定长度的MessageDigest对象
            MessageDigest mdInist = MessageDigest.getInstance("MD5");
            mdInist.update(btInput);
            byte[] md = mdInist.digest();
            //加密后的字符
            int j = md.length;
            char[] str = new char[j * 2];
            int k = 0;
            // 按字节表示转换成16进制字符
            for (byte byte0 : md) {
                // The byte is widened to int before shifting, and the 0xf mask drops the
                // sign-extension bits: byte 0xA5 (-91) becomes 0xFFFFFFA5, giving 'A' from the
                // high nibble and then '5'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            result = new String(str);         //返回经过加密后的字符串
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * 获取文件的MD5值
     *
     * @param file 文件
     * @return 文件的MD5值
     */
    @NonNull
    public static String getFileMD5(@NonNull File file) {
        FileInputStream fin = null;
        String md5 = "";
        try {
            fin = new FileInputStream(file);
            // The channel maps bytes 0 to file.length(), and any IOException while opening or
            // mapping leaves md5 as "".
            md5 = MD5(fin.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length()));
        } catch (FileNotFoundException e) {
            md5 = "";
        } catch (IOException e) {
            md5 = "";
        } finally {
            // The stream is closed in finally so the file handle is released on both the success
            // and the error path; a close failure is ignored because the digest is already
            // computed by then.
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                }
            }
        }
        return md5;
    }

    @NonNull
    private static String MD5(ByteBuffer m) {
        char[] hexDigits =
                {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        String result = "";
        try {
            MessageDigest mdInit = MessageDigest.getInstance("MD5");
            mdInit.update(m);
            byte[] md = mdInit.digest();
            int j = md.length;
            char[] str = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            result = new String(str);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
}
