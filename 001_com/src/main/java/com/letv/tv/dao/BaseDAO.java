/*
 * Builds request URLs for a remote video-service API and turns their JSON replies into checked
 * results, for subclasses to call. Endpoint paths are kept as format templates, and many of them
 * append the shared query suffixes vvParams or vvUserParams. Those two static strings are filled
 * once from device and app details when the first instance is built with the network up.
 * getNewerData and getVerifiedData fetch through HttpFetcher and pass the text to commonProcess.
 * commonProcess parses it with a fastjson TypeReference, runs verifyResponse, and stores the bean
 * in a DataCache entry keyed by a path string. verifyResponse turns server error codes into
 * specific exceptions, and login or kick-out errors are rethrown past every cache fallback.
 */
package com.letv.tv.dao;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.cache.DataCache;
import com.letv.core.exception.DataException;
import com.letv.core.exception.KickedOutException;
import com.letv.core.exception.NoDataException;
import com.letv.core.exception.NoNetworkException;
import com.letv.core.exception.NotLoginException;
import com.letv.core.exception.ResponseTypeException;
import com.letv.core.exception.ServerException;
import com.letv.core.exception.VideoPayException;
import com.letv.core.http.HttpFetcher;
import com.letv.core.log.Logger;
import com.letv.core.util.TerminalUtils;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.core.utils.MD5Util;
import com.letv.core.utils.StringUtils;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.model.PageCommonResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 网络请求基本类，所有关于网络请求处理的基础<br>
 */
public class BaseDAO {
    /** 错误日志. */
    protected Logger logger = new Logger(this.getClass().getSimpleName());

    /** The Constant STATUS_ERROR. */
    protected static final int STATUS_ERROR = 0;

    /** The Constant STATUS_NORMAL. */
    protected static final int STATUS_NORMAL = 1;

    /** Unlogged error code. */
    protected static final String USER_NOT_LOGIN_CODE = "0001";

    /** Kicked out error code. */
    protected static final String USER_KICKEDOUT_CODE = "0004";

    /** View information not purchased error code. */
    protected static final String VIDEO_NOT_PAY_CODE = "1103";

    /** View information expired error code. */
    protected static final String VIDEO_EXPIRED_CODE = "1104";

    /** View information without packate error code. */
    protected static final String VIDEO_NOT_PURCHASE_PACKAGE_CODE = "1105";

    /** View information package expired error code. */
    protected static final String VIDEO_PACKAGE_EXPIRED_CODE = "1106";

    /** View information or package does not exist. */
    protected static final String VIDEO_OR_PACKAGE_NOT_PACKAGE_CODE = "1107";

    /** User message pay error code. */
    protected static final String USER_MESSAGE_PAY_ERROR_CODE = "1336";

    /** 2code failed to get the order. */
    protected static final String GET_2CODE_PAY_ERROR_CODE = "1332";

    /** The Constant NO_COPYRIGHT_CODE. */
    protected static final String NO_COPYRIGHT_CODE = "0003";

    /** The LETV API DOMAIN＿STATIC. */
    private final String LETV_API_DOMAIN_STATIC = "static.mediaportal.example";

    /** The Constant LETV_API_DOMAIN. */
    public static final String LETV_API_DOMAIN = "http://api.mediaportal.example/iptv/api";

    /** The LETV API DOMAIN over https, for requests carrying credentials. */
    private static final String LETV_API_DOMAIN_HTTPS = "https://api.mediaportal.example/iptv/api";

    /** The LETV API DOMAIN＿PLAY. */
    private final String LETV_API_DOMAIN＿PLAY = "http://127.0.0.1:6990";

    /** 公共请求参数 **/
    protected static String vvParams = "&terminalBrand=%s&terminalSeries=%s&broadcastId=%s&bsChannel=%s&appCode=%d&appId=%s&client=android";
    /**
     * Same suffix as vvParams with terminalUuid placed fourth; its seven placeholders are filled
     * by setParams in exactly this order, so adding or moving a placeholder here also means
     * changing the argument list there.
     */
    protected static String vvUserParams = "&terminalBrand=%s&terminalSeries=%s&broadcastId=%s&terminalUuid=%s&bsChannel=%s&appCode=%d&appId=%s&client=android";

    /*******************************************
     * Main Related
     ****************************************/
    /** Menu Content */
    protected final String MAIN_MENU_CONTENT = LETV_API_DOMAIN + "/v2/menu/getMenu.json?vnum=%s&fid=%s";

    /** 获取标签列表 */
    @Deprecated
    protected final String MAIN_GET_TAG_LIST = LETV_API_DOMAIN + "/v2/tag/getTagList.json?menuId=%s" + vvParams;

    /** 获取节目 */
    protected final String MAIN_GET_TAGANDALBUM_LIST = "http://" + LETV_API_DOMAIN_STATIC
            + "/api/channel/%s.json?page=%d&pageSize=%d";

    /** 猜你喜欢 */
    protected final String MAIN_YOU_MAYLIKE = LETV_API_DOMAIN + "/v2/recommend/getUserLikeAlbums.json?userId=%s&lc=%s&pageSize=%d&cid=%s&area=%s";

    /** 首页栏目推荐 */
    protected final String MAIN_GET_RECOMMEND_BY_POS = LETV_API_DOMAIN + "/v2/recommend/getRecommendByPos.json?pos=%s&size=%s";

    /** 获取启动广告图片 */
    protected final String MAIN_GET_ADVERTISE = LETV_API_DOMAIN + "/v2/startup/advertise/pic.json?";

    /**
     * Album detail looked up by iptvAlbumId; the four placeholders are plain %s, so callers may
     * pass numbers or strings in the order iptvAlbumId, channelCode, realChannelCode,
     * userSettingStream.
     */
    protected final String ALBUM_DETAIL = LETV_API_DOMAIN +
            "/v2/album/getAlbumDetail.json?iptvAlbumId=%s&channelCode=%s&realChannelCode=%s&userSettingStream=%s";

    /**
     * Same endpoint as ALBUM_DETAIL, but the album is identified by vrsAlbumId instead of
     * iptvAlbumId.
     */
    protected final String ALBUM_DETAIL2 = LETV_API_DOMAIN +
            "/v2/album/getAlbumDetail.json?vrsAlbumId=%s&channelCode=%s&realChannelCode=%s&userSettingStream=%s";

