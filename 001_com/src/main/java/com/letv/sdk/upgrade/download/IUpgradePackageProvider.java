package com.letv.sdk.upgrade.download;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the package to download, from the given offset on.
 */
public interface IUpgradePackageProvider {
    void fetchPackageFile(String url, long downloadedSize, String hostHeader) throws IOException, UpgradeException;

    int getContentLength();

    InputStream getInputStream();
}
