/*
 * Activates a TV terminal with a server. terminalEnter checks the device fields, picks a broadcast
 * id from the carrier, posts the device info and checks the JSON reply. getUpdateStatus then turns
 * the reply's "data" object into a TerminalEnterModel and stores identifyCode, terminalUuid, play
 * format and related values in LetvGlobalData, SharedPreferences and a private properties file.
 * Later runs read those ids back, from global data first and the file second, so that a
 * re-activation sends them. Static fields keep the last id, uuid and version name for
 * downloadAppVersionResult, so that call depends on an activation having run first.
 */
package com.letv.tv.terminal;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.letv.core.error.EmptyResultDataAccessException;
import com.letv.core.error.LocalIOException;
import com.letv.core.error.NeedLoginException;
import com.letv.core.error.UnknownException;
import com.letv.core.error.UserKickedOutException;
import com.letv.core.error.VerifyException;
import com.letv.core.http.PoolingClientConnectionManager;
import com.letv.core.log.Logger;
import com.letv.core.utils.JsonUtils;
import com.letv.core.utils.LeStringUtils;
import com.letv.core.utils.SharedPreferenceUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.util.TerminalUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.LetvGlobalData;
import com.letv.tv.LetvSetting;
import com.letv.tv.dao.BaseDAO;
import com.letv.lib.core.utils.EuiUtils;
import com.letv.tv.model.TerminalEnterModel;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Properties;

import eui.tv.letv.LetvTvManager;

import org.json.JSONObject;

/**
 * 是否激活
 *
 */
public class TerminalManageDAO extends BaseDAO implements LetvSetting{
    public static final String CONFIG_NAME = "config";
    public static final String P3_NAME = "P3";
    /**
     * Set by getUpdateStatus and read by downloadAppVersionResult; being static they are shared by
     * all instances and stay null until an activation succeeds in this process.
     */
    private static String mIdentifyCode;
    private static String mTerminalUuid;
    private static String mVersionName;
    /**
     * Status strings that verifyResponse compares case-insensitively with the reply's "status" to
     * choose which exception to throw.
     */
    String NO_LOGIN = "invalid.nologin";
    String OFFLINE = "offline";
    private final String TAG = getClass().getSimpleName();
    private final Logger logger = new Logger(TAG);

    private String versionName;
    private String data_collect;
    /**
     * Keeps its last value across calls on the same instance; when the config cannot be parsed,
     * this retained value (0 on a new instance) is what reaches LetvApp.setP3.
     */
    private int P3 = 0;

    public TerminalManageDAO(Context context) throws LocalIOException {
        super(context);
    }

