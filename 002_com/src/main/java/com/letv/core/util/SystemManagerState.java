/*
 * Declares static cache fields with no methods: three strings, three Booleans and three Integers,
 * all starting as null, and two empty string-to-string HashMaps, plus a logger. The boxed types
 * allow null as a starting value, which primitives could not hold.
 */
package com.letv.core.util;

import com.letv.core.log.Logger2;

import java.util.HashMap;
import java.util.Map;

public final class SystemManagerState {

    private static final Logger2 logger = new Logger2("LetvManagerUtil");
    private static String cachedText = null;
    private static String cachedLabel = null;
    private static String cachedCode = null;
    private static Boolean flagOne = null;
    private static Boolean flagTwo = null;
    private static Boolean flagThree = null;
    private static Integer countOne = null;
    private static Integer countTwo = null;
    private static Integer countThree = null;
    private static Map<String, String> mapOne = new HashMap<String, String>();
    private static Map<String, String> mapTwo = new HashMap<String, String>();
    

}
