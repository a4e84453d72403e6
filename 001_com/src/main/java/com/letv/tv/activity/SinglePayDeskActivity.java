/*
 * Turns a SinglePayInfo passed in the intent into a Product, but only for a logged-in user. When
 * logged out it starts login, and the product is built only if the login callback then finds the
 * user logged in. When the screen is shown again and the user is still logged out, it finishes.
 */
package com.letv.tv.activity;

import android.os.Bundle;

import com.letv.core.utils.ParseUtil;
import com.letv.lib.core.login.LeLoginCallbackImpl;
import com.letv.lib.core.login.LeLoginUtils;
import com.letv.core.login.utils.LoginUtils;
import com.letv.pay.model.Product;
import com.letv.tv.R;
import com.letv.tv.model.SinglePayInfo;

public class SinglePayDeskActivity extends LetvBackActvity {

    private Product mProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SinglePayInfo payInfo = (SinglePayInfo) getIntent().getSerializableExtra("single_pay_info");
        if (!LoginUtils.isLogin()) {
            LeLoginUtils.login(new LeLoginCallbackImpl() {
                @Override
                public void callBack() {
                    if (LoginUtils.isLogin()) {
                        paySingle(payInfo);
                    }
                }
            });
        } else {
            paySingle(payInfo);
        }
    }

    private void generateProduct(SinglePayInfo payInfo) {
        mProduct = new Product();
        // The validity duration is placed into a localized format string rather than stored as it
        // arrives.
        mProduct.setValidityDuration(String.format(getString(R.string.payment_video_valid_time), payInfo.getValidityDuration()));
        mProduct.setImg(payInfo.getImg());
        // A price that cannot be parsed becomes 0 instead of throwing.
        float currentPrice = ParseUtil.parseFloat(payInfo.getPrice(), 0);
        mProduct.setCurrentPrice(currentPrice);
        mProduct.setPid(payInfo.getId());
        mProduct.setProductName(payInfo.getName());
        mProduct.setPtype(payInfo.getType());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Covers a return from the login screen without a login: the screen closes instead of
        // staying with no product.
        if (!LoginUtils.isLogin()) {
            finish();
        }
    }

    private void paySingle(SinglePayInfo payInfo) {
        generateProduct(payInfo);
    }
}