    /**
     * Website album detail taking an aid and a type value, under the search path rather than the
     * album path.
     */
    protected final String ALBUM_JUMP_DETAIL = LETV_API_DOMAIN + "/v2/search/webSiteAlbumDetail.json?aid=%s&type=%s";

    /** 根据aid获取iptv专辑id */
    protected final String VRSTOIPTV = LETV_API_DOMAIN + "/v2/album/getItvAlbumIdByAid.json?aid=%s";

    /**
     * Paged album series by iptvAlbumId; page and pageSize are %s here, so they accept any type,
     * unlike the %d templates that need integers.
     */
    protected final String ALBUM_SERIES = LETV_API_DOMAIN + "/v2/album/getAlbumSeries.json?iptvAlbumId=%s&page=%s&pageSize=%s&vtype=%s";
    /** 获取猜你喜欢 */
    protected final String RECOMMEND_ALBUM_INFOS = LETV_API_DOMAIN + "/v2/recommend/getUserLikeAlbums.json?userId=%s&lc=%s&pageSize=%d&cid=-1&area=rec_0003";
    /** 获取猜你喜欢剧集 */
    protected final String RECOMMEND_ALBUM_SERIES = LETV_API_DOMAIN + "/v2/album/getAlbumSeriesForRChannel.json?iptvAlbumId=%s";
    /** 猜你喜欢反馈 */
    protected final String FEEDBACK_ALBUM_INFOS = LETV_API_DOMAIN + "/v2/recommend/feedBack.json?userId=%s&lc=%s&pageSize=%d&cid=-1&area=rec_0003&vrsVideoInfoId=%s&playtime=%d&totaltime=%d&feedback=%d";
    /** 获取单个栏目剧集 */
    protected final String MENU_ALBUM_SERIES = LETV_API_DOMAIN + "/v2/video/getSportVideoRelated.json?page=%d&pageSize=%d&subCategoryId=%d";

    /**
     * Series request keyed by vrsVideoInfoId, with no vtype parameter, unlike the other
     * getAlbumSeries templates.
     */
    protected final String ALBUM_SERIES_V2 = LETV_API_DOMAIN + "/v2/album/getAlbumSeries.json?vrsVideoInfoId=%s&page=%s&pageSize=%s";

    /** 获取节目系列剧集信息接口(vrsAlbumId) */
    protected final String ALBUM_SERIES_V3 = LETV_API_DOMAIN + "/v2/album/getAlbumSeries.json?vrsAlbumId=%s&page=%s&pageSize=%s&vtype=%s";

    /** 根据来源获取剧集列表 */
    protected final String ALBUM_SERIES_BY_SOURCE = LETV_API_DOMAIN + "/v2/search/series.json?aid=%s&site=%s";

    /** 单集所有来源 地址 (type=episode) */
    protected final String ALBUM_SOURCE = LETV_API_DOMAIN + "/v2/search/website.json?aid=%s&type=%s";

    /** 专题 */
    protected final String SPECIAL_TOPIC = LETV_API_DOMAIN + "/v2/search/getAlbumListBySubjectId.json?subjectId=%s&type=%s";

    /** 获取主片信息 */
    protected final String GET_PLAY_URL = LETV_API_DOMAIN +
            "/v2/video/getPlayUrl.json?vrsVideoInfoId=%s&timestamp=%s&sig=%s&stream=%s&username=%s&loginTime=%s"
            + "&expectDispatcherUrl=%s&expectTS=%s&channelCode=%s&pricePackageType=%s"
            + "&playType=%s&isFromCibn=%s&cntvMac=%s";

    /** 获取猜你喜欢主片信息 */
    protected final String GET_PLAY_RECOMMEND_URL = LETV_API_DOMAIN +
            "/v2/video/getFreePlayUrl.json?vrsVideoInfoId=%s&timestamp=%s&sig=%s&stream=%s"
            + "&username=%s&loginTime=%s&expectDispatcherUrl=%s&expectTS=%s&channelCode=%s&pricePackageType=%s&playType=%s";

    /** 停止播放 */
    protected String STOP_PLAY_URL = LETV_API_DOMAIN＿PLAY + "/play/stop?url=%s";

    /** 获取下载信息 */
    protected final String GET_DOWNLOAD_INFO = LETV_API_DOMAIN +
            "/v2/video/getDownloadInfo.json?vrsVideoInfoId=%s&stream=%s&username=%s&loginTime=%s"
            + "&expectDispatcherUrl=%s&expectTS=%s&channelCode=%s&pricePackageType=%s";

    /** 获取播放码率 */
    protected final String GET_PLAY_STREAM_CODES = LETV_API_DOMAIN + "/v2/video/getStreams.json?vrsVideoInfoId=%s&channelCode=%s";

    /** 获取播放状态 */
    protected String TV_PLAY_STATUS = LETV_API_DOMAIN＿PLAY + "/state/play?url=%s&format=json&taskid=%s";

    /** 检查是否有下载权限 */
    protected final String CHECK_DOWNLOAD = LETV_API_DOMAIN +
            "/v2/video/checkDownload?vrsVideoInfoId=%s&stream=%s&username=%s&loginTime=%s"
            + "&channelCode=%s&pricePackageType=%s";

    /** 手机菜单 */
    protected final String GET_SUB_MENU_BY_CATEGORY_ID = LETV_API_DOMAIN + "/v2/menu/getSubMenuByCategoryId.json?client=%s&vnum=%s&videoInfoId=%s&terminalBrand=%s&terminalSeries=%s";

    /** 直播 IPTV直播频道列表 */
    protected final String LIVE_CHANNEL = LETV_API_DOMAIN + "/v2/live/channel.json?page=%s&pageSize=%s";

    /** IPTV直播频道详情 */
    protected final String LIVE_CHANNEL_INFO = LETV_API_DOMAIN + "/v2/live/getChannelInfo.json?id=%s";

    /** IPTV直播每日节目单 */
    protected final String LIVE_CHANNEL_INFO_DAY = "http://" + LETV_API_DOMAIN_STATIC + "/%s/%s_%s.json?";

    /** IPTV赛事直播 */
    protected final String SPORTS_PROGRAMS = LETV_API_DOMAIN + "/v2/live/sport/list.json?type=%s&size=%s";

