/*
 * Static entry point for the pay module. init hands the common parameters to PayConfig,
 * setAccountInfo fills the AccountInfo singleton that decides whether a purchase may start, and
 * payVip builds an order on OrderManager and starts the transaction. setPayReportInterface is
 * optional; when a reporter is set, payVip passes it the ref.
 */
package com.letv.pay;

import com.letv.pay.account.AccountInfo;
import com.letv.pay.control.DefaultPayEntry;
import com.letv.pay.control.IPayEntry;
import com.letv.pay.control.OrderManager;
import com.letv.pay.control.PayTransactionManager;
import com.letv.pay.control.interfaces.PayTaskCallBack;
import com.letv.pay.model.CommonParamModel;
import com.letv.pay.model.Order;
import com.letv.pay.model.PayConfig;
import com.letv.pay.model.PayConstants;
import com.letv.pay.model.Product;
import com.letv.pay.model.utils.report.PayReportInterface;

public class PayUtils {

    /** 默认的支付实体*/
    private static IPayEntry payEntry = new DefaultPayEntry();
    /** 订单管理类*/
    private static OrderManager orderManager = OrderManager.getInstance();
    private static PayReportInterface sPayReporter;

    /** 初始化支付 公共参数*/
    public static void init(PayConstants.VersionType versionType, CommonParamModel commonParamModel){
        PayConfig.init(versionType, commonParamModel);
    }

    /** 初始化用户信息 AuthToken loginName uid*/
    public static void  setAccountInfo(String authToken, String loginName, String uid, String nickName, String mobile, String email, String areacode, String area, String loginTime){
        AccountInfo.getInstance().setAccountInfo(authToken, loginName, uid, nickName, mobile, email, areacode, area, loginTime);
    }

    /** 支付Vip*/
    public static void payVip(String ref, String callBackUrl, String productId, String activityIds, String position, PayTaskCallBack payTaskCallBack){
        // The reporter is optional; without one, the ref is dropped.
        if(getPayReportInterface() != null) {
            getPayReportInterface().setRef(ref);
        }
        // createOrder replaces OrderManager's current order and runs calculateOrderInfo before the
        // setPayType call below.
        Order order = orderManager.createOrder(new Product());
        order.setPayType(PayConstants.PayType.PAY_VIP);
        order.setProductId(productId);
        order.setActivityIds(activityIds);
        order.setPosition(position);
        order.setCallBackUrl(callBackUrl);
        // The callback is stored before starting because startTransition may call it at once with
        // ORDER_STATUS_ERROR_NO_LOGIN.
        PayTransactionManager.getInstance().setPayTaskCallBack(payTaskCallBack);
        payEntry.payVip();
    }

    /** 设置上报接口*/
    public static void setPayReportInterface(PayReportInterface reporter) {
        // Null is ignored, so once a reporter is set it can be replaced but not cleared.
        if (reporter != null) {
            PayUtils.sPayReporter = reporter;
        }
    }

    public static  PayReportInterface getPayReportInterface() {
        return sPayReporter;
    }

}
