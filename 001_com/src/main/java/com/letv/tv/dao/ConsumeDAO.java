/*
 * Wraps the TV portal's payment and consumption HTTP endpoints. Every public method fills a fixed
 * URL template with its arguments, appends the inherited vvParams, and fetches the body with
 * HttpFetcher. It then parses the body with fastjson into a CommonResponse, CommonListResponse or
 * PageCommonResponse and returns what the inherited verifyResponse gives for that wrapper; a parse
 * failure becomes PlayException. The charge and QR-code methods take an orderId, which the
 * order-id methods return inside GetConsumptionOrderIdResponse. No method keeps request data
 * between calls, so the caller decides the order of order creation, charging and status polling.
 * Several methods turn one specific server error code into a dedicated checked exception before
 * the generic verification runs.
 */
package com.letv.tv.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.exception.PlayException;
import com.letv.core.exception.PlayerCallback;
import com.letv.core.exception.switchEnabled;
import com.letv.core.http.HttpFetcher;
import com.letv.core.log.Logger;
import com.letv.core.utils.SystemUtil;
import com.letv.core.utils.PrefsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.model.ActiveListResponse;
import com.letv.tv.model.BankInfoResponse;
import com.letv.tv.model.CheckPhoneResponse;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.http.simple.CommonResponse;
import com.letv.tv.model.ConsumptionData;
import com.letv.tv.model.GetConsumptionOrderIdResponse;
import com.letv.tv.model.OrderStatusResponse;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.model.PayTypeResponse;
import com.letv.tv.model.PhonsePurchaseResponse;
import com.letv.tv.model.PriceInfoResponse;
import com.letv.tv.model.PurchaseResponse;
import com.letv.tv.model.PurchasesNewInfo;

import java.util.List;

public class ConsumeDAO extends BaseDAO {
    /**
     * Tagged with the simple class name; it is used only by the three promotion methods to log the
     * request URL they build.
     */
    Logger logger = new Logger(ConsumeDAO.class.getSimpleName());
    /**
     * Value sent as pricePackageType for the basic package, matching the 2/1 split described in
     * the parameter docs; NBA_TYPE is the value 1.
     */
    public static final int PACKAGE_TYPE = 2;//基础包
    public static final int NBA_TYPE = 1;//NBA

    /**
     * Passes the Context to BaseDAO, which also provides the vvParams suffix and verifyResponse
     * that every request here relies on.
     */
    public ConsumeDAO(Context c) {
        super(c);
    }

