/*
 * Wraps the user-account HTTP API: each method builds a GET url from its arguments, with string
 * arguments passed through StringUtils.encode, appends the vvUserParams suffix inherited from
 * BaseDAO, fetches the body with HttpFetcher.doGet and parses it with fastjson into a typed
 * wrapper. Most methods return whatever the inherited verifyResponse yields for that wrapper,
 * while userLogout and userModifyPassword return the parsed CommonResponse as is. Any parse
 * exception is rethrown as DataException, and the @SneakyThrows methods still throw it without
 * declaring it. The class keeps no fields of its own, so every call depends only on its arguments
 * and the inherited vvUserParams and logger.
 */
package com.letv.tv.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.exception.DataException;
import com.letv.core.http.HttpFetcher;
import com.letv.core.utils.SystemUtil;
import com.letv.core.utils.PrefsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.simple.CommonResponse;
import com.letv.tv.model.LetvUserCenterResponse;
import com.letv.tv.model.LetvUserResponse;
import com.letv.tv.model.LoginCsResponse;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv.model.UserPlayerSetResponse;
import com.letv.tv.model.VipInfoResponse;

import lombok.SneakyThrows;

/**
 * 用户
 *
 *
 */
public class UserDAO extends BaseDAO {

    /**
     * Hands the context to BaseDAO; this class adds no state of its own.
     */
    public UserDAO(Context context) {
        super(context);
    }

