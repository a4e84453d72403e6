/*
 * Turns a JSON jump description into an Android launch. The constructor parses the JSON into a
 * JumpBean, and jump() builds an Intent from it through IntentWrapper.buildIntent. The bean's type
 * then picks the target: the search page, the detail page, the star page, or an outside app
 * reached by action with an install check. The setters feed jump() and have to be called before
 * it. The two error messages are static and are loaded once by the first constructor.
 */
package com.letv.search.core.jump.recode;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.R;
import com.letv.search.core.bean.JumpBean.Extension;
import com.letv.search.core.jump.BurrowHandler;
import com.letv.search.core.jump.JumpRecordUtils;
import com.letv.search.core.jump.recode.model.JumpBean;
import com.letv.search.core.jump.recode.model.JumpBean.ExtendBean;
import com.letv.search.core.tools.AppUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicJumpBuilder extends BaseBuilder {
    private static final String NAME_DETAIL_JUMP = "com.letv.search.plugin.detail.leanback.activity.LeanBackDetailActivity";
    private static final String NAME_SEARCH_PAGE_JUMP = "SearchBoardActivity";
    private static final String NAME_STAR_JUMP = "com.letv.search.plugin.detail.activity.StarDetailActivity";
    private static final String TAG = "DynamicJumpBuilder";
    private static final int TYPE_DETAIL_JUMP = 2;
    private static final int TYPE_EXTERNAL_JUMP = 41;
    private static final int TYPE_MODEL_JUMP = 141;
    private static final int TYPE_SEARCH_PAGE_JUMP = 1;
    private static final int TYPE_STAR_JUMP = 4;
    /**
     * Package-visible so that IntentWrapper can show the same toast when it fails to parse the
     * value JSON.
     */
    static String mParseJumpError = null;
    private static String mInjectDataError = null;
    private String jumpRegular;
    private Bundle mExtras;
    private String mFromPackageName;
    private JumpBean mDynamicJumpBean;
    /**
     * Sent as the "resource" extra; it stays 14 unless setResource is called.
     */
    private int mResource = 14;
    private String mVideoName;

    /**
     * The constructor reads resources from the context right away, so the context must not be null
     * here, even though jump() can fall back to another context.
     */
    public DynamicJumpBuilder(Context context, String jumpRegular) {
        super(context);
        if (mParseJumpError == null) {
            mParseJumpError = this.mContext.getResources().getString(R.string.parse_jump_error);
        }
        if (mInjectDataError == null) {
            mInjectDataError = this.mContext.getResources().getString(R.string.inject_data_error);
        }
        try {
            // jumpRegular is stored before parsing, so the raw string is kept even if parsing
            // fails. In that case the bean stays null and jump() returns false.
            this.jumpRegular = jumpRegular;
            // The anonymous TypeReference subclass tells fastjson which type to build.
            this.mDynamicJumpBean = JSON.parseObject(jumpRegular, new TypeReference<JumpBean>() {
            });
        } catch (Exception e) {
            Toast.makeText(this.mContext, mParseJumpError, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public boolean jump() {
        if (checkContextNul()) {
            // With no context stored, the app-wide context from ContextHolder is used.
            this.mContext = ContextHolder.getContext();
        }
        if (this.mDynamicJumpBean == null) {
            Logger2.info(TAG, "jump bean is empty or error");
            Toast.makeText(this.mContext, mParseJumpError, Toast.LENGTH_SHORT).show();
            return false;
        }
        Logger2.info(TAG, "mDynamicJumpBean = " + this.mDynamicJumpBean);
        boolean result = false;
        int jumpType = this.mDynamicJumpBean.getType();
        Intent intent = new Intent();
        // buildIntent runs first, so extras added later win on the same key. For example, if the
        // jump value has "resource" and mExtras has "resource", the bundle's value replaces it,
        // and the putExtra below replaces both.
        IntentWrapper.buildIntent(intent, this.mContext, this.mDynamicJumpBean, this.mFromPackageName);
        if (this.mExtras != null) {
            intent.putExtras(this.mExtras);
        }
        intent.putExtra(IntentWrapper.RESOURCE, this.mResource);
        // 1 opens the search page, 2 the detail page, 4 the star page, and 41 or 141 an outside
        // target. Any other type matches no case, starts nothing, shows no toast and returns
        // false.
        switch (jumpType) {
            case TYPE_SEARCH_PAGE_JUMP:
                intent.setClassName(this.mContext, NAME_SEARCH_PAGE_JUMP);
                this.mContext.startActivity(intent);
                result = true;
                break;
            case TYPE_DETAIL_JUMP:
                // Detail and star jumps save the raw jump string and video name with
                // JumpRecordUtils before starting.
                JumpRecordUtils.addOne(this.jumpRegular, this.mVideoName);
                intent.setClassName(this.mContext, NAME_DETAIL_JUMP);
                // NEW_TASK is already added in buildIntent; setFlags here replaces every flag,
                // dropping FLAG_ACTIVITY_CLEAR_TOP from buildIntent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.mContext.startActivity(intent);
                result = true;
                break;
            case TYPE_STAR_JUMP:
                JumpRecordUtils.addOne(this.jumpRegular, this.mVideoName);
                intent.setClassName(this.mContext.getPackageName(), NAME_STAR_JUMP);
                this.mContext.startActivity(intent);
                result = true;
                break;
            case TYPE_EXTERNAL_JUMP:
            case TYPE_MODEL_JUMP:
                // Outside jumps need the extend block for the action and the install check.
                // Without it a toast is shown and false is returned.
                JumpBean.ExtendBean mJumpExtendBean = this.mDynamicJumpBean.getExtend();
                if (mJumpExtendBean != null) {
                    intent.setAction(mJumpExtendBean.getAction());
                    IntentWrapper.jumpWithUpdateCheck(this.mContext, intent, mJumpExtendBean, this.mVideoName);
                    // Returns true once the intent is handed over, even if jumpWithUpdateCheck
                    // passes it to BurrowHandler or the start throws.
                    result = true;
                    break;
                }
                Logger2.info(TAG, "extend is null");
                Toast.makeText(this.mContext, mParseJumpError, Toast.LENGTH_SHORT).show();
                break;
        }
        return result;
    }

    /**
     * Optional: a null bundle is skipped in jump().
     */
    public void setExtraBundle(Bundle extras) {
        this.mExtras = extras;
    }

    public void setFromPackageName(String pkgName) {
        this.mFromPackageName = pkgName;
    }

    public void setResource(int source) {
        this.mResource = source;
    }

    public void setVideoName(String videoName) {
        this.mVideoName = videoName;
    }

    /**
     * Static helpers that fill an Intent from a JumpBean and start it.
     */
    static class IntentWrapper {
        public static final String FROM = "from";
        private static final int ISPARSE = 1;
        private static final String JUMP = "jump";
        private static final String JUMP_TYPE = "jumpType";
        private static final String MODEL = "model";
        public static final String RESOURCE = "resource";
        private static final String VALUE = "value";

        private IntentWrapper() {
        }

        public static boolean buildIntent(Intent intent, Context context, JumpBean jumpBean, String fromPackageName) {
            // NEW_TASK is needed when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // These flags and the "from" and "jumpType" extras are set before the null checks, so
            // they are present even when the bean has no value.
            intent.putExtra(FROM, context.getPackageName());
            intent.putExtra(JUMP_TYPE, getJumpType(context, fromPackageName));
            if (jumpBean == null || jumpBean.getValue() == null) {
                return false;
            }
            try {
                // The value must be JSON object text. Bad text goes to the catch below, which
                // shows a toast and leaves the intent only partly filled.
                JSONObject value = new JSONObject(jumpBean.getValue());
                // For types other than 41 and 141, or when extend is missing, every top-level key
                // is copied as a string. For example, {"albumId":123} gives the string extra
                // albumId "123".
                if (jumpBean.getExtend() == null || !(jumpBean.getType() == TYPE_EXTERNAL_JUMP || jumpBean.getType() == TYPE_MODEL_JUMP)) {
                    Iterator<String> it = value.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        injectString(intent, key, value.get(key));
                    }
                } else {
                    if (jumpBean.getExtend().getFromExt() != null) {
                        inject(intent, "fromExt", jumpBean.getExtend().getFromExt());
                    }
                    if (jumpBean.getExtend().getAppPackageName() != null) {
                        intent.setPackage(jumpBean.getExtend().getAppPackageName());
                    }
                    // With transfer type 1, data_value becomes the intent's data URI. getString
                    // throws if the key is missing, which leads to the toast. This branch adds no
                    // model extra.
                    if (jumpBean.getExtend().getTransferType() == ISPARSE) {
                        String url = value.getString("data_value");
                        if (url != null) {
                            intent.setData(Uri.parse(url));
                        }
                    } else {
                        // With isParse 1, each key keeps its JSON type, so {"id":5} gives the int
                        // extra id 5. Otherwise the whole object goes in as one string extra under
                        // "jump".
                        if (jumpBean.getExtend().getIsParse() == ISPARSE) {
                            Iterator<String> it2 = value.keys();
                            while (it2.hasNext()) {
                                String key = it2.next();
                                inject(intent, key, value.get(key));
                            }
                        } else {
                            inject(intent, JUMP, value);
                        }
                        inject(intent, MODEL, jumpBean.getExtend().getModel());
                    }
                }
            } catch (JSONException e) {
                Toast.makeText(context, DynamicJumpBuilder.mParseJumpError, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
            return false;
        }

        // 1 when the request comes from this app's own package, otherwise 2
        private static int getJumpType(Context context, String fromPackageName) {
            // An empty or different fromPackageName counts as a foreign caller.
            Logger2.info("Burrow", "fromPackageName:" + fromPackageName + ",AppPackageName:" + context.getPackageName());
            if (StringUtils2.isEmpty(fromPackageName) || !fromPackageName.equals(context.getPackageName())) {
                return BaseBuilder.INSTALL_STATE_INSTALLED;
            }
            return ISPARSE;
        }

        /**
         * Only Integer, Float, Double and Boolean keep their type. Anything else becomes its
         * toString(). For example, 3000000000 is parsed as a Long and stored as the string
         * "3000000000", and a JSON null becomes "null". An empty key or a null value is logged and
         * skipped.
         */
        private static boolean inject(Intent intent, String key, Object value) {
            if (StringUtils2.isEmpty(key) || value == null) {
                Logger2.info("DynamicJumpBuilder", key + " inject:" + value + " error");
                return false;
            }
            if (value instanceof Integer) {
                intent.putExtra(key, ((Integer) value).intValue());
            } else if (value instanceof Float) {
                intent.putExtra(key, ((Float) value).floatValue());
            } else if (value instanceof Double) {
                intent.putExtra(key, ((Double) value).doubleValue());
            } else if (value instanceof Boolean) {
                intent.putExtra(key, ((Boolean) value).booleanValue());
            } else if (value instanceof String) {
                intent.putExtra(key, value.toString());
            } else if (value instanceof JSONObject) {
                intent.putExtra(key, value.toString());
            } else {
                intent.putExtra(key, value.toString());
            }
            return true;
        }

        /**
         * Like inject, but every value is stored as its toString().
         */
        private static boolean injectString(Intent intent, String key, Object value) {
            if (StringUtils2.isEmpty(key) || value == null) {
                Logger2.info("DynamicJumpBuilder", key + " inject:" + value + " error");
                return false;
            }
            intent.putExtra(key, value.toString());
            return true;
        }

        public static void jumpWithUpdateCheck(Context context, Intent intent, ExtendBean extend, String videoName) {
            // States 0 and 1 both count as not ready: the extend fields are copied into an
            // Extension, and the intent is handed to BurrowHandler.handleNoApp instead of being
            // started.
            int installState = AppUtils.getInstallState(extend.getAppPackageName(), extend.getMinVersionCode());
            if (installState != BaseBuilder.INSTALL_STATE_INSTALLED) {
                Extension extension = new Extension();
                extension.setAction(extend.getAction());
                extension.setAppName(extend.getAppName());
                extension.setAppPackageName(extend.getAppPackageName());
                extension.setLaunchMode(extend.getLaunchMode());
                extension.setIsParse(extend.getIsParse());
                extension.setMinVersionCode(extend.getMinVersionCode());
                extension.setVideoName(videoName);
                BurrowHandler.handleNoApp(extension, installState, intent);
                return;
            }
            try {
                // A failed start is logged and not passed on, so the caller still sees true.
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.info("DynamicJumpBuilder", "\u8df3\u8f6c\u5f02\u5e38\uff1a" + e.toString());
            }
        }
    }
}
