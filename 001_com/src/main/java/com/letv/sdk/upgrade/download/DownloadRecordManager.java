/*
 * Persists one DownloadRecord per task id as a JSON string in the private SharedPreferences file
 * "download_record", keyed by that id. createRecord builds records in memory only; putRecord
 * writes them, either directly or through updateRecordIfExists, which writes only over a key that
 * already exists. Reads parse the stored string back into a DownloadRecord with the JSON library.
 */
package com.letv.sdk.upgrade.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.utils.ContextProvider;
import com.letv.sdk.upgrade.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DownloadRecordManager {
    /**
     * Created eagerly when the class loads.
     */
    private static final DownloadRecordManager mInstance = new DownloadRecordManager();
    @NonNull
    private final Logger mLogger = new Logger("DownloadRecordManager");

    @NonNull
    public static DownloadRecordManager getInstance() {
        return mInstance;
    }

    private DownloadRecordManager() {

    }

    /**
     * Returns null when no string is stored for the id.
     */
    @Nullable
    DownloadRecord getRecord(String taskId) {
        SharedPreferences preference = getSharedPreference();
        String str = preference.getString(taskId, null);
        mLogger.i("Download record #" + taskId + " from SharedPref: " + str);
        return convertStr2Record(str);
    }

    /**
     * Casts each stored value to String, so every entry in the file must be a JSON record string;
     * entries that parse to null are skipped.
     */
    @NonNull
    public List<DownloadRecord> queryRecordAll() {
        SharedPreferences sharedPreferences = getSharedPreference();
        Map<String, ?> recordMap = sharedPreferences.getAll();
        List<DownloadRecord> recordList = new ArrayList<DownloadRecord>();
        for (String key : recordMap.keySet()) {
            DownloadRecord record = convertStr2Record((String) recordMap.get(key));
            if (record != null) {
                recordList.add(record);
            }
        }
        return recordList;
    }



    /**
     * Sets state and size on the passed object before saving, so the caller's record holds them
     * even when nothing is stored for its id.
     */
    public void updateRecord(DownloadRecord record, long lastDownloadedSize, String state) {
        record.setState(state);
        record.setDownloadedSize(lastDownloadedSize);
        updateRecordIfExists(record);
    }

    boolean updateRecordIfExists(@NonNull DownloadRecord record) {
        // Writes only over an existing key, and returns true whether or not it wrote.
        if (hasRecord(record.getId())) {
            putRecord(record);
        }
        return true;
    }

    void putRecord(@NonNull DownloadRecord record) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        getSharedPreference().edit()
                .putString(record.getId(), JSON.toJSONString(record))
                .apply();
    }

    boolean hasRecord(String id) {
        return getSharedPreference().contains(id);
    }

    public void deleteRecord(String id) {
        getSharedPreference().edit().remove(id)
                .apply();
    }

    @NonNull
    DownloadRecord createRecord(@NonNull UpgradeInfo info, String filePath) {

        // Copies the UpgradeInfo fields and starts with state READY, 0 bytes and the given local
        // path; the record is not stored here.
        DownloadRecord newRecord = new DownloadRecord(info.getId());
        newRecord.setStatus(info.getStatus());
        newRecord.setMessage(info.getMessage());
        newRecord.setDescription(info.getDescription());
        newRecord.setVersionUrl(info.getVersionUrl());
        newRecord.setVersionName((info.getVersionName()));
        newRecord.setVersionCode(info.getVersionCode());
        newRecord.setSubTitle(info.getSubTitle());
        newRecord.setState(DownloadStatus.READY.name());
        newRecord.setLocalPath(filePath);
        newRecord.setDownloadedSize(0L);
        newRecord.setMd5(info.getMd5());
        newRecord.setPatchUrl(info.getPatchUrl());
        newRecord.setPatchmd5(info.getPatchmd5());
        newRecord.setPatchSize(info.getPatchSize());
        return newRecord;
    }

    boolean updateRecordState(String taskId, String state) {
        // Returns false when no record is stored for the id, otherwise the result of
        // updateRecordIfExists.
        boolean result = false;
        DownloadRecord record = getRecord(taskId);
        if (record == null) {
            result = false;
        } else {
            record.setState(state);
            result = updateRecordIfExists(record);
        }

        return result;

    }

    @Nullable
    private DownloadRecord convertStr2Record(String str) {
        if (str == null) {
            return null;
        } else {
            return JSON.parseObject(str, new TypeReference<DownloadRecord>() {
            });
        }
    }

    private SharedPreferences getSharedPreference() {
        // Looked up on each call through the application context from ContextProvider.
        return ContextProvider.getApplicationContext().getSharedPreferences("download_record", Context.MODE_PRIVATE);
    }


}
