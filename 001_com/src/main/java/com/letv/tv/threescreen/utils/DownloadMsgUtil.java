/*
 * Builds user-facing text from the results of a batch of download requests and delivers it to
 * three places. ToMsgCenter records each successful title in the local message database.
 * ToGlobalMsg writes one summary row through a content provider and broadcasts that a message was
 * added. ToToastActivityMsg either shows DownloadToastActivity or, when the app is in the
 * background, saves the text for later. In each Data, result 1 means success; the other codes
 * select the error texts.
 */
package com.letv.tv.threescreen.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.letv.core.utils.SystemUtil;
import com.letv.pay.utils.NotifyContentUtils;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.core.utils.StringUtils;
import com.letv.core.thread.ThreadUtils;
import com.letv.tv.R;
import com.letv.tv.activity.DownloadToastActivity;
import com.letv.tv.db.MessageDBUtils;
import com.letv.tv.model.Data;
import com.letv.tv.threescreen.LocalMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DownloadMsgUtil {
    private final Context mcontext;

    public DownloadMsgUtil(Context mcontext) {
        this.mcontext = mcontext;
    }

    private String notifyToast = "";

    /**
     * Each entry with result 1 and a non-null title is stored with the raw time string, not a
     * formatted date.
     */
    public void ToMsgCenter(List<Data> list, String time) {
        MessageDBUtils mdbu = new MessageDBUtils(mcontext);
        for (Data data : list) {
            if (data.getResult() == 1) {
                String videoName = data.getTitle();
                Date date = new Date(Long.parseLong(time));
                SimpleDateFormat
                        simpleDateFormat =
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                if (videoName != null && time != null) {
                    mdbu.insertDB(videoName, time + "");
                }
            }
        }
    }

    public void ToGlobalMsg(List<Data> list) {
        String content = null;

        LocalMessage message = new LocalMessage();
        // With two or more entries, the summary counts successes (result 1) and treats every other
        // code as a failure. Example: 5 entries with 3 successes give the head text, 5, the "some"
        // text, 3, the middle text, 2 and the tail text.
        if (list != null && list.size() > 1) {
            int count = 0;
            boolean isAllDownloadSuccess = true;
            for (Data data : list) {
                if (data.getResult() == 1) {
                    count++;
                } else {
                    isAllDownloadSuccess = false;
                }
            }
            if (isAllDownloadSuccess) {
                content = mcontext.getResources().getString(R.string.add_success_head)
                        + list.size()
                        + mcontext.getResources().getString(R.string.adddownload_success_num);
            } else {
                content = mcontext.getResources().getString(R.string.add_success_head)
                        + list.size()
                        + mcontext.getResources().getString(R.string.adddownload_some_one)
                        + count
                        + mcontext.getResources().getString(R.string.adddownload_some_two)
                        + (list.size() - count)
                        + mcontext.getResources().getString(R.string.adddownload_some_three);
            }
        } else if (list != null && list.size() == 1) {
            Data data = list.get(0);
            switch (data.getResult()) {
                case 1:
                    content =
                            mcontext.getString(R.string.successdownload_header) + data.getTitle()
                                    + mcontext.getString(R.string.morenotify_end);
                    break;
            }

        }
        // An empty or null list also ends here with a blank content and has no effect.
        if (!StringUtils.isBlank(content)) {
            message.setTitle(content);
            message.setContent(content);
            insertDB(message.getTitle(), message.getContent(), mcontext);
            Intent getNewIntent = new Intent("android.intent.action.LETVMESSAGE.ADD");
            mcontext.sendBroadcast(getNewIntent);
        }
    }

    /**
     * 在数据库中插入提示信息数据
     *
     * @param title
     * @param content
     * @param context
     */
    private void insertDB(String title, String content, Context context) {
        // Writes one unread row to LocalMessage.MSG_URI, with fixed message id, style and package
        // values and the current day as a yyyy-MM-dd string.
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("messageid", "23");
        values.put("title", title);
        values.put("content1", content);
        values.put("state", "unread");
        values.put("typename", mcontext.getResources().getString(R.string.globalmsg_token));
        values.put("style", "normal");
        values.put("pkg_name", "com.letv.downloads.DownloadCqsd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(new Date());
        values.put("time", time);
        Uri uri = LocalMessage.MSG_URI;
        contentResolver.insert(uri, values);
    }

    /**
     * notifyToast is a field, so an empty or null list reuses the text from the previous call.
     */
    public void ToToastActivityMsg(List<Data> list) {
        if (list != null && list.size() > 1) {
            notifyToast = getMoreDownloadToast(list);
        } else if (list != null && list.size() == 1) {
            notifyToast = getOneDownloadToast(list.get(0));
        }
        // In the foreground the toast activity is opened at once and the pending-toast flag is
        // cleared; otherwise the flag is set and the text is saved under "notifyContent" for later
        // display.
        if (!SystemUtil.isApplicationBroughtToBackground(mcontext.getPackageName())) {
            Intent notifyIntent = new Intent(mcontext, DownloadToastActivity.class);
            notifyIntent.putExtra("notifytoast", notifyToast);
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mcontext.startActivity(notifyIntent);
            NotifyContentUtils.setShowToast(false);
        } else {
            NotifyContentUtils.setShowToast(true);
            // The preference write runs on a worker thread, and the Runnable reads notifyToast
            // when it runs, not when it is queued.
            ThreadUtils.startRunInSingleThread(new Runnable() {

                @Override
                public void run() {
                    SharedPreferencesManager.putString("notifyContent", notifyToast);
                }
            });
        }

    }

    /**
     * In a batch, the first entry with result -2 (no space) or -7 (no disk) ends the loop and
     * returns only that message, whatever the other entries hold.
     */
    private String getMoreDownloadToast(List<Data> list) {
        String content = "";
        if (list == null || list.size() == 0) {
            return content;
        }
        int count = 0;
        boolean isAllDownloadSuccess = true;

        for (Data data : list) {
            if (data.getResult() == 1) {
                count++;
            } else {
                if (data.getResult() == -2) {
                    return mcontext.getString(R.string.download_lackspace);
                } else if (data.getResult() == -7) {
                    return mcontext.getString(R.string.download_nodisk);
                }
                isAllDownloadSuccess = false;
            }
        }
        // Example: 4 entries, all with result 1, give the success header, 4 and the success-count
        // text. 4 entries with 1 success give head, 1, middle text, 3 and tail, without the total
        // that ToGlobalMsg includes.
        if (isAllDownloadSuccess) {
            content =
                    mcontext.getResources().getString(R.string.successdownload_header)
                            + list.size()
                            + mcontext.getResources().getString(R.string.adddownload_success_num);
        } else {
            content =
                    mcontext.getResources().getString(R.string.add_success_head)
                            + count
                            + mcontext.getResources().getString(R.string.adddownload_some_two)
                            + (list.size() - count)
                            + mcontext.getResources().getString(R.string.adddownload_some_three);
        }

        return content;
    }

    /**
     * 获得下载一个视频的提示信息
     *
     * @param item
     * @return
     */
    private String getOneDownloadToast(Data item) {
        // Result codes not listed below, such as -4 or -6, return the empty string.
        String notify = "";
        switch (item.getResult()) {
            case -1:
                notify =
                        mcontext.getString(R.string.downloadexit_head) + item.getTitle()
                                + mcontext.getString(R.string.downloadexit_end);
                break;
            case 0:
                notify =
                        mcontext.getString(R.string.downloadexit_head) + item.getTitle()
                                + mcontext.getString(R.string.download_complete);
                break;
            case 1:
                notify = mcontext.getString(R.string.successdownloadone_header) + item.getTitle() + mcontext.getString(R.string.onenotify_end);
                break;
            case -3:
                notify = mcontext.getString(R.string.downloaderror);
                break;
            case -2:
                notify = mcontext.getString(R.string.download_lackspace);
                break;
            case -5:
                notify = mcontext.getString(R.string.download_error_url);
                break;
            case -7:
                notify = mcontext.getString(R.string.download_nodisk);
                break;
            case -8:
                notify = mcontext.getString(R.string.download_errorformat);
                break;
        }
        return notify;
    }

}
