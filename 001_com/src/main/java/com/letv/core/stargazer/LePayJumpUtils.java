/*
 * Turns a promotion or cashier jump description, held as a JSON string, into an Android intent
 * that opens the pay flow. promotionJump picks the jump text from a VipPromotionInfo, checks its
 * extend action and inner value, and hands it to jumpToLePay, which sends logged-out users to the
 * login page and otherwise registers the user with the pay SDK before calling jumpLePayCashier.
 * That method enriches the value.value object with sign, product key and callback action, adds a
 * fromExt JSON built from ExternalJumpConfig, and starts an activity for the action inside this
 * app's package. payByCode and reBuildJump are separate entry points for code payment and for
 * stamping CPS_no and product_key into a jump.
 */
package com.letv.core.stargazer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.le.lepay.unitedsdk.model.TvUserInfo;
import com.le.lepay.unitedsdk.userinfo.GetUserInfoManager;
import com.letv.core.burrow.ExternalJumpConfig;
import com.letv.core.burrow.ExternalJumpInfo;
import com.letv.core.burrow.ExternalJumpReportInfo;
import com.letv.core.jump.JumpExtendParams;
import com.letv.core.jump.JumpLePayParams;
import com.letv.core.jump.LePayJumpModel;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.LeJsonUtil;

public class LePayJumpUtils {
    /**
     * Written into every cashier value as receiver_action by buildJumpLePayValue.
     */
    public static final String ACTION_PAY_RESULT_CALLBACK = "com.letv.tv.pay.callback";
    public static final String DETAIL_C_PAGE = "4477074063438581";
    public static final String DETAIL_PLAYER = "9212908925071110";
    /**
     * Dotted paths into the jump JSON; reBuildJump spells the same two leaf paths out as literals.
     */
    public static final String PATH_VALUE_VALUE = "value.value";
    public static final String PATH_VALUE_VALUE_CPS_NO = "value.value.CPS_no";
    public static final String PATH_VALUE_VALUE_PRODUCT_KEY = "value.value.product_key";
    /**
     * Request code passed to startActivityForResult in payByCode, so the calling Activity's
     * onActivityResult sees 10101 for that result.
     */
    public static final int REQUESTCODE_PAY = 10101;
    private static final String TAG = "LePayJumpUtils";

