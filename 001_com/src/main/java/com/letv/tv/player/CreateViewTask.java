package com.letv.tv.player;

import android.app.Activity;

import com.letv.tv.LetvApp;
import com.letv.tv.dao.ConsumeDAO;
import com.letv.tv.model.PriceInfoResponse;

import java.util.List;

/**
 * The live ticket page's data: the price of one ticket (the first of the price packages of the
 * viewer's package type, its current price when it has one); then the loading ends.
 */
class CreateViewTask implements Runnable {
    private final LivePurchaseFrag frag;

    CreateViewTask(LivePurchaseFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        Activity activity = frag.getActivity();
        if (activity != null) {
            List<PriceInfoResponse> prices = new ConsumeDAO(activity).getPricePackage(
                    LetvApp.getPricePackageType(activity));
            // Only the first package counts. Its current price wins over its list price, and with
            // neither the old ticketPrice stays.
            if (prices != null && !prices.isEmpty()) {
                PriceInfoResponse price = prices.get(0);
                Integer value = price.getCurrentPrice() != null ? price.getCurrentPrice() : price.getPrice();
                if (value != null) {
                    frag.ticketPrice = value;
                }
            }
        }
        // Loading ends in every case, even with no activity or no price.
        frag.refreshHandler.post(new Runnable() {
            @Override
            public void run() {
                frag.stopProgressUpdates();
            }
        });
    }
}
