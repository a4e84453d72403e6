package com.le.lepay.unitedsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.le.lepay.unitedsdk.activity.UnifySucessActivity;
import com.le.lepay.unitedsdk.config.LePayConfig;
import com.le.lepay.unitedsdk.config.LePayInitUtils;
import com.le.lepay.unitedsdk.model.BurrowInfo;
import com.le.lepay.unitedsdk.model.CashierInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

/** The page after a paid order thanks for the SKU and answers the cashier OK on leaving. */
@RunWith(RobolectricTestRunner.class)
public class LePaySuccessPageTest {

    @Test
    public void successPageThanksForTheSkuAndAnswersOk() {
        // The SDK is initialised before the page is built.
        LePayInitUtils.initLePaySdk(RuntimeEnvironment.getApplication(), new LePayConfig());
        // fastjson accepts unquoted keys and single-quoted strings, which keeps the fixture short.
        CashierInfo cashier = JSON.parseObject("{spuDetails:{skuInfos:[{skuId:11,skuNo:'sku-11',"
                + "showName:'month',price:'19.9',isAutoRenewal:1,vendorNos:['x']}]},"
                + "vendorVipNames:{},vipInfos:[]}", CashierInfo.class);
        BurrowInfo burrow = new BurrowInfo();
        burrow.setCode_no("spu1");
        burrow.setMaskUid("MTI=");
        burrow.setProps(new HashMap<String, String>());
        // The extra keys must match the ones UnifySucessActivity reads. skuid 11 selects the SKU
        // whose showName ends up in the title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnifySucessActivity.class)
                .putExtra("BurrowInfo", burrow).putExtra("cashierInfo", cashier)
                .putExtra("orderNo", "order-1").putExtra("skuid", 11).putExtra("skuNo", "sku-11");
        ActivityController<UnifySucessActivity> controller = Robolectric.buildActivity(UnifySucessActivity.class, intent).setup();
        UnifySucessActivity activity = controller.get();

        TextView title = activity.findViewById(R.id.txt_paysuccessTitle);
        // The title is the thank-you text followed by the SKU's showName, here month.
        assertEquals("感谢您购买month", title.getText().toString());

        // Going back sets RESULT_OK with ePayStatus OK in the result intent.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("OK", shadowOf(activity).getResultIntent().getStringExtra("ePayStatus"));
    }
}
