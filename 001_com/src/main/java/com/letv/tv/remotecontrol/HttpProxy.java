/*
 * Downloads the remote-control web page from PROXY_URL, returns it as text and saves it in the app
 * files directory under PAGE_FILE_NAME; clearPageData deletes that saved copy. HttpServer serves
 * the saved copy and creates an HttpProxy only when that copy is empty. FunctionUtils' refresh
 * command calls clearPageData, so the next page request downloads again.
 */
package com.letv.tv.remotecontrol;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpProxy {

    /**
     * Held in fields so the finally block can close the stream and disconnect, whatever point the
     * request reached.
     */
    private HttpURLConnection connection;
    private InputStream in;

    /**
     * 该函数用于获取乐视tv远程操控网页信息
     *
     * @return proxy data String
     */
    public String getProxyResponse() {
        long statime = System.currentTimeMillis();
        // Stays empty when any caught exception occurs, so callers get "" instead of a page.
        String response = "";
        BufferedReader reader;
        try {
            StringBuilder sb = new StringBuilder();

            URL url = new URL(ProtocolConstants.PROXY_URL);
            connection = (HttpURLConnection) url.openConnection();
            // Asks the server to close the connection after this response instead of keeping it
            // open.
            connection.setRequestProperty("Connection", "close");
            connection.connect();
            in = connection.getInputStream();
            Logger.print("HttpProxy", "get InputStream");
            reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            // readLine strips line endings, so each line, the last one included, is rejoined with
            // the platform separator; "a\r\nb" is stored as "a\nb\n" where the separator is "\n".
            String NEW_LINE = System.getProperty("line.separator");
            String line = reader.readLine();

            while (line != null) {
                sb.append(line).append(NEW_LINE);
                line = reader.readLine();
            }
            response = sb.toString();

            long endtime = System.currentTimeMillis();
            Logger.print("HttpProxy", "phonecontrol:getProxyResponse use time:" + (endtime - statime));

            File filedir = new File(ContextProvider.getApplicationContext().getFilesDir(), ProtocolConstants.PAGE_FILE_NAME);
            Logger.print("HttpProxy", "filedir>>" + filedir);

            // 保存到本地
            FileUtils.write(response, (filedir.getAbsolutePath()));
            reader.close();
        } catch (UnsupportedEncodingException e) {
            Logger.print("HttpProxy", "UnsupportedEncodingException phonecontrol:getProxyResponse Exception:" + e.toString());
            e.printStackTrace();
        } catch (MalformedURLException e) {
            Logger.print("HttpProxy", "MalformedURLException phonecontrol:getProxyResponse Exception:" + e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            Logger.print("HttpProxy", "IOException phonecontrol:getProxyResponse Exception:" + e.toString());
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, releasing the stream and the connection.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        return response;
    }


    /**
     * 清除代理页面
     */
    public static void clearPageData() {
        Logger.print("HttpProxy", "filedir>>" + ProtocolConstants.PAGE_FILE_NAME + "clearPageData");

        File filedir = new File(ContextProvider.getApplicationContext().getFilesDir(), ProtocolConstants.PAGE_FILE_NAME);
        // Deletes the file only when it is present; with no saved page nothing happens.
        if (filedir.exists()) {
            Logger.print("HttpProxy", "filedir>>" + ProtocolConstants.PAGE_FILE_NAME + "  exist");
            FileUtils.deleteFile(filedir);
        }
    }
}