    /** IPTV综合直播 */
    protected final String GENERAL_PROGRAMS = LETV_API_DOMAIN + "/v2/live/complex/list.json?size=%s";

    /** IPTV获取聊天室地址 */
    protected final String GET_LIVE_CHATROOM_ADDR = LETV_API_DOMAIN + "/v2/live/chatroom/getLiveChatRoomAddr.json?chatroomId=%s";

    /** IPTV获取播放url地址 */
    protected final String GET_LIVE_URL = LETV_API_DOMAIN + "/v2/program/playinfo.json?programId=%s&fromType=%s";

    /** 频道云 */
    protected final String INDEX_LIVE_LETV_TV = LETV_API_DOMAIN + "/v2/live/getIndexChannelInfo.json?";

    /** 热词 */
    protected final String HOT_KEY_DATA = LETV_API_DOMAIN + "/v2/search/hotKeyAll.json?";

    /** 搜索列表页 */
    protected final String SEARCH_ALBUM_INFO = LETV_API_DOMAIN + "/v2/video/searchAlbums_v2.json?page=%s&pageSize=%s&searchType=%s&searchValue=%s&categoryId=%s";

    /** 搜索结果页 */
    protected final String SEARCH_DATA = LETV_API_DOMAIN + "/v2/search/sresult.json?page=%s&pageSize=%s&keyName=%s&dt=%s&categoryId=%s&subCategoryId=%s";

    /** 搜索推荐 */
    protected final String RECOMMEND_SEARCH_URL = LETV_API_DOMAIN + "/v2/search/searchRecommend.json?page=%s&pageSize=%s&dt=%s&categoryId=%s";

    /** 搜索结果页多类型接口searchTypes */
    protected final String MULTI_SEARCH = LETV_API_DOMAIN + "/v2/search/searchTypes.json?page=%s&pageSize=%s&categoryId=%s&searchContent=%s";

    /** 多类型搜索筛选内容 */
    protected final String GET_MULTI_SEARCH_CONDITION = LETV_API_DOMAIN + "/v2/search/searchType.json?channelcode=%s";

    /** 猜你喜欢 */
    protected final String GET_YOU_MAY_LIKE = LETV_API_DOMAIN + "/v2/album/maybelike.json?iptvAlbumId=%s";

    /**
     * Same maybelike endpoint name but under the category path, keyed by categoryId instead of an
     * album or video id.
     */
    protected final String GET_YOU_MAY_LIKE_BY_CATEGORYID = LETV_API_DOMAIN + "/v2/category/maybelike.json?categoryId=%s";

    /** 猜你喜欢新接口 */
    protected final String GET_YOU_MAY_LIKE2 = LETV_API_DOMAIN + "/v2/album/maybelike.json?vrsVideoInfoId=%s";

    /** 单片猜你喜欢新接口 */
    protected final String GET_YOU_MAY_LIKE_SINGLE_VIDEO = LETV_API_DOMAIN + "/v2/video/maybelike.json?videoInfoId=%s";

    /*******************************************
     * 我的
     ****************************************/
    /** 获取播放记录 */
    protected final String GET_PLAY_RECORD = LETV_API_DOMAIN + "/v2/playlog/list.json?page=%s&pageSize=%s&username=%s&loginTime=%s&intervalTime=%s";

    /** 删除播放记录 */
    protected final String DELETE_PLAY_RECORD = LETV_API_DOMAIN + "/v2/playlog/delete.json?iptvAlbumId=%s&videoInfoId=%s&username=%s&loginTime=%s";

    /** 删除所有播放记录 */
    protected final String DELETE_ALL_PLAY_RECORD = LETV_API_DOMAIN + "/v2/playlog/deleteAllLog.json?username=%s&loginTime=%s";

    /** 更新播放历史 */
    protected final String UPDATE_PLAY_TIME = LETV_API_DOMAIN + "/v2/playlog/updateplaytime.json?iptvAlbumId=%s"
            + "&videoInfoId=%s&seriesNum=%s&stream=%s&playTime=%s&username=%s&loginTime=%s&duration=%s";

    /** 收藏 */
    protected final String ADD_PLAY_COLLECT = LETV_API_DOMAIN + "/v2/playlist/add.json?iptvAlbumId=%s&platform=%s&fromtype=%s&username=%s";

    /** 获取收藏状态 */
    protected final String GET_COLLECT_STATUS = LETV_API_DOMAIN + "/v2/playlist/check.json?iptvAlbumId=%s&username=%s";

    /** 取消收藏 */
    protected final String CANCEL_COLLECT_STATUS = LETV_API_DOMAIN + "/v2/playlist/delete.json?id=%s&username=%s";

    /** 获取收藏列表 */
    protected final String GET_COLLECT_LIST = LETV_API_DOMAIN + "/v2/playlist/list.json?page=%d&pageSize=%d&username=%s";

    /*******************************************
     * 用户
     ****************************************/

    /** 用户登录 */
    protected final String USER_LOGIN = LETV_API_DOMAIN_HTTPS + "/v2/user/login.json?loginName=%s&password=%s&tvId=%s";

    /** 用户登出 */
    protected final String USER_LOGOUT = LETV_API_DOMAIN + "/v2/user/logout.json?username=%s&loginTime=%s";

    /** 密码修改 */
    protected final String USER_CHANGE_PASSWORD = LETV_API_DOMAIN_HTTPS + "/v2/user/updatePassword.json?username=%s&password=%s&oldPassword=%s&loginTime=%s";

    /** 用户注册 */
    protected final String USER_REGISTER = LETV_API_DOMAIN_HTTPS + "/v2/user/register.json?email=%s&mobile=%s&password=%s&nickname=%s&gender=%s";

    /** 判断手机是否存在 */
    protected final String USER_MOBILE_EXISTING = LETV_API_DOMAIN + "/v2/user/isMobileExisting.json?mobile=%s";

    /** 发送短信验证码 */
    protected final String SEND_MOBILE_AUTH_CODE = LETV_API_DOMAIN + "/v2/user/sendMobileAuthCode.json?mobile=%s";

    /** 校验验证码 */
    protected final String CHECK_MOBILE_AUTH_CODE = LETV_API_DOMAIN + "/v2/user/checkMobileAuthCode.json?mobile=%s&code=%s";

