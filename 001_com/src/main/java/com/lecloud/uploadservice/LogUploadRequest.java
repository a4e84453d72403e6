/*
 * Packs the given files or directories into one zip archive in the upload service's zip directory,
 * then passes that archive to the parent's multipart upload. If compression throws, it notifies
 * the listener, when one is set, and returns null.
 */
package com.lecloud.uploadservice;

import com.lecloud.uploadservice.exception.UploadException;
import com.lecloud.uploadservice.utils.Utils;
import com.lecloud.uploadservice.utils.ZipCompressor;

import java.util.Map;

public class LogUploadRequest extends MultipartUploadRequest {
    private static final String ZIP_FILE_EXTENSION = ".zip";
    /**
     * 限制的文件夹大小
     */
    private static final int MAX_MODULE_SIZE = 11 * 1024 * 1024;

    public LogUploadRequest(final String serverUrl) {
        this(null, serverUrl);
    }

    public LogUploadRequest(final String uploadId, final String serverUrl) {
        super(uploadId, serverUrl);
    }

    /**
     * 压缩输入的文件或目录后上传，baseZipName 为空时使用上传 id 作为压缩包名
     */
    @SuppressWarnings("null")
    public String startUpload(final String[] inputPaths, final Map<String, String> actualParams, String baseZipName) {
        try {
            String zipName;
            if (Utils.isEmpty(baseZipName)) {
                // Without a base name, the upload id names the archive, so id abc gives abc.zip.
                zipName = uploadInfo.getId() + ZIP_FILE_EXTENSION;
            } else {
                zipName = baseZipName + ZIP_FILE_EXTENSION;
            }
            ZipCompressor zipper = new ZipCompressor(UploadService.getZipDir(), zipName);
            // The same zipName is used for the archive on disk and as the upload file name.
            return super.startUpload(zipper.compressExe(inputPaths, MAX_MODULE_SIZE), zipName, actualParams);
        } catch (UploadException e) {
            // Only UploadException is caught here. With no listener, the error goes unreported and
            // the method returns null.
            if (listener != null)
                listener.onError(uploadInfo.getId(), 5, "压缩文件或目录时出错");
        }
        return null;
    }
}
