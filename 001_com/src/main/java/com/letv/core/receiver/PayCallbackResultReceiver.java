/*
 * Listens for a payment broadcast and, only when its "ePayStatus" extra equals "OK", refreshes
 * data for the page chosen by the flag given to the constructor: account info for the home page,
 * or the buy list for the detail page.
 */
package com.letv.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.tvod.LeTvodManager;

/**
 * 支付结果接收
 */
public class PayCallbackResultReceiver extends BroadcastReceiver {

    public final static int PAGE_FLAG_HOME = 1;
    public final static int PAGE_FLAG_DETAIL = 2;
    /**
     * Fixed at construction; any value other than PAGE_FLAG_HOME or PAGE_FLAG_DETAIL makes a
     * successful payment do nothing.
     */
    private int mFlag;
    public PayCallbackResultReceiver(int flag) {
        this.mFlag = flag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
       if(intent!=null){
           Logger.i("PayCallbackResultReceiver","onReceive"+intent.getAction());
           String ePayStatus = intent.getStringExtra("ePayStatus");
           Logger.i("PayCallbackResultReceiver","ePayStatus:"+ePayStatus + " mFlag:" + mFlag);
           if("OK".equals(ePayStatus)){
               switch (mFlag){
                   case PAGE_FLAG_HOME:
                       LoginUtils.getInstance().updateAccountInfo();
                       break;
                   case PAGE_FLAG_DETAIL:
                       // When an album id is recorded as being bought, only the buy list is
                       // refreshed; otherwise account info is refreshed and buy-list listeners are
                       // notified.
                       if (LeTvodManager.getInstance().getBuyingAlbumId() != null) {
                           LeTvodManager.getInstance().updateBuyList();
                       } else {
                           LoginUtils.getInstance().updateAccountInfo();
                           LeTvodManager.getInstance().notifyBuyListUpdate();
                       }
                       break;
               }
           }
       }
    }

}
