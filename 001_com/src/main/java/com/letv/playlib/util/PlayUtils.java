/*
 * Static helpers for the player: device capability checks, a process-wide current play URL,
 * extraction of the text after "url=" in a URL, and formatting of download rate, titles and
 * buffering percentage. All state is held in static fields, so every caller shares one play URL
 * and the same capability flags. The private constructor prevents instances.
 */
package com.letv.playlib.util;

import com.letv.core.utils.DevicesUtils;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlayUtils
{
    /**
     * Divisor in getBufferProgress(float), so a current value of 5 maps to 100 before the 99 cap
     * applies.
     */
    public static final int BUFFER_MIN_TIME = 5;

    public static final int MIN_RARANDOM_PROGRESS = 4;// 最小随机数;

    /**
     * Upper cap in getBufferProgress(float), so that overload reports at most 99.
     */
    public static final int RANDOM_PROGRESS = 99;// 最大随机数;

    public static final int STREAM_RATE = 585;// 默认码率

    private static final String TAG = "...";

    /**
     * Only a true result is kept; while it is false, each isBufferSelect call queries the device
     * again.
     */
    private static boolean bufferSelect;

    private static boolean newSeekSelect;

    /**
     * Shared by every caller in the process and null until setPlayUrl is called.
     */
    private static String playUrl = null;

    public static final String MBTAGDOWNLOAD = "%s%s MB/S";

    public static final String KBTAGDOWNLOAD = "%s%s KB/S";

    // 联网状态为真
    public static boolean isconnectnet = true;

    public static long timetest = 0;

    // toast的显示次数
    public static int nettoastcount = 0;

    private PlayUtils()
    {
    }

    public static boolean isBufferSelect()
    {
        if (!bufferSelect)
        {
            bufferSelect = DevicesUtils.isUI30orHigher() && DevicesUtils.isSetLevel();
        }
        return bufferSelect;
    }

    /**
     * 测试的是否直接用setlevel 方法获取快进、视频可拖拽区域
     * 
     * @return
     */
    public static boolean isOldBufferSelect()
    {
        return DevicesUtils.isNeedCountBuffer();
    }

    public static boolean isNewSeekSelect()
    {
        if (!newSeekSelect)
        {
            newSeekSelect = DevicesUtils.isSupportFirstSeek();
        }
        return newSeekSelect;
    }

    public static String getPlayUrl()
    {
        return playUrl;
    }

    public static void setPlayUrl(String playUrl)
    {
        PlayUtils.playUrl = playUrl;
    }

    /**
     * 防盗链 播放URL解析
     * 
     * @param playUrl
     * @return
     */
    public static String getPlayUrlForBase64(String playUrl)
    {
        String playUrlTemp = null;
        // The match runs from the first "url=" to the end, and replace then strips every "url="
        // from it, so "a?x=1&url=abc" gives "abc"; with no match the result is null.
        String regex = "url=.*$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(playUrl);
        if (m.find())
        {
            playUrlTemp = m.group(0);
        }
        if (playUrlTemp != null)
        {
            playUrlTemp = playUrlTemp.replace("url=", "");
        }
        return playUrlTemp;
    }

    /**
     * 显示下载速率
     * 
     * @param unit
     *            单位
     * @param rate
     *            下载速率
     * @return
     */
    public static String getCurrentDownload(String unit, int rate)
    {
        String download;
        // Exactly 1024 stays in the KB branch. The unit is prefixed to the number, so 2048 gives
        // the unit followed by "2 MB/S".
        if (rate > 1024)
        {
            if (rate % 1024 == 0)
            {
                download = String.format(MBTAGDOWNLOAD, unit, rate / 1024);
            }
            else
            {
                BigDecimal decimal = new BigDecimal(Float.parseFloat(String.valueOf(rate)) / 1024).setScale(2, BigDecimal.ROUND_HALF_UP);
                // A two-decimal result like 1.00 (from 1025) prints as "1.0", which ends in "0",
                // so it is shown as the integer 1; 1536 gives 1.50, printed as "1.5", and is shown
                // as 1.5.
                if (String.valueOf(decimal.floatValue()).endsWith("0"))
                {
                    download = String.format(MBTAGDOWNLOAD, unit, decimal.intValue());
                }
                else
                {
                    download = String.format(MBTAGDOWNLOAD, unit, decimal.floatValue());
                }
            }
        }
        else
        {
            download = String.format(KBTAGDOWNLOAD, unit, rate);
        }
        return download;
    }

    /**
     * 处理字符
     * 
     * @param s
     * @param max_length
     * @return
     */
    public static String handlerStr(String s, int max_length)
    {
        if (s != null && !"".equals(s))
        {
            // A null or empty input becomes ""; text longer than 15 characters keeps its first 15
            // plus "...".
            if (s.length() > 15)
            {
                s = s.substring(0, 15) + "...";
            }
        }
        else
        {
            s = "";
        }
        return s;
    }

    /**
     * 获取播放缓冲进度百分数
     * 
     * @param current
     * @return
     */
    public static int getBufferProgress(float current)
    {//time 5 / 99
        // The cast binds before the multiply, so 2.7 becomes 2 and 2 * 100 / 5 = 40.
        int progress = (int) current * 100 / BUFFER_MIN_TIME;
        if (progress < 0)
        {
            progress = 0;
        }
        if (progress <= RANDOM_PROGRESS) {
            return progress;
        }
        return RANDOM_PROGRESS;
    }

    /**
     * 获取播放缓冲进度百分数
     * 
     * @param current
     * @param total
     * @return
     */
    public static int getBufferProgress(float current, int total)
    {
        // A current value at or above total gives 100; otherwise the fraction is truncated, e.g. 3
        // of 8 gives 37.
        return (current >= total) ? 100 : ((int)(current / total * 100));
    }
}