    /** 获取用户账户信息 */
    protected final String GET_USER_ACCOUNT_INFO = LETV_API_DOMAIN + "/v2/user/getUserAccountInfo.json?username=%s&loginTime=%s&"
            + "pricePackageType=%s&isFromCibn=%s&cntvMac=%s";

    /** 获取用户信息 */
    protected final String GET_USER_INFO = LETV_API_DOMAIN + "/v2/user/getUserInfo.json?username=%s&loginTime=%s";

    /** 保存用户播放设置 */
    protected final String SAVE_USER_PLAYER_SET = LETV_API_DOMAIN + "/v2/user/saveUserPlayerSet.json?username=%s&loginTime=%s&stream=%s&autoSerialPlay=%s"
            + "&memoryPlay=%s&playDownload=%s&skipIntroTrailer=%s&screenRatio=%s&liveStream=%s";

    /** 获取用户播放设置 */
    protected final String GET_USER_PLAYER_SET = LETV_API_DOMAIN + "/v2/user/getUserPlayerSet.json?username=%s&loginTime=%s";

    /** 获取动态二维码 */
    protected final String CREATE_QRCODE = LETV_API_DOMAIN + "/v2/user/createQRCode.json?";

    /** 获取动态二维码 */
    protected final String CREATE_OTHER_QRCODE = LETV_API_DOMAIN + "/v2/user/createWXCode.json?";

    /** 检查二维码是否被扫描 */
    protected final String CHECK_QRCODE = LETV_API_DOMAIN + "/v2/user/checkQRCode.json?qrCode=%s";

    /** 动态令牌登录 */
    protected final String TOKEN_LOGIN = LETV_API_DOMAIN_HTTPS + "/v2/user/tokenLogin.json?token=%s&username=%s&uid=%s";

    /** 获取会员信息 */
    protected final String GET_VIP_INFO = LETV_API_DOMAIN + "/v2/user/getVipInfo.json?username=%s&loginTime=%s";

    /** 续费提醒获取活动入口 */
    protected final String GET_RENEW_ACTIVITY = LETV_API_DOMAIN + "/v2/user/getLottreyInfo.json?";

    /** 获取抽奖次数 */
    protected final String GET_LOTT_TIMES = LETV_API_DOMAIN + "/v2/user/getLotterTimes.json?username=%s&loginTime=%s";

    /** 抽奖 */
    protected final String GET_LOTT_RESULT = LETV_API_DOMAIN + "/v2/user/getLotterResult.json?username=%s&loginTime=%s";

    /** 发送手机号码 */
    protected final String SEND_LOTT_MESSAGE = LETV_API_DOMAIN + "/v2/user/sendLotterMsg.json?username=%s&loginTime=%s&phoneNumber=%s&prizeId=%s";

    /** 获取中奖名单 */
    protected final String GET_LOTT_LISTS = "http://" + LETV_API_DOMAIN_STATIC + "/api/userlottery.json";

    /*******************************************
     * 消费
     ****************************************/

    /** 获取用户可购买信息 */
    protected final String GET_PRICE_PACKAGE = LETV_API_DOMAIN + "/v2/consume/getPricePackage.json?pricePackageType=%s";

    /** 消费记录 */
    protected final String QUERY_CONSUMPTION_RECORD = LETV_API_DOMAIN + "/v2/consume/queryConsumptionRecord.json?"
            + "username=%s&loginTime=%s&status=%s&day=%s&page=%s&pageSize=%s&terminalType=%s";

    /** 获取订单号 */
    protected final String GET_CONSUMPTION_ORDER_ID = LETV_API_DOMAIN + "/v2/consume/getConsumptionOrderId.json?"
            + "username=%s&loginTime=%s&ptype=%s&pid=%s&amount=%s&productName=%s&mediaType=%s"
            + "&pricePackageType=%s&subend=%s&serialNumber=%s&cntvMac=%s&isFromCibn=%s";

    /** 删除消费记录 */
    protected final String DELE_CONSUME_RECORD = LETV_API_DOMAIN + "/v2/consume/deleConsumeRecord.json?orderId=%s"
            + "&username=%s&loginTime=%s";

    /** 获取支付方式 */
    protected final String GET_PAY_TYPE = LETV_API_DOMAIN + "/v2/consume/getPayType.json?username=%s&loginTime=%s";

    /** 获取网银 cardType:creditCard,debitCard */
    protected final String GET_BANK_INFO = LETV_API_DOMAIN + "/v2/consume/getBankInfo.json?cardType=%s&username=%s&loginTime=%s";

    /**
     * Point-based purchase; the nine placeholders run username, loginTime, amount, productName,
     * orderId, pricePackageType, ptype, pid, mediaType.
     */
    protected final String CONSUME_BY_LETV_POINT = LETV_API_DOMAIN + "/v2/consume/consumeByLetvPoint.json?username=%s&loginTime=%s&amount=%s"
            + "&productName=%s&orderId=%s&pricePackageType=%s&ptype=%s&pid=%s&mediaType=%s";

    /** 二维码消费 */
    protected final String CONSUME_BY_2_CODE = LETV_API_DOMAIN + "/v2/consume/createConsumeQRCode.json?username=%s&loginTime"
            + "=%s&amount=%s&productName=%s&orderId=%s&pricePackageType=%s&ptype=%s&pid=%s";

    /** 获领取活动列表地址 */
    protected final String GET_ACTIVE_LIST = LETV_API_DOMAIN + "/v2/consume/promotions.json?username=%s&loginTime=%s&terminalUnique=%s";

    /** 活动领取地址 */
    protected final String CONSUME_ACTIVE_BY_PHONE = LETV_API_DOMAIN + "/v2/consume/consumePromotionsByPhone.json?"
            + "username=%s&loginTime=%s&terminalUnique=%s&phone=%s&pricePackageType=%d&terminalType=%s";

    /** 获取活动领取状态 */
    protected final String GET_ACTIVE_ORDER_STATUS = LETV_API_DOMAIN + "/v2/consume/getPromotionsStatus.json?"
            + "username=%s&loginTime=%s&orderId=%s&terminalUnique=%s";

    /** 检查活动消费状态 */
    protected final String CHECK_PURCHASE_STATUS = LETV_API_DOMAIN + "/v2/consume/checkConsumeCode.json?"
            + "username=%s&loginTime=%s&orderId=%s";