    /**
     * 查询所有可订购价格包集合
     */
    public List<PriceInfoResponse> getPricePackage(int pricePackageType) {
        // The whole body sits in a catch-all so the method can declare no checked exceptions;
        // whatever is thrown, including the PlayException from an unparsable body, leaves through
        // sneakyThrow unchanged, so callers still receive PlayException itself.
        try {
            String url = "http://api.tvportal.example/iptv/api/v2/consume/getPricePackage.json?pricePackageType=%s";
            String json = null;
            // Example: pricePackageType 2 gives getPricePackage.json?pricePackageType=2, and
            // vvParams is concatenated directly after that last parameter with nothing in between.
            json = HttpFetcher.fetch(String.format(url, pricePackageType) + vvParams);
            CommonListResponse<PriceInfoResponse> response = null;
            try {
                // The anonymous TypeReference subclass keeps the full generic type at runtime, so
                // fastjson builds PriceInfoResponse elements rather than generic JSON objects.
                response = JSON.parseObject(json,
                        new TypeReference<CommonListResponse<PriceInfoResponse>>() {
                        });
            } catch (Exception e) {
                // Any fastjson failure, such as a malformed body, is wrapped in PlayException so
                // callers deal with one exception type for bad responses.
                throw new PlayException(e);
            }
            return verifyResponse(response);
        } catch (Throwable throwable) {
            // sneakyThrow is declared to return RuntimeException only so this line can use throw
            // and satisfy the compiler's need for a return or throw; sneakyThrow itself always
            // throws and never returns.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 购买价格包
     *
     * @param ptype            支付类型
     * @param pricePackageType 价格包类型 2基础包，1NBA包
     */
    public String consumeBy2Code(String username, String loginTime, int amount, String productName,
                                 String orderId, int pricePackageType, int ptype, long pid) throws PlayException, switchEnabled {
        // The eight placeholders are filled in order: the four string values go through
        // StringUtils.encode, while amount, pricePackageType, ptype and pid are formatted as plain
        // numbers, e.g. amount 30 and pid 1001 become amount=30 and pid=1001.
        String url = "http://api.tvportal.example/iptv/api/v2/consume/createConsumeQRCode.json?username=%s&loginTime=%s&amount=%s&productName=%s&orderId=%s&pricePackageType=%s&ptype=%s&pid=%s";
        String json = HttpFetcher.fetch(String.format(url, StringUtils.encode(username),
                StringUtils.encode(loginTime), amount, StringUtils.encode(productName),
                StringUtils.encode(orderId), pricePackageType, ptype, pid) + vvParams);
        CommonResponse<String> response = null;
        try {
            response = JSON.parseObject(json, new TypeReference<CommonResponse<String>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        // Error code 1332 is checked before verifyResponse, so callers get switchEnabled carrying
        // the server message instead of the generic outcome; a null parse result skips this check
        // and goes straight to verifyResponse.
        if (response != null && !TextUtils.isEmpty(response.getErrorCode()) && response.getErrorCode().equals("1332")) {
            throw new switchEnabled(response.getMessage());
        }
        return verifyResponse(response);
    }

    /**
     * 购买NBA时购买价格包（ptype传入1）
     *
     * @param thirdUserId  第三方用户id
     * @param today        登录时间
     * @param t            金额
     * @param pid          套餐id
     * @param productnum   产品标示id
     * @param channelid    渠道id
     * @param svip         价格包类型
     * @param troduct_name 产品名字
     * @param ork          订单id
     */
    public String NBAConsumeByWeixin(String thirdUserId, String today, int t, String
            troduct_name, String ork, int svip, long pid, int productnum, int channelid) throws PlayException, switchEnabled {
        // Shares createWXCode.json with consumeBy2CodeWeixin but adds productnum and channelid and
        // fixes productid=0, svip=12 and buyType=1 in the template itself.
        String url = "http://api.tvportal.example/iptv/api/v2/consume/createWXCode.json?username=%s&loginTime=%s&amount=%s&productName=%s&orderId=%s&pricePackageType=%s&ptype=%s&pid=%s&productnum=%s&channelid=%s&productid=0&svip=12&buyType=1";
        // Argument order matters: t fills amount, the svip argument fills pricePackageType, the
        // literal 1 fills ptype, and pid, productnum and channelid follow, so the svip query field
        // always stays 12 whatever is passed.
        String json = HttpFetcher.fetch(String.format(url, StringUtils.encode(thirdUserId),
                StringUtils.encode(today), t, StringUtils.encode(troduct_name),
                StringUtils.encode(ork), svip, 1, pid, productnum, channelid) + vvParams);
        CommonResponse<String> response = null;
        try {
            response = JSON.parseObject(json, new TypeReference<CommonResponse<String>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        // Same 1332 mapping as the basic-package QR methods, so one catch of switchEnabled covers
        // both the NBA and the basic WeChat and Alipay code requests.
        if (response != null && !TextUtils.isEmpty(response.getErrorCode()) && response.getErrorCode().equals("1332")) {
            throw new switchEnabled(response.getMessage());
        }
        return verifyResponse(response);
    }


    /**
     * NBA 支付宝扫码购买
     *
     * @param thirdUserId  第三方用户id
     * @param today        登录时间
     * @param t            金额
     * @param pid          套餐id
     * @param productnum   产品标示id
     * @param channelid    渠道id
     * @param svip         价格包类型
     * @param troduct_name 产品名字
     * @param ptype        渠道类型
     * @param ork          订单id
     */
    public String NBAPurchaseAlipay2CodeUrl(String thirdUserId, String today, int t, String
            troduct_name, String ork, int svip, int ptype, long pid, int productnum, int channelid) throws PlayException, switchEnabled {
        // Same query layout as NBAConsumeByWeixin but against createAlipayCode.json, and here
        // ptype comes from the caller instead of being fixed at 1.
        String url = "http://api.tvportal.example/iptv/api/v2/consume/createAlipayCode.json?username=%s&loginTime=%s&amount=%s&productName=%s&orderId=%s&pricePackageType=%s&ptype=%s&pid=%s&productnum=%s&channelid=%s&productid=0&svip=12&buyType=1";
        String json = HttpFetcher.fetch(String.format(url, StringUtils.encode(thirdUserId),
                StringUtils.encode(today), t, StringUtils.encode(troduct_name),
                StringUtils.encode(ork), svip, ptype, pid, productnum, channelid) + vvParams);
        CommonResponse<String> response = null;
        try {
            response = JSON.parseObject(json, new TypeReference<CommonResponse<String>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        // As in the other QR-code methods, 1332 raises switchEnabled before verifyResponse can
        // handle the response.
        if (response != null && !TextUtils.isEmpty(response.getErrorCode()) && response.getErrorCode().equals("1332")) {
            throw new switchEnabled(response.getMessage());
        }
        return verifyResponse(response);
    }


    /**
     * NBA 拉卡拉接口
     *
     * @param thirdUserId  第三方用户id
     * @param t            金额
     * @param productnum   产品标示
     * @param channelid    渠道id
     * @param ext          订单id
     * @param productname  产品名字
     * @param productdesc  产品描述
     */
    public PurchasesNewInfo NBAConsumeByLakala(String thirdUserId, int t, int productnum, int channelid, String ext, String productname, String productdesc) throws PlayerCallback, PlayException {
        // Fixed values in the template are payTypeId=0, isLakala=true, an empty ext=, productid=0,
        // svip=12 and buyType=1; the seven placeholders take, in order, thirdUserId as username, t
        // as price, productnum, channelid, ext as corderid, productname and productdesc.
        String url = "http://api.tvportal.example/iptv/api/v2/user/phonePay.json?payTypeId=0&username=%s&price=%s&isLakala=true&productnum=%s&channelid=%s&ext=&productid=0&svip=12&buyType=1&corderid=%s&productname=%s&productdesc=%s";
        // Only thirdUserId goes through StringUtils.encode here; ext, productname and productdesc
        // are inserted into the query exactly as passed.
        String json = HttpFetcher.fetch(String.format(url, StringUtils.encode(thirdUserId),
                t, productnum, channelid, ext, productname, productdesc) + vvParams);
        CommonResponse<PurchasesNewInfo> response = null;
        try {
            response = JSON.parseObject(json, new TypeReference<CommonResponse<PurchasesNewInfo>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        // For the phonePay.json endpoint the special code is 1336 and it maps to PlayerCallback,
        // the counterpart of the 1332 to switchEnabled check used by the QR-code methods.
        if (response != null && !TextUtils.isEmpty(response.getErrorCode()) && response.getErrorCode().equals("1336")) {
            throw new PlayerCallback(response.getMessage());
        }
        return verifyResponse(response);
    }


    /**
     * 微信购买
     *
     * @param username         第三方用户id
     * @param loginTime        时间
     * @param amount           数量
     * @param productName      产品名
     * @param orderId          订单id
     * @param pricePackageType 产品类型 2，基础包，1 nba
     * @param ptype            购买类型
     * @param pid              产品id
     */
    public String consumeBy2CodeWeixin(String username, String loginTime, int amount, String productName,
                                       String orderId, int pricePackageType, int ptype, long pid) throws PlayException, switchEnabled {
        // Basic-package WeChat QR request: same eight parameters in the same order as
        // consumeBy2Code, only the endpoint differs.
        String url = "http://api.tvportal.example/iptv/api/v2/consume/createWXCode.json?username=%s&loginTime=%s&amount=%s&productName=%s&orderId=%s&pricePackageType=%s&ptype=%s&pid=%s";
        String json = HttpFetcher.fetch(String.format(url, StringUtils.encode(username), StringUtils.encode(loginTime), amount, StringUtils.encode(productName), StringUtils.encode(orderId), pricePackageType, ptype, pid) + vvParams);
        CommonResponse<String> response;
        try {
            response = JSON.parseObject(json, new TypeReference<CommonResponse<String>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        // 1332 is again mapped to switchEnabled ahead of verifyResponse, keeping the WeChat and
        // Alipay paths consistent for callers.
        if (response != null && !TextUtils.isEmpty(response.getErrorCode()) && response.getErrorCode().equals("1332")) {
            throw new switchEnabled(response.getMessage());
        }
        return verifyResponse(response);
    }

    /**
     * 获取购买结果
     */
    public PurchaseResponse getPurchaseOrderStatus(String username, String loginTime, String orderId) {
        // Wrapped like getPricePackage, so PlayException escapes without a throws clause; a caller
        // polling for the result of a QR order must still be ready to receive it.
        try {
            String url = "http://api.tvportal.example/iptv/api/v2/consume/checkConsumeCode.json?username=%s&loginTime=%s&orderId=%s";
            // username, loginTime and orderId all go through StringUtils.encode, and orderId
            // should be the one used to create the QR code being checked.
            String json = HttpFetcher.fetch(String.format(url, StringUtils.encode(username), StringUtils.encode(loginTime), StringUtils.encode
                    (orderId)) + vvParams);
            CommonResponse<PurchaseResponse> response = null;
            try {
                response = JSON.parseObject(json, new TypeReference<CommonResponse<PurchaseResponse>>() {
                });
            } catch (Exception e) {
                throw new PlayException(e);
            }
            return verifyResponse(response);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /**
     * 支付宝购买
     *
     * @param username         第三方用户id
     * @param loginTime        时间
     * @param amount           数量 元
     * @param productName      产品名字
     * @param orderId          订单号
     * @param pricePackageType 产品类型  2 基础包，
     * @param ptype            购买渠道
     * @param pid              产品id
     */
    public String getAlipay2CodeUrl(String username, String loginTime, int amount, String productName,
                                    String orderId, int pricePackageType, int ptype, long pid) throws PlayException, switchEnabled {

        // Alipay counterpart of consumeBy2Code and consumeBy2CodeWeixin: same parameters in the
        // same order, sent to createAlipayCode.json.
        String url = "http://api.tvportal.example/iptv/api/v2/consume/createAlipayCode.json?username=%s&loginTime=%s&amount=%s&productName=%s&orderId=%s&pricePackageType=%s&ptype=%s&pid=%s";
        String json = HttpFetcher.fetch(String.format(url, StringUtils.encode(username), StringUtils.encode(loginTime),
                amount, StringUtils.encode(productName), StringUtils.encode(orderId), pricePackageType, ptype, pid) + vvParams);
        CommonResponse<String> response;
        try {
            response = JSON.parseObject(json, new TypeReference<CommonResponse<String>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        if (response != null && !TextUtils.isEmpty(response.getErrorCode()) && response.getErrorCode().equals("1332")) {
            throw new switchEnabled(response.getMessage());
        }
        return verifyResponse(response);
    }


    /**
     * 获取订单号
     *
     * @param username         第三方用户id
     * @param loginTime        时间
     * @param ptype            支付类型
     * @param pid              产品id
     * @param amount           数量
     * @param productName      产品名字
     * @param mediaType        播放类型
     * @param pricePackageType 产品类型  2 基础包，1 NBA
     */
    public GetConsumptionOrderIdResponse getConsumptionOrderId(String username, String
            loginTime, int ptype, long pid, int amount, String productName, String mediaType, String pricePackageType) throws PlayException {
        // Twelve placeholders: eight from the arguments, then subend, serialNumber, cntvMac and
        // isFromCibn, which come from stored preferences and the device rather than from the
        // caller.
        String url = "http://api.tvportal.example/iptv/api/v2/consume/getConsumptionOrderId.json?username=%s&loginTime=%s&ptype=%s&pid=%s&amount=%s&productName=%s&mediaType=%s&pricePackageType=%s&subend=%s&serialNumber=%s&cntvMac=%s&isFromCibn=%s";
        // The (String) cast picks the String overload of getPreferences for a null argument;
        // subend is read from these same preferences in all three order-id methods.
        SharedPreferences preferences = PrefsUtils.getPreferences((String) null);
        // A missing subend key falls back to an empty string rather than null, so encoding and
        // formatting still get a String.
        String subEnd = preferences.getString("subend", "");
        // %s formats this boolean as true or false; it stays false when the key was never stored.
        boolean isFromCibn = preferences.getBoolean("isFromCibn", false);
        // Serial number and MAC address are read from SystemUtil on every call and encoded like
        // the other strings.
        String json = HttpFetcher.fetch(String.format(url, StringUtils.encode(username), StringUtils.encode(loginTime), ptype,
                pid, amount, StringUtils.encode(productName), StringUtils.encode(mediaType),
                StringUtils.encode(pricePackageType), StringUtils.encode(subEnd),
                StringUtils.encode(SystemUtil.getSerialNumber()), StringUtils.encode(SystemUtil.getMacAddress()),
                isFromCibn) + vvParams);
        CommonResponse<GetConsumptionOrderIdResponse> response = null;
        try {
            response = JSON.parseObject(json, new TypeReference<CommonResponse<GetConsumptionOrderIdResponse>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(response);
    }

    /**
     * 获取NBA订单号
     *
     * @param userName 第三方用户id
     * @param number   数量
     * @param orderType 产品类型
     */
    public GetConsumptionOrderIdResponse getNBAConsumptionOrderId(String userName, int orderType, int number) throws PlayException {
        // Uses the user/livePay.json endpoint instead of consume/getConsumptionOrderId and sends
        // only userName, orderType, the stored subend and number; no serial number, MAC or
        // isFromCibn is added, and orderType and number are formatted as plain integers.
        String url = "http://api.tvportal.example/iptv/api/v2/user/livePay.json?userName=%s&orderType=%s&subend=%s&number=%s";
        SharedPreferences preferences = PrefsUtils.getPreferences((String) null);
        String subEnd = preferences.getString("subend", "");
        String json = HttpFetcher.fetch(String.format(url,
                StringUtils.encode(userName), orderType, StringUtils.encode(subEnd), number) + vvParams);
        CommonResponse<GetConsumptionOrderIdResponse> response = null;
        try {
            response = JSON.parseObject(json, new TypeReference<CommonResponse<GetConsumptionOrderIdResponse>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(response);
    }

    /**
     * 获取支付方式
     */
    public List<PayTypeResponse> getPayType(String username, String loginTime) throws PlayException {
        // Pay types for a signed-in user; parsing into CommonListResponse lets verifyResponse
        // return the element list directly.
        String url = "http://api.tvportal.example/iptv/api/v2/consume/getPayType.json?username=%s&loginTime=%s";
        String json = HttpFetcher.fetch(String.format(url, StringUtils.encode(username), StringUtils.encode(loginTime)) + vvParams);
        CommonListResponse<PayTypeResponse> response = null;
        try {
            response = JSON.parseObject(json, new TypeReference<CommonListResponse<PayTypeResponse>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(response);
    }

    /**
     * 获取银行列表
     */
    public List<BankInfoResponse> getPayType(int t, String username, String loginTime) throws PlayException {
        // Overload of getPayType that calls getBankInfo.json and returns banks rather than pay
        // types; the leading int t fills cardType, and that first parameter is the only thing that
        // tells the two overloads apart.
        String url = "http://api.tvportal.example/iptv/api/v2/consume/getBankInfo.json?cardType=%s&username=%s&loginTime=%s";
        String json = HttpFetcher.fetch(String.format(url, t, StringUtils.encode(username), StringUtils.encode(loginTime)) + vvParams);
        CommonListResponse<BankInfoResponse> response = null;
        try {
            response = JSON.parseObject(json, new TypeReference<CommonListResponse<BankInfoResponse>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(response);
    }

    /**
     * 根据支付渠道获取订单号
     */
    public GetConsumptionOrderIdResponse getConsumptionOrderIdByPayId(String username, String
            loginTime, int t, long pid, int amount, String
                                                                              productName, String mediaType, String pricePackageType, String paymentChannel) throws
            PlayException {
        // Same request as getConsumptionOrderId with paymentChannel inserted after
        // pricePackageType; t fills ptype, and subend, serialNumber, cntvMac and isFromCibn are
        // gathered the same way, giving thirteen placeholders in order.
        String url = "http://api.tvportal.example/iptv/api/v2/consume/getConsumptionOrderId.json?username=%s&loginTime=%s&ptype=%s&pid=%s&amount=%s&productName=%s&mediaType=%s&pricePackageType=%s&paymentChannel=%s&subend=%s&serialNumber=%s&cntvMac=%s&isFromCibn=%s";
        SharedPreferences preferences = PrefsUtils.getPreferences((String) null);
        String subEnd = preferences.getString("subend", "");
        boolean isFromCibn = preferences.getBoolean("isFromCibn", false);
        String json = HttpFetcher.fetch(String.format(url, StringUtils.encode(username),
                StringUtils.encode(loginTime), t, pid, amount,
                StringUtils.encode(productName), StringUtils.encode(mediaType), StringUtils.encode
                        (pricePackageType), StringUtils.encode(paymentChannel), StringUtils.encode(subEnd),
                StringUtils.encode
                        (SystemUtil
                                .getSerialNumber()), StringUtils.encode
                        (SystemUtil.getMacAddress()), isFromCibn) + vvParams);
        CommonResponse<GetConsumptionOrderIdResponse> responses = null;
        try {
            responses = JSON.parseObject(json, new TypeReference<CommonResponse<GetConsumptionOrderIdResponse>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(responses);
    }

    /**
     * 删除购买记录
     */
    public Boolean deleConsumeRecord(String orderId, String username, String loginTime) throws PlayException {
        // Unlike most calls here, orderId is the first placeholder, ahead of username and
        // loginTime; all three are encoded.
        String url = "http://api.tvportal.example/iptv/api/v2/consume/deleConsumeRecord.json?orderId=%s&username=%s&loginTime=%s";
        String json = HttpFetcher.fetch(String.format(url, StringUtils.encode(orderId), StringUtils.encode(username), StringUtils.encode(loginTime)) + vvParams);
        CommonResponse<Boolean> response = null;
        try {
            response = JSON.parseObject(json, new TypeReference<CommonResponse<Boolean>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(response);
    }

    /**
     * 分页查询消费记录
     */
    public PageCommonResponse<ConsumptionData> queryConsumptionRecord(String username, String
            loginTime, int status, int day, int page, int pageSize, String terminalType) throws PlayException {
        // Example: status 0, day 30, page 1 and pageSize 20 give
        // status=0&day=30&page=1&pageSize=20 before the encoded terminalType.
        String url = "http://api.tvportal.example/iptv/api/v2/consume/queryConsumptionRecord.json?username=%s&loginTime=%s&status=%s&day=%s&page=%s&pageSize=%s&terminalType=%s";
        String json = HttpFetcher.fetch(String.format(url, StringUtils.encode(username),
                StringUtils.encode(loginTime), status, day, page, pageSize, StringUtils
                        .encode(terminalType)) + vvParams);
        PageCommonResponse<ConsumptionData> responses = null;
        try {
            // Parses straight into PageCommonResponse rather than CommonResponse, and the method's
            // declared return keeps that page wrapper instead of a bare list.
            responses = JSON.parseObject(json, new TypeReference<PageCommonResponse<ConsumptionData>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(responses);
    }

    /**
     * 点数支付
     *
     * @param t            支付类型
     * @param pid          详情id
     * @param productName  产品名字
     * @param pricePackageType 产品类型
     * @param mediaType    播放类型
     */
    public PurchaseResponse consumeByLetvPoint(String username, String loginTime, int amount, String productName,
                                               String orderId, int pricePackageType, int t, long pid, String
                                                       mediaType) throws PlayException {
        // Point payment against consumeByLetvPoint.json: t fills ptype, and mediaType is the last,
        // encoded, parameter.
        String url = "http://api.tvportal.example/iptv/api/v2/consume/consumeByLetvPoint.json?username=%s&loginTime=%s&amount=%s&productName=%s&orderId=%s&pricePackageType=%s&ptype=%s&pid=%s&mediaType=%s";
        String json = HttpFetcher.fetch(String.format(url, StringUtils.encode(username), StringUtils.encode(loginTime), amount, StringUtils.encode(productName),
                StringUtils.encode(orderId), pricePackageType, t, pid, StringUtils.encode(mediaType)) + vvParams);
        CommonResponse<PurchaseResponse> response;
        try {
            response = JSON.parseObject(json, new TypeReference<CommonResponse<PurchaseResponse>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        // No special error code is mapped here, so every server-side failure is left to
        // verifyResponse.
        return verifyResponse(response);
    }

    /**
     * 手机支付
     */
    public String consumeByPhone(String username, String loginTime, int amount, String productName, String orderId, int pricePackageType, int t, long pid, String phone) throws PlayerCallback, PlayException {
        // phone is the last placeholder and, unlike the other strings, is not passed through
        // StringUtils.encode.
        String url = "http://api.tvportal.example/iptv/api/v2/consume/consumeByPhone.json?username=%s&loginTime=%s&amount=%s&productName=%s&orderId=%s&pricePackageType=%s&ptype=%s&pid=%s&phone=%s";
        String json = HttpFetcher.fetch(String.format(url, StringUtils.encode(username),
                StringUtils.encode(loginTime),
                amount,
                StringUtils.encode(productName),
                StringUtils.encode(orderId),
                pricePackageType,
                t, pid,
                phone) + vvParams);
        CommonResponse<String> response;
        try {
            response = JSON.parseObject(json, new TypeReference<CommonResponse<String>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        // Same 1336 to PlayerCallback mapping as the Lakala and phonePay calls, so phone payments
        // share one exception path.
        if (response != null && !TextUtils.isEmpty(response.getErrorCode()) && response.getErrorCode().equals("1336")) {
            throw new PlayerCallback(response.getMessage());
        }
        return verifyResponse(response);
    }


    /**
     * @param payTypeId 支付方式 0代表拉卡拉
     * @param username  用户id
     * @param productId 套餐id
     * @param price     金额
     * @param ext       透传字段
     * @param isLakala  是否使用拉卡拉
     */
    public PurchasesNewInfo consumeByPhoneOrLakala(int payTypeId, String username, int productId, int price, String ext, String isLakala) throws PlayerCallback, PlayException {
        // General form of the phonePay.json request: payTypeId and isLakala come from the caller,
        // e.g. payTypeId 0 with isLakala "true" gives payTypeId=0 and isLakala=true, the Lakala
        // case according to the parameter docs; productId and price are formatted as plain
        // numbers, and ext and isLakala go in as passed.
        String url = "http://api.tvportal.example/iptv/api/v2/user/phonePay.json?payTypeId=%s&username=%s&productid=%s&price=%s&ext=%s&isLakala=%s";
        String json = HttpFetcher.fetch(String.format(url, payTypeId, StringUtils.encode(username), productId, price, ext, isLakala) + vvParams);
        CommonResponse<PurchasesNewInfo> response;
        try {
            response = JSON.parseObject(json, new TypeReference<CommonResponse<PurchasesNewInfo>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        // 1336 again becomes PlayerCallback before verifyResponse sees the response.
        if (response != null && !TextUtils.isEmpty(response.getErrorCode()) && response.getErrorCode().equals("1336")) {
            throw new PlayerCallback(response.getMessage());
        }
        return verifyResponse(response);
    }

    /**
     * 检测手机号
     */
    public CheckPhoneResponse checkPhoneNum(String phone) throws PlayException {
        // Checks one encoded phone number and returns the CheckPhoneResponse from verifyResponse;
        // no special error code is mapped.
        String url = "http://api.tvportal.example/iptv/api/v2/user/checkPhone.json?phone=%s";
        String json = HttpFetcher.fetch(String.format(url, StringUtils.encode(phone)) + vvParams);
        CommonResponse<CheckPhoneResponse> response;
        try {
            response = JSON.parseObject(json, new TypeReference<CommonResponse<CheckPhoneResponse>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(response);
    }

    public PhonsePurchaseResponse consumeActiveByPhone(String tmuserid, String loginTime, String terminaluuid, String phoneNum, int pid, String name) throws PlayException {
        // This template uses %d for pricePackageType, which accepts only an integral argument; pid
        // is an int so formatting works, whereas passing a string there would throw
        // IllegalFormatConversionException.
        String purl = "http://api.tvportal.example/iptv/api/v2/consume/consumePromotionsByPhone.json?username=%s&loginTime=%s&terminalUnique=%s&phone=%s&pricePackageType=%d&terminalType=%s";
        // The full URL, vvParams included, is built once so the logged string and the fetched
        // string are the same; the name argument fills terminalType and terminaluuid fills
        // terminalUnique.
        String url = String.format(purl, StringUtils.encode(tmuserid), StringUtils.encode(loginTime), StringUtils.encode(terminaluuid), StringUtils.encode(phoneNum), pid, StringUtils.encode(name)) + vvParams;
        logger.d("active =" + url);
        String json = HttpFetcher.fetch(url);
        CommonResponse<PhonsePurchaseResponse> response;
        try {
            response = JSON.parseObject(json, new TypeReference<CommonResponse<PhonsePurchaseResponse>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(response);
    }

    /**
     * 活动列表
     *
     * @param tmuserid     用户id
     * @param loginTime    登陆时间
     * @param terminaluuid deviceid
     */
    public List<ActiveListResponse> getActiveList(String tmuserid, String loginTime, String terminaluuid) throws PlayException {
        String purl = "http://api.tvportal.example/iptv/api/v2/consume/promotions.json?username=%s&loginTime=%s&terminalUnique=%s";
        // As in consumeActiveByPhone, the URL is assembled before logging so the debug output
        // shows exactly what is fetched; terminaluuid fills terminalUnique.
        String url = String.format(purl,
                StringUtils.encode(tmuserid) ,StringUtils.encode(loginTime),StringUtils.encode(terminaluuid)) + vvParams;
        logger.d("active =" + url);
        String json = HttpFetcher.fetch(url);
        CommonListResponse<ActiveListResponse> response = null;
        try {
            // Promotions come back as a list, so this call parses into CommonListResponse rather
            // than CommonResponse.
            response = JSON.parseObject(json, new TypeReference<CommonListResponse<ActiveListResponse>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(response);
    }

    /**
     * 查询激活赠送状态
     *
     * @param tmuserid     用户id
     * @param loginTime    登陆时间
     * @param orderid      订单id
     * @param terminaluuid deviceid
     */
    public OrderStatusResponse getActiveOrderStatus(String tmuserid, String loginTime, String orderid, String terminaluuid) throws PlayException {
        String purl = "http://api.tvportal.example/iptv/api/v2/consume/getPromotionsStatus.json?username=%s&loginTime=%s&orderId=%s&terminalUnique=%s";
        // Polls one promotion order; orderid is encoded between loginTime and terminalUnique, and
        // the build, log and fetch order matches getActiveList.
        String url = String.format(purl, StringUtils.encode(tmuserid), StringUtils.encode(loginTime), StringUtils.encode(orderid), StringUtils.encode(terminaluuid)) + vvParams;
        logger.d("active =" + url);
        String json = HttpFetcher.fetch(url);
        CommonResponse<OrderStatusResponse> response = null;
        try {
            response = JSON.parseObject(json, new TypeReference<CommonResponse<OrderStatusResponse>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(response);
    }

    // 将受检异常不经声明原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, and the unchecked cast is erased at
        // runtime, so the original throwable, checked or not, is thrown unchanged without being
        // declared; the method never returns normally.
        throw (T) thrown;
    }

}
