/*
 * Matches tokens in comma- or space-separated flag strings; isMobilePushFlag uses the push codes
 * in LesoConstants to decide whether a flag list names only phone and pad targets.
 */
package com.letv.tv.leso.utils;

import com.letv.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Utils {


    /**
     * 判断字符串目标字符串是否包含在参数中
     * @param targetStr 待查字符串
     * @param list 字符串
     * @return boolean
     */
    public static boolean isContainsItem(String list, String targetStr) {
        boolean isContain = false;
        if (StringUtils.equalsNull(targetStr) || StringUtils.equalsNull(list)) {
            return false;
        }

        String[] items;
        // A single comma switches splitting to commas only, and tokens are not trimmed: in
        // "420003, 420005" the second token is " 420005", which will not equal "420005".
        if (list.contains(",")) {
            items = list.split(",");
        } else {
            items = list.split(" ");
        }
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(targetStr)) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    /**
     * 判断vip_flag中是否包含pc_flag
     */
    public static boolean hasPushFlag(String vipFlag, String pcFlag) {
        // Argument order matters: vipFlag is the list being searched and pcFlag the token sought.
        return isContainsItem(vipFlag, pcFlag);
    }

    /**
     * 只有420003，或者仅有420005，或者仅有这两者，认为是手机或者平板支持的播放资源
     * @param vipFlag 待检查的
     * @return boolean
     */
    public static boolean isMobilePushFlag(String vipFlag) {

        if (StringUtils.equalsNull(vipFlag)) {
            return false;
        }
        String[] array;
        if (vipFlag.contains(",")) {
            array = vipFlag.split(",");
        } else {
            array = vipFlag.split(" ");
        }

        List<String> items = Arrays.asList(array);
        if(items == null || items.size() == 0){
            return false;
        }

        ArrayList<String> items2 = new  ArrayList<String>();

        // Keeps only tokens that StringUtils.equalsNull does not reject, so the size checks below
        // count those alone.
        for(String e:items){
            if(!StringUtils.equalsNull(e)){
                items2.add(e);

            }
        }

        if(items2 == null || items2.size() == 0){
            return false;
        }
        // Duplicates are not merged, so "420003,420003" has two items but no pad code and returns
        // false; a list of three or more items also returns false.
        if(items2.size() == 2){
            //同时包含手机和PAD
            if(items2.contains(LesoConstants.PUSH_FLAG_MOBILE) && items2.contains(LesoConstants.PUSH_FLAG_PAD)){
                return true;
            }
        }else if (items2.size() == 1){
            //只包含手机或者PAD
            if(items2.contains(LesoConstants.PUSH_FLAG_MOBILE) || items2.contains(LesoConstants.PUSH_FLAG_PAD)){
                return true;
            }
        }

        return false;
    }
}
