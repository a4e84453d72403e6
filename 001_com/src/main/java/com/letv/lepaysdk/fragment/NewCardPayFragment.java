package com.letv.lepaysdk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.letv.lepaysdk.model.Channel;

/**
 * A new card paid for on this device: the card payment form of {@link CardPayFragment}, opened from the card list.
 */
public class NewCardPayFragment extends CardPayFragment {

    /**
     * Channel goes in with putSerializable, so it has to stay Serializable. The response and the
     * pay session's key go in as plain strings.
     */
    public static Fragment newInstance(String response, Channel channel, String context) {
        Fragment fragment = new NewCardPayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TAG_RESPONSE", response);
        bundle.putSerializable("TAG_CARDINFO", channel);
        bundle.putString("lepay_context", context);
        fragment.setArguments(bundle);
        return fragment;
    }
}
