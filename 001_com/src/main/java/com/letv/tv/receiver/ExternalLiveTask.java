package com.letv.tv.receiver;

import com.letv.core.model.PageCommonResponse;
import com.letv.tv.dao.LiveDAO;
import com.letv.tv.model.LiveTVChannelInfo;
import com.letv.tv.player.launch.PlayerLauncher;

/**
 * A live channel asked for by its English name from outside (ExternalPlayerReceiver): looked up in
 * the channel list and played (PlayerLauncher.playLive); not found, the handler tells the user.
 */
class ExternalLiveTask implements Runnable {
    private static final int CHANNEL_PAGE_SIZE = 100;
    private final ExternalPlayerReceiver receiver;
    private final String channelEname;

    ExternalLiveTask(ExternalPlayerReceiver receiver, String channelEname) {
        this.receiver = receiver;
        this.channelEname = channelEname;
    }

    @Override
    public void run() {
        LiveTVChannelInfo channel = null;
        try {
            // Only the first page of 100 channels is searched, so a channel past it is reported
            // not found.
            PageCommonResponse<LiveTVChannelInfo> channels = new LiveDAO(receiver.context).getLiveChannel(1, CHANNEL_PAGE_SIZE);
            if (channels != null && channels.getItems() != null) {
                for (LiveTVChannelInfo info : channels.getItems()) {
                    // The match is on the exact English name, case included; a null name matches
                    // nothing.
                    if (info != null && channelEname != null && channelEname.equals(info.getEnName())) {
                        channel = info;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the lookup counts as not found.
            channel = null;
        }
        if (channel != null) {
            PlayerLauncher.playLive(receiver.context, String.valueOf(channel.getId()));
        } else {
            // Drops a queued not-found message, so quick repeated requests show one toast.
            receiver.handler.removeMessages(1);
            receiver.handler.sendEmptyMessage(1);
        }
    }
}
