/*
 * Holds the generic type Map<String, Object> so fastjson can parse JSON into it.
 */
package com.letv.core.util;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

final class MapTypeReference extends TypeReference<Map<String, Object>> {

}