    /**
     * 终端激活
     *
     * @param _terminalBrand
     *            终端品牌
     * @param _terminalSeries
     *            终端型号
     * @param _terminalUnique
     *            终端平台
     * @param _mac
     *            当前终端的mac地址
     * @param _installVersion
     *            终端当前版本
     */
    public TerminalEnterModel terminalEnter(String _terminalBrand, String _terminalSeries,
            String _terminalUnique, String _mac, String _installVersion, Context _ctx)
            throws IOException, VerifyException, UnknownException {
        // Limits the loop to at most two requests. If stored ids are present it becomes -1 and the
        // first reply is returned. If they are absent it becomes 1 and the loop runs again; the
        // second pass sees the ids getUpdateStatus just stored, goes to 0 (or 2 if they are still
        // blank) and returns.
        int tryCount = 0;
        // Blank strings are reported as NullPointerException just like null. These checks run
        // before the try block, so they are not wrapped in UnknownException.
        if (StringUtils.isBlank(_terminalBrand)) {
            throw new NullPointerException("terminalEnter():the _terminalBrand is null");
        }
        if (StringUtils.isBlank(_terminalSeries)) {
            throw new NullPointerException("terminalEnter():the _terminalSeries is null");
        }
        if (StringUtils.isBlank(_terminalUnique)) {
            throw new NullPointerException("terminalEnter():the _terminalUnique is null");
        }
        if (StringUtils.isBlank(_mac)) {
            throw new NullPointerException("terminalEnter():the _mac is null");
        }
        if (StringUtils.isBlank(_installVersion)) {
            throw new NullPointerException("terminalEnter():the _installVersion is null");
        }
        String broadcastId = null;
        try {
            // Carrier values 1 to 3 map to EuiUtils constants; any other value leaves broadcastId
            // null, and it is then left out of the request.
            switch (LetvTvManager.getCarrier()) {
                case 1 :
                    broadcastId = EuiUtils.WASHU;
                    break;
                case 2 :
                    broadcastId = EuiUtils.CNTV;
                    break;
                case 3 :
                    broadcastId = EuiUtils.GUOGUANG;
                    break;
            }
        } catch (Throwable e) {
            // 只有部分平台可以获取broadcastId，其余平台该值可为null
            logger.error("this platform does not support getting the broadcastId");
        }
        try {
            do {
                // 取消全部保存的标记,表示还未保存完毕
                this.saveToSharedPreference(false);

                String _clientUuid = null;
                // 获取终端ID
                _clientUuid = getClientUUID(_terminalBrand, _terminalSeries, _terminalUnique);

                String _identifyCode = null;
                String _terminalUUid = null;

                // get identifyCode / terminaluuid
                _identifyCode = LetvGlobalData.getIdentifyCode();
                _terminalUUid = LetvGlobalData.getTerminalUuid();

                // Values kept in LetvGlobalData take priority; the properties file written by
                // writeFileData is the fallback when they are null or empty.
                if (_identifyCode == null || _identifyCode.equals("")) {
                    _identifyCode = readFileData("identifyCode", _ctx);
                }
                if (_terminalUUid == null || _terminalUUid.equals("")) {
                    _terminalUUid = readFileData("terminalUuid", _ctx);
                }
                logger.info("_terminalBrand = " + _terminalBrand + "   _terminalSeries = "
                        + _terminalSeries + "   _terminalUnique = " + _terminalUnique + "   _mac = "
                        + _mac + "  _installVersion = " + _installVersion + "  _clientUuid = "
                        + _clientUuid + "  _identifyCode = " + _identifyCode + "  _terminalUUid = "
                        + _terminalUUid);

                // 首次激活后计数为1，会再请求一次
                if (!StringUtils.isBlank(_terminalUUid) && !StringUtils.isBlank(_identifyCode)) {
                    tryCount--;
                    logger.debug("再次激活!!!!");
                } else {
                    tryCount++;
                    logger.debug("首次激活");
                }

                HashMap<String, String> hashMap = new HashMap<String, String>();
                // On a first activation terminalUuid and identifyCode may be null or empty; they
                // are put into the map as they are.
                hashMap.put("terminalUuid", _terminalUUid);
                hashMap.put("terminalBrand", _terminalBrand);
                hashMap.put("terminalSeries", _terminalSeries);
                hashMap.put("terminalApplication", "letv");
                hashMap.put("terminalUnique", _terminalUnique);
                hashMap.put("client", "android");
                hashMap.put("clientUuid", _clientUuid);
                hashMap.put("mac", _mac);
                hashMap.put("installVersion", _installVersion);
                hashMap.put("identifyCode", _identifyCode);
                if (broadcastId != null) {
                    hashMap.put("broadcastId", broadcastId);
                }

                logger.info("hashMap  = " + hashMap.toString());
                // Posts the map to the activation endpoint and reads the reply as UTF-8 text.
                String result = TerminalUtils.getPostResponseOnCharset(TM_TERMINAL_ENTER_POST,
                        hashMap, true, "UTF-8");

                logger.debug("升级地址 = " + TM_TERMINAL_ENTER_POST);
                logger.debug("result = " + result);

                // 处理返回结果
                JSONObject resultObj = this.verifyResponse(result);
                this.verifyResponseForNewHeader(resultObj);
                TerminalEnterModel model = this.getUpdateStatus(resultObj, _ctx, _terminalSeries,
                        _terminalUnique, _mac);

                if (tryCount != 1) {
                    return model;
                }
            } while (tryCount == 1);
        } catch (IOException e) {
            throw e;
        } catch (VerifyException e) {
            throw e;
        } catch (Throwable t) {
            // IOException and VerifyException pass through unchanged; any other Throwable,
            // including JSON parse errors, is wrapped in UnknownException.
            throw new UnknownException(t);
        }
        throw new RuntimeException();
    }

