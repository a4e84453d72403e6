/*
 * Builds and launches payment jumps from promotion data and the current login. promotionJump
 * passes a promotion's jump to LeExternalJumpUtils. jumpToLePay sends a logged-out user to login.
 * Otherwise it registers the login with GetUserInfoManager and calls jumpLePayCashier. That method
 * turns the model's jump JSON into a value string carrying the token, open id and result action,
 * and starts an activity with it. reBuildJump separately writes CPS_no and product_key into a jump
 * string by dotted path.
 */
package com.letv.tv.common.stargazer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.le.lepay.unitedsdk.model.TvUserInfo;
import com.le.lepay.unitedsdk.userinfo.GetUserInfoManager;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.LeJsonUtil;
import com.letv.tv.common.jump.JumpLePayParams;
import com.letv.tv.common.jump.LeExternalJumpUtils;
import com.letv.tv.common.jump.LePayJumpModel;
import com.letv.core.stargazer.model.VipPromotionInfo;

public class LePayJumpUtils {

    private static final String TAG = "LePayJumpUtils";

    public static final String LEPAY_PKG_NAME = "com.le.lepay.tv";

    // 具体的跳转action
    public static final String LEPAY_BURROW_ACTION_DEF = "com.lepay.unitedcashierinfo"; // 默认全部支付方式
    public static final String LEPAY_BURROW_ACTION_SINGLE = "com.lepay.singlepaycashierinfo"; // 单一支付，如微信扫码，支付宝

    // 获取支付结果的action，调用前需要收到的回调action
    public static final String ACTION_PAY_RESULT_CALLBACK = "com.letv.tv.pay.callback";

    /**
     * These are dotted paths for LeJsonUtil.set in reBuildJump; PATH_VALUE_VALUE_CPS_NO, for
     * example, is value.value.CPS_no.
     */
    public static final String PATH_VALUE_VALUE = "value.value";
    public static final String PATH_VALUE_VALUE_CPS_NO = PATH_VALUE_VALUE+ ".CPS_no";
    public static final String PATH_VALUE_VALUE_PRODUCT_KEY = PATH_VALUE_VALUE + ".product_key";

    public static final String DETAIL_PLAYER = "9212908925071110";
    public static final String DETAIL_C_PAGE = "4477074063438581";


