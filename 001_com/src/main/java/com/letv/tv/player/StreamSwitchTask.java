package com.letv.tv.player;

import java.util.ArrayList;

/**
 * After repeated stalls: the last (lowest) stream of the stream column is chosen, as the user
 * would choose it in the menu.
 */
class StreamSwitchTask implements Runnable {
    private final BasePlayFrag frag;
    private final ArrayList<StreamInfo> options;
    private final String current;

    StreamSwitchTask(BasePlayFrag frag, ArrayList<StreamInfo> options, String current) {
        this.frag = frag;
        this.options = options;
        this.current = current;
    }

    @Override
    public void run() {
        // No screen or no choices means there is nothing to switch to.
        if (frag.getActivity() == null || options == null || options.isEmpty()) {
            return;
        }
        frag.logger.debug("stream switch from " + current);
        // The last option is taken as the lowest stream. The column index is 1 when a head-time
        // menu comes first.
        frag.onMenuItemClicked(options.size() - 1, frag.hasHeadTimeMenu ? 1 : 0);
    }
}
