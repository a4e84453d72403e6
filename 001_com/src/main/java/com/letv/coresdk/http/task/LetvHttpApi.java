/*
 * Collects the string constants for a family of HTTP requests: base domains, two complete URLs,
 * and one nested interface per request kind. Each interface holds fixed values for the mod, ctl
 * and act parameters and the names of request-specific parameters. PUBLIC_PARAMETERS holds the
 * mod, ctl, act, markid, pcode and version parameter names that the other groups' values line up
 * with. The only mutable state is the static PCODE and VERSION fields, shared across the process.
 * They stay null until initialize sets them, so it has to run before any code that reads them.
 * Nothing here builds a request or does I/O; the class only supplies strings.
 */
package com.letv.coresdk.http.task;

/**
 * Has no instance fields or instance methods; every member is static or a nested interface, so
 * nothing depends on creating an instance.
 */
public class LetvHttpApi {
    /**
     * A complete absolute URL with its script path included, unlike DYNAMIC_DOMAIN and
     * STATIC_DOMAIN, which stop at the host name with no trailing slash.
     */
    public static final String APP_PUSH_BASE_URL = "http://msg.m.videoapp.example/android/index.php";
    public static final String DYNAMIC_APP_BASE_URL = "/android/dynamic.php";
    /**
     * Host only, with no path and no trailing slash; path constants such as DYNAMIC_APP_BASE_URL
     * supply their own leading slash.
     */
    public static final String DYNAMIC_DOMAIN = "http://dynamic.app.m.videoapp.example";
    /**
     * Another complete URL with its path already included, so it does not combine with either
     * domain constant.
     */
    public static final String IP_BASE_URL = "http://api.videoapp.example/getipgeo";
    /**
     * Mutable and shared by the whole process: null until initialize runs, and each later
     * initialize call replaces it. If it is concatenated into a string before then, Java writes
     * the four characters null in its place.
     */
    public static String PCODE = null;
    /**
     * Starts with a dot rather than a slash, so it attaches directly to the end of whatever
     * precedes it instead of opening a new path segment.
     */
    public static final String STATIC_APP_BASE_END = ".mindex.html";
    public static final String STATIC_APP_BASE_HEAD = "/android";
    /**
     * Host only, without a trailing slash, like DYNAMIC_DOMAIN.
     */
    public static final String STATIC_DOMAIN = "http://static.app.m.videoapp.example";
    /**
     * Set together with PCODE by initialize and null before it. Because both are plain static
     * fields, a second initialize call with different arguments changes what every later reader
     * sees.
     */
    public static String VERSION = null;

    /**
     * Fields in a Java interface are implicitly public, static and final, so each nested interface
     * here is just a namespace of constants. A *_VALUE is a fixed value for the mod, ctl or act
     * parameter named in PUBLIC_PARAMETERS. A *_KEY is the name of a request-specific parameter
     * whose value is not given here.
     */
    public interface ABOUT_PARAMETERS {
        public static final String ACT_VALUE = "ourinfo";
        public static final String CTL_VALUE = "about";
        public static final String LANGUAGE_KEY = "language";
        public static final String MOD_VALUE = "version";
    }

    /**
     * One of five groups sharing CTL_VALUE bookalbum and MOD_VALUE minfo that differ in ACT_VALUE
     * (add, del, clean, open, close). Add and del also define an id key; clean, open and close
     * define only devid.
     */
    public interface ADDBOOKALBUM_PARAMETERS {
        public static final String ACT_VALUE = "add";
        public static final String CTL_VALUE = "bookalbum";
        public static final String DEVID_KEY = "devid";
        public static final String ID_KEY = "id";
        public static final String MOD_VALUE = "minfo";
    }

    /**
     * The registService string also appears in CLIENTLOGIN_PARAMETERS with the same spelling, so a
     * change to one copy should be checked against the other. The password key string is shared
     * with that group too.
     */
    public interface ADDUSER_PARAMETERS {
        public static final String ACT_VALUE = "addUser";
        public static final String CTL_VALUE = "index";
        public static final String EMAIL_KEY = "email";
        public static final String GENDER_KEY = "gender";
        public static final String MOBILE_KEY = "mobile";
        public static final String MOD_VALUE = "passport";
        public static final String NICKNAME_KEY = "nickname";
        public static final String PASSWORD_KEY = "password";
        public static final String REGISTSERVICE_KEY = "registService";
        public static final String VCODE_KEY = "vcode";
    }

