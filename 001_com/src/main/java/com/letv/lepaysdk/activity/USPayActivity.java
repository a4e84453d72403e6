package com.letv.lepaysdk.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePay;
import com.letv.lepaysdk.fragment.CardPayFragment;
import com.letv.lepaysdk.fragment.USPayBindedCardFragment;
import com.letv.lepaysdk.fragment.USPayCardListFragment;
import com.letv.lepaysdk.model.Channel;
import com.letv.lepaysdk.model.DataInner;
import com.letv.lepaysdk.model.Orderinfo;
import com.letv.lepaysdk.network.CommonHttpClient;
import com.letv.lepaysdk.utils.JsonUtils;
import com.letv.lepaysdk.utils.LOG;

import java.util.List;

/**
 * The US cashier, as HKPayActivity loads its page: it fetches the order behind the cashier URL
 * (the "url" extra) and lists the user's saved cards (USPayCardListFragment); a saved card pays in
 * USPayBindedCardFragment, a new one in the card form, CardPayFragment. Any failure to load ends
 * the payment as failed.
 */
public class USPayActivity extends BaseActivity {
    private String mResponse;
    private Orderinfo mOrderInfo;
    private List<Channel> mChannels;
    private boolean mIsSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String cashierUrl = getIntent().getStringExtra("url");
        // A missing or empty url fails the payment before any request is sent.
        if (TextUtils.isEmpty(cashierUrl)) {
            failed("url is empty!");
            return;
        }
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    // Any exception becomes null, and so the failure below.
                    return new CommonHttpClient().httpGet(USPayActivity.this, cashierUrl);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                // If the screen closed while loading, nothing is shown and no result is sent.
                if (isFinishing()) {
                    return;
                }
                // Only an Integer 0 code passes. An empty answer, or a code of any other value or
                // type, fails the payment.
                if (TextUtils.isEmpty(result) || !Integer.valueOf(0).equals(JsonUtils.getData(result, "code", 1))) {
                    failed("data error");
                    return;
                }
                mResponse = result;
                // The cast expects orderInfo as a string.
                mOrderInfo = Orderinfo.fromJson((String) JsonUtils.getData(result, "orderInfo", 0));
                DataInner dataInner = DataInner.fromJson(result);
                mChannels = dataInner == null ? null : dataInner.getChannelList();
                // Anything but an Integer 1 counts as no subscription.
                mIsSubscription = Integer.valueOf(1).equals(JsonUtils.getData(result, "isSubscription", 1));
                // The list replaces the content with no back stack, so back from it leaves the
                // activity. Card screens are pushed on top.
                show(USPayCardListFragment.newInstance(), false);
            }
        }.execute();
    }

    private void show(Fragment fragment, boolean back) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment);
        if (back) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    private void failed(String message) {
        LOG.logE(message);
        LePay.getInstance(getApplicationContext()).finishPay(contextKey, ELePayState.FAILT, message);
        finish();
    }

    public Orderinfo getmOrderInfo() {
        return mOrderInfo;
    }

    public List<Channel> getmChannels() {
        return mChannels;
    }

    public boolean getIsSubscription() {
        return mIsSubscription;
    }

    public void bindedCardPay(Channel channel, String lepayContext) {
        show(USPayBindedCardFragment.newInstance(channel, lepayContext), true);
    }

    /** A new card pays through the list's first channel that is no saved card. */
    public void newCardPay() {
        Channel newCard = null;
        // Stops at the first non-null channel whose payType is not cardFast. With none, the form
        // gets a null channel.
        for (int i = 0; mChannels != null && i < mChannels.size() && newCard == null; i++) {
            Channel channel = mChannels.get(i);
            if (channel != null && !Channel.PayType.cardFast.equals(channel.getPayType())) {
                newCard = channel;
            }
        }
        show(CardPayFragment.newInstance(mResponse, newCard, contextKey), true);
    }
}
