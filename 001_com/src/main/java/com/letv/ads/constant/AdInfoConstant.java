package com.letv.ads.constant;

/**
 * Shared codes for ad requests, ad zones and tracking. The numbers are sent or compared as they
 * are, so existing values must not be renumbered.
 */
public interface AdInfoConstant {

    //广告相关信息类型标识
    interface AdInfoType {
        /**
         * Each type is its own bit, so several can be combined with OR and tested with AND. For
         * example, BASE_INFO | POLICY_INFO is 0x05. A new type needs the next unused power of two,
         * 0x40.
         */
        int BASE_INFO = 0x01;
        int ADDITION_INFO = 0x02;
        int POLICY_INFO = 0x04;
        int VAST_PATH_INFO = 0x08;
        int ERRORCODE_INFO = 0x10;
        int REQURL_INFO = 0x20;

    }

    //请求类型
    interface AdReqType {
        int PLAY_VOD = 0;      //点播
        int PLAY_LIVE = 1;     //直播
        int PLAY_LOOP = 2;     //轮播
        int PLAY_OFFLINE = 3;  //电视直播或下载
    }

    interface TVBroadCastType {
        /**
         * -1 means no broadcaster is chosen, so the default applies. The value 1 is not used here.
         */
        int DEFAULT = -1;   //默认为国内
        int CNTV = 0;   //中央台
        int CIBN = 2;
        int WASU = 3;   //华数
        int OVERSEA = 4;//境外
    }

    interface DeviceType {
        /**
         * The value 2 is skipped, so device codes are not contiguous.
         */
        int Android_PHONE = 0;   //Android手机
        int Android_PAD = 1;     //Android Pad
        int TV_TV = 3;      	   //TV
        int TV_BOX = 4;         //TV box
    }

    interface ArkEventType {
        int UNDEFINE = -1;
        int IMPRESSION_SENT = 0; //展示数据
        int BOOT_ON = 1;         //开机启动
    }

    interface ArkEventValue {
        int UNDEFINE = -1;
        int START = 0;           //播放启动
    }


    //前贴片、暂停、后贴片、开机 广告特殊控制标识开始位置值
    interface BeginAdPolicy {
        /**
         * These are starting positions, counted from 1, for the special ad rules named in the
         * comment above.
         */
        int TV_SPLASH_SCREEN_PRE_LOAD_AD = 1;   //tv焦点图预加载广告起始位置
        int SPLASH_SCREEN_AD = 2;               //开机画面广告起始位置
        int TV_POLLING_AD = 3;                  //tv焦点图轮询广告起始位置
    }


    //广告位标识
    interface AdZoneType {
        /**
         * Zone ids have gaps: 18, 19, 28, 29 and 33 are not defined. Do not assume ids are
         * contiguous when looping over them. AdZone_UNDEFINE is -1 for an unknown zone.
         */
        int SPLASH_SCREEN = 0;//焦点图广告（央视广告）
        int FOCUS = 1;        //焦点图广告（非央视广告）
        int BANNER = 2;       //banner广告（点播中心）
        int ALERT = 3;        //弹窗广告
        int KEYWORD = 4;      //关键字广告
        int PREROLL = 5;      //贴片广告
        int PAUSE = 6;        //暂停广告
        int OVERLAY = 7;      //覆盖广告
        int FLOATBALL = 8;    //悬停按钮
        int STANDARD = 9;     //视频标清广告
        int TYPETITLE = 10;   //剧情关键字
        int TEXTLINK = 11;    //超链（推荐视频）
        int PLAY_BANNER = 12; //视频banner广告（直播）
        int SPECIALPAGE = 13; //专题（与推广br关联）
        int MIDROLL = 14;    //中插
        int ECOLOGY = 15;     //广告生态
        int SHUTDOWN = 16;    //关机广告图片（乐视电视）
        int SCREENSAVER = 17; //屏保
        int EXITVOD = 20;     //退出视频广告（直播）
        int BUYWATCH = 21;    //边播边卖（导视）
        int OVERLAY_CLOCK = 22;//顶部悬浮通告（导视）
        int EXIT_APP = 23;//退出广告

        int CHANNEL_FEED = 24; //频道tab
        int BOOT = 25; //开机
        int BACKGROUNDWALL = 26; //背景墙
        int SCREENSHOWLOOP = 27; //大屏秀轮播
        int NINE_PATCH = 30;   //九宫格广告
        int VOICE_APPEAR = 31;   //语音出现面板
        int POSTROLL = 32;    //后贴片
        int SEARCH_AD = 34;    //搜索框
        int FEED_FLOW = 35;    //feed流

        int AdZone_UNDEFINE = -1;
    }

    //打点类型
    interface CuePointType {
        /**
         * Numbered apart from AdZoneType, so the same name can have different values. For example,
         * PREROLL is 5 as a zone and 2 as a cue point.
         */
        int PAGE = 0;            //页面访问
        int DRAWCURTAIN = 1;     //开屏
        int PREROLL = 2;         //前置广告
        int STANDARD = 3;        //通用
        int MIDROLL = 4;         //中插广告
        int POSTROLL = 5;        //后贴片
        int PAUSE = 6;           //暂停
        int OVERLAY = 7;         //浮层
        int SCREENSAVER = 8;     //播放过程中屏保
        int BOOT = 9;            //开机
        int SHUTDOWN = 10;       //关机
        int BUYWATCH = 11;       //边看边买
    }

    //附加信息键
    interface AdditionInfoKey {
        String AD_REQUEST_URL = "ad_url";//广告请求URL
    }

    interface AdExposureType {
        String AD_VOTE_BACKGROUND_IMG = "background_img";//背景图
        String AD_VOTE_CART_ICON = "cart_icon";//投票按钮
    }


    interface TimeType {
        int VIDEO_CURRENT_TIME = 1;//视频播放时间
        int USER_WATCH_DURATION = 2;  //用户某组视频的观看时长
        int SYSTEM_TIME = 3;          //系统时间
    }


    interface SlotVersion {
        /**
         * Version strings are compared as text, not as numbers.
         */
        String SLOT_V_ONE = "1";
        String SLOT_V_ONE_DOT_FIVE = "1.5";
        String SLOT_V_TWO = "2";

    }

    interface AdPreviewRequestType {//判断是否是预览请求
        /**
         * Preview flags are the strings "1" and "0", not booleans.
         */
        String TRUE = "1";
        String FALSE = "0";
    }


    //广告策略标识
    interface AdPolicyType {
        int ONLY_AD = 0;            //只请求广告
        int AD_AND_POLICY = 1;      //请求广告和后续策略
        int ONLY_POLICY = 2;        //只请求后续策略
        int DEFAULT_AD_AND_POLICY = 3;    //默认请求广告和后续策略
    }


    interface DataFormat {
        String JSON = "json";
        String XML = "xml";
    }

    //视频清晰度
    interface AdBitRate {
        /**
         * UNKNOWN is -1 and the others rise with quality from 0 to 7. Code that compares these
         * values numerically depends on this order.
         */
        int UNKNOWN = -1;
        int LOW = 0;
        int FLUENT = 1;        //流畅
        int STANDARD = 2;      //标清
        int HIGH = 3;          //高清
        int ULTRA_HIGH = 4;    //超清
        int _1080P = 5;        //1080p
        int _2K = 6;           //2k
        int _4K = 7;           //4k
    }


}
