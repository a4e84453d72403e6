/*
 * Holds one jump instruction, made of a type, a value string and an Extension of launch settings,
 * and turns it into an IntentExtras map on demand. Callers set the fields, then call parseExtras
 * before getExtras. With a non-null extend and isParse equal to 1, value is parsed as JSON into
 * the extras. Otherwise, or if extras is still null afterwards, the raw value is stored as the
 * jump entry. The model from extend is then copied in. Extension adds parse flag, model, source
 * package, data type and resource to IntentParams and derives the jump type from the package
 * names.
 */
package com.letv.search.core.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.log.Logger2;
import com.letv.core.util.StringUtils2;

import java.io.Serializable;

/**
 * <b>功能：</b>跳转意图信息 <br/>
 * <p/>
 * 示例： "jump":{ 	"type":3, 		"value":"{"key1":"value1","key2":{"key2_1","value2_1"},"key3":["key3_1","key3_2"]}" 		"extend":{ "storePackageName":"",</br> "appPackageName":"",</br> "launchMode":2,</br> "className":"",</br> "packageName":"",</br> "action":"",</br> "model":1, "appName":"",</br> "isParse":1,</br> "resource":"",</br> "minVersionCode":1,</br> "videoName":""},</br> "fromPackageName":""</br>}
 * </p>
 */
public class JumpBean implements Serializable {

    /**
     * Only this isParse value turns on JSON parsing of value; any other number, including the
     * default 0, keeps value as a raw jump string.
     */
    private static final int            ISPARSE           = 1;

    private static final long           serialVersionUID  = 1L;
    private boolean                     hasInvokedParseExtras = false;

    /** 类型 */
    private int                         type;
    /** 跳转信息 */
    private String                      value;
    /** 扩展TAG */
    private Extension                extend;
    /** 参数对象 */
    private IntentExtras                extras;

    /**
     * 交换应用包名与市场包名
     */
    private void exchangePackageName(Extension extBean) {
        // Swaps through a temporary: appPackageName "a" with storePackageName "b" becomes "b" and
        // "a".
        String tempPackageName = extBean.getAppPackageName();
        extBean.setAppPackageName(extBean.getStorePackageName());
        extBean.setStorePackageName(tempPackageName);
    }

    public Extension getExtend() {
        return extend;
    }

    /**
     * 参数对象,返回之前必须调用parseExtras
     */
    public IntentExtras getExtras() {
        return extras;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void parseExtras() {
        // Set before the null check, so it is true even when nothing was parsed.
        hasInvokedParseExtras = true;
        // Without extend there is no isParse or model to read, so extras stays as it was, possibly
        // null or whatever setExtras stored.
        if (extend == null) {
            return;
        }
        // 1.当isParse为1时，从value中把JSON字符串转换为参数对象
        if ((value != null) && (extend.getIsParse() == ISPARSE)) {
            try {
                // The TypeReference gives fastjson IntentExtras as the target type; a parse that
                // throws is printed and swallowed, leaving extras unchanged.
                extras = JSON.parseObject(value, new TypeReference<IntentExtras>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 2.未能得到参数对象时，直接把value作为跳转参数
        if (extras == null) {
            extras = new IntentExtras();
            extras.setJump(value);
        }
        // Runs on every path past the null check and replaces any model key that came from the
        // parsed JSON; getModel is 0 when never set.
        extras.setModel(extend.getModel());

    }

    public void setExtend(Extension extend) {
        this.extend = extend;
    }

    public void setExtras(IntentExtras extras) {
        this.extras = extras;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public static class Extension extends IntentParams implements Serializable {
        private static final long serialVersionUID = 1L;

        private int               isParse;
        private int               model;
        private String            fromPackageName;
        private int               dataType;
        private Serializable      resource;

        public int getDataType() {
            return dataType;
        }

        public int getIsParse() {
            return isParse;
        }

        /**
         * 获取跳转类型<br/>
         * jumpType: 2表示跨应用 ，1表示应用内 fromPackage包名 添加该字段是为了区分应用内跳转还是跨应用跳转
         */
        public int getJumpType() {
        	// Logs both package names each time the jump type is read.
        	Logger2.info("Burrow", "fromPackageName:"+fromPackageName+",AppPackageName:"+getAppPackageName());
            // fromPackageName "x" with appPackageName "x" gives 1; "x" with "y", or an empty
            // fromPackageName, gives 2.
            if (!StringUtils2.isEmpty(fromPackageName) && fromPackageName.equals(getAppPackageName())) {
                return 1;
            }
            return 2;
        }

        /**
         * 获取跳转模式..
         */
        public int getModel() {
            return model;
        }

        public Serializable getResource() {
            return resource;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public void setFromPackageName(String fromPackageName) {
            this.fromPackageName = fromPackageName;
        }

        public void setIsParse(int isParse) {
            this.isParse = isParse;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public void setResource(Serializable resource) {
            this.resource = resource;
        }

    }
}
