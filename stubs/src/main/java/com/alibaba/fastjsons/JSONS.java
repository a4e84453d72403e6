package com.alibaba.fastjsons;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Stand-in for the fastjson copy renamed inside the terminal SDK; hands on to fastjson.
 */
public class JSONS {

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz);
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
