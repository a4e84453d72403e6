package com.letv.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.letv.tv.model.UserAccountResponse;
import com.letv.tv.player.util.FragmentNavigator;

/**
 * The oldest version's main page among its fragment screens. A page opened from outside (a
 * download, search or push) goes back to it; it hands over to the program's home screen
 * ({@link HomeActivity}) and closes.
 */
public class MainActivity extends BaseActivity {
    /** A purchase left half done; the purchase pages clear it once a purchase completes. */
    public static Object pendingState;
    /** The account the oldest pages last loaded; cleared when a purchase changes it. */
    public static UserAccountResponse userAccount;
    /** The wheel search's categories and channel filters, kept once loaded. */
    public static java.util.ArrayList<com.letv.tv.wheelsearch.domain.SearchTypeValueResponse> searchTypes;
    public static java.util.ArrayList<com.letv.tv.channelsearch.SearchCategoryAndTypeResponse> categories;

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && !isHidden()) {
            startActivity(new Intent(getActivity(), HomeActivity.class));
            FragmentNavigator.removeFragments(getActivity(), MainActivity.class.getName());
        }
    }
}