    /**
     * Defines two separate ip keys, ip1 and ip2, next to two URL keys; the constants give only the
     * parameter names and say nothing of value format.
     */
    public interface ADVERTISEMENTPIN_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String AD_URL_KEY = "ad_url";
        public static final String CTL_VALUE = "advertisementpin";
        public static final String IP1_KEY = "ip1";
        public static final String IP2_KEY = "ip2";
        public static final String MOD_VALUE = "minfo";
        public static final String VIDEO_URL_KEY = "video_url";
    }

    /**
     * Its ID_VALUE holds the parameter name id, the same string other groups store in ID_KEY. Here
     * the _VALUE suffix does not mark a routing value like ACT_VALUE.
     */
    public interface ALBUMPAY_PARAMETERS {
        public static final String ACT_VALUE = "detail";
        public static final String CTL_VALUE = "albumpay";
        public static final String ID_VALUE = "id";
        public static final String MOD_VALUE = "mob";
    }

    /**
     * Takes one request-specific key, pid, on top of the albumscore routing values.
     */
    public interface ALBUM_SCORE {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "albumscore";
        public static final String MOD_VALUE = "minfo";
        public static final String PID_KEY = "pid";
    }

    /**
     * Its routing values are ctl task with act index; devid is the one extra key.
     */
    public interface BRUSH {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "task";
        public static final String DEVID_KEY = "devid";
        public static final String MOD_VALUE = "minfo";
    }

    /**
     * Shares the pid, uname and end keys with NEWPAY_ORDERID_PARAMETERS, which adds ptype. Both
     * use mod passport with ctl index and differ only in act: getService here, newPay there.
     */
    public interface CANPALY_PARAMETERS {
        public static final String ACT_VALUE = "getService";
        public static final String CTL_VALUE = "index";
        public static final String END_KEY = "end";
        public static final String MOD_VALUE = "passport";
        public static final String PID_KEY = "pid";
        public static final String UNAME_KEY = "uname";
    }

    /**
     * Here and in several groups below, the markid key constant is named MARKID without the _KEY
     * suffix. Its string is the same markid as PUBLIC_PARAMETERS.MARKID_KEY.
     */
    public interface CHANNELS_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "channelinfo";
        public static final String MARKID = "markid";
        public static final String MOD_VALUE = "mob";
    }

    /**
     * The cid wire name here is spelled in full. SEARCH_PARAMETERS' CID_KEY is the single letter
     * c, and MZ_ALBUM_OR_VIDEOS_PARAMETERS' CID_KEY is cg, so the constant name alone does not fix
     * the string sent.
     */
    public interface CHANNEL_HOME_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CID_KEY = "cid";
        public static final String CTL_VALUE = "channelindex";
        public static final String MARKID = "markid";
        public static final String MOD_VALUE = "mob";
    }

    /**
     * Shares ctl type and mod minfo with VIP_SFIT_PARAMETERS; only act differs, index here and
     * yuanxian there.
     */
    public interface CHANNEL_SIFT_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "type";
        public static final String MARKID = "markid";
        public static final String MOD_VALUE = "minfo";
    }

    /**
     * This group and the many other passport groups with ctl index differ only in ACT_VALUE, so
     * the act string is what tells them apart. Keep its exact spelling and case, since
     * checkEmailExists and checkemailexists are different strings.
     */
    public interface CHECKEMAILEXISTS_PARAMETERS {
        public static final String ACT_VALUE = "checkEmailExists";
        public static final String CTL_VALUE = "index";
        public static final String EMAIL_KEY = "email";
        public static final String MOD_VALUE = "passport";
    }

    public interface CHECKMOBILEEXISTS_PARAMETERS {
        public static final String ACT_VALUE = "checkMobileExists";
        public static final String CTL_VALUE = "index";
        public static final String MOBILE_KEY = "mobile";
        public static final String MOD_VALUE = "passport";
    }

    public interface CLEANBOOKALBUM_PARAMETERS {
        public static final String ACT_VALUE = "clean";
        public static final String CTL_VALUE = "bookalbum";
        public static final String DEVID_KEY = "devid";
        public static final String MOD_VALUE = "minfo";
    }

    /**
     * The booklive groups spell the device key dev_id, while the bookalbum groups spell it devid.
     * They are separate strings and are not interchangeable.
     */
    public interface CLEAN_BOOKLIVE_PARAMETERS {
        public static final String ACT_VALUE = "clean";
        public static final String CTL_VALUE = "booklive";
        public static final String DEV_ID_KEY = "dev_id";
        public static final String MOD_VALUE = "minfo";
    }

    /**
     * Sends the ticket under the two-letter key tk. QRCODE_PARAMETERS holds the same tk string
     * under the name QRCODE_SSO_TK.
     */
    public interface CLIENTCHECKTICKET_PARAMETERS {
        public static final String ACT_VALUE = "clientCheckTicket";
        public static final String CTL_VALUE = "index";
        public static final String MOD_VALUE = "passport";
        public static final String TK_KEY = "tk";
    }

    /**
     * Identifies the account with loginname rather than ADDUSER_PARAMETERS' email or mobile keys,
     * and adds plat and profile, which no other group here defines.
     */
    public interface CLIENTLOGIN_PARAMETERS {
        public static final String ACT_VALUE = "clientLogin";
        public static final String CTL_VALUE = "index";
        public static final String LOGINNAME_KEY = "loginname";
        public static final String MOD_VALUE = "passport";
        public static final String PASSWORD_KEY = "password";
        public static final String PLAT_KEY = "plat";
        public static final String PROFILE_KEY = "profile";
        public static final String REGISTSERVICE_KEY = "registService";
    }

    public interface CLOSEBOOKALBUM_PARAMETERS {
        public static final String ACT_VALUE = "close";
        public static final String CTL_VALUE = "bookalbum";
        public static final String DEVID_KEY = "devid";
        public static final String MOD_VALUE = "minfo";
    }

    public interface CLOSE_BOOKLIVE_PARAMETERS {
        public static final String ACT_VALUE = "close";
        public static final String CTL_VALUE = "booklive";
        public static final String DEV_ID_KEY = "dev_id";
        public static final String MOD_VALUE = "minfo";
    }

    /**
     * Defines only routing values and no request-specific key. The same holds for LIVECHANNEL,
     * LIVERECOMMEND, MESSAGE, SHARE, SPECIALS, VIP_PRODUCT, VIP_SFIT, WIDGET, GETORDERID and
     * GET_DATE.
     */
    public interface CURRENTLIVEEPG_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "currentliveepg";
        public static final String MOD_VALUE = "minfo";
    }

    /**
     * Its keys describe the device (accesstype, brand, model, osversion, resolution, devid).
     * SUBMIT_EXCEPTION uses its own snake_case names such as device_brand and device_model for
     * similar data, so the two sets cannot be swapped.
     */
    public interface DATA_STATUS_INFO_PARAMETERS {
        public static final String ACCESSTYPE_KEY = "accesstype";
        public static final String ACT_VALUE = "index";
        public static final String BRAND_KEY = "brand";
        public static final String CTL_VALUE = "apistatus";
        public static final String DEVID_KEY = "devid";
        public static final String MODEL_KEY = "model";
        public static final String MOD_VALUE = "minfo";
        public static final String OSVERSION_KEY = "osversion";
        public static final String RESOLUTION_KEY = "resolution";
    }

    public interface DELBOOKALBUM_PARAMETERS {
        public static final String ACT_VALUE = "del";
        public static final String CTL_VALUE = "bookalbum";
        public static final String DEVID_KEY = "devid";
        public static final String ID_KEY = "id";
        public static final String MOD_VALUE = "minfo";
    }

    /**
     * Part of the cloud ctl family (get, getPoint, add, import, del, search), all with mod minfo.
     * sso_tk recurs across that family; backdata, flush and idstr appear only in this group.
     */
    public interface DELETEPLAYTRACES_PARAMETERS {
        public static final String ACT_VALUE = "del";
        public static final String BACKDATA_KEY = "backdata";
        public static final String CTL_VALUE = "cloud";
        public static final String FLUSH_KEY = "flush";
        public static final String IDSTR_KEY = "idstr";
        public static final String MOD_VALUE = "minfo";
        public static final String PID_KEY = "pid";
        public static final String SSO_TK_KEY = "sso_tk";
        public static final String UID_KEY = "uid";
        public static final String VID_KEY = "vid";
    }

    /**
     * The bookalbum del group identifies its item with id, while this one uses pid together with
     * dev_id.
     */
    public interface DEL_BOOKLIVE_PARAMETERS {
        public static final String ACT_VALUE = "del";
        public static final String CTL_VALUE = "booklive";
        public static final String DEV_ID_KEY = "dev_id";
        public static final String MOD_VALUE = "minfo";
        public static final String PID_KEY = "pid";
    }

    /**
     * Its mod, ctl and act values match MESSAGE_PARAMETERS exactly. The only difference is the
     * markid key, so both groups resolve to the same routing values.
     */
    public interface DIALOG_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "message";
        public static final String MARKID = "markid";
        public static final String MOD_VALUE = "minfo";
    }

    /**
     * Uses mod mob rather than minfo. It defines both model and lmodel, which are distinct
     * parameter names, plus a sign key.
     */
    public interface FEEDBACK_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String AGEGROUP_KEY = "agegroup";
        public static final String CTL_VALUE = "feedback";
        public static final String DEVID_KEY = "devid";
        public static final String FEEDBACK_KEY = "feedback";
        public static final String LMODEL_KEY = "lmodel";
        public static final String MODEL_KEY = "model";
        public static final String MOD_VALUE = "mob";
        public static final String NAME_KEY = "name";
        public static final String SEX_KEY = "sex";
        public static final String SIGN_KEY = "sign";
        public static final String SYSNAME_KEY = "sysname";
        public static final String SYSVER_KEY = "sysver";
        public static final String TYPE_KEY = "type";
    }

    /**
     * Takes both aid and vid; SHAKE_SUBMIT defines the same pair of strings.
     */
    public interface FILESIZE_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String AID_KEY = "aid";
        public static final String CTL_VALUE = "filesize";
        public static final String MOD_VALUE = "minfo";
        public static final String VID_KEY = "vid";
    }

    public interface GETORDERID_PARAMETERS {
        public static final String ACT_VALUE = "getOrderId";
        public static final String CTL_VALUE = "index";
        public static final String MOD_VALUE = "passport";
    }

    /**
     * Pages with page and pagesize, the same strings RECOMM_PARAMETERS uses.
     * GETPLAYTRACE_PARAMETERS below uses act getPoint and a vid key instead of paging.
     */
    public interface GETPLAYTRACES_PARAMETERS {
        public static final String ACT_VALUE = "get";
        public static final String CTL_VALUE = "cloud";
        public static final String MOD_VALUE = "minfo";
        public static final String PAGESIZE_KEY = "pagesize";
        public static final String PAGE_KEY = "page";
        public static final String SSO_TK_KEY = "sso_tk";
        public static final String UID_KEY = "uid";
    }

    public interface GETPLAYTRACE_PARAMETERS {
        public static final String ACT_VALUE = "getPoint";
        public static final String CTL_VALUE = "cloud";
        public static final String MOD_VALUE = "minfo";
        public static final String SSO_TK_KEY = "sso_tk";
        public static final String UID_KEY = "uid";
        public static final String VID_KEY = "vid";
    }

    /**
     * The act getUserByID ends in upper-case ID; Java string values are case-sensitive, so that
     * casing has to be kept exactly.
     */
    public interface GETUSERBYID_PARAMETERS {
        public static final String ACT_VALUE = "getUserByID";
        public static final String CTL_VALUE = "index";
        public static final String MOD_VALUE = "passport";
        public static final String UID_KEY = "uid";
    }

    public interface GET_BOOKLIVELIST_PARAMETERS {
        public static final String ACT_VALUE = "getBooklivelist";
        public static final String CTL_VALUE = "booklive";
        public static final String DEV_ID_KEY = "dev_id";
        public static final String MOD_VALUE = "minfo";
    }

    public interface GET_DATE_PARAMETERS {
        public static final String ACT_VALUE = "getDate";
        public static final String CTL_VALUE = "booklive";
        public static final String MOD_VALUE = "minfo";
    }

    /**
     * Declares its own pcode, version and markid keys with the same strings as PUBLIC_PARAMETERS.
     * Renaming one copy does not change the others.
     */
    public interface HOME_BOTTOM_PRECOMMEND_PARAMTERS {
        public static final String ACT_VALUE = "bottom";
        public static final String CTL_VALUE = "exchange";
        public static final String MARKID_KEY = "markid";
        public static final String MOD_VALUE = "mob";
        public static final String PCODE_KEY = "pcode";
        public static final String VERSION_KEY = "version";
    }

    public interface HOME_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "home";
        public static final String MARKID = "markid";
        public static final String MOD_VALUE = "mob";
    }

    /**
     * num is its only key; SUGGEST_PARAMETERS pairs the same num with keyword.
     */
    public interface HOTWORDS_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "hotwords";
        public static final String MOD_VALUE = "minfo";
        public static final String NUM_KEY = "num";
    }

    /**
     * Same ctl livechannel and mod as LIVECHANNEL_PARAMETERS, separated only by act: channelInfo
     * here, index there.
     */
    public interface LIVECHANNEL_INFO_PARAMETERS {
        public static final String ACT_VALUE = "channelInfo";
        public static final String CTL_VALUE = "livechannel";
        public static final String C_KEY = "c";
        public static final String MOD_VALUE = "minfo";
    }

    public interface LIVECHANNEL_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "livechannel";
        public static final String MOD_VALUE = "minfo";
    }

    /**
     * The single-letter keys c and d sit next to dev_id. SEARCH_PARAMETERS also sends c, under the
     * constant name CID_KEY.
     */
    public interface LIVEEPG_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "liveepg";
        public static final String C_KEY = "c";
        public static final String DEV_ID_KEY = "dev_id";
        public static final String D_KEY = "d";
        public static final String MOD_VALUE = "minfo";
    }

    public interface LIVERECOMMEND_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "liverecommend";
        public static final String MOD_VALUE = "minfo";
    }

    public interface MESSAGE_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "message";
        public static final String MOD_VALUE = "minfo";
    }

    /**
     * Both modify groups identify the account by uid; MODIFYPWD_PARAMETERS also sends oldpwd and
     * newpwd.
     */
    public interface MODIFYMOBILE_PARAMETERS {
        public static final String ACT_VALUE = "modifyMobile";
        public static final String CTL_VALUE = "index";
        public static final String MOBILE_KEY = "mobile";
        public static final String MOD_VALUE = "passport";
        public static final String UID_KEY = "uid";
    }

    public interface MODIFYPWD_PARAMETERS {
        public static final String ACT_VALUE = "modifyPwd";
        public static final String CTL_VALUE = "index";
        public static final String MOD_VALUE = "passport";
        public static final String NEWPWD_KEY = "newpwd";
        public static final String OLDPWD_KEY = "oldpwd";
        public static final String UID_KEY = "uid";
    }

    /**
     * The only group with two ctl values, CTL_ALBUM_VALUE and CTL_VIDEO_VALUE, and no plain
     * CTL_VALUE, so a caller has to choose listalbum or listvideo. The key constants are the same
     * set for either choice.
     */
    public interface MZ_ALBUM_OR_VIDEOS_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CID_KEY = "cg";
        public static final String CTL_ALBUM_VALUE = "listalbum";
        public static final String CTL_VIDEO_VALUE = "listvideo";
        public static final String CV_KEY = "cv";
        public static final String MOD_VALUE = "mob";
        public static final String PH_KEY = "ph";
        public static final String PN_KEY = "pn";
        public static final String PS_KEY = "ps";
        public static final String PT_KEY = "pt";
        public static final String SRC_KEY = "src";
    }

    public interface NEWPAY_ORDERID_PARAMETERS {
        public static final String ACT_VALUE = "newPay";
        public static final String CTL_VALUE = "index";
        public static final String END_KEY = "end";
        public static final String MOD_VALUE = "passport";
        public static final String PID_KEY = "pid";
        public static final String PTYPE_KEY = "ptype";
        public static final String UNAME_KEY = "uname";
    }

    public interface OPENBOOKALBUM_PARAMETERS {
        public static final String ACT_VALUE = "open";
        public static final String CTL_VALUE = "bookalbum";
        public static final String DEVID_KEY = "devid";
        public static final String MOD_VALUE = "minfo";
    }

    public interface OPEN_BOOKLIVE_PARAMETERS {
        public static final String ACT_VALUE = "open";
        public static final String CTL_VALUE = "booklive";
        public static final String DEV_ID_KEY = "dev_id";
        public static final String MOD_VALUE = "minfo";
    }

    /**
     * Act offline under mod passport. Several keys are mixed case (merOrder, payType) and must be
     * preserved exactly; its department key is deptno, while QUERYRECORD_PARAMETERS uses deptid.
     */
    public interface PAY_PARAMETERS {
        public static final String ACT_VALUE = "offline";
        public static final String COMMODITY_KEY = "commodity";
        public static final String CTL_VALUE = "index";
        public static final String DEPTNO_KEY = "deptno";
        public static final String MERORDER_KEY = "merOrder";
        public static final String MOD_VALUE = "passport";
        public static final String PAYTYPE_KEY = "payType";
        public static final String PID_KEY = "pid";
        public static final String PRICE_KEY = "price";
        public static final String PRODUCTID_KEY = "productid";
        public static final String SERVICE_KEY = "service";
        public static final String SIGNATURE_KEY = "signature";
        public static final String USERNAME_KEY = "username";
    }

    /**
     * Pages with start and num rather than page and pagesize. SEARCH, VIP_ALBUMS, VRS_ALBUMS,
     * VRS_VIDEOS and WEIBOUSER use the same start and num strings.
     */
    public interface PTV_VIDEOS_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "ent";
        public static final String MOD_VALUE = "minfo";
        public static final String NUM_KEY = "num";
        public static final String ORDERBY_KEY = "orderby";
        public static final String START_KEY = "start";
    }

    public interface PTV_VIDEO_INFO_PARAMETERS {
        public static final String ACT_VALUE = "detail";
        public static final String CTL_VALUE = "videowww";
        public static final String ID_KEY = "id";
        public static final String MOD_VALUE = "minfo";
    }

    /**
     * Holds parameter names only, with no values. Pairing ABOUT_PARAMETERS' values with these
     * names gives mod=version, ctl=about, act=ourinfo. The pcode and version names match the
     * static PCODE and VERSION fields in name only; nothing here links them.
     */
    public interface PUBLIC_PARAMETERS {
        public static final String ACT_KEY = "act";
        public static final String CTL_KEY = "ctl";
        public static final String MARKID_KEY = "markid";
        public static final String MOD_KEY = "mod";
        public static final String PCODE_KEY = "pcode";
        public static final String VERSION_KEY = "version";
    }

    /**
     * Defines both id and msgid as distinct keys, next to dev_id in the underscore spelling.
     */
    public interface PUSH_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "pushmsg";
        public static final String DEV_ID_KEY = "dev_id";
        public static final String ID_KEY = "id";
        public static final String MOD_VALUE = "minfo";
        public static final String MSGID_KEY = "msgid";
    }

    /**
     * Its key constants are named QRCODE_* rather than *_KEY; the strings sent are guid, key and
     * tk.
     */
    public interface QRCODE_PARAMETERS {
        public static final String ACT_VALUE = "submitQRCode";
        public static final String CTL_VALUE = "index";
        public static final String MOD_VALUE = "passport";
        public static final String QRCODE_GUID = "guid";
        public static final String QRCODE_KEY = "key";
        public static final String QRCODE_SSO_TK = "tk";
    }

    /**
     * Defines starttime, endtime and a separate day key side by side, plus deptid. That is a
     * different string from PAY_PARAMETERS' deptno.
     */
    public interface QUERYRECORD_PARAMETERS {
        public static final String ACT_VALUE = "queryrecord";
        public static final String CTL_VALUE = "index";
        public static final String DAY_KEY = "day";
        public static final String DEPTID_KEY = "deptid";
        public static final String ENDTIME_KEY = "endtime";
        public static final String MOD_VALUE = "passport";
        public static final String PID_KEY = "pid";
        public static final String PRODUCTID_KEY = "productid";
        public static final String QUERY_KEY = "query";
        public static final String STARTTIME_KEY = "starttime";
        public static final String USERNAME_KEY = "username";
    }

    /**
     * Has no single ACT_VALUE: HOME_ACT_VALUE (index) and DETAIL_ACT_VALUE (video) are
     * alternatives, and the DETAIL_* keys share their prefix with the latter. The device key
     * constant is DEV_ID with value devid, not dev_id.
     */
    public interface RECOMMEND_PARAMETERS {
        public static final String CTL_VALUE = "recommend";
        public static final String DETAIL_ACT_VALUE = "video";
        public static final String DETAIL_CID = "cid";
        public static final String DETAIL_PID = "pid";
        public static final String DETAIL_VID = "vid";
        public static final String DEV_ID = "devid";
        public static final String HOME_ACT_VALUE = "index";
        public static final String MARKID = "markid";
        public static final String MOD_VALUE = "minfo";
    }

    /**
     * Like HOME_BOTTOM_PRECOMMEND_PARAMTERS, it uses ctl exchange under mod mob and repeats pcode,
     * version and markid locally. Act is index here and bottom there.
     */
    public interface RECOMM_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "exchange";
        public static final String EXCHID_KEY = "exchid";
        public static final String MARKID_KEY = "markid";
        public static final String MOD_VALUE = "mob";
        public static final String PAGESIZE_KEY = "pagesize";
        public static final String PAGE_KEY = "page";
        public static final String PCODE_KEY = "pcode";
        public static final String VERSION_KEY = "version";
    }

    /**
     * The act s_sendMobile keeps its s_ prefix and underscore exactly.
     */
    public interface S_SENDMOBILE_PARAMETERS {
        public static final String ACT_VALUE = "s_sendMobile";
        public static final String CTL_VALUE = "index";
        public static final String MOBILE_KEY = "mobile";
        public static final String MOD_VALUE = "passport";
    }

    /**
     * Uses uname, like VIPINFO and CANPALY, rather than PAY's and QUERYRECORD's username; the two
     * are separate parameter names.
     */
    public interface SALENOTES_PARAMETERS {
        public static final String ACT_VALUE = "sale";
        public static final String CTL_VALUE = "index";
        public static final String DAY_KEY = "day";
        public static final String MOD_VALUE = "passport";
        public static final String STATUS_KEY = "status";
        public static final String UNAME_KEY = "uname";
    }

    /**
     * Uses the plural keys pids and vids, unlike the singular pid and vid elsewhere in the cloud
     * family. No uid key is defined for it.
     */
    public interface SEARCHPLAYTRACES_PARAMETERS {
        public static final String ACT_VALUE = "search";
        public static final String CTL_VALUE = "cloud";
        public static final String MOD_VALUE = "minfo";
        public static final String PIDS_KEY = "pids";
        public static final String SSO_TK_KEY = "sso_tk";
        public static final String VIDS_KEY = "vids";
    }

    /**
     * Two keys have short wire names despite longer constant names: CID_KEY is c and ORDERBY_KEY
     * is o. The other orderby groups send orderby in full.
     */
    public interface SEARCH_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CID_KEY = "c";
        public static final String CTL_VALUE = "search";
        public static final String KEYWORD_KEY = "keyword";
        public static final String MOD_VALUE = "minfo";
        public static final String NUM_KEY = "num";
        public static final String ORDERBY_KEY = "o";
        public static final String START_KEY = "start";
    }

    public interface SENDACTIVEEMAIL_PARAMETERS {
        public static final String ACT_VALUE = "sendActiveEmail";
        public static final String CTL_VALUE = "index";
        public static final String EMAIL_KEY = "email";
        public static final String MOD_VALUE = "passport";
    }

    public interface SENDBACKPWDEMAIL_PARAMETERS {
        public static final String ACT_VALUE = "sendBackPwdEmail";
        public static final String CTL_VALUE = "index";
        public static final String EMAIL_KEY = "email";
        public static final String MOD_VALUE = "passport";
    }

    /**
     * Of the three email-sending groups, only this one adds uid to the email key.
     */
    public interface SENDBINDEMAIL_PARAMETERS {
        public static final String ACT_VALUE = "sendBindEmail";
        public static final String CTL_VALUE = "index";
        public static final String EMAIL_KEY = "email";
        public static final String MOD_VALUE = "passport";
        public static final String UID_KEY = "uid";
    }

    public interface SHARE_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "linkshare";
        public static final String MOD_VALUE = "minfo";
    }

    /**
     * Uses act get, while SHAKE_SUBMIT uses add on the same ctl shake. Both define latitude,
     * longitude and uuid.
     */
    public interface SHAKE_COMMIT {
        public static final String ACT_VALUE = "get";
        public static final String CTL_VALUE = "shake";
        public static final String LATITUDE_KEY = "latitude";
        public static final String LONGITUDE_KEY = "longitude";
        public static final String MOD_VALUE = "minfo";
        public static final String UUID_KEY = "uuid";
    }

    public interface SHAKE_SUBMIT {
        public static final String ACT_VALUE = "add";
        public static final String AID_KEY = "aid";
        public static final String CTL_VALUE = "shake";
        public static final String LATITUDE_KEY = "latitude";
        public static final String LONGITUDE_KEY = "longitude";
        public static final String MOD_VALUE = "minfo";
        public static final String PLAYTIME_KEY = "playtime";
        public static final String UUID_KEY = "uuid";
        public static final String VID_KEY = "vid";
        public static final String VTYPE_KEY = "vtype";
    }

    /**
     * Uses mod external and shares act listv1 with WEIBOUSER_PARAMETERS.
     */
    public interface SOFT_PARAMETERS {
        public static final String ACT_VALUE = "listv1";
        public static final String CTL_VALUE = "partner";
        public static final String MOD_VALUE = "external";
    }

    public interface SPECIALS_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "speciallist";
        public static final String MOD_VALUE = "minfo";
    }

    /**
     * Identified by the sid key alone.
     */
    public interface SPECIAL_DETAIL_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "specialdetail";
        public static final String MOD_VALUE = "minfo";
        public static final String SID_KEY = "sid";
    }

    /**
     * Uses act add with per-trace keys. SUBMITPLAYTRACES_PARAMETERS below uses act import and
     * carries its payload through a single data key.
     */
    public interface SUBMITPLAYTRACE_PARAMETERS {
        public static final String ACT_VALUE = "add";
        public static final String CID_KEY = "cid";
        public static final String CTL_VALUE = "cloud";
        public static final String FROM_KEY = "from";
        public static final String HTIME_KEY = "htime";
        public static final String MOD_VALUE = "minfo";
        public static final String NVID_KEY = "nvid";
        public static final String PID_KEY = "pid";
        public static final String SSO_TK_KEY = "sso_tk";
        public static final String UID_KEY = "uid";
        public static final String VID_KEY = "vid";
        public static final String VTYPE_KEY = "vtype";
    }

    public interface SUBMITPLAYTRACES_PARAMETERS {
        public static final String ACT_VALUE = "import";
        public static final String CTL_VALUE = "cloud";
        public static final String DATA_KEY = "data";
        public static final String MOD_VALUE = "minfo";
        public static final String SSO_TK_KEY = "sso_tk";
        public static final String UID_KEY = "uid";
    }

    /**
     * Key constants here drop the _KEY suffix and their strings use snake_case. ACTION names a
     * parameter called action, distinct from the act key in PUBLIC_PARAMETERS. Its mod is stat,
     * unlike the minfo, mob and passport groups.
     */
    public interface SUBMIT_EXCEPTION {
        public static final String ACTION = "action";
        public static final String ACT_VALUE = "add";
        public static final String ALBUM_ID = "album_id";
        public static final String CTL_VALUE = "videostat";
        public static final String DD_URL = "dd_url";
        public static final String DEVICE_BRAND = "device_brand";
        public static final String DEVICE_MODEL = "device_model";
        public static final String DEVICE_OS = "device_os";
        public static final String DEVICE_OSVERSION = "device_osversion";
        public static final String ERROR_LOG = "error_log";
        public static final String ERROR_TYPE = "error_type";
        public static final String MOD_VALUE = "stat";
        public static final String NET_SPEED = "net_speed";
        public static final String NET_TYPE = "net_type";
        public static final String ORIGINAL_URL = "original_url";
        public static final String TITLE = "title";
        public static final String VIDEO_TYPE = "video_type";
    }

    public interface SUGGEST_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "suggest";
        public static final String KEYWORD_KEY = "keyword";
        public static final String MOD_VALUE = "minfo";
        public static final String NUM_KEY = "num";
    }

    /**
     * Takes only cid, spelled in full.
     */
    public interface TOP_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CID_KEY = "cid";
        public static final String CTL_VALUE = "top";
        public static final String MOD_VALUE = "minfo";
    }

    /**
     * Shares ctl videolist with VRS_VIDEOS_PARAMETERS, but uses mod mob and act detail here versus
     * minfo and index there, so mod and act together select the target.
     */
    public interface VIDEOS_LIST_PARAMETERS {
        public static final String ACT_VALUE = "detail";
        public static final String B_KEY = "b";
        public static final String CTL_VALUE = "videolist";
        public static final String ID_KEY = "id";
        public static final String MOD_VALUE = "mob";
        public static final String M_KEY = "m";
        public static final String O_KEY = "o";
        public static final String S_KEY = "s";
        public static final String VID_KEY = "vid";
    }

    public interface VIDEO_FILE_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "videofile";
        public static final String MMSID_KEY = "mmsid";
        public static final String MOD_VALUE = "minfo";
        public static final String PLAYID_KEY = "playid";
        public static final String TSS_KEY = "tss";
    }

    /**
     * Shares ctl video and act detail with VRS_ALBUM_INFO_PARAMETERS; mod is mob here.
     */
    public interface VIDEO_INFO_PARAMETERS {
        public static final String ACT_VALUE = "detail";
        public static final String CTL_VALUE = "video";
        public static final String ID_KEY = "id";
        public static final String MOD_VALUE = "mob";
    }

    public interface VIPINFO_PARAMETERS {
        public static final String ACT_VALUE = "vip";
        public static final String CTL_VALUE = "index";
        public static final String MOD_VALUE = "passport";
        public static final String UNAME_KEY = "uname";
    }

    /**
     * Defines the same keys as VRS_ALBUMS_PARAMETERS, except that it adds allowmonth and pf and
     * has no typeid.
     */
    public interface VIP_ALBUMS_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String ALLOWMONTH_KEY = "allowmonth";
        public static final String AREAID_KEY = "areaid";
        public static final String CID_KEY = "cid";
        public static final String CTL_VALUE = "yuanxianlist";
        public static final String DATE_KEY = "date";
        public static final String ITEMID_KEY = "itemid";
        public static final String MOD_VALUE = "minfo";
        public static final String NUM_KEY = "num";
        public static final String ORDERBY_KEY = "orderby";
        public static final String PF_KEY = "pf";
        public static final String SORT_KEY = "sort";
        public static final String START_KEY = "start";
    }

    public interface VIP_PRODUCT_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "vipproduct";
        public static final String MOD_VALUE = "minfo";
    }

    public interface VIP_SFIT_PARAMETERS {
        public static final String ACT_VALUE = "yuanxian";
        public static final String CTL_VALUE = "type";
        public static final String MOD_VALUE = "minfo";
    }

    /**
     * Defines the same key set, act and mod as VRS_VIDEOS_PARAMETERS; only ctl differs, list here
     * and videolist there.
     */
    public interface VRS_ALBUMS_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String AREAID_KEY = "areaid";
        public static final String CID_KEY = "cid";
        public static final String CTL_VALUE = "list";
        public static final String DATE_KEY = "date";
        public static final String ITEMID_KEY = "itemid";
        public static final String MOD_VALUE = "minfo";
        public static final String NUM_KEY = "num";
        public static final String ORDERBY_KEY = "orderby";
        public static final String SORT_KEY = "sort";
        public static final String START_KEY = "start";
        public static final String TYPEID_KEY = "typeid";
    }

    /**
     * Carries two module strings, MOD_VALUE minfo and MOB_VALUE mob, plus ALBUM_VALUE album. Which
     * of them goes into a request is not fixed here.
     */
    public interface VRS_ALBUM_INFO_PARAMETERS {
        public static final String ACT_VALUE = "detail";
        public static final String ALBUM_VALUE = "album";
        public static final String CTL_VALUE = "video";
        public static final String ID_KEY = "id";
        public static final String MOB_VALUE = "mob";
        public static final String MOD_VALUE = "minfo";
    }

    public interface VRS_VIDEOS_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String AREAID_KEY = "areaid";
        public static final String CID_KEY = "cid";
        public static final String CTL_VALUE = "videolist";
        public static final String DATE_KEY = "date";
        public static final String ITEMID_KEY = "itemid";
        public static final String MOD_VALUE = "minfo";
        public static final String NUM_KEY = "num";
        public static final String ORDERBY_KEY = "orderby";
        public static final String SORT_KEY = "sort";
        public static final String START_KEY = "start";
        public static final String TYPEID_KEY = "typeid";
    }

    public interface VRS_VIDEO_INFO_PARAMETERS {
        public static final String ACT_VALUE = "detail";
        public static final String CTL_VALUE = "videoinfo";
        public static final String ID_KEY = "id";
        public static final String MOD_VALUE = "minfo";
    }

    /**
     * Uses mod sinaweibo, shared with WMSMS_PARAMETERS, and adds a type key to the start and num
     * pair.
     */
    public interface WEIBOUSER_PARAMETERS {
        public static final String ACT_VALUE = "listv1";
        public static final String CTL_VALUE = "weibouser";
        public static final String MOD_VALUE = "sinaweibo";
        public static final String NUM_KEY = "num";
        public static final String START_KEY = "start";
        public static final String TYPE_KEY = "type";
    }

    public interface WIDGET_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "widget";
        public static final String MOD_VALUE = "minfo";
    }

    public interface WMSMS_PARAMETERS {
        public static final String ACT_VALUE = "getwmsmsnumv1";
        public static final String CTL_VALUE = "wmsms";
        public static final String MOD_VALUE = "sinaweibo";
    }

    /**
     * Assigns both shared fields with no checks: null or empty arguments are stored as given, and
     * a repeat call overwrites the earlier values. For example, initialize("demo", "1.0") leaves
     * PCODE as demo and VERSION as 1.0 for every later reader in the process.
     */
    public static void initialize(String pcode, String version) {
        PCODE = pcode;
        VERSION = version;
    }
}
