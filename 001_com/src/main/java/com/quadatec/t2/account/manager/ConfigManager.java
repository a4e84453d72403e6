/*
 * Persists account-related settings in the app's default-named SharedPreferences file: a list of
 * remembered accounts stored as one JSON array string, the server domains and IP list, and a
 * server time. Account records move around as a map from user name to a nine-slot String array.
 * loadAccountRecords turns the JSON into that map, saveAccountRecords turns it back, and
 * addAccountRecord does a read-modify-write through both. Writes use apply, so they are queued and
 * committed asynchronously.
 */
package com.quadatec.t2.account.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.letv.core.utils.ContextProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigManager {
    private static final String TAG = "ConfigManager";

    /**
     * Created lazily by getSharedPreference from the application context. The readers that take a
     * Context open the same file name themselves instead of using this cache.
     */
    private static SharedPreferences sSP;

    //用户上次登陆记录
    private static final String ACCOUNT_RECORDS ="account_records";

    private static final String KEY_USERNAME = "userName";
    private static final String KEY_P_W_D = "passwd";
    private static final String KEY_P_W_D_MD5 = "md5";
    private static final String KEY_AREACODE = "areaCode";
    private static final String KEY_AREA = "area";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ICON = "icon";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_ISVIP = "isvip";
    private static final String KEY_TIME = "time";

    //login_qr_code
    public static final String KEY_BIND_DEVICE_DOMAIN = "bind_device_domain";
    public static final String KEY_QR_CODE_DOMAIN = "qr_code_domain";
    public static final String KEY_ACCOUNT_SERVICE_DOMAIN = "account_service_domain";
    public static final String KEY_IPS = "ips";
    private static final String SERVER_TIME = "server_time";
    /**
     * Double-checked creation fetches the preferences object once, on first use. Its file name
     * comes from getPreferenceName, so values saved here are visible to readers that open the file
     * from any context of the same package.
     */
    private static SharedPreferences getSharedPreference() {
        if(sSP == null) {
            synchronized (ConfigManager.class) {
                if(sSP == null) {
                    Context context = ContextProvider.getApplicationContext();
                    sSP = context.getSharedPreferences(getPreferenceName(context), Context.MODE_PRIVATE);
                }
            }
        }
        return sSP;
    }

    private static String getPreferenceName(Context context) {
        // This is the same name Android's PreferenceManager uses for an app's default preferences.
        return context.getPackageName() + "_preferences";
    }

    //服务器时间，未保存时返回-1
    public static int getServerTime(Context context) {
        // Returns -1 when no server time has been stored.
        return getSharedPreference().getInt(SERVER_TIME,-1);
    }

    /***********************获取账号历史数据*************************/
    public static HashMap<String,String[]>loadAccountRecords(Context mContext){
        // The map is keyed by user name. Slot positions matter because saveAccountRecords and
        // addAccountRecord index the array by position.
        HashMap<String,String[]> userRecordes = new HashMap<>();//[password,passwordMD5,areaCode,area,token,icon,nickname,isvip,time]
        try {
            SharedPreferences sharePrefernece = mContext.getSharedPreferences(getPreferenceName(mContext), Context.MODE_PRIVATE);
            String recordList = sharePrefernece.getString(ACCOUNT_RECORDS,"");
            if(!TextUtils.isEmpty(recordList)){
                JSONArray jsonArray = new JSONArray(recordList);
                for (int i = 0; i< jsonArray.length(); i++){
                    // Array entries that are not objects, and entries without a userName, are
                    // skipped. Any field missing from an entry becomes "". If two entries share a
                    // name, the later one wins.
                    JSONObject rs110_Record = jsonArray.optJSONObject(i);
                    if (rs110_Record == null) {
                        continue;
                    }
                    String name = rs110_Record.optString(KEY_USERNAME, "");
                    if (TextUtils.isEmpty(name)) {
                        continue;
                    }
                    String password = rs110_Record.optString(KEY_P_W_D, "");
                    String passwordMD5 = rs110_Record.optString(KEY_P_W_D_MD5, "");
                    String areaCode = rs110_Record.optString(KEY_AREACODE, "");
                    String area = rs110_Record.optString(KEY_AREA, "");
                    String token = rs110_Record.optString(KEY_TOKEN, "");
                    String icon = rs110_Record.optString(KEY_ICON, "");
                    String nickname = rs110_Record.optString(KEY_NICKNAME, "");
                    String isvip = rs110_Record.optString(KEY_ISVIP, "");
                    String time = rs110_Record.optString(KEY_TIME, "");
                    userRecordes.put(name,new String[]{password,passwordMD5,areaCode,area,token,icon,nickname,isvip,time});
                }
            }
        }catch (Exception e){
            // Any parse failure discards everything read so far, so callers get either the full
            // record set or an empty map, never a partial one.
            userRecordes.clear();
        }
        return userRecordes;
    }
    public static void saveAccountRecords(Context mContext,Map<String,String[]>userRecords){
        // A null or empty map removes the stored list entirely rather than writing an empty array.
        if (userRecords == null || userRecords.size() <= 0) {
            SharedPreferences sharePrefernece = mContext.getSharedPreferences(getPreferenceName(mContext), Context.MODE_PRIVATE);
            sharePrefernece.edit().remove(ACCOUNT_RECORDS).apply();
            return;
        }
        String recordString = null;
        try {
            JSONArray jsonArray = new JSONArray();
            // Entries are written in the map's iteration order, which is unspecified for a
            // HashMap. Loading does not depend on that order.
            for (String key : userRecords.keySet()) {
                JSONObject rs110_Record = new JSONObject();
                rs110_Record.put(KEY_USERNAME, key);
                // Each value must have at least nine slots. A shorter or null array throws here,
                // the exception is swallowed, recordString stays null, and the previously stored
                // list is left as it was.
                rs110_Record.put(KEY_P_W_D, userRecords.get(key)[0]);
                rs110_Record.put(KEY_P_W_D_MD5, userRecords.get(key)[1]);
                rs110_Record.put(KEY_AREACODE,userRecords.get(key)[2]);
                rs110_Record.put(KEY_AREA,userRecords.get(key)[3]);
                rs110_Record.put(KEY_TOKEN,userRecords.get(key)[4]);
                rs110_Record.put(KEY_ICON,userRecords.get(key)[5]);
                rs110_Record.put(KEY_NICKNAME,userRecords.get(key)[6]);
                rs110_Record.put(KEY_ISVIP,userRecords.get(key)[7]);
                rs110_Record.put(KEY_TIME, userRecords.get(key)[8]);
                jsonArray.put(rs110_Record);
            }
            recordString = jsonArray.toString();
        } catch (Exception e) {
        }
        // Only a successfully built string is written, so a failed serialisation leaves the old
        // data in place.
        if (!TextUtils.isEmpty(recordString)) {
            SharedPreferences sharePrefernece = mContext.getSharedPreferences(getPreferenceName(mContext), Context.MODE_PRIVATE);
            sharePrefernece.edit().putString(ACCOUNT_RECORDS, recordString).apply();
        }
    }

    /**
     * 添加新的用户对象到用户表
     */
    public static void addAccountRecord(Context mContext,String name,String areaCode,String area,String token,String nickname){
        if (TextUtils.isEmpty(name)){
            return;
        }
        // Lowercasing and trimming make differently cased or padded names share one record; for
        // example " User1 " becomes "user1".
        name = name.toLowerCase().trim();
        HashMap<String,String[]> recordMap = loadAccountRecords(mContext);//[password,passwordMD5,areaCode,area,token,icon,nickname,isvip,time]
        String icon = "";
        String isVip = "";
        // For an existing user, icon and isvip are carried over from the stored record. Area also
        // falls back to the stored one when the caller passes none.
        if (recordMap.containsKey(name)){
            //用户存在在更新数据
            if (TextUtils.isEmpty(area)) {
                // area为空时保留记录中原有的area
                area = recordMap.get(name)[3];
            }
            icon = recordMap.get(name)[5];
            isVip = recordMap.get(name)[7];
        }
        //构建新的记录
        String[] items = new String[]{"","","","","","","","",""};
        // Area is written only together with a non-empty areaCode. With a stored area "X", a call
        // with areaCode "86" and area "" stores "86" and "X". A call with an empty areaCode stores
        // both as "", even if the old record had values. The password and MD5 slots are always
        // written as "".
        if (!TextUtils.isEmpty(areaCode)) {
            items[2] = areaCode;
            items[3] = area;
        }
        // An empty token or nickname leaves its slot as "", replacing what was stored before
        // rather than keeping it.
        if (!TextUtils.isEmpty(token)) {
            items[4] = token;
        }
        items[5] = icon;
        if (!TextUtils.isEmpty(nickname)) {
            items[6] = nickname;
        }
        items[7] = isVip;
        // The time slot holds the wall-clock milliseconds of this write as a decimal string.
        items[8] = String.valueOf(System.currentTimeMillis());
        recordMap.put(name,items);
        // Rewrites the whole list from the merged map, not just this one entry.
        saveAccountRecords(mContext, recordMap);
    }

    /**
     * Domain and IP setters go through the cached preferences, while the matching getters open the
     * file from the passed context. Both resolve to the same file name, and the getters return ""
     * when nothing is stored.
     */
    public static void saveBindDeviceDomain(String domain) {
        getSharedPreference().edit().putString(ConfigManager.KEY_BIND_DEVICE_DOMAIN, domain).apply();
    }

    public static String getBindDeviceDomain(Context context) {
        return context.getSharedPreferences(getPreferenceName(context), Context.MODE_PRIVATE).getString(ConfigManager.KEY_BIND_DEVICE_DOMAIN, "");
    }

    public static void saveBQRCodeDomain(String domain) {
        getSharedPreference().edit().putString(ConfigManager.KEY_QR_CODE_DOMAIN, domain).apply();
    }

    public static String getQRCodeDomain(Context context) {
        return context.getSharedPreferences(getPreferenceName(context), Context.MODE_PRIVATE).getString(ConfigManager.KEY_QR_CODE_DOMAIN, "");
    }

    public static String getAccountServiceDomain(Context context) {
        return context.getSharedPreferences(getPreferenceName(context), Context.MODE_PRIVATE).getString(ConfigManager.KEY_ACCOUNT_SERVICE_DOMAIN, "");
    }

    public static void saveAccountServiceDomain(String domain) {
        getSharedPreference().edit().putString(ConfigManager.KEY_ACCOUNT_SERVICE_DOMAIN, domain).apply();
    }

    public static String getIPS(Context context) {
        return context.getSharedPreferences(getPreferenceName(context), Context.MODE_PRIVATE).getString(ConfigManager.KEY_IPS, "");
    }

    public static void saveIps(String ips) {
        getSharedPreference().edit().putString(ConfigManager.KEY_IPS, ips).apply();
    }
}