    /**
     * Returns true only when a jump was handed to jumpToLePay, including the case where
     * jumpToLePay then opens the login page instead of paying. A null promotion, no usable jump
     * text, unparsable JSON, or a missing extend action or inner value all give false.
     */
    public static boolean promotionJump(VipPromotionInfo promotion, String albumId, String source) {
        boolean jumped = false;
        if (promotion == null) {
            Logger.print(TAG, "promotionJump  promotion is null");
        } else {
            String jump = null;
            // The promotion's own jump wins; the first button's jump is used only when that is
            // empty and the button list is non-empty.
            if (!TextUtils.isEmpty(promotion.getJump())) {
                Logger.print(TAG, "promotionJump  use promotion jump");
                jump = promotion.getJump();
            } else if (!(promotion.getButtons() == null || promotion.getButtons().size() <= 0)) {
                Logger.print(TAG, "promotionJump  use first btn jump");
                jump = promotion.getButtons().get(0).getJump();
            }
            if (TextUtils.isEmpty(jump)) {
                Logger.print(TAG, "promotionJump error  jump is empty");
            } else {
                try {
                    // A JSONException from this parse is caught at the bottom and leaves jumped
                    // false.
                    JSONObject jsonObject = JSONObject.parseObject(jump);
                    JumpExtendParams jumpExtend = null;
                    String value = null;
                    try {
                        // extend and value are read as strings and parsed separately; any failure
                        // inside this block returns false at once.
                        String jumpObj = jsonObject.getString("extend");
                        if (jumpObj != null) {
                            jumpExtend = JSON.parseObject(jumpObj, JumpExtendParams.class);
                        }
                        jumpObj = jsonObject.getString("value");
                        if (!TextUtils.isEmpty(jumpObj)) {
                            JSONObject json = JSON.parseObject(jumpObj);
                            json.getIntValue("type");
                            value = json.getString("value");
                        }
                    } catch (Exception e) {
                        Logger.print(TAG, "doJumpOtherApp jumpObj parse error :" + e);
                        e.printStackTrace();
                        return false;
                    }
                    if (jumpExtend == null || TextUtils.isEmpty(jumpExtend.getAction()) || TextUtils.isEmpty(value)) {
                        Logger.print(TAG, "extend value or action or package is empty");
                    } else {
                        // Passes the whole outer jump object re-serialized, not just the inner
                        // value; albumId ends up as the model's album id.
                        jumpToLePay(jumpExtend.getAction(), jsonObject.toJSONString(), albumId, source);
                        jumped = true;
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return jumped;
    }

    /**
     * vid is stored with setAlbumId and from with setSource. Logged-in users go straight to the
     * cashier; otherwise only the login page is opened and nothing about this jump is kept here.
     */
    public static void jumpToLePay(String action, String jump, String vid, String from) {
        LePayJumpModel jumpModel = new LePayJumpModel();
        jumpModel.setAction(action);
        jumpModel.setJump(jump);
        jumpModel.setAlbumId(vid);
        jumpModel.setSource(from);
        JumpLePayParams params = new JumpLePayParams();
        params.setJumpModel(jumpModel);
        if (LoginUtils.getInstance().isLogin()) {
            initUserinfo();
            Logger.i(TAG, " doJumpLePay");
            // Runs before jumpLePayCashier, whose fromExt value is read back from
            // ExternalJumpConfig's jump and report info.
            ExternalJumpConfig.buildExternalJumpInfo(new Intent());
            jumpLePayCashier(jumpModel);
            return;
        }
        Logger.i(TAG, "jumpUserLoginPage");
        LoginUtils.getInstance().jumpUserLoginPage();
    }

    /**
     * Copies the current login state into the pay SDK's TvUserInfo; mobile is filled from the
     * display name and bean is always empty.
     */
    private static void initUserinfo() {
        Context context = ContextProvider.getApplication();
        TvUserInfo userInfo = new TvUserInfo();
        userInfo.setUid(LoginUtils.getInstance().getUid());
        userInfo.setToken(LoginUtils.getInstance().getToken());
        userInfo.setNick_name(LoginUtils.getInstance().getNickName());
        Logger.i(TAG, "NickName:" + LoginUtils.getInstance().getNickName());
        userInfo.setMobile(LoginUtils.getInstance().getDisplayName());
        userInfo.setLogin_name(LoginUtils.getInstance().getLoginName());
        userInfo.setPicture(LoginUtils.getInstance().getUserPicture());
        userInfo.setBean("");
        GetUserInfoManager.getInstance().initUserInfo(context, userInfo);
    }

    /**
     * Returns false for a null model or when buildJumpLePayValue yields null; otherwise returns
     * doBurrowJump2LePay's result, which is always true when that method returns.
     */
    public static boolean jumpLePayCashier(LePayJumpModel jumpModel) {
        Logger.print(TAG, "jumpLePayCashier  jumpModel :" + jumpModel);
        if (jumpModel == null) {
            Logger.print(TAG, "jumpLePayCashier error  jumpModel is null");
            return false;
        }
        String value = buildJumpLePayValue(jumpModel);
        if (value == null) {
            Logger.print(TAG, "jumpLePayCashier error  value is null");
            return false;
        }
        return doBurrowJump2LePay(jumpModel.getAction(), value, buildFromExtValue(jumpModel));
    }

    /**
     * Parses jump, descends to value.value, and adds fields to that inner object; a missing level
     * or a parse failure throws inside the try and the method returns null. For example, an inner
     * object holding only a, with empty CPS_no and back jump, comes out holding a, sign,
     * product_key and receiver_action.
     */
    private static String buildJumpLePayValue(LePayJumpModel jumpModel) {
        String valuevalue = null;
        if (TextUtils.isEmpty(jumpModel.getJump())) {
            Logger.print(TAG, "buildJumpLePayValue error : jump is null");
        } else {
            try {
                JSONObject core = JSON.parseObject(jumpModel.getJump()).getJSONObject("value").getJSONObject("value");
                // CPS_no and receiver_data are added only when non-empty, while sign, product_key
                // and receiver_action are always written and replace any values already there.
                if (!TextUtils.isEmpty(jumpModel.getCPS_no())) {
                    core.put("CPS_no", jumpModel.getCPS_no());
                }
                if (!TextUtils.isEmpty(jumpModel.getBackJump())) {
                    core.put("receiver_data", jumpModel.getBackJump());
                }
                core.put("sign", LoginUtils.getInstance().getToken());
                core.put("product_key", LoginUtils.getInstance().getOpenId());
                core.put("receiver_action", ACTION_PAY_RESULT_CALLBACK);
                valuevalue = core.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return valuevalue;
    }

    /**
     * The application context is used, so FLAG_ACTIVITY_NEW_TASK is required for startActivity.
     * setPackage limits resolution to this app's own package; an ActivityNotFoundException is not
     * caught here and reaches the caller.
     */
    private static boolean doBurrowJump2LePay(String action, String value, String fromExt) {
        Context context = ContextProvider.getApplication();
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("value", value);
        intent.putExtra("from", context.getPackageName());
        // fromExt is left out entirely when buildFromExtValue returned null or empty.
        if (!TextUtils.isEmpty(fromExt)) {
            intent.putExtra("fromExt", fromExt);
        }
        Logger.print(TAG, "doBurrowJump2LePay  action :" + action);
        Logger.print(TAG, "doBurrowJump2LePay  value :" + value);
        Logger.print(TAG, "doBurrowJump2LePay  fromExt :" + fromExt);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Logger.print(TAG, "doBurrowJump2LePay by sendBroadcast");
        context.startActivity(intent);
        return true;
    }

    /**
     * Needs an Activity because the result comes back through startActivityForResult. Logged-out
     * users are sent to login and no intent is built.
     */
    public static void payByCode(Activity context) {
        if (!LoginUtils.getInstance().isLogin()) {
            LoginUtils.getInstance().jumpUserLoginPage();
            return;
        }
        try {
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            org.json.JSONObject json = new org.json.JSONObject();
            // A failed put is only printed, and whatever was already added is still sent.
            try {
                json.put("from_vendor", "YOUR_FROM_VENDOR_ID");
                json.put("platform", 2);
                json.put("sign", LoginUtils.getInstance().getToken());
                json.put("product_key", LoginUtils.getInstance().getOpenId());
                json.put("nickname", LoginUtils.getInstance().getDisplayName());
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            intent.putExtra("value", json.toString());
            intent.setAction("com.lepay.unitedcodeinfo");
            intent.putExtra("from", context.getPackageName());
            context.startActivityForResult(intent, REQUESTCODE_PAY);
        } catch (ActivityNotFoundException e1) {
            Logger.print("PaymentUtil", "ActivityNotFoundException");
        }
    }

    /**
     * A null or empty jump is returned unchanged. Otherwise value.value.CPS_no is set to cpsNo,
     * the object is round-tripped through a string, and value.value.product_key is set to the
     * current open id before re-serializing. A jump that is not valid JSON makes the parse throw
     * to the caller.
     */
    public static String reBuildJump(String jump, String cpsNo) {
        if (TextUtils.isEmpty(jump)) {
            return jump;
        }
        JSONObject jumpObj = JSON.parseObject(jump);
        jumpObj = LeJsonUtil.set(jumpObj, "value.value.CPS_no", cpsNo);
        JSONObject jumpObj2 = JSON.parseObject(jumpObj.toJSONString());
        jumpObj2 = LeJsonUtil.set(jumpObj2, "value.value.product_key", LoginUtils.getInstance().getOpenId());
        return jumpObj2.toJSONString();
    }

    /**
     * Returns null when ExternalJumpConfig has no jump info, so no fromExt extra is sent.
     * Otherwise from comes from the jump info unless the report info carries a non-empty app name,
     * and resource is the report resource only when it parses to a non-negative long: "12" gives
     * "12", "-1" gives "".
     */
    private static String buildFromExtValue(LePayJumpModel jumpModel) {
        ExternalJumpInfo info = ExternalJumpConfig.getJumpInfo();
        Logger.i(TAG, "jumpInfo:" + info);
        if (info != null) {
            String from = info.getFrom();
            String resource = "";
            ExternalJumpReportInfo reportInfo = ExternalJumpConfig.getReportInfo();
            if (reportInfo != null) {
                if (!TextUtils.isEmpty(reportInfo.getReport_app_name())) {
                    from = reportInfo.getReport_app_name();
                }
                // Long.parseLong throws NumberFormatException on a null or non-numeric resource;
                // nothing here catches it, so it propagates out through jumpLePayCashier.
                long resourceL = Long.parseLong(reportInfo.getReport_resource());
                if (resourceL >= 0) {
                    resource = String.valueOf(resourceL);
                }
            }
            JSONObject jB = new JSONObject();
            jB.put("from", from);
            jB.put("resource", resource);
            // movieId prefers the video id, then the album id, then value.value.vpids from the
            // jump; if none is found the key is omitted. jumpToLePay sets only the album id, so on
            // that path the album id is used when non-empty.
            if (!TextUtils.isEmpty(jumpModel.getVideoId())) {
                jB.put("movieId", jumpModel.getVideoId());
            } else if (!TextUtils.isEmpty(jumpModel.getAlbumId())) {
                jB.put("movieId", jumpModel.getAlbumId());
            } else {
                try {
                    String value = JSON.parseObject(jumpModel.getJump()).getJSONObject("value").getJSONObject("value").getString("vpids");
                    if (!TextUtils.isEmpty(value)) {
                        jB.put("movieId", value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return jB.toString();
        }
        return null;
    }
}
