/*
 * A serializable string-keyed map of launch parameters; put stores any fastjson JSONObject as its
 * JSON text, and the three setters write the jump, jumpType and model entries through that same
 * put.
 */
package com.letv.search.core.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 意图对象，用来统一携带参数。</br>
 * 参数皆为序列化(Serializable)类型，不能放一些不可序列化对象，如(UI控件)</br>
 * JSONObject类型的值在存入时会被转换为JSON字符串
 */
public class IntentExtras extends HashMap<String, Serializable> implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final String KEY_JUMP       = "jump";

    private static final String KEY_JUMP_TYPE  = "jumpType";

    private static final String KEY_MODEL      = "model";

    @Override
    public Serializable put(String key, Serializable value) {
        // After put("k", obj) with a JSONObject, get("k") returns a String, not the object.
        if (value instanceof JSONObject) {
            value = JSON.toJSONString(value);
        }
        return super.put(key, value);
    }

    public void setJump(String value) {
        put(KEY_JUMP, value);
    }

    public void setJumpType(int value) {
        put(KEY_JUMP_TYPE, value);
    }

    public void setModel(int value) {
        put(KEY_MODEL, value);
    }

}