    /**
     * 校验验证码
     *
     * @param mobile 手机号码
     * @param authCode 手机收到的验证码
     * @throws DataException
     */
    public Boolean checkMobileAuthCode(String mobile, String authCode) throws DataException {
        // vvUserParams is appended right after the last query value, so it must bring its own
        // leading separator; createQRCode and createOtherQRCode strip that first character when
        // there is no earlier parameter.
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/user/checkMobileAuthCode.json?mobile=%s&code=%s",
                StringUtils.encode(mobile), StringUtils.encode(authCode)) + vvUserParams;
        String result = HttpFetcher.doGet(url);
        CommonResponse<Boolean> response;
        try {
            // The anonymous TypeReference subclass keeps the generic argument Boolean so fastjson
            // can type the data field; any exception here, including malformed JSON, is wrapped in
            // DataException.
            response = JSON.parseObject(result, new TypeReference<CommonResponse<Boolean>>() {});
        } catch (Exception e) {
            throw new DataException(e);
        }
        // The value returned is whatever verifyResponse in BaseDAO extracts from the wrapper, so
        // the meaning of success is decided there.
        return verifyResponse(response);
    }

    /**
     * 校验二维码是否被扫
     *
     * @param qrCode 二维码ID
     */
    public LoginCsResponse checkQRCode(String qrCode) throws DataException {
        // The qrCode id is the only request parameter; the parsed data is a LoginCsResponse, the
        // same type that userLogin and tokenLogin return.
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/user/checkQRCode.json?qrCode=%s",
                StringUtils.encode(qrCode)) + vvUserParams;
        String result = HttpFetcher.doGet(url);
        CommonResponse<LoginCsResponse> response;
        try {
            response = JSON.parseObject(result, new TypeReference<CommonResponse<LoginCsResponse>>() {
            });
        } catch (Exception e) {
            throw new DataException(e);
        }
        return verifyResponse(response);
    }

    /**
     * 生成微信登陆二维码
     */
    public String createOtherQRCode() throws DataException {
        // The url already ends in '?', so substring(1) drops the first character of vvUserParams,
        // the separator the other methods need after their own parameters; here the suffix forms
        // the whole query.
        String url = "http://api.itv.letv.com/iptv/api/v2/user/createWXCode.json?" + vvUserParams.substring(1);
        String result = HttpFetcher.doGet(url);
        CommonResponse<String> response;
        try {
            response = JSON.parseObject(result, new TypeReference<CommonResponse<String>>() {
            });
        } catch (Exception e) {
            throw new DataException(e);
        }
        return verifyResponse(response);
    }

    /**
     * 生成二维码
     */
    public String createQRCode() throws DataException {
        // Built the same way as createOtherQRCode and differs only in the endpoint; the response
        // data is a plain String.
        String url = "http://api.itv.letv.com/iptv/api/v2/user/createQRCode.json?" + vvUserParams.substring(1);
        String result = HttpFetcher.doGet(url);
        CommonResponse<String> response;
        try {
            response = JSON.parseObject(result, new TypeReference<CommonResponse<String>>() {
            });
        } catch (Exception e) {
            throw new DataException(e);
        }
        return verifyResponse(response);
    }

    /**
     * 账户信息
     *
     * @param userName       用户名
     * @param accessToken    accessToken
     * @param pricePackageType 价格包类型
     * @throws DataException
     */
    public UserAccountResponse getPurchase2CodeInfo(String userName, String accessToken, int pricePackageType) throws DataException {
        // The isFromCibn flag is read from the preferences on every call, defaults to false and is
        // sent as the text true or false.
        boolean isCibn =  PrefsUtils.getPreferences(null).getBoolean("isFromCibn", false) ;
        // Five values fill the format in order: encoded userName, accessToken under the loginTime
        // key, pricePackageType as a decimal int, the boolean flag and the encoded MAC address
        // from SystemUtil, so the format string and argument list must change together.
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/user/getUserAccountInfo.json?username=%s&loginTime=%s&pricePackageType=%s&isFromCibn=%s&cntvMac=%s",
                StringUtils.encode(userName), StringUtils.encode(accessToken), pricePackageType, isCibn, StringUtils.encode(SystemUtil.getMacAddress())) + vvUserParams;
        String result = HttpFetcher.doGet(url);
        CommonResponse<UserAccountResponse> response;
        try {
            response = JSON.parseObject(result, new TypeReference<CommonResponse<UserAccountResponse>>() {
            });
        } catch (Exception e) {
            throw new DataException(e);
        }
        // Reached only after a successful parse, since a parse failure has already thrown.
        logger.d("dev2 sendMobileAuthCode ="+url);
        return verifyResponse(response);
    }

    /**
     * 账户信息
     *
     * @param mobile  用户名
     * @param accessToken     accessToken
     * @param pricePackageType    价格包类型
     * @throws DataException
     */
    @SneakyThrows
    public UserAccountResponse getUserAccountInfo(String mobile,  String accessToken, int pricePackageType){
        // Builds the same request as getPurchase2CodeInfo with mobile as the username;
        // @SneakyThrows lets the DataException below escape without a throws clause, so the
        // compiler does not force callers to catch it.
        boolean isCibn =  PrefsUtils.getPreferences(null).getBoolean("isFromCibn", false) ;
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/user/getUserAccountInfo.json?username=%s&loginTime=%s&pricePackageType=%s&isFromCibn=%s&cntvMac=%s",
                StringUtils.encode(mobile), StringUtils.encode(accessToken),pricePackageType, isCibn, StringUtils.encode(SystemUtil.getMacAddress())) + vvUserParams;
        String result = HttpFetcher.doGet(url);
        CommonResponse<UserAccountResponse> response;
        try {
            response = JSON.parseObject(result, new TypeReference<CommonResponse<UserAccountResponse>>() {
            });
        } catch (Exception e) {
            throw new DataException(e);
        }
        logger.d("dev2 sendMobileAuthCode ="+url);
        return verifyResponse(response);
    }

    /**
     * 获取用户信息
     *
     * @param username    用户名
     * @param userId      accessToken
     * @throws DataException
     */
    public LetvUserResponse getUserInfo(String username, String userId) throws DataException {
        // userId is sent under the loginTime key, the slot the account methods fill with
        // accessToken.
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/user/getUserInfo.json?username=%s&loginTime=%s",
                StringUtils.encode(username), StringUtils.encode(userId)) + vvUserParams;
        String result = HttpFetcher.doGet(url);
        CommonResponse<LetvUserResponse> response;
        try {
            response = JSON.parseObject(result, new TypeReference<CommonResponse<LetvUserResponse>>() {
            });
        } catch (Exception e) {
            throw new DataException(e);
        }
        logger.d("dev2 getUserInfo ="+url);
        return verifyResponse(response);
    }

    /**
     * 获取用户播放设置
     * @param username
     * @param userId
     * @throws DataException
     */
    public UserPlayerSetResponse getUserPlayerSet(String username, String userId) throws DataException {
        // Uses the same username and loginTime pair as getUserInfo; only the endpoint and the
        // response type differ.
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/user/getUserPlayerSet.json?username=%s&loginTime=%s",
                StringUtils.encode(username), StringUtils.encode(userId)) + vvUserParams;
        String result = HttpFetcher.doGet(url);
        CommonResponse<UserPlayerSetResponse> response;
        try {
            response = JSON.parseObject(result, new TypeReference<CommonResponse<UserPlayerSetResponse>>() {
            });
        } catch (Exception e) {
            throw new DataException(e);
        }
        logger.d("dev2 UserPlayerSetResponse ="+url);
        return verifyResponse(response);
    }

    /**
     * 获取会员信息
     *
     * @param userName       用户名
     * @param accessToken    accessToken
     * @throws DataException
     */
    @SneakyThrows
    public VipInfoResponse getVipInfo(String userName, String accessToken){
        // Like getUserAccountInfo, @SneakyThrows lets the DataException below propagate
        // undeclared.
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/user/getVipInfo.json?username=%s&loginTime=%s",
                StringUtils.encode(userName), StringUtils.encode(accessToken)) + vvUserParams;
        String result = HttpFetcher.doGet(url);
        CommonResponse<VipInfoResponse> response;
        try {
            response = JSON.parseObject(result, new TypeReference<CommonResponse<VipInfoResponse>>() {
            });
        } catch (Exception e) {
            throw new DataException(e);
        }
        logger.d("dev2 sendMobileAuthCode ="+url);
        return verifyResponse(response);
    }

    /**
     * 判断mobile是否存在
     *
     * @param mobile 手机号码
     * @throws DataException
     */
    public Boolean isMobileExisting(String mobile) throws DataException {
        // The mobile number is the only parameter besides vvUserParams.
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/user/isMobileExisting.json?mobile=%s",
                StringUtils.encode(mobile)) + vvUserParams;
        String result = HttpFetcher.doGet(url);
        CommonResponse<Boolean> response;
        try {
            response = JSON.parseObject(result, new TypeReference<CommonResponse<Boolean>>() {
            });
        } catch (Exception e) {
            throw new DataException(e);
        }
        logger.d("dev2 isMobileExisting ="+url);
        return verifyResponse(response);
    }

    /**
     * 保存用户播放设置
     *
     * @param username
     * @param loginTime
     */
    @SneakyThrows
    public boolean saveUserPlayerSet(String username, String loginTime, String stream, String autoSerialPlay, String memoryPlay, String playDownload, String skipIntroTrailer, String screenRatio, String liveStream) {
        // All nine settings are sent as strings, each encoded, so callers must supply their text
        // forms; the query keys match the parameters one to one in order.
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/user/saveUserPlayerSet.json?username=%s&loginTime=%s&stream=%s&autoSerialPlay=%s&memoryPlay=%s&playDownload=%s&skipIntroTrailer=%s&screenRatio=%s&liveStream=%s",
                StringUtils.encode(username), StringUtils.encode(loginTime), StringUtils.encode(stream), StringUtils.encode(autoSerialPlay), StringUtils.encode(memoryPlay), StringUtils.encode(playDownload), StringUtils.encode(skipIntroTrailer), StringUtils.encode(screenRatio), StringUtils.encode(liveStream)) + vvUserParams;
        String result = HttpFetcher.doGet(url);
        // Parses into BaseBean<Boolean> rather than CommonResponse; the Boolean returned by
        // verifyResponse is unboxed into the primitive return value.
        BaseBean<Boolean> response;
        try {
            response = JSON.parseObject(result, new TypeReference<BaseBean<Boolean>>() {
            });
        } catch (Exception e) {
            throw new DataException(e);
        }
        logger.d("dev2 saveUserPlayerSet ="+url);
        return verifyResponse(response);
    }

    /**
     * 发送手机验证码
     *
     * @param mobile 手机
     * @throws DataException
     */
    public Boolean sendMobileAuthCode(String mobile) throws DataException {
        // The code sent to this number is what checkMobileAuthCode later takes as authCode.
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/user/sendMobileAuthCode.json?mobile=%s",
                StringUtils.encode(mobile)) + vvUserParams;
        String result = HttpFetcher.doGet(url);
        CommonResponse<Boolean> response;
        try {
            response = JSON.parseObject(result, new TypeReference<CommonResponse<Boolean>>() {
            });
        } catch (Exception e) {
            throw new DataException(e);
        }
        logger.d("dev2 sendMobileAuthCode ="+url);
        return verifyResponse(response);
    }

    /**
     * 第三方登录
     *
     * @param token    表面三方令牌的字符串
     * @param platform
     * @param uid
     * @throws DataException
     */
    public LoginCsResponse tokenLogin(String token, String platform, String uid) throws DataException {
        // The platform argument is sent under the username key and uid under uid.
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/user/tokenLogin.json?token=%s&username=%s&uid=%s",
                StringUtils.encode(token), StringUtils.encode(platform), StringUtils.encode(uid)) + vvUserParams;
        CommonResponse<LoginCsResponse> response;
        String result = HttpFetcher.doGet(url);
        try {
            response = JSON.parseObject(result, new TypeReference<CommonResponse<LoginCsResponse>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the other methods in this class, the raw body is logged on a parse failure
            // before it is wrapped in DataException.
            logger.error("dev2 tokenLogin result = "+result);
            throw new DataException(e);
        }
        logger.d("dev2 request tokenLogin = "+result);
        // The parsed wrapper is logged before verifyResponse runs.
        logger.d("dev2 LoginCsResponse = "+response.toString());
        return verifyResponse(response);
    }

    /**
     * 登录
     *
     * @param userName    用户名
     * @param password    密码
     * @param isEmailOrPh
     * @param cibnToken    取值
     */
    public LoginCsResponse userLogin(String userName, String password, int isEmailOrPh, String cibnToken)
            throws DataException {
        // cibnToken is sent under the tvId key, and the password travels in the query string.
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/user/login.json?loginName=%s&password=%s&tvId=%s",
                StringUtils.encode(userName),StringUtils.encode(password),StringUtils.encode(cibnToken)) + vvUserParams;
        CommonResponse<LoginCsResponse> response;
        String result = HttpFetcher.doGet(url);
        try {
            response = JSON.parseObject(result, new TypeReference<CommonResponse<LoginCsResponse>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataException(e);
        }
        // the request url carries the password, so it is not logged
        logger.d("dev2 userLogin");
        return verifyResponse(response);
    }

    /**
     * 退出登录
     *
     * @param userName       用户名
     * @param loginCsAccess    loginCsAccess
     */
    public CommonResponse userLogout(String userName, String loginCsAccess) throws DataException {
        // loginCsAccess fills the loginTime slot.
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/user/logout.json?username=%s&loginTime=%s",
                StringUtils.encode(userName), StringUtils.encode(loginCsAccess)) + vvUserParams;
        String result = HttpFetcher.doGet(url);
        try {
            // The raw CommonResponse.class carries no type argument, so the data field stays
            // untyped, and without verifyResponse any success check falls to the caller.
            return JSON.parseObject(result, CommonResponse.class);
        } catch (Exception e) {
            throw new DataException(e);
        }
    }

    /**
     * 修改密码
     *
     * @param userName        用户名
     * @param newPassword     新密码
     * @param oldPassword     旧密码
     * @param loginCsAccess     loginCsAccess
     */
    public CommonResponse userModifyPassword(String userName, String newPassword, String oldPassword,
                                             String loginCsAccess) throws DataException {
        // newPassword goes under the password key and oldPassword under oldPassword; as in
        // userLogout, the parsed response is returned without verifyResponse.
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/user/updatePassword.json?username=%s&password=%s&oldPassword=%s&loginTime=%s",
                StringUtils.encode(userName), StringUtils.encode(newPassword), StringUtils.encode(oldPassword), StringUtils.encode(loginCsAccess)) + vvUserParams;

        String result = HttpFetcher.doGet(url);
        try {
            return JSON.parseObject(result, CommonResponse.class);
        } catch (Exception e) {
            throw new DataException(e);
        }
    }

    /**
     * 注册
     *
     * @param userName 用户名
     * @param mobile   手机
     * @param password 密码
     * @param nickname 昵称
     * @param gender   性别
     * @throws DataException
     */
    public LetvUserCenterResponse userRegister(String userName, String mobile, String password, String nickname,
                                               String gender) throws DataException {
        // userName is sent under the email key, followed by mobile, password, nickname and gender
        // in that order.
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/user/register.json?email=%s&mobile=%s&password=%s&nickname=%s&gender=%s",
                StringUtils.encode(userName), StringUtils.encode(mobile), StringUtils.encode(password), StringUtils.encode(nickname), StringUtils.encode(gender)) + vvUserParams;
        CommonResponse<LetvUserCenterResponse> response;
        String result = HttpFetcher.doGet(url);
        try {
            response = JSON.parseObject(result, new TypeReference<CommonResponse<LetvUserCenterResponse>>() {
            });
        } catch (Exception e) {
            throw new DataException(e);
        }
        // the request url carries the password, so it is not logged
        logger.d("dev2 LetvUserCenterResponse");
        return verifyResponse(response);
    }
}
