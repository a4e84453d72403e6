package com.le.lepay.unitedsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.le.lepay.unitedsdk.model.BurrowInfo;
import com.le.lepay.unitedsdk.model.CashierInfo;
import com.le.lepay.unitedsdk.vip.UnifySuccessFragment;

/**
 * The page shown after a paid order. The cashier starts it with its launch extras, the
 * BurrowInfo, the cashier data and the paid order (orderNo, skuid, skuNo); it shows
 * UnifySuccessFragment and answers the cashier with ePayStatus.
 */
public class UnifySucessActivity extends FragmentActivity {
    private UnifySuccessFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Both objects are required. Without either, the page closes at once and the cashier gets
        // RESULT_CANCELED with status "FAILT".
        BurrowInfo burrowInfo = (BurrowInfo) intent.getSerializableExtra("BurrowInfo");
        CashierInfo cashierInfo = (CashierInfo) intent.getSerializableExtra("cashierInfo");
        if (burrowInfo == null || cashierInfo == null) {
            finishWithResult(RESULT_CANCELED, "FAILT");
            // Returning here leaves fragment null, so back presses go straight to the default
            // handling.
            return;
        }
        // The paid order goes into burrowInfo before bindData so the fragment sees it. A missing
        // skuid reads as 0.
        burrowInfo.setOrder_num(intent.getStringExtra("orderNo"));
        burrowInfo.setSkuid(intent.getIntExtra("skuid", 0));
        burrowInfo.setSkuNo(intent.getStringExtra("skuNo"));
        fragment = new UnifySuccessFragment();
        fragment.bindData(burrowInfo, cashierInfo);
        // On recreation this runs again and replaces the restored fragment with a new one.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (fragment == null || !fragment.handleBackPress()) {
            // Skips the default back handling once the page is finishing, e.g. after
            // finishWithResult.
            if (!isFinishing()) {
                super.onBackPressed();
            }
        }
    }

    public void finishWithResult(int resultCode, String ePayStatus) {
        Intent data = new Intent();
        data.putExtra("ePayStatus", ePayStatus);
        setResult(resultCode, data);
        finish();
    }
}