    private TerminalEnterModel getUpdateStatus(JSONObject jsonObject, Context _ctx,
            String _terminalSeries, String _terminalUnique, String _mac) throws Throwable {
        // getJSONObject throws when "data" is missing, and terminalEnter turns that into
        // UnknownException; a missing status inside data defaults to -100.
        JSONObject dataObj = jsonObject.getJSONObject("data");
        int status = JsonUtils.getInt(dataObj, "status", -100);
        String username = JsonUtils.getString(dataObj, "username", "");
        String versionUrl = JsonUtils.getString(dataObj, "versionUrl", "");
        versionName = JsonUtils.getString(dataObj, "versionName", ""); // 版本名称
        mVersionName = versionName;
        String message = JsonUtils.getString(dataObj, "message", "");
        String description = JsonUtils.getString(dataObj, "description", "");
        // Defaults to the current global play format, so a reply without playFormatIsTs keeps the
        // present setting.
        boolean playformat = JsonUtils.getBoolean(dataObj, "playFormatIsTs",
                LetvGlobalData.getPlayFormat());// 播放类型是否ts=true是ts=false是m3u8
        String versionId = JsonUtils.getString(dataObj, "versionId", ""); // 终端升级需要的Id
        String broadcastId = JsonUtils.getString(dataObj, "broadcastId", "");
        String identifyCode = JsonUtils.getString(dataObj, "identifyCode", "");
        mIdentifyCode = identifyCode;
        String terminalUuid = JsonUtils.getString(dataObj, "terminalUuid", "");
        mTerminalUuid = terminalUuid;
        String romMinimum = JsonUtils.getString(dataObj, "romMinimum", "");
        String publishTime = JsonUtils.getString(dataObj, "publishTime", "");
        String curRomMinimum = JsonUtils.getString(dataObj, "CurRomMinimum", "");
        try {
            // config is a JSON string nested inside data. If it is absent, getString returns ""
            // and parsing it throws; that is swallowed, so the cache time is simply not saved. A
            // config without cachetime saves 600000.
            String cacheTimeJson = JsonUtils.getString(dataObj, CONFIG_NAME, "");
            JSONObject json = new JSONObject(cacheTimeJson);
            long time = JsonUtils.getLong(json, "cachetime", 600000L);
            LetvApp.saveCacheTime(_ctx, time);
        } catch (Exception e) {
        }

        try {
            // Parses the same config string again. For example, {"P3":5} gives 5, and a config
            // without P3 gives 2110001. A parse failure keeps the field's prior value, and the
            // finally block passes P3 to LetvApp in every case.
            String P3Json = JsonUtils.getString(dataObj, CONFIG_NAME, "");
            JSONObject json = new JSONObject(P3Json);
            P3 = JsonUtils.getInt(json, P3_NAME, 2110001);
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            LetvApp.setP3(P3);
        }

        TerminalEnterModel model = new TerminalEnterModel();
        model.setStatus(status);
        model.setUsername(username);

        model.setVersionUrl(versionUrl);
        model.setVersionName(versionName);
        model.setVersionId(versionId);
        model.setBroadcastId(broadcastId);
        model.setMessage(message);
        model.setDescription(description);
        model.setTerminalUuid(terminalUuid);
        // 添加rom号PublishTime
        model.setRomMinimum(romMinimum);
        model.setCurRomMinimum(curRomMinimum);
        // Only a value containing a space is changed: text such as "aaaa-bb-cc hh:mm" becomes
        // "aaaa.bb.cc". A value with no space keeps its hyphens.
        if (publishTime.contains(" ")) {
            publishTime = publishTime.substring(0, publishTime.indexOf(" "));
            publishTime = publishTime.replace("-", ".");
        }
        model.setPublishTime(publishTime);
        // 保存到公共的参数池里面
        LetvGlobalData.setPlayFormat(playformat);
        LetvGlobalData.setVersionName(versionName);
        LetvGlobalData.setTerminalUuid(terminalUuid);
        logger.info("terminalUuid = " + terminalUuid + ", identifyCode=" + identifyCode);

        LetvGlobalData.setIdentifyCode(identifyCode);

        // 先存SharedPreference并记入完成标识，再写入文件
        this.saveToSharedPreference(_mac, identifyCode, terminalUuid, playformat, _terminalUnique,
                _terminalSeries, broadcastId);
        this.saveToSharedPreference(true);

        // write file
        this.writeFileData(_mac, identifyCode, terminalUuid, playformat, _terminalUnique,
                _terminalSeries, broadcastId, _ctx);
        return model;
    }

