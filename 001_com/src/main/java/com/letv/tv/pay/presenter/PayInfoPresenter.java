/*
 * Passes a pay-info task result to an IPayInfoView. The view is held from construction. The inner
 * TaskCallBack turns the task's code and its CommonResponse into onPayInfoSuccess or
 * onPayInfoFailed. getPayInfo only logs the cashier id. Private developer helpers rewrite a
 * PayInfoBean's package list in place with fake data. testForDeveloper runs them in an order where
 * the list is padded first, so later steps can index its first three entries.
 */
package com.letv.tv.pay.presenter;

import android.content.Context;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.tv.pay.model.ActivityBean;
import com.letv.tv.pay.model.PayInfoBean;
import com.letv.tv.pay.model.VipPackageBean;
import com.letv.tv.pay.view.IPayInfoView;

import java.util.List;

public class PayInfoPresenter {
    private static final String TAG = "PayInfoPresenter";

    /**
     * The callback only checks this for null, and a null context drops every result without any
     * view call.
     */
    private Context mContext;

    /**
     * May be null; each callback path checks it before calling.
     */
    IPayInfoView payInfoView;

    public PayInfoPresenter(Context context, IPayInfoView payInfoView) {
        mContext = context;
        this.payInfoView = payInfoView;
    }

    /**
     * Only logs; nothing here starts a request or attaches PayInfoCallBack.
     */
    public void getPayInfo(String cashierId) {
        Logger.print("PayInfoPresenter", "getPayInfo cashierId: " + cashierId);
    }

    // Developer-only helpers that fill the pay info with fake test data.
    private void testForDeveloper(PayInfoBean bean) {

        // Must run first: when the list holds a non-null package, it pads the list to at least
        // three entries, and the next two helpers read indices 0 to 2.
        testAddFakeDataForDeveloper(bean);

        testSetActivyttypeForDeveloper(bean);

        testSetPackageType(bean);

        bean.testInitBoundPaymentDataForDeveloper();
    }

    /**
     * Clears activities, image and URL on every non-null package; a null or empty list is left
     * alone.
     */
    private void testAcitvityNullDeveloper(PayInfoBean bean) {

        if (bean != null && bean.getPackages() != null && bean.getPackages().size()> 0) {
            List<VipPackageBean> packageList = bean.getPackages();
            for (VipPackageBean vipPackageBean : packageList) {
                if (vipPackageBean != null) {
                    vipPackageBean.setActivitys(null);
                    vipPackageBean.setImg(null);
                    vipPackageBean.setUrl(null);
                }
            }
        }
    }

    private void testAddFakeDataForDeveloper(PayInfoBean bean) {
        if (bean != null && bean.getPackages() != null && bean.getPackages().size() > 0) {

            List<VipPackageBean> packageList = bean.getPackages();

            for (VipPackageBean VipPackageBean : packageList) {
                if (VipPackageBean != null) {
                    // tempList is the list being iterated. The break right after the two adds ends
                    // the for-each before its iterator sees the change, which a fail-fast list
                    // such as ArrayList would reject with ConcurrentModificationException.
                    List<VipPackageBean> tempList = bean.getPackages();
                    // Appends the first non-null package twice, e.g. [A] becomes [A, A, A] and [A,
                    // B] becomes [A, B, A, A].
                    tempList.add(VipPackageBean);
                    tempList.add(VipPackageBean);
                    break;
                }
            }

            List<VipPackageBean> packageTempList = bean.getPackages();
            // Index i-1 gets type i: index 2 gets 3, index 1 gets 2, index 0 gets 1. When padding
            // made all three entries the same A, they share one ActivityBean, so the last write,
            // type 1, remains.
            for (int i = 3; i > 0; i--) {
                VipPackageBean VipPackageBean = packageTempList.get(i - 1);
                if (VipPackageBean != null) {

                    if (VipPackageBean.getActivitys() != null && VipPackageBean.getActivitys().size() > 0) {
                        ActivityBean activityBean = VipPackageBean.getActivitys().get(0);
                        activityBean.setActivityType(i);
                    }

                }
            }

            return;
        }
    }

    private void testSetActivyttypeForDeveloper(PayInfoBean bean) {
        if (bean != null && bean.getPackages() != null && bean.getPackages().size() > 0) {

            List<VipPackageBean> packageList = bean.getPackages();

            // Assumes at least three packages. It sets the first activity of each of the first
            // three packages to type 1 and gives each one a sample image.
            for (int i = 3; i > 0; i--) {
                VipPackageBean VipPackageBean = packageList.get(i - 1);
                if (VipPackageBean != null) {

                    if (VipPackageBean.getActivitys() != null && VipPackageBean.getActivitys().size() > 0) {

                        Logger.print(TAG, "testSetActivyttypeForDeveloper, i: " + i);

                        ActivityBean activityBean = VipPackageBean.getActivitys().get(0);
                        activityBean.setActivityType(1);
                    }
                }

                VipPackageBean.setImg("http://img.example/vip_package_sample.png");
            }
        }

        Logger.print(TAG, "testSetActivyttypeForDeveloper, PayInfoBean: " + bean);
    }

    private void testSetPackageType(PayInfoBean bean) {
        if (bean != null && bean.getPackages() != null && bean.getPackages().size() > 0) {
            List<VipPackageBean> packageList = bean.getPackages();
            if (packageList.get(0) != null) {
                // Only the first package is renamed and marked as renewal, and its product is
                // assumed non-null.
                packageList.get(0).getProduct().setProductName("连续包月华影时光会员");
                packageList.get(0).setRenewal(true);
            }
        }

        Logger.print(TAG, "testSetActivyttypeForDeveloper, PayInfoBean: " + bean);
    }

    private class PayInfoCallBack implements TaskCallBack {

        @Override
        public void callback(int code, String msg, String errorCode, Object obj) {

            Logger.print(TAG, "callback, code: " + code + ", msg: " + msg + ", errorCode: " + errorCode);

            if (mContext != null) {
                // Success needs code 0 and a CommonResponse. Anything else, including a null obj,
                // goes to onPayInfoFailed with the raw code, msg and errorCode.
                if ((code == 0) && (obj != null) && (obj instanceof CommonResponse)) {
                    // Unchecked cast: the response is assumed to carry a PayInfoBean.
                    PayInfoBean payInfoBean = ((CommonResponse<PayInfoBean>)obj).getData();

                    // A successful call with no data is still reported as a failure, with code 0.
                    if (payInfoBean == null) {
                        Logger.print(TAG, "callback, success payInfoBean is null");

                        if (payInfoView != null) {
                            payInfoView.onPayInfoFailed(code, msg, errorCode);
                        }
                    } else {
                        Logger.print(TAG, "callback, success payInfoBean: " + payInfoBean);

                        if (payInfoView != null) {
                            payInfoView.onPayInfoSuccess(payInfoBean);
                        } else {
                            Logger.print(TAG, "callback, mPayInfoView is null ");
                        }
                    }
                } else {
                    Logger.print(TAG, "callback, payInfoBean error");

                    if (payInfoView != null) {
                        payInfoView.onPayInfoFailed(code, msg, errorCode);
                    }
                }
            }
        }
    }
}