    /** 手机号码消费 */
    protected final String CONSUME_BY_PHONE = LETV_API_DOMAIN + "/v2/consume/consumeByPhone.json?username=%s&loginTime=%s&amount=%s"
            + "&productName=%s&orderId=%s&pricePackageType=%s&ptype=%s&pid=%s&phone=%s";

    /** 支付宝二维码 */
    protected final String GET_ALIPAY_QRCODE_URL = LETV_API_DOMAIN + "/v2/consume/createAlipayCode.json?username=%s&loginTime"
            + "=%s&amount=%s&productName=%s&orderId=%s&pricePackageType=%s&ptype=%s&pid=%s";

    /** 微信二维码 */
    protected final String CONSUME_BY_2_CODE_WEIXIN = LETV_API_DOMAIN + "/v2/consume/createWXCode.json?username=%s&loginTime"
            + "=%s&amount=%s&productName=%s&orderId=%s&pricePackageType=%s&ptype=%s&pid=%s";

    /** 获取订单号 */
    protected final String GET_CONSUMPTION_ORDER_ID_BY_PAYID = LETV_API_DOMAIN + "/v2/consume/getConsumptionOrderId.json?"
            + "username=%s&loginTime=%s&ptype=%s&pid=%s&amount=%s&productName=%s&mediaType=%s"
            + "&pricePackageType=%s&paymentChannel=%s&subend=%s&serialNumber=%s&cntvMac=%s&isFromCibn=%s";

    /** 获取nba订单号 */
    protected final String GET_NBA_CONSUMPTION_ORDER_ID = LETV_API_DOMAIN + "/v2/user/livePay.json?userName=%s&orderType=%s&subend=%s&number=%s";

    /** 获取nba支付宝二维码 */
    protected final String NBA_PURCHASE_ALIPAY_QRCODE_URL = LETV_API_DOMAIN + "/v2/consume/createAlipayCode.json?username=%s&loginTime"
            + "=%s&amount=%s&productName=%s&orderId=%s&pricePackageType=%s&ptype=%s&pid=%s&productnum="
            + "%s&channelid=%s&productid=0&svip=12&buyType=1";

    /** 获取微信nba二维码 */
    protected final String NBA_PURCHASE_BY_WEIXIN = LETV_API_DOMAIN + "/v2/consume/createWXCode.json?username=%s&loginTime"
            + "=%s&amount=%s&productName=%s&orderId=%s&pricePackageType=%s&ptype=1&pid=%s&productnum="
            + "%s&channelid=%s&productid=0&svip=12&buyType=1";

    /** 拉卡拉支付 */
    protected final String NBA_PURCHASE_BY_LAKALA = LETV_API_DOMAIN + "/v2/user/phonePay.json?payTypeId=0&username=%s&price=%s"
            + "&isLakala=true&productnum=%s&channelid=%s&ext=&productid=0&svip=12&buyType=1&corderid=%s&productname=%s&productdesc=%s";

    /** 号码验证 */
    protected final String CHECK_PHONENUM = LETV_API_DOMAIN + "/v2/user/checkPhone.json?phone=%s";

    /** 电话支付 */
    protected final String PURCHASE_BY_PHONE_OR_LAKALA = LETV_API_DOMAIN + "/v2/user/phonePay.json?payTypeId=%s&username=%s&productid=%s&price=%s&ext=%s&isLakala=%s";

    /** 获取充值历史列表 */
    protected final String QUERY_RECHARGE_HISTORY = LETV_API_DOMAIN + "/v2/recharge/queryRechargeHistory.json?"
            + "username=%s&loginTime=%s&day=%s";

    /** 充值卡充值 */
    protected final String RECHARGE_BY_LETV_CARD = LETV_API_DOMAIN_HTTPS + "/v2/recharge/rechargeByLetvCard.json?"
            + "username=%s&loginTime=%s&cardnum=%s&password=%s";

    /** 卡密充值 */
    protected final String RECHARGE_BY_CARDSECRET = LETV_API_DOMAIN_HTTPS + "/v2/recharge/rechargeByLetvCardPasswd.json?"
            + "username=%s&loginTime=%s&cardSecret=%s";

    /**
     * No placeholders and a trailing "?", so it can be requested as is or have a query string
     * appended.
     */
    protected final String GET_ALL_STREAMS = LETV_API_DOMAIN + "/v2/stream/getAllStream.json?";

    /**
     * Public and static with the full host written out instead of LETV_API_DOMAIN, so it can be
     * used without an instance; it returns XML and takes vrsVideoInfoId and stream.
     */
    public static final String GET_DOWNLOAD_INFO_V2 = "http://api.mediaportal.example/iptv/api/v2/video/getDownloadInfo.xml?url_type=asl&vrsVideoInfoId=%s&stream=%s";

    /**
     * Same as GET_DOWNLOAD_INFO_V2 with an extra fixed video_type parameter ahead of the two
     * placeholders.
     */
    public static final String GET_DOWNLOAD_INFO_V2_HD = "http://api.mediaportal.example/iptv/api/v2/video/getDownloadInfo.xml?video_type=cqsd&url_type=asl&vrsVideoInfoId=%s&stream=%s";

    /**
     * Message list paged by vnum, page and pageSize, all as %s.
     */
    protected final String GET_ALL_MESSAGES = LETV_API_DOMAIN + "/v2/message/getAllMessage.json?vnum=%s&page=%s&pageSize=%s";

    /*******************************************
     * 公告改版
     ****************************************/
    /** 获取公告详情 */
    protected final String GET_IN_TIME_MESSAGES = LETV_API_DOMAIN + "/v2/message/getInTimeMessage.json?vnum=%s";

    /** 获取设备升级内容 */
    protected final String GET_CHANGE_LOG = LETV_API_DOMAIN + "/v2/message/getChangeLog.json?vnum=%s";

    /*******************************************
     * 天气
     ****************************************/
    /**
     * 获取天气
     */
    protected final String GET_WEATHER = LETV_API_DOMAIN + "/v2/message/weather.json?city=%s";

    /**
     * 获取系统时间
     */
    protected final String GET_SYSTEM_TIME = LETV_API_DOMAIN + "/v2/message/walltime.json?";

    /**
     * Price package type looked up by the terminal's uuid, unique id and identify code.
     */
    protected final String GET_PACKAGE_TYPE = LETV_API_DOMAIN + "/v2/package/getPricePackageType.json?terminalUuid=%s&terminalUnique=%s&identifyCode=%s";