    /**
     * 观星大字通码跳转,跳转到支付收银台
     *
     * @param fromPage 统计来源
     * @return true: jump success
     */
    public static boolean promotionJump(VipPromotionInfo model, String source, String extraInfo, String fromPage) {
        if (model == null) {
            Logger.print(TAG, "promotionJump  promotion is null");
            return false;
        }

        // The promotion's own jump wins, and the first button's jump is used only when that is
        // empty. A promotion with neither returns false without jumping.
        String jump = null;
        if (!TextUtils.isEmpty(model.getJump())) {
            Logger.print(TAG, "promotionJump  use promotion jump");
            jump = model.getJump();
        } else if (model.getButtons() != null && model.getButtons().size() > 0) {
            Logger.print(TAG, "promotionJump  use first btn jump");
            jump = model.getButtons().get(0).getJump();
        }
        if (TextUtils.isEmpty(jump)) {
            Logger.print(TAG, "promotionJump error  jump is empty");
            return false;
        }

        boolean success;
        // Only a JSONException is turned into false; any other exception reaches the caller.
        try {
            LeExternalJumpUtils.doJumpOtherApp(jump, source, fromPage);
            success = true;

        } catch (JSONException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * backJump becomes the model's jump, which jumpLePayCashier parses as the cashier JSON, so it
     * needs an object at value.value. A logged-out user is only sent to login, and no cashier
     * opens on this call.
     */
    public static void jumpToLePay(String action, String backJump, String receiver, String cpsNo) {
        LePayJumpModel jumpModel = new LePayJumpModel();
        jumpModel.setAction(action);
        jumpModel.setJump(backJump);
        jumpModel.setAlbumId(receiver);
        jumpModel.setSource(cpsNo);

        JumpLePayParams params = new JumpLePayParams();
        params.setJumpModel(jumpModel);
        if (!LeLoginUtils.isLogin()){
            Logger.i(TAG ,"jumpUserLoginPage");
            LeLoginUtils.jumpUserLoginPage();
        } else{
            initUserinfo();
            Logger.i(TAG, " doJumpLePay");
            jumpLePayCashier(jumpModel);
        }
    }

    /**
     * Copies the current login into a TvUserInfo, putting the display name in the mobile field and
     * an empty bean. It then hands the record to GetUserInfoManager with the application context.
     */
    private static void initUserinfo()
    {
        Context ctx = ContextProvider.getApplicationContext();
        TvUserInfo userInfo = new TvUserInfo();
        userInfo.setUid(LeLoginUtils.getUid());
        userInfo.setToken(LeLoginUtils.getToken());
        userInfo.setNick_name(LeLoginUtils.getNickName());
        Logger.i(TAG, "NickName:" + LeLoginUtils.getNickName());
        userInfo.setMobile(LeLoginUtils.getDisplayName());
        userInfo.setLogin_name(LeLoginUtils.getLoginName());
        userInfo.setPicture(LeLoginUtils.getUserPicture());
        userInfo.setBean("");
        GetUserInfoManager.getInstance().initUserInfo(ctx, userInfo);
    }



    /**
     * 跳转统一收银台
     *
     * @return true:jump success
     */
    public static boolean jumpLePayCashier(LePayJumpModel jumpModel) {
        Logger.print(TAG, "jumpLePayCashier  jumpModel :" + jumpModel);
        if (jumpModel == null) {
            Logger.print(TAG, "jumpLePayCashier error  jumpModel is null");
            return false;
        }
        // A null value means the jump was empty, not JSON, or lacked a value.value object, so
        // nothing is launched.
        String value = buildJumpLePayValue(jumpModel);
        if (value == null) {
            Logger.print(TAG, "jumpLePayCashier error  value is null");
            return false;
        }

        return doBurrowJump2LePay(jumpModel.getAction(), value);
    }



    /**
     * Returns only the inner value.value object serialized, not the whole jump. CPS_no and
     * receiver_data are added only when non-empty, while sign, product_key and receiver_action
     * always overwrite existing keys. Example: {"value":{"value":{"price":1}}} yields
     * {"price":1,...} plus those three keys. Any exception, including a missing nested object,
     * gives null.
     */
    private static String buildJumpLePayValue(LePayJumpModel model) {
        String jumpVal = null;
        if (TextUtils.isEmpty(model.getJump())) {
            Logger.print(TAG, "buildJumpLePayValue error : jump is null");

        } else {
            try {
                JSONObject jumpObj = JSON.parseObject(model.getJump());
                JSONObject jumpValueObj = jumpObj.getJSONObject("value");
                JSONObject valueObj = jumpValueObj.getJSONObject("value");
                if (!TextUtils.isEmpty(model.getCPS_no())){
                    valueObj.put("CPS_no", model.getCPS_no());
                }
                if (!TextUtils.isEmpty(model.getBackJump())){
                    valueObj.put("receiver_data", model.getBackJump());
                }
                // 用户token和openId
                valueObj.put("sign", LeLoginUtils.getToken());
                valueObj.put("product_key",LeLoginUtils.getOpenId());
                valueObj.put("receiver_action",ACTION_PAY_RESULT_CALLBACK);
                jumpVal = valueObj.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jumpVal;
    }

    /**
     * 根据抓取的jump，拉起统一支付
     */
    private static boolean doBurrowJump2LePay(String action, String value) {
        // The intent is limited to this app's own package and started from the application
        // context, which is why FLAG_ACTIVITY_NEW_TASK is added.
        Context context = ContextProvider.getApplicationContext();
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("value", value);
        intent.putExtra("from", context.getPackageName());
        Logger.print(TAG, "doBurrowJump2LePay  action :" + action);
        Logger.print(TAG, "doBurrowJump2LePay  value :" + value);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Logger.print(TAG, "doBurrowJump2LePay by sendBroadcast");

        // True is returned once startActivity returns. If no activity matches the action, Android
        // throws ActivityNotFoundException instead.
        context.startActivity(intent);
        return true;
    }


    /**
     * 按PATH_VALUE_VALUE_CPS_NO和PATH_VALUE_VALUE_PRODUCT_KEY写入CPS_no和product_key
     *
     * @param json  待修改的json串
     * @param cpsNo 要写入的CPS_no
     */
    public static String reBuildJump(String json, String cpsNo) {
        // Null or empty input comes back unchanged; a non-JSON string is not caught, so the parse
        // exception reaches the caller.
        if (TextUtils.isEmpty(json)) {
            return json;
        }
        JSONObject obj = JSON.parseObject(json);
        obj = LeJsonUtil.set(obj, LePayJumpUtils.PATH_VALUE_VALUE_CPS_NO, cpsNo);
        json = obj.toJSONString();
        // The result is serialized and parsed again between the two writes, so the product_key
        // write works on a fresh object built from the CPS_no result.
        obj = JSON.parseObject(json);
        obj = LeJsonUtil.set(obj, LePayJumpUtils.PATH_VALUE_VALUE_PRODUCT_KEY, LeLoginUtils.getOpenId());
        json = obj.toJSONString();

        return json;
    }
}
