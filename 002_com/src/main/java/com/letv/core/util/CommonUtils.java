/*
 * Static helpers for the app version name, blank and equal string checks, shuffling, URL trimming,
 * substring cutting and a foreground check. Failures are caught inside the helpers and turned into
 * a fallback result: an empty string, the input unchanged, or false.
 */
package com.letv.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.letv.core.log.Logger2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Random;

public final class CommonUtils {

    private final static Logger2 logger = new Logger2("Utils");

    public static String getAppVersionName(Context context) {
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            // The GET_ACTIVITIES flag loads activity data, but only versionName is read. If the
            // package lookup fails, the caller gets "".
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            logger.error("get app version name error! " + e.getMessage());
            e.printStackTrace();
        }
        return versionName;
    }

    public static boolean isEmptyString(String str) {
        // A string of only spaces, such as "   ", counts as empty because of the trim check.
        return str == null || str.length() == 0 || str.trim().length() == 0;
    }

    /**
     * 判断两个字符串是否相同
     *
     * @param string1 需要比较的字符串1
     * @param string2 需要比较的字符串2
     * @return 是否相同
     */
    public static boolean isSameString(String string1, String string2) {
        if (string1 == null && string2 == null) {
            return true;
        } else if (string1 != null && string2 == null) {
            return string1.equals(string2);
        } else if (string2 != null && string1 == null) {
            return string2.equals(string1);
        } else {
            return string1.equals(string2);
        }
    }

    /**
     * 以当前的时间戳为种子，随机打乱一个string数组。
     * 数组的长度一样，当原始数组为空或全部元素为null时，直接返回null。
     *
     * @param strs 需要放置的字符数组
     * @return 放置好之后的数组, Null时表示无意义的字符集
     */
    public static String[] shuffleArray(String[] strs) {
        boolean nullflag = true;
        if (strs != null && strs.length != 0) {
            for (String element : strs) {
                if (element != null) {
                    nullflag = false;
                    break;
                }
            }
        }
        if (nullflag)
            return null;
        // The result has the same length as the input. Null elements are placed too, as long as at
        // least one element is non-null.
        String[] result = new String[strs.length];

        // The marker string flags free slots. A slot still holding it has not been filled yet.
        for (int i = 0; i < strs.length; i++)
            result[i] = "IMPOSSIBLE_STR_STR_IMPOSSIBLE";
        long seed = System.currentTimeMillis();
        // The seed is the current millisecond, so two calls within the same millisecond produce
        // the same order.
        Random random = new Random(seed);

        //随机放置
        for (String str : strs) {
            int rand;
            do {
                // This retries random indexes until it hits a free slot, so each element lands in
                // a distinct slot and the result is a permutation. With three elements, the first
                // lands at once, and the last may need several draws before it finds the one free
                // slot.
                rand = random.nextInt(strs.length);
            } while (!"IMPOSSIBLE_STR_STR_IMPOSSIBLE".equals(result[rand]));
            result[rand] = str;
        }
        return result;
    }

    public static String getDomainUrl(String url) {
        String domainUrl = url;
        try {
            URL urlChange = new URL(url);
            domainUrl = new StringBuffer(urlChange.getProtocol()).append("://").append(urlChange.getHost()).append("/")
                    .toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        logger.info("domainUrl:" + domainUrl);
        return domainUrl;
    }

    /**
     * 获取st2中第一次出现的st1之后的子字符串
     *
     * @param st1 要查找的字符串
     * @param st2 被截取的字符串
     * @return 截取后的字符串，未找到时返回st2
     */
    public static String substringAfter(String st1, String st2) {
        if (StringUtils2.isNullOrEmpty(st2) || StringUtils2.isNullOrEmpty(st1)) {
            return st2;
        }
        int subIndex = st2.indexOf(st1);
        if (subIndex != -1) {
            // Example: st1 "=" and st2 "a=b=c" give "b=c", because the cut is at the first match.
            // If there is no match, st2 is returned as given.
            st2 = st2.substring(subIndex + st1.length());
        }
        return st2;
    }

    /**
     * 检查当前应用是否在前台
     *
     * @param context 上下文
     * @return 是返回true, 否则false
     */
    public static boolean isAppInForeground(Context context) {
        try {
            if (context != null) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Only the top task is read. An empty list, a null service or any other exception
                // ends in the catch block, which returns false.
                List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
                String topPkg = taskInfo.get(0).topActivity.getPackageName();
                return (!TextUtils.isEmpty(topPkg) && topPkg.equals(context.getPackageName()));
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
