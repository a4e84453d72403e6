package com.letv.tv.invoke;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.tv.player.ViewIds;
import com.letv.tv.player.navigation.FragmentNavigator;

public class InvokeAgainFrag$InvokeCallBackReceive extends BroadcastReceiver {

    final InvokeAgainFrag frag;

    public InvokeAgainFrag$InvokeCallBackReceive(InvokeAgainFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean result = intent.getBooleanExtra("activation_result", false);
        FragmentNavigator.removeFragments(frag.getActivity(),
                new String[] {
                        InvokeAgainFrag.class.getName()
                });
        FragmentNavigator.removeFragment(frag.getActivity(), frag);
        if (result) {
            FragmentNavigator.addFragment(frag.getActivity(), ViewIds.fragment_container, new InvokeSuccess(), true);
        } else {
            FragmentNavigator.addFragment(frag.getActivity(), ViewIds.fragment_container, new InvokeFail(), true);
        }
    }

}
