/*
 * Watches the SMS content provider and, on each change, reads the newest received message, checks
 * it against the configured keywords (or against two fixed phrases when none are set) and pulls
 * its digits out as a code. The constructor registers the observer at once, so keywords set by
 * setKeys apply only to changes handled after that call. onChange calls getSmsContent, and on the
 * first non-null result it passes the digits to the listener and unregisters, so the listener
 * fires at most once per registration. Call register again to wait for another message.
 */
package com.letv.lepaysdk.observer;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.letv.lepaysdk.utils.LOG;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <短信监听，从数据库中直接获取短信>
 */
public class SmsObserver extends ContentObserver {
    /**
     * Registered with descendant notifications on, so a change under any sub-path of this URI also
     * reaches onChange.
     */
    private Uri uri = Uri.parse("content://sms/");
    private ContentResolver contentResolver;
    private Context mContext;
    private SmsReceiverListener smsReceiverListener;

    /**
     * Stays null until setKeys gets a non-empty string; while null or empty, getSmsContent uses
     * the fixed-phrase check instead.
     */
    private String[] keys;

    public SmsObserver(Context context, SmsReceiverListener smsReceiverListener) {
        // A Handler on the main looper makes onChange, the 800 ms wait and the listener callback
        // all run on the main thread.
        super(new Handler(context.getMainLooper()));
        this.mContext = context;
        this.smsReceiverListener = smsReceiverListener;
        contentResolver = mContext.getContentResolver();

        register();
    }

    public void register() {
        contentResolver.registerContentObserver(uri, true, this);
    }

    public void unregister() {
        contentResolver.unregisterContentObserver(this);
    }

    /**
     * <判断短信中是否含有keys>
     */
    private boolean isContaniKeys(String body) {
        boolean isContani = false;
        // True only when every key occurs in body; the first missing key ends the loop with false.
        // With keys "a","b" and body "a only", "b" is missing and the result is false.
        for (int i = 0; i < keys.length; i++) {
            if (!body.contains(keys[i])) {
                isContani = false;
                break;
            }
            else
                isContani = true;
        }

        return isContani;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        String content = getSmsContent();
        LOG.logE("content:" + content);
        if (!(content == null)) {
            LOG.logI("callback");
            smsReceiverListener.onReveive(content);
            // Unregistering after the first delivered code stops any further callbacks until
            // register is called again.
            unregister();

        }
    }

    // <获取并读取短信内容>
    public String getSmsContent() {
        String smsContent = null;

        try {
            // The provider is queried only after this fixed 800 ms pause; an interrupt is printed
            // and the query still runs.
            Thread.currentThread().sleep(800);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] projection = new String[]{"_id", "address", "person", "body", "date", "type"};
        // type=1 keeps received messages only and "date desc" puts the newest first; only that
        // first row is examined.
        Cursor cursor = contentResolver.query(uri, projection, "type=1 ", null,
                "date desc");
        if (cursor != null) {
            if (cursor.moveToNext()) {
                String body = cursor.getString(cursor.getColumnIndex("body"));

                // A non-empty keys array means every key must appear in the body; no keys means
                // both fixed phrases must appear.
                if (keys != null && keys.length != 0) {
                    LOG.logI("keys不为空" + body);

                    if (isContaniKeys(body)) {
                        smsContent = match(body);
                    }

                } else {
                    LOG.logI("keys为空" + body);
                    if (body.contains("乐视网") && body.contains("验证码"))
                        smsContent = match(body);

                }
            }

            cursor.close();
        }
        return smsContent;
    }

    /**
     * 提取短信中的全部数字（验证码等）
     *
     * @param patternContent 短信内容
     * @return 数字串，没有数字时返回null
     */
    private String match(String patternContent) {
        String dynamicPassword;
        // Every non-digit character is removed, so all digits in the message are joined: "code 12
        // 34 ok" yields "1234". A message with no digits gives null.
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(patternContent);
        if (!m.replaceAll("").trim().equals("")) {
            LOG.logI("matcher:" + m.replaceAll("").trim());
            dynamicPassword = m.replaceAll("").trim();
        } else {
            return null;
        }

        return dynamicPassword;
    }

    public void setKeys(String keystr) {
        if (keystr != null && !"".equals(keystr)) {
            // Split on commas without trimming, so "a, b" yields the keys "a" and " b" with its
            // leading space; a null or empty string leaves the earlier keys in place.
            keys = keystr.split(",");
            LOG.logI("keys" + keystr);
        }
    }

    public interface SmsReceiverListener {
        void onReveive(String msg);
    }
}