    /*********************************** VID转换 ***********************************/
    /** 根据电视台的vid获取videoinfoID */
    protected final String GET_VIDEO_INFO_ID_BY_VID = LETV_API_DOMAIN + "/v2/video/getVideoInfoIdByvid.json?vid=%s";

    /** videoinfoID获取电视台的VID */
    protected final String GET_VID_BY_VIDEO_INFO_ID = LETV_API_DOMAIN + "/v2/video/getVidByVideoInfoid.json?videoInfoId=%s";

    /*********************************** 获取片库信息 ***********************************/
    /** 根据vid获取视频数据 */
    protected final String GET_VIDEO_INFO_BY_VID = LETV_API_DOMAIN + "/v2/video/getVideoInfo.json?vid=%s";

    /** 根据vrsvid获取视频数据 */
    protected final String GET_VIDEO_INFO_BY_VRSID = LETV_API_DOMAIN + "/v2/video/getVideoInfo.json?videoInfoId=%s";

    // ===============TM==============begin==
    protected final String LETV_API_DOMAIN_TM = "http://terminal.api.mediaportal.example/cm-api/api";

    /**
     * Carries no query placeholders; it is the bare terminal-enter path on the TM domain.
     */
    protected final String TM_TERMINAL_ENTER_POST = LETV_API_DOMAIN_TM + "/terminal/terminalEnter";

    /** The Constant TM_DOWNLOAD_APP_VERSION_RESULT. */
    protected final String TM_DOWNLOAD_APP_VERSION_RESULT = LETV_API_DOMAIN_TM + "/version/downloadAppVersionResult?terminalUuid=%s"
            + "&terminalBrand=%s&terminalSeries=%s&terminalApplication=%s&identifyCode=%s&versionName=%s&client=%s";

    /** 日志错误上报 */
    protected final String SEND_ERROR_LOGS = "https://api.mediaportal.example/iptv/api/message/sendErrorMessage";

    /*******************************************
     * 体育管理
     ****************************************/
    /* 获取直播价格 */
    protected final String LIVE_GET_PRICE = LETV_API_DOMAIN + "/v2/user/getLivePrice.json?channelId=%s";
    /*查询剩余体验券数量*/
    protected final String LIVE_GET_REMAIN_TICKETS = LETV_API_DOMAIN + "/v2/user/getLiveTicketNumber.json?userName=%s&channelId=%s";
    /*消费体验券*/
    protected final String LIVE_CONSUME_TICKETS = LETV_API_DOMAIN + "/v2/user/useTicket.json?userName=%s&channelId=%s&actId=%s&actName=%s";
    /*查询用户观看权限(体验券)*/
    protected final String LIVE_WATCH_AUTHORITY = LETV_API_DOMAIN + "/v2/user/getLiveService.json?userName=%s&channelId=%s&actId=%s";

    /** The m context. */
    protected Context mContext;

    /**
     * Returns the current shared suffix: it still holds raw %s placeholders until an instance has
     * run setParams, and holds filled values after that.
     */
    public static String getvvParams() {
        return vvParams;
    }

    /**
     * Instantiates a new base dao.
     * 
     * @param context
     *            the context
     */
    public BaseDAO(Context context) {
        // Refuses to build any DAO while offline, so a constructed instance means the network was
        // up at construction time.
        if (!SystemUtil.isNetworkAvailable(context)) {
            // The object is never handed back, so no caller can use a DAO without a context.
            throw new NoNetworkException();
        } else {
            // Must be set before setParams, which reads mContext for the app version code.
            this.mContext = context;
            // Formats the shared suffixes only while either still has placeholders; the first
            // successful instance fills both static strings, and later instances skip this step.
            if (vvParams.contains("%s") || vvUserParams.contains("%s")) {
                // Rewrites the static vvParams and vvUserParams in place, so every later URL built
                // from them, in any subclass, carries these values.
                setParams();
            }
        }
    }

    /**
     * 设置vv参数
     */
    public void setParams() {
        // Broadcast id, channel and terminal series are read fresh on each call and become fixed
        // once formatted into the static strings.
        String broadcastId = TerminalUtils.getBroadcastId();
        String bschannel = AppConfigUtils.getBsChannel();
        String procuctId = DevicesUtils.getTerminalSeries();
        // 去掉空格，-等特殊字符
        procuctId = StringUtils.removeSpecialChars(procuctId);
        // appCode uses %d, so this int fits it directly; passing a String there would make
        // String.format throw.
        int appVersioncode = SystemUtil.getVersionCode(mContext);
        // Arguments follow the placeholder order terminalBrand, terminalSeries, broadcastId,
        // bsChannel, appCode, appId, with the brand and app id fixed literals.
        vvParams = String.format(vvParams, "letv", procuctId, broadcastId, bschannel, appVersioncode, "1001");
        // Same values as above plus the terminal UUID in fourth place, matching the terminalUuid
        // slot in vvUserParams.
        vvUserParams = String.format(vvUserParams, "letv", procuctId, broadcastId, TerminalUtils.getTerminalUUID(), bschannel, appVersioncode, "1001");
    }

    /**
     * Encode str.
     * 
     * @param text
     *            the text to encode
     * @return the string
     */
    public String encodeString(String text) {
        // Base64.DEFAULT breaks the output into lines and pads with "=", and getBytes uses the
        // platform default charset; a null text throws before encoding.
        String encoded = Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
        // Strips those line breaks so the result is one token, e.g. "abc" gives "YWJj" with no
        // trailing newline; "+", "/" and "=" are kept.
        return encoded.replaceAll("\n", "");
    }

