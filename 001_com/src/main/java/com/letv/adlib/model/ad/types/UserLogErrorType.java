/*
 * Reasons recorded with a user log entry, each holding a code string. Transport and ad-server
 * failures carry numeric codes such as "1001" or "451", while most no-ad reasons carry an empty
 * string.
 */
package com.letv.adlib.model.ad.types;

public enum UserLogErrorType {

    /**
     * Every constant from here through NEWUSER_24H_NO_AD except VIDEO_OFFLINE shares the empty
     * code, so value() alone cannot tell them apart.
     */
    NO_ERROR(""),

    PARAMS_ERROR(""),

    VIDEO_OFFLINE("10"),

    NO_AD(""),

    // VIP用户不投广告
    IS_VIP(""),

    // 付费电影不投广告
    IS_VIP_MOVIE(""),

    // 推送播放不投广告
    IS_FROM_PUSH(""),

    // 百度会员不投广告
    IS_BAIDU_VIP(""),

    // 广告开关关闭
    DISABLED(""),

    // 视频没有策略
    NO_POLICY(""),

    // 竖屏无暂停广告
    PORTRAIT_NO_PAUSE(""),

    // 近24小时新用户不投广告
    NEWUSER_24H_NO_AD(""),

    TRAC_PROTOCOL_ERROR("1000"),

    TRAC_IO_ERROR("1001"),

    TRAC_FORMAT_ERROR("1002"),

    TRAC_RETURN_ERROR("1008"),

    TRAC_OTHER_ERROR("1009"),

    ARK_HTTP_ERROR("450"),

    ARK_TIMEOUT("451"),

    RESOLVE_ERROR("453"),

    ARK_OTHER_ERROR("459"),

    AD_ELEM_OTHER_ERROR("469"),

    HAS_ERROR("1"),

    MATERIAL_ERROR("-1");

    private String _value;

    UserLogErrorType(String value) {
        _value = value;
    }

    public final String value() {
        return _value;
    }
}
