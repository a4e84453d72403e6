/*
 * Reads a whole file as UTF-8 text, returning null on any I/O failure after printing the stack
 * trace.
 */
package com.letv.coresdk.domain;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * @Description: 文件操作帮助类
 */
public final class FileUtils2 {

    /**
     * 读取文件内容，读取失败时返回null
     */
    public static String readFileToString(File file) {
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedInputStream = null;
        String result = null;
        try {
            fileInputStream = new FileInputStream(file);
            inputStreamReader = new InputStreamReader(fileInputStream, "UTF-8");
            bufferedInputStream = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String strLine = bufferedInputStream.readLine();
            while (strLine != null) {
                // Every line gets "\n" appended, so "\r\n" endings become "\n", a non-empty result
                // always ends with "\n", and an empty file yields an empty string.
                sb.append(strLine).append("\n");
                strLine = bufferedInputStream.readLine();
            }
            result = sb.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each layer is closed on its own so streams opened before a failure in a later
            // constructor still get closed; closing one already closed through the outer reader
            // has no further effect.
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
