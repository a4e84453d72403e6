/*
 * Turns a float into display text. Values whose String.valueOf form matches the decimal pattern
 * are reformatted to one decimal place.
 */
package com.letv.pay.model.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数字型字符串相关工具类.
 */
public class NumberUtil {

    /**
     * 说明:展示的数字类型.
     * 传入参数把float转成String 为整型则数字展示不变
     * 为decimal则展示格式为double形式 保留一位小数
     * @param param
     * @return
     */
    public static String getNumberShowStr(float param) {
        // For ordinary floats valueOf always includes a dot, so 3f gives "3.0" and 2.75f gives
        // "2.8". Exponent forms such as "1.0E10" fail the pattern and are returned as-is.
        String showStr = String.valueOf(param);
        //判断是否为浮点型
        if(isStringDecimal(showStr)){
            // String.format uses the default locale, so the decimal separator may be a comma.
            showStr = String.format("%.1f", param);
        }
        return showStr;
    }

    /**
     *说明：判断是否为浮点型
     *@param input
     *@return
     */
    private static boolean isStringDecimal(String input){
        String regex="\\d+\\.\\d+$|-\\d+\\.\\d+$";
        Pattern pattern =Pattern.compile(regex);
        Matcher isNum = pattern.matcher(input);
        if (isNum.matches()) {
            return true;
        } else {
            return false;
        }
    }
}
