package com.le.bugreport;

import android.support.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Builds the form-encoded body of one upload: fixed type, src and f fields, plus a log field
 * holding a JSON object with app key, device type key, report time, package name and an array of
 * the given error files' raw contents.
 */
class HttpReportParams {
    private final HashMap<String, Object> paramMap = new HashMap<>();
    private final File[] errorFiles;


    public HttpReportParams(File[] errorFiles) {
        this.errorFiles = errorFiles;
    }

    /**
     * The exception list is assembled by hand. Each file is copied verbatim, so it must already
     * hold one JSON value, and commas go between files because the writer does not track raw
     * content. Three files give [f0,f1,f2]; none gives [].
     */
    class ReportContent implements JsonStream.Streamable {

        @Override
        public void toStream(@NonNull JsonStream stream) throws IOException {
            stream.beginObject();
            stream.name(ReportField.SRC.getName()).value(SDKConfig.getAppKey());
            stream.name(ReportField.DEV_TYPE.getName()).value(SDKConfig.getDevType().getKey());
            stream.name(ReportField.REPORT_TIME.getName()).value(System.currentTimeMillis());
            stream.name(ReportField.APP_PACKAGE_NAME.getName()).value(SDKConfig.getPkgName());
            stream.name(ReportField.EXCEPTION_LIST.getName()).beginArray();
            for (int i = 0; i < errorFiles.length; i++) {
                stream.value(errorFiles[i]);
                if (i != errorFiles.length - 1) {
                    stream.writeElementSplit();
                }
            }
            stream.endArray();
            stream.endObject();
        }
    }

    public StringBuilder buildParams() {
        paramMap.put("type", 1);
        paramMap.put("src", SDKConfig.getAppKey());
        paramMap.put("f", "json");

        ReportContent content = new ReportContent();

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        JsonStream stream = new JsonStream(new OutputStreamWriter(bos));
        try {
            content.toStream(stream);
            // Closing flushes the OutputStreamWriter; without it bos could still lack buffered
            // characters when read below.
            stream.close();


            String json = new String(bos.toByteArray(), "utf-8");
            paramMap.put("log", json);
        } catch (IOException ex) {
            // On failure the log field is simply absent, and the other parameters are still
            // encoded.
            Logger.logWarning("buildParams IOException:" + ex.toString());
        } finally {
            IOUtils.closeQuietly(bos);
        }

        StringBuilder sb = new StringBuilder();
        // HashMap order is unspecified, so parameters come in any order. The ampersand goes only
        // between entries, and a null value yields key= with nothing after it.
        Iterator<Map.Entry<String, Object>> it = paramMap.entrySet().iterator();
        while (it.hasNext()) {
            try {
                Map.Entry<String, Object> entry = it.next();
                Object key = entry.getKey();
                Object val = entry.getValue();

                sb.append(key.toString());
                sb.append("=");

                if (val != null) {
                    sb.append(URLEncoder.encode(val.toString(), "UTF-8"));
                }
                if (it.hasNext()) {
                    sb.append("&");
                }
            } catch (UnsupportedEncodingException e) {
                Logger.logError(e.toString());
            }

        }
        return sb;
    }


}
