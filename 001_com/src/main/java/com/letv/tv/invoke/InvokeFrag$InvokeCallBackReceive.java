package com.letv.tv.invoke;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.tv.player.ViewIds;
import com.letv.tv.player.navigation.FragmentNavigator;

public class InvokeFrag$InvokeCallBackReceive extends BroadcastReceiver {

    final InvokeFrag frag;

    public InvokeFrag$InvokeCallBackReceive(InvokeFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean result = intent.getBooleanExtra("activation_result", false);
        FragmentNavigator.removeFragments(frag.getActivity(),
                new String[] {
                        InvokeFrag.class.getName()
                });
        FragmentNavigator.removeFragment(frag.getActivity(), frag);
        if (result) {
            FragmentNavigator.addFragment(frag.getActivity(), ViewIds.fragment_container, new InvokeSuccess(), true);
        } else {
            FragmentNavigator.addFragment(frag.getActivity(), ViewIds.fragment_container, new InvokeFail(), true);
        }
    }

}