    /**
     * Returns the raw fetched or cached object for url without parsing or verifying it, and never
     * writes to the cache; path is the cache key checked for status.
     */
    public Object getData(String url, String path, Context context) {
        // A new DataCache is built on every call from the given context, not from mContext.
        DataCache cache = new DataCache(context);
        Object data = null;
        // Only statuses 1 and 3 reach the network; every other value is served from the cache
        // alone.
        switch (cache.getStatus(path)) {
            case 1:
                try {
                    logger.d("must http load");
                    // Status 1 loads from the network only; there is no cache fallback in this
                    // branch.
                    data = HttpFetcher.load(url);
                } catch (DataException e) {
                    // A DataException is only printed, so data stays null and the method returns
                    // null.
                    e.printStackTrace();
                }
                break;
            // Status 3 tries a timed network load first and falls back to the cache whenever that
            // yields nothing.
            case 3:// 超3s,cache可用使用cache
                try {
                    logger.d("http load 3 second");
                    data = HttpFetcher.loadWithTimeout(url);
                    // data.equals("") is true only for an empty String, so any other non-null
                    // result is returned as is.
                    if (data == null || (data != null && data.equals(""))) {
                        // readCacheNoCacheTime is used here, unlike the default branch's
                        // readCache.
                        data = cache.readCacheNoCacheTime(path);
                    }
                } catch (Exception e) {
                    logger.d("http load 3 second lose，use cache");
                    // Any exception from the timed load, not only DataException, is swallowed in
                    // favour of the cache entry.
                    data = cache.readCacheNoCacheTime(path);
                }
                break;
            default:
                logger.d("use cache");
                // Statuses other than 1 and 3 go straight to readCache; no request is made.
                data = cache.readCache(path);
                break;
        }

        // May be null when the request failed and no cache entry was found.
        return data;
    }

    /**
     * 优先从网络加载，失败时读取缓存 <br>
     * 
     * @param wholeUrl
     *            the whole url
     * @param context
     *            the context
     * @param typeReference
     *            the type reference
     * @return the verified data
     * @throws NoDataException
     *             the no data exception
     */
    @SuppressWarnings("unchecked")
    protected <T> T getNewerData(String wholeUrl, Context context, TypeReference<? extends BaseBean<? extends Serializable>> typeReference)
            throws NoDataException {
        // Checked first because the DataCache below needs a context; a null context is reported as
        // missing data, not as a crash.
        if (context == null) {
            logger.d("getNewerData, context null");
            throw new NoDataException();
        }

        DataCache cache = new DataCache(context);
        Object obj = null;
        // The cache key comes from the full URL, so two URLs that differ in any parameter get
        // separate cache entries.
        String path = MD5Util.toLowerMd5(wholeUrl);
        try {
            // The fetch result is cast to String for parsing; any failure from here on, including
            // verification errors, lands in the catch block.
            String json = (String) HttpFetcher.load(wholeUrl);
            // On success the bean is already verified and saved, so the cache entry now holds this
            // fresh reply.
            obj = commonProcess(wholeUrl, path, cache, json, typeReference);

        } catch (Exception e) {
            // Login and kick-out errors must reach the caller, so they skip the cache fallback;
            // verifyResponse throws them without declaring them, which means they are unchecked
            // and this cast holds.
            if (e instanceof NotLoginException || e instanceof KickedOutException) {
                throw (RuntimeException) e;
            }
            // Every other failure, such as a network error, a parse error, ServerException or
            // NoDataException, is logged and replaced by cached data.
            e.printStackTrace();
            // 请求失败，看看缓存是否可用
            obj = cache.readCacheNoCacheTime(path);
            // With no cached entry the original error is dropped and the caller only sees
            // NoDataException.
            if (obj == null) {
                throw new NoDataException();
            }
        }

        // Returns the whole parsed bean, or the cached object, not the payload extracted by
        // verifyResponse, so T must match the bean type the caller asked for.
        return (T) obj;
    }

    /**
     * Parses, verifies and caches one reply; verification runs before saving, so an error reply
     * never overwrites a good cache entry.
     */
    private Object commonProcess(String wholeUrl, String path, DataCache cache, String json,
            TypeReference<? extends BaseBean<? extends Serializable>> typeReference) {
        // The TypeReference keeps the bean's generic payload type, so nested data is built as the
        // declared class rather than as plain JSON maps.
        BaseBean<? extends Serializable> base = JSON.parseObject(json, typeReference);
        logger.d("verify http load data");
        // Only the exceptions from verifyResponse matter here; its extracted payload is discarded.
        verifyResponse(wholeUrl, base);
        logger.d("verify finish,save http load data");
        // Saves the full bean under path, which is what both readCache calls later return.
        cache.save(base, path);
        return base;
    }

    /**
     * 根据缓存状态从缓存或网络读取数据 <br>
     * 
     * @param wholeUrl
     *            the whole url
     * @param path
     *            the path
     * @param context
     *            the context
     * @param typeReference
     *            the type reference
     * @return the verified data
     * @throws NoDataException
     *             the no data exception
     */
    @SuppressWarnings("unchecked")
    protected <T> T getVerifiedData(String wholeUrl, String path, Context context, TypeReference<? extends BaseBean<? extends Serializable>> typeReference)
            throws NoDataException {
        // Makes sure the context for getting cache is not null.
        if (context == null) {
            // Same guard as getNewerData: without a context no cache can be built.
            logger.d("getVerifiedData, context null");
            throw new NoDataException();
        }

        DataCache cache = new DataCache(context);
        Object obj = null;
        // default is written first but still only matches statuses other than 2 and 3; case 3 can
        // fall through into case 2.
        switch (cache.getStatus(path)) {
            default:
                // 发起http加载
                logger.d("must http load");
                // Unknown statuses load from the network directly, and any failure here, including
                // NoDataException or ServerException from verification, goes straight to the
                // caller.
                String json = (String) HttpFetcher.load(wholeUrl);
                obj = commonProcess(wholeUrl, path, cache, json, typeReference);
                break;
            case 3:
                try {
                    logger.d("http load 3 second");
                    // A timed load; an empty or failed result falls to the stale-cache read below.
                    String json1 = HttpFetcher.loadWithTimeout(wholeUrl);
                    if (!StringUtils.isEmpty(json1)) {
                        // Parse, verify and save; a verification failure here is caught below like
                        // a network failure.
                        obj = commonProcess(wholeUrl, path, cache, json1, typeReference);
                        // Leaves the whole switch, skipping the cache reads.
                        break;
                    }
                } catch (Exception e) {
                    // As in getNewerData, login and kick-out errors bypass every fallback.
                    if (e instanceof NotLoginException || e instanceof KickedOutException) {
                        throw (RuntimeException) e;
                    }
                    // Other failures drop through to reading the cache without its expiry check.
                    logger.d("http load 3 second fail，use cache");
                }
                // 从缓存中读取
                obj = cache.readCacheNoCacheTime(path);
                // A stale but present entry is returned as is.
                if (obj != null) {
                    break;
                }
                // No break follows, so control falls into case 2, which tries the cache once more
                // and then loads over the network.
                logger.d("getVerifiedData,readCacheNoCacheTime,data null");
                // 缓存为空时继续走下面的缓存读取和http加载
            case 2:
                // 获取缓存,发起http加载
                logger.d("use cache");
                // readCache may apply the expiry time that readCacheNoCacheTime ignores; on the
                // fall-through from case 3 this is a second cache read.
                obj = cache.readCache(path);
                if (obj == null) {
                    logger.d("getVerifiedData, readCache,data null");
                    logger.d("must http load");
                    // Last resort. Example: status 3, the timed load times out, both cache reads
                    // return null, so this blocking load runs, and any error it raises reaches the
                    // caller uncaught.
                    String json2 = (String) HttpFetcher.load(wholeUrl);
                    obj = commonProcess(wholeUrl, path, cache, json2, typeReference);
                }
                // Ends case 2; a non-null cached object skips the network entirely.
                break;
        }
        // Unchecked cast of either the freshly parsed bean or the cached object to the caller's T.
        return (T) obj;
    }

