/*
 * Static helpers for the player. They keep one process-wide play URL, pull out the text after
 * "url=", build KB/S or MB/S speed strings, shorten titles, and turn buffer values into
 * percentages. The public static fields are plain mutable values that any code can read or write
 * without locking, so the last write wins.
 */
package com.letv.tv.player.core.util;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlayUtils {

    private static final String TAG = "...";
    //设置是否有网
    public static boolean isconnectnet = true;
    private static String playUrl = null;

    /**
     * Both formats take the tag first and then the number, with no space between them.
     */
    public static final String KBTAGDOWNLOAD = "%s%s KB/S";
    public static final String MBTAGDOWNLOAD = "%s%s MB/S";
    /**
     * 电视通道,跟在界面info后面 0 代表电视通道（LPLAYER）；1代表乐视通道。（ALETVPLAYER）
     */
    public static final String PLAYER_OR_LETV = "playerOrLetvFlag";

    /**
     * 当前开机到播放视频显示的时间点
     */
    public static long timetest = 0;
    /**
     * 提示无网络的toast显示次数
     */
    public static int nettoastcount = 0;

    public static String getPlayUrl() {
        return playUrl;
    }

    /**
     * Overwrites the single shared URL; getPlayUrl returns null until this is first called.
     */
    public static void setPlayUrl(String url) {
        PlayUtils.playUrl = url;
    }

    public static String getPlayUrlForBase64(String param) {
        String url = "";
        // 获取字符串中的正则表达式（url）
        String regex = "url=.*$";
        // 编译正则表达式
        Matcher matcher = Pattern.compile(regex).matcher(param);
        if (matcher.find()) {
            url = matcher.group(0);
        } else {
            url = null;
        }
        if (url != null) {
            url = url.replace("url=", "");
        }
        return url;
    }

    /**
     * 播放缓冲速度
     *
     * @param tag  区分KB,MB的key
     * @param size 下载速度
     * @return
     */
    public static String getCurrentDownload(String tag, int size) {
        String downRatestr = null;
        // Only sizes above 1024 switch to MB, so 1024 prints as "1024 KB/S". Exact multiples print
        // whole: 2048 gives "2". Other sizes are rounded half up to two places, so 1536 gives
        // "1.5". If the float text ends in "0", as 1025 gives "1.0", the whole part "1" is printed
        // instead.
        if (size > 1024) {
            if (size % 1024 == 0) {
                downRatestr = String.format(MBTAGDOWNLOAD, tag, String.valueOf(size / 1024));
            } else {
                float f = Float.parseFloat(String.valueOf(size)) / 1024;
                BigDecimal bigDecimal = new BigDecimal(f);
                bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                String sizestring = String.valueOf(bigDecimal.floatValue());
                if (sizestring.endsWith("0")) {
                    downRatestr = String.format(MBTAGDOWNLOAD, tag, String.valueOf(bigDecimal.intValue()));
                } else {
                    downRatestr = String.format(MBTAGDOWNLOAD, tag, String.valueOf(sizestring));
                }
            }
        } else {
            downRatestr = String.format(KBTAGDOWNLOAD, tag, String.valueOf(size));
        }
        return downRatestr;
    }


    /**
     * 处理影片名称的结尾（若是大于15个字的话，只取前15个字，其余用...代替）
     *
     * @param name
     * @return
     */
    public static String handlerStr(String name, int isLoading) {
        // A null or empty name becomes "". A name over 15 chars keeps its first 15 plus "...", so
        // a 20-char title comes back as 18 chars.
        final int slen = 15;

        if (name != null && !"".equals(name)) {
            int len = name.length();
            if (len > slen) {
                name = name.substring(0, slen) + "...";
            }
        } else {
            name = "";
        }

        return name;
    }

    /**
     * 把 MPMediaPlayer onBufferingProgessChangeEvent 杂乱的数值转换为百分数。
     *
     * @param bufferPunch
     * @return
     */
    public static int getBufferProgress(float bufferPunch) {
        // The fraction is dropped first and then 5 maps to 100: 2.7 becomes 2, then 40. Negative
        // input is held at 0, and anything from 5 up is held at 99.
        int bufferProgess = (int) bufferPunch;
        int slen = 5;
        int progress = bufferProgess * 100 / slen;
        if (progress < 0)
            progress = 0;
        else if (progress > 99)
            progress = 99;
        return progress;
    }

    /**
     * Reaching or passing total returns 100. Below it the percentage is truncated, so 30 of 120
     * gives 25.
     */
    public static int getBufferProgress(float bufferPunch, int total) {
        if (bufferPunch >= total)
            return 100;

        int progress = (int) (bufferPunch / total * 100);
        return progress;
    }
}
