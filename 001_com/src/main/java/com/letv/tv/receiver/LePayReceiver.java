/*
 * Handles the payment result broadcast. When LetvApplication.calledLePayApp is set, it turns the
 * "data" extra into a jump descriptor and opens either PlayActivity (content type 47) or
 * LePayWaitActivity carrying that descriptor. Otherwise an "OK" ePayStatus refreshes the TVOD
 * consumption records and calls updateAccountInfo, which polls the account on a background thread
 * until the VIP day count grows. The vipCheckThread and vipLeftDays fields are shared between that
 * call and the polling thread.
 */
package com.letv.tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.log.Logger;
import com.letv.lib.core.login.LeLoginUtils;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.LetvApplication;
import com.letv.tv.activity.ConsumeRecordActivity;
import com.letv.tv.activity.playactivity.LePayWaitActivity;
import com.letv.tv.player.PlayActivity;

public class LePayReceiver extends BroadcastReceiver {

    /**
     * Non-null while a polling thread runs; updateAccountInfo returns early in that case, and the
     * thread sets it back to null when it ends.
     */
    Thread vipCheckThread = null;
    /**
     * Baseline VIP days read before the refresh; -1 when the user is not a VIP, so any positive
     * count then counts as growth.
     */
    private int vipLeftDays = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String rspCode = intent.getStringExtra("ePayStatus");
            Logger.i("LePayReceiver", "content = " + intent.getStringExtra("content"));
            String data = intent.getStringExtra("data");
            Logger.i("LePayReceiver", "data = " + data);
            if (LetvApplication.calledLePayApp) {
                String[] jump = getJump(data);
                // jump[1] is the decimal content type; getJump turns a missing or zero contentType
                // into 47, so those cases also go to PlayActivity.
                if (Integer.parseInt(jump[1]) == 47) {
                    Intent it = new Intent(context, PlayActivity.class);
                    // A receiver's Context is not an Activity, so NEW_TASK is required to start an
                    // activity from here.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(it);
                } else {
                    Logger.i("LePayReceiver", "jump = " + jump[0]);
                    Intent it = new Intent(context, LePayWaitActivity.class);
                    it.putExtra("jump", jump[0]);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(it);
                }
            } else {
                // Any other status, including null, is ignored.
                if ("OK".equals(rspCode)) {
                    Logger.i("LePayReceiver", "开始轮训鉴权接口");
                    ConsumeRecordActivity.updateTVODConsumeRecordFromServer();
                    ConsumeRecordActivity.setTVODRefreshAgain(true);
                    updateAccountInfo();
                }
            }
        }
    }


    /**
     * Reads the baseline, asks LoginUtils to refresh, then polls on a new thread: each round
     * sleeps 200 ms, rechecks, and requests another refresh through LeLoginUtils. The round
     * counter breaks at 20 before sleeping, so the thread gives up after 19 sleeps, about 3.8 s.
     */
    public void updateAccountInfo() {
        if (vipCheckThread != null) {
            Logger.i("LePayReceiver", "do not show again");
            return;
        }
        vipLeftDays = -1;
        if (LeLoginUtils.isLetvVip()) {
            vipLeftDays = LoginUtils.getVipLeftDays();
        }
        Logger.i("LePayReceiver", "paySuccess vipLeftDays: " + vipLeftDays);
        LoginUtils.updateAccountInfo();
        vipCheckThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int i = 0;
                // Waits while the day count has not passed the baseline or is not positive; with
                // baseline 30 it stops at 31, with baseline -1 at 1.
                while (LoginUtils.getVipLeftDays() <= vipLeftDays || LoginUtils.getVipLeftDays() <= 0) {
                    Logger.i("LePayReceiver", "times: " + i + ", vipLeftDays" + LoginUtils.getVipLeftDays());
                    i++;
                    if (i == 20) {
                        break;
                    }
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Rechecking right after the sleep exits the loop without sending one more
                    // refresh request.
                    if (LoginUtils.getVipLeftDays() > vipLeftDays && LoginUtils.getVipLeftDays() > 0) {
                        Logger.i("LePayReceiver", "is vip login after sleep times: " + i);
                        break;
                    }
                    LeLoginUtils.updateAccountInfo();
                }

                // Clearing the field lets a later "OK" broadcast start a new poll.
                vipCheckThread = null;
            }
        });
        vipCheckThread.start();
    }

    /**
     * Builds {"type": N,"value": {...}} as text, appending values as they are, without quotes.
     * Example: data {"contentType":1,"albumId":"123"} gives {"type": 1,"value": {"albumId":
     * 123,"tvCopyright": 1}} and jump[1] "1".
     */
    private String[] getJump(String data) {

        JSONObject jsonObject = JSON.parseObject(data);
        int contentType = jsonObject.getIntValue("contentType");
        // fastjson's getIntValue yields 0 for an absent key, so a missing contentType is mapped to
        // 47 as well.
        if (contentType == 0) {
            contentType = 47;
        }
        Logger.i("LePayReceiver", "contentType = " + contentType);
        StringBuffer jsonStrBuffer = new StringBuffer();
        jsonStrBuffer.append("{\"type\": " + contentType + ",");
        jsonStrBuffer.append("\"value\": {");
        if (1 == contentType) {
            if (jsonObject.getString("dataType") != null) {
                jsonStrBuffer.append("\"dataType\": " + jsonObject.getString("dataType") + ",");
            }
            if (jsonObject.getString("albumId") != null) {
                jsonStrBuffer.append("\"albumId\": " + jsonObject.getString("albumId") + ",");
            }
            if (jsonObject.getString("categoryId") != null) {
                jsonStrBuffer.append("\"categoryId\": " + jsonObject.getString("categoryId") + ",");
            }
            jsonStrBuffer.append("\"tvCopyright\": 1");
        }
        // For types other than 1 the value object stays empty, e.g. {"type": 47,"value": {}}.
        jsonStrBuffer.append("}}");
        String[] jump = new String[2];
        jump[0] = jsonStrBuffer.toString();
        jump[1] = Integer.toString(contentType);
        return jump;
    }
}
