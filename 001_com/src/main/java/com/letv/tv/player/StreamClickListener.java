package com.letv.tv.player;

import android.view.View;

import com.letv.tv.player.util.FragmentNavigator;

/**
 * A stream button of the older stream choice screen: the stream of that name is reported by its
 * place in the player's list, and the screen closes.
 */
class StreamClickListener implements View.OnClickListener {
    private final ForStreamSelectFragOld frag;
    private final String streamName;

    StreamClickListener(ForStreamSelectFragOld frag, String streamName) {
        this.frag = frag;
        this.streamName = streamName;
    }

    @Override
    public void onClick(View v) {
        // Without a listener or a list, nothing is reported, but the screen still closes below.
        if (frag.selectionListener != null && frag.streams != null) {
            for (StreamInfo stream : frag.streams) {
                // Matched by name: the first equal name wins, and a null name matches nothing.
                if (streamName != null && streamName.equals(stream.getName())) {
                    frag.selectionListener.onStreamSelected(stream.getIndex());
                    break;
                }
            }
        }
        FragmentNavigator.navigateBack(frag.getActivity());
    }
}
