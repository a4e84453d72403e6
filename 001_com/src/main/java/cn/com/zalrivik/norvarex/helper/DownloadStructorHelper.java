/*
 * Turns the contents of the "video++_os_download" preferences into a JSON object string of key to
 * value, by reparsing the text that the map's toString produces.
 */
package cn.com.zalrivik.norvarex.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.norvarex.common.utils.NorvarexMapUtil;
import cn.com.norvarex.common.utils.NorvarexPreferenceHelper;
import cn.com.norvarex.common.utils.NorvarexStringUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class DownloadStructorHelper {

    /**
     * Relies on Map.toString giving "{k1=v1, k2=v2}". The braces are cut off and the rest is split
     * into entries. An empty store yields "{}".
     */
    public static String splitToArray(Context context) {
        SharedPreferences preferences = NorvarexPreferenceHelper.getPreferences(context, "video++_os_download");
        if (preferences.getAll() != null) {
            String trim = preferences.getAll().toString();
            // The check length > 2 rules out "{}" and anything shorter before the braces are
            // stripped.
            if (!TextUtils.isEmpty(trim.trim()) && trim.length() > 2 && !TextUtils.equals("{}", trim)) {
                trim = trim.substring(1, trim.length() - 1);
                return strToMap(NorvarexStringUtil.convertStrToArray(trim));
            }
        }
        return "{}";
    }

    public static String strToMap(String[] fileNames) {
        String json = "";
        Map<String, String> nodeMap = new LinkedHashMap<String, String>();
        if (fileNames != null) {
            for (int i = 0; i < fileNames.length; i++) {
                // Splits at "=": "abc_1=2.0" gives key "abc_1" and value "2.0". An entry without
                // "=" gets an empty value, blank keys are skipped, and anything after a second "="
                // is dropped. A later duplicate key replaces the value but keeps the key's first
                // position.
                String[] nodeStr = fileNames[i].split("=");
                String mVersion = "";
                String mKey = nodeStr[0].trim();
                if (nodeStr.length == 1) {
                    mVersion = "";
                } else {
                    mVersion = nodeStr[1].trim();
                }
                if (!TextUtils.isEmpty(mKey)) {
                    nodeMap.put(mKey, mVersion);
                }
            }
            json = NorvarexMapUtil.mapToJson(nodeMap);
        }
        // Returns "" when fileNames is null, unlike the "{}" that splitToArray returns for an
        // empty store.
        return json;
    }
}
