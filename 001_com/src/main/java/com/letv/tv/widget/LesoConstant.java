/*
 * Shared constants: the default poster size in pixels, stream-resolution codes with their "_db"
 * variants, a term type flag, integer event codes, a package name and lowercase site identifiers.
 */
package com.letv.tv.widget;

/** 
 * @ClassName    LesoConstant 
 * @Description  常量类
 */
public class LesoConstant
{
    /**
     * Declared as float, so using it as an integer needs a cast.
     */
    public static final float IMAGE_WIDTH = 200;  //图片默认宽 px
    public static final float IMAGE_HEIGHT = 266; //图片默认高 px

    //分辨率
    public static final String BIAOQING = "1000";   //标清
    /**
     * These are plain strings, so matching depends on exact spelling and case.
     */
    public static final String CHAOQING = "720p";  //超清
    public static final String GAOQING = "1300";     //高清
    public static final String LIUCHANG = "350";    //流畅
    public static final String P720_3D  = "3d720p";  //3D 720

    //点播库字符串
    public final static String BIAOQING_DB = "800_db";
    /**
     * A "_db" code can't be built by appending to the plain code. GAOQING "1300" pairs with
     * "1300_db", but BIAOQING is "1000" while BIAOQING_DB is "800_db".
     */
    public final static String GAOQING_DB = "1300_db";
    public final static String CHAOQING_DB = "720p_db";

    public static final String P1080P6M = "1080p6m";     //1080p6m
    public static final String P1080P6M_DB = "1080p6m_db";
    public static final String P1080P6M_3D = "3d1080p6m";  //1080p6m 3D

    /**
     * Kept as a String, so compare it with equals.
     */
    public static final String HASPUSHFLAG = "5"; //term type

    //eventbus
    public static final int GETDATASUCCESS = 1;
    /**
     * The event codes 1 to 8 are all distinct; a new code needs an unused value, or receivers
     * could not tell the events apart.
     */
    public static final int GETDATAFAIL = 2;
    public static final int ONSELECTWEB = 3;
    public static final int ONCLICKWEB = 4;
    public static final int REBACKLETV = 5;
    public static final int PULLDATASUCCESS = 6;
    public static final int GRIDVIEWITEMCLICK = 7;
    public static final int GETINTRODUCESUCCESS = 8;
    //包名节点
    public static final String LETV_TV = "com.letv.tv";//乐视

    //网站名
    public static final String WEBNAME = "webname";
    public static final String WEBSITE_QIYI = "qiyi";
    public static final String WEBSITE_SOHU = "sohu";
    public static final String WEBSITE_LETV = "letv";
    public static final String WEBSITE_CNTV = "cntv";
    public static final String WEBSITE_YOUKU = "youku";
    public static final String WEBSITE_TUDOU = "tudou";
    public static final String WEBSITE_WASU = "wasu";
    public static final String WEBSITE_IQIYI = "iqiyi";
    public static final String WEBSITE_56 = "56";
    public static final String WEBSITE_PPTV = "pptv";
    public static final String WEBSITE_KU6 = "ku6";
    public static final String WEBSITE_XUNLEI = "xunlei";
    public static final String WEBSITE_QQ = "qq";
    public static final String WEBSITE_61 = "61";
    public static final String WEBSITE_KUMI = "kumi";
    public static final String WEBSITE_PPS = "pps";
    public static final String WEBSITE_IFENG = "ifeng";
    public static final String WEBSITE_M1905 = "m1905";
    public static final String WEBSITE_FUNSHION = "funshion";
    public static final String WEBSITE_SINA = "sina";
    public static final String WEBSITE_BEVA = "beva";
    public static final String WEBSITE_YINYUETAI = "yinyuetai";

}