    private void saveToSharedPreference(String mac, String identifyCode, String terminalUuid,
            boolean playformat, String _terminalUnique, String _terminalSeries,
            String _broadcastId) {
        // commit writes synchronously and overwrites earlier values; the broadcastId saved here is
        // the one from the reply, not the carrier-derived one.
        SharedPreferences preferences = SharedPreferenceUtils.getDefaultPreference(null);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(MAC_ADDRESS, mac);
        editor.putString(IDENTIFY_CODE, identifyCode);
        editor.putString(TERMINALUUID, terminalUuid);
        editor.putBoolean(IS_PLAY_FORMAT, playformat);
        editor.putString(TERMINAL_UNIQUE, _terminalUnique);
        editor.putString(TERMINAL_SERIES, _terminalSeries);
        editor.putString(BROAD_CAST_ID, _broadcastId);
        editor.commit();
    }

    /**
     * Writes only the is_all_saved flag, leaving the other stored values untouched.
     */
    private void saveToSharedPreference(boolean saveMacSuccess) {
        SharedPreferences preferences = SharedPreferenceUtils.getDefaultPreference(null);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_SAVED, saveMacSuccess);
        editor.commit();
    }

    /***
     * 根据终端品牌、终端型号和终端平台获取终端ID
     * 
     * @param tBrand
     * @param tSeries
     * @param tUnique
     * @return
     * @throws NoSuchAlgorithmException
     * @throws UnsupportedEncodingException
     */
    private String getClientUUID(String tBrand, String tSeries, String tUnique)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // Derives a client id from brand, series and platform via LeStringUtils.getUUIDString with
        // arguments 4 and "0"; the same inputs give the same id.
        return LeStringUtils.getUUIDString(tBrand, tSeries, tUnique, 4, "0");
    }

    // 下载升级监测
    public void downloadAppVersionResult(String terminalBrand, String terminalSeries) {
        try {
            // Arguments fill the format in this order: uuid, brand, series, "letv", identifyCode,
            // versionName, "android". String.format renders a still-null static field as "null",
            // and any failure is only logged.
            PoolingClientConnectionManager.doHttpGet(String.format(
                    TM_DOWNLOAD_APP_VERSION_RESULT, mTerminalUuid, terminalBrand,
                    terminalSeries, "letv", mIdentifyCode, mVersionName,
                    "android"));

        } catch (Throwable t) {
            Log.e(TAG, t.toString());
        }

    }

    /**
     * 判断返回是否有异常
     *
     * @param result
     * @return
     * @throws UserKickedOutException
     * @throws VerifyException
     * @throws UnknownException
     * @throws EmptyResultDataAccessException
     * @throws VideoOfflineException
     */
    protected JSONObject verifyResponse(String result) throws UserKickedOutException,
            VerifyException, UnknownException, EmptyResultDataAccessException, NeedLoginException,
            VideoOfflineException {
        try {
            // A null or blank body becomes EmptyResultDataAccessException, which the handler below
            // rethrows unchanged.
            if (StringUtils.isBlank(result)) {
                throw new EmptyResultDataAccessException();
            }
            JSONObject resultObj = new JSONObject(result);
            // A reply is treated as an error only when it has an "exception" key; any other parsed
            // object is returned for the status check.
            if (resultObj.has("exception")) {
                Log.e(TAG, "resultObj.has(exception)");
                // When the reply has no message, the whole raw reply becomes the exception
                // message.
                String message = JsonUtils.getString(resultObj, "message", result);// 这个result是服务器返回的详细错误信息
                Log.e(TAG, "message " + message);
                String status = JsonUtils.getString(resultObj, "status", "");
                Log.e(TAG, "status" + status);
                if (NO_LOGIN.equalsIgnoreCase(status)) { // 没登陆
                    Log.e(TAG, "UserKickedOutException  ");
                    throw new UserKickedOutException(message);
                } else if (OFFLINE.equalsIgnoreCase(status)) { // 视频下架
                    throw new VideoOfflineException(message);
                } else { // 这个是抛给用户的
                    throw new VerifyException(message);
                }
            }
            return resultObj;
        } catch (UserKickedOutException e) {
            throw e;
        } catch (EmptyResultDataAccessException e) {
            throw e;
        } catch (VerifyException e) {
            // Rebuilt from getDescription, so the rethrown VerifyException carries that
            // description.
            throw new VerifyException(e.getDescription());
        } catch (VideoOfflineException e) {
            throw e;
        } catch (Throwable e) {
            // Anything else, such as a JSONException from text that is not a JSON object, becomes
            // UnknownException.
            throw new UnknownException(e);
        }
    }

    /**
     * 新头的验证http返回数据
     *
     * @param resultObj
     * @throws VerifyException
     */
    protected void verifyResponseForNewHeader(JSONObject resultObj) throws VerifyException {
        // 验证结果
        int STATUS_SUCCESS = 0;
        // A missing status reads as -1 and is rejected; only exactly 0 passes, and a missing
        // message gives an empty one.
        int status = JsonUtils.getInt(resultObj, "status", -1);
        if (status != STATUS_SUCCESS) {
            throw new VerifyException(JsonUtils.getString(resultObj, "message", ""));
        }
    }

    /**
     * 获取终端型号
     *
     * @return
     */
    public String getTerminalSeries(Context context) {
        return LetvGlobalData.getTerminalSeries(context);
    }

    /***
     * 获取终端平台
     *
     * @return
     */
    public String getTerminalUnique() {
        return LetvGlobalData.getTerminalUnique();
    }

    /**
     * 获取终端ID
     *
     * @return
     */
    public String getTerminalUuid() {
        return LetvGlobalData.getTerminalUuid();
    }

    /***
     * 获取终端的参数
     *
     * @return
     */
    protected String getParams(Context context) {
        // Builds a query fragment that begins with "&", ready to append after existing parameters.
        // The dynamic values are URL-encoded; client and terminalApplication are fixed text.
        StringBuilder builder = new StringBuilder();
        builder.append("&terminalUuid=").append(StringUtils.urlEncode(getTerminalUuid()));
        builder.append("&terminalBrand=").append(StringUtils.urlEncode("letv"));
        builder.append("&terminalSeries=")
                .append(StringUtils.urlEncode(getTerminalSeries(context)));
        builder.append("&terminalUnique=").append(StringUtils.urlEncode(getTerminalUnique()));
        builder.append("&client=android");
        // Takes broadcastId from TerminalUtils, not from the value saved in preferences.
        builder.append("&broadcastId=").append(StringUtils.urlEncode(TerminalUtils.getBroadcastId()));
        builder.append("&terminalApplication=letv");
        return builder.toString();
    }

    /**
     * Preference keys written by saveToSharedPreference.
     */
    public static final String MAC_ADDRESS = "mac_address";
    public static final String IDENTIFY_CODE = "identify_code";
    public static final String TERMINALUUID = "terminaluuid";
    public static final String IS_PLAY_FORMAT = "is_play_format";
    public static final String TERMINAL_UNIQUE = "terminalUnique";
    public static final String TERMINAL_SERIES = "terminalSeries";
    public static final String TERMINAL_TYPE = "terminalType";
    public static final String BROAD_CAST_ID = "broadcastId";
    /**
     * Key of the completion flag that terminalEnter clears and getUpdateStatus sets.
     */
    public static final String IS_SAVED = "is_all_saved";
    /**
     * 写到文件
     */
    public void writeFileData(String mac, String identifyCode, String terminalUuid,
            boolean playformat, String _terminalUnique, String _terminalSeries, String _broadcastId,
            Context context) {
        // Same file name that readFileData uses; MODE_PRIVATE replaces the whole file on each
        // write.
        String fileName = "loginInfo.properties";

        try {
            Properties properties = new Properties();
            // Properties is a Hashtable, so a null value makes setProperty throw
            // NullPointerException. That is caught below before the file is opened, so the old
            // file is kept.
            properties.setProperty("mac", mac);
            properties.setProperty("identifyCode", identifyCode);
            properties.setProperty("terminalUuid", terminalUuid);
            // Stored as the text "true" or "false".
            properties.setProperty("playformat", playformat + "");
            properties.setProperty("_terminalUnique", _terminalUnique);
            properties.setProperty("_terminalSeries", _terminalSeries);
            properties.setProperty("_broadcastId", _broadcastId);

            OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            properties.store(out, null);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读文件，获取指定key的值
     */
    public String readFileData(String key, Context context) {
        String fileName = "loginInfo.properties";
        String value = null;
        try {
            Properties properties = new Properties();
            // A missing file is caught and yields null, and so does a missing key; callers take
            // null to mean nothing was stored.
            FileInputStream fin = context.openFileInput(fileName);
            properties.load(fin);
            value = properties.getProperty(key);
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
