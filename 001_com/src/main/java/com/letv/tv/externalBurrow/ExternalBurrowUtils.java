/*
 * Routes external launch intents into the app. If the user agreement is still pending, the intent
 * is parked on UserAgreementActivity and the agreement screen is opened. Otherwise the intent's
 * action picks the path. The new-launch action records the source, the report parameters and the
 * resource in ExternalParametersUtils, then jumps internally or opens the home screen. Any other
 * action stores the resource extra and goes to the home page.
 */
package com.letv.tv.externalBurrow;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.burrow.ExternalJumpConfig;
import com.letv.core.home.ResourceProvider;
import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.LeJsonUtil;
import com.letv.tv.activity.HomeActivity;
import com.letv.tv.activity.UserAgreementActivity;
import com.letv.tv.utils.PageSwitchUtils;

public final class ExternalBurrowUtils {
    /**
     * Intent action that selects the JSON-driven jump path; all other non-null actions go to the
     * home page.
     */
    public static final String EXTERNAL_LAUNCH_NEW_ = "com.letv.external.new";

    private static final String KEY_JUMP = "jump";

    public static void handleAuthority(Context context, Intent intent) {
        // 首次使用须先同意用户协议，同意后再执行本次跳转
        if (DevicesUtils.needAgreement()) {
            UserAgreementActivity.sourceIntent = intent;
            Intent agreement = new Intent(context, UserAgreementActivity.class);
            // NEW_TASK is needed because the context may be a broadcast receiver's context rather
            // than an activity.
            agreement.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(agreement);
            return;
        }
        handleBurrowLogic(context, intent);
    }

    private static void printLog(String string) {
        Logger.print("ExternalBurrowUtils", string);
    }

    public static void handleBurrowLogic(Context context, Intent intent) {
        // Null intents and intents without an action are ignored entirely.
        if (intent != null) {
            String action = intent.getAction();
            printLog("action = "+ action);
            if (action != null) {
                //首先构造一个ExternalJumpInfo
                ExternalJumpConfig.buildExternalJumpInfo(intent);

                Intent i = new Intent();
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (EXTERNAL_LAUNCH_NEW_.equals(action)) {
                    String jump = intent.getStringExtra(KEY_JUMP);
                    String letvfrom = intent.getStringExtra("from");
                    // A missing or empty source is recorded as "-".
                    letvfrom = TextUtils.isEmpty(letvfrom) ? "-" : letvfrom;
                    printLog("newletvfrom = " + letvfrom +"\n" +
                    "newletvjump = " + jump);
                    int resource;

                    // 设置参数
                    ExternalParametersUtils.getInstance().setFrom(letvfrom);
                    String value = intent.getStringExtra("value");
                    JSONObject obj = JSON.parseObject(value);
                    printLog("value = " + value);
                    printLog("obj = " + obj);
                    printLog("jump = " + jump);
                    // When value is absent or does not parse to an object, obj is null and
                    // setReportParameters clears the previously stored parameters instead of
                    // replacing them.
                    ExternalParametersUtils.getInstance().setReportParameters(obj);

                    JSONObject jobj = JSON.parseObject(jump);
                    JSONObject valueObj;
                    // Stays -1 unless the jump JSON carries value.is_search_plugin.
                    int is_search_plugin = -1;
                    if (jobj != null && jobj.containsKey("value")){
                        valueObj = (JSONObject)LeJsonUtil.get(jobj, "value", 1);
                        if (valueObj != null && valueObj.containsKey("is_search_plugin")){
                            is_search_plugin = (Integer)LeJsonUtil.get(valueObj, "is_search_plugin", 3);
                        }
                    }


                    // An empty jump string opens the home screen; the search-plugin check and
                    // album recording are skipped.
                    if (TextUtils.isEmpty(jump)) {
                        Intent cintent = new Intent(context, HomeActivity.class);
                        cintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(cintent);
                    } else {
                        // The stored resource is always 0 here, while ResourceProvider receives
                        // the computed value.
                        ExternalParametersUtils.getInstance().setResource(0);
                        // Resource is -1 only when the source is exactly "com.letv.search.plugin"
                        // after trimming and is_search_plugin is 1; for example, the same source
                        // with flag 0 gives resource 0.
                        if ("com.letv.search.plugin".equals(letvfrom.trim()) && is_search_plugin == 1){
                            printLog("is_search_plugin =  1");
                            resource = -1;
                        }else{
                            resource = 0;
                        }
                        ResourceProvider.getInstance().setResource(resource);

                        // albumId、 video统计
                        if (obj != null){
                            Integer type = obj.getInteger("type");
                            JSONObject objvalue = obj.getJSONObject("value");
                            if (type!= null && type == 1){
                                // A missing value object makes objvalue null; the resulting
                                // exception is caught, so no album ID is stored.
                                try {
                                    String albumId = objvalue.getString("albumId");
                                    ExternalParametersUtils.getInstance().setAlbumId(albumId);
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                        PageSwitchUtils.handleInternalJump(context, jump, null, resource);
                    }
                } else {
                    // setFlags replaces the earlier CLEAR_TOP, so this intent carries only
                    // NEW_TASK.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Resource defaults to 0 when the extra is absent.
                    int resource = intent.getIntExtra("resource", 0);
                    ExternalParametersUtils.getInstance().setResource(resource);

                    PageSwitchUtils.goToHomePage(null, null, null, i);
                }
            }
        }
    }

}
