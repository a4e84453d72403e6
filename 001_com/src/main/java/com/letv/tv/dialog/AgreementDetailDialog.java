/*
 * A full-screen dialog fragment that fetches an agreement by the ID passed in its arguments and
 * shows the title and HTML content in a transparent web view. onCreateView sets up the window,
 * inflates the layout, finds the views and then starts the request. The request callback fills the
 * views on success or shows a fallback title and placeholder on failure. The web view is destroyed
 * and its field cleared when the fragment's view is torn down.
 */
package com.letv.tv.dialog;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.letv.core.http.parameter.GetAgreementParameter;
import com.letv.core.http.request.GetAgreementRequest;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.model.AgreementBean;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.ResUtils;
import com.letv.tv.R;
import com.letv.tv.uidesign.view.LeWebView;

@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
public class AgreementDetailDialog extends DialogFragment {
    private static final String TAG = "VIPAgreementActivity";
    public static final String AGREEMENT_ID = "agreementID";

    private TextView mTitleView;
    private TextView mTextBack;
    private LeWebView mWebView;
    private View view;

    /**
     * Fallback title and page body shown when the request fails or returns a non-zero code.
     */
    private String title = "服务协议获取失败，请返回重试！";
    private String content = "。。。。。。";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested here, before the fragment's content view is attached,
        // because Android rejects requestFeature once content has been added.
        Window window = getDialog().getWindow();
        if(window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);

            // Low-cost devices always get a flat colour; the drawable background is used only on
            // other devices at API 16 or higher.
            if (DevicesUtils.isLowCostDevice()) {
                window.setBackgroundDrawable(
                        new ColorDrawable(ResUtils.getColor(R.color.color_0b1722)));
            } else {
                if (Build.VERSION.SDK_INT >= 16) {
                    window.setBackgroundDrawable(
                            ResUtils.getDrawable(R.drawable.layout_bg));
                } else {
                    window.setBackgroundDrawable(
                            new ColorDrawable(ResUtils.getColor(R.color.color_0b1722)));
                }
            }
        }
        view = inflater.inflate(R.layout.dialog_agreement_detail, container, false);
        initView();

        initData();
        return view;
    }

    @Override
    public void onStart(){
        super.onStart();
        // Stretches the dialog window to fill the screen each time the fragment starts.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mWebView != null) {
            // The field is nulled so that later code sees no web view rather than a destroyed one.
            mWebView.destroy();
            mWebView = null;
        }
    }

    private void initView() {
        mTitleView = (TextView) view.findViewById(R.id.pay_vip_agreement_title);
        mWebView = (LeWebView) view.findViewById(R.id.webview_dialog);
        mTextBack = (TextView) view.findViewById(R.id.text_back);

        if (mWebView != null) {
            // A zero background colour and a zero-alpha background drawable let the window
            // background show through the page.
            mWebView.setBackgroundColor(0); // 设置背景色

            Drawable background = mWebView.getBackground();
            if (background != null) {
                background.setAlpha(0); // 设置填充透明度 范围：0-255
            }

            // The web view is drawn with a software layer instead of a hardware one.
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            mWebView.setHorizontalScrollBarEnabled(false);// 水平不显示滚动条
        }
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Arguments must be set with AGREEMENT_ID before the dialog is shown; getArguments returns
        // null otherwise.
        String agreementID = bundle.getString(AGREEMENT_ID);
        // The callback treats only code 0 with a non-null response as success; all other results
        // go to the fallback branch.
        new GetAgreementRequest(getActivity(), (code, message, errorCode, response) -> {
            if (code == 0 && response != null) {

                AgreementBean bean = (AgreementBean) ((CommonResponse) response).getData();

                Logger.i(TAG, "callback, bean: " + bean);
                final AgreementBean.AgreementDTO agreementDTO = bean != null ? bean.agreement : null;
                if (agreementDTO != null) {
                    // With empty content nothing on screen changes: the title, page and back hint
                    // all keep their layout defaults.
                    if (!TextUtils.isEmpty(agreementDTO.content)) {
                        mTitleView.setText(agreementDTO.title);

                        try {
                            if (mWebView != null) {
                                mWebView.loadDataWithBaseURL(null, agreementDTO.content,
                                        "text/html", "utf-8", null);
                            } else {
                                // If the web view field is null, the lookup is retried on the main
                                // thread from the inflated view before the content is loaded.
                                HandlerUtils.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            mWebView = (LeWebView) view.findViewById(R.id.webview_dialog);
                                            if (mWebView != null) {
                                                mWebView.loadDataWithBaseURL(null, agreementDTO.content,
                                                        "text/html", "utf-8", null);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } catch(Exception e) {
                            e.printStackTrace();
                        }

                        // The back hint becomes visible only after a successful load with
                        // non-empty content.
                        mTextBack.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                mTitleView.setText(title);
                if (mWebView != null) {
                    mWebView.loadDataWithBaseURL(null, content,
                            "text/html", "utf-8", null);
                }
                Logger.i(TAG, "获取协议信息出错：code="+ code + "，msg=" + message + "，errorCode=" + errorCode);
            }
        }).execute(new GetAgreementParameter(agreementID).combineParams());
    }
}