    /**
     * Verify the response.
     * 
     * @param mResponse
     *            the m response
     * @return Object
     */
    protected <T> T verifyResponse(BaseBean<?> mResponse) {
        // The tag only becomes the message of the exceptions thrown; an empty tag keeps them
        // message-free.
        return verifyResponse("", mResponse);
    }

    /**
     * Verify the response.
     * 
     * @param mResponse
     *            the m response
     * @param tag
     *            the tag
     * @return Object
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected <T> T verifyResponse(String tag, BaseBean<?> mResponse) {
        if (mResponse == null) {
            // A reply that failed to parse into a bean is reported as a DataException carrying the
            // tag.
            throw new DataException(tag);
        }
        // Only 0 counts as an error; every other status value takes the success branch.
        int status = mResponse.getResultStatus();

        if (status == 0) {// 出错
            String errorCode = mResponse.getErrorCode();
            String errorMessage = mResponse.getMessage();
            // Logging happens before the blank check, so even incomplete error replies are
            // recorded.
            printErrorInfo(errorCode, errorMessage);

            // Specific exceptions need both a code and a message: e.g. code "0001" with an empty
            // message gives a DataException, not NotLoginException.
            if (StringUtils.isBlank(errorCode) || StringUtils.isBlank(errorMessage)) {
                throw new DataException(tag);
            } else {
                if (errorCode.equals(USER_NOT_LOGIN_CODE)) {
                    // The server's message becomes the exception text, so the UI can show it
                    // directly.
                    throw new NotLoginException(errorMessage);
                } else if (errorCode.equals(USER_KICKEDOUT_CODE)) {
                    throw new KickedOutException(errorMessage);
                } else if (stringCompare(errorCode, VIDEO_NOT_PAY_CODE, VIDEO_EXPIRED_CODE, VIDEO_NOT_PURCHASE_PACKAGE_CODE, VIDEO_PACKAGE_EXPIRED_CODE,
                        VIDEO_OR_PACKAGE_NOT_PACKAGE_CODE)) {
                    // All five pay or package codes map to one VideoPayException; callers cannot
                    // tell them apart except by the message.
                    throw new VideoPayException(errorMessage);
                } else {
                    // Any other code, e.g. NO_COPYRIGHT_CODE with message "m", becomes
                    // ServerException "0003:m".
                    throw new ServerException(errorCode + ":" + errorMessage);
                }

            }
        } else {// 正常
            Object obj;
            // The instanceof checks run in order and the first match decides what is returned.
            if (mResponse instanceof CommonListResponse) {
                List vList = ((CommonListResponse) mResponse).getData();
                // A null or empty list is treated as missing data, not as a valid empty result.
                if (vList == null || vList.size() <= 0) {
                    throw new NoDataException(tag);
                }
                // List replies return the list itself, not the wrapper.
                obj = vList;
            } else if (mResponse instanceof CommonResponse) {
                Object vObj = ((CommonResponse) mResponse).getData();
                // Single-object replies need non-null data and return that object.
                if (vObj == null) {
                    throw new NoDataException(tag);
                }
                obj = vObj;
            } else if (mResponse instanceof PageCommonResponse) {
                List vList = ((PageCommonResponse) mResponse).getItems();
                // Paged replies need a count above zero and a non-empty items list; either one
                // empty raises NoDataException.
                if (((PageCommonResponse) mResponse).getCount() <= 0 || vList == null || vList.size() <= 0) {
                    throw new NoDataException(tag);
                }
                // Unlike the two branches above, the whole paged response is returned so callers
                // keep the count along with the items.
                obj = mResponse;
            } else if (mResponse instanceof BaseBean) {
                // Plain beans carry no payload, so success is reported as Boolean.TRUE.
                obj = true;
            } else {
                throw new ResponseTypeException(tag);
            }
            // What T really is depends on the reply class: a List, the data object, a
            // PageCommonResponse or a Boolean.
            return (T) obj;
        }
    }

    /**
     * String compare.
     * 
     * @param errorCode
     *            the error code
     * @param strings
     *            the strings
     * @return true, if successful
     */
    private boolean stringCompare(String errorCode, String... strings) {
        // Linear scan over the given codes; errorCode is non-blank here because verifyResponse
        // checks it before calling, and with no codes the result is false.
        for (int index = 0; index < strings.length; index++) {
            if (errorCode.equals(strings[index])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prints the error info.
     * 
     * @param errorCode
     *            the error code
     * @param errorMessage
     *            the error message
     */
    private void printErrorInfo(String errorCode, String errorMessage) {
        // Always logged, so each failed verification leaves a marker even when code and message
        // are both empty.
        logger.error("verifyResponse printErrorInfo");
        // Only non-empty parts are logged, avoiding lines with a blank value.
        if (!TextUtils.isEmpty(errorCode)) {
            logger.error("verifyResponse ErrorCode = " + errorCode);
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            logger.error("verifyResponse ErrorMessage = " + errorMessage);
            // The exception is created only to print a stack trace, so the log shows the call path
            // that led to the failed reply; it is never thrown.
            new Exception(errorMessage).printStackTrace();
        }
    }
}
