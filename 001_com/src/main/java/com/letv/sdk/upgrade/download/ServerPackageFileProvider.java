/*
 * Opens an HTTP connection for a package url, asking for the bytes from the already downloaded
 * size onward, and exposes its stream and content length. fetchPackageFile must run first; until
 * then getInputStream returns null and getContentLength returns 0. Redirects are followed by hand
 * so that the Host header is sent only with the first request to an ip address.
 */
package com.letv.sdk.upgrade.download;

import com.letv.sdk.upgrade.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServerPackageFileProvider implements IUpgradePackageProvider {

    private InputStream mInputStream;
    /**
     * The response Content-Length, or -1 when the server sends none.
     */
    private int mContentLength;
    private String hostHeader;
    protected Logger mLogger = new Logger("ServerPackageFileProvider");

    @Override
    public InputStream getInputStream() {
        return  mInputStream;
    }

    @Override
    public int getContentLength() {
        return mContentLength;
    }

    @Override
    public void fetchPackageFile(String url, long downloadedSize, String hostHeader) throws IOException, UpgradeException {
        this.hostHeader = hostHeader;
        HttpURLConnection connection = this.getUrlConnection(url, downloadedSize);

        mInputStream = connection.getInputStream();
        mContentLength = connection.getContentLength();
    }

    private HttpURLConnection getUrlConnection(String mUrl, long startPos) throws IOException, UpgradeException {
        // Counts the redirects followed; five redirects without a 2xx answer end in URL_INVALID.
        int retry = 0;
        HttpURLConnection connection = null;
        int responseCode = -1;
        while (retry < 5) {
            mLogger.i("getUrlConnection => " + mUrl + "; redirectCount = " + retry + "； hostHeader =" + hostHeader);
            URL mURL = new URL(mUrl);
            connection = (HttpURLConnection) mURL.openConnection();
            // Automatic redirects are off so that each Location is handled by this loop.
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (isStartWithNumber(mURL.getHost())) { // a host starting with a digit is an ip address
                if (retry == 0) { // only the first request sends the host header, redirects use their location
                    connection.setRequestProperty("Host", hostHeader);
                }
            }


            // Asks for the rest of the file from startPos; for a startPos of 1024 the header is
            // "bytes=1024-".
            connection.setRequestProperty("Range", "bytes=" + startPos + "-");

            responseCode = connection.getResponseCode();
            mLogger.i("getUrlConnection =》 " + responseCode + "==> url = " + mUrl);
            if (responseCode >= 200 && responseCode < 300) {
                return connection;
            } else if (responseCode >= 300 && responseCode < 400) {
                // A relative Location is resolved against the current url; for example "/b" keeps
                // the current scheme and host.
                mUrl = new URL(mURL, connection.getHeaderField("Location")).toString();
                retry++;
            } else {
               // Any other response, such as 4xx, 5xx or a malformed one, ends the request at
               // once, with no retry.
               throw new UpgradeException(DownloadStatus.URL_INVALID);
            }

        }

        throw new UpgradeException(DownloadStatus.URL_INVALID);

    }



    private static boolean isStartWithNumber(String url){
        // Only the first character of the host is tested, so any host that starts with a digit
        // counts as an ip address.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(url.charAt(0)+"");
        return isNum.matches();
    }
}
